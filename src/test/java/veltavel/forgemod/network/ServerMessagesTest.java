/*
 * Runs main as a scripted server through ServerScript and checks its printed output and the
 * settings files it leaves in the world folder. main starts a server, joins anna with a secret and
 * bob without one, and sends each kind of client message as both players through the shared
 * channel. The assertions show that anna's assignment, dialog page, station name, free-fly request
 * and quiz are kept, that bob's edits are not, and that bob's quiz answers are marked.
 */
package veltavel.forgemod.network;

import static org.junit.Assert.assertFalse;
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
 * request, station rename, free fly, quiz edit and answers; a student's changes refused, answers marked
 * by the server.
 */
public class ServerMessagesTest
{
    @Test
    public void serverHandlesClientMessages() throws Exception
    {
        ServerScript script = new ServerScript();
        // The text passed here is the same secret anna joins with in main.
        String out = script.run(ServerMessagesTest.class, "secret1\n");

        // Index -1 added "Build a house", then index 0 replaced it, so only the castle is listed;
        // bob's add must be absent.
        assertTrue(out, out.contains("assignments: Build a castle/Use stone"));
        assertFalse(out, out.contains("Skip class"));
        String settings = "worlds/tmpworld/VeltaVel/";
        assertTrue(out, script.file(settings + "infoLocations_en.ini").contains("5.64.5=Welcome"));
        // bob's request for the page at 5.64.5 returns the text anna saved, not the one bob tried
        // to save.
        assertTrue(out, out.contains("[to bob] EduDialogMessage message=Welcome location=5.64.5"));
        assertTrue(out, script.file(settings + "teleportlocations_en.ini").contains("10.64.10=Harbour.0"));
        assertTrue(out, out.contains("anna in free fly: true, bob in free fly: false"));
        // The quiz line holds the id, title, question, answer count field and answers, with '#'
        // marking Paris as right; bob's later edit marking Rome did not replace it.
        assertTrue(out, script.file(settings + "questionlocations.ini").contains("3.64.3=7,Capital,Capital of France?,2,#Paris,Rome"));
        assertTrue(out, script.file(settings + "quizzes.ini").contains("7=Capital,Capital of France?,2,#Paris,Rome"));
        // the server marks the answer from the stored quiz, whatever verdict the client sends
        assertTrue(out, out.matches("(?s).*Your answer was correct.*quiz block meta: 8.*Your answer was incorrect.*quiz block meta: 0"
            + ".*scoreboard quiz.*Your answer was incorrect.*"));
    }

    /** The script: a server, a teacher and a student whose clients send the messages. */
    public static void main(String[] args) throws Exception
    {
        lt server = ServerScript.start();
        // The boolean and secret make anna the teacher; bob joins as a student with an empty
        // secret.
        mw anna = server.join("anna", true, "secret1");
        mw bob = server.join("bob", false, "");
        SimpleNetworkWrapper channel = IProxy.simpleNetworkWrapper;

        channel.sendToServerAs(anna, new EduAssignmentMessage(-1, "Build a house", "Use wood"));
        channel.sendToServerAs(anna, new EduAssignmentMessage(0, "Build a castle", "Use stone"));
        channel.sendToServerAs(bob, new EduAssignmentMessage(-1, "Skip class", "No homework"));
        for (EduAssignment assignment : EduAssignmentHelper.getAllAssignments())
        {
            System.out.println("assignments: " + assignment.title + "/" + assignment.description);
        }

        // The four-argument form saves a page; the other form only asks for the page at that
        // location.
        channel.sendToServerAs(anna, new EduDialogMessage("Welcome", "5.64.5", 0, 1));
        channel.sendToServerAs(bob, new EduDialogMessage("Skip class", "5.64.5", 0, 1));
        channel.sendToServerAs(bob, new EduDialogMessage("5.64.5", 0, false, true));

        EduRandomClientMessage rename = new EduRandomClientMessage();
        rename.isEduTeleportLocations = true;
        rename.currentLocationCoordinates = "10.64.10";
        rename.currentLocationName = "Harbour.0";
        channel.sendToServerAs(anna, rename);
        // The same message object is resent with only the name changed; the file is expected to
        // keep Harbour.0.
        rename.currentLocationName = "Skip class.0";
        channel.sendToServerAs(bob, rename);
        EduRandomClientMessage fly = new EduRandomClientMessage();
        fly.handleFreeFlyModePacket = true;
        fly.freeMode = true;
        channel.sendToServerAs(anna, fly);
        channel.sendToServerAs(bob, fly);
        // Both players sent the same free-fly request; the flags are read straight from their
        // abilities.
        System.out.println("anna in free fly: " + anna.playerabilities.isInFreeFly + ", bob in free fly: " + bob.playerabilities.isInFreeFly);

        channel.sendToServerAs(anna, new EduQuizMessage("7", "Capital", "Capital of France?", "2", "#Paris", "Rome", "", "", "", "3.64.3"));
        channel.sendToServerAs(bob, new EduQuizMessage("7", "Skip class", "Capital of France?", "2", "Paris", "#Rome", "", "", "", "3.64.3"));
        // bob answers index 0, Paris, while claiming false; the output shows it marked correct and
        // the block meta then reads 8.
        channel.sendToServerAs(bob, new EduQuizMessage("7", "-1", "bob", "0", "false", "", "", "", "", "3.64.3"));
        System.out.println("quiz block meta: " + server.getWorldManager(0).e(3, 64, 3));
        // Index 1, Rome, claimed true, is marked incorrect and the meta reads 0.
        channel.sendToServerAs(bob, new EduQuizMessage("7", "-1", "bob", "1", "true", "", "", "", "", "3.64.3"));
        System.out.println("quiz block meta: " + server.getWorldManager(0).e(3, 64, 3));
        System.out.println("scoreboard quiz");
        // An answer with no block coordinates still gets a verdict, shown after the scoreboard
        // line.
        channel.sendToServerAs(bob, new EduQuizMessage("7", "-1", "bob", "1", "true", "", "", "", "", "null.null.null"));

        server.shutdown();
        System.exit(0);
    }
}
