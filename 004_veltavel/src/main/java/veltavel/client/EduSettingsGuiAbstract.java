/*
 * Abstract bdw subclass holding a parent screen, a list of EduGuiButton instances in n and a bbj
 * object for subclasses to use. It supplies a textured strip from y 0 to 18 across the top and a
 * helper that switches a button's texture path between an enabled and a disabled image.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import unnamed.bbj;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;

public abstract class EduSettingsGuiAbstract extends bdw{
	
	protected bdw parentGuiScreen;
	protected List<EduGuiButton> n = new ArrayList<EduGuiButton>();
	protected bbj gameSettings;
	
	
	/**
	 * Draws the textured bar at the top of the GUI.
	 */
	public void drawTopBar(float partialTicks) {
        // Lighting and fog are turned off so they do not alter the strip's colours; nothing here
        // turns them back on, so later drawing inherits this state.
        GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
        bmh tessellator = bmh.a;
        k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float textureSize = 32.0F;
        tessellator.b();
        tessellator.c(4210752);
        // Texture coordinates are divided by textureSize (32), so the texture tiles every 32 pixels.
        tessellator.a(0.0D, 18.0D, 0.0D, 0.0D, m / textureSize);
        // The four vertices run (0, 18), (l, 18), (l, 0), (0, 0); u reaches l / 32, e.g. 10 for l
        // = 320, while v is m / 32 on the lower edge and 0 on the top.
        tessellator.a(l, 18.0D, 0.0D, l / textureSize, m / textureSize);
        tessellator.a(l, 0.0D, 0.0D, l / textureSize, 0.0F);
        tessellator.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0F);
        tessellator.a();
	}
	
	
	/**
	 * Switches the button's texture between the enabled and disabled look.
	 */
	protected void setButtonState(EduGuiButton button, boolean state) {
		
		// The equality checks only skip a repeated assignment; either way the button ends with the
		// enabled path for true and the disabled path for false.
		if(state) {
			if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonEnabledOld.png")) {
				return;
			}else {
				button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabledOld.png";	
			}
		}else {
			if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonDisabledOld.png")) {
				return;
			}else {
				button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabledOld.png";	
			}
		}

	}

}
