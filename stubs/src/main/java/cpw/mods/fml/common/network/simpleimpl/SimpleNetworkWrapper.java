// Stand-in for the mod loader's message channel (not the real loader). Sending writes the message
// with toBytes into a buffer, reads a new instance with fromBytes and hands it to the handler
// registered for the receiving side; a reply the handler returns goes back the same way. Client and
// server run in one process, so delivery is direct; the client takes a message between its frames
// (after what it is doing when the message is sent), as from a network. A message to a player whose client is not in
// this process (a dedicated server) is printed as "[to <alias>] <MessageClass> field=value ...".
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import unnamed.bao;
import unnamed.mw;

public class SimpleNetworkWrapper
{
	/** Alias of the player whose client runs in this process (set by the client start when it joins); null on a dedicated server. */
	public static volatile String localClient;

	private final String channelName;
	private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new HashMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>>();

	public SimpleNetworkWrapper(String channelName)
	{
		this.channelName = channelName;
		this.handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
		this.handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side)
	{
		try
		{
			this.handlers.get(side).put(message, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
		} catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot create message handler " + handler.getName(), e);
		}
	}

	public void sendTo(IMessage message, mw player)
	{
		if (player.getName() != null && player.getName().equalsIgnoreCase(localClient))
		{
			final IMessage sent = message;
			bao.B().schedule(new Runnable()
			{
				@Override
				public void run()
				{
					IMessage reply = SimpleNetworkWrapper.this.deliver(sent, new MessageContext(Side.CLIENT, null));
					if (reply != null)
					{
						SimpleNetworkWrapper.this.sendToServer(reply);
					}
				}
			});
		} else
		{
			player.a.print(describe(message));
		}
	}

	public void sendToAll(IMessage message)
	{
		for (Object player : new ArrayList<Object>(MinecraftServer.I().ah().e))
		{
			this.sendTo(message, (mw) player);
		}
	}

	/** From the client in this process to the server, as its player. */
	public void sendToServer(IMessage message)
	{
		mw player = localClient == null ? null : MinecraftServer.I().ah().a(localClient);
		if (player == null)
		{
			System.out.println("[" + this.channelName + "] no server connection for " + describe(message));
			return;
		}
		this.sendToServerAs(player, message);
	}

	/** A message arriving at the server from the given player's client. */
	public void sendToServerAs(mw player, IMessage message)
	{
		IMessage reply = this.deliver(message, new MessageContext(Side.SERVER, player.a));
		if (reply != null)
		{
			this.sendTo(reply, player);
		}
	}

	private IMessage deliver(IMessage message, MessageContext context)
	{
		IMessageHandler<IMessage, IMessage> handler = this.handlers.get(context.side).get(message.getClass());
		if (handler == null)
		{
			System.out.println("[" + this.channelName + "] no " + context.side + " handler for " + message.getClass().getSimpleName());
			return null;
		}
		ByteBuf buffer = Unpooled.buffer();
		message.toBytes(buffer);
		IMessage received;
		try
		{
			received = message.getClass().newInstance();
		} catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot create message " + message.getClass().getName(), e);
		}
		received.fromBytes(buffer);
		return handler.onMessage(received, context);
	}

	private static String describe(IMessage message)
	{
		StringBuilder text = new StringBuilder(message.getClass().getSimpleName());
		for (Field field : message.getClass().getDeclaredFields())
		{
			if (Modifier.isStatic(field.getModifiers()))
			{
				continue;
			}
			try
			{
				field.setAccessible(true);
				Object value = field.get(message);
				text.append(' ').append(field.getName()).append('=').append(value instanceof byte[] ? "byte[" + ((byte[]) value).length + "]" : value);
			} catch (IllegalAccessException e)
			{
				// left out
			}
		}
		return text.toString();
	}
}
