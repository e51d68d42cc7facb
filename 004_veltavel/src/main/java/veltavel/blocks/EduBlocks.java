/*
 * Builds the custom blocks, stores each in a public static field, and registers each one with a
 * matching abh under a fixed numeric id and string name. initializeEduBlocks assigns the fields
 * and then calls registerBlocks, which reads them, so registration must not run before the fields
 * are set. The remaining static helpers compare blocks, items (adb) and item stacks (add) by
 * registered name, by id or by reference. getID maps any of those three kinds of object to an int.
 * The name-based overloads first turn items and stacks into blocks and then all end in the
 * two-block name comparison.
 */
package veltavel.blocks;

import veltavel.blocks.numbers.EduBlockNumberAdd;
import veltavel.blocks.numbers.EduBlockNumberDecimalComma;
import veltavel.blocks.numbers.EduBlockNumberDecimalDot;
import veltavel.blocks.numbers.EduBlockNumberDivide;
import veltavel.blocks.numbers.EduBlockNumberEight;
import veltavel.blocks.numbers.EduBlockNumberEquals;
import veltavel.blocks.numbers.EduBlockNumberFive;
import veltavel.blocks.numbers.EduBlockNumberFour;
import veltavel.blocks.numbers.EduBlockNumberLessThan;
import veltavel.blocks.numbers.EduBlockNumberMultiply;
import veltavel.blocks.numbers.EduBlockNumberNine;
import veltavel.blocks.numbers.EduBlockNumberOne;
import veltavel.blocks.numbers.EduBlockNumberOver;
import veltavel.blocks.numbers.EduBlockNumberPi;
import veltavel.blocks.numbers.EduBlockNumberSeven;
import veltavel.blocks.numbers.EduBlockNumberSix;
import veltavel.blocks.numbers.EduBlockNumberSubtract;
import veltavel.blocks.numbers.EduBlockNumberThree;
import veltavel.blocks.numbers.EduBlockNumberTwo;
import veltavel.blocks.numbers.EduBlockNumberZero;
import veltavel.forgemod.EduCreativeTabs;

import unnamed.abh;
import unnamed.adb;
import unnamed.add;
import unnamed.aji;

public class EduBlocks
{
	/**
	 * Each field that initializeEduBlocks assigns stays null until that method runs, so code that
	 * reads these fields earlier gets null.
	 */
	public static aji blockBuildDisallow;
	public static aji blockBuildAllow;
	public static aji blockDialogMessage;
	public static aji blockInfoSign;
	public static aji blockBorder;
	public static aji blockSpawnMP;
	public static aji blockFoundation;
	public static aji blockTeleport;
	public static aji blockSteppeSand;
	public static aji blockSteppeDirt;
	
	public static aji blockQuiz;
	
	public static aji blockNumberZero;
	public static aji blockNumberOne;
	public static aji blockNumberTwo;
	public static aji blockNumberThree;
	public static aji blockNumberFour;
	public static aji blockNumberFive;
	public static aji blockNumberSix;
	public static aji blockNumberSeven;
	public static aji blockNumberEight;
	public static aji blockNumberNine;
	public static aji blockNumberAdd;
	public static aji blockNumberSubtract;
	public static aji blockNumberDivide;
	public static aji blockNumberMultiply;
	public static aji blockNumberEquals;
	public static aji blockNumberOver;
	public static aji blockNumberLessthan;
	public static aji blockNumberDecimalDot;
	public static aji blockNumberDecimalComma;
	public static aji blockNumberPi;
	public static aji blockHome;
	
	/**
	 * Each chained expression's result is stored directly in an aji field, so the last call in
	 * every chain must return an aji. Calling this method a second time builds fresh instances and
	 * runs registerBlocks again with the same ids and names.
	 */
	public static void initializeEduBlocks()
	{
		// The nine blocks below share one call chain, and each string given to c and d matches
		// the name it is registered under in registerBlocks. Keep them in step when renaming.
		blockBuildDisallow = (new EduBlockBuildDisallow()).s().b(6000000.0F).a(aji.j).c("blockBuildDisallow").a(EduCreativeTabs.tabEduBlock).d("blockBuildDisallow");
		blockBuildAllow = (new EduBlockBuildAllow()).s().b(6000000.0F).a(aji.j).c("blockBuildAllow").a(EduCreativeTabs.tabEduBlock).d("blockBuildAllow");
		blockDialogMessage = (new EduBlockDialogMessage()).s().b(6000000.0F).a(aji.j).c("blockDialogMessage").a(EduCreativeTabs.tabEduBlock).d("blockDialogMessage");
		blockInfoSign = (new EduBlockInfoSign()).s().b(6000000.0F).a(aji.j).c("blockInfoSign").a(EduCreativeTabs.tabEduBlock).d("blockInfoSign");
		blockBorder = (new EduBlockBorder()).s().b(6000000.0F).a(aji.j).c("blockBorder").a(EduCreativeTabs.tabEduBlock).d("blockBorder");
		blockSpawnMP = (new EduBlockSpawnMP()).s().b(6000000.0F).a(aji.j).c("blockSpawnMP").a(EduCreativeTabs.tabEduBlock).d("blockSpawnMP");
		blockFoundation = (new EduBlockFoundation()).s().b(6000000.0F).a(aji.j).c("blockFoundation").a(EduCreativeTabs.tabEduBlock).d("blockFoundation");
		blockTeleport = (new EduBlockTeleport()).s().b(6000000.0F).a(aji.j).c("blockTeleport").a(EduCreativeTabs.tabEduBlock).d("blockTeleport");
		// EduBlockQuiz is the only block here whose constructor takes an argument, 0; the rest of
		// its chain matches the eight blocks above it.
		blockQuiz = (new EduBlockQuiz(0)).s().b(6000000.0F).a(aji.j).c("blockQuiz").a(EduCreativeTabs.tabEduBlock).d("blockQuiz");

		// The number blocks chain only c and d because the EduBlockNumberAbstract constructor
		// already calls a(j), c(0.1F) and sets the tabEduNumbers tab. Their c and d strings equal
		// the names they are registered under.
		blockNumberZero = (new EduBlockNumberZero()).c("edunumber_0").d("edunumber_0");
		blockNumberOne = (new EduBlockNumberOne()).c("edunumber_1").d("edunumber_1");
		blockNumberTwo = (new EduBlockNumberTwo()).c("edunumber_2").d("edunumber_2");
		blockNumberThree = (new EduBlockNumberThree()).c("edunumber_3").d("edunumber_3");
		blockNumberFour = (new EduBlockNumberFour()).c("edunumber_4").d("edunumber_4");
		blockNumberFive = (new EduBlockNumberFive()).c("edunumber_5").d("edunumber_5");
		blockNumberSix = (new EduBlockNumberSix()).c("edunumber_6").d("edunumber_6");
		blockNumberSeven = (new EduBlockNumberSeven()).c("edunumber_7").d("edunumber_7");
		blockNumberEight = (new EduBlockNumberEight()).c("edunumber_8").d("edunumber_8");
		blockNumberNine = (new EduBlockNumberNine()).c("edunumber_9").d("edunumber_9");

		blockNumberAdd = (new EduBlockNumberAdd()).c("edunumber_add").d("edunumber_add");
		blockNumberSubtract = (new EduBlockNumberSubtract()).c("edunumber_subtract").d("edunumber_subtract");
		blockNumberDivide = (new EduBlockNumberDivide()).c("edunumber_divide").d("edunumber_divide");
		blockNumberMultiply = (new EduBlockNumberMultiply()).c("edunumber_multiply").d("edunumber_multiply");
		blockNumberEquals = (new EduBlockNumberEquals()).c("edunumber_equals").d("edunumber_equals");
		blockNumberOver = (new EduBlockNumberOver()).c("edunumber_over").d("edunumber_over");
		blockNumberLessthan = (new EduBlockNumberLessThan()).c("edunumber_lessthan").d("edunumber_lessthan");
		blockNumberDecimalDot = (new EduBlockNumberDecimalDot()).c("edunumber_decimaldot").d("edunumber_decimaldot");
		blockNumberDecimalComma = (new EduBlockNumberDecimalComma()).c("edunumber_decimalcomma").d("edunumber_decimalcomma");
		blockNumberPi = (new EduBlockNumberPi()).c("edunumber_pi").d("edunumber_pi");

		// blockHome gets its names and the tabEduBlock tab but none of the s, b and a(aji.j) calls
		// that the nine blocks above receive.
		blockHome = (new EduBlockHome()).c("blockHome").d("blockHome").a(EduCreativeTabs.tabEduBlock);
		
		// Registration comes last, after every field it passes on has been assigned.
		registerBlocks();
	}
	
	/**
	 * Ids and names must stay unique across all calls. Ids 3729 and 3730 are left unused here.
	 */
	public static void registerBlocks()
	{
		// Ids rise by one in build order: 3720 to 3728 for the first nine blocks, 3731 to 3750 for
		// the twenty number blocks, and 3751 for blockHome.
		registerBlock(3720, "blockBuildDisallow", EduBlocks.blockBuildDisallow);
		registerBlock(3721, "blockBuildAllow", EduBlocks.blockBuildAllow);
		registerBlock(3722, "blockDialogMessage", EduBlocks.blockDialogMessage);
		registerBlock(3723, "blockInfoSign", EduBlocks.blockInfoSign);
		registerBlock(3724, "blockBorder", EduBlocks.blockBorder);
		registerBlock(3725, "blockSpawnMP", EduBlocks.blockSpawnMP);
		registerBlock(3726, "blockFoundation", EduBlocks.blockFoundation);
		registerBlock(3727, "blockTeleport", EduBlocks.blockTeleport);
		registerBlock(3728, "blockQuiz", EduBlocks.blockQuiz);
		
		registerBlock(3731, "edunumber_0", EduBlocks.blockNumberZero);
		registerBlock(3732, "edunumber_1", EduBlocks.blockNumberOne);
		registerBlock(3733, "edunumber_2", EduBlocks.blockNumberTwo);
		registerBlock(3734, "edunumber_3", EduBlocks.blockNumberThree);
		registerBlock(3735, "edunumber_4", EduBlocks.blockNumberFour);
		registerBlock(3736, "edunumber_5", EduBlocks.blockNumberFive);
		registerBlock(3737, "edunumber_6", EduBlocks.blockNumberSix);
		registerBlock(3738, "edunumber_7", EduBlocks.blockNumberSeven);
		registerBlock(3739, "edunumber_8", EduBlocks.blockNumberEight);
		registerBlock(3740, "edunumber_9", EduBlocks.blockNumberNine);
		
		registerBlock(3741, "edunumber_add", EduBlocks.blockNumberAdd);
		registerBlock(3742, "edunumber_subtract", EduBlocks.blockNumberSubtract);
		registerBlock(3743, "edunumber_divide", EduBlocks.blockNumberDivide);
		registerBlock(3744, "edunumber_multiply", EduBlocks.blockNumberMultiply);
		registerBlock(3745, "edunumber_equals", EduBlocks.blockNumberEquals);
		registerBlock(3746, "edunumber_over", EduBlocks.blockNumberOver);
		registerBlock(3747, "edunumber_lessthan", EduBlocks.blockNumberLessthan);
		registerBlock(3748, "edunumber_decimaldot", EduBlocks.blockNumberDecimalDot);
		registerBlock(3749, "edunumber_decimalcomma", EduBlocks.blockNumberDecimalComma);
		registerBlock(3750, "edunumber_pi", EduBlocks.blockNumberPi);

		registerBlock(3751, "blockHome", EduBlocks.blockHome);
	}
	
	/** Registers the block and a matching item block under the same id and name. **/
	private static void registerBlock(int id, String identifier, aji block)
	{
		// The block is passed in first. The item call below then takes its id from aji.b(block)
		// rather than from the id parameter, so that call must run after this one.
		aji.c.a(id, identifier, block);
		
		// Each call creates a new abh around this block, so every registered block gets its own
		// item object.
		abh item = new abh(block);
		adb.e.a(aji.b(block), identifier, item);
	}
	
	/**
	 * Converts item2 with aji.a, then goes through the (adb, aji) overload, which converts item1
	 * in the same way before the names are compared.
	 */
	public static boolean areBlocksEqualByName(adb item1, adb item2)
	{
		return areBlocksEqualByName(item1, aji.a(item2));
	}
	
	/**
	 * Passes itemstack.b() on to the (adb, aji) overload; a null itemstack throws
	 * NullPointerException here.
	 */
	public static boolean areBlocksEqualByName(add itemstack, aji block)
	{
		return areBlocksEqualByName(itemstack.b(), block);
	}
	
	/**
	 * Turns the item into a block with aji.a and compares it by name.
	 */
	public static boolean areBlocksEqualByName(adb item, aji block)
	{
		return areBlocksEqualByName(aji.a(item), block);
	}
	
	/**
	 * Looks up both blocks through aji.c.c and compares the results with equals, so two distinct
	 * objects match when those results are equal. If the lookup for block1 returns null, the call
	 * throws NullPointerException.
	 */
	public static boolean areBlocksEqualByName(aji block1, aji block2)
	{
		return aji.c.c(block1).equals(aji.c.c(block2));
	}
	
	/**
	 * Compares the ints that aji.b returns, so two different objects that map to the same number
	 * count as equal.
	 */
	public static boolean areBlocksEqualByID(aji block1, aji block2)
	{
		return aji.b(block1) == aji.b(block2);
	}
	
	/**
	 * Identity only: true for the same object, or when both arguments are null.
	 */
	public static boolean areBlocksEqualByReference(aji block1, aji block2)
	{
		return block1 == block2;
	}
	
	/**
	 * Uses the name comparison and returns on the first match. For example,
	 * isBlockEqualToAny(blockHome, blockNumberZero, blockHome) checks blockNumberZero, then
	 * blockHome, and returns true. With no varargs the loop does not run and the result is false.
	 * An explicit null array throws NullPointerException in the for loop.
	 */
	public static boolean isBlockEqualToAny(aji block1, aji ... blocks)
	{
		for(aji b : blocks)
		{
			if(areBlocksEqualByName(block1, b))
			{
				return true;
			}
		}
		return false;
	}
	
	/** Returns the registry id of a block, item or item stack, or -1 for any other object. **/
	public static int getID(Object object)
	{
		// A null object fails all three instanceof checks and falls through to -1.
		if(object instanceof aji)
		{
			return aji.b((aji)object);
		}
		else if(object instanceof adb)
		{
			return adb.b((adb)object);
		}
		else if(object instanceof add)
		{
			// An item stack is first reduced to its b() result and then takes the same adb.b path
			// as a plain adb.
			return adb.b(((add)object).b());
		}
		return -1;
	}
}
