/*
 * Builds one button per hosting server, up to five, then a Join button that is enabled only when
 * the selected server has a proxy address. A server button stores that server's name as the
 * selection. Join parses the proxy port, using 25565 when the text is not a number, and opens the
 * hosting connect screen.
 */
package veltavel.client;

import unnamed.bcb;
import veltavel.hosting.EduHostingServer;

/**
 * The Edu title screen for a worlds (hosting) account: the account's servers one per row (a click
 * selects one), Join opens the hosting connect screen for the selected server; Options, back to
 * the start screen (unless disabled) and Quit as on the Edu main menu. There is no single player.
 */
public class EduGuiHostingMainMenu extends EduGuiMainMenu {

	protected static final int BUTTON_JOIN = 6;
	protected static final int BUTTON_SERVER_FIRST = 100;
	/**
	 * Caps the server rows, so servers after the fifth get no button. Rows are 22 pixels apart, so
	 * Join always sits 10 + 5 * 22 = 120 pixels below a quarter of the height, whatever the server
	 * count.
	 */
	protected static final int SERVERS_SHOWN = 5;

	@Override
	public void b() {
		// When the hook returns true, this screen adds no buttons.
		if (EduClientHooks.getS().guimainmenu_initGui()) {
			return;
		}

		EduClientSettings settings = EduClientSettings.getS();
		EduHostingServer selected = settings.getSelectedHostingServer();
		for (int index = 0; index < settings.hostingServers.size() && index < SERVERS_SHOWN; index++) {
			EduHostingServer server = settings.hostingServers.get(index);
			EduGuiButton button = new EduGuiButton(BUTTON_SERVER_FIRST + index, this.l / 2 - 100, this.m / 4 + 10 + index * 22,
					server.getServerName() + " (" + this.tr.a("MinecraftEdu.EduGuiHostingMainMenu.Role." + server.getRole()) + ")");
			// The comparison is by identity, so only the exact object returned as selected is
			// highlighted.
			button.isSelected = server == selected;
			this.n.add(button);
		}
		EduGuiButton join = new EduGuiButton(BUTTON_JOIN, this.l / 2 - 100, this.m / 4 + 10 + SERVERS_SHOWN * 22, this.tr.a("GuiMultiPlayer.Join"));
		// Requires getSelectedHostingServer to return a server. Join stays disabled while that
		// server's proxy address is empty.
		join.l = !selected.getProxyAddress().isEmpty();
		this.n.add(join);
		if (!settings.clientSettingsFile.getDisableStartMenuButton()) {
			this.n.add(new EduGuiButton(BUTTON_START_MENU, this.l / 2 - 100, this.m / 4 + 144, 64, 20, this.tr.a("MinecraftEdu.EduGuiMainMenu.StartMenu")));
		}
		this.n.add(new EduGuiButton(BUTTON_OPTIONS, this.l / 2 - 32, this.m / 4 + 144, 64, 20, this.tr.a("menu.options")));
		this.n.add(new EduGuiButton(BUTTON_QUIT, this.l / 2 + 36, this.m / 4 + 144, 64, 20, this.tr.a("menu.quit")));
	}

	@Override
	protected void a(bcb button) {
		EduClientSettings settings = EduClientSettings.getS();
		// Ids from 100 up map back to list positions. For example, id 102 selects
		// hostingServers.get(2). The fixed buttons all have ids below 100.
		if (button.k >= BUTTON_SERVER_FIRST) {
			settings.setSelectedHostingServer(settings.hostingServers.get(button.k - BUTTON_SERVER_FIRST).getServerName());
			this.a(this.k, this.l, this.m);
		} else if (button.k == BUTTON_JOIN) {
			EduHostingServer server = settings.getSelectedHostingServer();
			// Port text that is not a whole number, such as an empty string, keeps the default
			// 25565.
			int port = 25565;
			try {
				port = Integer.parseInt(server.getProxyPort());
			} catch (NumberFormatException e) {
				port = 25565;
			}
			// Every role other than "teacher" passes true as the third argument.
			this.k.a(new EduGuiConnectToHostingServer(server.getProxyAddress(), port, !server.getRole().equals("teacher"), "", false));
		} else {
			super.a(button);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// The parent draws the panorama, title and buttons first, so the logged-in line is painted
		// over them.
		super.a(mouseX, mouseY, partialTicks);
		a(this.k.l, settingsUser(), this.l / 2, this.m / 4 - 4, 0xffffa0);
	}

	private String settingsUser() {
		// Joins the translated prefix and the hosting username with a single space.
		return this.tr.a("MinecraftEdu.EduGuiHostingMainMenu.LoggedInAs") + " " + EduClientSettings.getS().hostingUserData.getHostingUsername();
	}
}
