/*
 * Holds string constants; the mod id, name, version and proxy class names feed the annotations on
 * VeltaVelForgeMod, so they must stay compile-time constants.
 */
package veltavel.forgemod;

public class VeltaVelInfo
{
	public static final String NAME = "MinecraftEdu";
	public static final String MODID = "veltavel";
	public static final String VERSION = "1.7.10";

	public static final String CLIENT_PROXY = "veltavel.forgemod.proxy.EduClientProxy";
	public static final String SERVER_PROXY = "veltavel.forgemod.proxy.EduServerProxy";
	
	public static final String RESOURCE_PACK_NAME = "veltavel_resourcepack.zip";
}
