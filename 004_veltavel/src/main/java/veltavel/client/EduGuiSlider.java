package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bqx;

/**
 * A slider whose value is kept in 0..1. setSetting acts only for "playerspeed"; any other setting
 * leaves the label and player settings untouched.
 */
public class EduGuiSlider extends bcb
{
	/** The value of this slider control. */
	public float             sliderValue   = 0.0F;

	/** Is this slider control being dragged. */
	public boolean           dragging      = false;

	/** Additional information about the slider control. */
	public String            setting;
	
	public String hoverText;

	public EduGuiSlider(int id, int x, int y, int width, int height, String name, String setting, float defaultVal, String hoverText)
	{
		super(id, x, y, width, height, name);
		this.setting = setting;
		this.sliderValue = defaultVal;
		// setting must already be assigned here, because setSetting calls equalsIgnoreCase on it
		// and null throws NullPointerException.
		setSetting(this.sliderValue);
		this.hoverText = hoverText;
	}

	@Override
	public int a(boolean flag)
	{
		return 0;
	}

	@Override
	protected void b(bao mc, int i, int j)
	{
		if (!this.m)
		{
			return;
		}

		if (this.dragging)
		{
			// 4 pixels are left at each end for the knob. With this.f = 128 and i = this.h + 64,
			// the value is 60 / 120 = 0.5 before clamping.
			this.sliderValue = (float) (i - (this.h + 4)) / (this.f - 8);

			if (this.sliderValue < 0.0F)
			{
				this.sliderValue = 0.0F;
			}

			if (this.sliderValue > 1.0F)
			{
				this.sliderValue = 1.0F;
			}
			setSetting(this.sliderValue);
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The knob is drawn as two 4 wide halves taken from texture columns 1 and 196.
		this.b(this.h + 1 + (int) (this.sliderValue * (float) (this.f - 8)), this.i, 1, 19, 4, 19);
		this.b(this.h + 1 + (int) (this.sliderValue * (float) (this.f - 8)) + 4, this.i, 196, 19, 4, 19);
	}

	/**
	 * Draws the slider, its knob and its label, and shows the tooltip when hovered.
	 */
	@Override
	public void a(bao mc, int i, int j)
	{
		if (this.m)
		{
			bbu fontrenderer = mc.l;
			mc.L.a(new bqx("veltavel_textures/gui/slider_background.png"));
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			boolean flag = i >= this.h && j >= this.i && i < this.h + this.f && j < this.i + this.g;
			int k = this.a(flag);
			this.b(this.h, this.i, 0, 0 + k * 20, this.f / 2, this.g);
			// The right half starts at 200 - this.f / 2, so it always ends at texture column 200.
			// For this.f = 128 that is columns 136 to 199.
			this.b(this.h + this.f / 2, this.i, 200 - this.f / 2, 0 + k * 20, this.f / 2, this.g);
			this.b(mc, i, j);
			int color = 2171169;

			if (!this.l)
			{
				color = -6250336;
			}
			else if (flag)
			{
				EduToolTip.setTooltip(hoverText, i, j);
				color = 16777120;
			}


			this.a(fontrenderer, this.j, this.h + this.f / 2, this.i + (this.g - 8) / 2, color);
		}
	}

	/**
	 * Returns true if the mouse has been pressed on this control.
	 */
	@Override
	public boolean c(bao mc, int i, int j)
	{
		if (super.c(mc, i, j))
		{
			this.sliderValue = (float) (i - (this.h + 4)) / (float) (this.f - 8);

			if (this.sliderValue < 0.0F)
			{
				this.sliderValue = 0.0F;
			}

			if (this.sliderValue > 1.0F)
			{
				this.sliderValue = 1.0F;
			}

			setSetting(this.sliderValue);
			this.dragging = true;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Fired when the mouse button is released. Equivalent of
	 * MouseListener.mouseReleased(MouseEvent e).
	 */
	@Override
	public void a(int mx, int my)
	{
		this.dragging = false;
	}

	/**
	 * Set the setting that corresponds to this slider's value.
	 */
	public void setSetting(float val)
	{
		if (val < 0.0F)
		{
			val = 0.0F;
		}

		if (val > 1.0F)
		{
			val = 1.0F;
		}

		if(setting.equalsIgnoreCase("playerspeed"))
		{
			// For example, 0.25 shows "+25%".
			this.j = "+" + (int) (val * 100) + "%";
			EduClientSettings.getS().clientPlayerSettings.setPlayerSpeed(val);
		}

	}
	
	public void updateSlider()
	{
		
	}
}
