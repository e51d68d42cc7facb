/*
 * Declares the mod to FML with the ids from VeltaVelInfo and forwards lifecycle events to a proxy
 * that FML picks per side from the class names in @SidedProxy. During preInit the proxy prepares
 * first, then blocks and items are created, then messages and key bindings are registered. init
 * registers event handlers, and postInit does nothing.
 */
package veltavel.forgemod;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import veltavel.blocks.EduBlocks;
import veltavel.forgemod.proxy.IProxy;
import veltavel.items.EduItems;

@Mod(modid = VeltaVelInfo.MODID, name = VeltaVelInfo.NAME, version = VeltaVelInfo.VERSION)
public class VeltaVelForgeMod
{
	@Mod.Instance(VeltaVelInfo.MODID)
	public static VeltaVelForgeMod instance;

	@SidedProxy(clientSide = VeltaVelInfo.CLIENT_PROXY, serverSide = VeltaVelInfo.SERVER_PROXY)
	public static IProxy proxy;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		proxy.preInit();

		EduBlocks.initializeEduBlocks();
		EduItems.initializeEduItems();
		
		proxy.registerMessages();
		proxy.registerKeyBindings();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		proxy.registerEvents();
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event)
	{
	}
}
