package veltavel.server;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduServerStatesMessage;
import veltavel.server.gui.servergui.EduServerGui;

import net.minecraft.server.MinecraftServer;

import unnamed.ac;
import unnamed.ad;
import unnamed.agp;
import unnamed.de;
import unnamed.lt;
import unnamed.mw;
import unnamed.y;

/**
 * Base for EDU commands. command and commandSender hold only the latest call, and every helper
 * reads them, so they are valid only while b() runs.
 */
public abstract class EduCommandBase extends y {

	protected String[] command;
	protected ac commandSender;
	
	 public int a() {
		 return 2;
	 }
	
	@Override
    public void b(ac commandSender, String[] command) {
		// These must be set before dispatch; getArgStr, getCallerEntity and getMcServer read them.
		this.command = command;
		this.commandSender = commandSender;
		String target = "@p";
		String value = "";
		try {
			// Command blocks: the last token starting with "@" becomes the selector (default
			// "@p"), and the last true/false token becomes the value. Example: "togglemute @a
			// false" gives target "@a", value "false".
			if (commandSender instanceof agp) {
				//command blocks: look for a target selector (@p) and an optional true or false parameter
				for (int i = 0; i < command.length; i++) {
					if (command[i].startsWith("@")) target = command[i]; 
					if (command[i].equals("true")) value = "true";
					if (command[i].equals("false")) value = "false";
				}
				mw[] players = ad.c(commandSender, target);
				// No true/false token means the toggle overload, which flips each player's flag.
				if (value.isEmpty()) for (mw player: players) handleEduCommand(player);
				else                 for (mw player: players) handleEduCommand(player, Boolean.parseBoolean(value));
			} 
			else handleEduCommand();
		}
		catch (EduExceptionParameterOutOfRange e) {
			sendMsgToCaller("\u00A7c" + e.getMessage());
		}
		catch (NumberFormatException e) {
			sendMsgToCaller("\u00A7c" + e.getMessage());
		}
		catch (Exception e) {
			sendMsgToCaller("\u00A7cUnknown error occurred while processing command: " + e.getMessage());
		}
		finally {
			// Runs after success or failure alike. Every player gets a fresh server-states
			// message, and the server GUI timer restarts if the GUI exists.
			EduNetworkUtils.sendToAllPlayers(new EduServerStatesMessage(true));
			//refresh gui when open
			if (EduServerGui.getServerGUI != null) {
				EduServerGui.getServerGUI.startTimer();
			}
		}		
	}
	    
    public boolean serverCalledCommand() {
    	return commandSender instanceof MinecraftServer;
    }
    
  
    public abstract void handleEduCommand() throws EduExceptionParameterOutOfRange;
    
    public abstract void handleEduCommand( mw player ) throws EduExceptionParameterOutOfRange;
    
    public abstract void handleEduCommand( mw player, boolean value ) throws EduExceptionParameterOutOfRange;
    
    

    	
	public String c(ac par1ICommandSender){
        return "educommands." + this.c() + ".usage";
    }
    
    protected void sendMsgToCaller( String message ) {
    	// Console when the server itself ran the command, chat when a player ran it (a command block has no one to tell).
    	if (serverCalledCommand()) getMcServer().e(message);
    	else if (getCallerEntity() != null) EduAccessHelperServer.sendChatMessageToPlayer(getCallerEntity(), message);
    }
    
    protected void sendChatMessageToAllPlayers( String message ) {
    	getMcServer().ah().sendChatMessageToAllPlayers(message);
    }
    
    protected void sendNoticeToOps(String senderName, String message) {
    	String fullMessage = senderName + message;
    	getMcServer().ah().sendChatMessageToAllOps("\u00A77"+ fullMessage + "");
    }
    
    protected boolean isOp( String playername ) {
    	if (EduAccessHelperServer.isPlayerOp(playername))	return true;
    	return false;
    }
    
    //returns the user that called this command... casts the sender.
    protected mw getCallerEntity() {
		return  b(commandSender);	 
    }
    
    protected MinecraftServer getMcServer() {
    	// Command blocks reach the server through the static instance. Players reach it through
    	// their entity.
    	if (commandSender instanceof agp) return MinecraftServer.I();
    	if (commandSender instanceof MinecraftServer) return (MinecraftServer) commandSender;
    	return b(commandSender).b;
    }
    
    
    //these return def if the value can not be read.
    protected String getArgStrDef(int index, String defaultString) {
    	// Any failure, including a missing index, returns defaultString.
    	String ret;
    	try {
    		ret = getArgStr(index);
    	}
    	catch (Exception e) {
    		return defaultString;
    	}
    	return ret;
    }
    /**
     * A missing index and non-numeric text both give defaultValue. For example, "abc" at index 1
     * returns the default.
     */
    protected int getArgIntDef(int index, int defaultValue) {
    	int ret;
    	try {
    		ret = getArgInt(index);
    	}
    	catch (Exception e) {
    		return defaultValue;
    	}
    	return ret;
    }
    
    //returns args[x]
    protected String getArgStr(int index) throws EduExceptionParameterOutOfRange {
		//always start with 0
		if (command.length <= index) throw new EduExceptionParameterOutOfRange(c(), command, index + 1);
    	return command[index];
    }
    
    //this checks if the index is valid and also if the value passed can be converted to an INT
    //if one of that checks fails, this method throws an error!
     protected int getArgInt(int index) throws EduExceptionParameterOutOfRange, NumberFormatException {
		//always start with 0
		if (command.length <= index) {
			// index + 1 makes the reported position 1-based: a missing index 0 shows as parameter
			// #1.
			throw new EduExceptionParameterOutOfRange(c(), command, index + 1);
		}
   	    int returnValue = 0;
    	try {
    		returnValue = Integer.parseInt(command[index]);
		} 
		catch (NumberFormatException e) {
			EduServerFunctions.printDebug();
			// Rethrown with the offending text; b() shows this message to the caller.
			throw new NumberFormatException("Error: Could not convert this to integer: " + command[index]);
		}
        return returnValue;
    }
     
     /**
      * One entry per alias. Each is whatever getPlayerForUsername returns, which EduCmdUser treats
      * as possibly null.
      */
     public List<mw> getPlayerEntities() {
    	 //work with the already existing string array and add the usernames:
    	 String[] playerlist = getMcServer().ah().eduGetPlayerAliasList();
    	 List<mw> entityList = new ArrayList<mw>();
    	 for (int i = 0; i < playerlist.length; i++) {
    		 entityList.add(EduAccessHelperServer.getPlayerForUsername(playerlist[i]));
    	 }
    	 return entityList;
     }
    
     //just passes the command on to the server
     protected void addServerCommand(String command) {
    	 // Failures are only printed to the console, never sent to the caller.
    	 try {
    		((lt)getMcServer()).a(command, commandSender);  
    	} catch (Exception e) {
			System.out.println("could not send command for server to be handled: "+e);
			e.printStackTrace();
		}
     }
     
     //true if at least one player is online
     protected boolean areTherePlayersInServer() {
    	// Counts aliases, including any that fail to resolve to an entity.
    	if (getPlayerEntities().size() > 0) return true;
    	return false;
     }
     
     protected String tr (String StringToBetranslated) {
    	 return de.a().a(StringToBetranslated);
     }
}
