/*
 * Builds the ComputerCraftEdu tab of the admin screen. b() lays out seven buttons in n, and each
 * click sends one fixed "/ccedu" subcommand through this.k.h.a. Each render pass recolours buttons
 * 0 and 3 to 6 from serverSettings in the shared EduClientSettings. Buttons 1 and 2 give remotes
 * and turtles, keep their own texture and are never recoloured. Buttons 4 and 5 show the enabled
 * texture when forceCodeView and disableIDE are false.
 */
package veltavel.client;

import unnamed.bcb;

public class EduAdminGuiCCEdu extends EduAdminGui {

    public EduAdminGuiCCEdu()
    {

    }

    public void b() {
        // Records a fresh instance of this class as the current admin tab in the shared settings.
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiCCEdu();
        this.currentTabName = tr.a("ComputerCraftEdu");
        this.n.clear();

        // Rows are 25 pixels apart starting at m/2 - 42, and the columns are 165 apart. The
        // toggles fill the first three rows and the two give buttons sit on the fourth, at Y+75.
        int bSize = 155;
        int nextButtonX = this.l/2 - 164;
        int nextButtonX2 = nextButtonX + bSize + 10;
        int nextButtonY = this.m/2 - 42;
        int nextButtonY2 = nextButtonY + 25;
        int nextButtonY3 = nextButtonY2 + 25;
        int nextButtonY4 = nextButtonY3 + 25;
        int nextButtonY5 = nextButtonY4 + 25;



        // Buttons are added in id order, so each id matches the index used by get() in the render
        // pass.
        this.n.add(new EduGuiButton(0, nextButtonX, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.EnableTurtles")));
        this.n.add(new EduGuiButton(1, nextButtonX, nextButtonY4, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.GiveRemote")));
        this.n.add(new EduGuiButton(2, nextButtonX2, nextButtonY4, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.GiveTurtle")));
        this.n.add(new EduGuiButton(3, nextButtonX2, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.FreezeTurtles")));
        this.n.add(new EduGuiButton(4, nextButtonX, nextButtonY2, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.EnableVisualEditor")));
        this.n.add(new EduGuiButton(5, nextButtonX2, nextButtonY2, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.EnableSuggestions")));

        this.n.add(new EduGuiButton(6, nextButtonX, nextButtonY3, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiCCEdu.TurtlesCanBuild")));

        // All buttons start with the disabled texture, which the render pass corrects for the
        // toggles on its first frame. Buttons 1 and 2 are then given their own texture.
        for (EduGuiButton button : this.n) {
            ((EduGuiButton) button).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        }

        ((EduGuiButton)this.n.get(1)).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
        ((EduGuiButton)this.n.get(2)).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";

        for(EduGuiButton button : this.n)
        {
            button.alignToLeft = true;
            button.leftPadding = 20;
        }
    }

    protected void a(bcb guibutton)
    {
        // Each id sends exactly one subcommand, and ids outside 0–6 send nothing.
        String cmdGroup = "/ccedu ";

        if(guibutton.k == 0)
        {
            this.k.h.a(cmdGroup+"enableccedu");
        }
        else if(guibutton.k == 1)
        {
            this.k.h.a(cmdGroup+"giveallremote");
        }
        else if(guibutton.k == 2)
        {
            this.k.h.a(cmdGroup+"giveallturtle");
        }
        else if(guibutton.k == 3)
        {
            this.k.h.a(cmdGroup+"stopallturtles");
        }
        else if(guibutton.k == 4)
        {
            this.k.h.a(cmdGroup+"forcecodeview");
        }
        else if(guibutton.k == 5)
        {
            this.k.h.a(cmdGroup+"disableide");
        }
        else if(guibutton.k == 6)
        {
            this.k.h.a(cmdGroup+"turtlescanbuild");
        }
    }

    protected void drawGuiBackground(float partialTicks)
    {
        super.drawGuiBackground(partialTicks);
        int xSize = 256;
        int ySize = 144;
        int guiLeft = (this.l - xSize) / 2;
        int guiTop = (this.m - ySize) / 2;
        ySize = 27;

        guiLeft = (this.l - 38)/2;

        // A 38 by 27 strip is drawn 139 pixels right of the centred strip position and 21 above
        // guiTop. For l = 400 and m = 300 it lands at x = 320, y = 57.
        this.b(guiLeft + 139, guiTop - 21, 0, 0, 38, ySize);
    }


    public void a(int mouseX, int mouseY, float partialTicks)
    {
        super.a(mouseX, mouseY, partialTicks);
        if(EduClientSettings.getS().serverSettings.getCCEduEnabled())
        {
            this.setButtonState(((EduGuiButton)this.n.get(0)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(0)), false);
        }

        if(EduClientSettings.getS().serverSettings.getStopAllTurtles())
        {
            this.setButtonState(((EduGuiButton)this.n.get(3)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(3)), false);
        }

        // This mapping is inverted: when getForceCodeView is true, button 4 shows the disabled
        // texture.
        if(EduClientSettings.getS().serverSettings.getForceCodeView())
        {
            this.setButtonState(((EduGuiButton)this.n.get(4)), false);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(4)), true);
        }

        // The same inversion applies here: when getDisableIDE is true, button 5 shows disabled.
        if(EduClientSettings.getS().serverSettings.getDisableIDE())
        {
            this.setButtonState(((EduGuiButton)this.n.get(5)), false);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(5)), true);
        }

        if(EduClientSettings.getS().serverSettings.getTurtlesCanBuild())
        {
            this.setButtonState(((EduGuiButton)this.n.get(6)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(6)), false);
        }

        // The tooltip is drawn last, after the button states are set.
        EduToolTip.renderToolTipAndClear(this);
    }
}
