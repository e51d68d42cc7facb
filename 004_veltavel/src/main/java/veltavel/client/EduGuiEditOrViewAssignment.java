package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.Debug;
import veltavel.EduAccessHelperClient;
import veltavel.client.guiprompt.EduGuiPromptDeleteAssignment;
import veltavel.forgemod.EduKeyBindings;
import veltavel.forgemod.network.EduAssignmentMessage;
import veltavel.forgemod.network.EduNetworkUtils;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bcd;
import unnamed.bqx;

/**
 * This class creates the Assignment Edit or View window.
 */
public class EduGuiEditOrViewAssignment extends EduStudentGui {

	private boolean isStudent; // student or teacher flag

	private int assignmentId = -1;
	private String assignmentTitle = "";
	private String assignmentDescription = "";

	private boolean newAssignment = false;

	private List<EduGuiTextField> textFieldList = new ArrayList<>();
	private List<bcd> textAreaFieldList = new ArrayList<>();
	private List<EduGuiTextArea> textareaList = new ArrayList<>();

	EduGuiButton buttonCloseGUI;

	// if more text is written than the MAX_ROW_LENGTH value, a new line begins
	private final int MAX_ROW_LENGTH = 35;
	// max number of visible lines in text area
	protected int maxRows = 3;
	// text split, for breaking descriptions that contain rows
	private String[] textSplit = new String[maxRows];
	private String splitRegex = "(?<=\\G.{value})";

	/**
	 * Asks the server to reopen this window for the given assignment when
	 * refresh is true.
	 * 
	 * @param refresh
	 *            boolean whether to request the assignment from the server
	 * @param assignmentId
	 *            integer the id of the selected assignment
	 */
	public EduGuiEditOrViewAssignment(boolean refresh, int assignmentId) {
		if (refresh) {
			bao.B().h.a("/eduassignments openadminguieditorviewassignment " + String.valueOf(assignmentId));
		}
	}

	/**
	 * Constructor for an existing assignment.
	 * 
	 * @param isStudent
	 *            boolean if the user is student then true else false
	 * @param assignmentId
	 *            integer the id of the selected assignment
	 * @param assignmentTitle
	 *            String the title of the assignment
	 * @param assignmentDescription
	 *            String the description of the assignment
	 */
	public EduGuiEditOrViewAssignment(boolean isStudent, int assignmentId, String assignmentTitle,
			String assignmentDescription) {
		this.isStudent = isStudent;
		this.assignmentId = assignmentId;
		this.assignmentTitle = assignmentTitle;
		this.assignmentDescription = assignmentDescription;

	}

	/**
	 * Constructor for a new assignment.
	 */
	public EduGuiEditOrViewAssignment() {
		this.newAssignment = true;
	}

	/**
	 * Initialize the elements of the GUI.
	 */
	@Override
	public void b() {
		EduClientSettings.getS().currentEduAdminGuiTab = new EduGuiAssignments(false);

		this.currentTabName = tr.a("MinecraftEdu.EduGuiAssignments");

		Keyboard.enableRepeatEvents(true);

		// calculate the text field's position
		int nextTextFieldX = this.l / 2 - 160;
		int nextTextFieldY = this.m / 2 - 30;

		this.n.clear();
		this.textFieldList.clear();
		this.textareaList.clear();
		this.textAreaFieldList.clear();
		buttonCloseGUI = new EduGuiButton(3, this.l / 2 + 159, this.m / 2 - 72, 9, 9, "");

		// save
		this.n.add(new EduGuiButton(0, this.l / 2 - 50, this.m / 2 + 60, 60, 20, tr.a("Save"),
				"veltavel_textures/gui/eduGuiButtons.png"));
		// remove
		this.n.add(new EduGuiButton(1, this.l / 2 + 142, this.m / 2 + 60, 20, 20, tr.a(""),
				"veltavel_textures/gui/eduGuiButtons.png"));
		// back
		this.n.add(new EduGuiButton(2 , this.l / 2 - 174, this.m / 2 - 69, 40, 20, tr.a("<--"),
				"veltavel_textures/gui/eduGuiButtons.png"));

		// set the tooltip for the button
		this.n.get(1).setHoveringText(this.l / 2, 5, tr.a("MinecraftEdu.EduGuiEditOrViewAssignment.RemoveAssignment"),
				16777215);

		// assignment title text field
		this.textFieldList.add(new EduGuiTextField(this, this.fontRenderer, nextTextFieldX, nextTextFieldY, 260, 15,
				""));
		this.textFieldList.get(0).setMaxStringLength(40);
		this.textFieldList.get(0).isFocused = true;
		this.textFieldList.get(0)
				.setHelpText(this.tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentTitle"));
		this.textFieldList.get(0).setText(this.assignmentTitle);

		// a new assignment cannot be removed
		if (newAssignment)
		{
			this.n.get(1).l = false;
			this.n.get(1).m = false;
		}

		// set up the description field to be an rows field
		int tempheight = 0;
		for (int i = 0; i < maxRows + 1; i++) {
			textAreaFieldList.add(new bcd(fontRenderer, this.l / 2 - 160, this.m / 2 - tempheight, 260, 12));
			textAreaFieldList.get(i).f(MAX_ROW_LENGTH);
			tempheight -= 12;
		}

		splitMessageToLines();
	}

	/**
	 * Splits the message into lines.
	 */
	private void splitMessageToLines() {
		try {
			// try to split the message to lines
			String[] lines = assignmentDescription.split("\\<br\\>");

			for (int i = 0; i < this.textAreaFieldList.size(); i++) {
				try {
					// try to set line to split line
					this.textAreaFieldList.get(i).a(lines[i]);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Calls when user click the button.
	 */
	@Override
	protected void a(bcb guibutton) {
		if (guibutton.k == 0) { // save button
			if (!(this.textFieldList.get(0).getText().isEmpty() || getTextFromTextFields().replace("<br>", "").isEmpty())) {
				// Send data to the server if it's not empty
				EduNetworkUtils.sendToServer(new EduAssignmentMessage(this.assignmentId,
							this.textFieldList.get(0).getText(), getTextFromTextFields()));
			} else {
				Debug.printDebug("Empty cannot save");
			}
			// go back to assignments window
			this.k.a(new EduGuiAssignments(true));
		}

		if (guibutton.k == 1) { // remove button
			this.k.a(new EduGuiPromptDeleteAssignment(this, this.assignmentId, this.assignmentTitle));
		}

		if (guibutton.k == 2) { // back button
			this.k.a(new EduGuiAssignments(true));
		}

	}

	/**
	 * Calls regularly.
	 */
	@Override
	public void e() {
		super.e();
		for (int i = 0; i < this.textFieldList.size(); i++) {
			this.textFieldList.get(i).updateCursorCounter();
		}

		for (int i = 0; i < this.textareaList.size(); i++) {
			this.textareaList.get(i).updateCursorCounter();
		}

	}

	/**
	 * Draw the GUI.
	 */
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		super.a(mouseX, mouseY, partialTicks);

		int idx = 0;
		try {
			for (; idx < this.textFieldList.size(); idx++) {
				this.textFieldList.get(idx).drawTextBox(mouseX, mouseY);

			}
			for (int areaIdx = 0; areaIdx < this.textAreaFieldList.size(); areaIdx++) {
				this.textAreaFieldList.get(areaIdx).setEnableBorders(false);
				this.textAreaFieldList.get(areaIdx).g(-1);
				this.textAreaFieldList.get(areaIdx).drawEduTextBox();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.b(fontRenderer, tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentDescription"), this.l / 2 - 160,
				this.m / 2 - 10, 0xffffff);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);

		EduIconFactory.init(this.k, this);
		if (!newAssignment) {
			EduIconFactory.renderIcon(12, this.l / 2 + 144, this.m / 2 + 62);
		}
		EduToolTip.renderToolTipAndClear(this);
	}

	/**
	 * Draw the window background and menu bar.
	 */
	@Override
	protected void drawGuiBackground(float partialTicks) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));

		int xSize = 256;
		int ySize = 144;
		int x = (this.l - xSize) / 2;
		int y = (this.m - ySize) / 2;

		xSize = 256;
		ySize = 130;
		x = (this.l - xSize) / 2;
		b(x - 50, y , 0, 68, xSize, ySize);
		b(x + 45, y , 5, 68, xSize - 5, ySize);

		ySize = 40;
		b(x - 50, y + 129 , 0, 180, xSize, ySize);
		b(x + 45, y + 129 , 5, 180, xSize - 5, ySize);

	}

	/**
	 * Handle the mouse clicks.
	 */
	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		super.a(mouseX, mouseY, mouseButton);

		for (int idx = 0; idx < this.textFieldList.size(); idx++) {
			this.textFieldList.get(idx).mouseClicked(mouseX, mouseY, mouseButton);

		}
		for (int idx = 0; idx < this.textAreaFieldList.size(); idx++) {
			this.textAreaFieldList.get(idx).a(mouseX, mouseY, mouseButton);
		}

		if (buttonCloseGUI.c(this.k, mouseX, mouseY)) {
			this.a_2 = buttonCloseGUI;
			EduAccessHelperClient.playClickSound();
			EduAccessHelperClient.closeEduGui(this.k);
			return;
		}
	}

	/**
	 * Handle the key press events.
	 */
	@Override
	protected void a(char keyChar, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			EduClientSettings.getS().eduGuiVisible = false;
			this.k.a(null);
			this.k.l();
		}

		boolean textfieldselected = false;
		boolean textareaselected = false;

		for (int idx = 0; idx < this.textFieldList.size(); idx++) {
			if (this.textFieldList.get(idx).isFocused) {
				this.textFieldList.get(idx).textboxKeyTyped(keyChar, keyCode);
				textfieldselected = true;
			}
		}

		for (int idx = 0; idx < this.textareaList.size(); idx++) {
			if (this.textareaList.get(idx).isFocused) {
				this.textareaList.get(idx).textboxKeyTyped(keyChar, keyCode);
				textareaselected = true;
			}
		}

		int index = getFocusedTextfield();
		int cursorPos = this.textAreaFieldList.get(index).h();

		// *** Navigation key up:
		if (keyCode == Keyboard.KEY_UP) {
			if (index > 0) {
				this.textAreaFieldList.get(index).b(false);
				this.textAreaFieldList.get(index - 1).b(true);
				this.textAreaFieldList.get(index - 1).e(cursorPos);
			}
			return;
		}

		// *** Navigation key down:
		if (keyCode == Keyboard.KEY_DOWN) {
			if (index < this.textAreaFieldList.size() - 1) {
				this.textAreaFieldList.get(index).b(false);
				this.textAreaFieldList.get(index + 1).b(true);
				this.textAreaFieldList.get(index + 1).e(cursorPos);
			}
			return;
		}

		// *** Navigation key left:
		if (keyCode == Keyboard.KEY_LEFT && this.textAreaFieldList.get(index).h() == 0 && index > 0) {
			this.textAreaFieldList.get(index).b(false);
			this.textAreaFieldList.get(index - 1).b(true);
			this.textAreaFieldList.get(index - 1).e();
			return;
		}

		// *** Navigation key right:
		if (keyCode == Keyboard.KEY_RIGHT && this.textAreaFieldList.get(index).h() == this.MAX_ROW_LENGTH
				&& index < this.textAreaFieldList.size() - 1) {
			this.textAreaFieldList.get(index).b(false);
			this.textAreaFieldList.get(index + 1).b(true);
			this.textAreaFieldList.get(index + 1).d();
			return;
		}

		// *** Navigation key enter:
		if (keyCode == Keyboard.KEY_RETURN) {
			if (index < this.textAreaFieldList.size() - 1) {
				this.textAreaFieldList.get(index).b(false);
				this.textAreaFieldList.get(index + 1).b(true);
				this.textAreaFieldList.get(index + 1).e(cursorPos);
			}

			return;
		}

		// *** Navigation key backspace:
		if (keyCode == Keyboard.KEY_BACK && this.textAreaFieldList.get(index).h() == 0) {
			if (index > 0) {
				this.textAreaFieldList.get(index).b(false);
				this.textAreaFieldList.get(index - 1).b(true);
				this.textAreaFieldList.get(index - 1).e();
			}

		}

		// *** Detect if the cursor is at the end of current line
		// *** and wrap the last word to the next line

		if (keyCode != Keyboard.KEY_LEFT) // if the pressed key isn't left arrow
		{
			if (this.textAreaFieldList.get(index).h() == MAX_ROW_LENGTH) {
				if (index < this.textAreaFieldList.size() - 1) {
					int startIndex = this.textAreaFieldList.get(index).b().lastIndexOf(' ', MAX_ROW_LENGTH);
					if (startIndex == -1) {
						this.textAreaFieldList.get(index).b(false);
						this.textAreaFieldList.get(index + 1).b(true);
					} else {
						if (this.textAreaFieldList.get(index + 1).b().isEmpty()) {
							String wordToMove = this.textAreaFieldList.get(index).b().substring(startIndex + 1,
									MAX_ROW_LENGTH);
							String lineToLeave = this.textAreaFieldList.get(index).b().substring(0, startIndex);

							this.textAreaFieldList.get(index).a(lineToLeave);
							this.textAreaFieldList.get(index).b(false);
							this.textAreaFieldList.get(index + 1).a(wordToMove);
							this.textAreaFieldList.get(index + 1).b(true);

						}
					}
				}
			}

		}

		this.assignmentDescription = "";
		for (int idx = 0; idx < this.textAreaFieldList.size(); idx++) {
			this.textAreaFieldList.get(idx).a(keyChar, keyCode);

			if (idx != 0) {
				this.assignmentDescription += "<br>" + this.textAreaFieldList.get(idx).b();
			} else {
				this.assignmentDescription += this.textAreaFieldList.get(idx).b();
			}
			textareaselected = true;
		}

		if (!textfieldselected && !textareaselected) {
			if (keyCode == EduKeyBindings.getS().keyBindEduGuiAssignment.i()) {
				EduAccessHelperClient.closeEduGui(this.k);
				return;
			}

			super.a(keyChar, keyCode);
		}
	}

	private int getFocusedTextfield() {
		for (int i = 0; i < this.textAreaFieldList.size(); i++) {
			if (this.textAreaFieldList.get(i).l()) {
				return i;
			}
		}

		return 0;
	}

	private String getTextFromTextFields() {
		String message = "";
		String helperString = "";

		for (int i = 0; i < this.textAreaFieldList.size(); i++) {
			helperString = this.textAreaFieldList.get(i).b().replace("<br>", "");

			if (i != 0) {
				message += "<br>" + helperString;
			} else {
				message += helperString;
			}
		}
		return message;
	}

}
