/*
 * Shows a prompt with the player's alias and three buttons, and hands the next screen to k.a
 * depending on which one is pressed. b() fills n with the buttons, a(bcb) routes by the id in
 * guibutton.k, and a(int,int,float) draws the background, the buttons and four localized lines.
 * Yes passes a new EduGuiProtectAlias(true, false, ""). No first sets doNotPasswordProtectAlias on
 * the stored last-server login data, then passes a bcx built from the last server IP and port. The
 * back button passes a bfz wrapping a new bee.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduLoginData;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bbu;
import unnamed.bcb;
import unnamed.bcx;
import unnamed.bdw;
import unnamed.bee;
import unnamed.bfz;
import unnamed.bqx;
import unnamed.de;

public class EduGuiProtectAliasPrompt extends bdw {

	private bbu fontRendererReference;
	
	public EduGuiProtectAliasPrompt()
	{
		// Fetched once here and reused for every line drawn in a(int,int,float).
		this.fontRendererReference = EduAccessHelperClient.getFontRenderer();
	}
	
	/**
	 * These ids are given to the buttons in b() and compared with guibutton.k in a(bcb).
	 */
	private static int BUTTON_NO = 0;
	private static int BUTTON_YES = 1;
	private static int BUTTON_CANCEL = 2;

	@Override
	public void b()
	{
		Keyboard.enableRepeatEvents(true);
		// Cleared first so that calling b() again replaces the buttons instead of adding a second
		// set.
		this.n.clear();
		// Example with l = 320 and m = 200: buttonX is 120, so No sits at x 160 and Yes at x 90,
		// both at y 140; the back button is fixed at 0,0.
		int buttonX = this.l / 2 - 40;
		int y = this.m / 2;
		de bt = de.a();
		this.n.add(new EduGuiButton(EduGuiProtectAliasPrompt.BUTTON_NO, buttonX + 40, y + 40, 60, 20, bt.a("No"), 16777215));
		this.n.add(new EduGuiButton(EduGuiProtectAliasPrompt.BUTTON_YES, buttonX - 30, y + 40, 60, 20, bt.a("Yes"), 16777215));
		this.n.add(new EduGuiButton(EduGuiProtectAliasPrompt.BUTTON_CANCEL, 0, 0, 80, 20, "<- " + bt.a("gui.cancel"), 16777215));
		a('*', 100);
	}

	@Override
	protected void a(bcb guibutton)
	{

		if (guibutton.k == EduGuiProtectAliasPrompt.BUTTON_YES)
		{
			this.k.a(new EduGuiProtectAlias(true, false, ""));
		} else if (guibutton.k == EduGuiProtectAliasPrompt.BUTTON_NO) {
			EduLoginData login = EduClientTemp.getS().lastServerData;
			// The flag is written on the object held in lastServerData before the bcx is built, so
			// code that reads that object afterwards sees it.
			login.doNotPasswordProtectAlias = true;
			this.k.a(new bcx(this, this.k, EduClientTemp.getS().lastServerIP, EduClientTemp.getS().lastServerPort));
		}else if (guibutton.k == EduGuiProtectAliasPrompt.BUTTON_CANCEL) {
			this.k.a(new bfz(new bee()));
		}
		
	}

	@Override
	protected void a(int i, int j, int button)
	{
		super.a(i, j, button);
	}

	@Override
	public void a(int i, int j, float f)
	{
		c();
		super.a(i, j, f);
		// Drawn after the superclass call and before the buttons and text, so those are painted
		// over it.
		drawGuiBackground();
		for (Object obj : this.n)
		{
			bcb  guibutton = (bcb) obj;
			guibutton.a(this.k, i, j);
		}

		de bt = de.a();
		String s2 = bt.a("MinecraftEdu.EduGuiProtectAliasPrompt.yourAliasIs") + " " + "§b" + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
		String s3 = bt.a("MinecraftEdu.EduGuiProtectAliasPrompt.notProtected");
		String s4 = bt.a("MinecraftEdu.EduGuiProtectAliasPrompt.doYouWishToSet");
		String s5 = bt.a("MinecraftEdu.EduGuiProtectAliasPrompt.toProtectYourIdentity");
		// The text lines sit 46, 28, 16 and 4 above half of m, clear of the buttons placed 40
		// below it.
		a(this.fontRendererReference, s2, this.l / 2, this.m / 2 - 46, 16777215);
		a(this.fontRendererReference, s3, this.l / 2, this.m / 2 - 28, 16777215);
		a(this.fontRendererReference, s4, this.l / 2, this.m / 2 - 16, 16777215);
		a(this.fontRendererReference, s5, this.l / 2, this.m / 2 - 4, 16777215);
	}
	
	protected void drawGuiBackground()
	{
		int m_xSize = 255;
		int m_ySize = 166;

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		this.k.L.a(new bqx("veltavel_textures/gui/EduBuildToolsMenu.png"));
		// The 255x166 panel is drawn three times, shifted 50 left, unshifted and 50 right, giving
		// a span of 350 from left-50 to left+300; for example, with l = 400, left is 72 and the
		// span runs from 22 to 372.
		int left = (this.l - m_xSize) / 2;
		int top = (this.m - m_ySize) / 2;
		b(left-50, top, 0, 0, m_xSize, m_ySize);
		b(left, top, 5, 0, m_xSize, m_ySize);
		b(left+50, top, 5, 0, m_xSize-5, m_ySize);
	}

}
