/*
 * Draws one fixed rectangle from a texture file at a fixed screen position, with every position
 * given once in the constructor.
 */
package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbw;
import unnamed.bqx;

public class EduDrawTexture extends bbw {

	private String textureFile;
	
	private int gameX;
	private int gameY;
	
	private int textureStartX;
	private int textureStartY;
	private int textureEndX;
	private int textureEndY;
	
	/**
	 * Standardconstructor for the EduDrawTexture
	 */
	public EduDrawTexture(int gameX, int gameY, int picStartX, int picStartY,
			int picEndX, int picEndY, String textureFile) {
		
		this.gameX = gameX;
		this.gameY = gameY;
		this.textureStartX = picStartX;
		this.textureStartY = picStartY;
		this.textureEndX = picEndX;
		this.textureEndY = picEndY;
		this.textureFile = textureFile;
	}

/**
 * Draws the texture
 * 
 * @param minecraft
 * @param mouseX
 * @param mouseY
 */
	public void drawTexture(bao minecraft, int mouseX, int mouseY) {
		// Binds the texture on every call and resets the colour to opaque white, so a tint left by
		// earlier drawing does not carry over.
		minecraft.L
		.a(new bqx(this.textureFile));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.b(this.gameX, this.gameY, this.textureStartX, this.textureStartY,
				this.textureEndX, this.textureEndY);
	}
}
