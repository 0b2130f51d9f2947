// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that keeps what it is handed; keeps
// the account key it was initialised with and the providers configuration (visitor, department).
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private ChatProvidersConfiguration chatProvidersConfiguration;

    public synchronized void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public synchronized void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.chatProvidersConfiguration = configuration;
    }

    /** Stand-in hook: the account key init() was given, or null. */
    public synchronized String getAccountKey() {
        return accountKey;
    }

    /** Stand-in hook: the configuration last set, or null. */
    public synchronized ChatProvidersConfiguration getChatProvidersConfiguration() {
        return chatProvidersConfiguration;
    }
}
