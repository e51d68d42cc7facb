package veltavel.global;

public class Enums
{
	/*
    Definitions for several enum like fields across all project.
	 */

	//World Types
	public static final String WORLD_TYPE_NEW = "WORLD_TYPE_NEW";
	public static final String WORLD_TYPE_SAVED = "WORLD_TYPE_SAVED";
	public static final String WORLD_TYPE_TEMPLATE = "WORLD_TYPE_TEMPLATE";
	public static final String WORLD_TYPE_TUTORIAL = "WORLD_TYPE_TUTORIAL";
	public static final String WORLD_TYPE_LASTPLAYED = "WORLD_TYPE_LASTPLAYED";
	public static final String WORLD_TYPE_EMPTY =  "";
}
