/*
 * A slider that maps a value from 0 to 1 onto a 24000-unit cycle: the value times 24000 is the
 * time, and calculateSliderDisplayString turns a time into a half-hour clock label. While
 * doNotUpdateSlider is false, each draw calls updateSlider, which reads the time from
 * bao.B().f.J() and moves the knob and label to match. A press sets doNotUpdateSlider, so dragging
 * can update the value and label without being overwritten. On release, the chosen time is written
 * through bao.B().f.b and also sent as a "/time set" string through bao.B().h.a. The release then
 * clears the flag so that syncing resumes.
 */
package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bqx;

public class EduGuiSliderTime extends EduGuiSlider
{

    public float sliderValue = 0.0F;
    public boolean dragging = false;
    public String setting;
    public String hoverText;
    /**
     * The last time read or given; on release it supplies the day part that is kept while the time
     * of day is replaced.
     */
    public long currentWorldTime;
    public long timeAddedOrRemoved;
    /**
     * Stays true through construction and is cleared only at the end of the constructor, after the
     * value and label are set.
     */
    public boolean doNotUpdateSlider = true;



    public EduGuiSliderTime(int id, int x, int y, String name, String setting, float defaultVal, String hoverText)
    {
        // Size is fixed at 128 by 18, and name is passed up as the hover text; this class's own
        // hoverText is set below.
        super(id, x, y, 128, 18, name, setting, defaultVal, name);
        sliderValue = 0.0F;
        dragging = false;
        this.setting = setting;
        this.hoverText = hoverText;
        currentWorldTime = (long) defaultVal;
        // Example: defaultVal 30000 wraps to 6000, giving 6000 / 24000 = 0.25, and the label
        // becomes "11:30".
        sliderValue = calculateSliderDisplayValue(currentWorldTime) / 100.0F / 240.0F;

        this.j = calculateSliderDisplayString(currentWorldTime);
        this.doNotUpdateSlider = false;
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
        	// Set on every dragging frame so that the resync in a(bao,int,int) does not pull the
        	// knob back while it moves.
        	doNotUpdateSlider = true;
            // The position is measured from h+4 over a track of f-8 and clamped to 0..1; with f of
            // 128 the track is 120, so a press 60 past h+4 gives 0.5, which is time 12000,
            // labelled "17:30".
            this.sliderValue = (float)(i - (this.h + 4)) / (this.f - 8);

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
        this.b(this.h + 1 + (int)(this.sliderValue * (float)(this.f - 8)), this.i, 1, 19, 4, 20);
        this.b(this.h + 1 + (int)(this.sliderValue * (float)(this.f - 8)) + 4, this.i, 196, 19, 4, 20);
    }

    /**
     * Draws the slider, its knob and its label, and resyncs it with the
     * world time unless the user is changing it.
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
            this.b(this.h + this.f / 2, this.i, 200 - this.f / 2, 0 + k * 2, this.f / 2, this.g);
            this.b(mc, i, j);
            int color = 2171169;

            if (!this.l)
            {
                color = -6250336;
            } else if (flag) {
                EduToolTip.setTooltip(hoverText, i, j);
                color = 16777120;
            }

            this.a(fontrenderer, this.j, this.h + this.f / 2, this.i + (this.g - 8) / 2, color);

            // The resync runs after drawing, so any change it makes shows on the next frame.
            if (!this.doNotUpdateSlider)
            {
                updateSlider();
            }
        }
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public boolean c(bao mc, int i, int j)
    {
        // A press on the slider pauses resyncing; its release clears it again.
        if (super.c(mc, i, j))
        {
            // Syncing pauses from the press until a(int,int) clears the flag on release.
            doNotUpdateSlider = true;
            this.sliderValue = (float)(i - (this.h + 4)) / (float)(this.f - 8);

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
        } else {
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

        // Keep the current day and set the time of day chosen on the slider, locally and on the server.
            bao.B().f.b(this.currentWorldTime - this.currentWorldTime % 24000 + (int)(this.sliderValue * 100.0F * 240.0F));
            // Example: with currentWorldTime 30000 and sliderValue 0.5, this sends 30000 - 6000 +
            // 12000 = 36000.
            bao.B().h.a("/time set " + (this.currentWorldTime - this.currentWorldTime % 24000 + (int)(this.sliderValue * 100.0F * 240.0F)));

        // The next draw resyncs from the time read back, so the knob follows the value that was
        // just sent.
        this.doNotUpdateSlider = false;


    }

    /**
     * Set the setting that corresponds to this slider's value.
     */
    @Override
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

        // Only the label changes here; the time itself is sent on release, not while dragging.
        this.j = calculateSliderDisplayString((int)(val * 100.0F * 240.0F));
    }

    public String calculateSliderDisplayString(long time)
    {

        String sliderDisplayString = "";
        float clockValue = 0;

        // Times above 24000 wrap, while exactly 24000 does not and falls to the "05:00" branch;
        // negative times land in the first band and give "05:30".
        if (time > 24000)
        {
            sliderDisplayString = String.valueOf(time % 24000);
            clockValue = time % 24000;
        }
        else
        {
            sliderDisplayString = String.valueOf(time);
            clockValue = time;
        }

        // Each 500-unit band is half an hour, starting at "05:30" for 0–499; for example, 6000
        // gives "11:30" and 18000 gives "23:30".
        if (clockValue < 500.0f) return "05:30";
        else if (clockValue < 1000.0f) return "06:00";
        else if (clockValue < 1500.0f) return "06:30";
        else if (clockValue < 2000.0f) return "07:00";
        else if (clockValue < 2500.0f) return "07:30";
        else if (clockValue < 3000.0f) return "08:00";
        else if (clockValue < 3500.0f) return "08:30";
        else if (clockValue < 4000.0f) return "09:00";
        else if (clockValue < 4500.0f) return "09:30";
        else if (clockValue < 5000.0f) return "10:00";
        else if (clockValue < 5500.0f) return "10:30";
        else if (clockValue < 6000.0f) return "11:00";
        else if (clockValue < 6500.0f) return "11:30";
        else if (clockValue < 7000.0f) return "12:00";
        else if (clockValue < 7500.0f) return "12:30";
        else if (clockValue < 8000.0f) return "13:00";
        else if (clockValue < 8500.0f) return "13:30";
        else if (clockValue < 9000.0f) return "14:00";
        else if (clockValue < 9500.0f) return "14:30";
        else if (clockValue < 10000.0f) return "15:00";
        else if (clockValue < 10500.0f) return "15:30";
        else if (clockValue < 11000.0f) return "16:00";
        else if (clockValue < 11500.0f) return "16:30";
        else if (clockValue < 12000.0f) return "17:00";
        else if (clockValue < 12500.0f) return "17:30";
        else if (clockValue < 13000.0f) return "18:00";
        else if (clockValue < 13500.0f) return "18:30";
        else if (clockValue < 14000.0f) return "19:00";
        else if (clockValue < 14500.0f) return "19:30";
        else if (clockValue < 15000.0f) return "20:00";
        else if (clockValue < 15500.0f) return "20:30";
        else if (clockValue < 16000.0f) return "21:00";
        else if (clockValue < 16500.0f) return "21:30";
        else if (clockValue < 17000.0f) return "22:00";
        else if (clockValue < 17500.0f) return "22:30";
        else if (clockValue < 18000.0f) return "23:00";
        else if (clockValue < 18500.0f) return "23:30";
        else if (clockValue < 19000.0f) return "00:00";
        else if (clockValue < 19500.0f) return "00:30";
        else if (clockValue < 20000.0f) return "01:00";
        else if (clockValue < 20500.0f) return "01:30";
        else if (clockValue < 21000.0f) return "02:00";
        else if (clockValue < 21500.0f) return "02:30";
        else if (clockValue < 22000.0f) return "03:00";
        else if (clockValue < 22500.0f) return "03:30";
        else if (clockValue < 23000.0f) return "04:00";
        else if (clockValue < 23500.0f) return "04:30";
        else if (clockValue <= 24000.0f) return "05:00";
        else return sliderDisplayString;

    }

    /**
     * Returns the time within the cycle as a float; 30000 becomes 6000, and 24000 stays 24000,
     * which gives a slider value of 1.0.
     */
    public float calculateSliderDisplayValue(long time)
    {
        float clockValue = 0;

        if (time > 24000)
        {
            clockValue = time % 24000;
        }
        else
        {
            clockValue = time;
        }

        return clockValue;

    }

    /**
     * Syncs the slider value and label with the client world's current time.
     */
    public void updateSlider()
    {
        // Overwrites both the knob value and the label from the time read here, discarding
        // anything set by a drag.
        this.currentWorldTime = bao.B().f.J();
        this.sliderValue = calculateSliderDisplayValue(this.currentWorldTime) / 100.0F / 240.0F;
        this.j = calculateSliderDisplayString(this.currentWorldTime);
    }


}
