// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; the
// messaging screen is not opened: show() records the context it was called with, read back
// through getLastShownContext() (a hook of this stand-in for tests).
package zendesk.messaging;

import android.content.Context;

public class MessagingActivity {
    private static Context lastShownContext;

    public static MessagingConfiguration.Builder builder() {
        return new MessagingConfiguration.Builder();
    }

    static synchronized void record(Context context) {
        lastShownContext = context;
    }

    /** Stand-in hook: the context the last show() was called with, or null. */
    public static synchronized Context getLastShownContext() {
        return lastShownContext;
    }
}
