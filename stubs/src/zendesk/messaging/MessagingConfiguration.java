// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that keeps what it is handed; what
// MessagingActivity.builder() collects: the engines, then show() with the configurations.
package zendesk.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;

public class MessagingConfiguration {
    private final List<Engine> engines;
    private final List<Configuration> configurations;

    MessagingConfiguration(List<Engine> engines, List<Configuration> configurations) {
        this.engines = Collections.unmodifiableList(engines);
        this.configurations = Collections.unmodifiableList(configurations);
    }

    public List<Engine> getEngines() {
        return engines;
    }

    public List<Configuration> getConfigurations() {
        return configurations;
    }

    public static class Builder {
        private final List<Engine> engines = new ArrayList<>();

        Builder() {
        }

        public Builder withEngines(Engine... engines) {
            this.engines.clear();
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        /** Would open the messaging screen; records it as MessagingActivity's last shown instead. */
        public void show(Context context, Configuration... configurations) {
            MessagingActivity.record(context, new MessagingConfiguration(new ArrayList<>(engines), Arrays.asList(configurations)));
        }
    }
}
