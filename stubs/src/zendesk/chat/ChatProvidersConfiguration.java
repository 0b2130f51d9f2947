// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; the
// visitor and department the chat is opened with.
package zendesk.chat;

public class ChatProvidersConfiguration {

    private ChatProvidersConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            return this;
        }

        public Builder withDepartment(String department) {
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration();
        }
    }
}
