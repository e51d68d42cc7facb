/*
 * Builds a settings screen for a dialog block identified by a location string: a distance text
 * field and, for admins only, a back button, four teleport-direction buttons, a wiki toggle and a
 * send-distance button. b() rebuilds the field and button lists whenever the screen is sized
 * through a(bao,int,int). The click handler turns each button id into an /edudialogblock command
 * that carries the block coordinates. The render pass redraws the widgets and re-marks the active
 * direction and wiki button from the values given to the constructor, and Escape or an unfocused
 * 'b' closes the screen and clears the shared eduGuiVisible flag that b() sets.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduDialogMessageGuiSettings extends bdw {

	/**
	 * Resolved to block coordinates on every click; when it yields null coordinates, no button
	 * sends a command.
	 */
	private String location;
	/**
	 * The render pass highlights button direction - 1, so values 2 to 5 mark buttons 1 to 4 and
	 * any other value leaves all four unmarked.
	 */
	private int direction;
	/**
	 * Written into the text field when the screen is built; the one-argument constructor leaves
	 * this field, direction and isWikiBlock at zero or false.
	 */
	private int distance;

	private boolean isWikiBlock;

	/**
	 * Counts e() calls made since construction, one per call.
	 */
	private int updateCounter;

	protected List<EduGuiButton> n = new ArrayList<EduGuiButton>();
	de tr = de.a();

	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();

	private String buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtons.png";

	public EduDialogMessageGuiSettings(String location, int direction,
			int distance, boolean isWikiBlock) {
		this.location = location;
		this.direction = direction;
		this.distance = distance;
		this.isWikiBlock = isWikiBlock;
		this.updateCounter = 0;
	}

	public EduDialogMessageGuiSettings(String location) {
		this.location = location;
	}

	@Override
	public void b() {
		// Set here and cleared again by both close paths in the key handler.
		EduClientSettings.getS().eduGuiVisible = true;
		Keyboard.enableRepeatEvents(true);
		// Both lists are cleared first, so a re-layout after a resize does not stack duplicate
		// widgets.
		this.n.clear();
		this.textFieldList.clear();

		// Textfield
		int nextTextFieldX = this.l / 2 + 20;
		int nextTextFieldY = this.m / 2 - 37;
		int textFieldSize = 145;

		// The field lands at l/2 - 99, m/2 - 18; with l of 400 and m of 300 that is x 101, y 132,
		// sized 20 by 18.
		this.textFieldList.add(0,
				(new EduGuiTextField(this,
						EduAccessHelperClient.getFontRenderer(), nextTextFieldX
								- 119, nextTextFieldY + 19, 20, 18, "")));
		// While this field stays focused, typed keys go to it and the 'b' key is fed to the field
		// instead of closing the screen.
		this.textFieldList.get(0).setFocused(true);
		this.textFieldList.get(0).setMaxStringLength(1);
		this.textFieldList.get(0).setText(this.distance + "");
		this.textFieldList.get(0).setHoveringText(l / 2, 5,
				tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverDistance"),
				16777215);

		EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiGeneral();

		int bSize = 40;

		// Non-admins get only the distance field, so every button and the state marking in the
		// render pass depend on this branch.
		if (EduClientSettings.getS().isAdmin) {
			this.n.add(new EduGuiButton(0, l / 2 - 45, m / 2 + 65, 80, 20, tr
					.a("MinecraftEdu.EduDialogMessageGuiSettings.Back"),
					this.buttonTextureFile));
			this.n.get(0).setTextureRenderPositions(200, 0);

			// Teleport sector north
			this.n.add(new EduGuiButton(1, l / 2 - 100, m / 2 - 55, bSize, 20,
					tr.a("")));
			// Teleport sector east
			this.n.add(new EduGuiButton(2, l / 2 - 50, m / 2 - 55, bSize, 20,
					tr.a("")));
			// Teleport sector south
			this.n.add(new EduGuiButton(3, l / 2, m / 2 - 55, bSize, 20,
					tr.a("")));
			// Teleport sector west
			this.n.add(new EduGuiButton(4, l / 2 + 50, m / 2 - 55, bSize, 20,
					tr.a("")));
			// Indexes 1 to 4 match the ids given above because the buttons are added in id order
			// and nothing is removed in between.
			this.n.get(1).alignToLeft = true;
			this.n.get(1).leftPadding = 20;
			this.n.get(2).alignToLeft = true;
			this.n.get(2).leftPadding = 20;
			this.n.get(3).alignToLeft = true;
			this.n.get(3).leftPadding = 20;
			this.n.get(4).alignToLeft = true;
			this.n.get(4).leftPadding = 20;

			// All four start with the disabled texture; setButtonState in the render pass swaps in
			// the enabled one for the current direction.
			this.n.get(1).buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsDisabled.png";
			this.n.get(2).buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsDisabled.png";
			this.n.get(3).buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsDisabled.png";
			this.n.get(4).buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsDisabled.png";

			this.n.get(1).setHoveringText(
					l / 2,
					5,
					tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverNorth"),
					16777215);
			this.n.get(2).setHoveringText(
					l / 2,
					5,
					tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverEast"),
					16777215);
			this.n.get(3).setHoveringText(
					l / 2,
					5,
					tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverSouth"),
					16777215);
			this.n.get(4).setHoveringText(
					l / 2,
					5,
					tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverWest"),
					16777215);

			this.n.get(1).setTextureRenderPositions(200, 0);
			this.n.get(2).setTextureRenderPositions(200, 0);
			this.n.get(3).setTextureRenderPositions(200, 0);
			this.n.get(4).setTextureRenderPositions(200, 0);

			this.n.add(new EduGuiButton(5, l / 2 - 100, m / 2 + 10, 190, 20, tr
					.a("MinecraftEdu.EduDialogMessageGuiSettings.AllowStudentWiki")));
			this.n.get(5).setTextureRenderPositions(200, 0);
			this.n.get(5).buttonTextureFile = "/veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

			this.n.get(5)
					.setHoveringText(
							l / 2,
							5,
							tr.a("MinecraftEdu.EduDialogMessageGuiSettings.HoverAllowStudentWiki"),
							16777215);

			this.n.get(5).alignToLeft = true;
			this.n.get(5).leftPadding = 20;
			
			
			this.n.add(new EduGuiButton(6, l / 2 - 75, m / 2 - 19, bSize+15, 20, tr
					.a("MinecraftEdu.EduDialogMessageGuiSettings.SendDistance"), this.buttonTextureFile));
			this.n.get(6).setTextureRenderPositions(200, 0);
			
			// Sentinel key event, ignored by the key handler
			a('*', 100);
		}
	}

	@Override
	protected void a(bcb guibutton) {
		// Coordinates are resolved once per click, and each branch returns without sending
		// anything when they are null.
		int[] coords = EduClientFunctions
				.getCoordsForLocationString(this.location);
		if (guibutton.k == 0) {
			if (coords == null)
				return;
			String cmdStart = "/edudialogblock opendialoggui ";
			k.h.a(cmdStart + coords[0] + " " + coords[1] + " " + coords[2]);
		} else if (guibutton.k >= 1 && guibutton.k <= 4) {
			if (coords == null)
				return;
			// Ids 1 to 4 send id + 1, so north (1) sends 2 and west (4) sends 5, the same values
			// the render pass compares direction against.
			String cmdStart = "/edudialogblock toggledialogboxsettings teleportdirection";
			k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " "
					+ coords[2] + " " + (guibutton.k + 1));
		} else if (guibutton.k == 5) {
			if (coords == null)
				return;
			String cmdStart = "/edudialogblock toggledialogboxsettings togglewikiblock";
			k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " "
					+ coords[2]);
		}
		
		// Checked apart from the chain above; no id falls into both tests.
		if (guibutton.k == 6) {
			int distance = 0;
			
			// Empty or non-numeric text falls back to 1, and the value is then clamped to 0..5, so
			// text 7 becomes 5 and text x becomes 1.
			try {
			distance = Integer.parseInt(this.textFieldList.get(0).getText());
			} catch (Exception e) {
				distance = 1;
			}
			
			if (distance > 5) distance = 5;
			if (distance <= 0) distance = 0;
			
			// Parsing and clamping run before this check, but the field is rewritten only after
			// the command has been sent.
			if (coords == null) return;
			String cmdStart = "/edudialogblock toggledialogboxsettings sendDistance";
			k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " " + coords[2] +  " " + distance);
			// Writes the clamped value back, so the field shows what was actually sent.
			this.textFieldList.get(0).setText(distance + "");
			
		}
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		// Only mouse button 0 is handled; every button under the cursor is dispatched, and a_2
		// keeps the last one hit.
		if (mouseButton == 0) {
			for (int index = 0; index < this.n.size(); index++) {
				EduGuiButton guibutton = (EduGuiButton) this.n.get(index);

				if (guibutton.c(this.k, mouseX, mouseY)) {
					a_2 = guibutton;
					EduAccessHelperClient.playClickSound();
					this.a(guibutton);
				}
			}
		}
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		// Key code 1 closes the screen here whatever has focus.
		if (keyCode == 1) {
			EduClientSettings.getS().eduGuiVisible = false;

			// Close Gui
			k.a(null);
			k.l();
		}
		if (typedChar == '*' && keyCode == 100)
			return;

		boolean textfieldselected = false;
		// Every focused field receives the key, and if any did, the 'b' shortcut below is skipped
		// so the letter can be typed.
		for (int index = 0; index < this.textFieldList.size(); index++) {
			if (this.textFieldList.get(index).isFocused) {

				this.textFieldList.get(index).textboxKeyTyped(typedChar,
						keyCode);
				textfieldselected = true;
			}
		}

		if (!textfieldselected
				&& (keyCode == 1 || typedChar == 'b')) {
			EduClientSettings.getS().eduGuiVisible = false;

			// Close Gui
			k.a(null);
			k.l();
		}
	}

	/**
	 * Stores the client object and the new size in k, l and m, then rebuilds all widgets through
	 * b(), so widget positions follow the current size.
	 */
	public void a(bao mc, int width, int height) {
		this.k = mc;
		this.l = width;
		this.m = height;
		this.n.clear();
		this.b();
	}

	@Override
	public void e() {
		super.e();
		this.updateCounter++;
	}

	/**
	 * The four tessellator.a calls give corners (0,18), (l,18), (l,0) and (0,0); their last two
	 * arguments divide by scale and add textureOffset 32 to the second, so with scale 2 and m 300
	 * the lower corners get 182 and the upper corners 32.
	 */
	public void drawTopBar(float scale) {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		bmh tessellator = bmh.a;

		k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float textureOffset = 32;
		tessellator.b();
		tessellator.c(4210752);
		tessellator.a(0.0D, (double) 18.0, (double) 0.0,
				(double) ((float) 0.0 / scale),
				(double) ((float) (m / scale) + textureOffset));
		tessellator.a((double) l, (double) 18.0, 0.0D, (double) (l / scale),
				(double) ((float) (m / scale) + textureOffset));
		tessellator.a((double) l, 0.0D, 0.0D, (double) (l / scale),
				(double) ((float) 0.0 / scale + textureOffset));
		tessellator.a(0.0D, 0.0D, 0.0D, (double) ((float) 0.0 / scale),
				(double) ((float) 0.0 / scale + textureOffset));
		tessellator.a();

	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		this.drawGuiBackground(2);

		// Informationtext
		this.b(
				EduAccessHelperClient.getFontRenderer(),
				tr.a("MinecraftEdu.EduDialogMessageGuiSettings.TeleportDirection"),
				l / 2 - 100, m / 2 - 66, 2171169);
		this.b(
				EduAccessHelperClient.getFontRenderer(),
				tr.a("MinecraftEdu.EduDialogMessageGuiSettings.SetDistance"),
				l / 2 - 100, m / 2 - 30, 2171169);

		
		for (int index = 0; index < this.textFieldList.size(); index++) {
			this.textFieldList.get(index).drawTextBox(mouseX, mouseY);
		}

		for (int index = 0; index < this.n.size(); index++) {
			((EduGuiButton) this.n.get(index)).a(k, mouseX, mouseY);
		}

		// Buttons 1 to 5 exist only in the admin layout, so marking is skipped when the list holds
		// fewer than six entries.
		if (this.n.size() > 5) {
		if (this.direction == 2)
			setButtonState(this.n.get(1), true);
		else
			setButtonState(this.n.get(1), false);
		if (this.direction == 3)
			setButtonState(this.n.get(2), true);
		else
			setButtonState(this.n.get(2), false);
		if (this.direction == 4)
			setButtonState(this.n.get(3), true);
		else
			setButtonState(this.n.get(3), false);
		if (this.direction == 5)
			setButtonState(this.n.get(4), true);
		else
			setButtonState(this.n.get(4), false);

		// Button 5 shows the enabled texture while isWikiBlock is true.
		if (this.isWikiBlock)
			setButtonState(this.n.get(5), true);
		else {
			setButtonState(this.n.get(5), false);
		}
		}

		this.k.L
				.a(new bqx("veltavel_textures/gui/EduGUISettingsIcons.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Four 13x13 icons sit over the direction buttons at x offsets -80, -32, +20 and +68 from
		// the center (the - - forms add), and the second sits one pixel higher.
		this.b(l / 2 - 80, m / 2 - 50, 0, 0, 13, 13);
		this.b(l / 2 - 32, m / 2 - 51, 12, 0, 13, 13);
		this.b(l / 2 - -20, m / 2 - 50, 24, 0, 13, 13);
		this.b(l / 2 - -68, m / 2 - 50, 37, 0, 13, 13);
		
		EduToolTip.renderToolTipAndClear(this);
	}

	protected void drawGuiBackground(float scale) {
		int xSize = 254;
		int ySize = 191;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.k.L.a(new bqx(
				"veltavel_textures/gui/EduDialogMessage.png"));
		// Centers the 254x191 panel: with l 400 and m 300, x is 73 and y is 54 after integer
		// division.
		int x = (l - xSize) / 2;
		int y = (m - ySize) / 2;
		this.b(x, y, 5, 0, xSize, ySize);
	}

	public boolean d() {
		return false;
	}

	protected void setButtonState(EduGuiButton button, boolean state) {
		// The path is assigned only when it differs, so calls made every frame leave an already
		// matching button untouched.
		if (state) {
			if (button.buttonTextureFile
					.equals("veltavel_textures/gui/EduInformationBlockButtonsEnabled.png")) {
				return;
			} else {
				button.buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsEnabled.png";
			}
		} else {
			if (button.buttonTextureFile
					.equals("veltavel_textures/gui/EduInformationBlockButtonsDisabled.png")) {
				return;
			} else {
				button.buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtonsDisabled.png";
			}
		}
	}
}
