package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbw;
import unnamed.bqx;

/**
 * Draws the numbered 16x16 icons of the Edu icon sheet through the gui given to init: icon 1 is
 * the sheet's top left cell, numbers run left to right, 16 to a row.
 */
public class EduIconFactory {

	public static final String ICON_TEXTURE_FILE = "veltavel_textures/gui/EduIcons.png";
	public static final int ICON_SIZE = 16;
	private static final int ICONS_PER_ROW = 256 / ICON_SIZE;

	private static bao mc;
	private static bbw gui;

	/**
	 * Stores the client and the gui the next icons are drawn with.
	 */
	public static void init(bao minecraft, bbw currentGui) {
		mc = minecraft;
		gui = currentGui;
	}

	/**
	 * Draws icon number index with its top left corner at x, y. Nothing is drawn before init or
	 * for a number below 1.
	 */
	public static void renderIcon(int index, int x, int y) {
		if (mc == null || gui == null || index < 1) {
			return;
		}
		mc.L.a(new bqx(ICON_TEXTURE_FILE));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		int cell = index - 1;
		gui.b(x, y, cell % ICONS_PER_ROW * ICON_SIZE, cell / ICONS_PER_ROW * ICON_SIZE, ICON_SIZE, ICON_SIZE);
	}
}
