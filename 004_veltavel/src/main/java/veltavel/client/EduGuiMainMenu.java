package veltavel.client;

import java.io.File;

import org.lwjgl.opengl.GL11;

import unnamed.bcb;
import unnamed.bdm;
import unnamed.bdw;
import unnamed.bdx;
import unnamed.bfz;
import unnamed.bqx;
import unnamed.de;

/**
 * The Edu title screen that replaces the game's main menu: Singleplayer (unless the client
 * settings disable it; worlds are kept in the custom save folder when one is set), Multiplayer,
 * Options, back to the start screen (unless disabled) and Quit, over a panorama picked at start.
 * Its init runs the main-menu hook first, which may open another screen instead.
 */
public class EduGuiMainMenu extends bdw {

	protected static final int BUTTON_OPTIONS = 0;
	protected static final int BUTTON_SINGLEPLAYER = 1;
	protected static final int BUTTON_MULTIPLAYER = 2;
	protected static final int BUTTON_QUIT = 4;
	protected static final int BUTTON_START_MENU = 5;

	protected de tr = de.a();

	@Override
	public void b() {
		// The hook resets the server settings, may auto-connect or open the start screen.
		if (EduClientHooks.getS().guimainmenu_initGui()) {
			return;
		}

		int y = this.m / 4 + 48;
		EduClientSettingsHandler settings = EduClientSettings.getS().clientSettingsFile;
		if (!settings.getSingleplayerDisabled()) {
			this.n.add(new EduGuiButton(BUTTON_SINGLEPLAYER, this.l / 2 - 100, y, this.tr.a("menu.singleplayer")));
			y += 24;
		}
		this.n.add(new EduGuiButton(BUTTON_MULTIPLAYER, this.l / 2 - 100, y, this.tr.a("menu.multiplayer")));
		y += 24;
		if (!settings.getDisableStartMenuButton()) {
			this.n.add(new EduGuiButton(BUTTON_START_MENU, this.l / 2 - 100, y, this.tr.a("MinecraftEdu.EduGuiMainMenu.StartMenu")));
		}
		this.n.add(new EduGuiButton(BUTTON_OPTIONS, this.l / 2 - 100, this.m / 4 + 132, 98, 20, this.tr.a("menu.options")));
		this.n.add(new EduGuiButton(BUTTON_QUIT, this.l / 2 + 2, this.m / 4 + 132, 98, 20, this.tr.a("menu.quit")));
	}

	@Override
	protected void a(bcb button) {
		switch (button.k) {
			case BUTTON_SINGLEPLAYER:
				String customFolder = EduClientSettings.getS().clientSettingsFile.getCustomSPSaveFolder();
				this.k.savesDir = customFolder.isEmpty() ? new File(this.k.gameDir, "saves") : new File(customFolder);
				this.k.a(new bdx(this));
				break;
			case BUTTON_MULTIPLAYER:
				this.k.a(new bfz(this));
				break;
			case BUTTON_START_MENU:
				this.k.a(new EduStartGui());
				break;
			case BUTTON_OPTIONS:
				this.k.a(new bdm(this, this.k.u));
				break;
			case BUTTON_QUIT:
				this.k.shutdown();
				break;
		}
	}

	@Override
	public void e() {
		EduClientTemp.getS().lastPanoramaTime++;
	}

	@Override
	public boolean d() {
		return false;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		drawPanorama(partialTicks);
		a(this.k.l, "MinecraftEdu", this.l / 2, 30, 0xffffff);
		b(this.k.l, EduClientSettings.getS().getAuthorText(), 2, this.m - 10, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
		EduToolTip.renderToolTipAndClear(this);
	}

	/**
	 * One of the panorama's four side pictures, slowly scrolling: the picture changes every 1000
	 * ticks and moves a pixel every 4 ticks.
	 */
	protected void drawPanorama(float partialTicks) {
		int time = EduClientTemp.getS().lastPanoramaTime;
		this.k.L.a(new bqx(EduClientTemp.getS().pathPanoramaPicture + "_" + (time / 1000 % 4) + ".png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		a(0, 0, (time % 1000) / 4.0F, 0.0F, this.l, this.m, this.l + 250, this.m);
		a(0, 0, this.l, this.m, 0x40000000, 0x80000000);
	}
}
