// Stand-in for the game's screen base (not the real game): k the client, l/m the scaled size, n the
// buttons; the client hands it keyboard and mouse events (keyTyped a(char, key), mouseClicked
// a(x, y, button), mouse up b(x, y, button)), ticks it (e()) and draws it (a(x, y, partialTicks)).
// Init and button actions post the mod loader's screen events.
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class bdw extends axu
{
	public bao k;
	protected List<bcb> n = new ArrayList<bcb>();
	/** The button pressed last (its release goes to it). */
	protected bcb a_2;

	/** Sets the client and size and builds the screen (init). */
	public void a(bao client, int width, int height)
	{
		this.k = client;
		this.l = width;
		this.m = height;
		if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, this.n)))
		{
			this.n.clear();
			b();
		}
		MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, this.n));
	}

	/** Init: the screen adds its buttons. */
	public void b()
	{
	}

	/** Draws the buttons. */
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		for (bcb button : new ArrayList<bcb>(this.n))
		{
			button.a(this.k, mouseX, mouseY);
		}
	}

	/** A key was typed: Escape closes the screen. */
	protected void a(char character, int key)
	{
		if (key == Keyboard.KEY_ESCAPE)
		{
			this.k.a((bdw) null);
			this.k.l();
		}
	}

	/** A mouse button went down: a button under it is pressed. */
	protected void a(int mouseX, int mouseY, int mouseButton)
	{
		if (mouseButton != 0)
		{
			return;
		}
		for (bcb button : new ArrayList<bcb>(this.n))
		{
			if (button.c(this.k, mouseX, mouseY))
			{
				GuiScreenEvent.ActionPerformedEvent.Pre event = new GuiScreenEvent.ActionPerformedEvent.Pre(this, button, this.n);
				if (MinecraftForge.EVENT_BUS.post(event))
				{
					break;
				}
				this.a_2 = event.button;
				event.button.a(this.k.X());
				a(event.button);
				if (this == this.k.currentScreen)
				{
					MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, event.button, this.n));
				}
				break;
			}
		}
	}

	/** A mouse button went up: the pressed button is let go. */
	protected void b(int mouseX, int mouseY, int mouseButton)
	{
		if (this.a_2 != null && mouseButton == 0)
		{
			this.a_2.a(mouseX, mouseY);
			this.a_2 = null;
		}
	}

	/** A button was pressed. */
	protected void a(bcb button)
	{
	}

	/** Called each tick while open. */
	public void e()
	{
	}

	/** Called when the screen closes. */
	public void m()
	{
	}

	/** Whether the game pauses while the screen is open (single player). */
	public boolean d()
	{
		return true;
	}

	/** Draws the dark background. */
	public void c()
	{
		if (this.k != null && this.k.f != null)
		{
			a(0, 0, this.l, this.m, -1072689136, -804253680);
		} else
		{
			a(0, 0, this.l, this.m, 0xff202020, 0xff101010);
		}
	}

	/** Text on the system clipboard, or "". */
	public static String o()
	{
		try
		{
			Object data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			return data == null ? "" : (String) data;
		} catch (Exception e)
		{
			return "";
		}
	}

	/** The screen's buttons (for the client start's `screen` line). */
	public List<bcb> getButtons()
	{
		return this.n;
	}

	/** Hands the waiting mouse and keyboard events to the screen. */
	public void handleInput()
	{
		while (Mouse.isCreated() && Mouse.next())
		{
			handleMouseEvent();
		}
		while (Keyboard.isCreated() && Keyboard.next())
		{
			handleKeyboardEvent();
		}
	}

	/** One mouse event. */
	public void handleMouseEvent()
	{
		int x = Mouse.getEventX() * this.l / this.k.d;
		int y = this.m - Mouse.getEventY() * this.m / this.k.e - 1;
		int button = Mouse.getEventButton();
		if (Mouse.getEventButtonState())
		{
			a(x, y, button);
		} else if (button != -1)
		{
			b(x, y, button);
		}
	}

	/** One keyboard event. */
	public void handleKeyboardEvent()
	{
		if (Keyboard.getEventKeyState())
		{
			a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
		}
	}
}
