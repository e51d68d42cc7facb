/*
 * Carries teleport location data from the server to the client and routes it to one of three
 * client screens or to a cached string. Its wire layout is one boolean, four UTF-8 strings, then
 * three booleans, and it must be read back in the order it was written. The handler hands the
 * whole message to the proxy, so the proxy receives every field and not just the flags.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import veltavel.client.EduClientTemp;
import veltavel.forgemod.VeltaVelForgeMod;

public class EduRandomServerMessage implements IMessage {
    /**
     * When true, this flag selects the screen branch in the handler; when false, the message only
     * updates the cached location list.
     */
    public boolean isEduTeleportLocations = false;
    public String currentLocationName = "";
    public String currentLocationCoordinates = "";
    public String allTeleportLocations = "";
    public String allowedTeleportLocations = "";
    public boolean refreshTeleportTabGui = false;
    public boolean openOptions = false;
    public boolean canStudentUse = false;

    @Override
    public void fromBytes(ByteBuf buf) {
        this.isEduTeleportLocations = buf.readBoolean();
        this.currentLocationCoordinates = ByteBufUtils.readUTF8String(buf);
        this.currentLocationName = ByteBufUtils.readUTF8String(buf);
        this.allTeleportLocations = ByteBufUtils.readUTF8String(buf);
        this.allowedTeleportLocations = ByteBufUtils.readUTF8String(buf);
        this.refreshTeleportTabGui = buf.readBoolean();
        this.openOptions = buf.readBoolean();
        this.canStudentUse = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.isEduTeleportLocations);
        ByteBufUtils.writeUTF8String(buf, this.currentLocationCoordinates);
        ByteBufUtils.writeUTF8String(buf, this.currentLocationName);
        ByteBufUtils.writeUTF8String(buf, this.allTeleportLocations);
        ByteBufUtils.writeUTF8String(buf, this.allowedTeleportLocations);
        buf.writeBoolean(this.refreshTeleportTabGui);
        buf.writeBoolean(this.openOptions);
        buf.writeBoolean(this.canStudentUse);
    }

    public static class EduRandomServerMessageHandler implements IMessageHandler<EduRandomServerMessage, IMessage> {
        @Override
        public IMessage onMessage(EduRandomServerMessage message, MessageContext ctx) {
            if (message.isEduTeleportLocations) {
                // With isEduTeleportLocations set, openOptions picks the rename screen over the
                // plain teleport screen; for example, true and true opens
                // displayTeleportGuiRename.
                if (message.openOptions) {
                    VeltaVelForgeMod.proxy.displayTeleportGuiRename(message);
                } else {
                    VeltaVelForgeMod.proxy.displayTeleportGui(message);
                }
            } else if (!message.isEduTeleportLocations) {
                // The full location list is cached in EduClientTemp on every message without the
                // teleport flag, whether or not the stations screen is redrawn afterwards.
                EduClientTemp.getS().teleportlocations = message.allTeleportLocations;
                // With refreshTeleportTabGui false, only the cache changes and no screen opens.
                if (message.refreshTeleportTabGui) {
                    VeltaVelForgeMod.proxy.displayTeleportGuiStations(message);
                }
            }
            return null;
        }
    }
}
