/*
 * Contract that both proxies implement, so side-specific registration and GUI opening are called
 * the same way on client and server.
 */
package veltavel.forgemod.proxy;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.ArrayList;

import veltavel.common.EduUserStates;
import veltavel.forgemod.network.EduDialogMessage;
import veltavel.forgemod.network.EduRandomServerMessage;

import unnamed.ahk;

public interface IProxy
{
	/**
	 * Interface fields are implicitly public static final, so this channel named "veltavel" is
	 * created once when IProxy is initialised and shared by every implementation; all message
	 * registrations go through it.
	 */
	final SimpleNetworkWrapper simpleNetworkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("veltavel");

	public void registerMessages();

	public void registerEvents();

	public ahk getCurrentGametypeFromID(int id);

	public void displayAdminGuiUsers(EduUserStates userStates);

	public void displayMessageDialogGui(EduDialogMessage message);

	public void displayTeleportGuiRename(EduRandomServerMessage message);

	public void displayTeleportGui(EduRandomServerMessage message);

	public void displayTeleportGuiStations(EduRandomServerMessage message);

	public void displayGuiAssignments(ArrayList assignments, Integer studentAmount);

	public void registerKeyBindings();

	public void preInit();

}
