/*
 * Behaviour shared by both proxies: every network message is registered on the one IProxy channel,
 * the common event listener is added, and game types are looked up through ahk.a. The GUI and
 * key-binding hooks are empty here, so calls to them through IProxy do nothing on the server and
 * open screens only where EduClientProxy overrides them. preInit is left to subclasses because the
 * class is abstract; EduClientProxy and EduServerProxy both call super.registerEvents before
 * adding their own listeners.
 */
package veltavel.forgemod.proxy;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;

import veltavel.common.EduUserStates;
import veltavel.forgemod.event.EduColorNamesEvents;
import veltavel.forgemod.network.EduAssignmentMessage;
import veltavel.forgemod.network.EduAssignmentUtilMessage;
import veltavel.forgemod.network.EduDialogMessage;
import veltavel.forgemod.network.EduQuizMessage;
import veltavel.forgemod.network.EduRandomClientMessage;
import veltavel.forgemod.network.EduRandomServerMessage;
import veltavel.forgemod.network.EduServerStatesMessage;
import veltavel.forgemod.network.EduTextureMessage;
import veltavel.forgemod.network.EduUserStateMessage;

import net.minecraftforge.common.MinecraftForge;

import unnamed.ahk;

public abstract class EduCommonProxy implements IProxy
{
	/**
	 * Discriminators 0 to 15 are each used once. Client and server must register the same message
	 * class under the same id, so changing or reordering ids breaks communication between
	 * mismatched builds; keeping this method in the common class gives both sides the same table.
	 */
	@Override
	public void registerMessages()
	{
		//User state messages
		simpleNetworkWrapper.registerMessage(EduUserStateMessage.EduUserStateMessageHandler.class, EduUserStateMessage.class, 0, Side.CLIENT);
		// The Side argument is the side whose handler receives the message. Most classes are
		// registered twice, once per side with consecutive ids, so they can travel in either
		// direction.
		simpleNetworkWrapper.registerMessage(EduUserStateMessage.EduUserStateMessageHandler.class, EduUserStateMessage.class, 1, Side.SERVER);

		//Assignment messages
		simpleNetworkWrapper.registerMessage(EduAssignmentMessage.EduClientAssignmentMessageHandler.class, EduAssignmentMessage.class, 2, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduAssignmentMessage.EduServerAssignmentMessageHandler.class, EduAssignmentMessage.class, 3, Side.SERVER);

		//Quizes
		simpleNetworkWrapper.registerMessage(EduQuizMessage.EduClientQuizMessageHandler.class, EduQuizMessage.class, 4, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduQuizMessage.EduServerQuizMessageHandler.class, EduQuizMessage.class, 5, Side.SERVER);

		//GuiStates
		simpleNetworkWrapper.registerMessage(EduServerStatesMessage.EduStateMessageHandler.class, EduServerStatesMessage.class, 6, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduServerStatesMessage.EduStateMessageHandler.class, EduServerStatesMessage.class, 7, Side.SERVER);

		//Dialog Messages
		simpleNetworkWrapper.registerMessage(EduDialogMessage.EduClientDialogMessageHandler.class, EduDialogMessage.class, 8, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduDialogMessage.EduServerDialogMessageHandler.class, EduDialogMessage.class, 9, Side.SERVER);

		//RandomMessages
		simpleNetworkWrapper.registerMessage(EduRandomClientMessage.EduRandomClientMessageHandler.class, EduRandomClientMessage.class, 10, Side.SERVER);
		// Random messages go one way only: the client message (10) is handled only on the server,
		// and the server message (11) only on the client.
		simpleNetworkWrapper.registerMessage(EduRandomServerMessage.EduRandomServerMessageHandler.class, EduRandomServerMessage.class, 11, Side.CLIENT);

		//TextureMessages (Set textures to client or server)
		simpleNetworkWrapper.registerMessage(EduTextureMessage.EduTextureMessageHandler.class, EduTextureMessage.class, 12, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduTextureMessage.EduTextureMessageHandler.class, EduTextureMessage.class, 13, Side.SERVER);

		// Assignment helper Message
		simpleNetworkWrapper.registerMessage(EduAssignmentUtilMessage.EduAssignmentUtilMessageHandler.class, EduAssignmentUtilMessage.class, 14, Side.CLIENT);
		simpleNetworkWrapper.registerMessage(EduAssignmentUtilMessage.EduAssignmentUtilMessageHandler.class, EduAssignmentUtilMessage.class, 15, Side.SERVER);
	}

	@Override
	public ahk getCurrentGametypeFromID(final int id)
	{
		return ahk.a(id);
	}

	@Override
	public void registerEvents()
	{
		// Subclasses reach this through super, so this listener is registered on both sides.
		MinecraftForge.EVENT_BUS.register(new EduColorNamesEvents());
	}

	//######################/
	//Gui
	//######################/
	@Override
	public void displayAdminGuiUsers(EduUserStates userStates)
	{
	}

	/**
	 * Like displayAdminGuiUsers above, these hooks are empty, so the server proxy ignores such
	 * calls; only EduClientProxy gives them bodies.
	 */
	@Override
	public void displayMessageDialogGui(EduDialogMessage message)
	{
	}

	@Override
	public void displayTeleportGuiRename(EduRandomServerMessage message)
	{
	}

	@Override
	public void displayTeleportGui(EduRandomServerMessage message)
	{
	}

	@Override
	public void displayTeleportGuiStations(EduRandomServerMessage message)
	{
	}

	@Override
	public void displayGuiAssignments(ArrayList assignments, Integer studentAmount)
	{
	}

	/**
	 * Key bindings are client-only; the server keeps this empty version.
	 */
	@Override
	public void registerKeyBindings()
	{
	}

}
