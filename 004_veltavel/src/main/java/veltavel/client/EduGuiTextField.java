/*
 * Holds a single line of text in a fixed rectangle and draws it with a blinking underscore while
 * focused and enabled, or masked with asterisks in the password variant. Keys change the text only
 * while the field is enabled and focused, and mouseClicked sets focus from the rectangle. The
 * owner drives the blink with updateCursorCounter, and setFocused restarts it on gaining focus.
 * The three draw methods share the box and help-text layout and differ in how the text and hover
 * text are shown.
 */
package veltavel.client;

import unnamed.bbu;
import unnamed.bbw;
import unnamed.bdw;
import unnamed.t;

public class EduGuiTextField extends bbw
{
	private final bbu fontRenderer;
	/**
	 * Position and size are final, so the hit rectangle never changes after construction.
	 */
	private final int xPos;
	private final int yPos;
	/** The width of this text field. */
	private final int width;
	/** The height of this text field. */
	private final int height;
	/** Has the current text being edited on the textbox. */
	private String text;

	/**
	 * Zero, the default, means no cap on appended characters; no row limit applies in this class.
	 */
	private int maxStringLength;
	private int cursorCounter;
	
	/** this is true when the textbox has focus */
	public boolean isFocused = false;
	
	/** if this is true then you can type into the text box */
	public boolean isEnabled = true;

	/** The Gui that this text box belongs to. */
	private bdw parentGuiScreen;
	
	
	public EduGuiTextField(bdw parentGuiScreen, bbu fontRenderer, int x, int y, int width, int height, String text) {
		this.parentGuiScreen = parentGuiScreen;
		this.fontRenderer = fontRenderer;
		this.xPos = x;
		this.yPos = y;
		this.width = width;
		this.height = height;
		this.setText(text);
	}
	
	public EduGuiTextField(bdw parentGuiScreen, bbu fontRenderer, int x, int y, int width, int height, String text, String helpText) {
		this.parentGuiScreen = parentGuiScreen;
		this.fontRenderer = fontRenderer;
		this.xPos = x;
		this.yPos = y;
		this.width = width;
		this.height = height;
		this.setText(text);
		this.helpText = helpText;
	}
	
	
	
	
	public void setHoveringText(int hoverX, int hoverY, String hoverText, int hoverTextColor) {
		this.hoverX = hoverX;
		this.hoverY = hoverY;
		this.hoverText = hoverText;
		this.hoverTextColor = hoverTextColor;
	}
	
	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}
	
	

	public void setText(String s)
	{
		this.text = s;
	}
	
	/**
	 * textColor colours only the two help texts; the field's own text keeps the fixed colour
	 * 14737632.
	 */
	public void setText(String s, int textColor)
	{
		this.text = s;
		this.textColor = textColor;
	}

	public String getText()
	{
		return this.text;
	}
	
	public void updateCursorCounter()
	{
		++this.cursorCounter;
	}

	public void textboxKeyTyped(char characterTyped, int keyTyped)
	{
		if (this.isEnabled && this.isFocused)
		{
			// Same clip as the text area: with 10 characters and a 40-character string, the first
			// 22 are appended, keeping the text at 32.
			if (characterTyped == 22)
			{
				String s = bdw.o();

				if (s == null)
				{
					s = "";
				}

				int i = 32 - this.text.length();

				if (i > s.length())
				{
					i = s.length();
				}

				if (i > 0)
				{
					this.text += s.substring(0, i);
				}
			}

			if (keyTyped == 14 && this.text.length() > 0)
			{
				this.text = this.text.substring(0, this.text.length() - 1);
			}

			// Appends when t.a(characterTyped) is true and the length is below maxStringLength or
			// that limit is 0.
			if (t.a(characterTyped) && (this.text.length() < this.maxStringLength || this.maxStringLength == 0))
			{
				this.text += characterTyped;
			}
		}
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
		// A click outside the rectangle, or any click while disabled, removes focus.
		boolean flag = this.isEnabled && mouseX >= this.xPos && mouseX < this.xPos + this.width && mouseY >= this.yPos && mouseY < this.yPos + this.height;
		this.setFocused(flag);
	}

	public void setFocused(boolean flag)
	{
		// Resetting only on gaining focus starts the blink at a visible phase.
		if (flag && !this.isFocused)
		{
			this.cursorCounter = 0;
		}

		this.isFocused = flag;
	}
	
	public void drawScreen(int par1, int par2, float par3) {
		
	}

	public void drawTextBox()
	{
		a(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
		a(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);

		if (this.isEnabled)
		{
			boolean flag = this.isFocused && this.cursorCounter / 6 % 2 == 0;
			// Text y is yPos + (height - 8) / 2, so height 20 gives yPos + 6.
			b(this.fontRenderer, this.text + (flag ? "_" : ""), this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		else
		{
			b(this.fontRenderer, this.text, this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		
		
		// (height - 38) / 2 is negative below height 38: height 20 gives yPos - 9 plus helpTextY,
		// above the box.
		b(this.fontRenderer, helpText,  this.xPos + helpTextX, this.yPos + (height - 38) / 2 + helpTextY, textColor);
		b(this.fontRenderer, helpText2,  this.xPos + helpTextX2, this.yPos + (height - 38) / 2 + helpTextY2, textColor);
		
		// Shown while focused, wherever the mouse is.
		if(this.isFocused) {
			a(this.fontRenderer, hoverText, hoverX, hoverY, hoverTextColor);
		}
		
	}
	
	
	public void drawTextBox(int mouseX, int mouseY)
	{
		a(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
		a(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);

		if (this.isEnabled)
		{
			boolean flag = this.isFocused && this.cursorCounter / 6 % 2 == 0;
			b(this.fontRenderer, this.text + (flag ? "_" : ""), this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		else
		{
			b(this.fontRenderer, this.text, this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		
		
		b(this.fontRenderer, helpText,  this.xPos + helpTextX, this.yPos + (height - 38) / 2 + helpTextY, textColor);
		b(this.fontRenderer, helpText2,  this.xPos + helpTextX2, this.yPos + (height - 38) / 2 + helpTextY2, textColor);
		
		
		// An empty hoverText is never passed on.
		boolean flag = mouseX >= xPos && mouseY >= yPos && mouseX < xPos + width && mouseY < yPos + height;
		if(flag && !hoverText.equals("")) {
			EduToolTip.setTooltip(hoverText, mouseX, mouseY);
		}
	}
	
	
	public void drawPasswordTextBox(int mouseX, int mouseY)
	{
		a(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
		a(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);
		
		String passwordText = "";
		// One asterisk per character, so the mask has the text's length and empty text shows only
		// the cursor.
		for(int goThru = 0; goThru<this.text.length(); goThru++) {
			passwordText += "*";
		}

		if (this.isEnabled)
		{
			boolean flag = this.isFocused && this.cursorCounter / 6 % 2 == 0;
			b(this.fontRenderer, passwordText + (flag ? "_" : ""), this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		else
		{
			b(this.fontRenderer, passwordText, this.xPos + 4, this.yPos + (this.height - 8) / 2, 14737632);
		}
		
		
		b(this.fontRenderer, helpText,  this.xPos + helpTextX, this.yPos + (height - 38) / 2 + helpTextY, textColor);
		b(this.fontRenderer, helpText2,  this.xPos + helpTextX2, this.yPos + (height - 38) / 2 + helpTextY2, textColor);
		
		
		// Unlike drawTextBox(int, int), the hover text is drawn directly while the mouse is
		// inside, even when empty, not passed to EduToolTip.
		boolean flag = mouseX >= xPos && mouseY >= yPos && mouseX < xPos + width && mouseY < yPos + height;
		if(flag) {
			a(this.fontRenderer, hoverText, hoverX, hoverY, hoverTextColor);
		}
	}
	

	public void setMaxStringLength(int i)
	{
		this.maxStringLength = i;
	}
	
	
	/**
	 * helpText2 and its offsets have no setter here, so they stay empty and 0 unless set from a
	 * subclass or this package.
	 */
	protected String helpText = "";
	protected int helpTextX = 0;
	protected int helpTextY = 0;
	protected int textColor = 0xFFFFFF;
	protected String helpText2 = "";
	protected int helpTextX2 = 0;
	protected int helpTextY2 = 0;
	
	private int hoverX = 0;
	private int hoverY = 0;
	private int hoverTextColor = 0xFFFFFF;
	private String hoverText = "";
}
