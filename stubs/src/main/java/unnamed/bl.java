// Stand-in for the game's server command manager (not the real game): a(command) registers a
// command; a(sender, line) runs a line. Like the mod's patched game, each line goes first through
// the mod's CommandHandler_preExecuteCommand (banned commands), and a player who is no op may run
// a command above level 0 only when the line is on the mod's student list (the fixed list, the
// build-mode list while build mode is allowed, or the server's allowed-commands file).
package unnamed;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

import veltavel.common.EduEnums;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerHooks;

public class bl
{
	private final Map<String, y> commands = new TreeMap<String, y>();

	public bl()
	{
		for (y command : new y[]{new ak(), new ar(), new at(), new au(), new aw(), new bq(), new bz(), new ca(), new ap(), new ag(), new af(), new aj(), new an(), new av(), new ay(), new bc(), new be(), new bd(), new bg(), new bh(), new bi(), new bj(), new az(), new bt(), new bv(), new cc(), new Tell()})
		{
			a(command);
		}
	}

	public void a(y command)
	{
		this.commands.put(command.c().toLowerCase(), command);
	}

	public Map<String, y> getCommands()
	{
		return this.commands;
	}

	/** Runs a command line for a sender; 1 when the command ran, 0 when it did not. */
	public int a(ac sender, String line)
	{
		line = line.trim();
		String slashed = line.startsWith("/") ? line : "/" + line;
		if (EduServerHooks.getS().CommandHandler_preExecuteCommand(sender, slashed))
		{
			return 0;
		}
		String[] words = slashed.substring(1).split(" ");
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		y command = this.commands.get(words[0].toLowerCase());
		if (command == null)
		{
			y.tell(sender, "\u00a7cUnknown command. Try /help for a list of commands");
			return 0;
		}
		if (!mayUse(sender, command, slashed))
		{
			y.tell(sender, "\u00a7cYou do not have permission to use this command.");
			return 0;
		}
		if (sender instanceof mw)
		{
			MinecraftServer.I().e(((mw) sender).getName() + " issued server command: " + slashed);
		}
		try
		{
			command.b(sender, args);
			return 1;
		} catch (cd e)
		{
			y.tell(sender, "\u00a7c" + e.text());
		} catch (RuntimeException e)
		{
			y.tell(sender, "\u00a7cAn unknown error occurred while attempting to perform this command");
			e.printStackTrace();
		}
		return 0;
	}

	private static boolean mayUse(ac sender, y command, String line)
	{
		if (!(sender instanceof mw) || command.a() <= 0)
		{
			return true;
		}
		mw player = (mw) sender;
		if (MinecraftServer.I().ah().g(player.bJ()))
		{
			return true;
		}
		for (String allowed : EduEnums.ALLOWED_STUDENT_COMMANDS)
		{
			if (line.startsWith(allowed))
			{
				return true;
			}
		}
		if (player.playerabilities.isBuildModeAllowed)
		{
			for (String allowed : EduEnums.ALLOWED_STUDENT_COMMANDS_IN_BUILD_MODE)
			{
				if (line.startsWith(allowed))
				{
					return true;
				}
			}
		}
		return EduServerFunctions.isCommandAllowedForStudents(line);
	}

	/** The game's /tell (the users tab opens the chat with it): a private message to one player. */
	static class Tell extends y
	{
		@Override
		public String c()
		{
			return "tell";
		}

		@Override
		public int a()
		{
			return 0;
		}

		@Override
		public String c(ac sender)
		{
			return "/tell <player> <private message ...>";
		}

		@Override
		public void b(ac sender, String[] args)
		{
			usage(args, 2, sender);
			mw target = player(args[0]);
			tell(target, "\u00a77\u00a7o" + nameOf(sender) + " whispers to you: " + join(args, 1));
			tell(sender, "\u00a77\u00a7oYou whisper to " + target.getName() + ": " + join(args, 1));
		}
	}
}
