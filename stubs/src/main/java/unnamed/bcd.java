// Stand-in for the game's text field (not the real game): text, cursor, focus, maximum length,
// colour; typing, Backspace/Delete, arrows, Home/End and paste; drawn as a box with its text.
package unnamed;

import org.lwjgl.input.Keyboard;

public class bcd extends bbw
{
	private final bbu font;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private String text = "";
	private int maxLength = 32;
	private int cursor;
	private int scroll;
	private int counter;
	private boolean focused;
	private boolean background = true;
	private boolean borders = true;
	private int color = 0xe0e0e0;

	public bcd(bbu font, int x, int y, int width, int height)
	{
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** A tick (cursor blink). */
	public void a()
	{
		this.counter++;
	}

	public void a(String text)
	{
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		e();
	}

	/** Draw the box behind the text. */
	public void a(boolean background)
	{
		this.background = background;
	}

	/** A key typed while focused; false when the field did not take it. */
	public boolean a(char character, int key)
	{
		if (!this.focused)
		{
			return false;
		}
		// Of the Ctrl keys, this stub handles only paste (character 22, Ctrl+V). The public text
		// field also takes Ctrl+A, Ctrl+C and Ctrl+X to select all, copy and cut, and it keeps a
		// selection, which this stub does not.
		if (character == 22)
		{
			insert(bdw.o());
			return true;
		}
		switch (key)
		{
			// Backspace and Delete here always remove one character, whereas the public field
			// removes a whole word when Ctrl is held.
			case Keyboard.KEY_BACK:
				if (this.cursor > 0)
				{
					this.text = this.text.substring(0, this.cursor - 1) + this.text.substring(this.cursor);
					e(this.cursor - 1);
				}
				return true;
			case Keyboard.KEY_DELETE:
				if (this.cursor < this.text.length())
				{
					this.text = this.text.substring(0, this.cursor) + this.text.substring(this.cursor + 1);
				}
				return true;
			case Keyboard.KEY_LEFT:
				e(this.cursor - 1);
				return true;
			case Keyboard.KEY_RIGHT:
				e(this.cursor + 1);
				return true;
			case Keyboard.KEY_HOME:
				d();
				return true;
			case Keyboard.KEY_END:
				e();
				return true;
			default:
				if (t.a(character))
				{
					insert(Character.toString(character));
					return true;
				}
				return false;
		}
	}

	/** A click: focuses the field when inside it and puts the cursor there. */
	public void a(int mouseX, int mouseY, int button)
	{
		boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
		b(inside);
		if (inside && button == 0)
		{
			int relative = mouseX - getXPos();
			String visible = this.text.substring(this.scroll);
			e(this.font.a(visible, relative).length() + this.scroll);
		}
	}

	public String b()
	{
		return this.text;
	}

	public void b(boolean focused)
	{
		this.focused = focused;
	}

	/** Cursor to the start. */
	public void d()
	{
		e(0);
	}

	/** Cursor to the end. */
	public void e()
	{
		e(this.text.length());
	}

	public void e(int position)
	{
		this.cursor = Math.max(0, Math.min(this.text.length(), position));
		if (this.cursor < this.scroll)
		{
			this.scroll = this.cursor;
		}
		while (this.font.a(this.text.substring(this.scroll, this.cursor)) > o() && this.scroll < this.cursor)
		{
			this.scroll++;
		}
	}

	public void f(int maxLength)
	{
		this.maxLength = maxLength;
		if (this.text.length() > maxLength)
		{
			this.text = this.text.substring(0, maxLength);
			e(this.cursor);
		}
	}

	/** Text colour. */
	public void g(int color)
	{
		this.color = color;
	}

	public int h()
	{
		return this.cursor;
	}

	public boolean l()
	{
		return this.focused;
	}

	/** Width the text may take. */
	public int o()
	{
		return this.background ? this.width - 8 : this.width;
	}

	public int getLineScrollOffset()
	{
		return this.scroll;
	}

	public int getXPos()
	{
		return this.background ? this.x + 4 : this.x;
	}

	public void setEnableBorders(boolean borders)
	{
		this.borders = borders;
	}

	/** Draws the field. */
	public void drawEduTextBox()
	{
		if (this.background && this.borders)
		{
			a(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, 0xffa0a0a0);
			a(this.x, this.y, this.x + this.width, this.y + this.height, 0xff000000);
		}
		String visible = this.font.a(this.text.substring(this.scroll), o());
		int textY = this.background ? this.y + (this.height - 8) / 2 : this.y;
		this.font.a(visible, getXPos(), textY, this.color);
		if (this.focused && this.counter / 6 % 2 == 0)
		{
			int cursorX = getXPos() + this.font.a(this.text.substring(this.scroll, this.cursor));
			a(cursorX, textY - 1, cursorX + 1, textY + 9, 0xffd0d0d0);
		}
	}

	private void insert(String inserted)
	{
		StringBuilder allowed = new StringBuilder();
		for (char c : inserted.toCharArray())
		{
			if (t.a(c))
			{
				allowed.append(c);
			}
		}
		String result = this.text.substring(0, this.cursor) + allowed + this.text.substring(this.cursor);
		if (result.length() > this.maxLength)
		{
			result = result.substring(0, this.maxLength);
		}
		int newCursor = Math.min(result.length(), this.cursor + allowed.length());
		this.text = result;
		e(newCursor);
	}
}
