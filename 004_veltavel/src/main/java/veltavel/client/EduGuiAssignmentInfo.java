/*
 * Shows one assignment's completion result: the completer count against the player total with its
 * ratio, then completers and non-completers split into lines of at most 50 characters. b() adds a
 * back button to the list, creates a separate close button and splits the name lists, and the draw
 * pass stacks those lines under two headings. The back button opens the assignment list, while the
 * close button is checked first on every click and closes the GUI without reaching the list.
 */
package veltavel.client;

import java.util.ArrayList;

import veltavel.EduAccessHelperClient;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.bam;
import unnamed.bcb;
import unnamed.bqx;

public class EduGuiAssignmentInfo extends EduStudentGui {

	EduClientAssignment assignment;
	String completerAmount;
	int totalPLayers;
	String completionRatio;
	ArrayList<String> splittedCompleters = new ArrayList<String>();
	ArrayList<String> splittedNonCompleters = new ArrayList<String>();

	/** EduGui close Button */
	private bcb buttonCloseGUI;
	
	/**
	 * Constructor for the EduGuiAssignmentInfo gui.
	 * 
	 * @param assignment
	 * @param completerAmount
	 * @param totalPlayers
	 * @param completionRatio
	 */
	public EduGuiAssignmentInfo(EduClientAssignment assignment,
			String completerAmount, int totalPlayers, String completionRatio) {
		this.assignment = assignment;
		this.completerAmount = completerAmount;
		this.totalPLayers = totalPlayers;
		this.completionRatio = completionRatio;
	}

	/**
	 * Initialize the gui. Adds the back button and the close button.
	 */
	public void b() {
		EduClientSettings.getS().currentEduAdminGuiTab = new EduGuiAssignments(
				false);
		this.currentTabName = this.tr.a("MinecraftEdu.EduGuiAssignments");
		Keyboard.enableRepeatEvents(true);

		// Add the menu buttons
		n.clear();
		n.add(new EduGuiButton(0, this.l / 2 - 170, this.m / 2 - 68, 20, 20,
				this.tr.a(""), "veltavel_textures/gui/eduGuiButtons.png"));

		// Kept outside n, so only the click handler's own check reaches it.
		this.buttonCloseGUI = new EduGuiButton(1, this.l / 2 + 159,
				this.m / 2 - 72, 9, 9, "");

		// Split once per b() call; the draw pass only reads the stored lists.
		this.splitUsernamesForRendering();

	}

	/**
	 * Method called when button was clicked
	 */
	protected void a(bcb guibutton) {

		if (guibutton.k == 0) {
			this.k.a(new EduGuiAssignments(true));
		}

	}

	/**
	 * Called when mouse button is pressed
	 */
	protected void a(int mouseX, int mouseY, int mouseButton) {
		// Tested first and then returns, so a click on the close button never reaches the list
		// buttons.
		if (this.buttonCloseGUI.c(this.k, mouseX, mouseY)) {
			a_2 = this.buttonCloseGUI;
			EduAccessHelperClient.playClickSound();
			EduAccessHelperClient.closeEduGui(this.k);
			return;
		}

		for (int index = 0; index < this.n.size(); index++) {
			EduGuiButton guibutton = this.n.get(index);

			if (guibutton.c(this.k, mouseX, mouseY)) {
				a_2 = guibutton;
				EduAccessHelperClient.playClickSound();
				this.a(guibutton);
			}
		}
	}

	/**
	 * Split the String of completers and not completers so it can be rendered on
	 * the gui.
	 */
	private void splitUsernamesForRendering() {
		
		this.splittedCompleters = this.splitUsernames(assignment
				.getCompletersInServer());
		this.splittedNonCompleters = this.splitUsernames(assignment
				.getNonCompletersInServer());
	}
	
	/**
	 * Split up usernames so they can be rendered in gui
	 * @param users
	 * @return
	 */
	private ArrayList<String> splitUsernames(String users) {
		// Each pass cuts at the last comma inside the first 50 characters and drops that comma:
		// for 60 characters whose last such comma is at index 45, the line is characters 0 to 44
		// and the loop resumes at index 46. The remainder is always added last.
		ArrayList<String> returnArrayList = new ArrayList<String>();
		String helpTemp = "";
		while (users.length() > 50) {
			helpTemp = users.substring(0, 50);
			returnArrayList.add(helpTemp
					.substring(0, helpTemp.lastIndexOf(",")));
			users = users.substring(helpTemp.lastIndexOf(",")+1);
		}

		returnArrayList.add(users);
		return returnArrayList;
	}

	/**
	 * Draw method which is used for rendering the gui
	 */
	public void a(int mouseX, int mouseY, float partialTicks) {
		super.a(mouseX, mouseY, partialTicks);

		// Tracks the offset below m/2 - 18: each name line adds 10, and the non-completer heading
		// sits 3 below the last completer line before 15 is added, so with two completer lines the
		// heading is at m/2 + 5 and the first non-completer at m/2 + 17.
		int tempHeight = 0;
		b(fontRenderer, this.completerAmount + "/" + this.totalPLayers + " "
				+ "( " + this.completionRatio + "% )" + " "
				+ this.tr.a("MinecraftEdu.EduGuiAssignments.StudentsHaveCompleted"),
				this.l / 2 - 160, this.m / 2 - 45, 0xFFFFFF);
		b(fontRenderer,
				"\u00a72"
						+ this.tr
						.a("MinecraftEdu.EduGuiAssignments.Completers"),
				this.l / 2 - 160, this.m / 2 - 30, 0xFFFFFF);
		for (String completers : this.splittedCompleters) {
			b(fontRenderer, completers, this.l / 2 - 160, this.m / 2 - 18
					+ tempHeight, 0xFFFFFF);
			tempHeight += 10;
		}

		b(fontRenderer,
				"\u00a7c"
						+ this.tr
						.a("MinecraftEdu.EduGuiAssignments.Noncompleters"),
				this.l / 2 - 160, this.m / 2 - 18 + tempHeight + 3, 0xFFFFFF);
		tempHeight += 15;
		for (String noncompleters : this.splittedNonCompleters) {
			b(fontRenderer, noncompleters, this.l / 2 - 160, this.m / 2 - 18
					+ tempHeight, 0xFFFFFF);
			tempHeight += 10;
		}

		// init runs before each renderIcon call; icon 68 is placed 2 pixels past the back button's
		// h and i values.
		EduIconFactory.init(this.k, this);
		EduIconFactory.renderIcon(68, n.get(0).h + 2, n.get(0).i + 2);

	}

	@Override
	protected void drawGuiBackground(float scale) {
		// Draw the background
		int xSize = 256;
		int ySize = 144;

		// y keeps the 144 height even though ySize changes below; with m 240 it is 48, so the
		// lower strip starts at 177.
		int x = (this.l - xSize) / 2;
		int y = (this.m - ySize) / 2;
		int tabDrawXCoord = 2;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		this.k.L.a(new bqx(
				"veltavel_textures/gui/veltavel_teacher_panel_background.png"));
		xSize = 256;
		ySize = 130;
		x = (this.l - xSize) / 2;
		// Each row uses the texture strip twice, at x - 50 and at x + 45 with the first 5 texture
		// columns skipped, so the row spans x - 50 to x + 296, 346 pixels.
		this.b(x - 50, y, 0, 68, xSize, ySize);
		this.b(x + 45, y, 5, 68, xSize - 5, ySize);
		ySize = 40;
		this.b(x - 50, y + 129, 0, 180, xSize, ySize);
		this.b(x + 45, y + 129, 5, 180, xSize - 5, ySize);

		// Renders the dark background box
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		bam.a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		// The bounds span 330 by 117 around the center; the two a calls differ only in 10 more
		// pixels at the bottom and colour values of opposite sign.
		int left = (int) (this.l / 2 - 170);
		int top = (int) (this.m / 2 - 47);
		int right = (int) (this.l / 2 + 160);
		int bot = (int) (this.m / 2 + 70);
		a(left, top, right, bot, 267386864, 267386864);
		a(left, top, right, bot + 10, -267386864, -267386864);
	}
}
