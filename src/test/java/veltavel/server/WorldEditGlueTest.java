package veltavel.server;

import static org.junit.Assert.assertTrue;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.blocks.BaseBlock;

import org.junit.Test;

import veltavel.blocks.EduBlocks;

import unnamed.ahb;
import unnamed.lt;
import unnamed.mw;

/**
 * S15: the WorldEdit glue the server builds after loading its worlds, used as WorldEdit uses it:
 * configuration from worldedit.properties, a player's position and world, a block set and undone
 * through an edit session, output to the player, permissions by op.
 */
public class WorldEditGlueTest
{
    @Test
    public void worldEditWorksThroughTheGlue() throws Exception
    {
        String out = new ServerScript().run(WorldEditGlueTest.class, "secret1\n");

        assertTrue(out, out.contains("history size: 60"));
        assertTrue(out, out.contains("position matches: true"));
        assertTrue(out, out.contains("border set: true"));
        assertTrue(out, out.contains("undone: true"));
        assertTrue(out, out.contains("[to anna] \u00a7dRegion set"));
        assertTrue(out, out.contains("anna may edit: true, bob may edit: false"));
    }

    /** The script: a server with a teacher and a student; WorldEdit acts for the teacher. */
    public static void main(String[] args) throws Exception
    {
        lt server = ServerScript.start();
        mw anna = server.join("anna", true, "secret1");
        mw bob = server.join("bob", false, "");
        Edu_WE_WorldEdit worldEdit = EduServerSettings.getS().worldEdit;
        System.out.println("history size: " + worldEdit.getLocalconfiguration().historySize);

        Edu_WE_LocalPlayer player = worldEdit.createLocalPlayer(anna);
        Vector position = player.getPosition();
        System.out.println("position matches: " + (position.getBlockX() == (int) Math.floor(anna.s) && position.getBlockZ() == (int) Math.floor(anna.u)));

        ahb world = server.getWorldManager(0);
        Vector pt = position.add(2, 0, 0);
        EditSession session = new EditSession(player.getWorld());
        BaseBlock before = session.getBlock(pt);
        session.smartSetBlock(pt, new BaseBlock(worldEdit.getServerinterface().resolveItem("border"), 0));
        session.rememberChange(pt, before, session.rawGetBlock(pt));
        System.out.println("border set: " + (world.a(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ()) == EduBlocks.blockBorder));
        session.undo();
        System.out.println("undone: " + session.getBlock(pt).equals(before));
        player.print("Region set");
        System.out.println("anna may edit: " + player.hasPermission("worldedit.region.set") + ", bob may edit: "
                + worldEdit.createLocalPlayer(bob).hasPermission("worldedit.region.set"));

        server.shutdown();
        System.exit(0);
    }
}
