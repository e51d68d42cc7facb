/*
 * Asks the player either to create a password for their alias or to log in with it, then carries
 * on to the last server. The b method builds the password field, which may be preset, together
 * with the continue and cancel buttons. Continue is allowed only once the trimmed text is longer
 * than four characters; e re-checks this on each call, and key handling checks it again for Enter.
 * Continue saves the typed password and the value Security.getMd5 returns for it into the shared
 * EduClientTemp state, then opens bcx with the stored server IP and port.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduLoginData;
import veltavel.global.tools.Security;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bbu;
import unnamed.bcb;
import unnamed.bcx;
import unnamed.bdw;
import unnamed.bee;
import unnamed.bfz;
import unnamed.bqx;
import unnamed.de;

public class EduGuiProtectAlias extends bdw {
    de tr;

    /**
     * Each id equals the button's position in n because of the order they are added, so
     * n.get(BUTTON_CONTINUE) relies on that order.
     */
    private static int BUTTON_CONTINUE = 0;
    private static int BUTTON_CANCEL = 1;
    protected List<EduGuiButton> n = new ArrayList<>();
    private EduGuiTextField aliasPasswordTextfield;
    private boolean isNewPassword;
    private boolean passwordIncorrect;
    private String notifyMessage = "";
    private String presetPassword = "";

    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    public EduGuiProtectAlias(boolean newPassword, boolean incorrectPassword, String givenPassword) {
        isNewPassword = newPassword;
        passwordIncorrect = incorrectPassword;
        presetPassword = givenPassword;
    }

    public void b() {
        tr = de.a();

        // Clearing first keeps a second call to b from adding duplicate buttons.
        n.clear();

        Keyboard.enableRepeatEvents(true);

        aliasPasswordTextfield = new EduGuiTextField(this, this.fontRendererReference, l / 2 - 125, m / 2 - 10 , 250, 15, "");
        aliasPasswordTextfield.isEnabled = true;
		aliasPasswordTextfield.setMaxStringLength(47);

        if (isNewPassword) {
            aliasPasswordTextfield.helpText = tr.a("MinecraftEdu.EduGuiProtectAlias.createPassword") + " " + "§b" + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
        } else {
            aliasPasswordTextfield.helpText = tr.a("MinecraftEdu.EduGuiProtectAlias.loginPassword") + " " + "§b" + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
        }

        aliasPasswordTextfield.helpTextX = 1;
        // A password carried in from an earlier attempt is put back into the field.
        aliasPasswordTextfield.setText(presetPassword);


        int buttonX = l / 2 - 40;
        int buttonY = m / 2;
        String continueButtonText = "";
        
        if(isNewPassword) {
        	continueButtonText = tr.a("MinecraftEdu.EduGuiProtectAlias.setAliasPassword");
        }
        else {
        	continueButtonText= tr.a("MinecraftEdu.EduGuiProtectAlias.loginWithAliasPassword");
        }
        n.add(new EduGuiButton(BUTTON_CONTINUE, l / 2 - 70, buttonY + 40, 140, 20, continueButtonText, 0xffffff));
        n.add(new EduGuiButton(BUTTON_CANCEL, 0, 0, 80, 20, "<- " + tr.a("gui.cancel"), 0xffffff));
      
        // The continue flag starts false; e sets it again once the text is long enough.
        n.get(BUTTON_CONTINUE).l = false;
        aliasPasswordTextfield.setFocused(true);
    }

    @Override
    protected void a(bcb guibutton) {
        if (guibutton.k == BUTTON_CONTINUE) {
            // The plain text goes to EduClientTemp, and only the getMd5 result goes into
            // lastServerData, which is shared with later connection steps.
            EduClientTemp.getS().lastServerAliasPassword = aliasPasswordTextfield.getText();

            EduLoginData lastServerData = EduClientTemp.getS().lastServerData;
            // Clearing this flag marks the alias as password protected in the login data.
            lastServerData.doNotPasswordProtectAlias = false;
            lastServerData.encryptedAliasPassword = Security.getMd5(aliasPasswordTextfield.getText());

            k.a(new bcx(this, k, EduClientTemp.getS().lastServerIP, EduClientTemp.getS().lastServerPort));
        } else if (guibutton.k == BUTTON_CANCEL) {
            // When creating a password, cancel goes back to EduGuiProtectAliasPrompt; when logging
            // in, it opens bfz built from a new bee.
            if (isNewPassword) {
                k.a(new EduGuiProtectAliasPrompt());
            } else {
                k.a((bdw) new bfz(new bee()));
            }
        }
    }

    @Override
    protected void a(char keyChar, int keyCode) {
        super.a(keyChar, keyCode);
        aliasPasswordTextfield.textboxKeyTyped(keyChar, keyCode);
        // Enter applies the same more-than-four-characters rule as e, checked straight away
        // because e may not have run since the last key.
        if (keyChar == '\r' && aliasPasswordTextfield.getText().trim().length() > 4) {
            this.a((bcb) n.get(BUTTON_CONTINUE));
        }
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) {
        super.a(mouseX, mouseY, mouseButton);
        aliasPasswordTextfield.mouseClicked(mouseX, mouseY, mouseButton);

        if (mouseButton == 0) {
            for (int idx = 0; idx < n.size(); idx++) {
                EduGuiButton guibutton = n.get(idx);

                // Every button under the pointer with the left mouse button triggers the same
                // handler as Enter or a normal click.
                if (guibutton.c(k, mouseX, mouseY)) {
                    a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                }
            }
        }
    }

    @Override
    public void e() {
        aliasPasswordTextfield.updateCursorCounter();
        // For example, "  abcd " trims to four characters and leaves the flag false, while "abcde"
        // sets it true.
        n.get(BUTTON_CONTINUE).l =aliasPasswordTextfield.getText().trim().length() > 4;
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        c();
        super.a(mouseX, mouseY, partialTicks);

        this.drawGuiBackground();
        
        for (Object item : n) {
            bcb button = (bcb) item;

            button.a(k, mouseX, mouseY);
        }

        // The field is drawn as a password box after the buttons, so it sits on top of them.
        aliasPasswordTextfield.drawPasswordTextBox(mouseX, mouseY);
        if(passwordIncorrect) {
        	// Shown in red at a fixed height near the top of the screen, only for a failed login.
        	b(fontRendererReference, de.a().a("MinecraftEdu.GuiConnecting.WrongPassword"), l / 2 -40, 25, 0xff0000);
        }
    }
    
    protected void drawGuiBackground() {
		int xSize = 255;
		int ySize = 166;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		k.L.a(new bqx("veltavel_textures/gui/EduBuildToolsMenu.png"));
		int x = (l - xSize) / 2;
		int y = (m - ySize) / 2;
		// The texture is used three times, at x - 50, x and x + 50, to widen the panel; the later
		// two start from source column 5.
		b(x - 50, y, 0, 0, xSize, ySize);
		b(x, y, 5, 0, xSize, ySize);
		b(x + 50, y, 5, 0, xSize - 5, ySize);
	}
}
