// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that keeps what it is handed; the
// messaging screen is not opened: show() records what it was handed, read back through
// getLastShown() / getLastShownContext() (hooks of this stand-in for tests).
package zendesk.messaging;

import android.content.Context;

public class MessagingActivity {

    private static Context lastShownContext;
    private static MessagingConfiguration lastShown;

    public static MessagingConfiguration.Builder builder() {
        return new MessagingConfiguration.Builder();
    }

    static synchronized void record(Context context, MessagingConfiguration configuration) {
        lastShownContext = context;
        lastShown = configuration;
    }

    /** Stand-in hook: the engines and configurations of the last show(), or null. */
    public static synchronized MessagingConfiguration getLastShown() {
        return lastShown;
    }

    /** Stand-in hook: the context the last show() was called with, or null. */
    public static synchronized Context getLastShownContext() {
        return lastShownContext;
    }
}
