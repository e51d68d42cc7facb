package veltavel.items;

import veltavel.forgemod.EduCreativeTabs;

import unnamed.adb;

public class EduItems {

	/**
	 * Put new items declarations on this area
	 */
	public static adb itemBlockInspector;


	public static void initializeEduItems () {
		itemBlockInspector = new EduItemBlockInspector().c("itemBlockInspector").e(1).a(EduCreativeTabs.tabEduBlock).f("magnifyingglass");
		registerItems();
	}
	
	private static void registerItems() {
		//Add more items below
		adb.e.a(2020, "itemBlockInspector", itemBlockInspector);
	}
}
