// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; a
// conversation engine handed to MessagingActivity's builder.
package zendesk.messaging;

public interface Engine {
}
