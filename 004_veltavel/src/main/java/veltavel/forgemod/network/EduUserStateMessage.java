/*
 * Sends a user-state snapshot as one UTF-8 string and shows it in the admin users screen on
 * arrival. toBytes writes getDataAsString(), and fromBytes rebuilds the object through the
 * EduUserStates string constructor, so the two must round-trip the same text format.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import veltavel.common.EduUserStates;
import veltavel.forgemod.VeltaVelForgeMod;

public class EduUserStateMessage implements IMessage {
    private EduUserStates userStates;
    
    public EduUserStateMessage(){}
    
    public EduUserStateMessage(EduUserStates userStates) {
        this.userStates = userStates;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.userStates =  new EduUserStates(ByteBufUtils.readUTF8String(buf));
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.userStates.getDataAsString());
    }

    public static class EduUserStateMessageHandler implements IMessageHandler<EduUserStateMessage, IMessage> {
        @Override
        public IMessage onMessage(EduUserStateMessage message, MessageContext ctx) {
            // The rebuilt states go straight to the proxy's admin users screen, and no reply
            // message is sent.
            VeltaVelForgeMod.proxy.displayAdminGuiUsers(message.userStates);
            return null;
        }
    }
}
