package veltavel.server;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JOptionPane;

import veltavel.EduAccessHelperServer;
import veltavel.RuntimeSettings;
import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;
import veltavel.blocks.EduBlocks;
import veltavel.common.EduCommandEnums;
import veltavel.common.EduEnums;
import veltavel.global.Version;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.Debug;
import veltavel.global.tools.MessageBox;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.ForgeVersion;

import org.apache.commons.io.output.TeeOutputStream;

import unnamed.add;
import unnamed.ahk;
import unnamed.aji;
import unnamed.ajn;
import unnamed.de;
import unnamed.ft;
import unnamed.gb;
import unnamed.gh;
import unnamed.gv;
import unnamed.hq;
import unnamed.ii;
import unnamed.lt;
import unnamed.mt;
import unnamed.mw;
import unnamed.oi;
import unnamed.yz;

/**
 * WARN: Server side functions (will throw exceptions on client!)
 * 
 */
public class EduServerFunctions {
  
  /**
   * Special method that will set player to creative mode (if in creative when teacher is joining)
   * Prevent situation when teacher joins and is switched to classroom mode -> but he has access to infinite blocks because he was in play mode
   */
  public static void setCorrectPersonalCreativeForTeachers () {
    // The cast needs the returned list to be an ArrayList. An empty list returns before any
    // command is issued.
    ArrayList<mw> playerList = (ArrayList<mw>) EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerEntityList();
    if (playerList.size() < 1)
      return;
    lt cm = null;
    
    for (mw player : playerList) {
      if (EduAccessHelperServer.isPlayerOp(player.getName())) {
        if (player.playerabilities.personalCreativeEnabled) {
          cm = (lt) EduAccessHelperServer.getServer();
          // Only ops with personal creative enabled are switched. The command is passed as text
          // with the server as sender, so it goes through normal command handling.
          cm.a("/" + EduCommandEnums.ORIG_CMD_GAMEMODE + " " + ahk.c + " " + player.getName(), EduAccessHelperServer.getServer());
        }
      }
    }
  }
  
  /**
   * Change player to be able to fly
   * @param player player to change
   * @param value whether flying is allowed
   */
  public static void setFlyModeForStudent(mw player, boolean value) {
    player.bE.c = value;
    player.q();
  }
  
  /**
   * World function: Change all players to be able to fly
   */
  public static void setFlyModeForAllStudents(boolean value) {
    ArrayList<mw> playerList = (ArrayList<mw>) EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerEntityList();
    if (playerList.size() < 1)
      return;
    
    for (mw player : playerList) {
      // Ops and players whose game type equals ahk.c are left unchanged and get no message.
      if (!EduAccessHelperServer.isPlayerOp(player.getName()) && player.eduGetItemInWorldManager().b() != ahk.c) {
        player.bE.c = value;
        if (value) {
          EduAccessHelperServer.sendChatMessageToPlayer(player,"\u00A72" + de.a().a("eduCommandHandler.studentFlyingEnabled"));
        }
        else {
          // Disabling also clears bE.b, which enabling never touches.
          player.bE.b = false;
          EduAccessHelperServer.sendChatMessageToPlayer(player,"\u00A7c" + de.a().a("eduCommandHandler.studentFlyingDisabled"));
        }
        player.q();
      }
    }
  }
  
  public static boolean isCommandAllowedForStudents(String command) {   
    ArrayList<Object> allowedCommands = (ArrayList<Object>) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathAllowedStudentCommandsFile);     
    for (Object cmd : allowedCommands){
      String line = cmd.toString();
      // An entry matches only the whole command name, with or without following arguments, so an
      // entry "tp" does not allow "tpall". The file is re-read on every call, so edits apply
      // without a restart.
      if (command.equals(line) || command.startsWith(line + " ")) {
        return true;
      }
    }       
    return false;    
  }
  
  public static boolean isCommandBanned(String command) {   
    ArrayList<Object> bannedCommands = (ArrayList<Object>) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathBannedCommandsFile);     
    for (Object cmd : bannedCommands){
      String line = cmd.toString();
      // This is a prefix match, and the file is re-read on each call.
      if (command.startsWith(line)) {
        return true;
      }
    }       
    return false;    
  }
  
  public static void giveItemToUser(mw player, add item){
    boolean inventoryFull = false;
    // The inventory counts as full only if no slot in bm.a is null, and an empty array counts as
    // not full.
    for (int i=0;i<player.bm.a.length;i++) {
      if (player.bm.a[i] == null) {
        inventoryFull = false;
        break;
      }
      else {
        inventoryFull = true;
      }
    }
    de tr = de.a();
    String translatedItem = tr.a(item.a() + ".name");
    // The chat message is sent before the item is handed over, whichever path follows.
    EduAccessHelperServer.sendChatMessageToPlayer(player,tr.a("EduServerFunctions.youWereGiven") + " " + "\u00A72" + translatedItem + " " + "(" + item.b + ")");
    if (!inventoryFull) {
      player.bm.a(item);
    }
    else {
      // With a full inventory the item goes through player.a(item, false) instead of the
      // inventory.
      player.a(item, false);
    }
  }
  
  public static void loadExternalClassesToClasspath(HashMap<File, String> files) {
    String className = "";
    boolean loadOK = false;
    for (Map.Entry<File, String> entry : files.entrySet()) {
      loadOK = false;
      File file = entry.getKey();
      className = entry.getValue();
      try {
        // A class that already resolves is never added again, and its file is not checked.
        Class.forName(className);
        loadOK = true;
      }
      catch (Exception e) { //Could not load -> try to add class to classpath
        try {
          if (file.exists()) {
            if (EduServerFunctions.addURLToClasspath(file.toURI().toURL())) {
              System.out.println("Loaded class " + entry.getKey().getAbsolutePath() + " manually.");
            }
            else {
              throw new Exception("Could not load class!");
            }
          }
          else {
            throw new IOException("File does not exist: " + file.getAbsolutePath());
          }                     
        }
        catch (Exception ex) {
          System.out.println("Error loading class " + entry.getKey().getAbsolutePath() + " to classpath. Error: " + ex.getMessage());
        }
      }
      if (loadOK) {
        System.out.println("Class " + entry.getValue() + " has already been loaded to classpath succesfully. Sweet!");
      }     
    }
  }
  
  /**
   * Add external class from path to classpath
   */
  private static boolean addURLToClasspath(URL file) throws Exception {
    // This cast holds only where the system class loader is a URLClassLoader. Otherwise it throws,
    // and loadExternalClassesToClasspath logs the error.
    final URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
    final Class<URLClassLoader> sysclass = URLClassLoader.class;
    final Method method = sysclass.getDeclaredMethod("addURL", URL.class);
    method.setAccessible(true);
    method.invoke(sysloader, file);
    return true;
  }
  
  public static void changeGamemodeForEveryone(MinecraftServer minecraftServer, ahk enumgametype) {
    // The server-wide game type changes even when no players are online.
    minecraftServer.a(enumgametype);
    if (EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerEntityList().size() >= 1) {
      List players =
          EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerEntityList();

      for (Object player : players) {
        mw sourcePlayer = (mw) player;
        sourcePlayer.eduGetItemInWorldManager().a(enumgametype);
        sourcePlayer.a.a(new gv(3, enumgametype.a()));
        // prevGameMode is updated too, so a later unfreeze restores the new mode instead of the
        // old one.
        sourcePlayer.playerabilities.prevGameMode = enumgametype;
      }
    }
  }
  
  public static void changeGamemodeForUserWhenFreezed(mw player, boolean state) {
    if (state) {            
      // The current mode is saved before switching to EDU, so the false branch can restore it.
      player.playerabilities.prevGameMode = player.eduGetItemInWorldManager().b();
      player.eduGetItemInWorldManager().a(ahk.EDU);
      player.a.a(new gv(3, ahk.EDU.a()));
    }
    else {          
      player.eduGetItemInWorldManager().a(player.playerabilities.prevGameMode);
      player.a.a(new gv(3, player.playerabilities.prevGameMode.a()));
    }
  }
  
  public static boolean checkIfCanDigHere(mw player, int x, int y, int z) { // Returns the boolean playerCanDig()
    // Allow everything to players that have op permissions
    if (EduAccessHelperServer.isPlayerOp(player.getName())) {
        return true;
    }
    // Deny if the player is freezed on a multiplayer server or if all students are freezed
    if ((RuntimeSettings.isMP() && player.playerabilities.isFreezed) || EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed()) {
      sendBlockBackToPlayer(player, x, y, z);
      return false;
    }
    mt worldserver = player.b.getWorldManager(player.ap);
    aji block = worldserver.a(x, y, z);     
    for (String disAllowed : EduEnums.EDU_ADMIN_BLOCKS) {
      if (block.a().equals(disAllowed)) {
        sendBlockBackToPlayer(player, x, y, z);        
        return false;
      }
    }           
    boolean canDig = true;
    aji highestBlock = ajn.a;
    //TODO: OPTIMIZE
    // Check if we can dig here
    for (int i=-64;i<EduEnums.MAP_HEIGHT;i++) {     
      // First check if the column contains a border block
      if (EduBlocks.areBlocksEqualByName(worldserver.a(x, i, z), EduBlocks.blockBorder)) {
        sendBlockBackToPlayer(player, x, y, z);
        return false;
      }
      else {
        if (i<=y) {
          if (EduBlocks.areBlocksEqualByName(worldserver.a(x, i, z), EduBlocks.blockBuildAllow)) {
            highestBlock = EduBlocks.blockBuildAllow;
          }
          else 
            if (EduBlocks.areBlocksEqualByName(worldserver.a(x, i, z), EduBlocks.blockBuildDisallow)) {
              highestBlock = EduBlocks.blockBuildDisallow;           
            }
        }
      }
    }
    // Check if block is allowed
    // see if the we disable the mining for the students  
    if (RuntimeSettings.isMP() && EduServerSettings.getS().settingsWorldHandler.getWorldStudentBuildDisabled()) { 
      if (EduBlocks.areBlocksEqualByName(highestBlock,EduBlocks.blockBuildAllow)) {
        return true;
      }
      else {
        sendBlockBackToPlayer(player, x, y, z);
        return false;
      }
    }
    // Other wise check if we can allow mining
    else {
      if (EduBlocks.areBlocksEqualByName(highestBlock,EduBlocks.blockBuildDisallow)) {
        sendBlockBackToPlayer(player, x, y, z);
        return false;
      }
      else {
        return true;
      }
    }
  }
  
  public static boolean checkIfCanPlaceHere(mw player, int x, int y, int z) {
    //TODO: OPTIMIZE
        
        // Allow everything to players that have op permissions
        if (EduAccessHelperServer.isPlayerOp(player.getName())) {
            return true;
        }
        
      // Unlike digging, a player's own freeze blocks placing in single player too, and no block
      // update is sent back.
      if (player.playerabilities.isFreezed || EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed()) {
        return false;           
      }

        mt worldserver = player.b.getWorldManager(player.ap);
        boolean stopFor = false;
        aji block = ajn.a;
        // The downward scan stops at the first allow, disallow or border block, so the nearest
        // marker at or below y decides.
        for (int cal = y; cal>-64; cal--) {
          if (EduBlocks.isBlockEqualToAny(worldserver.a(x, cal, z), EduBlocks.blockBuildAllow, EduBlocks.blockBuildDisallow, EduBlocks.blockBorder)) {
            block = worldserver.a(x,cal,z);
            stopFor = true;
          }
          if (stopFor)
            break;
        }
        // If the downward scan found a marker, stopFor is still true and this loop breaks after
        // checking only y. The border search above y therefore runs only when nothing was found
        // below.
        for (int cal = y; cal<EduEnums.MAP_HEIGHT; cal++) {
          if (EduBlocks.areBlocksEqualByName(worldserver.a(x, cal, z),EduBlocks.blockBorder)) {
            block = worldserver.a(x,cal,z);
            stopFor = true;
          }
          if (stopFor)
            break;
        }
        // Placing into a position that already holds either of these blocks is always refused,
        // before any marker is considered.
        if (EduBlocks.isBlockEqualToAny(worldserver.a(x,y,z), ajn.as, ajn.an))
          return false;
        if (EduBlocks.isBlockEqualToAny(block, EduBlocks.blockBuildDisallow, EduBlocks.blockBorder))
          return false;
        else 
          if (EduBlocks.areBlocksEqualByName(block, EduBlocks.blockBuildAllow))
            return true;
          else 
            if (RuntimeSettings.isMP() && EduServerSettings.getS().settingsWorldHandler.getWorldStudentBuildDisabled() && EduBlocks.areBlocksEqualByName(block, EduBlocks.blockBuildAllow))
              return true;
            else { 
              // With no marker found, placing is refused only when student building is disabled in
              // multiplayer.
              if (RuntimeSettings.isMP() && EduServerSettings.getS().settingsWorldHandler.getWorldStudentBuildDisabled()) {
                return false;
              }
            }       
        return true;
      }

  private static void sendBlockBackToPlayer(mw player, int x, int y, int z) {
    mt worldserver = player.b.getWorldManager(player.ap);
        boolean isSign = false;
        // The sign check reads the block before the refresh is sent, so sign text and size can
        // follow the block update.
        if (EduBlocks.isBlockEqualToAny(player.o.a(x,y,z),ajn.an,ajn.as)) {
          isSign = true;
        }          
        final String cannotBuildMsg = de.a().a("NetServerHandler.CannotDig");                
        // Sending the block actually stored at this position reverts the change the client already
        // showed.
        player.a.a(new gh(x, y, z, worldserver));
        EduAccessHelperServer.sendChatMessageToPlayer(player,cannotBuildMsg);
        // Sign is special block and need signdata        
        if (isSign) {
          ft signPacket = new ii(x, y, z, EduServerSignHelper.getSignData(x, y, z));          
          ((ii) signPacket).bigSign = EduServerSignHelper.getSignSize(x, y, z);
          player.a.a(signPacket);
          Debug.addDebugMessage(Debug.TYPE_SIGN, "Sending sign data back to player from position " + x + "." + y + "." + z + " and sign was big: " + EduServerSignHelper.getSignData(x, y, z));
        }        
  }
  
  /**
   * Try to open browser with default OS settings in defined URL (if possible)
   * @param url URL to open in browser
   */
  public static void openURL(String url) {
    // A null URL is ignored silently, but every other failure shows the URL so it can be opened by
    // hand.
    if (url == null)
      return;
    if (!Desktop.isDesktopSupported()) {
      MessageBox.error("Desktop is not supported. Cannot open URL.", "You can open your browser and manually go to address here: " + url);
      return;
    }
    Desktop desktop = Desktop.getDesktop();
    if (desktop.isSupported(Desktop.Action.BROWSE)) {
      try {
        URI uri = new URI(url);
        desktop.browse(uri);
      }
      catch (Exception e) {
        MessageBox.error("Cannot open browser. Error: " + e , "You can open your browser and manually go to address here: " + url);
      }       
    }
    else {
      MessageBox.error("Desktop browse is not supported. Cannot open URL.", "You can open your browser and manually go to address here: " + url);
      return;
    }
  }


  /**
   * Start some external java application located in the given directory.
   * Application needs it's own <code>MANIFEST.MF</code> description inside jar file!
   * Application name not entry class name!
   * @param directory - Directory of the application
   * @param fileName - Name of JAR app to execute
   * @return true if ok, false if file does not exist or the program could not be started
   */
  public static boolean startExternalJarProgram (String directory, String fileName) {   
    Boolean close = true;
    try {
      // When the file is missing, an error box is shown and nothing is launched.
      File fileDirectory = new File(directory + "/" + fileName);
      if (!fileDirectory.exists()) {
        MessageBox.error("Program to be started does not exist.", "Program: " + directory + "/" + fileName);
        return false;
      }      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      String javaStart="java";
      // On Windows javaw is run from the current java.home and quoted, since that path may contain
      // spaces. Elsewhere "java" is taken from PATH.
      if (System.getProperty("os.name").startsWith("Windows")) {
        javaStart = "\"" + System.getProperty("java.home") + "\\bin\\javaw" + "\"";
      }
      String cmd = javaStart + " -Xmx300M -Xms300M -jar " + fileName;      
      // The working directory is the program's directory, so the bare jar name resolves there. The
      // method returns as soon as the process starts, without waiting for it to exit.
      Runtime.getRuntime().exec(cmd,null,new File(directory));
    }
    catch (Exception e) {
      MessageBox.notice("Error", "Could not start external program. Error message: " + e);
      close = false;
    }
    if (close) {
      return true;
    }
    else {
      return false;
    }    
  }
  
  public static boolean refreshPlayerVisibility(mw entityplayermp, MinecraftServer minecraftServer) {
    if (entityplayermp.playerabilities.spectate) {
        // A spectating player sends only hq with its entity id and returns true. Otherwise gb goes
        // to every other listed player and the method returns false.
        EduAccessHelperServer.getServerConfigurationManager().a(new hq(new int[] { entityplayermp.y()}));
        return true;
      }
      else {
        oi serverconfigurationmanager = EduAccessHelperServer.getServerConfigurationManager();
        String[] playerlist = serverconfigurationmanager.eduGetPlayerAliasList();
        List<mw> entityList = new ArrayList<mw>();
        for (int i=0;i<playerlist.length;i++) {
          entityList.add(EduAccessHelperServer.getPlayerForUsername(playerlist[i]));
        }

        for (int i=0;i<entityList.size();i++) {
          // Names are compared ignoring case, so the player never receives its own gb packet.
          if (!entityList.get(i).getName().equalsIgnoreCase(entityplayermp.getName())) {
            EduAccessHelperServer.getServerConfigurationManager().sendPacketToPlayer(entityList.get(i).getName(), new gb(entityplayermp));
          }
        }
      }
    return false;
  }

  public static EduBlockContainer getAreaOfBlocks(yz playerEntity, EduBlockStore blFirst, EduBlockStore blSecond) {
    int x1 = blFirst.x;
    int y1 = blFirst.y;
    int z1 = blFirst.z;
    int x2 = blSecond.x;
    int y2 = blSecond.y;
    int z2 = blSecond.z;

    int hx = x2-x1;
    int hy = y2-y1;
    int hz = z2-z1;
    int xdir = 1;
    int zdir = 1;
    int ydir = 1;
    if (hz < 0) zdir = -1;
    if (hy < 0) ydir = -1;
    if (hx < 0) xdir = -1;
    //dimension for new blockstores
    int dim = playerEntity.ap;

    EduBlockContainer returnContainer = new EduBlockContainer();
    //fill index for container last two are just counters
    returnContainer.addBlockToList(new EduBlockStore(blFirst.x, blFirst.y, blFirst.z, ajn.a, 0, dim));
    returnContainer.addBlockToList(new EduBlockStore(blSecond.x, blSecond.y, blSecond.z, ajn.a, 0, dim));

    // Bounds are inclusive in both directions because each loop stops at one step past the end
    // corner. For example, z1=5 and z2=3 give zdir=-1 and visit 5, 4, 3. The container gets
    // (|hx|+1)*(|hy|+1)*(|hz|+1) area entries, all using blSecond's block and meta.
    for (int z=z1;z!=z2+zdir;z+=zdir) {
      for (int y=y1;y!=y2+ydir;y+=ydir) {
        for (int x=x1;x!=x2+xdir;x+=xdir) {
          returnContainer.addBlockToList(x, y, z, blSecond.block, blSecond.meta, dim);
        }
      }
    }
    return returnContainer;
  }

  
  /**
   * Method will return true or false, if given line is correct teacher configuration line 
   * @param line string line
   * @param checkAlsoValueIndex Check also if value exists -> Use if you want to know on index [1] if line should exist (eg. when writing teacher teleport positions)
   * @return true if line is invalid, false if line is readable (and has a value when checked)
   */
  public static boolean teleport_CheckIfInvalidTeleportLine(String line, boolean checkAlsoValueIndex) {
    if (line == null || line.equals("")) // Empty line
      return true;
    try {
      // String.split drops trailing empty parts. So "name=" yields one part and is invalid
      // whatever checkAlsoValueIndex is, while "=5" fails the key check and "a=b=c" passes.
      String[] testArray = line.split("\\=");
      
      if (testArray.length < 2) {
        return true;
      }        
      if (testArray[0] == null || testArray[0].equals("")) { // Empty string before = sign 
        return true;       
      }
      if (checkAlsoValueIndex) {
        if (testArray[1] == null || testArray[1].equals("")) { // Empty string after = sign 
          return true;
        }
      }
    }
    catch (IndexOutOfBoundsException e) {
      return true;
    }
    return false;
  }
  
  /**
   * Determine block position where block should be placed or broken before sending block update to client (M.I.A)
   * @param x Block x coordinate
   * @param y Block y coordinate
   * @param z Block z coordinate
   * @param face int facing
   * @return int[] x,y,z coordinates to send where to send block update 
   */
  public static int[] determineFacingAndReturnCoordinate(int x, int y, int z, int face) {
    
    int[] returnInt = new int[3];
    
    // Faces 0-5 step -y, +y, -z, +z, -x, +x, and any other value returns the input unchanged. For
    // example, (10,64,10) with face 1 gives (10,65,10).
    if (face == 0) y--;
    if (face == 1) y++;
    if (face == 2) z--;
    if (face == 3) z++;
    if (face == 4) x--;
    if (face == 5) x++;
    
    returnInt[0] = x;
    returnInt[1] = y;
    returnInt[2] = z;
    
    return returnInt;
    
  }
  
  /**
   * The same as determineFacingAndReturnCoordinate, but reversed
   * Used to determine new coordinates when only two coordinates where send to server (used in protocol)
   * @param x Position X
   * @param y Position Y
   * @param z Position Z
   * @param face int facing
   * @return int[] x,y,z coordinates
   */
  public static int[] determineFacingAndReturnCoordinateReversed(int x, int y, int z, int face) {
    int[] returnInt = new int[3];
    // Each step is the inverse of determineFacingAndReturnCoordinate, so applying both with the
    // same face returns the original position.
    if (face == 0) y++;
    if (face == 1) y--;
    if (face == 2) z++;
    if (face == 3) z--;
    if (face == 4) x++;
    if (face == 5) x--;
    
    returnInt[0] = x;
    returnInt[1] = y;
    returnInt[2] = z;
    
    return returnInt;
  }
  
  public static void setTeacherPassword(boolean firstStart) {
    boolean passwordOK = false;
    String newPassword = "";
    String curPassword = "";
    boolean iniEmpty = false;
    de tr = de.a();
    Scanner scanner = new Scanner(System.in);
    int curPWLength = 0;

    curPassword = EduServerSettings.getS().settingsServerHandler.getTeacherPasswordFirstCharacter();
    try {
      // A length that is missing or not a number marks the stored password as unset, so the user
      // is prompted.
      curPWLength = Integer.parseInt(EduServerSettings.getS().settingsServerHandler.getTeacherPasswordLength());
    }
    catch (Exception e) {
      iniEmpty = true;
    }

    if (curPassword == null) {
      iniEmpty = true;
    }

    if (EduServerSettings.getS().settingsServerHandler.getTeacherPasswordLength() == null
        || EduServerSettings.getS().settingsServerHandler.getTeacherPasswordLength().isEmpty()) {
      iniEmpty = true;
    }

    // Mask the current password: first character followed by asterisks
    if (!iniEmpty) {
      // For example, first character "a" and length 6 give "a*****".
      for (int i=1;i<curPWLength;i++) {
        curPassword += "*";
      }
    }
      
      // On first start with a password already stored, nothing is asked.
      if (!firstStart || iniEmpty) {
        while (!passwordOK) {     
          if (!iniEmpty) {
            newPassword = MessageBox.inputPassword(tr.a("eduSettings.changePassword"), tr.a("eduSettings.currentPassword") + curPassword + tr.a("eduSettings.newPassword"), false);
          }
          else {                        
            // Without a GUI the password is read from the console through System.in.
            if (EduServerSettings.getS().noGui) {
              System.out.println(tr.a("eduSettings.passwordNotSetYet"));
              newPassword = scanner.nextLine();
            }
            else {                            
              newPassword = MessageBox.inputPassword(tr.a("eduSettings.setTeacherPassword"), tr.a("eduSettings.passwordNotSetYet"), true);
            }
          }
          // Outside first start, an empty or cancelled entry leaves the password unchanged. On
          // first start, the loop repeats until a valid one is entered.
          if ((newPassword == null || newPassword.equals("")) && !firstStart) {  // break if first start is not coming from Save settings!           
            break;
          }
          else if (newPassword == null && firstStart) {
            MessageBox.notice(tr.a("eduSettings.passwordMustBeSet"), tr.a("eduSettings.passwordRequired"));
          }          
          else if (newPassword.length() > 3 && newPassword.length() < 15 && !newPassword.trim().equals("")) {
            passwordOK = true;
          }
          else {
            if (EduServerSettings.getS().noGui)
              System.out.println(tr.a("eduSettings.passwordProblem"));
            else
              MessageBox.notice(tr.a("eduSettings.passwordNotSet"), tr.a("eduSettings.passwordProblem"));
          }          
        }
      }
      else {
        return;
      }
      if (passwordOK) {
        EduServerSettings.getS().settingsServerHandler.setSettingNewTeacherPassword(newPassword);                  
        if (EduServerSettings.getS().noGui)
          System.out.println(tr.a("eduSettings.PasswordSuccesfully"));
        else
          MessageBox.notice(tr.a("eduSettings.passwordChanged"), tr.a("eduSettings.PasswordSuccesfully"));
      }
    }
  
   public static void printDebug(){
    int calc = 0;
    int max = Thread.currentThread().getStackTrace().length;
    boolean skipFirst = true;
    
    for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
      if (calc == 0) {
        System.out.println("Debug stacktrace ends!");
      }
      // The first two stack frames are skipped. Frames print innermost first, which is why the
      // "ends" line comes first.
      if (calc != 0 && calc != 1) {
        System.out.println(ste);
        if (calc == max-1)
          System.out.println("Debug stacktrace begins ^");
        calc++;
      }
      else {
        calc++;
        continue;
      }
    }
  }
  
  public static void printDebugMessageBox(String message) {
    JOptionPane.showMessageDialog((java.awt.Component)null, message, "", JOptionPane.INFORMATION_MESSAGE);
  }
    
  public static boolean enableDebugFileWriting(File debugFileLocation, HashMap<String,String> paths) {    
    FileOutputStream fos;
    try {
      if (!debugFileLocation.exists()) {
        debugFileLocation.getParentFile().mkdirs();
        debugFileLocation.createNewFile();
      }
      else {
        // An existing log is deleted so each run starts with an empty file.
        debugFileLocation.delete();
        debugFileLocation.getParentFile().mkdirs();
        debugFileLocation.createNewFile();
      }
      fos = new FileOutputStream(debugFileLocation);
      // Output goes to both the console and the file. System.setOut swaps the stream for the whole
      // JVM.
      TeeOutputStream out = new TeeOutputStream(System.out, fos);
      PrintStream printstream = new PrintStream(out);
      System.setOut(printstream);
      DateFormat dateformat = new SimpleDateFormat("dd. MMMM. yyyy HH:mm");  
      Date date = new Date();      
      System.out.println("Debug logging for Minecraft Server started at: " + dateformat.format(date));
      System.out.println("Server.log path: " + debugFileLocation);
      System.out.println("###############################################");
      System.out.println("MinecraftEdu version: " + Version.getFormattedVersion() + " build " + Version.getBuildNumber() + " " + ((Version.isClassroom())? "Classroom" : "Premium"));
      System.out.println("Forge version: " + ForgeVersion.getVersion());
      System.out.println("PATHS:");
      for (Map.Entry<String, String> entry : paths.entrySet()) {
        System.out.println(entry.getKey() + " " + entry.getValue());
      }
      System.out.println("###############################################");
      return true;
    }
    catch (Exception e) {
      e.printStackTrace();
    }   
      return false;
  }
  
}
