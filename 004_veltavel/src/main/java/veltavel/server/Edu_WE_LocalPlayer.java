/*
 * Adapts one server player object of type mw to WorldEdit's LocalPlayer, so WorldEdit commands
 * read position, angles and held item from it and send their output to it as chat. The constructor
 * wraps the player's field o in an Edu_WE_LocalWorld and takes the player list from the WorldEdit
 * bridge stored in EduServerSettings. That bridge must therefore be set before any instance is
 * built.
 */
package veltavel.server;

import com.sk89q.worldedit.LocalPlayer;
import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.ServerInterface;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldVector;
import com.sk89q.worldedit.bags.BlockBag;

import veltavel.EduAccessHelperServer;

import unnamed.adb;
import unnamed.add;
import unnamed.mw;
import unnamed.oi;

public class Edu_WE_LocalPlayer extends LocalPlayer {

    mw player;
    oi playerList;
    public LocalWorld localworld;

    public Edu_WE_LocalPlayer(ServerInterface server, mw player) throws Exception {
        super(server);
        this.player = player;
        this.localworld = new Edu_WE_LocalWorld(player.o);
        this.playerList = EduServerSettings.getS().worldEdit.serverconfigmanager;
    }

    public int getItemInHand() {
        add itemstack = this.player.bF();
        // Yields 0 when bF() returns null; otherwise the result of bF().b() is converted through
        // adb.b.
        return itemstack == null ? 0 : adb.b(this.player.bF().b());
    }

    public String getName() {
        return this.player.getName();
    }

    public WorldVector getPosition() {
        // Fields s, t and u of the player are used as the x, y and z of the position.
        return new WorldVector(this.localworld, this.player.s, this.player.t, this.player.u);
    }

    public LocalWorld getWorld() {
        return this.localworld;
    }

    public double getPitch() {
        return this.player.z;
    }

    public double getYaw() {
        return this.player.y;
    }

    public void giveItem(int type, int amt) {
        this.player.bm.a(new add(adb.d(type), amt, 0));
    }

    public void printRaw(String msg) {
        // Each newline-separated line goes out as its own chat message; printDebug, print and
        // printError do the same but prefix each line with their own code, while printRaw adds
        // none.
        for (String part : msg.split("\n")) {
            EduAccessHelperServer.sendChatMessageToPlayer(player, part);
        }
    }

    public void printDebug(String msg) {
        for (String part : msg.split("\n")) {
            EduAccessHelperServer.sendChatMessageToPlayer(player, "\u00a77" + part);
        }
    }

    public void print(String msg) {
        for (String part : msg.split("\n")) {
            EduAccessHelperServer.sendChatMessageToPlayer(player, "\u00a7d" + part);
        }
    }

    public void printError(String msg) {
        for (String part : msg.split("\n")) {
            EduAccessHelperServer.sendChatMessageToPlayer(player, "\u00a7c" + part);
        }
    }

    public void setPosition(Vector pos, float pitch, float yaw) {
        // Moves the player through the player list, using the player's field ap; yaw is passed
        // before pitch here.
        playerList.sendPlayerToOtherDimensionXYZ(player, player.ap, pos.getX(), pos.getY(), pos.getZ(), yaw, pitch);
    }

    public String[] getGroups() {
        return null;
    }

    public BlockBag getInventoryBlockBag() {
        return new Edu_WE_BlockBag(this.player);
    }

    public boolean hasPermission(String perm) {
        // Every permission string gets the same answer: operators may do anything and everyone
        // else nothing.
        if (EduAccessHelperServer.isPlayerOp(player.getName())) {
            return true;
        }
        return false;
    }
}
