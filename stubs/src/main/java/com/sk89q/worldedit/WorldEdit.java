// Stand-in for WorldEdit's controller (not the real library): holds the server interface and the
// configuration it was built with, and runs five of a player's commands, typed as "//pos1",
// "//pos2", "//desel", "//set <block>" and "//undo" (split[0] without the chat's first slash).
// Each player's corners and last edits (up to the configuration's history size) are kept by name;
// the player's client is told of the selection with the "[edumsg] we_selection" line.
package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.regions.Region;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import unnamed.aji;
import veltavel.common.EduCommandEnums;

public class WorldEdit
{
	private final ServerInterface server;
	private final LocalConfiguration config;
	private final Map<String, Vector[]> selections = new HashMap<String, Vector[]>();
	private final Map<String, LinkedList<EditSession>> histories = new HashMap<String, LinkedList<EditSession>>();

	public WorldEdit(ServerInterface server, LocalConfiguration config)
	{
		this.server = server;
		this.config = config;
	}

	/** Runs a WorldEdit command for the player; false when the command is not one of WorldEdit's. */
	public synchronized boolean handleCommand(LocalPlayer player, String[] split)
	{
		String command = split[0].toLowerCase();
		if (!command.matches("/(pos1|pos2|desel|set|undo)"))
		{
			return false;
		}
		if (!player.hasPermission("worldedit." + command.substring(1)))
		{
			player.printError("You are not permitted to use " + command + ".");
			return true;
		}
		Vector[] corners = this.selections.get(player.getName());
		if (corners == null)
		{
			corners = new Vector[2];
			this.selections.put(player.getName(), corners);
		}
		LinkedList<EditSession> history = this.histories.get(player.getName());
		if (history == null)
		{
			history = new LinkedList<EditSession>();
			this.histories.put(player.getName(), history);
		}
		if (command.equals("/pos1") || command.equals("/pos2"))
		{
			int corner = command.equals("/pos1") ? 0 : 1;
			WorldVector position = player.getPosition();
			corners[corner] = new Vector(position.getBlockX(), position.getBlockY(), position.getBlockZ());
			player.print((corner == 0 ? "First" : "Second") + " position set to (" + position.getBlockX() + ", " + position.getBlockY() + ", " + position.getBlockZ() + ").");
			if (corners[0] != null && corners[1] != null)
			{
				player.printRaw("[edumsg] " + EduCommandEnums.CLIENT_CMD_WORLDEDIT_SELECT_CUBOID_REGION + " " + corners[0].getBlockX() + " " + corners[0].getBlockY() + " " + corners[0].getBlockZ()
						+ " " + corners[1].getBlockX() + " " + corners[1].getBlockY() + " " + corners[1].getBlockZ());
			}
		} else if (command.equals("/desel"))
		{
			corners[0] = corners[1] = null;
			player.printRaw("[edumsg] " + EduCommandEnums.CLIENT_CMD_WORLDEDIT_RESET_SELECTION);
			player.print("Selection cleared.");
		} else if (command.equals("/set"))
		{
			set(player, corners, split.length > 1 ? split[1] : "", history);
		} else if (history.isEmpty())
		{
			player.printError("Nothing left to undo.");
		} else
		{
			history.removeLast().undo();
			player.print("Undo successful.");
		}
		return true;
	}

	/** Fills the selection with the block named (the game's registry name, else the server's own names). */
	private void set(LocalPlayer player, Vector[] corners, String name, LinkedList<EditSession> history)
	{
		if (corners[0] == null || corners[1] == null)
		{
			player.printError("Make a region selection first (//pos1 and //pos2).");
			return;
		}
		aji block = aji.b(name);
		int type = block != null ? aji.b(block) : this.server.resolveItem(name);
		if (block == null && type == 0)
		{
			player.printError("Unknown block: " + name);
			return;
		}
		Region region = new Region(corners[0], corners[1]);
		EditSession session = new EditSession(player.getWorld());
		int changed = 0;
		for (int x = region.getMinimumPoint().getBlockX(); x <= region.getMaximumPoint().getBlockX(); x++)
		{
			for (int y = region.getMinimumPoint().getBlockY(); y <= region.getMaximumPoint().getBlockY(); y++)
			{
				for (int z = region.getMinimumPoint().getBlockZ(); z <= region.getMaximumPoint().getBlockZ(); z++)
				{
					Vector pt = new Vector(x, y, z);
					BaseBlock existing = session.rawGetBlock(pt);
					if (session.smartSetBlock(pt, new BaseBlock(type, 0)))
					{
						session.rememberChange(pt, existing, new BaseBlock(type, 0));
						changed++;
					}
				}
			}
		}
		history.add(session);
		while (history.size() > this.config.historySize)
		{
			history.removeFirst();
		}
		player.print(changed + " block(s) have been changed.");
	}
}
