/*
 * Builds one row of per-user controls for an admin list screen. The constructor lays the buttons
 * out from the row index and the screen's l and m values. drawButtons paints them, with state
 * icons taken from the user's EduUserStateEntry, and buttonClicked turns a hit into a command
 * string. The username and both teleport buttons exist for every row; freeze, mute, creative and
 * build buttons are made only for non-admin users. Server-wide freeze and mute flags hide the
 * matching per-user buttons both at creation and at draw time. The entry is read again at each
 * draw and click, so icons and toggle arguments follow its current state, while hover texts are
 * fixed when the row is built.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduUserStateEntry;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bct;
import unnamed.bdw;
import unnamed.de;

/**
 * One instance per listed user, holding the seven buttons and the entry they act on.
 */
public class EduAdminGuiUsersUserButtons {
	
	private bdw gui;
	private EduUserStateEntry userStateEntry;
	private int rowIndex;

	/**
	 * All of these stay null when the username is empty, and the four student-only buttons also
	 * stay null for admin entries.
	 */
	private EduGuiButton buttonUsername = null;
	private EduGuiButton buttonTeleportUserToMe = null;
	private EduGuiButton buttonTeleportMeToUser = null;
	private EduGuiButton buttonFreezeStudent = null;
	private EduGuiButton buttonMuteStudent = null;
	private EduGuiButton buttonCreativeModeEnabled = null;
	private EduGuiButton buttonBuildModeEnabled = null;
	
	/**
	 * Ids are handed to EduGuiButton, but buttonClicked matches clicks by hit-testing each field
	 * in turn, not by id.
	 */
	private static final int BUTTONUSERNAME_ID = 0;
	private static final int BUTTONTELEPORTUSERTOME_ID = 1;
	private static final int BUTTONTELEPORTMETOUSER_ID = 2;
	private static final int BUTTONFREEZESTUDENT_ID = 3;
	private static final int BUTTONMUTESTUDENT_ID = 4;
	private static final int BUTTONCREATIVEMODEENABLED_ID = 5;
	private static final int BUTTONBUILDMODEENABLED_ID = 6;
	
	de tr = de.a();
	
	public EduAdminGuiUsersUserButtons (
			EduUserStateEntry userStateEntry,
			int rowIndex, 
			bdw gui) {
		this.userStateEntry = userStateEntry;
		this.gui = gui;
		// Positions are computed once here from gui.l, gui.m and rowIndex; drawButtons never
		// recomputes them.
		createUserButtons(userStateEntry.getUsername(), rowIndex, gui);
	}
	
	public void drawButtons(bdw gui, bao mc, int mouseX, int mouseY) {

		if (userStateEntry == null) {
			System.out.println("Userstateentry is null!");
			return;
		}
		
		if (buttonUsername != null)
			buttonUsername.a(mc, mouseX, mouseY);
		
		if (buttonTeleportMeToUser != null)
			buttonTeleportMeToUser.a(mc, mouseX, mouseY);
		
		if (buttonTeleportUserToMe != null)
			buttonTeleportUserToMe.a(mc, mouseX, mouseY);
		
		// Skipped while the server-wide freeze flag is set, matching the hidden state given to
		// this button at creation.
		if (buttonFreezeStudent != null)
			if (!EduClientSettings.getS().serverSettings.getStudentsFreezed())
				buttonFreezeStudent.a(mc, mouseX, mouseY);
		
		if (buttonMuteStudent != null)
			if (!EduClientSettings.getS().serverSettings.getStudentsMuted())
				buttonMuteStudent.a(mc, mouseX, mouseY);
		
		if (buttonCreativeModeEnabled != null)
			buttonCreativeModeEnabled.a(mc, mouseX, mouseY);
		
		if (buttonBuildModeEnabled != null)
			buttonBuildModeEnabled.a(mc, mouseX, mouseY);

		// The icons below read the username button's position, and an empty username leaves every
		// button null, so nothing more is drawn.
		if (buttonUsername == null)
			return;

		EduIconFactory.init(mc, gui);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		
		int iconxfix = 3;
		int iconyfix = 3;
		
		// Each icon goes at the button's h and i plus 3, minus 1 on h for most of them; e.g. h=35,
		// i=170 puts the admin icon 18 (17 for students) at (37, 173).
		EduIconFactory.renderIcon((userStateEntry.isAdmin()?18:17), buttonUsername.h+iconxfix-1, buttonUsername.i+iconyfix);
		EduIconFactory.renderIcon(30, buttonTeleportMeToUser.h+iconxfix, buttonTeleportMeToUser.i+iconyfix);
		EduIconFactory.renderIcon(29, buttonTeleportUserToMe.h+iconxfix, buttonTeleportUserToMe.i+iconyfix);
		
		// Only non-admin rows have the four student buttons, so their icons are guarded by
		// isAdmin. Each icon picks one of two ids from the entry's current flag, e.g. 23 for a
		// frozen student and 32 otherwise.
		if (!userStateEntry.isAdmin()) {
			if (!EduClientSettings.getS().serverSettings.getStudentsFreezed())
				EduIconFactory.renderIcon((userStateEntry.isFreezed()?23:32), buttonFreezeStudent.h+iconxfix-1, buttonFreezeStudent.i+iconyfix);
						
			if (!EduClientSettings.getS().serverSettings.getStudentsMuted())
				EduIconFactory.renderIcon((userStateEntry.isMuted()?33:34), buttonMuteStudent.h+iconxfix-1, buttonMuteStudent.i+iconyfix);
			
			EduIconFactory.renderIcon((userStateEntry.isInCreativeMode()?21:20), buttonCreativeModeEnabled.h+iconxfix-1, buttonCreativeModeEnabled.i+iconyfix-1);
			EduIconFactory.renderIcon((userStateEntry.isInBuildMode()?67:41), buttonBuildModeEnabled.h+iconxfix-1, buttonBuildModeEnabled.i+iconyfix-1);
		}
	}
	
	public void buttonClicked(bao mc, int x, int y) {
		// Buttons are tested in a fixed order and only the first hit acts. Toggle commands carry
		// the negation of the entry's current flag, e.g. a frozen student yields "/eduuser
		// togglefreezerefreshgui <name> false". Any exception thrown inside is discarded.
		try {
			if (buttonUsername.c(mc, x, y)) {
				EduAccessHelperClient.closeEduGui(mc);
				// After closeEduGui, mc.a gets a new bct built from "/tell <name> " with a
				// trailing space.
				mc.a(new bct("/tell "+userStateEntry.getUsername()+" "));
			}
			else if (buttonTeleportMeToUser.c(mc, x, y))
				mc.h.a("/tp "+EduClientSettings.getS().clientPlayerSettings.getPlayerAlias()+" "+userStateEntry.getUsername());
			else if (buttonTeleportUserToMe.c(mc, x, y))
				mc.h.a("/tp "+userStateEntry.getUsername()+" "+EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
			else if (buttonFreezeStudent.c(mc, x, y))
				mc.h.a("/eduuser togglefreezerefreshgui "+userStateEntry.getUsername()+" "+(userStateEntry.isFreezed()?"false":"true"));
			else if (buttonMuteStudent.c(mc, x, y))
				mc.h.a("/eduuser togglemuterefreshgui "+userStateEntry.getUsername()+" "+(userStateEntry.isMuted()?"false":"true"));
			else if (buttonCreativeModeEnabled.c(mc, x, y))
				mc.h.a("/eduuser togglecreativerefreshgui "+userStateEntry.getUsername()+" "+(userStateEntry.isInCreativeMode()?"false":"true"));
			else if (buttonBuildModeEnabled.c(mc, x, y))
				mc.h.a("/eduuser togglebuildmoderefreshgui "+userStateEntry.getUsername()+" "+(userStateEntry.isInBuildMode()?"false":"true"));
		}
		catch (Exception ex) { }
	}
	
	private void createUserButtons(
			String playerName,
			int rowIndex,
			bdw guiScreen) {
		
		// An empty name returns before any button is made, which drawButtons detects through
		// buttonUsername being null.
		if (playerName.isEmpty())
			return;
		
		// The row starts 165 left of l/2, and rows are 20 apart starting 20 above m/2. With l=400,
		// m=300 and rowIndex=2, the row is at (35, 170). The 20-wide buttons then follow at
		// offsets 122, 143, 164, 185, 206 and 227, which leaves 2 pixels after the 120-wide name
		// button and 1 pixel between each of the others.
		int buttonX = guiScreen.l / 2 - 165;
		
		int buttonY = guiScreen.m / 2 -20 + rowIndex*20;
		buttonY += 0;

		buttonUsername = new EduGuiButton(BUTTONUSERNAME_ID, buttonX, buttonY, 120, 20, playerName, "veltavel_textures/gui/eduGuiButtons.png");
		// The hover key ends in Teacher or Student according to isAdmin; the name is drawn
		// left-aligned with 20 padding.
		buttonUsername.setHoveringText(guiScreen.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverSendMessageTo"+(userStateEntry.isAdmin()?"Teacher":"Student")), 0xffffff);
		buttonUsername.alignToLeft = true;
		buttonUsername.leftPadding = 20;

		buttonTeleportUserToMe = new EduGuiButton(BUTTONTELEPORTUSERTOME_ID, buttonX+122, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
		buttonTeleportUserToMe.setHoveringText(guiScreen.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverTeleport"+(userStateEntry.isAdmin()?"Teacher":"Student")+"ToSelf"), 0xffffff);
		
		buttonTeleportMeToUser = new EduGuiButton(BUTTONTELEPORTMETOUSER_ID, buttonX+143, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
		buttonTeleportMeToUser.setHoveringText(guiScreen.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverTeleportSelfTo"+(userStateEntry.isAdmin()?"Teacher":"Student")), 0xffffff);
		
		if (userStateEntry == null) {
			return;
		}
		
		try {
			
			if (!userStateEntry.isAdmin()) {
				
				buttonFreezeStudent = new EduGuiButton(BUTTONFREEZESTUDENT_ID, buttonX+164, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
				buttonFreezeStudent.setHoveringText(guiScreen.l / 2, 5, tr.a(userStateEntry.isFreezed()?"MinecraftEdu.EduUserControlGuiMain.HoverUnFreezeStudent":"MinecraftEdu.EduUserControlGuiMain.HoverFreezeStudent"), 0xffffff);
				// With the server-wide freeze on, the button is still created but made invisible
				// and its l set false; mute below works the same way.
				if (EduClientSettings.getS().serverSettings.getStudentsFreezed()) {
					buttonFreezeStudent.isVisible = false;
					buttonFreezeStudent.l = false;
				}
				
				buttonMuteStudent = new EduGuiButton(BUTTONMUTESTUDENT_ID, buttonX+185, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
				buttonMuteStudent.setHoveringText(guiScreen.l / 2, 5, tr.a(userStateEntry.isMuted()?"MinecraftEdu.EduUserControlGuiMain.HoverUnMuteStudent":"MinecraftEdu.EduUserControlGuiMain.HoverMuteStudent"), 0xffffff);
				if (EduClientSettings.getS().serverSettings.getStudentsMuted()) {
					buttonMuteStudent.isVisible = false;
					buttonMuteStudent.l = false;
				}
				
				buttonCreativeModeEnabled = new EduGuiButton(BUTTONCREATIVEMODEENABLED_ID, buttonX+206, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
				buttonCreativeModeEnabled.setHoveringText(guiScreen.l / 2, 5, tr.a((userStateEntry.isInCreativeMode()?"MinecraftEdu.EduUserControlGuiMain.HoverUnCreativePlayer":"MinecraftEdu.EduUserControlGuiMain.HoverCreativePlayer")), 0xffffff);
				
				buttonBuildModeEnabled = new EduGuiButton(BUTTONBUILDMODEENABLED_ID, buttonX+227, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png");
				buttonBuildModeEnabled.setHoveringText(guiScreen.l / 2, 5, tr.a((userStateEntry.isInBuildMode()?"MinecraftEdu.EduUserControlGuiMain.HoverUnBuildMode":"MinecraftEdu.EduUserControlGuiMain.HoverBuildMode")), 0xffffff);
			}
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}
}
