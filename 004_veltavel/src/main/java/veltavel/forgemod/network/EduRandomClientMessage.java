/*
 * Carries a client request to the server as three booleans, four UTF-8 strings and three more
 * booleans, and applies two kinds of request on the server. toBytes and fromBytes must keep the
 * same field order, since the buffer holds no field names and a single swap would shift every
 * later value. The nested handler checks operator status once. It then, independently, can switch
 * free fly and store one teleport location, so a single message may do both.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import veltavel.EduAccessHelperServer;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

public class EduRandomClientMessage implements IMessage {
    public boolean handleFreeFlyModePacket = false;
    public boolean freeMode = false;
    public boolean isEduTeleportLocations = false;
    public String currentLocationName = "";
    public String currentLocationCoordinates = "";
    public String allTeleportLocations = "";
    public String allowedTeleportLocations = "";
    public boolean refreshTeleportTabGui = false;
    public boolean openOptions = false;
    public boolean canStudentuse = false;

    @Override
    public void fromBytes(ByteBuf buf) {
        this.handleFreeFlyModePacket = buf.readBoolean();
        this.freeMode = buf.readBoolean();
        this.isEduTeleportLocations = buf.readBoolean();
        // Coordinates come before the name on the wire even though the fields are declared the
        // other way round; toBytes writes them in this same order.
        this.currentLocationCoordinates = ByteBufUtils.readUTF8String(buf);
        this.currentLocationName = ByteBufUtils.readUTF8String(buf);
        this.allTeleportLocations = ByteBufUtils.readUTF8String(buf);
        this.allowedTeleportLocations = ByteBufUtils.readUTF8String(buf);
        this.refreshTeleportTabGui = buf.readBoolean();
        this.openOptions = buf.readBoolean();
        this.canStudentuse = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.handleFreeFlyModePacket);
        buf.writeBoolean(this.freeMode);
        buf.writeBoolean(this.isEduTeleportLocations);
        ByteBufUtils.writeUTF8String(buf, this.currentLocationCoordinates);
        ByteBufUtils.writeUTF8String(buf, this.currentLocationName);
        ByteBufUtils.writeUTF8String(buf, this.allTeleportLocations);
        ByteBufUtils.writeUTF8String(buf, this.allowedTeleportLocations);
        buf.writeBoolean(this.refreshTeleportTabGui);
        buf.writeBoolean(this.openOptions);
        buf.writeBoolean(this.canStudentuse);
    }

    public static class EduRandomClientMessageHandler implements IMessageHandler<EduRandomClientMessage, IMessage> {
        @Override
        public IMessage onMessage(EduRandomClientMessage message, MessageContext ctx) {
            boolean isOp = EduAccessHelperServer.isPlayerOp(ctx.getServerHandler().b.getName()); //Free fly (build tools) and station names (station options) are the teacher's
            //handle freefly mode
            if (message.handleFreeFlyModePacket && isOp) {
                // Copies the requested freeMode into playerabilities.isInFreeFly, reached through
                // the server handler of the sending connection.
                ctx.getServerHandler().b.playerabilities.isInFreeFly = message.freeMode;
            }
            if (message.isEduTeleportLocations && isOp) {
                // Stores the location in the file at pathMapTeleportLocationsFile, passing the
                // coordinates before the name to Datahandler.iniSet.
                Datahandler.iniSet(EduServerSettings.getS().pathMapTeleportLocationsFile, message.currentLocationCoordinates, message.currentLocationName);
            }
            // Returning null means no reply message goes back to the client.
            return null;
        }
    }
}
