/*
 * Manages teleport station blocks whose state lives in flat key=value files keyed by the block's
 * "x.y.z" coordinates. These are a general list mapping each station to "Station.dimension", a
 * station-name list, an allowed-targets list whose values join "x.y.z[.dim]" targets with "||",
 * and a settings file with "_access" and "_distance" entries. Placing a block creates its entries,
 * stores its orientation and opens the GUI with options; breaking it removes its entries and
 * strips it from every other station's target list. Activation packs all these files into one
 * EduRandomServerMessage. teleportPlayerToDirection moves a player out in front of a station using
 * that station's orientation, distance and dimension.
 */
package veltavel.blocks;

import java.io.File;
import java.util.List;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduRandomServerMessage;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerSettings;

import net.minecraft.server.MinecraftServer;

import unnamed.add;
import unnamed.ahb;
import unnamed.aji;
import unnamed.akw;
import unnamed.aor;
import unnamed.awt;
import unnamed.de;
import unnamed.mw;
import unnamed.qh;
import unnamed.sv;
import unnamed.yz;

public class EduBlockTeleport extends EduBlock implements akw {

    /**
     * Localization lookup used for the messages printed when a file can't be created.
     */
    de tr = de.a();
    MinecraftServer mc;
    /**
     * Instance state read by the activation handler; placement sets it true only around its own
     * activation call, so any other activation sees false.
     */
    private boolean openOptions = false;
    private String currentDimension = "";
    /**
     * location and currentDimension are overwritten by every createTeleport call and are shared by
     * all placements through this block instance.
     */
    private String location = "";

	public EduBlockTeleport() {
		super(awt.c);
	}
	
	/**
	 * Makes sure the general, station and allowed-targets files exist, where a failed creation is
	 * only logged. It then writes the localized Station word, a dot and the placer's
	 * entityplayer.ap under "x.y.z" in the general file, plus an empty target list in the allowed
	 * file. The cast to mw relies on the caller having checked the type.
	 */
	private void createTeleport(ahb world, int x, int y, int z, sv entityliving){
		if(world.E)return;
	//If locations file doesn't exist, let's create it first:
        location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z);
        File fileGeneral = new File(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile);
        if(!fileGeneral.exists()){
          try{
              fileGeneral.createNewFile();
          }catch(Exception e){
              System.out.println(tr.a("EduBlockTeleport.LocationsFileCreationFailed"));
          }
        }
        
        File file = new File(EduServerSettings.getS().pathMapTeleportLocationsFile);
        if(!file.exists()){
          try{
              file.createNewFile();
          }catch(Exception e){
              System.out.println(tr.a("EduBlockTeleport.LocationsFileCreationFailed"));
          }
        }
        
        File file1 = new File(EduServerSettings.getS().pathMapAllowedTeleports);
        if(!file1.exists()){
          try{
              file1.createNewFile();
          }catch(Exception e){
              System.out.println(tr.a("EduBlockTeleport.LocationsFileCreationFailed"));
          }
        }
        
    	mw entityplayer = ((mw)entityliving);
        currentDimension = Integer.toString(entityplayer.ap);
        Datahandler.iniSet(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile, location, de.a().a("EduBlockTeleport.Station")+"."+currentDimension);
        Datahandler.iniSet(EduServerSettings.getS().pathMapAllowedTeleports, location, "");
	}
	
    @Override
    public void a(ahb world, int x, int y, int z, sv entityliving, add itemstack)
    {
    	// Entities that are not mw get no files, orientation or GUI.
    	if(!(entityliving instanceof mw)) return;
    	
    	createTeleport(world, x, y, z, entityliving);
        
    	//Block orientation
        int orientation = determineOrientation(world, x, y, z, ((yz) (entityliving)));
        // Stores the computed value 2, 3, 4 or 5 at the block with flag 2; the switch in
        // teleportPlayerToDirection handles these values.
        world.a(x, y, z, orientation, 2);
        
        //Open Teleport creation GUI
        openOptions = true;
        // Calls this block's own activation handler directly so the GUI opens right after placing;
        // resetting the flag afterwards makes later right-clicks open without options.
        this.a(world, x, y, z, (yz)entityliving, 0, 0.0F, 0.0F, 0.0F);
        openOptions = false;        
    }
    
    //Maps the player's yaw to a block facing value
    private static int determineOrientation(ahb world, int i, int j, int k,
                                            yz entityplayer)
    {
        // The argument is entityplayer.y scaled to quarter turns plus 0.5, e.g. y = 90 gives 1.5
        // before qh.c, and "& 3" keeps l in 0..3; the four values map to 2, 5, 3 and 4.
        int l = qh.c((double)((entityplayer.y * 4F) / 360F) + 0.5D) & 3;
        if(l == 0)
        {
            return 2;
        }
        if(l == 1)
        {
            return 5;
        }
        if(l == 2)
        {
            return 3;
        }
        return l != 3 ? 0 : 4;
    }
    
    @Override
    public void a(ahb par1World, int par2, int par3, int par4, aji par5, int par6)
    {
        // The parent handler runs first in every case; file cleanup happens only when par1World.E
        // is false.
        super.a(par1World, par2, par3, par4, par5, par6);
        if(par1World.E)return;
        removeTeleportFromFile(Integer.toString(par2)+"."+Integer.toString(par3)+"."+Integer.toString(par4));
    }
    
    public static void removeTeleportFromFile(String location){        
        //Remove teleport from allowed teleports
        Integer removableIndex = null;
        List<String> allowedTeleports = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapAllowedTeleports);
        for(int o = 0; o<allowedTeleports.size(); o++){
        	String currentLine = allowedTeleports.get(o);
            // The station's own line is finally removed by the removeLineFromFileThatStartsWith
            // call on the allowed file after this list has been written back.
            if(currentLine.startsWith(location+"=")){
            	removableIndex = 0;
            }else{
            	// Each other line is rewritten as name=filtered targets; if parsing throws, the
            	// line stays as it was.
            	try{ allowedTeleports.set(o, parseAllowedTeleportsForLine(currentLine.split("=")[0], currentLine, location, true)); }catch(Exception e){}
            }
        }
        if(removableIndex!=null) allowedTeleports.remove(removableIndex);
        // Writing the list back must come before the removeLineFromFileThatStartsWith calls below,
        // which edit the same allowed file and would otherwise be overwritten by this list.
        Datahandler.writeLinesFromListToFile(EduServerSettings.getS().pathMapAllowedTeleports, allowedTeleports);
        
        //...and teleport from teleport locations
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapTeleportLocationsFile, location+"=");
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile, location+"=");
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapAllowedTeleports, location+"=");
        
        //...and teleport access and distance from teleport settings
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathTeleportSettings, location+"_access=");
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathTeleportSettings, location+"_distance=");
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathTeleportSettings, location+"=");
    }
    
    /**
     * Acts only when the station at coordinates has exactly one allowed target, parsed from
     * "x.y.z[.dim]". The player goes through teleportPlayerToDirection, which uses the target
     * station's own distance, orientation and dimension from the files. True is returned even if
     * that method stops early. A null or blank value, several targets or a non-numeric part give
     * false.
     */
    public static boolean teleportPlayerIfOneAllowedLocation(mw playerEntity, String coordinates, MinecraftServer mcServer){
		String teleport = Datahandler.iniGet(EduServerSettings.getS().pathMapAllowedTeleports, coordinates);
		
    	if(teleport!=null&&!teleport.trim().equals("")){
		    try{
    			String[] allowedTeleports = teleport.split("\\|\\|");
    			if(allowedTeleports.length!=1)return false;
    			
			    String[] teleportSplit = allowedTeleports[0].split("\\.");
			    int x = Integer.parseInt(teleportSplit[0]);
	            int y = Integer.parseInt(teleportSplit[1]);
	            int z = Integer.parseInt(teleportSplit[2]);
	            int dimension = 0;
	            try {
	            	dimension = Integer.parseInt(teleportSplit[3]);
	            } catch (Exception e) {
	            	dimension = 0;
	            }
	            
                teleportPlayerToDirection(playerEntity, x, y, z);
                return true;
		    }catch(Exception e){
	            System.out.println("e: "+e);
	            e.printStackTrace();
	            return false;
		    }
		}else{
			return false;
		}
    }
    
    /**
     * Rewrites the station's allowed value without the removable target; a missing or empty entry
     * is left untouched.
     */
    public static void removeVisibilityFromTeleport(String currentTeleportName, String removableTeleport){
    	String teleportData = Datahandler.iniGet(EduServerSettings.getS().pathMapAllowedTeleports, currentTeleportName);
    	if(teleportData==null||teleportData.equals(""))return;
    	
    	Datahandler.iniSet(EduServerSettings.getS().pathMapAllowedTeleports, currentTeleportName, parseAllowedTeleportsForLine(currentTeleportName, currentTeleportName+"="+teleportData, removableTeleport, false));
    }
    
    public static void addVisibilityToTeleport(String currentTeleportName, String newTeleport){
    	String teleportData = Datahandler.iniGet(EduServerSettings.getS().pathMapAllowedTeleports, currentTeleportName);
    	
    	if(teleportData==null||teleportData.equals(""))teleportData = "";
    	if(("||"+teleportData+"||").contains("||"+newTeleport+"||"))return;
    	
    	String teleportSplit = "||";
    	if(teleportData.equals("")) teleportSplit = "";
    	Datahandler.iniSet(EduServerSettings.getS().pathMapAllowedTeleports, currentTeleportName, parseAllowedTeleportsForLine(currentTeleportName, currentTeleportName+"="+teleportData, "", false) + teleportSplit + newTeleport);
    }
    
    private static String parseAllowedTeleportsForLine(String currentTeleportName, String teleportLine, String removableTeleport, boolean returnOrigCoords){
    	String returnString = "";
    	// String.replace removes every occurrence of "name=", not only the leading one.
    	teleportLine = teleportLine.replace(currentTeleportName+"=", "");
    	boolean checkForRemoval = false;
    	if(!removableTeleport.equals(""))checkForRemoval = true;
    	
    	try{
	    	boolean isFirst = true;
	    	for(String teleportLoc : teleportLine.split("\\|\\|")){
	    		if(teleportLoc==null || teleportLoc.trim().equals("") || (checkForRemoval && (teleportLoc.equals(removableTeleport) || teleportLoc.startsWith(removableTeleport+"."))))continue;
	    		else{
	    			try{ if(teleportLoc.split("\\.").length<3)continue; }catch(Exception e){continue;}
	    			if(isFirst)returnString = returnString + teleportLoc;
	    			else returnString = returnString+"||"+teleportLoc;
	    		}
	    		// isFirst only turns false after an entry is actually appended, because every
	    		// skipped entry leaves through continue.
	    		isFirst = false;
	    	}
    	}catch(Exception e){ return ""; }
    	
    	if(returnOrigCoords)return currentTeleportName+"="+returnString;
    	if(returnString.startsWith("="))returnString = returnString.substring(1);
    	return returnString;
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean a(ahb par1World, int par2, int par3, int par4, yz par5EntityPlayer, int par6, float par7, float par8, float par9)
    {
        if(par1World.E)
        {
            return true;
        }
        
        if(par5EntityPlayer instanceof mw){
            int x = par2;
            int y = par3;
            int z = par4;
            // Passes the instance flag, which is true only during the call made from placement.
            openTeleportGui(par5EntityPlayer, openOptions, x, y, z);
        }
        return true;
    }
    
    /**
     * Builds the whole GUI payload from the files. Valid general entries are compared with the
     * station-name file, and each general key missing there is added with the localized Station
     * word and the opening player's dimension. The name file is then re-read for the message, and
     * valid allowed-target lines are joined with "<>". The station's access flag is added to the
     * message as well.
     */
    public static void openTeleportGui(yz entityplayer, boolean openOptions, int x, int y, int z){
        String location = Integer.toString(x) + "." + Integer.toString(y) + "." + Integer.toString(z);
            
            // Search for teleportable areas
            List teleportLocationsGeneral = Datahandler
                    .readLinesFromFileToList(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile);
            // Simple and crude way to remove corrupted teleports from GUI
            String rows = "";
            
            for (int u = 0; u < teleportLocationsGeneral.size(); u++) {
                // Lines are kept when teleport_CheckIfInvalidTeleportLine returns false; joining
                // with "||" and splitting again gives one entry per kept line.
                if (!EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationsGeneral.get(u).toString(), true)) {
                    rows = rows + teleportLocationsGeneral.get(u) + "||";
                }
            }
            String[] general = rows.split("\\|\\|");
            // Holds up to 1000 keys; more kept lines than that would throw
            // ArrayIndexOutOfBoundsException. Unused slots stay null, which ends the comparison
            // loop below.
            String[] generalCoordinates = new String[1000];
            for (int u = 0; u < general.length; u++) {
                String temp[] = general[u].split("\\=");
                // Only the part before "=" is kept, e.g. "1.2.3=Station.0" gives "1.2.3".
                generalCoordinates[u] = temp[0];
            }            
            List teleportLocationslocal = Datahandler
                    .readLinesFromFileToList(EduServerSettings.getS().pathMapTeleportLocationsFile);
            rows = "";
            
            for (int u = 0; u < teleportLocationslocal.size(); u++) {
                if (!EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationslocal.get(u).toString(), true)) {
                    rows = rows + teleportLocationslocal.get(u) + "||";
                }
            }
            String[] local = rows.split("\\|\\|");
            String[] localCoordinates = new String[1000];
            for (int u = 0; u < local.length; u++) {
                String temp[] = local[u].split("\\=");
                localCoordinates[u] = temp[0];
            }                  
            for (int x2 = 0; x2 < generalCoordinates.length
                    && generalCoordinates[x2] != null; x2++) {
                boolean found = false;
                // The inner loop also visits the null slots of localCoordinates; equals(null) is
                // false, so they never match.
                for (int y2 = 0; y2 < localCoordinates.length; y2++) {
                    if (generalCoordinates[x2].equals(localCoordinates[y2])) {
                        found = true;
                    }
                }
                if (!found) {
                    int currentDimension = entityplayer.ap;
                    // The dimension written is the opening player's, not the one stored in the
                    // general file.
                    Datahandler.iniSet(EduServerSettings.getS().pathMapTeleportLocationsFile,generalCoordinates[x2], de.a().a("EduBlockTeleport.Station")+"." + currentDimension);
                }
            }
            
         // Simple and crude way to remove corrupted teleports from GUI
            String finalrows = "";
            // Re-read after the additions so the message includes the names just written.
            teleportLocationslocal = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapTeleportLocationsFile);  
            for (int u = 0; u < teleportLocationslocal.size(); u++) {
                if (!EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationslocal.get(u).toString(), true)) {
                	finalrows = finalrows + teleportLocationslocal.get(u) + "||";
                }
            }
            
            // Get all allowed teleport lines
            List allowedList = Datahandler
                    .readLinesFromFileToList(EduServerSettings.getS().pathMapAllowedTeleports);
            String allowedString = "";
            for (int u = 0; u < allowedList.size(); u++) {
                // Allowed lines are checked with false as the second argument, unlike location
                // lines, and joined with "<>", a separator distinct from the "||" inside each
                // value.
                if (!EduServerFunctions.teleport_CheckIfInvalidTeleportLine(allowedList.get(u).toString(), false)) {
                    allowedString = allowedString + allowedList.get(u) + "<>";
                }
            }
            
            //Send the full content of teleport locations to client to be displayed in GUI
            EduRandomServerMessage message = new EduRandomServerMessage();
            message.allTeleportLocations = finalrows;
            message.currentLocationCoordinates = location;
            // Null when the station has no entry in the name file.
            message.currentLocationName = Datahandler.iniGet(EduServerSettings.getS().pathMapTeleportLocationsFile, location);
            message.allowedTeleportLocations = allowedString;
            message.isEduTeleportLocations = true;
            message.openOptions = openOptions;

            message.canStudentUse = getStudentCanUse(x, y, z);
            openOptions = false;
            
            EduNetworkUtils.sendToPlayer(message, ((mw)entityplayer));
    }

    public aor getBlockEntity() {
        return null;
    }
    /**
     * Sends one space-separated command, e.g. "clientOpenTeleportGuiSettings 1.2.3 4 3 false" for
     * location, the value e(x, y, z) returns at the block, distance and access flag.
     */
    public static void openTeleportSettingsGui(mw entity, int x, int y, int z) {
        String location = x + "." + y + "." + z;
        int direction = entity.o.e(x, y, z);
        int distance = getTeleportDistance(x, y, z);
        boolean studentCanUse = getStudentCanUse(x, y, z);
        entity.sendEduServerMessage("clientOpenTeleportGuiSettings " + location + " " + direction + " " + distance + " " + studentCanUse);
    }
    /**
     * Toggles the _access flag rather than setting it: a stored "true" in any case becomes
     * "false", and "false", other text, empty or a missing key become "true".
     */
    public static void setStudentCanUse(int x, int y, int z) {
        String coords = x + "." + y + "." + z + "_access";
        String retval = Datahandler.iniGet(EduServerSettings.getS().pathTeleportSettings, coords);
        boolean state = false;
        if(retval == null || retval.equalsIgnoreCase("")) retval = "false";
        if(retval.equalsIgnoreCase("true")) {
            state = true;
        } else {
            state = false;
        }
        Datahandler.iniSet(EduServerSettings.getS().pathTeleportSettings, coords, state ? "false" : "true");
    }
    /**
     * True only for a stored value equal to "true" ignoring case; missing, empty or other text
     * reads as false.
     */
    public static boolean getStudentCanUse(int x, int y, int z) {
        String studentCanUse = x + "." + y + "." + z + "_access";
        String canUse = Datahandler.iniGet(EduServerSettings.getS().pathTeleportSettings, studentCanUse);
        boolean retval = false;
        if(canUse == null || canUse.equals("")) canUse = "false";
        if(canUse.equalsIgnoreCase("true")) {
            retval = true;
        }
        return retval;
    }
    /**
     * Forces the _distance setting into 1..5. A missing or empty value defaults to 3, and
     * unparseable text becomes 0 and then 1. Values above 5 become 4, so "7" gives 4 while "5"
     * stays 5, and zero or negatives become 1.
     */
    public static int getTeleportDistance(int x, int y, int z) {
        String coordinates = x + "." + y + "." + z + "_distance";
        String distance = Datahandler.iniGet(EduServerSettings.getS().pathTeleportSettings, coordinates);
        int numberDistance = 1;
        if(distance == null || distance.equals("")) distance = "3";
        try {
            numberDistance = Integer.parseInt(distance);
        } catch(Exception e) {
            numberDistance = 0;
        }
        if(numberDistance > 5) numberDistance = 4;
        if(numberDistance <= 0) numberDistance = 1;
        return numberDistance;
    }

    /**
     * Stores the value unchecked; the limits apply only when getTeleportDistance reads it back.
     */
    public static void setTeleportDistance(int x, int y, int z, int distance) {
        String coordinates = x + "." + y + "." + z + "_distance";
        Datahandler.iniSet(EduServerSettings.getS().pathTeleportSettings, coordinates, distance + "");
    }
    public static void setTeleportDirection(mw entity, int x, int y, int z, int direction) {
        // Uses the same a(x, y, z, value, 2) call that placement uses for the orientation;
        // getTeleportDirection reads the block with e(x, y, z), as teleportPlayerToDirection does.
        entity.o.a(x, y, z, direction, 2);
    }
    public static int getTeleportDirection(mw entity, int x, int y, int z) {
        int teleportDirection = entity.o.e(x, y, z);
        return teleportDirection;
    }
    /**
     * Moves the player two blocks above the station, on the side chosen by its orientation value
     * and at its configured distance from the block centre. The dimension comes from the general
     * file. When other dimensions are disabled, any dimension but 0 is refused with a chat
     * message, including the 100 that getDimensionFromFile returns on failure. playerEntity.y and
     * playerEntity.z pass through unchanged.
     */
    public static void teleportPlayerToDirection(mw playerEntity, int x, int y, int z) {
        int distance = getTeleportDistance(x, y, z);
        if(distance == 0) return;
        int dimension = getDimensionFromFile(x, y, z);
        if(!EduServerSettings.getS().settingsWorldHandler.getGameAllowOtherDimensions() && dimension != 0){
        	EduAccessHelperServer.sendChatMessageToPlayer(playerEntity, de.a().a("EduBlockTeleport.AllowNetherAndEnd"));
            return;
        }       
        int orientation = playerEntity.o.e(x, y, z);
        
        // Offsets count from the block centre at +0.5: with x = 10, z = 20 and distance 3,
        // orientation 3 gives z 23.5, 2 gives z 17.5, 4 gives x 7.5, and 0 or 5 give x 13.5.
        double distance1 = distance +0.5;
        double distance2 = distance -0.5;
        switch(orientation) {
        case 0:
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x+distance1, (double)y+2,          (double)z+0.5, playerEntity.y, playerEntity.z);
            break;
        case 1:
        	// Orientation 1 uses a fixed offset and ignores the distance setting; values outside
        	// 0..5 move nobody.
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x-1.5, (double)y+2,          (double)z+1.5, playerEntity.y, playerEntity.z);
            break;
        case 2:
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x+0.5, (double)y+2,          (double)z-distance2, playerEntity.y, playerEntity.z);
            break;
        case 3:
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x+0.5, (double)y+2,          (double)z+distance1, playerEntity.y, playerEntity.z);
            break;
        case 4:
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x-distance2, (double)y+2,          (double)z+0.5, playerEntity.y, playerEntity.z);
            break;
        case 5:
        	EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(playerEntity, dimension, (double)x+distance1,          (double)y+2, (double)z+0.5, playerEntity.y, playerEntity.z);
            break;
        default:
            break;
        }
    }
    
    /**
     * Parses the dimension from the general-file value "Station.dimension", e.g. "Station.-1"
     * gives -1; a missing key or bad number prints the stack trace and leaves 100.
     */
    public static int getDimensionFromFile(int x, int y, int z) {
        int dimension = 100;
        try{
        String coordinates = x + "." + y + "." + z;
        String temp = Datahandler.iniGet(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile, coordinates);
        //Stored value has the form name.dimension
        String[] nameAndDimension = temp.split("\\.");
        dimension = Integer.parseInt(nameAndDimension[1]);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return dimension;
    }

    @Override
    public aor a(ahb var1, int var2) {
        return null;
    }

    public static boolean createTeleportSettingsFile() {
        // Returns whatever Datahandler.createFile reports for the teleport settings path.
        return Datahandler.createFile(EduServerSettings.getS().pathTeleportSettings);
    }
}
