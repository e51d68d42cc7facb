package veltavel.client.gui.extended;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import veltavel.EduAccessHelperClient;
import veltavel.client.EduGuiButton;
import veltavel.client.EduIconFactory;
import veltavel.client.EduToolTip;
import veltavel.global.tools.Debug;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.apm;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bfx;
import unnamed.bjb;
import unnamed.de;
import unnamed.ft;
import unnamed.jn;
import unnamed.t;

//Sign Will now have buttons to show sign size choice ( large/small ), copy/paste buttons
public class EduGuiEditSign extends bfx {

    //Lists of buttons
    private ArrayList<EduGuiButton> signSizeButtons = new ArrayList<EduGuiButton>();
    private ArrayList<EduGuiButton> copyPasteButtons = new ArrayList<EduGuiButton>();

    //Sign size button ids
    private static int BUTTON_SMALL_SIGN_SIZE = 100, BUTTON_BIG_SIGN_SIZE = 101, BUTTON_COPY = 102, BUTTON_PASTE = 103;

    public EduGuiEditSign(apm tileEntitySign)
    {
        super(tileEntitySign);
    }

    //We override the buttons and initialized them here.
    @Override
    public void b()
    {
        //Call main method before creating the buttons
        super.b();
        //Clear global lists
        this.signSizeButtons.clear();
        this.copyPasteButtons.clear();
        //Sets the done buttons parameters
        this.getDoneButton().i += 25;
        this.getDoneButton().setWidth(100);
        this.getDoneButton().h = (l / 2 - 50);
        //Creates the sign size buttons
        this.signSizeButtons.add(new EduGuiButton(BUTTON_SMALL_SIGN_SIZE, this.l / 2 - 50, this.m / 4 + 125, 23, 20, ""));
        // The list is cleared above, so indexes 0 and 1 always refer to the buttons just added.
        this.signSizeButtons.get(0).setHoveringText(10, 10, de.a().a("GuiEditSign.Small"), 16777215);
        this.signSizeButtons.add(new EduGuiButton(BUTTON_BIG_SIGN_SIZE, this.l / 2 - 28, this.m / 4 + 125, 23, 20, ""));
        this.signSizeButtons.get(1).setHoveringText(10, 10, de.a().a("GuiEditSign.Big"), 16777215);
        //Creates the copy paste buttons
        this.copyPasteButtons.add(new EduGuiButton(BUTTON_COPY, this.l / 2 + 6, this.m / 4 + 125, 22, 20, ""));
        this.copyPasteButtons.get(0).setHoveringText(10, 10, de.a().a("GuiEditSign.Copy"), 16777215);
        this.copyPasteButtons.add(new EduGuiButton(BUTTON_PASTE, this.l / 2 + 28, this.m / 4 + 125, 22, 20, ""));
        this.copyPasteButtons.get(1).setHoveringText(10, 10, de.a().a("GuiEditSign.Paste"), 16777215);
    }

    //Gui button press
    @Override
    protected void a(bcb abutton)
    {
        //Done button pressed
        if (abutton == this.getDoneButton())
        {
            this.m();
            this.getEntitySign().e();
            this.k.a((bdw)null);
        }

        //Sign size manipulation
        if (abutton.k == BUTTON_SMALL_SIGN_SIZE)
            this.getEntitySign().bigSign = false;

        else if (abutton.k == BUTTON_BIG_SIGN_SIZE)
            this.getEntitySign().bigSign = true;

        //If the copy paste buttons have been pressed
        else if (abutton.k == BUTTON_COPY)
            this.copyTextToClipBoard();

        else if (abutton.k == BUTTON_PASTE) {
            // The text is copied before clearing so the catch block can put it back.
            String[] temp = this.getEntitySign().a.clone();
            try {
                // Clearing first means a paste with fewer pieces than sign lines leaves the
                // remaining lines empty.
                clearSign();
                this.pasteTextFromClipBoardToSign();
            }
            //If something goes wrong restore the previous text
            catch (Exception e) {
                e.printStackTrace();
                clearSign();
                // temp comes from a clone of the same array, so it has the same length.
                for (int i = 0; i < this.getEntitySign().a.length; i++)
                    this.getEntitySign().a[i] = temp[i];
            }
        }
    }

    //Resets all the sign text to nothing
    private void clearSign() {
        for (int i = 0; i < this.getEntitySign().a.length; i++)
            this.getEntitySign().a[i] = "";
    }

    //Get text on sign and paste it on the clipboard
    private void copyTextToClipBoard() {
        // Every line gets "<br>" after it, the last one included: {"a","b","",""} becomes
        // "a<br>b<br><br><br>".
        String text = "";
        //Collapse the sign text into one string.
        String[] textArray = this.getEntitySign().a;
        //Get the Clipboard
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipBoard = toolkit.getSystemClipboard();
        //Add the text to the list
        for (int i = 0; i < textArray.length; i++)
            //Append a <br> tag
            text = text + textArray[i] + "<br>";
        //Put the whole thing in the Xclipboard
        clipBoard.setContents(new StringSelection(text), null);
    }

    //Paste from the clipboard into the sign text[] array
    private void pasteTextFromClipBoardToSign() throws Exception {
        //Get the Clipboard
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipBoard = toolkit.getSystemClipboard();
        // A null result pastes nothing, so the sign stays cleared.
        Transferable clipboardContents = clipBoard.getContents(null);

        if (clipboardContents != null) {
            // split drops trailing empty strings, so "a<br>b<br><br><br>" gives only ["a","b"].
            String[] returnTextArray;
            //Get the string from the clipboard
            String clipText = (String)clipboardContents.getTransferData(DataFlavor.stringFlavor);
            //Split the string using <br> as a delimiter
            returnTextArray = clipText.split("\\<br\\>");
            //Check if any of the text is bigger then the normal sign
            for (int i = 0; i < returnTextArray.length; i++) {
                // The same limits as typing apply. Anything over 15 switches the sign to big, and
                // pasting never switches it back to small. Anything over 45 is cut to 45.
                if (returnTextArray[i].length() > 15)
                    this.getEntitySign().bigSign = true;
                if (returnTextArray[i].length() > 45)
                    returnTextArray[i] = returnTextArray[i].substring(0, 45);
                // More pieces than sign lines makes this write throw, and the caller's catch then
                // restores the old text.
                this.getEntitySign().a[i] = returnTextArray[i];
            }
        }
    }

    /**
     * Entry in NetClientHandler, should be sent back to the server.
     */
    public void m()
    {
        // Turns off the key repeat that was enabled while editing.
        Keyboard.enableRepeatEvents(false);
        bjb netclienthandler = this.k.v();

        // With no handler nothing is sent, but the call below still runs.
        if (netclienthandler != null)
        {
            // bigSign is set after the packet is built, so the server receives the size chosen
            // here along with the text.
            ft packet = new jn(this.getEntitySign().c, this.getEntitySign().d, this.getEntitySign().e, this.getEntitySign().a);
            
            //Set if the sign is big or not
            ((jn)packet).bigSign = this.getEntitySign().bigSign;
            
            netclienthandler.a(packet);
            Debug.addDebugMessage(Debug.TYPE_SIGN, "Closing sign edit GUI. Text in first index: " + this.getEntitySign().a[0]);
        }

        this.getEntitySign().a(true);
    }

    //Draws screen.
    @Override
    public void a(int i, int j, float f)
    {
        super.a(i, j, f);

        //Render our easy-teacher content
        for (EduGuiButton button:signSizeButtons)
            button.a(k , i , j);

        //Render our easy-teacher content
        for (EduGuiButton button:copyPasteButtons)
            button.a(k , i , j);

        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glDisable(GL11.GL_BLEND);

        //Initialize the icon factory
        EduIconFactory.init(k, this);

        //Render our icons
        EduIconFactory.renderIcon(44, l / 2 - 47, m / 4 + 127);
        // Each icon is drawn 3 px right and 2 px below the position given to its button in b().
        EduIconFactory.renderIcon(42, l / 2 - 25, m / 4 + 127);
        EduIconFactory.renderIcon(26, l / 2 + 9, m / 4 + 127);
        EduIconFactory.renderIcon(27, l / 2 + 31, m / 4 + 127);

        //Render our tool tips
        EduToolTip.renderToolTipAndClear(this);
    }

    //When a mouse event occurs
    @Override
    protected void a(int i, int j, int k)
    {
        //Call super
        super.a(i, j, k);

        //Small big button control
        for (EduGuiButton button:signSizeButtons)
        {
            if(button.c(this.k, i, j))
            {
                // Both loops route clicks through a(bcb), which dispatches on the button ids
                // declared at the top.
                this.a = button;
                EduAccessHelperClient.playClickSound();
                a(button);
            }
        }

        //Check if the copy paste buttons have been pressed
        for (EduGuiButton button:copyPasteButtons)
        {
            if(button.c(this.k, i, j))
            {
                this.a = button;
                EduAccessHelperClient.playClickSound();
                a(button);
            }
        }
    }

    //Keyboard
    @Override
    protected void a(char c, int i)
    {
        if (i == 200)
        {
            // Minus binds tighter than &, so this is (line - 1) & 3 and wraps over four lines:
            // line 0 goes to 3. Key code 200 is LWJGL's up arrow.
            this.setEditLine(this.getEditLine() - 1 & 3);
        }

        if (i == 208 || i == 28)
        {
            // Moves to the next line with the same wrap, so 3 + 1 & 3 = 0. Key codes 208 and 28
            // are LWJGL's down arrow and return.
            this.setEditLine(this.getEditLine() + 1 & 3);
        }

        // The length check keeps substring from getting an end index of -1 on an empty line.
        if (i == 14 && this.getEntitySign().a[this.getEditLine()].length() > 0)
        {
            this.getEntitySign().a[this.getEditLine()] = this.getEntitySign().a[this.getEditLine()].substring(0, this.getEntitySign().a[this.getEditLine()].length() - 1);
        }

        // Every line is capped at 45 characters. A small sign stops at 15, and the early return
        // also skips the escape check below.
        if (t.a(c) &&
            //Check that the text is not larger then 45 characters
            this.getEntitySign().a[this.getEditLine()].length() < 45)
        {
            //If the text is larger then 15 characters
            // and the sign is not big--> do not accept
            // else--> accept
            if (this.getEntitySign().a[this.getEditLine()].length() >= 15 &&
                !this.getEntitySign().bigSign)
                return;

            this.getEntitySign().a[this.getEditLine()] = this.getEntitySign().a[this.getEditLine()] + c;
        }

        //Close on escape
        if (i == 1)
        {
            this.a(this.getDoneButton());
        }
    }
}
