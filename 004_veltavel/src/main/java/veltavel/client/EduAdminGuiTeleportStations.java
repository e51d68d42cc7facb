/*
 * Builds and runs a paged list of teleport stations for a tab of the admin GUI. b() reads the
 * station string from EduClientTemp, splits it into entries on "||", and derives a display name
 * for each entry. It then creates one button per station plus two paging buttons. startPoint and
 * stopPoint hold a four-wide window of station indices; the paging buttons shift it, and the
 * render pass uses it to choose which station buttons get their l flag set. Clicking a station
 * parses its coordinates and dimension from the same entry string and sends a teleport command.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bjb;
import unnamed.de;

public class EduAdminGuiTeleportStations extends EduAdminGui {

    /**
     * Passing true sends a request command, but only while getMC() and its h are both non-null;
     * b() builds the tab with false so that rebuilding it never sends the command again.
     */
    public EduAdminGuiTeleportStations(boolean requestRefresh) {
        if (requestRefresh && EduClientHooks.getS().getMC() != null && EduClientHooks.getS().getMC().h != null) {
            EduClientHooks.getS().getMC().h.a("/eduteleportblock sendmeteleportpacket true");
        }
        // The window starts at indices 0 to 3, and stopPoint stays startPoint + 4.
        this.startPoint = 0;
        this.stopPoint = 4;
    }

    @Override
    public void b() {
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiTeleportStations(false);
        this.currentTabName = this.tr.a("MinecraftEdu.EduTeleportTabGui.TabTeleports");

        EduClientSettings.getS().eduGuiVisible = true;
        Keyboard.enableRepeatEvents(true);
        super.n.clear();
        this.textFieldList.clear();
        this.stationButtons.clear();
        this.groupSelectorList.clear();
        int buttonX = super.l/2 - 40;
        int buttonY = super.m/2;

        EduClientSettings.getS().serverSettings.getServerLanguage();
        bjb netclienthandler = super.k.h.a;

        this.teleportLocations = EduClientTemp.getS().teleportlocations;

        try {
            // split takes a regex, so the pipes are escaped. The result replaces the 1000-slot
            // array, so from here on TeleportLocationsArray.length is the entry count; for example
            // "a||b" gives 2.
            TeleportLocationsArray = this.teleportLocations.split("\\|\\|");
        } catch (Exception ex) {
        }

        // Namen
        try {
            // Example entry "10.64.-5=Castle.1": the part after '=' up to its last '.' gives the
            // name "Castle". An empty string, an entry without '=' or more than 1000 entries throws
            // here and turns the list off.
            for (int i = 0; i < TeleportLocationsArray.length; i++) {
                String temp[] = TeleportLocationsArray[i].split("\\=");
                int lastDot = temp[1].lastIndexOf('.');
                // Each name is stored at the same index as its entry, which the button loop below
                // depends on.
                TeleportNamesArray[i] = lastDot < 0 ? temp[1] : temp[1].substring(0, lastDot);
            }
        } catch (Exception ex) {
            this.areThereTeleports = false;
        }

        // Gruppenbuttonliste
        this.groupSelectorList.add(new EduGuiButton(2, buttonX+116, buttonY+8, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
        this.groupSelectorList.add(new EduGuiButton(3, buttonX+116, buttonY-16, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));

        buttonX = super.l/2 - 164;
        buttonY = super.m/2 - 42;

        for (int stationIndex = 0; stationIndex < TeleportLocationsArray.length; stationIndex++ ) {

            // Every fourth station resets the row, so each page of four uses the same rows: 42
            // above centre, 17 above, 8 below and 33 below. For example, stations 0 and 4 share
            // the top row.
            if (stationIndex%4 == 0)
                buttonY = super.m/2 - 42;

            // The id is the station index plus 4, which keeps it above the paging ids 2 and 3; the
            // action handler subtracts 4 to find the entry again.
            this.stationButtons.add(new EduGuiButton(stationIndex+4, buttonX, buttonY, 230, 20, TeleportNamesArray[stationIndex], "veltavel_textures/gui/eduGuiButtons.png"));
            buttonY += 25;

        }

        for (int index = 0; index < this.stationButtons.size(); index++) {
            // Clears l on every station button; the render pass sets it only for the four in the
            // current window.
            this.stationButtons.get(index).l = false;
        }

        initTabs();
    }

    @Override
    protected void a(bcb guibutton) {

        // The window only moves forward while a station lies beyond it. With 10 stations,
        // startPoint goes 0, 4, 8 and stops there, because 12 is not below 10.
        if (guibutton.k == 2) {
            if (this.startPoint+4 < this.stationButtons.size()) {
                this.startPoint += 4;
                this.stopPoint += 4;

                // Clears l on all station buttons so the old page loses it; the next render sets
                // it for the new window.
                for (int index = 0; index < this.stationButtons.size(); index++) {
                    this.stationButtons.get(index).l = false;
                }
            }
        } else if (guibutton.k == 3) {
            if (this.startPoint > 0) {
                this.startPoint -= 4;
                this.stopPoint -= 4;

                for (int index = 0; index < this.stationButtons.size(); index++) {
                    this.stationButtons.get(index).l = false;
                }
            }
        } else if (guibutton.k > 3) {
            String coordinatesXY[];
            String coordinatesZ[];
            int xCoord = 0;
            int yCoord = 0;
            int zCoord = 0;

                // For "10.64.-5=Castle.1", splitting on '.' gives "10", "64", "-5=Castle" and "1",
                // and splitting the third part on '=' leaves "-5". These parses sit outside a try,
                // unlike the dimension lookup below, so a non-numeric part throws out of this
                // method.
                coordinatesXY = TeleportLocationsArray[guibutton.k - 4].split("\\.");
                coordinatesZ = coordinatesXY[2].split("\\=");
                xCoord = Integer.parseInt(coordinatesXY[0]);
                yCoord = Integer.parseInt(coordinatesXY[1]);
                zCoord = Integer.parseInt(coordinatesZ[0]);
                // In the example, y is sent as 66.
                yCoord += 2;


            String dimension = Integer.toString(0);
            try {
                // The text after the last '.' following the name is taken as the dimension; if
                // there is none it stays "0".
                String entry = TeleportLocationsArray[guibutton.k - 4];
                String station = entry.substring(entry.indexOf('=') + 1);
                int lastDot = station.lastIndexOf('.');
                if (lastDot >= 0) {
                    dimension = station.substring(lastDot + 1);
                }
            } catch (Exception ex) {

            }

            String cmdStart = "/eduteleportblock teleportmetostation";
            // Continuing the example, this sends "/eduteleportblock teleportmetostation 10 66 -5
            // 1".
            super.k.h.a(cmdStart + " " + xCoord + " " + yCoord + " " + zCoord + " " + dimension);
            EduClientSettings.getS().eduGuiVisible = false;
            super.k.a(null);
            super.k.l();
        }
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) {
        super.a(mouseX, mouseY, mouseButton);

        // Each hit found by c plays a click and is dispatched through the action handler above.
        // The loop tests every station button, not only the four in the window.
        if (this.groupSelectorList.get(0).c(super.k, mouseX, mouseY)) {
            EduAccessHelperClient.playClickSound();
            a(this.groupSelectorList.get(0));
        }
        if (this.groupSelectorList.get(1).c(super.k, mouseX, mouseY)) {
            EduAccessHelperClient.playClickSound();
            a(this.groupSelectorList.get(1));
        }

        for (int index = 0; index < this.stationButtons.size(); index++ ) {
            if (this.stationButtons.get(index).c(super.k, mouseX, mouseY)) {
                EduAccessHelperClient.playClickSound();
                a(this.stationButtons.get(index));
            }
        }
    }

    @Override
    public void a(bao minecraft, int width, int height) {
        this.k = minecraft;
        this.fontRenderer = minecraft.l;
        this.l = width;
        this.m = height;
        super.n.clear();
        b();
    }

    @Override
    protected void a(char typedChar, int keyCode) {
        // The key bound to keyBindEduGuiStations closes the GUI and is not passed on, while every
        // other key goes to the parent.
        if (keyCode == EduKeyBindings.getS().keyBindEduGuiStations.i()) {
            EduAccessHelperClient.closeEduGui(super.k);
            return;
        }
        super.a(typedChar, keyCode);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        super.a(mouseX, mouseY, partialTicks);

        if (this.areThereTeleports) {
            int savedStartPoint = startPoint;

            // startPoint is used as the loop counter and restored from savedStartPoint afterwards. Without
            // that the window would drift on every frame.
            while (startPoint < stopPoint) {
                try {
                    // Indices past the last station throw and are skipped. With 10 stations on the
                    // last page, the window 8 to 11 draws 8 and 9, while 10 and 11 throw.
                    this.stationButtons.get(startPoint).a(k, mouseX, mouseY);
                    this.stationButtons.get(startPoint).l = true;
                } catch (Exception ex) {
                }
                startPoint++;
            }
            startPoint = savedStartPoint;

            for (int index = 0; index < this.groupSelectorList.size(); index++) {
                this.groupSelectorList.get(index).a(k, mouseX, mouseY);
            }

            // Id 3 (back) has l set only when the window is past the first page.
            if (startPoint == 0) {
                this.groupSelectorList.get(1).l = false;
            } else {
                this.groupSelectorList.get(1).l = true;
            }

            // Id 2 (forward) loses l when stopPoint equals the button count plus 0 to 3, that is,
            // when the window reaches the last station. With 10 stations, stopPoint 12 matches at
            // value 2; with stopPoint 8 no value matches and l stays true.
            for (int value = 0; value < 4; value++) {
                if (stopPoint == (this.stationButtons.size() + value)) {
                    this.groupSelectorList.get(0).l = false;
                    break;
                }
                this.groupSelectorList.get(0).l = true;
            }

            EduIconFactory.init(k, this);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            EduIconFactory.renderIcon(39, ((int) (super.l / 2 + 77)), ((int) (super.m / 2 + -14)));
            EduIconFactory.renderIcon(40, ((int) (super.l / 2 + 78)), ((int) (super.m / 2 + 10)));
        } else {
            // This branch is reached when b() could not parse the entries; both paging buttons
            // lose l.
            b(this.fontRenderer, this.tr.a("MinecraftEdu.EduTeleportTabGui.ThereAreNoTeleports"), super.l/2 - 110, super.m/2, 2171169);
            this.groupSelectorList.get(0).l = false;
            this.groupSelectorList.get(1).l = false;

            EduIconFactory.init(k, this);
            EduIconFactory.renderIcon(1, ((int) (super.l / 2 + -128)), ((int) (super.m / 2 + -7)));
        }
    }

    @Override
    protected void drawGuiBackground(float partialTicks) {
        super.drawGuiBackground(partialTicks);
        // A 256 by 144 panel centred on screen gives yPos; a 38 by 27 piece is then passed to b,
        // shifted 84 right (less cceduCorrection) and placed 21 above the panel. On a 480-high
        // screen yPos is 168, so the piece starts at y 147.
        int xSize = 256;
        int ySize = 256 - 112;
        int xPos = (super.l - xSize) / 2;
        int yPos = (super.m - ySize) / 2;

        ySize = 27;
        xPos = (super.l - 38)/2;
        b(xPos + 84 - cceduCorrection, yPos - 21, 0, 0, 38, ySize);
    }

    @Override
    public boolean d() {
        return false;
    }

    private String[] TeleportLocationsArray = new String[1000];
    /**
     * Index-aligned with TeleportLocationsArray; its fixed size caps the station count at 1000.
     */
    private String[] TeleportNamesArray = new String[1000];
    /**
     * Inclusive start and exclusive end of the visible window; both stay multiples of 4 and 4
     * apart.
     */
    private int startPoint;
    private int stopPoint;
    /**
     * Set false by b() when an entry cannot be parsed; nothing in this class sets it back to true.
     */
    private boolean areThereTeleports = true;
    private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    private List<EduGuiButton> stationButtons = new ArrayList<EduGuiButton>();
    private List<EduGuiButton> groupSelectorList = new ArrayList<EduGuiButton>();
    private String teleportLocations;
    de tr = de.a();
    private boolean requestRefreshFromServer = false;
}
