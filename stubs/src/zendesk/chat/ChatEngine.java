// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; the
// chat engine handed to MessagingActivity.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {

    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}
