// Stand-in for the Zendesk SDK's logger (com.zendesk.logger), which is not served: keeps the switch.
package com.zendesk.logger;

public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }
}
