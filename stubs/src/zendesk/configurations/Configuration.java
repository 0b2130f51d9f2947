// Stand-in for the Zendesk Chat / Messaging SDK (zendesk.chat, zendesk.messaging), which is not
// served and talks to Zendesk's service: a plain stand-in that takes what it is handed; a
// configuration handed to MessagingActivity's show.
package zendesk.configurations;

public interface Configuration {
}
