package veltavel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import unnamed.ajn;
import unnamed.yz;

import veltavel.blocks.EduBlockStore;

/** Rules the client jobs rest on: the [edumsg] chat channel, the build distance range, the fill preview's area. */
public class ClientRulesTest
{
	@Test
	public void onlyKnownEdumsgLinesLeaveTheChat()
	{
		EduClientHooks hooks = EduClientHooks.getS();
		assertFalse(hooks.netclienthandler_preHandleChat("<Bob> [edumsg] freeze_player true"));
		assertFalse(hooks.netclienthandler_preHandleChat("[edumsg]"));
		assertFalse(hooks.netclienthandler_preHandleChat("[edumsg] no_such_command true"));
		// a known command with its arguments missing is still taken (and reported), not shown
		assertTrue(hooks.netclienthandler_preHandleChat("[edumsg] clienthomeblocklocation"));
	}

	@Test
	public void buildDistanceStaysInItsRange()
	{
		EduClientFunctions functions = EduClientFunctions.getS();
		assertEquals(6, functions.getNextIncrementValueWithRange(5, 1, 2, 30));
		assertEquals(30, functions.getNextIncrementValueWithRange(30, 1, 2, 30));
		assertEquals(2, functions.getNextIncrementValueWithRange(2, -1, 2, 30));
		assertEquals(2, functions.getNextIncrementValueWithRange(0, 1, 2, 30));
	}

	@Test
	public void fillPreviewCoversTheBoxBetweenItsCorners()
	{
		yz player = new yz();
		List<EduBlockStore> area = EduClientFunctions.getS().getAreaOfBlocks(player, new EduBlockStore(0, 4, 6, ajn.b, 0, 0), new EduBlockStore(1, 4, 4, ajn.b, 0, 0)).getBlockList();
		// both corners first, then 2 x 1 x 3 blocks, x fastest, from the first corner towards the second
		assertEquals(2 + 6, area.size());
		assertEquals(6, area.get(0).z);
		assertEquals(4, area.get(1).z);
		assertEquals(0, area.get(2).x);
		assertEquals(6, area.get(2).z);
		assertEquals(1, area.get(3).x);
		assertEquals(4, area.get(7).z);
		assertEquals(ajn.b, area.get(7).block);
	}
}
