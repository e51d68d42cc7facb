/*
 * Home block: placing it records the placer's home as "x.y.z.dimension" under their name in the
 * home-locations ini file, after clearing any earlier home block and entry for that name. The
 * stored location is pushed to the client as a clienthomeblocklocation message. On the server, ops
 * may break any home block and the owner is found by matching coordinates; other players may break
 * only their own, and anyone else gets a chat notice while removal is refused.
 * convertCoordinatesToString and getStringAsArrayOfCoordinates are the two directions of the one
 * stored format.
 */
package veltavel.blocks;

import java.util.ArrayList;

import veltavel.EduAccessHelperServer;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

import unnamed.add;
import unnamed.ahb;
import unnamed.awt;
import unnamed.de;
import unnamed.gh;
import unnamed.mw;
import unnamed.sv;
import unnamed.yz;

public class EduBlockHome extends EduBlock
{
 
    public EduBlockHome()
    {
        super(awt.c);
    }
    
	public void a(ahb world, int x, int y, int z, sv entity, add itemStack) {
    	
    	//only players may place home block
    	if(!(entity instanceof mw)) {
    		return;
    	}
    	 
    	mw player = (mw) entity;
    	int dimension = entity.ap;
    	
    	// Must run before setAliasHomeLocationToFile: it reads the name's stored entry, so after
    	// the write it would act on the new coordinates instead of the old ones.
    	removeUserOldHomeLocation(world, player.getName(), player.getName(), x, y, z, dimension);
    	
    	// set the new location in file
    	setAliasHomeLocationToFile(x, y, z, dimension, player.getName());
    	// removeUserOldHomeLocation may already have sent NO_HOME; this call then sends the new
    	// location.
    	refreshHomeBlockLocationForPlayer(player);
    	
    	// Placing at 10, 64, -3 in dimension 0 appends "10.64.-3.0" to the message.
    	EduAccessHelperServer.sendChatMessageToPlayer(player, de.a().a("MinecraftEdu.EduBlockHome.homeSetTo") + " " + convertCoordinatesToString(x, y, z, dimension));
	}
    
    @Override
	public boolean removedByPlayer(ahb par1World, yz player, int x, int y, int z)
    {   
    	//do not disturb client world with possible server markers
    	if(par1World.E) {
    		// When par1World.E is set, the home file is left untouched and removal defers to
    		// super.
    		return super.removedByPlayer(par1World, player, x, y, z);
    	}
    	
    	String thisPlayerOwnedHomeCoordinates = Datahandler.iniGet(EduServerSettings.getS().pathHomeLocations, player.getName());
    	if(thisPlayerOwnedHomeCoordinates == null) {
    		// Null becomes "" so the equals check below works for players with no stored home.
    		thisPlayerOwnedHomeCoordinates = "";
    	}
    	
        //when op destroys home block, then it is removed from its owner
        if(EduAccessHelperServer.isPlayerOp(player.getName())) {
        	
        	// Each line is "name=coords"; the first whose value matches this block gives the
        	// owner, for example "alice=10.64.-3.0" for a block at 10, 64, -3 broken from
        	// dimension 0. The remover's dimension is used.
        	ArrayList<String> homeLocations = (ArrayList) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathHomeLocations);
        	String actualHomeBlockOwner = "";
        	for(String homeLine : homeLocations) {
        		try {
	        		String[] lineSplit = homeLine.split("=");
	        		if(lineSplit[1].equals(convertCoordinatesToString(x, y, z, player.ap))) {
	        			actualHomeBlockOwner = lineSplit[0];
	        			break;
	        		}
        		} catch(Exception ex) {
        			// A line without "=" throws here, is printed and skipped, and the scan goes
        			// on; if nothing matches the owner stays "".
        			ex.printStackTrace();
        		}
        	}
    		
    		// Passing the op's name as whoRemoved makes an online owner other than the op get the
    		// "removed by" message.
    		removeUserOldHomeLocation(par1World, actualHomeBlockOwner, player.getName(), x, y, z, player.ap);
        	return super.removedByPlayer(par1World, player, x, y, z);
        	
        } else {
        	//as students themselves remove their own home only
        	if(thisPlayerOwnedHomeCoordinates.equals(x + "." + y + "." + z + "." + player.ap)) {
        		removeUserOldHomeLocation(par1World, player.getName(), player.getName(), x, y, z, player.ap);
        		return super.removedByPlayer(par1World, player, x, y, z);
        	} else {
        		EduAccessHelperServer.sendChatMessageToPlayer(player, de.a().a("MinecraftEdu.EduBlockHome.notYourHome"));
        		//re-create home block for players
        		((mw)player).a.a(new gh(x, y, z, ((mw)player).b.getWorldManager(player.ap)));
        		// Returning false refuses the removal, after the gh packet is sent to this player.
        		return false;
        	}
        }
    } 

    // writes a new location to home file
    private static void setAliasHomeLocationToFile(int x, int y, int z, int dimension, String alias) {
    	Datahandler.iniSet(EduServerSettings.getS().pathHomeLocations, alias, convertCoordinatesToString(x, y, z, dimension));
    }

    // deletes the previous home location stored for the same name
    private static boolean removeUserOldHomeLocation(ahb world, String alias, String whoRemoved,
    		int newX, int newY, int newZ, int newDimension) {
    	
		// No stored entry means there is nothing to remove, so the result is false.
		String oldHomeLocation = Datahandler.iniGet(EduServerSettings.getS().pathHomeLocations, alias);
		if(oldHomeLocation == null) {
			return false;
		}
		//remove old home block from this world
		try {
			// A malformed stored value throws here and ends in the catch, which returns false with
			// nothing removed.
			int[] oldCoords = getStringAsArrayOfCoordinates(oldHomeLocation);
    		// The old block is cleared only if it lies in this world's dimension and is still a home
    		// block, so any other block now at those coordinates stays.
    		if(oldCoords[3] == newDimension && EduBlocks.areBlocksEqualByName(world.a(oldCoords[0], oldCoords[1], oldCoords[2]), EduBlocks.blockHome)) {
				world.f(oldCoords[0], oldCoords[1], oldCoords[2]); //remove old home block
    		}
			// The line is rebuilt from the parsed numbers to match the stored format exactly, and
			// is removed even when the block was not cleared.
			Datahandler.removeLineFromFile(EduServerSettings.getS().pathHomeLocations, alias + "=" + convertCoordinatesToString(oldCoords[0], oldCoords[1], oldCoords[2], oldCoords[3]));
    		
    		mw playerEntity = EduAccessHelperServer.getPlayerForUsername(alias);
    		// The entry is already gone, so an online owner is sent NO_HOME; refresh handles a
    		// null player itself.
    		EduBlockHome.refreshHomeBlockLocationForPlayer(playerEntity);
    		if(playerEntity != null) {
    			if(alias.equals(whoRemoved)) {
    				EduAccessHelperServer.sendChatMessageToPlayer(playerEntity, de.a().a("MinecraftEdu.EduBlockHome.removingHomeLocation"));
    			} else {
    				EduAccessHelperServer.sendChatMessageToPlayer(playerEntity, de.a().a("MinecraftEdu.EduBlockHome.yourHomeWasRemovedBy") + " " + whoRemoved);
    			}
    		}
    	} catch(Exception ex) {
    		ex.printStackTrace();
    		return false;
    	}
		return true;
    }
    
    // refreshes the home block location for the client
    public static void refreshHomeBlockLocationForPlayer(mw player) {
    	
    	//no player to send the location to
    	if(player == null) {
    		return;
    	}
    	
    	// Example: stored "10.64.-3.0" is sent as "clienthomeblocklocation 10 64 -3 0"; a missing
    	// or empty entry sends NO_HOME instead.
    	String homeBlockLocation = Datahandler.iniGet(EduServerSettings.getS().pathHomeLocations, player.getName());
    	if(homeBlockLocation == null || homeBlockLocation.isEmpty()) {
    		player.sendEduServerMessage("clienthomeblocklocation NO_HOME");
    		return;
    	}
		
		try {
        	int[] homeCoords = getStringAsArrayOfCoordinates(homeBlockLocation);
        	player.sendEduServerMessage("clienthomeblocklocation " + homeCoords[0] + " " + homeCoords[1] + " " + homeCoords[2] + " " + homeCoords[3]);
        } catch(Exception ex) {
        	// A malformed stored value sends nothing at all to the client.
        	ex.printStackTrace();
        }
        
    }
    
	public static String convertCoordinatesToString(int x, int y, int z, int dimension) {
		return x + "." + y + "." + z + "." + dimension;
	}
	
	/**
	 * Splits on a literal dot, so minus signs survive, e.g. "10.64.-3.0" gives {10, 64, -3, 0}.
	 * Fewer than four parts or a non-integer part throws; parts after the fourth are ignored.
	 */
	public static int[] getStringAsArrayOfCoordinates(String coordinates) throws Exception {
		int[] returnCoords = new int[4];
		String[] coords = coordinates.split("\\.");
		returnCoords[0] = Integer.parseInt(coords[0]);
		returnCoords[1] = Integer.parseInt(coords[1]);
		returnCoords[2] = Integer.parseInt(coords[2]);
		returnCoords[3] = Integer.parseInt(coords[3]);
		return returnCoords;
	}
	
}
