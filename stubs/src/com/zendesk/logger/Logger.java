// Stand-in for the Zendesk SDK's logger (com.zendesk.logger), which is not served: nothing logs.
package com.zendesk.logger;

public class Logger {

    public static void setLoggable(boolean loggable) {
    }
}
