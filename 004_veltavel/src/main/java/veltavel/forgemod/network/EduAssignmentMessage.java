/*
 * Carries an assignment id, title and description in both directions. The server handler lets only
 * players passing isPlayerOp add or edit assignments. The client handler stores the title and
 * description as the announcement shown in the GUI, or clears it. The payload is an int followed
 * by two UTF-8 strings, and fromBytes must read them in the same order that toBytes writes them.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import veltavel.EduAccessHelperServer;
import veltavel.client.EduClientSettings;
import veltavel.server.EduAssignmentHelper;

public class EduAssignmentMessage implements IMessage {

    /**
     * With these defaults, a message built by the no-argument constructor encodes as id 0 and two
     * empty strings, which the client handler treats as a request to clear the announcement.
     */
    private int id = 0;
    private String assignmentTitle = "";
    private String assignmentDescription = "";

    public EduAssignmentMessage() {
    }

    public EduAssignmentMessage(int id, String assignmentTitle, String assignmentDescription) {
        this.id = id;
        this.assignmentTitle = assignmentTitle;
        this.assignmentDescription = assignmentDescription;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.id = buf.readInt();
        this.assignmentTitle = ByteBufUtils.readUTF8String(buf);
        this.assignmentDescription = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.id);
        ByteBufUtils.writeUTF8String(buf, this.assignmentTitle);
        ByteBufUtils.writeUTF8String(buf, this.assignmentDescription);
    }

    public static class EduServerAssignmentMessageHandler implements IMessageHandler<EduAssignmentMessage, IMessage> {
        @Override
        public IMessage onMessage(EduAssignmentMessage message, MessageContext ctx) {
            // Messages from senders failing isPlayerOp are dropped with no reply, so nothing is
            // added or changed.
            if (!EduAccessHelperServer.isPlayerOp(ctx.getServerHandler().b.getName())) { //Only teachers add or change assignments
                return null;
            }
            // A negative id marks a new assignment: id -1 calls addAssignment with an empty third
            // argument and true. Any id of 0 or above is passed to modifyAssignment as the
            // assignment to change.
            if (message.id < 0) {
                EduAssignmentHelper.addAssignment(message.assignmentTitle, message.assignmentDescription, "", true);
            } else {
                EduAssignmentHelper.modifyAssignment(message.id, message.assignmentTitle, message.assignmentDescription);
            }

            return null;
        }
    }

    public static class EduClientAssignmentMessageHandler implements IMessageHandler<EduAssignmentMessage, IMessage> {
        @Override
        public IMessage onMessage(EduAssignmentMessage message, MessageContext ctx) {
            // The announcement is shown when either string is non-empty, so a description with an
            // empty title still counts.
            if (!message.assignmentTitle.equals("") || !message.assignmentDescription.equals("")) { //If the server doesn't send an empty title, then that means that the client should display that assignment announcement in his GUI
                EduClientSettings.getS().serverSettings.setAnnouncementSet(true);
                EduClientSettings.getS().serverSettings.setAnnouncementTitle(message.assignmentTitle);
                EduClientSettings.getS().serverSettings.setAnnouncementDescription(message.assignmentDescription);

                // Only the in-game title is cut to 26 characters: a 30-character title keeps its
                // first 26 characters plus "...", 29 in all, while a title of exactly 26 is shown
                // unchanged. The full title is still stored separately above.
                int inGameGuiMaxLength = 26;
                if (message.assignmentTitle.length() > inGameGuiMaxLength) {
                    EduClientSettings.getS().serverSettings.setAnnouncementTitleInGame(message.assignmentTitle.substring(0, inGameGuiMaxLength) + "...");
                } else {
                    EduClientSettings.getS().serverSettings.setAnnouncementTitleInGame(message.assignmentTitle); //Show the whole title, no special characters necessary to let the user know
                }
            } else { //If the server sends a packet with an empty title and body, then that means that the client should hide the assignment display GUI. Just clear the data
                // Both strings are empty on this branch, so the title and description setters
                // below also store empty strings.
                EduClientSettings.getS().serverSettings.setAnnouncementSet(false);
                EduClientSettings.getS().serverSettings.setAnnouncementTitleInGame("");
                EduClientSettings.getS().serverSettings.setAnnouncementTitle(message.assignmentTitle);
                EduClientSettings.getS().serverSettings.setAnnouncementDescription(message.assignmentDescription);
            }

            return null;
        }
    }
}
