/*
 * Builds an admin tab for world-wide settings. b() lays out ten buttons and one time slider. The
 * a(bcb) override maps each button id to an "/educommand" string passed to k.h.a. The a(int, int,
 * float) override resets each button's on/off or cycle state from EduClientSettings server
 * settings on every call. No button state is kept locally, so a click shows up only once those
 * settings change. The key handler closes the GUI when the world-tab key binding is pressed.
 */
package veltavel.client;

import java.util.ArrayList;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduEnums;
import veltavel.forgemod.EduKeyBindings;
import veltavel.global.Version;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bjk;

public class EduAdminGuiWorld extends EduAdminGui {
	/**
	 * Holds only the time slider at index SLIDER_SET_TIME; the other methods fetch it by that
	 * index.
	 */
	ArrayList<EduGuiSlider> sliderList;

	public EduAdminGuiWorld() {
		sliderList = new ArrayList<EduGuiSlider>();
	}

	private static final int SLIDER_SET_TIME = 0;

    @Override
	public void b() {
        // Records a fresh instance as the current tab in EduClientSettings.getS(), then clears
        // both lists, so repeated calls rebuild the controls without duplicating them.
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiWorld();
        currentTabName = tr.a("MinecraftEdu.EduAdminGui.World");
		n.clear();
		sliderList.clear();
		
		// Two columns 165 apart and five rows 25 apart. With l=400 and m=240, the columns are at x
		// 36 and 201 and the rows at y 78, 103, 128, 153 and 178. The slider sits in the left
		// column at y 179.
		int bSize = 155;
		int nextButtonX = l / 2 - 164;
		int nextButtonX2 = nextButtonX + bSize + 10;
		int nextButtonY = m / 2 - 42;
		int nextButtonY2 = nextButtonY + 25;
		int nextButtonY3 = nextButtonY2 + 25;
		int nextButtonY4 = nextButtonY3 + 25;
		int nextButtonY5 = nextButtonY4 + 25;
		sliderList.add(new EduGuiSliderTime(SLIDER_SET_TIME, l / 2 - 164, m / 2 + 59, "time", "time", bao.B().f.J(), tr.a("MinecraftEdu.EduAdminGuiUserSettings.HoverTimeSlider")));
		n.add(new EduGuiButton(0, nextButtonX2, nextButtonY2, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.EnableWeather")));
		n.add(new EduGuiButton(1, nextButtonX, nextButtonY2, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.EnableFireTnt")));
		n.add(new EduGuiButton(2, nextButtonX2, nextButtonY5, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.EnableMonsters")));
		n.add(new EduGuiButton(3, nextButtonX, nextButtonY4, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.EnableAnimals")));
		n.add(new EduGuiButton(4, nextButtonX2, nextButtonY4, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.EnableVillagers")));
		n.add(new EduGuiButton(5, nextButtonX, nextButtonY3, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.GenerateStructures")));
		n.add(new EduGuiButton(6, nextButtonX, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.Gamemode")));
		n.add(new EduGuiButton(7, nextButtonX2, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.Difficulty")));
		n.add(new EduGuiButton(8, nextButtonX2, nextButtonY3, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiWorld.AllowNether")));
		// Button 9 is 20 wide at x l/2-30 in the fifth row; the game-speed icon drawn by a(int,
		// int, float) lands 2 pixels inside it.
		n.add(new EduGuiButton(9, nextButtonX + 134, nextButtonY5, 20, 20, tr.a("")));
		
		// Every button first takes the disabled texture; then only gamemode, difficulty and
		// timespeed (6, 7, 9) get the EduAdminGuiButtons texture.
		for(EduGuiButton i : n){
			i.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
		}
		n.get(6).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
		n.get(7).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
		n.get(9).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
		for(EduGuiButton i : n){
	        i.alignToLeft = true;
	        i.leftPadding = 20;
		}
		n.get(0).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverToggleWeather"), 0x212121);
		n.get(1).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverToggleFireTnt"), 0x212121);
		n.get(2).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverToggleMonsters"), 0x212121);
		n.get(3).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverToggleAnimals"), 0x212121);
		n.get(4).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverToggleVillagers"), 0x212121);
		n.get(5).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverGenerateStructures"), 0x212121);
		n.get(6).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverGamemode"), 0x212121);
		n.get(7).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverDifficulty"), 0x212121);
		n.get(8).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverAllowNether"), 0x212121);
		n.get(9).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiWorld.HoverFreezeTime"), 0x212121);
		// When Version.getEduVersion() is 0, every button gets l set to false; the slider is left
		// unchanged.
		if (Version.getEduVersion() == 0) {
			for (int i=0; i<n.size(); i++) {
				n.get(i).l = false;
			}				
		}
	}
	
	@Override
	protected void a(char c, int i) {
        EduKeyBindings.getS();
        // Key code i is compared with the world-tab binding's i(). A match closes the GUI, and any
        // other key goes to the parent handler.
        if (i == EduKeyBindings.keyBindEduGuiWorld.i()) EduAccessHelperClient.closeEduGui(k);
		else super.a(c, i);
	}

    @Override
    protected void a(int par1, int par2, int par3) {
    	super.a(par1, par2, par3);
        // After the parent handles the press, a hit on the time slider stores that slider in a_2.
        if(sliderList.get(SLIDER_SET_TIME).c(k, par1, par2)){
            a_2 = sliderList.get(SLIDER_SET_TIME);
        }
    }  
    
	@Override
    protected void a(bcb guibutton)
    {
		String cmdGroup = "/educommand ";
        // Ids 0 to 5 and 9 append a fixed word to "/educommand ". Ids 6 to 8 go through the public
        // static helpers below, which take any bjk.
        if(guibutton.k == 0)
        {            
            k.h.a(cmdGroup + "weathereffects");
        }
        else if(guibutton.k == 1)
        {            
            k.h.a(cmdGroup + "firetnt");
        }
        else if(guibutton.k == 2)
        {            
            k.h.a(cmdGroup + "monsters");
        }
        else if(guibutton.k == 3)
        {            
            k.h.a(cmdGroup + "animals");
        }
        else if(guibutton.k == 4)
        {            
            k.h.a(cmdGroup + "villagers");
        }
        else if(guibutton.k == 5)
        {            
            k.h.a(cmdGroup + "generatestructures");
        }
        else if(guibutton.k == 6)
        {            
            commandToggleGameMode(k.h);
        }
        else if(guibutton.k == 7)
        {            
        	commandToggleDifficulty(k.h);
        }
        else if(guibutton.k == 8)
        {            
        	commandToggleNether(k.h);
        }
        else if(guibutton.k == 9)
        {            
        	k.h.a(cmdGroup + "timespeed"); 
        }
    }
	
    public static void commandToggleGameMode(bjk entity){
    	// Sends the current gamemode plus one, e.g. a current value of 1 yields "/educommand
    	// gamemode 2"; difficulty below is built the same way.
    	entity.a("/educommand gamemode " + (EduClientSettings.getS().serverSettings.getGamemode() + 1));
    }
    public static void commandToggleDifficulty(bjk entity){
    	entity.a("/educommand difficulty " + (EduClientSettings.getS().serverSettings.getDifficulty() + 1));
    }
    public static void commandStudentsCanBuild(bjk entity){
        entity.a("/educommand studentbuild");
    }
    public static void commandToggleNether(bjk entity){
    	entity.a("/educommand nether");
    }
    
	
	@Override
	protected void drawGuiBackground(float f)
	{
		super.drawGuiBackground(f);
        int guiWidth = 256;
        int guiHeight = 144;
        int rightEdge = (l - guiWidth) / 2;
        int topEdge = (m - guiHeight) / 2;
        
        guiHeight = 27; //Height of the header graphic
        // The 144 height only feeds topEdge; guiHeight is then reused for the header, and
        // rightEdge is recomputed from 38. With l=400 and m=300, topEdge is 78 and rightEdge is
        // 181, so this.b gets (80 - cceduCorrection, 57) and a 256x27 area from texture origin
        // 0,0.
        rightEdge = (l - 38) / 2;
        
        this.b(rightEdge-101-cceduCorrection, topEdge-21, 0, 0, guiWidth, guiHeight);
	}
	
    @Override
    public void a(int par1, int par2, float par3)
    {
    	// The parent runs first, then the slider's a(k, x, y). After that, every button's state is
    	// set again from the server settings.
    	super.a(par1, par2, par3);
        sliderList.get(SLIDER_SET_TIME).a(k, par1, par2);



        // The weather button is active when weather is not disabled. The fire/TNT button follows
        // getFireAndTntEnabled directly.
        if (EduClientSettings.getS().serverSettings.getWeatherDisabled())
    		setButtonState(n.get(0), false);
    	else
    		setButtonState(n.get(0), true);
        if (EduClientSettings.getS().serverSettings.getFireAndTntEnabled())
        	setButtonState(n.get(1), true);
    	else
    		setButtonState(n.get(1), false);

        // Monsters, animals, villagers, structures and nether follow their getters directly, with
        // no inversion.
        if (EduClientSettings.getS().serverSettings.getMonsters())
    		setButtonState(n.get(2), true);
    	else
    		setButtonState(n.get(2), false);
    	if (EduClientSettings.getS().serverSettings.getAnimals())
    		setButtonState(n.get(3), true);
    	else
    		setButtonState(n.get(3), false);	
    	if (EduClientSettings.getS().serverSettings.getVillagers())
    		setButtonState(n.get(4), true);
    	else
    		setButtonState(n.get(4), false);
    	if (EduClientSettings.getS().serverSettings.getGenerateStructures())
    		setButtonState(n.get(5), true);
    	else
    		setButtonState(n.get(5), false);
    	
    	// Gamemode and difficulty go through setToggleButtonState, which gets the matching
    	// EduEnums array and the current server value.
    	setToggleButtonState(n.get(6), EduEnums.gameModes, EduClientSettings.getS().serverSettings.getGamemode());
    	setToggleButtonState(n.get(7), EduEnums.difficulties, EduClientSettings.getS().serverSettings.getDifficulty());
    	if (EduClientSettings.getS().serverSettings.getAllowNether())
    		setButtonState(n.get(8), true);
    	else
    		setButtonState(n.get(8), false);
    	

		EduIconFactory.init(k, this);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);


		// Icon 60 is used when game speed is fast and 61 otherwise. It is drawn at (l/2-28,
		// m/2+60), 2 pixels inside button 9 at (l/2-30, m/2+58).
		if (EduClientSettings.getS().serverSettings.getGameSpeedFast()) {
			EduIconFactory.renderIcon(60, this.l/2-28, this.m/2 + 60);
		}
		else {
			EduIconFactory.renderIcon(61, this.l/2-28, this.m/2 + 60);
		}
    	
		//Tool tip is drawn last
		EduToolTip.renderToolTipAndClear(this);
    }
}
