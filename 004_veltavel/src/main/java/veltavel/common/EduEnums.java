/*
 * Collects shared static values: level-type names, dimension, game-mode and difficulty indices
 * with maps to key strings, chat color prefixes, reach and bounding-box numbers, and arrays of
 * blocks and commands open to students. Several arrays read EduBlocks fields while the class
 * initializes. For that reason, those EduBlocks fields must already be set when EduEnums is first
 * used. Otherwise a call such as EduBlocks.blockSpawnMP.a() throws, and the class fails to
 * initialize.
 */
package veltavel.common;

import java.util.HashMap;

import veltavel.blocks.EduBlocks;

import unnamed.add;
import unnamed.aji;
import unnamed.ajn;

public class EduEnums
{

	public static final int MINECRAFTEDU_PROTOCOL_VERSION = -66;

	public static final String LEVEL_TYPE_DEFAULT = "DEFAULT";
	public static final String LEVEL_TYPE_FLAT = "FLAT";
	public static final String LEVEL_TYPE_LARGEBIOMES = "LARGEBIOMES";

	public static final int EDU_BLOCK_START_INDEX = 3720;
	public static final int EDU_BLOCK_END_INDEX = 3751;

	/**
	 * Unlike the scalars around it, this field is not final, so any code can reassign it at run
	 * time.
	 */
	public static int MAP_HEIGHT = 256;
	public static final int MAP_LOWEST_POINT = -64;

	public static final int DIMENSION_NORMAL = 0;
	public static final int DIMENSION_NETHER = -1;
	public static final int DIMENSION_END = 1;

	public static final int GAMEMODE_SURVIVAL_INDEX = 0;
	public static final int GAMEMODE_CREATIVE_INDEX = 1;
	public static final int GAMEMODE_ADVENTURE_INDEX = 2;
	public static final int GAMEMODE_EDU_INDEX = 3;
	/**
	 * Indices 0, 1 and 3 are mapped, but GAMEMODE_ADVENTURE_INDEX (2) is not, so gameModes.get(2)
	 * returns null; the map is public and mutable.
	 */
	public static HashMap<Integer, String> gameModes = new HashMap<>();
    static
    {
        gameModes.put(GAMEMODE_SURVIVAL_INDEX, "gamemode_survival");
        gameModes.put(GAMEMODE_CREATIVE_INDEX, "gamemode_creative");
        gameModes.put(GAMEMODE_EDU_INDEX, "gamemode_edu");
    }

	public static final int DIFFICULTY_PEACEFUL_INDEX = 0;
	public static final int DIFFICULTY_EASY_INDEX = 1;
	public static final int DIFFICULTY_NORMAL_INDEX = 2;
	public static final int DIFFICULTY_HARD_INDEX = 3;
	/**
	 * All four difficulty indices, 0 through 3, have an entry.
	 */
	public static HashMap<Integer, String> difficulties = new HashMap<>();
    static
    {
        difficulties.put(DIFFICULTY_PEACEFUL_INDEX, "difficulty_peaceful");
        difficulties.put(DIFFICULTY_EASY_INDEX, "difficulty_easy");
        difficulties.put(DIFFICULTY_NORMAL_INDEX, "difficulty_normal");
        difficulties.put(DIFFICULTY_HARD_INDEX, "difficulty_hard");
    }

	public static final String COLOR_RED = "\u00A7c";
	public static final String COLOR_GREEN = "\u00A72";
	public static final String COLOR_GOLD = "\u00A76";
	public static final String COLOR_WHITE = "\u00A7f";
	public static final String COLOR_LIGHT_GREEN = "\u00A7a";
	public static final String COLOR_LIGHT_BLUE = "\u00A7b";
	public static final String COLOR_PINK = "\u00A7d";
	public static final String COLOR_BRIGHT_YELLOW = "\u00A7e";

	public static final String COLOR_DARK_BLUE = "\u00A71";
	public static final String COLOR_DARK_GREEN = "\u00A72";
	public static final String COLOR_TURQUOISE = "\u00A73";
	public static final String COLOR_MAROON = "\u00A74";
	public static final String COLOR_PURPLE = "\u00A75";
	public static final String COLOR_GREY = "\u00A77";
	public static final String COLOR_BLACK = "\u00A78";
	public static final String COLOR_VIOLET = "\u00A79";

	public static final int BLOCK_NOTIFICATION_ALL = 2;

	public static final double LONG_BUILD_REACH_DISTANCE_DOUBLE = 60;
	/**
	 * The cast is exact, since 60 is representable in float, giving 60.0f.
	 */
	public static final float LONG_BUILD_REACH_DISTANCE_FLOAT = (float) LONG_BUILD_REACH_DISTANCE_DOUBLE;
	
	/**
	 * These are float literals widened to double, so BOUNDINGBOX_X_Y is the float nearest 0.3, not
	 * the double 0.3.
	 */
	public static final double BOUNDINGBOX_X_Y = 0.3F;
	public static final double BOUNDINGBOX_Y_MINUS = 1.62F;
	/**
	 * The subtraction happens in float before widening, giving a value of about 0.18 that carries
	 * float rounding.
	 */
	public static final double BOUNDINGBOX_Y_PLUS = 1.8F - 1.62F;
	
	/**
	 * All three blocks here also appear in EDU_ADMIN_BLOCKS; the entries are the strings each
	 * block's a() returns at class initialization.
	 */
	public static final String[] EDU_DIG_PROMPT_BLOCKS =
    {
            EduBlocks.blockSpawnMP.a(),
            EduBlocks.blockTeleport.a(),
            EduBlocks.blockDialogMessage.a()
    };

	public static final String[] EDU_ADMIN_BLOCKS =
    {
            EduBlocks.blockSpawnMP.a(),
            EduBlocks.blockBorder.a(),
            EduBlocks.blockBuildAllow.a(),
            EduBlocks.blockBuildDisallow.a(),
            EduBlocks.blockDialogMessage.a(),
            EduBlocks.blockFoundation.a(),
            EduBlocks.blockInfoSign.a(),
            EduBlocks.blockTeleport.a(),
    };

	// hostile mobs
	public static final int MOBS[] =
    {
            48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 61, 62, 63, 66,
    };

	// passive mobs
	public static final int ANIMALS[] =
    {
            93, 92, 96, 90, 91, 94, 120, 99, 97, 65,
    };

	/**
	 * These are hand-written group-plus-word literals matching the EduCommandEnums constants, so
	 * renaming a constant there leaves this list unchanged; "/msg" is the only entry without a
	 * word after the command.
	 */
	public static final String ALLOWED_STUDENT_COMMANDS[] =
    {
			"/eduteleport teleportmebacktosurface",
			"/eduteleport teleportmetospawn",
			"/eduteleport teleportmetohomeblock",
			"/eduteleport fixplayerstuckinground",
			"/eduteleportblock teleportmetostation",
			"/eduuser refresh",
			"/eduassignments openadminguiassignments",
			"/eduassignments openadminguieditorviewassignment",
			"/eduassignments toggleassignmentcompleted",
			"/eduassignments getassignmentcompleteamount",
			"/eduuser refreshspectate",
			"/msg",
    };

	/**
	 * The last entry is built from EduCommandEnums.ORIG_CMD_GAMEMODE at initialization, not
	 * inlined, so it depends on that class initializing successfully.
	 */
	public static final String ALLOWED_STUDENT_COMMANDS_IN_BUILD_MODE[] =
    {
			"/edubuild place",
			"/edubuild digamount",
			"/edubuild newbuildmodeactivated",
			"/edubuild buildfill",
			"/edubuild undoplace",
			"/edubuild undodig",
			"/edubuild undofill",
			"/" + EduCommandEnums.ORIG_CMD_GAMEMODE,
	};
	

	/**
	 * The list holds fourteen codes in language_COUNTRY form.
	 */
	public static final String SUPPORTED_EDU_LANGUAGES[] =
    {
            "en_US",
            "en_AU",
            "en_CA",
            "en_GB",
            "fi_FI",
            "es_AR",
            "es_ES",
            "es_MX",
            "es_UY",
            "es_VE",
            "nl_NL",
            "ru_RU",
            "fr_FR",
            "de_DE",
    };

	/**
	 * Most entries are ajn fields, plus two EduBlocks blocks; the entry built with aji.a(new
	 * add(ajn.ae, 1, 1).b()) is computed during initialization and starts from ajn.ae, which is
	 * also listed directly.
	 */
	public static final aji ALLOWED_STUDENT_BLOCKS[] =
    {
            ajn.z,
            ajn.aI,
            ajn.ae,
            ajn.ai,
            ajn.am,
            ajn.al,
            ajn.ao,
            ajn.at,
            ajn.aB,
            ajn.bO,
            aji.a(new add(ajn.ae, 1, 1).b()),
            ajn.aT,
            ajn.be,
            EduBlocks.blockDialogMessage,
            EduBlocks.blockTeleport,
            ajn.C,
            ajn.bB,
            ajn.bQ,
            ajn.bn,
            ajn.bR,
            ajn.cd,
    };


}
