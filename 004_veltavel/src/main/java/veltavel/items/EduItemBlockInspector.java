package veltavel.items;

import unnamed.adb;

/**
 * An item that looks like a magnifying glass, used to inspect blocks.
 */
public class EduItemBlockInspector extends adb {
	
}
