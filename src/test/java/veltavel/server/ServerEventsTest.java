package veltavel.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The mod's event handlers as the server stand-in posts the events: entities joining the world
 * (TNT, lightning, eggs), living updates (disabled mobs), item frames used by students, chat names.
 */
public class ServerEventsTest
{
	@Test
	public void eventsFollowTheWorldSettings() throws Exception
	{
		ServerRun server = new ServerRun();
		try
		{
			server.join("teach", true);
			server.join("bob", false);

			// fire and TNT are off until the teacher allows them
			server.run("entity tnt 5 4 5", "Entity tnt was refused");
			server.run("entity lightning 5 4 5", "Entity lightning was refused");
			server.run("educommand firetnt", "eduCommandHandler.fireTntEnabled");
			String tnt = server.run("entity tnt 5 4 5", "Entity tnt");
			assertTrue(tnt, tnt.contains("joined"));

			// monsters and animals are off: they leave the world, eggs do not hatch
			String monster = server.run("entity monster 6 4 6", "Entity monster").split(" ")[2];
			server.expect("[to bob] remove entities [" + monster + "]");
			server.run("entity egg 6 4 6", "Entity egg was refused");

			// a student's item frame above a build-disallow marker stays as it is
			server.run("gamemode 1 teach", "Set teach's game mode to creative");
			server.send("dig teach 8 2 8");
			server.run("place teach 8 2 8 blockBuildDisallow", "[to teach] block 8 2 8 = blockBuildDisallow:0");
			String kept = server.run("entity itemframe 8 5 8", "Entity itemframe").split(" ")[2];
			String free = server.run("entity itemframe 12 5 12", "Entity itemframe").split(" ")[2];
			server.send("give bob stone 2");
			server.send("interact bob " + kept);
			server.run("interact bob " + free, "[to bob] item frame ItemFrame#" + free + " at 12.0 5.0 12.0 holds 1xstone");
			assertFalse(server.output().contains("item frame ItemFrame#" + kept));

			// teachers' names are coloured in chat
			server.run("as teach hello", "[to bob] <§6teach> hello");
			server.run("as bob hi", "[to teach] <bob> hi");
		} finally
		{
			server.stop();
		}
	}
}
