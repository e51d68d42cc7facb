/*
 * Moves pages of text for a block at a dotted x.y.z location between client and server. The client
 * sends either a save, with changePage false and the page text, or a page request, with changePage
 * true and newPageNumber. The server handler stores saves in the note-locations file and answers
 * requests with a new message holding the page text and a page count, which the client handler
 * hands to the proxy for display. Page 0 is stored under the bare location key and page n under
 * location_n, and writing is allowed on wiki blocks or for players passing isPlayerOp.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import veltavel.EduAccessHelperServer;
import veltavel.blocks.EduBlockDialogMessage;
import veltavel.forgemod.VeltaVelForgeMod;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

public class EduDialogMessage implements IMessage {

    /**
     * Page text, plus the block position as "x.y.z", which the server splits on dots into three
     * integers.
     */
    public String message;
    public String location;
    public int currentPage;
    public int maxPages;

    /**
     * True marks a page request rather than a save; only the page-request constructor sets it.
     */
    public boolean changePage;
    public int newPageNumber;
    public boolean canStudentUse;
    public boolean addPage;

    public EduDialogMessage() {
    }

    /**
     * Reply form built by the server, carrying the page text, the page index now shown and the
     * page count.
     */
    public EduDialogMessage(String message, String location, int currentPage, int maxPages, boolean canStudentUse) {
        this.message = message;
        this.location = location;
        this.currentPage = currentPage;
        this.maxPages = maxPages;
        this.canStudentUse = canStudentUse;
    }

    public EduDialogMessage(String message, String location, int currentPage, int maxPages) {
        this.message = message;
        this.location = location;
        this.currentPage = currentPage;
        this.maxPages = maxPages;
    }

    /**
     * Page-request form: message is set to an empty string because toBytes always writes it, and
     * the page fields are zeroed.
     */
    public EduDialogMessage(String location, int newPageNumber, boolean addPage, boolean canStudentUse) {
        this.location = location;
        this.changePage = true;
        this.newPageNumber = newPageNumber;
        this.message = "";
        this.currentPage = 0;
        this.maxPages = 0;
        this.addPage = addPage;
        this.canStudentUse = canStudentUse;
    }

    /**
     * The field order here must match toBytes exactly: two strings, two ints, a boolean, an int,
     * then two booleans.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.message = ByteBufUtils.readUTF8String(buf);
        this.location = ByteBufUtils.readUTF8String(buf);
        this.currentPage = buf.readInt();
        this.maxPages = buf.readInt();
        this.changePage = buf.readBoolean();
        this.newPageNumber = buf.readInt();
        this.canStudentUse = buf.readBoolean();
        this.addPage = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.message);
        ByteBufUtils.writeUTF8String(buf, this.location);
        buf.writeInt(this.currentPage);
        buf.writeInt(this.maxPages);
        buf.writeBoolean(this.changePage);
        buf.writeInt(this.newPageNumber);
        buf.writeBoolean(this.canStudentUse);
        buf.writeBoolean(this.addPage);
    }

    public static class EduServerDialogMessageHandler implements IMessageHandler<EduDialogMessage, IMessage> {
        @Override
        public IMessage onMessage(EduDialogMessage message, MessageContext ctx) {
            // The location is split into x, y and z for the wiki-block lookup; for example,
            // "12.64.-5" gives 12, 64 and -5.
            String[] xyz = message.location.split("\\.");
            boolean isWikiBlock = EduBlockDialogMessage.getIsWikiBlock(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            boolean mayWrite = isWikiBlock || EduAccessHelperServer.isPlayerOp(ctx.getServerHandler().b.getName()); //Teachers write on every dialog block, students only on wiki blocks
            // Before either branch, the page after newPageNumber is checked. If its key exists
            // with an empty value, that line is removed, so a blank page left after the requested
            // one is not counted.
            String pageAddOne = Datahandler.iniGet(EduServerSettings.getS().pathMapNoteLocationsFile, message.location + "_" + ((message.newPageNumber + 1)));

            if (pageAddOne != null) {
                if (pageAddOne.equals("")) {
                    Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapNoteLocationsFile, message.location + "_" + (message.newPageNumber + 1));
                }
            }

            if (!message.changePage) { //If the server receives a packet with changePage set to false, that means the client is currently in a page and wants to save his changes to the correct page
                if (!mayWrite) {
                    return null;
                }
                // Save errors are only logged, and the client gets no reply whether or not the
                // save succeeds.
                try {
                    if (message.currentPage == 0) { //If the client player is currently on the first page of the book
                        Datahandler.iniSet(EduServerSettings.getS().pathMapNoteLocationsFile, message.location, message.message);
                    } else {
                        Datahandler.iniSet(EduServerSettings.getS().pathMapNoteLocationsFile, message.location + "_" + message.currentPage, message.message);
                    }
                } catch (Exception eee) {
                    System.out.println("Could not store note information given from player by packet to location: " + message.location);
                    eee.printStackTrace();
                }
            } else { //if changePage is set to true, then this server should send the data for the page number the client is requesting
                String location = message.location;
                String data = "";
                int pageAmount = 0;

                if (message.newPageNumber == 0) { //If the client is requesting the first page (default page)
                    data = Datahandler.iniGetAlternative(EduServerSettings.getS().pathMapNoteLocationsFile, location);
                } else { //If the client is requesting a page other than the first one
                    data = Datahandler.iniGetAlternative(EduServerSettings.getS().pathMapNoteLocationsFile, location + "_" + message.newPageNumber);

                    // Writers get a blank entry for a new page so it is counted below and can be
                    // saved later; readers just see empty text.
                    if (data == null && mayWrite) { //If this page has no entry yet, create a blank one for it
                        Datahandler.iniSet(EduServerSettings.getS().pathMapNoteLocationsFile, location + "_" + message.newPageNumber, "");
                    }
                }
                if (data == null) {
                    data = "";
                }
                ArrayList<String> list = (ArrayList<String>) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapNoteLocationsFile);
                boolean pageExists = false;
                // Counts every line whose key is the bare location or starts with location_,
                // giving the number of stored pages; lines for loc, loc_1 and loc_2 give 3.
                for (int i = 0; i < list.size(); i++) { //go through all the file and see how much times the current location arises
                    if (list.get(i).startsWith(location + "=") || list.get(i).startsWith(location + "_")) {
                        pageAmount++;
                    }
                }
                // Suppose loc and loc_1 are stored and a reader requests page 2. No entry is
                // created, the count is 2, and 3 > 2 lowers it to 1. A writer's request would have
                // added loc_2 first, giving 3 and no change.
                if (message.newPageNumber + 1 > pageAmount && !message.addPage) {
                    pageAmount--;
                }
                // The reply's canStudentUse is the wiki-block flag rather than the sender's
                // rights, and it goes only to the requesting player.
                EduNetworkUtils.sendToPlayer(new EduDialogMessage(data, location, message.newPageNumber, pageAmount, isWikiBlock), ctx.getServerHandler().b);
            }
            return null;
        }
    }

    public static class EduClientDialogMessageHandler implements IMessageHandler<EduDialogMessage, IMessage> {
        @Override
        public IMessage onMessage(EduDialogMessage message, MessageContext ctx) {
            // Every message reaching the client is passed whole to the proxy's dialog display.
            VeltaVelForgeMod.proxy.displayMessageDialogGui(message);
            return null;
        }
    }
}
