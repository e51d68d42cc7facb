/*
 * Holds the string constants used to build and match commands. There are three kinds: CLIENT_CMD_*
 * identifiers, GROUP_* prefixes that each end in a space, and CMD_* words that follow the group
 * declared above them. A full command line is a group plus a word, e.g. GROUP_TELEPORT +
 * CMD_TELEPORTMETOSPAWN gives "/eduteleport teleportmetospawn". The ORIG_CMD_* fields are not
 * literals: while this class initializes, each one constructs an instance of a listed class and
 * stores the string getOrigCmdName reads from it. Every other field is a compile-time constant, so
 * code that reads only those fields gets the value inlined and does not initialize this class.
 */
package veltavel.common;

import unnamed.af;
import unnamed.ag;
import unnamed.aj;
import unnamed.ak;
import unnamed.an;
import unnamed.ap;
import unnamed.ar;
import unnamed.at;
import unnamed.au;
import unnamed.av;
import unnamed.aw;
import unnamed.ay;
import unnamed.az;
import unnamed.bc;
import unnamed.bd;
import unnamed.be;
import unnamed.bg;
import unnamed.bh;
import unnamed.bi;
import unnamed.bj;
import unnamed.bq;
import unnamed.bt;
import unnamed.bv;
import unnamed.bz;
import unnamed.ca;
import unnamed.cc;
import unnamed.y;

public class EduCommandEnums {

	/**
	 * These identifiers have no slash and no group prefix, and they mix camel case, lower case and
	 * underscores, so anything matching them must use exactly the spelling shown.
	 */
	public static final String CLIENT_CMD_LOGIN = "clientLogin";
	public static final String CLIENT_CMD_BUILDFILL = "clientBuildfill";
	public static final String CLIENT_CMD_BUILDFILLPOS = "clientBuildfillpos";
    public static final String CLIENT_CMD_OPENDIALOGBLOCKSETTINGSGUI = "clientOpenDialogGuiSettings";
    public static final String CLIENT_CMD_OPENTELEPORTBLOCKSETTINGSGUI = "clientOpenTeleportGuiSettings";
    public static final String CLIENT_CMD_TELEPORTACTIVATED = "clientTeleportactivated";
    public static final String CLIENT_CMD_CHANGEINVENTORYSLOT = "changeinventoryslot";
    public static final String CLIENT_CMD_WORLDEDIT_SELECT_CUBOID_REGION = "we_selection";
	public static final String CLIENT_CMD_WORLDEDIT_RESET_SELECTION = "worldedit_location_reset";
	public static final String CLIENT_CMD_FREEZE_PLAYER = "freeze_player";
	public static final String CLIENT_CMD_MUTE_PLAYER = "mute_player";
	public static final String CLIENT_CMD_BUILD_MODE = "build_mode";
	public static final String CLIENT_CMD_HOMEBLOCKLOCATION = "clienthomeblocklocation";
    
	/**
	 * Each GROUP_* value starts with a slash and ends with one space, so a CMD_* word is appended
	 * directly with no separator added.
	 */
	public static final String GROUP_GENERAL = "/educommand ";
	public static final String CMD_REMOVEALLITEMS = "removeallitems";
	public static final String CMD_TIMESPEED = "timespeed";
	public static final String CMD_MUTEALLSTUDENTS = "muteallstudents";
    /**
     * The _NOGUI variants are the base word with "nogui" appended, e.g. "muteallstudents" becomes
     * "muteallstudentsnogui"; the freeze pair below follows the same pattern.
     */
    public static final String CMD_MUTEALLSTUDENTS_NOGUI = "muteallstudentsnogui";
	public static final String CMD_STUDENTSCANTELEPORT = "studentscanteleport";
	public static final String CMD_STUDENTSCANUNSTUCK = "studentscanunstuck";
	public static final String CMD_WEATHEREFFECTS = "weathereffects";
	public static final String CMD_FIRETNT = "firetnt";
	public static final String CMD_DESERTIFICATION = "desertification";
	public static final String CMD_TROPIFICATION = "tropification";
	public static final String CMD_STUDENTBUILD = "studentbuild";
	public static final String CMD_REALISM = "realism";
	public static final String CMD_MONSTERS = "monsters";
	public static final String CMD_ANIMALS = "animals";
	public static final String CMD_VILLAGERS = "villagers";
	public static final String CMD_WHOIS = "whois";
	public static final String CMD_RANDOM = "random";
	public static final String CMD_NETHER = "nether";
	public static final String CMD_PVP = "pvp";
	public static final String CMD_FREEZEALLSTUDENTS = "freezeallstudents";
    public static final String CMD_FREEZEALLSTUDENTS_NOGUI = "freezeallstudentsnogui";
	public static final String CMD_KEEP_INVENTORY = "keepinventory";
	public static final String CMD_ENABLECREATIVEMODE = "enablecreativemode";
    /**
     * These three words use hyphens, unlike the rest of this group, and "give-all" is also the
     * start of "give-all-subitem".
     */
    public static final String CMD_GIVEALL = "give-all";
    public static final String CMD_GIVESUBITEM = "give-subitem";
    public static final String CMD_GIVEALLSUBITEM = "give-all-subitem";
    /**
     * This "gamemode" word belongs under GROUP_GENERAL and is separate from ORIG_CMD_GAMEMODE,
     * which is read from a class instance at initialization.
     */
    public static final String CMD_GAMEMODE = "gamemode";
	public static final String CMD_DIFFICULTY = "difficulty";
    public static final String CMD_GENERATESTRUCTURES = "generatestructures";
    public static final String CMD_RELOADCONFIGURATIONS = "reloadconfigurations";
	public static final String CMD_STUDENTSCANFLY = "studentscanfly";

	/**
	 * Every word in this group appears as GROUP_BUILD plus the word in
	 * EduEnums.ALLOWED_STUDENT_COMMANDS_IN_BUILD_MODE, but those entries are separate literals, so
	 * changing a value here does not change that list.
	 */
	public static final String GROUP_BUILD = "/edubuild ";
	/**
	 * The value is "place" even though the field name ends in AMOUNT; this is the word the
	 * build-mode list spells as "/edubuild place".
	 */
	public static final String CMD_PLACEAMOUNT = "place";
	public static final String CMD_DIGAMOUNT = "digamount";
	public static final String CMD_NEWBUILDMODEACTIVATED = "newbuildmodeactivated";
	public static final String CMD_BUILDFILL = "buildfill";
	public static final String CMD_UNDOPLACE = "undoplace";
	public static final String CMD_UNDODIG = "undodig";
	public static final String CMD_UNDOFILL = "undofill";

	/**
	 * Four words in this group (teleportmebacktosurface, teleportmetospawn, teleportmetohomeblock,
	 * fixplayerstuckinground) are repeated as literals in EduEnums.ALLOWED_STUDENT_COMMANDS.
	 */
	public static final String GROUP_TELEPORT = "/eduteleport ";
	public static final String CMD_TELEPORTMETOSPAWN = "teleportmetospawn";
	public static final String CMD_TELEPORTMETO = "teleportmeto";
	public static final String CMD_TELEPORTMEBACKTOSURFACE = "teleportmebacktosurface";
	public static final String CMD_TELEPORTALLTOSPAWN = "teleportalltospawn";
	public static final String CMD_TELEPORTALLTOPOSITION = "teleportalltoposition";
	public static final String CMD_TELEPORTSTUDENTSTOME = "teleportstudentstome";
	public static final String CMD_TELEPORTTEACHERSTOME = "teleportteacherstome";
	public static final String CMD_TELEPORTMETOHOMEBLOCK = "teleportmetohomeblock";
    public static final String CMD_FIXPLAYERSTUCKINGROUND = "fixplayerstuckinground";

	/**
	 * Of this group, only "teleportmetostation" appears in the student command list in EduEnums.
	 */
	public static final String GROUP_TELEPORT_BLOCK = "/eduteleportblock ";
	public static final String CMD_OPENTELEPORTGUI = "openteleportgui";
	public static final String CMD_OPENTELEPORTSETTINGSGUI = "openteleportguisdettings";
	public static final String CMD_TELEPORTMETOSTATION = "teleportmetostation";
    public static final String CMD_SENDMETELEPORTSTATIONS = "sendmeteleportpacket";
    public static final String CMD_ADDTOALLOWEDTELEPORTS = "addtoallowedteleports";
    public static final String CMD_REMOVEFROMALLOWEDTELEPORTS = "removefromallowedteleports";
    /**
     * The three constants after this one share its field-name prefix; the teleport-direction one
     * has the same value, "teleportdirection", as its dialog-block counterpart, so only the
     * surrounding group tells those two apart.
     */
    public static final String CMD_TOGGLETELEPORTSETTINGS = "changeteleportsettings";
    public static final String CMD_TOGGLETELEPORTSETTINGS_TELEPORTDIRECTION = "teleportdirection";
    public static final String CMD_TOGGLETELEPORTSETTINGS_SENDDISTANCE = "senddistance";
	public static final String CMD_TOGGLETELEPORTSETTINGS_STUDENTSCANUSE = "studentscanuse";


    /**
     * This group has no entry in either student command list in EduEnums.
     */
    public static final String GROUP_DIALOG_BLOCK = "/edudialogblock ";
	public static final String CMD_OPENDIALOGBLOCKGUI = "opendialoggui";
    public static final String CMD_OPENDIALOGBLOCKGUISETTING = "openDialogGuiSettings";
    public static final String CMD_TOGGLEDIALOGBOXSETTINGS = "toggledialogboxsettings";
    public static final String CMD_TOGGLEDIALOGBOXSETTINGS_TOGGLEWIKIBLOCK = "togglewikiblock";
    public static final String CMD_TOGGLEDIALOGBOXSETTINGS_TELEPORTDIRECTION = "teleportdirection";
    /**
     * This value is "sendDistance" with a capital D, while the teleport-block value is
     * "senddistance", so a case-sensitive comparison treats them as different words.
     */
    public static final String CMD_TOGGLEDIALOGBOXSETTINGS_SENDDISTANCE = "sendDistance";

	/**
	 * Only "refresh" and "refreshspectate" from this group appear in
	 * EduEnums.ALLOWED_STUDENT_COMMANDS.
	 */
	public static final String GROUP_USER = "/eduuser ";
	public static final String CMD_PERSONAL_CREATIVE = "personalcreative";
	public static final String CMD_SPECTATE = "spectate";
	public static final String CMD_REFRESH = "refresh";
    public static final String CMD_RELOADWORLDTEXTURES = "reloadworldtextures";
	public static final String CMD_OPENADMINGUIUSERS = "openadminguiusers";
	/**
	 * Each toggle word has a paired _REFRESH_GUI word formed by appending "refreshgui", e.g.
	 * "togglemute" and "togglemuterefreshgui"; the freeze, creative and build-mode pairs follow
	 * the same rule.
	 */
	public static final String CMD_TOGGLE_STUDENT_MUTE = "togglemute";
	public static final String CMD_TOGGLE_STUDENT_MUTE_REFRESH_GUI = "togglemuterefreshgui";
	public static final String CMD_TOGGLE_STUDENT_FREEZE = "togglefreeze";
	public static final String CMD_TOGGLE_STUDENT_FREEZE_REFRESH_GUI = "togglefreezerefreshgui";
	public static final String CMD_TOGGLE_STUDENT_CREATIVE = "togglecreative";
	public static final String CMD_TOGGLE_STUDENT_CREATIVE_REFRESH_GUI = "togglecreativerefreshgui";
	public static final String CMD_TOGGLE_STUDENT_BUILDMODE = "togglebuildmode";
	public static final String CMD_TOGGLE_STUDENT_BUILDMODE_REFRESH_GUI = "togglebuildmoderefreshgui";
	public static final String CMD_REFRESH_SPECTATE = "refreshspectate";

	/**
	 * Four words in this group appear in EduEnums.ALLOWED_STUDENT_COMMANDS: the two open words,
	 * the toggle-completed word and the complete-amount word. The remove, modify and add words do
	 * not.
	 */
	public static final String GROUP_ASSIGNMENTS = "/eduassignments ";
	public static final String CMD_OPENADMINGUIASSIGNMENTS = "openadminguiassignments";
	public static final String CMD_OPENADMINGUIEDITORVIEWASSIGNMENT = "openadminguieditorviewassignment";	//whitelist
	public static final String CMD_REMOVEASSIGNMENT = "removeassignment";
	public static final String CMD_MODIFYASSIGNMENT = "modifyassignment";
	public static final String CMD_ADDASSIGNMENT = "addassignment";
	public static final String CMD_TOGGLE_ASSIGNMENT_COMPLETED = "toggleassignmentcompleted";
	public static final String CMD_GET_ASSIGNMENT_COMPLETE_AMOUNT = "getassignmentcompleteamount";

	/**
	 * None of the words in this group appear in either student command list in EduEnums.
	 */
	public static final String GROUP_CCEDU = "/ccedu ";
	public static final String CMD_ENABLECCEDU = "enableccedu";
	public static final String CMD_STOPALLTURTLES = "stopallturtles";
	public static final String CMD_FORCECODEVIEW = "forcecodeview";
	public static final String CMD_DISABLEIDE = "disableide";
	public static final String CMD_TURTLESCANBUILD = "turtlescanbuild";
	public static final String CMD_GIVEALLTURTLE = "giveallturtle";
	public static final String CMD_GIVEALLREMOTE = "giveallremote";

    /**
     * Returns whatever c() yields for the given instance. It is static so the field initializers
     * below can call it during class initialization. An exception from c() or from any constructor
     * below aborts that initialization, and later uses of the class then fail with
     * NoClassDefFoundError.
     */
    private static final String getOrigCmdName(y cmd) {
        return cmd.c();
    }
    
    // Liste der original Befehlsnamen um diese im Code wiederverwenden zu koennen
    public static final String ORIG_CMD_DEBUG = getOrigCmdName(new ak());
    /**
     * EduEnums puts "/" + this value into ALLOWED_STUDENT_COMMANDS_IN_BUILD_MODE, so initializing
     * EduEnums also initializes this class and runs every constructor in this list.
     */
    public static final String ORIG_CMD_GAMEMODE = getOrigCmdName(new ar());
    public static final String ORIG_CMD_GIVE = getOrigCmdName(new at());
    public static final String ORIG_CMD_HELP = getOrigCmdName(new au());
    public static final String ORIG_CMD_KILL = getOrigCmdName(new aw());
    public static final String ORIG_CMD_SHOWSEED = getOrigCmdName(new bq());
    public static final String ORIG_CMD_TIME = getOrigCmdName(new bz());
    public static final String ORIG_CMD_TOGGLEDOWNFALL = getOrigCmdName(new ca());
    public static final String ORIG_CMD_COMMANDXP = getOrigCmdName(new ap());
    public static final String ORIG_CMD_SERVERBAN = getOrigCmdName(new ag());
    public static final String ORIG_CMD_SERVERBANIP = getOrigCmdName(new af());
    public static final String ORIG_CMD_SERVERDEOP = getOrigCmdName(new aj());
    public static final String ORIG_CMD_SERVEREMOTE = getOrigCmdName(new an());
    public static final String ORIG_CMD_SERVERKICK = getOrigCmdName(new av());
    public static final String ORIG_CMD_SERVERLIST = getOrigCmdName(new ay());
    public static final String ORIG_CMD_SERVEROP = getOrigCmdName(new bc());
    public static final String ORIG_CMD_SERVERPARDON = getOrigCmdName(new be());
    public static final String ORIG_CMD_SERVERPARDONIP = getOrigCmdName(new bd());
    public static final String ORIG_CMD_SERVERPUBLISHLOCAL = getOrigCmdName(new bg());
    public static final String ORIG_CMD_SERVERSAVEALL = getOrigCmdName(new bh());
    public static final String ORIG_CMD_SERVERSAVEOFF = getOrigCmdName(new bi());
    public static final String ORIG_CMD_SERVERSAVEON = getOrigCmdName(new bj());
    public static final String ORIG_CMD_SERVERSAY = getOrigCmdName(new az());
    public static final String ORIG_CMD_SERVERSTOP = getOrigCmdName(new bt());
    public static final String ORIG_CMD_SERVERTP = getOrigCmdName(new bv());
    /**
     * Each value is computed once, in declaration order; this class keeps only the returned
     * string, not the instance passed in.
     */
    public static final String ORIG_CMD_SERVERWHITELIST = getOrigCmdName(new cc());

}
