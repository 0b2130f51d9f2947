// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; the
// chat service, initialised with the account key and given the providers configuration.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    public void init(Context context, String accountKey) {
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
    }
}
