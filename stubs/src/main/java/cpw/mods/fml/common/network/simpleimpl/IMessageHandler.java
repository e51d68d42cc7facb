// Stand-in for the mod loader's network message handler interface (not the real loader): the
// returned message, if any, is the reply sent back.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage>
{
	REPLY onMessage(REQ message, MessageContext ctx);
}
