/*
 * Routes the first argument of the "eduteleport" command to one of several teleport routines. Each
 * routine ends in sendPlayerToOtherDimensionXYZ with a dimension, three coordinates and the moved
 * player's own y and z values, except the player-to-player and stuck-in-ground helpers, which take
 * other values. The no-argument handler acts on the calling entity and the single-player overload
 * on the player it is given; the overload with a boolean does nothing. A sub-command matching no
 * branch throws cd.
 */
package veltavel.server;

import veltavel.EduAccessHelperServer;
import veltavel.blocks.EduBlockHome;
import veltavel.common.EduEnums;
import veltavel.global.tools.Datahandler;

import net.minecraft.server.MinecraftServer;

import unnamed.cd;
import unnamed.de;
import unnamed.mw;
import unnamed.oi;
import unnamed.qh;
import unnamed.r;

public class EduCmdTeleport extends EduCommandBase 
{
	@Override
	public String c() {
		return "eduteleport";
	}
	
	@Override
	public void handleEduCommand() throws EduExceptionParameterOutOfRange
	{				
		// Each branch returns after its routine runs, so falling past the last one means the
		// sub-command matched nothing and ends in the throw below.
		String subCommand = getArgStr(0);

		if (subCommand.equals("teleportmetospawn"))
		{
			cmd_teleportPlayerToSpawn(getMcServer(),getMcServer().ah(), getCallerEntity());
			return;
		}
		
		if (subCommand.equals("teleportmeto"))
		{
			// Coordinates are passed through with no offset, and the dimension stays the caller's
			// current one (read from ap inside the routine).
			cmd_teleportPlayerToPosition(getMcServer().ah(), getCallerEntity(), getArgInt(1),getArgInt(2),getArgInt(3), getCallerEntity().y, getCallerEntity().z);
			return;
		}
		
		if (subCommand.equals("teleportmebacktosurface"))
		{
			cmd_teleportPlayerBackToSurface(getMcServer(),getCallerEntity());
			return;
		}
		
		if (subCommand.equals("teleportalltospawn"))
		{		
			cmd_teleportEveryoneBackToSpawn(getMcServer());
			return;
		}

		if (subCommand.equals("teleportalltoposition"))
		{		
			// The dimension is fixed at 0 here, so this sub-command always sends everyone to that
			// dimension, whatever dimension they are in.
			cmd_teleportEveryoneToPosition(getMcServer().ah(), getArgInt(1),getArgInt(2),getArgInt(3),0);
			return;
		}
		
		if (subCommand.equals("teleportstudentstome"))
		{		
			cmd_teleportStudentsToPlayer(getMcServer().ah(), getCallerEntity());
			return;
		}
		
		if (subCommand.equals("teleportteacherstome"))
		{		
			cmd_teleportTeachersToPlayer(getMcServer().ah(), getCallerEntity());
			return;
		}
		
		if (subCommand.equals("teleportmetohomeblock"))
		{		
			cmd_teleportPlayerToHomeBlock(getMcServer(),getMcServer().ah(), getCallerEntity());
			return;
		}
	
		if (subCommand.equals("fixplayerstuckinground"))
		{		
			cmd_fix_player_stuck_in_ground(getMcServer().ah(), getCallerEntity());
			return;
		}
		
		throw new cd("This EDU teleport command was not found.", new Object[0]);
	}
	
	@Override
	public void handleEduCommand(mw serverPlayer) throws EduExceptionParameterOutOfRange {
		String subCommand = getArgStr(0);

		if (subCommand.equals("teleportmetospawn"))
		{
			cmd_teleportPlayerToSpawn(getMcServer(),getMcServer().ah(), serverPlayer);
			return;
		}
		
		if (subCommand.equals("teleportmeto"))
		{
			cmd_teleportPlayerToPosition(getMcServer().ah(), serverPlayer, getArgInt(1),getArgInt(2),getArgInt(3),serverPlayer.y, serverPlayer.z);
			return;
		}
		
		if (subCommand.equals("teleportmebacktosurface"))
		{
			cmd_teleportPlayerBackToSurface(getMcServer(),serverPlayer);
			return;
		}
		
		if (subCommand.equals("teleportalltospawn"))
		{		
			cmd_teleportEveryoneBackToSpawn(getMcServer());
			return;
		}
		
		if (subCommand.equals("teleportalltoposition"))
		{		
			cmd_teleportEveryoneToPosition(getMcServer().ah(), getArgInt(1),getArgInt(2),getArgInt(3),0);
			return;
		}
		
		if (subCommand.equals("teleportstudentstome"))
		{		
			cmd_teleportStudentsToPlayer(getMcServer().ah(), serverPlayer);
			return;
		}
		
		if (subCommand.equals("teleportteacherstome"))
		{		
			cmd_teleportTeachersToPlayer(getMcServer().ah(), serverPlayer);
			return;
		}
		
		if (subCommand.equals("teleportmetohomeblock"))
		{		
			cmd_teleportPlayerToHomeBlock(getMcServer(),getMcServer().ah(),serverPlayer);
			return;
		}
	
		if (subCommand.equals("fixplayerstuckinground"))
		{		
			cmd_fix_player_stuck_in_ground(getMcServer().ah(), serverPlayer);
			return;
		}
		
		throw new cd("This EDU teleport command was not found.", new Object[0]);
	}

	/**
	 * This overload handles no sub-commands; calls that reach it change nothing.
	 */
	@Override
	public void handleEduCommand(mw serverPlayer, boolean eduCommandIndicator) throws EduExceptionParameterOutOfRange {
	}




	//Teleports the server player to the spawn location
	public static void cmd_teleportPlayerToSpawn(MinecraftServer mcServer, oi serverconfigmanager, mw serverPlayer)
	{
		// The spawn comes from the first entry of mcServer.c. The player is sent to dimension 0 at
		// its x and z plus 0.5 and its y plus 2; a spawn of (10, 64, -3) gives (10.5, 66.0, -2.5).
		r spawnPoint = mcServer.c[0].K();
		serverconfigmanager.sendPlayerToOtherDimensionXYZ(serverPlayer, 0, ((double)spawnPoint.a) + 0.500D, ((double)spawnPoint.b) + 2, ((double)spawnPoint.c) + 0.500D, serverPlayer.y, serverPlayer.z);
	}

	
	//Teleports the server player to a given position
	private void cmd_teleportPlayerToPosition(oi serverconfigmanager, mw serverPlayer, int posX, int posY, int posZ, float yaw, float pitch)
	{
		// The dimension is the player's current ap value, and the incoming yaw and pitch are the
		// caller's y and z values, so only the position changes.
		serverconfigmanager.sendPlayerToOtherDimensionXYZ(serverPlayer, serverPlayer.ap, (double)posX,  (double)posY,  (double)posZ, yaw, pitch);
	}

	
	//Teleports the server player back to the ground if underneath a map
	private void cmd_teleportPlayerBackToSurface(MinecraftServer minecraftServer, mw serverPlayer)
	{
		// The search starts from qh.c of the player's s, t and u; the offsets found below are
		// added to these three values.
		int x = qh.c(serverPlayer.s);
		int y = qh.c(serverPlayer.t);
		int z = qh.c(serverPlayer.u);
		boolean foundSurface = false;
		int dim = serverPlayer.ap;

		int randX = 0;
		int randZ = 0;
		int attempt = 0;

		//Search upwards for a position slightly above ground
		for (int i = 3; i < EduEnums.MAP_HEIGHT; i++)
		{
			//Every altitude level, do 3 check attempts
			//Somewhere in a -5; +5 radius
			for (attempt = 0; attempt < 3; attempt ++)
			{
				// Math.random() * 11 lies in [0, 11), so the cast gives 0 to 10 and the offset -5
				// to +5 inclusive.
				randX = -5 + (int)(Math.random() * 11);
				randZ = -5 + (int)(Math.random() * 11);
				// A spot is accepted when the world check c is true at this level and the one
				// above it and false at the level below. The player is then placed 2 above the
				// tested level, for example at t + i + 2.
				if ((minecraftServer.getWorldManager(dim).c(x + randX, y + i, z + randZ) == true) &&
					(minecraftServer.getWorldManager(dim).c(x + randX, y + i + 1, z + randZ) == true) &&
					(minecraftServer.getWorldManager(dim).c(x + randX, y + i - 1, z + randZ) == false))
				{
					EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(serverPlayer, serverPlayer.ap, (double)(x + randX), (double)(y + i + 2), (double)(z + randZ), serverPlayer.y, serverPlayer.z);					
					EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, "\u00A76" + tr("eduCommandHandler.youWereTeleportedSurface"));
					foundSurface = true;
					break;
				}
			}
			// The inner break only leaves the attempt loop, so this flag is needed to stop the
			// height loop as well.
			if (foundSurface == true)
			{
				break;
			}
		}
		// This message is sent only after every level from 3 up to MAP_HEIGHT - 1 has failed all
		// three random tries.
		if (foundSurface == false)
		{
			EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, "\u00A7c" + tr("eduCommandHandler.couldNotFindSurface"));
		}
	}
	

	
	//Teleports all players in the server back to the spawn location
	private void cmd_teleportEveryoneBackToSpawn(MinecraftServer minecraftServer)
	{
		// With no players the method returns early, so no chat message is broadcast.
		if (areTherePlayersInServer() == false)
		{
			return;
		}
		// Uses the same offsets as cmd_teleportPlayerToSpawn, and each player is sent to
		// dimension 0 where the spawn lies.
		int spawnX = minecraftServer.c[0].K().a;
		int spawnY = minecraftServer.c[0].K().b;
		int spawnZ = minecraftServer.c[0].K().c;
		
		//Teleport all players in the server to the spawn location
		for (int i = 0; i < getPlayerEntities().size(); i ++)
		{
			// The player list is fetched again for each index and for each of the player's own
			// values.
			EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(((mw)getPlayerEntities().get(i)), 0, (double)(spawnX) + 0.5D, (double)(spawnY + 2), (double)(spawnZ) + 0.5D, ((mw)getPlayerEntities().get(i)).y, ((mw)getPlayerEntities().get(i)).z);					
		}

		sendChatMessageToAllPlayers("\u00A76" + tr("eduCommandHandler.everyoneTeleportedToSpawn"));
	}


	
	//Teleports all players to a specified location
	private void cmd_teleportEveryoneToPosition(oi serverconfigmanager, int posX, int posY, int posZ, int dimension)
	{
		if (areTherePlayersInServer() == false)
		{
			return;
		}

		for (mw curPl : getPlayerEntities())
		{
			// Unlike the spawn routines, no 0.5 or 2 offset is added; players land exactly on the
			// given integers.
			serverconfigmanager.sendPlayerToOtherDimensionXYZ(curPl, dimension, (double)posX, (double)posY, (double)posZ, curPl.y, curPl.z);					
		}
		sendChatMessageToAllPlayers("\u00A76" + tr("Everyone was teleported to given coordinates."));
	}
	

	
	//Teleports all students to the server player	
	private void cmd_teleportStudentsToPlayer(oi serverconfigmanager, mw serverPlayer)
	{
		// With fewer than two players the method returns at once and sends no message.
		if (getPlayerEntities().size() < 2)
		{
			return;
		}

		//Teleport all students in the server to the server player's position
		for (mw curPl : getPlayerEntities())
		{
			// Players for whom isOp is false count as students. The caller's s, t and u are copied
			// without offset, so students land on the caller's exact position.
			if (isOp(curPl.getName()) == false)
			{
				serverconfigmanager.sendPlayerToOtherDimensionXYZ(curPl, serverPlayer.ap, serverPlayer.s,  serverPlayer.t,  serverPlayer.u, curPl.y, curPl.z);
			}
		}

		sendChatMessageToAllPlayers("\u00A76" + tr("eduCommandHandler.allStudentsTeleported") + " " + serverPlayer.getName());
	}
	
	
	
	//Teleports all teachers to the server player	
	private void cmd_teleportTeachersToPlayer(oi serverconfigmanager, mw serverPlayer)
	{
		if (getPlayerEntities().size() < 2)
		{
			return;
		}

		for (mw curPl : getPlayerEntities())
		{
			// The caller, if op, is included and is sent to its own current position.
			if (isOp(curPl.getName()) == true)
			{
				serverconfigmanager.sendPlayerToOtherDimensionXYZ(curPl, serverPlayer.ap, serverPlayer.s,  serverPlayer.t,  serverPlayer.u, curPl.y, curPl.z);
			}
		}

		sendChatMessageToAllPlayers("\u00A76" + tr("eduCommandHandler.allTeachersTeleported") + " " + serverPlayer.getName());
	}
	
	
	
	//Teleports one player to another		
	public static void cmd_teleportPlayerToAnother(mw sourcePlayer, mw playerNameTo)
	{
		// Unlike the other routines, this one passes the source's bs and aJ values in the last two
		// arguments instead of y and z.
		oi configManager = EduAccessHelperServer.getServerConfigurationManager();
		// The source moves to the target's dimension and takes the target's exact position with no
		// offset.
		configManager.sendPlayerToOtherDimensionXYZ(sourcePlayer, playerNameTo.ap, playerNameTo.s, playerNameTo.t, playerNameTo.u, sourcePlayer.bs, sourcePlayer.aJ);	
	}
	

	
	//Teleports a server player to a home block
	public static void cmd_teleportPlayerToHomeBlock(MinecraftServer mcServer, oi serverconfigmanager, mw serverPlayer)
	{
		//the key in the settings file is the player's username
		String thisPlayerOwnedHomeCoordinates = Datahandler.iniGet(EduServerSettings.getS().pathHomeLocations, serverPlayer.getName());
		
		// A missing entry for this player name means no home is stored; the player is told so and
		// nothing moves.
		if(thisPlayerOwnedHomeCoordinates == null)
		{
			EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, de.a().a("eduCommandHandler.hasNoHomePosition"));
			return;
		}
		
		try {		
			// If parsing or the teleport throws, the stack trace is printed and the player gets no
			// chat message.
			int[] coords = EduBlockHome.getStringAsArrayOfCoordinates(thisPlayerOwnedHomeCoordinates);
			// As with spawn, dimension 0 is used and the stored block position gets +0.5 on x and
			// z and +2 on y.
			serverconfigmanager.sendPlayerToOtherDimensionXYZ(serverPlayer, 0, ((double)coords[0]) + 0.500D, ((double)coords[1]) + 2, ((double)coords[2]) + 0.500D, serverPlayer.y, serverPlayer.z);
			EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, de.a().a("eduCommandHandler.youWereTeleportedToHomeBlock"));
		
			} catch (Exception e) {
				e.printStackTrace();
			}		
	}
	
	
	
	public static void cmd_fix_player_stuck_in_ground(oi serverconfigmanager, mw serverPlayer)
	{
		// Raises t by 2 through the player's own field a and keeps s, u, y and z, so the player
		// rises by two without a dimension change.
		serverPlayer.a.a(serverPlayer.s, serverPlayer.t + 2, serverPlayer.u, serverPlayer.y, serverPlayer.z);
	}

}
