/*
 * Rebuilds the text field and buttons on every init, carrying over the typed alias and chosen
 * gender so a re-init keeps them. Each key press and each button other than Continue ends with
 * updateButtons, which gates Continue and moves the gender highlight. Continue trims the alias and
 * writes it, with the gender, to the player settings, the session and the launcher settings file
 * before switching screens.
 */
package veltavel.client;

import org.lwjgl.input.Keyboard;

import veltavel.global.tools.Datahandler;

import unnamed.bcb;
import unnamed.bdw;
import unnamed.de;

/**
 * First-start screen, shown while no alias is set: the player types an alias (at most 15
 * characters) or takes a random one, picks male or female, and Continue stores both in the client
 * settings, the session and the launcher settings file (read again at the next start), then opens
 * the Edu main menu.
 */
public class EduStartGui extends bdw {

	private static final int BUTTON_CONTINUE = 0;
	private static final int BUTTON_RANDOM = 1;
	private static final int BUTTON_MALE = 2;
	private static final int BUTTON_FEMALE = 3;
	private static final int MAX_ALIAS_LENGTH = 15;

	private de tr = de.a();
	private EduGuiTextField aliasField;
	private EduGuiButton maleButton;
	private EduGuiButton femaleButton;
	private EduGuiButton continueButton;
	private String gender = "";

	@Override
	public void b() {
		Keyboard.enableRepeatEvents(true);
		// On the first init the field is still null, so the stored alias is used. Later inits keep
		// whatever was typed.
		String alias = this.aliasField == null ? EduClientSettings.getS().clientPlayerSettings.getPlayerAlias() : this.aliasField.getText();
		// Only an empty gender is filled from the stored setting, so a choice made before a
		// re-init survives.
		if (this.gender.isEmpty()) {
			this.gender = EduClientSettings.getS().clientPlayerSettings.getGender();
		}
		this.aliasField = new EduGuiTextField(this, this.k.l, this.l / 2 - 100, this.m / 2 - 40, 150, 20, alias);
		this.aliasField.setMaxStringLength(MAX_ALIAS_LENGTH);
		this.aliasField.setHelpText(this.tr.a("MinecraftEdu.EduStartGui.Alias"));
		this.aliasField.setFocused(true);

		this.n.add(new EduGuiButton(BUTTON_RANDOM, this.l / 2 + 54, this.m / 2 - 40, 46, 20, this.tr.a("MinecraftEdu.EduStartGui.Random")));
		this.maleButton = new EduGuiButton(BUTTON_MALE, this.l / 2 - 100, this.m / 2, 98, 20, this.tr.a("MinecraftEdu.EduStartGui.Male"));
		this.femaleButton = new EduGuiButton(BUTTON_FEMALE, this.l / 2 + 2, this.m / 2, 98, 20, this.tr.a("MinecraftEdu.EduStartGui.Female"));
		this.continueButton = new EduGuiButton(BUTTON_CONTINUE, this.l / 2 - 100, this.m / 2 + 40, this.tr.a("MinecraftEdu.EduStartGui.Continue"));
		this.n.add(this.maleButton);
		this.n.add(this.femaleButton);
		this.n.add(this.continueButton);
		// Run once here so that a stored alias and gender enable Continue as soon as the screen
		// opens.
		updateButtons();
	}

	@Override
	public void m() {
		// Undoes the enableRepeatEvents(true) call made in b.
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void e() {
		this.aliasField.updateCursorCounter();
	}

	@Override
	protected void a(char character, int key) {
		// Return acts as Continue only while Continue is enabled. Otherwise the key goes to the
		// text field like any other key.
		if (key == Keyboard.KEY_RETURN && this.continueButton.l) {
			a(this.continueButton);
			return;
		}
		this.aliasField.textboxKeyTyped(character, key);
		// Re-checked after every key, so Continue's enabled state follows the field's content.
		updateButtons();
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		this.aliasField.mouseClicked(mouseX, mouseY, mouseButton);
		super.a(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void a(bcb button) {
		switch (button.k) {
			case BUTTON_RANDOM:
				// The generated name replaces the field text and goes through the same Continue
				// check as typed text.
				this.aliasField.setText(EduClientFunctions.getS().generateRandomPlayerUsername(true));
				break;
			case BUTTON_MALE:
				this.gender = "male";
				break;
			case BUTTON_FEMALE:
				this.gender = "female";
				break;
			case BUTTON_CONTINUE:
				// Trimmed, so "  ab " is stored as "ab". updateButtons has already ensured the
				// trimmed text is not empty.
				String alias = this.aliasField.getText().trim();
				EduClientSettings settings = EduClientSettings.getS();
				settings.clientPlayerSettings.setPlayerAlias(alias);
				settings.clientPlayerSettings.setGender(this.gender);
				this.k.S.a = alias;
				// Both values go to the launcher settings file, where the next start reads them
				// back.
				Datahandler.iniSet(settings.pathLauncherSettingsFile, "alias", alias);
				Datahandler.iniSet(settings.pathLauncherSettingsFile, "gender", this.gender);
				// Worlds-account users go to the hosting menu and all others to the plain main
				// menu. The return skips updateButtons, because this screen is being left.
				this.k.a(settings.isLoggedInUsingWorldsAccount() ? new EduGuiHostingMainMenu() : new EduGuiMainMenu());
				return;
		}
		updateButtons();
	}

	/** Continue needs an alias and a gender; the chosen gender's button shows as selected. */
	private void updateButtons() {
		this.maleButton.isSelected = this.gender.equals("male");
		this.femaleButton.isSelected = this.gender.equals("female");
		// Text made only of spaces counts as no alias, because the check runs on the trimmed text.
		this.continueButton.l = !this.aliasField.getText().trim().isEmpty() && !this.gender.isEmpty();
	}

	@Override
	public boolean d() {
		return false;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		c();
		a(this.k.l, this.tr.a("MinecraftEdu.EduStartGui.Title"), this.l / 2, this.m / 2 - 80, 0xffffff);
		this.aliasField.drawTextBox(mouseX, mouseY);
		super.a(mouseX, mouseY, partialTicks);
		b(this.k.l, EduClientSettings.getS().getAuthorText(), 2, this.m - 10, 0x808080);
	}
}
