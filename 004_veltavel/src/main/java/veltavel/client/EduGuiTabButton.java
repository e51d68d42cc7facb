/*
 * Draws a button from a texture sheet, picking the sheet row from the number a(flag) returns and
 * the selected flag, then drawing the label, a help text and, while hovered, a hover text. The
 * label colour depends on l, on selected and on whether the mouse lies in the rectangle from (h,
 * i) to (h + f, i + g). Callers set help text, hover text and sheet geometry through setters
 * before drawing. Each draw clears isHoveringTextDisplayed before deciding, so its getter reports
 * only the latest draw. The two draw methods differ only in how they remap the row for selected
 * buttons.
 */
package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bqx;

public class EduGuiTabButton extends bcb {

	// left-aligned text and its padding
	protected boolean alignToLeft = false;
	protected int leftPadding = 0;

	/**
	 * When false, neither branch draws the label; help text and hover text are still drawn.
	 */
	protected boolean renderText = true;
	/**
	 * Changes the sheet row in both draw methods and, when not hovered, picks label colour
	 * 0xfffc84 over 0xe0e0e0.
	 */
	protected boolean selected = false;	
	protected String helpText = "";
	protected int helpTextX = 0;
	protected int helpTextY = 0;
	protected int helpTextColor = 0xFFFFFF;
	public String buttonTextureFile = "veltavel_textures/gui/EduAdminGuiTabButtons.png";
	/**
	 * Sheet column at which the right half's source span ends; see the second texture call in the
	 * draw methods.
	 */
	private int texturePosX = 200;
	/**
	 * Sheet row of state 0; each further state is textureInterval rows lower.
	 */
	private int texturePosY = 46;
	private int textureInterval = 20;

	/**
	 * Absolute coordinates, not offset by h and i like the label and help text.
	 */
	private int hoverX = 0;
	private int hoverY = 0;
	private int hoverTextColor = 0xFFFFFF;
	private String hoverText = "";
	private boolean isHoveringTextDisplayed;
	
	
	/**
	 * Uses the default width 200 and height 20.
	 */
	public EduGuiTabButton(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}
	
	public EduGuiTabButton(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}

	public void setHelpText(String text, int x, int y, int color) {
		helpText = text;
		helpTextX = x;
		helpTextY = y;
		helpTextColor = color;
	}
	

	/**
	 * The text is drawn only during a draw in which l is true and the mouse is inside the button.
	 */
	public void setHoveringText(int hoverX, int hoverY, String hoverText, int hoverTextColor) {
		this.hoverX = hoverX;
		this.hoverY = hoverY;
		this.hoverText = hoverText;
		this.hoverTextColor = hoverTextColor;
	}
	
	public boolean getIsHoveringTextDisplayed(){
		return isHoveringTextDisplayed;
	}

	/**
	 * Draws this button to the screen.
	 */
	@Override
	public void a(bao minecraft, int mouseX, int mouseY)
	{
		// When m is false nothing is drawn and isHoveringTextDisplayed keeps its value from the
		// previous draw.
		if (!m) return;
		
		bbu fontrenderer = minecraft.l;
		minecraft.L.a(new bqx(buttonTextureFile));
		// Resets the OpenGL colour to opaque white so the sheet is not tinted by a colour left by
		// earlier drawing.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		// Left and top edges count as inside, right and bottom do not: with h = 10 and f = 100,
		// mouseX 10 hits and 110 misses.
		boolean flag = mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
		int buttonState = a(flag);
		isHoveringTextDisplayed = false;
		
		// A selected button maps states 1 and 2 to row 0; unselected buttons and any other state
		// keep the value a(flag) gave.
		if (buttonState == 1 && selected) {
			buttonState = 0;
		} else if (buttonState == 1 && !selected) {
			buttonState = 1;
		} else if (buttonState == 2 && selected) {
			buttonState = 0;
		} else if (buttonState == 2 && !selected) {
			buttonState = 2;
		}
		
		
		// Row offset is texturePosY + buttonState * textureInterval, e.g. 46 + 2 * 20 = 86 with
		// the defaults. The second call starts at h + f / 2 and reads from column texturePosX - f
		// / 2, so with f = 100 its 50 columns run from 150 to 200; for odd f the two widths f / 2
		// add up to f - 1.
		b(h, i, 0, texturePosY + buttonState * textureInterval, f / 2, g);
		b(h + f / 2, i, texturePosX - f / 2, texturePosY + buttonState * textureInterval, f / 2, g);

		b(minecraft, mouseX, mouseY);
		int textColour;
		
		// With l false the label always uses -6250336, whatever the hover state or selected.
		if(!l) {
			if(alignToLeft && renderText) {
				// Label y is i + (g - 5) / 2, so g = 20 gives i + 7; left alignment uses x h +
				// leftPadding, otherwise x h + f / 2 is passed.
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, -6250336);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, -6250336);
			}
		}
		else if(flag) {
			// Set only in this branch, so after a draw callers can tell whether the hover text was
			// drawn.
			isHoveringTextDisplayed = true;
			a(fontrenderer, hoverText, hoverX, hoverY, hoverTextColor);
			if(alignToLeft && renderText) {
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, 0xffffa0);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, 0xffffa0);
			}
			
		}
		else {
			if (selected) {
				textColour = 0xfffc84;
			} else {
				textColour = 0xe0e0e0;
			}
			
			if(alignToLeft && renderText) {
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, textColour);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, textColour);
			}
			
		}

		// Drawn after every branch; with g = 20 its y is i + 6 + helpTextY.
		a(fontrenderer, helpText,  h + helpTextX, i + (g - 8) / 2 + helpTextY, helpTextColor);
	}
	
	/**
	 * Draws this button to the screen.
	 */
		public void drawEduGuiButton(bao minecraft, int mouseX, int mouseY)
	{
		// Same drawing as a except for the row remap below.
		if (!m) return;
		
		bbu fontrenderer = minecraft.l;
		minecraft.L.a(new bqx(buttonTextureFile));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		boolean flag = mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
		int buttonState = a(flag);
		isHoveringTextDisplayed = false;
		
		// The reverse of a: states 1 and 2 become row 1 when selected and row 0 when not, so with
		// the defaults an unselected hovered button reads row 46.
		if (buttonState == 1 && selected) {
			buttonState = 1;
		} else if (buttonState == 1 && !selected) {
			buttonState = 0;
		} else if (buttonState == 2 && selected) {
			buttonState = 1;
		} else if (buttonState == 2 && !selected) {
			buttonState = 0;
		}
		
		
		b(h, i, 0, texturePosY + buttonState * textureInterval, f / 2, g);
		b(h + f / 2, i, texturePosX - f / 2, texturePosY + buttonState * textureInterval, f / 2, g);

		b(minecraft, mouseX, mouseY);
		int textColour;
		
		if(!l) {
			if(alignToLeft && renderText) {
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, -6250336);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, -6250336);
			}
		}
		else if(flag) {
			isHoveringTextDisplayed = true;
			a(fontrenderer, hoverText, hoverX, hoverY, hoverTextColor);
			if(alignToLeft && renderText) {
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, 0xffffa0);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, 0xffffa0);
			}
			
		}
		else {
			if (selected) {
				textColour = 0xfffc84;
			} else {
				textColour = 0xe0e0e0;
			}
			
			if(alignToLeft && renderText) {
				b(fontrenderer, j, h + leftPadding, i + (g - 5) / 2, textColour);
			} else if (renderText) {
				a(fontrenderer, j, h + f / 2, i + (g - 5) / 2, textColour);
			}
			
		}

		a(fontrenderer, helpText,  h + helpTextX, i + (g - 8) / 2 + helpTextY, helpTextColor);
	}
	
	
	
	/**
	 * Neither value is checked against the size of the sheet.
	 */
	public void setTextureRenderPositions(int posX, int posY) {
		texturePosX = posX;
		texturePosY = posY;
	}
	
	
	/**
	 * With interval 25, state 2 reads from texturePosY + 50.
	 */
	public void setHoverTextureInterval(int interval) {
		textureInterval = interval;
	}
	
}
