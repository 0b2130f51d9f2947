// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; the
// builder MessagingActivity.builder() gives: the engines, then show() with the configurations.
package zendesk.messaging;

import android.content.Context;

import zendesk.configurations.Configuration;

public class MessagingConfiguration {

    public static class Builder {
        Builder() {
        }

        public Builder withEngines(Engine... engines) {
            return this;
        }

        /** Would open the messaging screen; records the context as MessagingActivity's last shown instead. */
        public void show(Context context, Configuration... configurations) {
            MessagingActivity.record(context);
        }
    }
}
