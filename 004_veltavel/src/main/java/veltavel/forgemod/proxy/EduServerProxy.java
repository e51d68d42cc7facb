/*
 * Server-side proxy: it adds fire/TNT, entity-spawn and interaction listeners after the common
 * one, and needs no pre-initialisation work.
 */
package veltavel.forgemod.proxy;

import veltavel.forgemod.event.EduEntitySpawnEvents;
import veltavel.forgemod.event.EduFireAndTNTEvents;
import veltavel.forgemod.event.EduInteractEvents;

import net.minecraftforge.common.MinecraftForge;

public class EduServerProxy extends EduCommonProxy
{

	@Override
	public void registerEvents()
	{
		super.registerEvents();
		MinecraftForge.EVENT_BUS.register(new EduFireAndTNTEvents());
		MinecraftForge.EVENT_BUS.register(new EduEntitySpawnEvents());
		MinecraftForge.EVENT_BUS.register(new EduInteractEvents());
	}

	/**
	 * Empty: window title and icon setup exist only in the client proxy.
	 */
	@Override
	public void preInit()
	{
	}
}
