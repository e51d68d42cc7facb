/*
 * Manages two static arrays of bal objects, menu bindings and command bindings, and keeps them in
 * sync with a text file. initEduKeyBinds must run first: it builds both arrays and registers them
 * through ClientRegistry, and every other method reads those arrays. loadOptions overwrites values
 * from the file, while the two setters check for conflicts, change one binding and call
 * saveOptions to rewrite the whole file. All binding state is static, so the single instance from
 * getS only groups the methods.
 */
package veltavel.forgemod;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import veltavel.Debug;
import veltavel.EduAccessHelperClient;
import veltavel.client.EduClientSettings;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import unnamed.bal;
import unnamed.bbj;
import unnamed.de;

public class EduKeyBindings
{
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Created lazily by getS and reused for every later call.
	 */
	private static EduKeyBindings instance;

	/**
	 * Callers address entries by position, and positions follow the array literal in
	 * initEduKeyBinds, not the field order: index 0 is Assignment, index 8 is LastAdminMenu.
	 */
	public static bal[] eduMenuKeyBindings;
	public static bal keyBindEduGuiPersonal;
	public static bal keyBindEduGuiGeneral;
	public static bal keyBindEduGuiWorld;
	public static bal keyBindEduGuiGive;
	public static bal keyBindEduGuiAssignment;
	public static bal keyBindEduGuiUsers;
	public static bal keyBindEduGuiStations;
	public static bal keyBindEduGuiBuildTools;
	public static bal keyBindEduGuiLastAdminMenu;

	/**
	 * Positions follow the array literal in initEduKeyBinds: index 0 is BuildMode, 1 is
	 * StudentsCanBuild, 6 is LongBuild.
	 */
	public static bal[] eduCommandKeyBindings;
	public static bal keyBindEduCommandBuildMode;
	public static bal keyBindEduCommandFillTool;
	public static bal keyBindEduCommandCreativeMode;
	public static bal keyBindEduCommandFreezeStudents;
	public static bal keyBindEduCommandStudentsCanBuild;
	public static bal keyBindEduCommandMoveSpeed;
	public static bal keyBindEduCommandLongBuild;

	private static final String EDU_KEY_BIND_CATEGORY = "edukeybinding";
	
	private EduKeyBindings()
	{
	}

	public static EduKeyBindings getS()
	{
		if (instance == null)
		{
			instance = new EduKeyBindings();
		}

		return instance;
	}

	/**
	 * An index outside 0 to 8 throws ArrayIndexOutOfBoundsException; the same holds for the other
	 * menu accessors.
	 */
	public String getEduGuiOptionDisplayString(int index)
	{

		int i = eduMenuKeyBindings[index].i();

		return bbj.c(i);
	}

	public String getEduGuiKeyBindingDescription(int index)
	{
		de stringtranslate = de.a();
		return stringtranslate.a(eduMenuKeyBindings[index].g());
	}

	/**
	 * Returns false and changes nothing when keyCode is already held elsewhere; setting a binding
	 * to the value it already has skips the check, always succeeds and still saves.
	 */
	public boolean setEduGuiKeyBinding(int index, int keyCode)
	{
		if (eduMenuKeyBindings[index].i() != keyCode)
		{
			if (checkIsKeyAlreadyInUse(keyCode))
			{
				return false;
			}
		}

		// Every change is persisted immediately by rewriting the file with all bindings.
		eduMenuKeyBindings[index].b(keyCode);
		saveOptions();

		return true;
	}

	public void saveOptions()
	{
		// While FMLClientHandler reports loading, nothing is written and changes exist only in
		// memory until a later save.
		if (FMLClientHandler.instance().isLoading())
		{ return; }
		
		try
		{
			// FileWriter truncates the file, so each save replaces its full contents.
			PrintWriter eduWriter = new PrintWriter(new FileWriter(new File(EduClientSettings.getS().pathEduKeybindings)));

			for (int k = 0; k < eduMenuKeyBindings.length; ++k)
			{
				// Each line is "key_" + g() + ":" + i(), the format loadOptions splits at ':'; a
				// binding whose g() gives N and i() gives 17 is written as key_N:17.
				eduWriter.println("key_" + eduMenuKeyBindings[k].g() + ":" + eduMenuKeyBindings[k].i());
			}

			for (int k = 0; k < eduCommandKeyBindings.length; ++k)
			{
				eduWriter.println("key_" + eduCommandKeyBindings[k].g() + ":" + eduCommandKeyBindings[k].i());
			}

			eduWriter.close();
		}
		catch (Exception exception)
		{
			logger.error("Failed to save options", exception);
		}
	}

	public String getEduCommandOptionDisplayString(int index)
	{
		int i = eduCommandKeyBindings[index].i();

		return bbj.c(i);
	}

	public String getEduCommandKeyBindingDescription(int index)
	{
		de stringtranslate = de.a();
		return stringtranslate.a(eduCommandKeyBindings[index].g());
	}

	/**
	 * Follows the same conflict and save rules as setEduGuiKeyBinding, but indexes
	 * eduCommandKeyBindings.
	 */
	public boolean setEduCommandKeyBinding(int index, int keyCode)
	{
		if (eduCommandKeyBindings[index].i() != keyCode)
		{
			if (checkIsKeyAlreadyInUse(keyCode))
			{
				return false;
			}
		}

		eduCommandKeyBindings[index].b(keyCode);
		saveOptions();

		return true;
	}

	public void initEduKeyBinds()
	{
		keyBindEduGuiPersonal = new bal("key.EduGuiPersonal", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiGeneral = new bal("key.EduGuiGeneral", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiWorld = new bal("key.EduGuiWorld", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiGive = new bal("key.EduGuiGive", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiAssignment = new bal("key.EduGuiAssignment", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiUsers = new bal("key.EduGuiUsers", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiStations = new bal("key.EduGuiStations", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiBuildTools = new bal("key.EduGuiBuildTools", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduGuiLastAdminMenu = new bal("key.EduGuiLastAdminMenu", 50, EDU_KEY_BIND_CATEGORY);

		// The order here fixes the indexes used by the menu getters and setters; reordering it
		// changes which binding each index refers to.
		eduMenuKeyBindings = new bal[]
		{ keyBindEduGuiAssignment, keyBindEduGuiBuildTools, keyBindEduGuiGeneral, keyBindEduGuiGive, keyBindEduGuiPersonal, keyBindEduGuiStations,
				keyBindEduGuiUsers, keyBindEduGuiWorld, keyBindEduGuiLastAdminMenu };

		keyBindEduCommandBuildMode = new bal("key.EduCommandBuildMode", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandFillTool = new bal("key.EduCommandFill", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandCreativeMode = new bal("key.EduCommandCreativeSelf", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandFreezeStudents = new bal("key.EduCommandFreezeStudents", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandStudentsCanBuild = new bal("key.EduCommandStudentsCanBuild", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandMoveSpeed = new bal("key.EduCommandMoveSpeed", 0, EDU_KEY_BIND_CATEGORY);
		keyBindEduCommandLongBuild = new bal("key.EduCommandLongBuild", 0, EDU_KEY_BIND_CATEGORY);

		eduCommandKeyBindings = new bal[]
		{ keyBindEduCommandBuildMode, keyBindEduCommandStudentsCanBuild, keyBindEduCommandFillTool, 
			keyBindEduCommandFreezeStudents, keyBindEduCommandCreativeMode, 
			keyBindEduCommandMoveSpeed, keyBindEduCommandLongBuild };

		// Must come after both arrays are assigned, because registerKeyBindings reads both and
		// Arrays.asList throws on a null array.
		registerKeyBindings();
	}

	private void registerKeyBindings()
	{
		// Command bindings are registered before menu bindings.
		List<bal> keybindings = new ArrayList<bal>();
		
		keybindings.addAll(Arrays.asList(eduCommandKeyBindings));
		keybindings.addAll(Arrays.asList(eduMenuKeyBindings));
		
		for (bal keybind : keybindings)
			ClientRegistry.registerKeyBinding(keybind);
	}

	/**
	 * Each line's text before the first ':' is compared against "key_" + g() for every binding in
	 * both arrays, and a match takes parseInt of the text after it. Unknown names are ignored and
	 * line order does not matter. A line without ':' or with a non-numeric value throws, ending
	 * the read; values from earlier lines stay applied.
	 */
	public void loadOptions()
	{
		BufferedReader eduBufferedReader = null;
		try
		{
			eduBufferedReader = new BufferedReader(new FileReader(new File(EduClientSettings.getS().pathEduKeybindings)));
			
			String eduLine = "";
			while ((eduLine = eduBufferedReader.readLine()) != null)
			{
				String[] parts = eduLine.split(":");

				for (int i = 0; i < eduMenuKeyBindings.length; ++i)
				{
					if (parts[0].equals("key_" + eduMenuKeyBindings[i].g()))
					{
						eduMenuKeyBindings[i].b(Integer.parseInt(parts[1]));
					}
				}

				for (int i = 0; i < eduCommandKeyBindings.length; ++i)
				{
					if (parts[0].equals("key_" + eduCommandKeyBindings[i].g()))
					{
						eduCommandKeyBindings[i].b(Integer.parseInt(parts[1]));
					}
				}

			}
		}
		catch (Exception e)
		{
			System.err.println("Error: " + e);
		}
		finally
		{
			try
			{
				// If the file could not be opened the reader is still null, so this throws and the
				// message below is printed.
				eduBufferedReader.close();
			}
			catch (Exception e)
			{
				System.out.println("Could not load edu keybindings from file. Maybe the file is not yet there.");
			}

			// Runs in finally, so it follows every load attempt, whether or not the file was read.
			bal.b();
		}
	}

	/**
	 * Checks keyCode against both edu arrays and then against the array at getMinecraft().u.as,
	 * returning true on the first match.
	 */
	private boolean checkIsKeyAlreadyInUse(int key)
	{
		// The values -100 and -99 are always reported as taken.
		if (key == -100 || key == -99) return true;

		// Check for edu tools bindings

		for (int i = 0; i < eduCommandKeyBindings.length; i++)
		{
			// A key of 0 skips every comparison in all three loops, so 0 is never reported as
			// taken and can be given to any number of bindings.
			if (key == 0) continue;

			if (eduCommandKeyBindings[i].i() == key)
			{
				Debug.printDebug("KEY ALREADY IN USE!!!");
				return true;
			}
		}

		// Check for edu gui bindings

		for (int i = 0; i < eduMenuKeyBindings.length; i++)
		{
			if (key == 0) continue;

			if (eduMenuKeyBindings[i].i() == key)
			{
				Debug.printDebug("KEY ALREADY IN USE!!!");
				return true;
			}
		}

		// Check if Minecraft binding. won't overwrite Minecraft bindings

		for (int i = 0; i < EduAccessHelperClient.getMinecraft().u.as.length; i++)
		{
			if (key == 0) continue;

			if (EduAccessHelperClient.getMinecraft().u.as[i].i() == key)
			{
				Debug.printDebug("KEY ALREADY IN USE!!!");
				return true;
			}
		}

		return false;
	}
}
