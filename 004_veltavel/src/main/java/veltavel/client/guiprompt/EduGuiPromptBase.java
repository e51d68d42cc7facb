/*
 * Abstract yes/no prompt screen: subclasses supply the message lines and what each answer does.
 * b() refills the button list n with a No and a Yes EduGuiButton, and a(bcb) routes a press to
 * getYesAction or getNoAction by button id. Each frame draws the panel background, then every
 * button in n, then the message lines centred on l / 2. The messages come from a fresh
 * getMessages() call each frame, so a subclass's current state is shown without rebuilding the
 * screen.
 */
package veltavel.client.guiprompt;

import java.util.ArrayList;

import veltavel.EduAccessHelperClient;
import veltavel.client.EduGuiButton;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bqx;
import unnamed.de;

public abstract class EduGuiPromptBase extends bdw
{
    /**
     * a(bcb) matches these ids to choose the action, so Yes is id 1 and No is id 0.
     */
    private static int BUTTON_NO = 0, BUTTON_YES = 1;
    private ArrayList<String> messages;
    private bbu fontRendererReference;

    public EduGuiPromptBase()
    {
        this.fontRendererReference = EduAccessHelperClient.getFontRenderer();
    }

    public abstract void getYesAction();
    public abstract void getNoAction();
    public abstract ArrayList<String> getMessages();

    @Override
    public void b()
    {
        Keyboard.enableRepeatEvents(true);
        this.messages = this.getMessages();
        this.n.clear();
        // Buttons are 60 wide and both sit 40 below m / 2; No starts at l / 2 and Yes at l / 2 -
        // 70, which leaves a 10-unit gap between them.
        int buttonX = this.l / 2 - 40, buttonY = this.m / 2;
        de tr = de.a();
        this.n.add(new EduGuiButton(BUTTON_NO, buttonX + 40, buttonY + 40, 60, 20, tr.a("No"), "veltavel_textures/gui/eduGuiButtons.png"));;
        this.n.add(new EduGuiButton(BUTTON_YES, buttonX - 30, buttonY + 40, 60, 20, tr.a("Yes"),"veltavel_textures/gui/eduGuiButtons.png"));
        this.a('*', 100);
    }

    @Override
    protected void a(bcb guibutton)
    {
        if(guibutton.k == BUTTON_YES)
            this.getYesAction();
        if(guibutton.k == BUTTON_NO)
            this.getNoAction();
    }

    @Override
    protected void a(int i, int j, int k)
    {
        super.a(i, j, k);
    }

    @Override
    public void a(int i, int j, float f)
    {
        super.a(i, j, f);
        // The background is drawn after the superclass pass and before the buttons and text, so it
        // ends up underneath them.
        this.drawGuiBackground();
        //Draw buttons
        for(Object but:this.n)
        {
            bcb button = (bcb)but;
            button.a(k , i , j);
        }

        de.a();

        //Draw the messages line by line
        int renderYPosition = this.m / 2 - 46;

        for(String text:this.getMessages())
        {
            this.a(this.fontRendererReference, text, this.l / 2, renderYPosition, 0xffffff);
            // Lines step down 15 from m / 2 - 46, so with two messages the second is drawn at m /
            // 2 - 31.
            renderYPosition += 15;
        }
    }

    //Draws the background
    private void drawGuiBackground()
    {
        int xSize = 256;
        int ySize = 144;
        int xPos = (this.l - xSize) / 2;
        // yPos uses the full 144 height and is not recomputed when ySize later changes. For
        // example, with m = 240 it gives 48.
        int yPos = (this.m - ySize) / 2;

        //Make tab draw later should be a a new base class
        int tabDrawXCoord = 2;

        //Render the background
        //Make sure the colors are normal
        GL11.glColor4f(1F, 1F, 1F, 1F);

        //Draw background
        this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));
        xSize = 256;
        ySize = 130;

        // Still uses the width of 256, so xPos keeps the same value as before.
        xPos = (this.l - xSize) / 2;

        //Top left
        b(xPos - 50, yPos, 0, 68, xSize, ySize);
        //Top right
        b(xPos + 45, yPos, 5, 68, xSize - 5, ySize);

        // The 40-high bottom strip is drawn at yPos + 129 with texture v = 180. It overlaps the
        // 130-high top strip by one row, so the two read as one panel.
        ySize = 40;

        //Bottom left
        b(xPos - 50, yPos + 129, 0, 180, xSize, ySize);
        //Bottom right
        b(xPos + 45, yPos + 129, 5, 180, xSize - 5, ySize);
    }
}
