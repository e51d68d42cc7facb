/*
 * Holds a string and draws it wrapped into rows of maxWidth characters, 12 pixels apart, with a
 * blinking underscore after the last row while focused and enabled. Key handling appends, removes
 * or pads characters only while the area is enabled and focused; mouseClicked sets focus from the
 * current rectangle, which the increase methods can move and resize. The blink follows
 * cursorCounter, which the owner advances through updateCursorCounter and which setFocused resets
 * on gaining focus. The two draw methods differ only in how hover text appears: drawn directly
 * while focused, or passed to EduToolTip while the mouse is over the area.
 */
package veltavel.client;

import unnamed.bbu;
import unnamed.bbw;
import unnamed.bdw;
import unnamed.t;

/** 
 * This is a text box where the text will word wrap once it hits a certain number of characters on a single line.
 */
public class EduGuiTextArea extends bbw
{
	private final bbu fontRenderer;
	private int xPos;
	private int yPos;
	/** The width of this text field. */
	private int width;
	/** The height of this text field. */
	private int height;
	/** Has the current text being edited on the textbox. */
	private String text;

	/**
	 * Zero, the default, means typed characters are not capped by this value; the rows-times-width
	 * check in textboxKeyTyped still applies.
	 */
	private int maxStringLength;
	private int cursorCounter;
	
	/** this is true when the textbox has focus */
	public boolean isFocused = false;
	
	/** if this is true then you can type into the text box */
	public boolean isEnabled = true;

	/** The Gui that this text box belongs to. */
	private bdw parentGuiScreen;
	
	
	/**
	 * maxWidth and maxRows keep their defaults of 20, and helpText stays empty.
	 */
	public EduGuiTextArea(bdw parentGuiScreen, bbu fontRenderer, int x, int y, int width, int height, String text) {
		this.parentGuiScreen = parentGuiScreen;
		this.fontRenderer = fontRenderer;
		this.xPos = x;
		this.yPos = y;
		this.width = width;
		this.height = height;
		this.setText(text);
	}
	
	/**
	 * Field initialisers, though written further down, run before this body, so these assignments
	 * replace the defaults; textSplit is sized from the default maxRows, but each draw replaces
	 * it.
	 */
	public EduGuiTextArea(bdw parentGuiScreen, bbu fontRenderer, int x, int y, int width, int height, String text, String helpText, int maxWidth, int maxRows) {
		this.parentGuiScreen = parentGuiScreen;
		this.fontRenderer = fontRenderer;
		this.xPos = x;
		this.yPos = y;
		this.width = width;
		this.height = height;
		this.setText(text);
		this.helpText = helpText;
		this.maxWidth = maxWidth;
		this.maxRows = maxRows;
	}
	
	public void setHoveringText(int hoverX, int hoverY, String hoverText, int hoverTextColor) {
		this.hoverX = hoverX;
		this.hoverY = hoverY;
		this.hoverText = hoverText;
		this.hoverTextColor = hoverTextColor;
	}
	
	/**
	 * No length limit is applied here, so text set this way can be longer than typing allows.
	 */
	public void setText(String s)
	{
		this.text = s;
	}

	public String getText()
	{
		return this.text;
	}
	
	/**
	 * The cursor shows while cursorCounter / 6 is even, so it is visible for 6 calls and hidden
	 * for the next 6.
	 */
	public void updateCursorCounter()
	{
		++this.cursorCounter;
	}

	public void textboxKeyTyped(char typedChar, int keyCode)
	{
		if (this.isEnabled && this.isFocused)
		{
			//block typing once the area is full, except backspace
			if(this.text.length() > (this.maxRows * this.maxWidth - 1) && keyCode != 14) {
				// With the defaults the limit is 20 * 20 = 400 characters: at 400 or more every
				// key except 14 is dropped, including 28 and 211.
				return;
			}
			
			//handle enter key: pad the current row with spaces
			if(keyCode == 28) {
				
				// Pads to the next multiple of maxWidth: with maxWidth 20 and 27 characters, 27 %
				// 20 = 7, so 13 spaces are added and the length becomes 40.
				int charsToAdd = this.maxWidth - this.text.length() % this.maxWidth;
				
				// At an exact multiple, empty text included, the whole method returns and nothing
				// else is done for this key.
				if(charsToAdd == this.maxWidth) {
					return;
				}
				
				for(int charIndex = 0; charIndex < charsToAdd; charIndex++) {
					this.text += " ";
				}
				
				this.cursorCounter++;
			}
			//delete key: remove the last row
			if(keyCode == 211) {
				// Removes the characters after the last multiple of maxWidth: 47 characters with
				// maxWidth 20 lose 7 and keep 40; at an exact multiple nothing is removed.
				int charsAtRow = this.text.length() % this.maxWidth;
				this.text = this.text.substring(0, this.text.length() - charsAtRow);
			}
			
			// For character 22, the string from bdw.o() is appended, null counting as empty,
			// clipped so the text reaches at most 32 characters regardless of maxWidth and
			// maxRows: with 30 characters and a 5-character string only the first 2 are added, and
			// at 32 or more nothing is.
			if (typedChar == 22)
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

			// Runs after the full-area check, so key 14 still removes one character when the area
			// is full.
			if (keyCode == 14 && this.text.length() > 0)
			{
				this.text = this.text.substring(0, this.text.length() - 1);
			}

			// Appends only when t.a holds a non-negative entry at the character's code and the
			// length is below maxStringLength or that limit is 0.
			if (t.a[typedChar] >= 0 && (this.text.length() < this.maxStringLength || this.maxStringLength == 0))
			{
				this.text += typedChar;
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
		// Resetting only on gaining focus starts the blink at a visible phase, since 0 / 6 % 2 is
		// 0.
		if (flag && !this.isFocused)
		{
			this.cursorCounter = 0;
		}

		this.isFocused = flag;
	}
	
	
	protected int maxWidth = 20;
	protected int maxRows = 20;
	private String[] textSplit = new String[maxRows];
	/**
	 * With value replaced by maxWidth, the lookbehind anchored by \G splits after every maxWidth
	 * characters without consuming any: 45 characters with maxWidth 20 give rows of 20, 20 and 5.
	 */
	private String splitRegex = "(?<=\\G.{value})";
	
	protected boolean disableBackground = false;
	protected int textColor = 0xe0e0e0;
	
	public void drawTextBox()
	{
		if(!disableBackground) {
			// The first rectangle is one pixel larger on each side than the second, which is drawn
			// over it.
			a(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
			a(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);
		}
		
		if (this.isEnabled)
		{
			boolean flag = this.isFocused && this.cursorCounter / 6 % 2 == 0;
			
			int lineY = 0;
			
			// Empty text splits into one empty row, so the cursor alone appears on the first row.
			textSplit = this.text.split(splitRegex.replace("value", Integer.toString(maxWidth)));
			
			for(int line = 0; line < textSplit.length; line++) {
				if(line == (textSplit.length - 1)) {
					// Only the last row gets the underscore; row n sits at yPos + 1 + 12 * n.
					b(this.fontRenderer, textSplit[line] + (flag ? "_" : ""), this.xPos + 4, this.yPos + 1 + lineY, this.textColor);
				}else {
					b(this.fontRenderer, textSplit[line] + "", this.xPos + 4, this.yPos + 1 + lineY, this.textColor);
				}
				lineY += 12;
			}
			
		}
		else
		{
			
			int lineY = 0;
			
			textSplit = this.text.split(splitRegex.replace("value", Integer.toString(maxWidth)));
			
			for(int line = 0; line < textSplit.length; line++) {
				// Disabled text sits one pixel lower, at yPos + 2 + 12 * n, and never shows the
				// cursor.
				b(this.fontRenderer, textSplit[line] + "", this.xPos + 4, this.yPos + 2 + lineY, this.textColor);
				lineY += 12;
			}
			
		}
		
		// Help text position ignores the rows: with height 100 both sit at yPos + 20 plus their
		// own offsets.
		b(this.fontRenderer, helpText,  this.xPos + helpTextX, this.yPos + (height - 60) / 2 + helpTextY, 0xffffff);
		b(this.fontRenderer, helpText2,  this.xPos + helpTextX2, this.yPos + (height - 60) / 2 + helpTextY2, 0xffffff);
		
		// Shown while focused at its absolute coordinates, whether or not the mouse is over the
		// area.
		if(this.isFocused) {
			a(this.fontRenderer, hoverText, hoverX, hoverY, hoverTextColor);
		}
		
	}
	
	
	public void drawTextBox(int mouseX, int mouseY)
	{
		if(!disableBackground) {
			a(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
			a(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);
		}
		
		if (this.isEnabled)
		{
			boolean flag = this.isFocused && this.cursorCounter / 6 % 2 == 0;
			
			int lineY = 0;
			
			textSplit = this.text.split(splitRegex.replace("value", Integer.toString(maxWidth)));
			
			for(int line = 0; line < textSplit.length; line++) {
				if(line == (textSplit.length - 1)) {
					b(this.fontRenderer, textSplit[line] + (flag ? "_" : ""), this.xPos + 4, this.yPos + 1 + lineY, this.textColor);
				}else {
					b(this.fontRenderer, textSplit[line] + "", this.xPos + 4, this.yPos + 1 + lineY, this.textColor);
				}
				lineY += 12;
			}
			
		}
		else
		{
			int lineY = 0;
			
			textSplit = this.text.split(splitRegex.replace("value", Integer.toString(maxWidth)));
			
			for(int line = 0; line < textSplit.length; line++) {
				b(this.fontRenderer, textSplit[line] + "", this.xPos + 4, this.yPos + 2 + lineY, this.textColor);
				lineY += 12;
			}
			
		}
		
		b(this.fontRenderer, helpText,  this.xPos + helpTextX, this.yPos + (height - 60) / 2 + helpTextY, 0xffffff);
		b(this.fontRenderer, helpText2,  this.xPos + helpTextX2, this.yPos + (height - 60) / 2 + helpTextY2, 0xffffff);
		
		
		// Uses the current, possibly moved or resized rectangle; an empty hoverText is never
		// passed on.
		boolean flag = mouseX >= xPos && mouseY >= yPos && mouseX < xPos + width && mouseY < yPos + height;
		if(flag && !hoverText.equals("")) {
			EduToolTip.setTooltip(hoverText, mouseX, mouseY);
		}
	}
	

	public void setMaxStringLength(int i)
	{
		this.maxStringLength = i;
	}
	
	public void increaseXPos(int inc) {
		this.xPos += inc;
	}
	
	public void increaseYPos(int inc) {
		this.yPos += inc;
	}
	
	public void increaseWidth(int inc) {
		this.width += inc;
	}
	
	public void increaseHeight(int inc) {
		this.height += inc;
	}
	
	public int getXPos(){
		return this.xPos;
	}
	
	public int getYPos(){
		return this.yPos;
	}
	
	public int getWidth() {
		return this.width;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	
	/**
	 * helpText2 and its offsets have no setter here, so they stay empty and 0 unless set from a
	 * subclass or this package.
	 */
	protected String helpText = "";
	protected int helpTextX = 0;
	protected int helpTextY = 0;
	protected String helpText2 = "";
	protected int helpTextX2 = 0;
	protected int helpTextY2 = 0;
	
	private int hoverX = 0;
	private int hoverY = 0;
	private int hoverTextColor = 0xFFFFFF;
	private String hoverText = "";
	
	
}
