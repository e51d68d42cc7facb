// Stand-in for the mod loader's chat-received event (not the real loader): posted for each chat line
// that reaches the client; canceled lines are not shown.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.fj;

public class ClientChatReceivedEvent extends Event
{
	public fj message;

	public ClientChatReceivedEvent(fj message)
	{
		this.message = message;
	}
}
