package veltavel.forgemod.network;

import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import org.junit.Test;

import veltavel.forgemod.proxy.IProxy;
import veltavel.server.EduAssignment;
import veltavel.server.EduAssignmentHelper;
import veltavel.server.ServerScript;

import unnamed.lt;
import unnamed.mw;

/**
 * The messages the server handles, sent by the players' clients through the channel (toBytes,
 * fromBytes, the server handler with the sender): assignment add and modify, dialog page save and
 * request, station rename, free fly, quiz edit and answers.
 */
public class ServerMessagesTest
{
    @Test
    public void serverHandlesClientMessages() throws Exception
    {
        ServerScript script = new ServerScript();
        String out = script.run(ServerMessagesTest.class, "secret1\n");

        assertTrue(out, out.contains("assignments: Build a castle/Use stone"));
        String settings = "worlds/tmpworld/VeltaVel/";
        assertTrue(out, script.file(settings + "infoLocations_en.ini").contains("5.64.5=Welcome"));
        assertTrue(out, out.contains("[to bob] EduDialogMessage message=Welcome location=5.64.5"));
        assertTrue(out, script.file(settings + "teleportlocations_en.ini").contains("10.64.10=Harbour.0"));
        assertTrue(out, out.contains("bob in free fly: true"));
        assertTrue(out, script.file(settings + "questionlocations.ini").contains("3.64.3=7,Capital,Capital of France?,2,Paris,Rome"));
        assertTrue(out, script.file(settings + "quizzes.ini").contains("7=Capital,Capital of France?,2,Paris,Rome"));
        assertTrue(out, out.contains("[to bob] Your answer was correct"));
        assertTrue(out, out.contains("quiz block meta: 8"));
        assertTrue(out, out.contains("[to bob] Your answer was incorrect"));
    }

    /** The script: a server, a teacher and a student whose clients send the messages. */
    public static void main(String[] args) throws Exception
    {
        lt server = ServerScript.start();
        mw anna = server.join("anna", true, "secret1");
        mw bob = server.join("bob", false, "");
        SimpleNetworkWrapper channel = IProxy.simpleNetworkWrapper;

        channel.sendToServerAs(anna, new EduAssignmentMessage(-1, "Build a house", "Use wood"));
        channel.sendToServerAs(anna, new EduAssignmentMessage(0, "Build a castle", "Use stone"));
        for (EduAssignment assignment : EduAssignmentHelper.getAllAssignments())
        {
            System.out.println("assignments: " + assignment.title + "/" + assignment.description);
        }

        channel.sendToServerAs(anna, new EduDialogMessage("Welcome", "5.64.5", 0, 1));
        channel.sendToServerAs(bob, new EduDialogMessage("5.64.5", 0, false, true));

        EduRandomClientMessage rename = new EduRandomClientMessage();
        rename.isEduTeleportLocations = true;
        rename.currentLocationCoordinates = "10.64.10";
        rename.currentLocationName = "Harbour.0";
        channel.sendToServerAs(anna, rename);
        EduRandomClientMessage fly = new EduRandomClientMessage();
        fly.handleFreeFlyModePacket = true;
        fly.freeMode = true;
        channel.sendToServerAs(bob, fly);
        System.out.println("bob in free fly: " + bob.playerabilities.isInFreeFly);

        channel.sendToServerAs(anna, new EduQuizMessage("7", "Capital", "Capital of France?", "2", "Paris", "Rome", "", "", "", "3.64.3"));
        channel.sendToServerAs(bob, new EduQuizMessage("7", "-1", "bob", "Paris", "true", "", "", "", "", "3.64.3"));
        System.out.println("quiz block meta: " + server.getWorldManager(0).e(3, 64, 3));
        channel.sendToServerAs(bob, new EduQuizMessage("7", "-1", "bob", "Rome", "false", "", "", "", "", "null.null.null"));

        server.shutdown();
        System.exit(0);
    }
}
