package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bqx;

/**
 * Textured button of the Edu screens, a sibling of EduGuiTabButton: the left and right halves are
 * drawn from the texture file, the row follows the hover state (a selected button keeps the hover
 * row), the label may be left-aligned and coloured, and a hover text is drawn at a fixed point
 * while the pointer is over the enabled button. isVisible and isCurrent are flags the screens keep
 * on their buttons.
 */
public class EduGuiButton extends bcb {

	public String buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
	public boolean alignToLeft = false;
	public int leftPadding = 0;
	public boolean isSelected = false;
	public boolean isVisible = false;
	public boolean isCurrent = false;

	private int textColor = 0xe0e0e0;
	private int texturePosX = 200;
	private int texturePosY = 46;
	private int textureInterval = 20;

	private int hoverX = 0;
	private int hoverY = 0;
	private int hoverTextColor = 0xFFFFFF;
	private String hoverText = "";
	private boolean isHoveringTextDisplayed;

	/**
	 * Defaults to width 200 and height 20.
	 */
	public EduGuiButton(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	public EduGuiButton(int id, int x, int y, String text, int textColor) {
		this(id, x, y, 200, 20, text, textColor);
	}

	public EduGuiButton(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}

	public EduGuiButton(int id, int x, int y, int width, int height, String text, String textureFile) {
		super(id, x, y, width, height, text);
		this.buttonTextureFile = textureFile;
	}

	public EduGuiButton(int id, int x, int y, int width, int height, String text, int textColor) {
		super(id, x, y, width, height, text);
		this.textColor = textColor;
	}

	/**
	 * hoverX and hoverY are screen positions; the text is centred on hoverX.
	 */
	public void setHoveringText(int hoverX, int hoverY, String hoverText, int hoverTextColor) {
		this.hoverX = hoverX;
		this.hoverY = hoverY;
		this.hoverText = hoverText;
		this.hoverTextColor = hoverTextColor;
	}

	public boolean getIsHoveringTextDisplayed() {
		return isHoveringTextDisplayed;
	}

	/**
	 * posX feeds the right half's source offset, and posY the row-0 offset.
	 */
	public void setTextureRenderPositions(int posX, int posY) {
		texturePosX = posX;
		texturePosY = posY;
	}

	/**
	 * Vertical distance between texture rows for the three states.
	 */
	public void setHoverTextureInterval(int interval) {
		textureInterval = interval;
	}

	public void setButtonTextureFile(String textureFile) {
		buttonTextureFile = textureFile;
	}

	/**
	 * Draws this button to the screen.
	 */
	@Override
	public void a(bao minecraft, int mouseX, int mouseY) {
		isHoveringTextDisplayed = false;
		if (!m) return;

		bbu fontrenderer = minecraft.l;
		minecraft.L.a(new bqx(buttonTextureFile));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		boolean flag = mouseX >= h && mouseY >= i && mouseX < h + f && mouseY < i + g;
		int buttonState = a(flag);
		// A selected, enabled button keeps the hover row.
		if (isSelected && buttonState == 1) {
			buttonState = 2;
		}

		b(h, i, 0, texturePosY + buttonState * textureInterval, f / 2, g);
		b(h + f / 2, i, texturePosX - f / 2, texturePosY + buttonState * textureInterval, f / 2, g);

		b(minecraft, mouseX, mouseY);

		int colour;
		if (!l) {
			colour = -6250336;
		} else if (flag) {
			isHoveringTextDisplayed = true;
			a(fontrenderer, hoverText, hoverX, hoverY, hoverTextColor);
			colour = 0xffffa0;
		} else {
			colour = textColor;
		}

		if (alignToLeft) {
			b(fontrenderer, j, h + leftPadding, i + (g - 8) / 2, colour);
		} else {
			a(fontrenderer, j, h + f / 2, i + (g - 8) / 2, colour);
		}
	}
}
