/*
 * Builds a paged menu of teleport stations from two strings split in the constructors: stations
 * separated by "||", each like "10.64.-20=Library.0", and allowed-station groups separated by
 * "<>". b() parses station names and builds the buttons in n, two page buttons, one station and
 * one visibility button per entry, and a shorter list of visible stations for other students. The
 * draw method shows the four-index window [startPoint, stopPoint) of whichever list fits the
 * viewer. The mouse handler routes hits to a(bcb), which moves that window, opens the rename
 * screen, or sends slash commands through k.h.a. a(bao, int, int) stores k, the font, l and m
 * before calling b(); eduGuiVisible is set true in b() and false on each close path.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduTeleportGui extends bdw
{
    private String teleportLocations;
    private String[] TeleportLocationsArray;
    /**
     * Filled by b() at the same index as TeleportLocationsArray; an entry whose parse throws
     * leaves its slot null.
     */
    private String[] TeleportNamesArray = new String[1000];
    private String teleportName;
    private String coordinates;
    private String[] allowedTeleportLocationsArray;
    private String allowedTeleportLocations;
    /**
     * The window always spans four indices, since every change moves startPoint and stopPoint
     * together by 4.
     */
    private int startPoint;
    private int stopPoint;
    /**
     * startMouseX and startMouseY hold a cursor position that b() restores once; zero in either
     * means none.
     */
    private int startMouseX;
    private String location;
    private int startMouseY;
    /**
     * Either 0 or 1; the draw loop adds it to the index so the current station's own button is
     * passed over.
     */
    private int skip = 0;
    private boolean isTest = false;
    private boolean isTest2 = false;
    private boolean canStudentUse;
    String[] temp;
    /**
     * The stopPoint of the page where the draw loop met the current station; the large start value
     * keeps the check in the draw loop false until then.
     */
    int skipStopPoint = 10000000;

    /**
     * Holds the Close, Options and Settings buttons; the page, station and visibility buttons live
     * in separate lists and are drawn and hit-tested on their own.
     */
    protected List<EduGuiButton> n = new ArrayList();
    private List<EduGuiTextField> textFieldList = new ArrayList();
    private List<EduGuiButton> stationButtons = new ArrayList();
    private List<EduGuiButton> studentStationButtons=new ArrayList();
    private List<EduGuiButton> groupSelectorList = new ArrayList();
    private List<EduGuiButton> visibilityButtons = new ArrayList();

    de tr = de.a();
    
    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    public EduTeleportGui(String teleportlocations, String teleportName, String coordinates, String allowedTeleportLocations, boolean canStudentUse)
    {
        this.teleportLocations = teleportlocations;
        this.teleportName = teleportName;
        this.coordinates = coordinates;
        this.allowedTeleportLocations = allowedTeleportLocations;
        this.canStudentUse = canStudentUse;
        // "1.2.3=A.0||4.5.6=B.0", for example, gives two station entries; the allowed string is
        // cut on "<>" into groups, each keyed by a station's coordinates.
        this.TeleportLocationsArray = teleportLocations.split("\\|\\|");
        this.allowedTeleportLocationsArray = allowedTeleportLocations.split("\\<\\>");
        startPoint = 0;
        stopPoint = 4;

    }

   
    
    /**
     * Same parsing as the other constructor, but also keeps a mouse position for b() to restore;
     * button 1 in a(bcb) passes Mouse.getX() and Mouse.getY() to EduTeleportGuiRename in this same
     * order.
     */
    public EduTeleportGui (String teleportlocations, String teleportName, String coordinates, 
            String allowedTeleportLocations, int mouseX, int mouseY, boolean canStudentUse){
    	 this.teleportLocations = teleportlocations;
         this.teleportName = teleportName;
         this.coordinates = coordinates;
         this.allowedTeleportLocations = allowedTeleportLocations;
         this.canStudentUse = canStudentUse;
         this.TeleportLocationsArray = teleportLocations.split("\\|\\|");
         this.allowedTeleportLocationsArray = allowedTeleportLocations.split("\\<\\>");
         startPoint = 0;
         stopPoint = 4; 
         
         this.startMouseX = mouseX;
         this.startMouseY = mouseY;
    }
    
    public void b()
    {
        // Set true here and back to false by Close, Options, a station teleport and Escape.
        EduClientSettings.getS().eduGuiVisible = true;
        Keyboard.enableRepeatEvents(true);
        // a(bao, int, int) calls b() again with new l and m, so every list is emptied first to
        // avoid duplicates.
        n.clear();
        textFieldList.clear();
        stationButtons.clear();
        studentStationButtons.clear();
        visibilityButtons.clear();
        groupSelectorList.clear();        

        int buttonX = l / 2 - 45;
        int buttonY = m / 2;

        textFieldList.add(0, new EduGuiTextField(this, this.fontRendererReference, buttonX - 125, buttonY - 79, 228, 12, ""));
        textFieldList.get(0).setMaxStringLength(30);

        // Only the part before the first dot is shown, so "Library.0" becomes "Library".
        String[] temp = teleportName.split("\\.");
        textFieldList.get(0).setText(temp[0]);

        // Admins get Close (id 0), Options (id 1) and Settings (id 4); everyone else gets only
        // Close, 5 pixels lower.
        if (EduClientSettings.getS().isAdmin)
        {
            n.add(new EduGuiButton(0, buttonX + 145, buttonY + 40, 60, 20, tr.a("MinecraftEdu.EduTeleportGui.Close"), "veltavel_textures/gui/eduGuiButtons.png"));
            n.add(new EduGuiButton(1, buttonX + 145, buttonY - 90, 60, 20, tr.a("MinecraftEdu.EduTeleportGui.Options"), "veltavel_textures/gui/eduGuiButtons.png"));
            n.add(new EduGuiButton(4, buttonX + 145, buttonY - 65, 60, 20, tr.a("MinecraftEdu.EduTeleportGui.Settings"), "veltavel_textures/gui/eduGuiButtons.png"));

        } else
        {
            n.add(new EduGuiButton(0, buttonX + 145, buttonY + 45, 60, 20, tr.a("MinecraftEdu.EduTeleportGui.Close"), "veltavel_textures/gui/eduGuiButtons.png"));
        }

        // Id 2 moves the window forward and id 3 back; both are drawn and switched on or off by
        // drawAndUpdateUpDownButtons.
        groupSelectorList.add(new EduGuiButton(2, buttonX + 145, buttonY + 5, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
        groupSelectorList.add(new EduGuiButton(3, buttonX + 145, buttonY - 21, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));

        for (int i = 0; i < TeleportLocationsArray.length; i++)
        {
            try
            {
                // "10.64.-20=Library.0" yields "Library"; a name with no dot is kept whole, and an
                // entry without "=" throws, is caught, and leaves the name null.
                String[] temp1 = TeleportLocationsArray[i].split("\\=");
                int lastDot = temp1[1].lastIndexOf('.');
                TeleportNamesArray[i] = lastDot < 0 ? temp1[1] : temp1[1].substring(0, lastDot);
            } catch (Exception ex)
            {

            }
        }

        // The order matters: addStationButtons creates the visibility buttons that
        // setStationVisibilities marks, and addStationButtonsForStudents reads their isVisible and
        // isCurrent flags.
        addStationButtons();
        setStationVisibilities();        
        addStationButtonsForStudents();

        // Every station and visibility button starts with l false; the draw loop sets l true only
        // on buttons inside the current window.
        for (int index = 0; index < stationButtons.size(); index++)
        {
            stationButtons.get(index).l = false;
            visibilityButtons.get(index).setTextureRenderPositions(20, -20);
            visibilityButtons.get(index).l = false;
        }
        
        for (int index = 0; index < studentStationButtons.size(); index++)
        {
            studentStationButtons.get(index).l = false;
        }

        // The cursor is moved only when both saved coordinates are nonzero, and both are zeroed
        // afterwards so a later rebuild from a(bao, int, int) does not move it again.
        if (!(this.startMouseX == 0) && !(this.startMouseY== 0)  ){
			Mouse.setCursorPosition(this.startMouseX, this.startMouseY);
			this.startMouseX = 0;
			this.startMouseY = 0;
		}
    }

    private void addStationButtonsForStudents()
    {
    	
        // Ids stay i + 5, so a(bcb) maps a click back to TeleportLocationsArray[i] even though
        // this list skips hidden stations. val counts hidden stations and the current one, so the
        // column restarts every fourth shown button, and the current station's button keeps the
        // same Y as the next one.
        int buttonX = l / 2 - 170;
        int buttonY = m / 2 - 45;
        int val=0;
        for (int i = 0; i < stationButtons.size(); i++)
        {
            if(visibilityButtons.get(i).isVisible)
            {
              if ((i-val) % 4 == 0)
              {
                  buttonY = m / 2 - 45;
              }
                
              studentStationButtons.add(new EduGuiButton(i + 5, buttonX, buttonY, 230, 20, TeleportNamesArray[i]));
              
              if (visibilityButtons.get(i).isCurrent)
              {
                 studentStationButtons.get(studentStationButtons.size() - 1).isCurrent = true;
                 val++;
                 buttonY-=25;
               
              }
                  buttonY += 25;
            } else val++;
        }
        
    }

    /**
     * Adds station buttons
     */
    private void addStationButtons()
    {
        // Y restarts at m / 2 - 45 whenever (k - val) % 4 == 0, and the current station sets val
        // to 1 without advancing Y. With six stations and the current one at index 1: index 0
        // takes row 0, indices 1 and 2 share row 1, 3 and 4 take rows 2 and 3, and index 5
        // restarts at row 0. That row 0 slot is where the draw loop puts index 5 from startPoint 4
        // with skip 1.
        int buttonX = l / 2 - 170;
        int buttonY = m / 2 - 45;
        int val=0;
        for (int k = 0; k < TeleportLocationsArray.length; k++)
        {
            if ((k-val) % 4 == 0)
            {
                buttonY = m / 2 - 45;
            }
            stationButtons.add(new EduGuiButton(k + 5, buttonX, buttonY, 230, 20, TeleportNamesArray[k], "veltavel_textures/gui/eduGuiButtons.png"));
            // Ids start at 1000 so a(bcb) can tell visibility clicks apart from station clicks
            // (ids 5 to 998).
            visibilityButtons.add(new EduGuiButton(k + 1000, buttonX + 235, buttonY, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
            visibilityButtons.get(k).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduTeleportGui.HoverVisibility"), 0xffffff);

            if (TeleportLocationsArray[k].startsWith(coordinates + "="))
            {
                stationButtons.get(k).isCurrent = true;
                visibilityButtons.get(k).isCurrent = true;
               val =1;
               buttonY -=25;

            }

            buttonY += 25;

        }
    }

    /**
     * Sets station visibilities according to teachers previous settings
     */
    private void setStationVisibilities()
    {
        // Finds the group keyed by this station's coordinates. It strips "coords=" from the first
        // part, cuts each allowed entry to "x.y.z", and marks every station whose entry is keyed
        // by that. Entries with fewer than three parts throw and are skipped.
        for (int i = 0; i < allowedTeleportLocationsArray.length; i++)
        {
            if (allowedTeleportLocationsArray[i].startsWith(coordinates + "="))
            {
                String[] tempAllowed = allowedTeleportLocationsArray[i].split("\\|\\|");
                tempAllowed[0] = tempAllowed[0].replace(coordinates + "=", "");

                // visibilityButtons has one button per station entry, so u also indexes
                // TeleportLocationsArray.
                for (int u = 0; u < visibilityButtons.size(); u++)
                {
                    for (int o = 0; o < tempAllowed.length; o++)
                    {
                        try
                        {
                            temp = tempAllowed[o].split("\\.");
                            // The cut overwrites tempAllowed[o] in place; cutting "4.5.6" again
                            // for a later u gives the same string. Any station entry starting with
                            // "4.5.6=" is then marked visible.
                            tempAllowed[o] = temp[0] + "." + temp[1] + "." + temp[2];
                            if (TeleportLocationsArray[u].startsWith(tempAllowed[o] + "="))
                            {
                                visibilityButtons.get(u).isVisible = true;

                            }

                        } catch (Exception e)
                        {

                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on guibutton.k: 0 closes; 1 closes and opens EduTeleportGuiRename with the same
     * strings; 2 and 3 page; 4 sends the settings command with this station's coordinates; 5 to
     * 998 teleport to a station; anything above 999 toggles a station's visibility.
     */
    protected void a(bcb guibutton)
    {
        if (guibutton.k == 0)
        {
            EduClientSettings.getS().eduGuiVisible = false;
            k.a(null);
            k.l();

        } else if (guibutton.k == 1)
        {
            EduClientSettings.getS().eduGuiVisible = false;
            k.a(null);
            k.l();

            k.a(new EduTeleportGuiRename(teleportLocations, teleportName, coordinates, allowedTeleportLocations, Mouse.getX(), Mouse.getY(), canStudentUse));

        } else if (guibutton.k == 2)
        {
            // With six stations, startPoint goes from 0 to 4, and a further press fails 8 < 6 and
            // stays put. All l flags are cleared so buttons from the old window are not left set;
            // the draw loop sets them for the new one.
            if (startPoint + 4 < stationButtons.size())
            {
                startPoint = startPoint + 4;
                stopPoint = stopPoint + 4;
                
                for (int index = 0; index < stationButtons.size(); index++)
                {
                    stationButtons.get(index).l = false;
                    visibilityButtons.get(index).l = false;
                }
                
            }
            
        } else if (guibutton.k == 3)
        {
            if (startPoint > 0)
            {
                startPoint = startPoint - 4;
                stopPoint = stopPoint - 4;
                
                for (int index = 0; index < stationButtons.size(); index++)
                {
                    stationButtons.get(index).l = false;
                    visibilityButtons.get(index).l = false;
                }
                
            }
            
        } else if (guibutton.k == 4)
        {
            location = coordinates;
            try
            {
                // "10.64.-20" gives the three command arguments; fewer than three parts throws
                // ArrayIndexOutOfBoundsException and prints the error line instead.
                String[] loc = location.split("\\.");
                String cmdStart = "/eduteleportblock openteleportguisdettings";
                k.h.a(cmdStart + " " + loc[0] + " " + loc[1] + " " + loc[2]);
            } catch (Exception e)
            {

                EduAccessHelperClient.printChatMessageForPlayer("§cERROR: Could not split teleport coordinates: " + location);
            }

        } else if ((guibutton.k > 4) && (guibutton.k < 999))
        {
            int xCoord = 0;
            int yCoord = 0;
            int zCoord = 0;
            // The entry "10.64.-20=Library.0" gives x 10, y 64 and z -20; y is raised by 2, so the
            // command ends "10 66 -20 0".
            String[] coordinatesXY = TeleportLocationsArray[guibutton.k - 5].split("\\.");
            String[] coordinatesZ = coordinatesXY[2].split("\\=");
            xCoord = Integer.parseInt(coordinatesXY[0]);
            yCoord = Integer.parseInt(coordinatesXY[1]);
            zCoord = Integer.parseInt(coordinatesZ[0]);
            yCoord += 2;
            //dimension

            String dimension = Integer.toString(0);
            // The dimension is whatever follows the last dot after "="; with no dot, or no "=", it
            // stays "0".
            try { String station = TeleportLocationsArray[guibutton.k - 5].split("\\=")[1];
            	int lastDot = station.lastIndexOf('.');
            	if (lastDot >= 0) dimension = station.substring(lastDot + 1); } catch(Exception e) { }

            String cmdStart = "/eduteleportblock teleportmetostation";
            k.h.a(cmdStart + " " + xCoord + " " + yCoord + " " + zCoord + " " + dimension);

            EduClientSettings.getS().eduGuiVisible = false;
            k.a(null);
            k.l();

        } else if (guibutton.k > 999)
        {

            // The id minus 1000 is the station index, with anything below zero clamped to 0.
            int value = guibutton.k - 1000;
            if (value < 0)
            {
                value = 0;
            }
            if (value > visibilityButtons.size())
            {
                value = visibilityButtons.size();
            }

            String[] allowed = TeleportLocationsArray[value].split("\\=");
            String[] dimension;
            String dimensionString = "0";
            try{
            	// "Library.0" splits into "Library" and "0", so dimensionString is "0" and the
            	// command target becomes "10.64.-20.0"; with no dot, index 1 throws and the
            	// default "0" stays.
            	dimension = allowed[1].split("\\.");
            	if(dimension[1] != null && !dimension[1].equalsIgnoreCase("")){
            		dimensionString = allowed[1].substring(allowed[1].lastIndexOf('.') + 1);
            	} else {
            		dimensionString = dimension[1];
            	}
            	
            } catch(Exception e) { }
            
            
            // The flag is flipped first and then picks the command, so add follows a switch to
            // visible and remove a switch to hidden.
            if (visibilityButtons.get(value).isVisible)
            {
                visibilityButtons.get(value).isVisible = false;
            } else
            {
                visibilityButtons.get(value).isVisible = true;
            }

            if (visibilityButtons.get(value).isVisible)
            {
                k.h.a("/eduteleportblock addtoallowedteleports " + coordinates + " " + allowed[0] + "." + dimensionString);
            }
            if (!visibilityButtons.get(value).isVisible)
            {
                k.h.a("/eduteleportblock removefromallowedteleports " + coordinates + " " + allowed[0] + "." + dimensionString);
            }
        }
    }

    protected void a(int mouseX, int mouseY, int mouseButton)
    {
        // Buttons in n act only for mouseButton 0 and are also stored in a_2, while the page,
        // station, student-station and visibility lists are checked for any button. A button is
        // passed to a(bcb) when its c(this.k, mouseX, mouseY) returns true.
        if (mouseButton == 0)
        {
            for (int index = 0; index < n.size(); index++)
            {
                EduGuiButton guibutton = n.get(index);

                if (guibutton.c(this.k, mouseX, mouseY))
                {
                    this.a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                }
            }
        }

        if (groupSelectorList.get(0).c(this.k, mouseX, mouseY))
        {
            EduAccessHelperClient.playClickSound();
            a(groupSelectorList.get(0));
        }
        if (groupSelectorList.get(1).c(this.k, mouseX, mouseY))
        {
            EduAccessHelperClient.playClickSound();
            a(groupSelectorList.get(1));
        }

        for (int index = 0; index < stationButtons.size(); index++)
        {
            if (stationButtons.get(index).c(this.k, mouseX, mouseY))
            {
                EduAccessHelperClient.playClickSound();
                a(stationButtons.get(index));
            }
        }

        for (int index = 0; index < studentStationButtons.size(); index++)
        {
            if (studentStationButtons.get(index).c(this.k, mouseX, mouseY))
            {
                EduAccessHelperClient.playClickSound();
                a(studentStationButtons.get(index));
            }
        }

        for (int index = 0; index < visibilityButtons.size(); index++)
        {
            if (visibilityButtons.get(index).c(this.k, mouseX, mouseY))
            {
                EduAccessHelperClient.playClickSound();
                a(visibilityButtons.get(index));
            }
        }
    }

    /**
     * b() uses k, l, m and fontRendererReference, so they are stored before it is called.
     */
    public void a(bao minecraft, int width, int height)
    {
        this.k = minecraft;
        fontRendererReference = minecraft.l;
        this.l = width;
        this.m = height;
        this.n.clear();

        b();

    }

    protected void a(char typedChar, int keyCode)
    {
        // keyCode 1 is LWJGL's Keyboard.KEY_ESCAPE; all other keys are ignored.
        if (keyCode == 1)
        {
            k.a(null);
            k.l();
            EduClientSettings.getS().eduGuiVisible = false;
        }
    }


    public void e()
    {
        super.e();
        for (int i = 0; i < textFieldList.size(); i++)
        {
            textFieldList.get(i).updateCursorCounter();
        }
    }

    public void a(int mouseX, int mouseY, float partialTicks)
    {
        // Textures follow isVisible on every frame, so a toggle in a(bcb) shows on the next draw.
        for (int index = 0; index < visibilityButtons.size(); index++)
        {
            if (visibilityButtons.get(index).isVisible)
            {
                visibilityButtons.get(index).buttonTextureFile = "veltavel_textures/gui/yesVision.png";
            } else
            {
                visibilityButtons.get(index).buttonTextureFile = "veltavel_textures/gui/noVision.png";
            }
        }

        drawGuiBackground(2.0F);
        
        textFieldList.get(0).drawTextBox(mouseX, mouseY);

        int savedStartPoint = startPoint;
        // startPoint is used as the loop cursor and restored from savedStartPoint after the loop.
        skip = 0;
        // Admins get stationButtons, plus visibility buttons unless canStudentUse is set;
        // non-admins with canStudentUse get stationButtons; other students get
        // studentStationButtons. An index past the end throws and is caught, so the last page just
        // draws fewer buttons.
        while (startPoint < stopPoint)
        {
            try
            {
            	// skip becomes 1 once the current station is reached, so later buttons shift up by
            	// one and the current station's own button is not drawn. On later pages,
            	// skipStopPoint < stopPoint sets skip to 1 from the start.
            	if(skipStopPoint < stopPoint){ skip = 1; }
                if (EduClientSettings.getS().isAdmin)
                {
                    if (stationButtons.get(startPoint).isCurrent)
                    {
                        skip = 1; 
                        skipStopPoint = stopPoint;
                    }

                    stationButtons.get(startPoint + skip).a(k, mouseX, mouseY);

                    if (!canStudentUse)
                    {
                        visibilityButtons.get(startPoint + skip).a(k, mouseX, mouseY);
                    }

                    stationButtons.get(startPoint + skip).l = true;
                    // Visibility buttons get l true only when canStudentUse is false, matching
                    // whether they were drawn just above.
                    visibilityButtons.get(startPoint + skip).l = !canStudentUse;

                } else if (!EduClientSettings.getS().isAdmin && canStudentUse)
                {

                	if (stationButtons.get(startPoint).isCurrent)
                    {
                        skip = 1;
                        skipStopPoint = stopPoint;
                    }

                	 stationButtons.get(startPoint + skip).a(k, mouseX, mouseY);
                     stationButtons.get(startPoint + skip).l = true;
                }else{
                	
                	if (studentStationButtons.get(startPoint).isCurrent)
                    {
                        skip = 1;
                        skipStopPoint = stopPoint;
                    }	 
                	
                   studentStationButtons.get(startPoint + skip).a(k, mouseX, mouseY);
                   studentStationButtons.get(startPoint + skip).l = true;
                }
            } catch (Exception e)
            {

            }
            startPoint++;
        }

        startPoint = savedStartPoint;

        //draw other buttons
        for (int index = 0; index < n.size(); index++)
        {
            n.get(index).a(k, mouseX, mouseY);
        }

        // Runs after startPoint is restored, so the page buttons see the real window start.
        drawAndUpdateUpDownButtons(mouseX, mouseY);


        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        EduIconFactory.init(k, this);
        //elevator
        EduIconFactory.renderIcon(40, groupSelectorList.get(0).h + 2, groupSelectorList.get(0).i + 2);
        EduIconFactory.renderIcon(39, groupSelectorList.get(1).h + 1, groupSelectorList.get(1).i + 2);

        EduToolTip.renderToolTipAndClear(this);
    }

    private void drawAndUpdateUpDownButtons(int mouseX, int mouseY)
    {
        for (int index = 0; index < groupSelectorList.size(); index++)
        {
            groupSelectorList.get(index).a(k, mouseX, mouseY);
        }    

        // The back button (index 1) keeps l false on the first page.
        if (startPoint==0)
        {
            groupSelectorList.get(1).l = false;
        } else
        {
            groupSelectorList.get(1).l = true;
        }
        
        // For admins and for students with canStudentUse, the forward button ends true only if
        // stopPoint < stationButtons.size() - 1 and there is more than one station. On the first
        // page, five stations give 4 < 4, false, and six give true. For other students it ends
        // true only if the list is not empty and stopPoint is not between size and size + 3.
        for (int value = 0; value < 4; value++)
        {
			if (EduClientSettings.getS().isAdmin){

				if (!(stopPoint >= stationButtons.size() + value - 1) && TeleportLocationsArray.length != 1)
				{
					groupSelectorList.get(0).l = true;
				} else
				{
					groupSelectorList.get(0).l = false;
					break;
				}
			} else if (!EduClientSettings.getS().isAdmin && canStudentUse) { 
		    	if (!(stopPoint >= stationButtons.size() + value - 1) && TeleportLocationsArray.length != 1)
				{
					groupSelectorList.get(0).l = true;
				} else
				{
					groupSelectorList.get(0).l = false;
					break;
				}
			} else {
				
				if (!(stopPoint == studentStationButtons.size()+value ) && studentStationButtons.size() != 0)
				{
					groupSelectorList.get(0).l = true;
				} else
				{
					groupSelectorList.get(0).l = false;
					break;
				}
			}
        }
    }

    public void drawTopBar(float partialTicks)
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);

        bmh tessellator = bmh.a;
        k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float textureOffset = 32.0F;

        // Draws one quad across l from y 0 to 18 with the top-bar texture; each vertex divides l
        // or m by partialTicks and adds textureOffset 32 to its last argument.
        tessellator.b();
        tessellator.c(4210752);
        tessellator.a(0.0D, 18.0D, 0.0D, 0.0D, (float)m / partialTicks + textureOffset);
        tessellator.a(l, 18.0D, 0.0D, (float)l / partialTicks, (float)m / partialTicks + textureOffset);
        tessellator.a(l, 0.0D, 0.0D, (float)l / partialTicks, 0.0F + textureOffset);
        tessellator.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0F + textureOffset);
        tessellator.a();

    }

    protected void drawGuiBackground(float partialTicks)
    {
        int x = 256;
        int y = 144;
        // With l = 400 and m = 300, left is 72 and top is 78; top keeps the 144 height even though
        // y is reassigned below.
        int left = (this.l - x) / 2;
        int top = (this.m - y) / 2;


        // top and bottom

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));


        x = 256;
        y = 130;
        left = (this.l - x) / 2;               
        // Each band is drawn twice, at left - 50 and left + 45 (22 and 117 in the example), and
        // the second copy passes 5 and x - 5 where the first passes 0 and x. The lower band starts
        // at top + 105.
        this.b(left - 50, top - 25, 0, 68, x, y);
        this.b(left + 45, top - 25, 5, 68, x - 5, y);


        y = 40;
        this.b(left - 50, top + 105, 0, 180, x, y);
        this.b(left + 45, top + 105, 5, 180, x - 5, y);
        
        
        // Both labels use colour 0 at fixed offsets from l / 2 and m / 2, over the background just
        // drawn.
        b(fontRendererReference, tr.a("MinecraftEdu.EduTeleportGui.ThisStation"), l / 2 - 169, m / 2 - 90, 0);
        b(fontRendererReference, tr.a("MinecraftEdu.EduTeleportGui.Stations"), l / 2 - 168, m / 2 - 58, 0);

    }

    public boolean d()
    {
        return false;
    }

}
