/*
 * Forge client event handlers that change vanilla screens, block some screens while the player is
 * frozen or muted, swap the main menu, and rebuild the bdf screen with Edu messages and buttons.
 * Each handler first checks the screen type, then reads or writes the shared singletons
 * EduClientSettings and EduClientTemp. On a bdf screen the handlers run in a fixed order. The
 * InitGuiEvent.Pre handlers rewrite or redirect the message, the Post handler adds buttons 101 and
 * 102, the draw handler sends a one-time error report and shows status text, and the action
 * handler reconnects or copies error details. The Options handlers need GuiOptionsInitGui to run
 * before GuiOptionsDrawScreen, because the draw step uses the button that the init step stored in
 * a static field.
 */
package veltavel.forgemod.event;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.client.EduAdminGui;
import veltavel.client.EduClientFunctions;
import veltavel.client.EduClientHooks;
import veltavel.client.EduClientSettings;
import veltavel.client.EduClientTemp;
import veltavel.client.EduGuiButton;
import veltavel.client.EduGuiConnectToServer;
import veltavel.client.EduGuiHostingMainMenu;
import veltavel.client.EduGuiMainMenu;
import veltavel.client.EduGuiProtectAlias;
import veltavel.client.EduGuiProtectAliasPrompt;
import veltavel.client.EduIconFactory;
import veltavel.client.EduSettingsGuiMain;
import veltavel.client.EduToolTip;
import veltavel.common.EduLoginData;
import veltavel.forgemod.EduKeyBindings;
import veltavel.global.Version;
import veltavel.global.hosting.HostingApiLogin;
import veltavel.global.hosting.HostingGoogleDocSubmitError;
import veltavel.global.localization.Localization;
import veltavel.global.tools.Datahandler;

import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bct;
import unnamed.bdf;
import unnamed.bdj;
import unnamed.bdm;
import unnamed.bdp;
import unnamed.bdx;
import unnamed.bee;
import unnamed.bfu;
import unnamed.bfz;
import unnamed.de;
import unnamed.fj;
import unnamed.fr;

public class EduGuiEvents {
	
	
    /**
     * Rebuilt each time a bdm screen initializes and drawn again on each draw of that screen; its
     * id 300 is what GuiOptionsActionPerformed matches on.
     */
    private static bcb GuiOptionsButtonMinecraftEduSettings;

    /**
     * Show or Hide Achievement chat message
     */
    @SubscribeEvent
    public void showOrHideAchievementChatMessage(ClientChatReceivedEvent event) {
        // The instanceof test rejects null messages and any component that is not an fr, so those
        // always pass through unchanged.
        if (event != null && event.message instanceof fr) {
            if (!EduClientSettings.getS().clientSettingsFile.getShowAchievements()) {
                // Only an exact match on the key returned by i() is suppressed, and only while the
                // show-achievements setting is off.
                String message = (((fr) event.message)).i();
                if (message.equals("chat.type.achievement")) {
                    event.setCanceled(true);
                }
            }
        }
    }
    
    /** 
     * intercept the disconnect gui screen and display something else
     */
    @SubscribeEvent
    public void preHandleDisconnectGuiScreen(GuiScreenEvent.InitGuiEvent.Pre event) {
        if (((event.gui instanceof bdf))) {
            bdf guiDisconnected = (bdf)event.gui;
            fj untranslatedDcMessageComponent = (fj)ObfuscationReflectionHelper.getPrivateValue(bdf.class, (bdf) guiDisconnected, 
            		new String[]{"field_146304_f"});


            String untranslatedDcMessage = untranslatedDcMessageComponent.c();
            // Each of the four exact keys opens its own replacement screen and returns early, so
            // resetServerSettings is reached only when the message is empty or matches none of
            // them.
            if(untranslatedDcMessage.length() > 0){
                if(untranslatedDcMessage.equals("EduWrongTeacherPassword")){
                    // Reopens the connect screen using the IP, port and teacher password saved in
                    // EduClientTemp, so those must have been stored by an earlier connection
                    // attempt.
                    EduClientHooks.getS().getMC().a(new EduGuiConnectToServer(EduClientTemp.getS().lastServerIP, EduClientTemp.getS().lastServerPort, false, EduClientTemp.getS().lastServerTeacherPassword, true));
                    return;
                }else if (untranslatedDcMessage.equals("EduAliasProtectionPrompt")){
                	EduLoginData edul = EduClientTemp.getS().lastServerData;
                	EduClientHooks.getS().getMC().a(new EduGuiProtectAliasPrompt());
               	return;
                }else if(untranslatedDcMessage.equals("EduAliasProtectionPromptPassword")){
                	EduLoginData edul = EduClientTemp.getS().lastServerData;
                	// The first password prompt gets false flags and an empty string.
                	EduClientHooks.getS().getMC().a(new EduGuiProtectAlias(false, false, ""));
               	return;
                }else if(untranslatedDcMessage.equals("EduAliasProtectionPasswordIncorrect")){
                	EduLoginData edul = EduClientTemp.getS().lastServerData;
                	// The incorrect-password variant passes true and the stored
                	// lastServerAliasPassword instead of an empty string.
                	EduClientHooks.getS().getMC().a(new EduGuiProtectAlias(false, true, EduClientTemp.getS().lastServerAliasPassword));
               	return;
                }
            }
            // Runs for empty or unrecognised disconnect messages only; every known key has already
            // returned.
            EduClientSettings.getS().resetServerSettings();
        }
    }

    /**
     * Cancel opening of Inventory Gui when freezed
     * @param event
     */
    @SubscribeEvent
    public void cancelInventoryOpeningIfFrozen(GuiOpenEvent event) {
        // Canceling the GuiOpenEvent leaves the current screen in place, and the chat line tells
        // the player why nothing opened.
        if (event.gui instanceof bfu) {
            if(EduClientSettings.getS().clientPlayerSettings.isFreezed()){
                EduAccessHelperClient.printChatMessageForPlayer(de.a().a("CannotDoThisWhileFrozen"));
                event.setCanceled(true);
            }
        }
    }

    /**
     * Cancel opening of Student Menu Gui when freezed
     * @param event
     */
    @SubscribeEvent
    public void cancelStudentMenuOpeningIfFrozen(GuiOpenEvent event) {
        // Same freeze rule as the inventory handler, applied to EduAdminGui.
        if (event.gui instanceof EduAdminGui) {
            if(EduClientSettings.getS().clientPlayerSettings.isFreezed()){
                EduAccessHelperClient.printChatMessageForPlayer(de.a().a("CannotDoThisWhileFrozen"));
                event.setCanceled(true);
            }
        }
    }

    /**
     * Cancel opening of Chat Gui when muted
     * @param event
     */
    @SubscribeEvent
    public void cancelChatGuiOpeningIfMuted(GuiOpenEvent event) {
        // Unlike the freeze handlers, a muted player gets no chat message; the chat screen simply
        // never opens.
        if (event.gui instanceof bct) {
            if(EduClientSettings.getS().clientPlayerSettings.isMuted()){
                event.setCanceled(true);
            }
        }

    }

    /**
     * Replace GUI MainMenu with Edu gui mainmenu
     */
    @SubscribeEvent
    public void replaceGUiMainMenuWithEduGuiMainMenu(GuiScreenEvent.InitGuiEvent.Pre event) {
        // Runs at the Pre stage, so every time a bee initializes it is replaced right away; the
        // worlds-account login state picks the hosting menu over the plain Edu menu.
        if (event.gui instanceof bee) {
        	if(EduClientSettings.getS().isLoggedInUsingWorldsAccount()){
                EduAccessHelperClient.getMinecraft().a(new EduGuiHostingMainMenu());
        	}else{
                EduAccessHelperClient.getMinecraft().a(new EduGuiMainMenu());
        	}
        }
    }
    
    /**
     * Add EduSettings button to GuiOptions screen
     */
    @SubscribeEvent
    public void GuiOptionsInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        if ((event.gui instanceof bdm)) {
            // Id 300 links this button to GuiOptionsActionPerformed. For example, with l = 320 and
            // m = 240 the button sits at x = 160 - 75 = 85, y = 40 + 15 = 55, and is 150 by 20.
            GuiOptionsButtonMinecraftEduSettings = new bcb(300, event.gui.l / 2 - 75, event.gui.m /  6 + 15, 150, 20, de.a().a("MinecraftEdu.GuiOptions.EduSettings"));
            event.buttonList.add(GuiOptionsButtonMinecraftEduSettings);
            // After the Edu button is added, entries with ids 8675309, 104 and 107 are removed
            // from the same list.
            for (int i = 0; i < event.buttonList.size(); i++) {
                bcb button = (bcb) event.buttonList.get(i);
                if(button.k == 8675309) {
                    event.buttonList.remove(button);
                }
                if(button.k == 104) {
                    event.buttonList.remove(button);
                }
                if(button.k == 107) {
                    event.buttonList.remove(button);
                }
            }
        }
    }
    
    /**
     * Remove the button with id 7 from GuiIngameMenu
     */
    @SubscribeEvent
    public void GuiIngameMenuInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        // Removes any entry with id 7 from the bdm-independent bdp screen's list.
        if ((event.gui instanceof bdp)) {
            for (int i = 0; i < event.buttonList.size(); i++) {
                bcb button = (bcb) event.buttonList.get(i);
                if(button.k == 7) {
                    event.buttonList.remove(button);
                }
            }
        }
    }
    
    /**
     * Open MinecraftEdu settings gui
     */
    @SubscribeEvent
    public void GuiOptionsActionPerformed(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        // Runs at the Pre stage for id 300 only. It saves the key bindings and calls u.b() before
        // opening EduSettingsGuiMain, which receives the current screen and u.
        if ((event.gui instanceof bdm) && event.button.k == 300) {
            EduKeyBindings.getS().saveOptions();
            EduAccessHelperClient.getMinecraft().u.b();
            EduAccessHelperClient.getMinecraft().a(new EduSettingsGuiMain(event.gui, EduAccessHelperClient.getMinecraft().u));
        }
    }
    
    /**
     * Draw the EduSettings button
     * @param event
     */
    @SubscribeEvent
    public void GuiOptionsDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if ((event.gui instanceof bdm)) {
            // Draws the stored button after the screen's own drawing, so it depends on
            // GuiOptionsInitGui having created it for this screen.
            GuiOptionsButtonMinecraftEduSettings.a(bao.B(), event.mouseX, event.mouseY);
        }
    }
    
    /**
     * Draw select world message
     * @param event
     */
    @SubscribeEvent
    public void GuiSelectWorldDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if ((event.gui instanceof bdx)) {
        	// The localized notice is drawn after the screen itself at x = l / 2, y = 5, in white
        	// 0xFFFFFF.
        	event.gui.a(EduAccessHelperClient.getFontRenderer(), de.a().a("MinecraftEdu.GuiSelectWorld.FeaturesNotSupported"), event.gui.l / 2, 5, 0xFFFFFF);
        }
    }
    
    /**
     * Move the chat below the Edu UI
     */
    @SubscribeEvent
    public void renderChatBelowEduGui(RenderGameOverlayEvent.Chat event) {
        if (EduClientSettings.getS().eduGuiVisible) {
            // Adds 25 to posY only while eduGuiVisible is true; otherwise the chat position is
            // left unchanged.
            event.posY += 25;
        }
    }

    /**
     * Warn on the language screen when the selected language is not supported
     */
    @SubscribeEvent
    public void languageNotSupported(GuiScreenEvent.DrawScreenEvent.Post event){
        // Uses a fixed English string in red 0xFF0000 rather than a localized key.
        if((event.gui instanceof bdj) && !EduAccessHelperClient.isLanguageSupportedInEDU()){
            event.gui.a(EduAccessHelperClient.getFontRenderer(), "This language is not supported by MinecraftEDU", event.gui.l / 2, 5, 0xFF0000);
        }
    }

    /**
     * Hide unused multiplayer buttons and shift the remaining ones when using a hosting account
     */
    @SubscribeEvent
    public void initGuiMultiPlayer(GuiScreenEvent.InitGuiEvent.Post event){
        // Applies only to worlds-account users. Ids 7, 2, 4 and 3 get m and l set to false. Id 1
        // moves 10 along i and is relabeled with the localized Join text. Ids 8 and 0 move back
        // 14, so an i of 100 becomes 86.
        if (event.gui instanceof bfz && EduClientSettings.getS().isLoggedInUsingWorldsAccount()){
            for (Object obj : event.buttonList)
            {
                bcb button = (bcb)obj;
                if (button.k == 7)
                {
                	button.m = false;
                	button.l = false;
                }
                if (button.k == 2)
                {
                	button.m = false;
                	button.l = false;
                }
                if (button.k == 4)
                {
                	button.m = false;
                	button.l = false;
                }
                if (button.k == 3)
                {
                	button.m = false;
                	button.l = false;

                }
                if (button.k == 1)
                {
                    button.i += 10;
                    button.j = Localization.getS().tr("GuiMultiPlayer.Join");
                }
                if (button.k == 8 || button.k == 0)
                {
                    button.i -= 14;
                }
            }
        }

    }

    /**
     * Add reconnect and copy-error buttons to the disconnect screen
     */
    @SubscribeEvent
    public void initGuiDisconnected(GuiScreenEvent.InitGuiEvent.Post event)
    {
        if (event.gui instanceof bdf && EduClientSettings.getS().isLoggedInUsingWorldsAccount())
        {
            // Button 101 starts at l / 2 - 100 and is 180 wide, so it ends at l / 2 + 80, exactly
            // where the 20-wide copy button 102 begins. Both sit at m / 4 + 110.
            event.buttonList.add(new EduGuiButton(101 , event.gui.l / 2 - 100, event.gui.m / 4 + 110, 180, 20, Localization.getS().tr("MinecraftEdu.GuiDisconnected.reconnect")));
            event.buttonList.add(new EduGuiButton(102 , event.gui.l / 2 + 80, event.gui.m / 4 + 110, 20, 20, Localization.getS().tr("")));
            ((EduGuiButton) event.buttonList.get(2)).setHoveringText(event.gui.l / 2, 5, "Copy error message to clipboard", 0xFFFFFF);
        }else if (event.gui instanceof bdf){
            // Without a worlds account only the copy button 102 is added, at l / 2 + 100, m / 4 +
            // 132, and hover text goes on list entry 1 instead of 2.
            event.buttonList.add(new EduGuiButton(102 , event.gui.l / 2 + 100, event.gui.m / 4 + 132, 20, 20, Localization.getS().tr("")));
            ((EduGuiButton) event.buttonList.get(1)).setHoveringText(event.gui.l / 2, 5, "Copy error message to clipboard", 0xFFFFFF);
        }
    }


    /* Awful workaround to handle custom messages */
    @SubscribeEvent
    public void initGuiDisconnected(GuiScreenEvent.InitGuiEvent.Pre event)
    {
        // Runs at the Pre stage, so the rewritten message is in place before the screen builds its
        // layout. Only the phrase "Mod rejections" is replaced, and the rest of the text is kept.
        if (event.gui instanceof bdf){
            String message = ((bdf)event.gui).getChatComponent().c();
            if(message.contains("Mod rejections")){
                ((bdf)event.gui).setMessage(message.replace("Mod rejections","You are missing the following mods:"));
            }
        }
    }

    /**
     * For worlds-account users the first draw sends at most one error report; later draws show
     * status text chosen by reportSuccess. Every other bdf screen shows the last server address
     * instead. In both cases an icon and tooltip are drawn over the copy button.
     */
    @SubscribeEvent
    public void drawGuiDisconnected(GuiScreenEvent.DrawScreenEvent.Post event){
        /* submit error report */
        if (event.gui instanceof bdf && EduClientSettings.getS().isLoggedInUsingWorldsAccount()){
            String message1 = ((bdf)event.gui).getFirstMessage();
            String message2 = ((bdf)event.gui).getChatComponent().c();
            // alreadySentErrorReport stops this handler from sending again on later frames, and
            // text is only drawn once the flag is set.
            if(!EduClientSettings.getS().alreadySentErrorReport){
                // Filtered on lowercase text, so a message such as "Kicked by operator" contains
                // "kick" and is never reported, and neither is any message that mentions mod.
                if(!message2.toLowerCase().contains("kick") && !message2.toLowerCase().contains("ban") && !message2.toLowerCase().contains("minecraftedu") && !message2.toLowerCase().contains("mod")){
                    try{
                        // Every log line is appended with "</br>" after it. If the log file is
                        // missing, an empty string is sent.
                        String debugLog = "";
                        File logFile = new File("./logs/latest.log");
                        if(logFile.exists()){
                            List<String> list =  Datahandler.readLinesFromFileToList("./logs/latest.log");
                            for(Object line : list){
                                debugLog = debugLog + line.toString()+"</br>";
                            }
                        }
                        // On any exception its toString is kept in mostRecentException, which the
                        // copy button later puts into the support message.
                        HostingGoogleDocSubmitError.submitConnectionToMinecraftServerFailed(EduClientSettings.getS().hostingUserData.getHostingUsername(), message1+" : "+message2, EduClientSettings.getS().getSelectedHostingServer().getProxyAddress(), EduClientSettings.getS().getSelectedHostingServer().getServerId() , debugLog);
                        EduClientSettings.getS().reportSuccess = true;
                    }catch(Exception e ){
                        EduClientSettings.getS().mostRecentException = e.toString();
                        EduClientSettings.getS().reportSuccess = false;
                        e.printStackTrace();
                    }
                    // Set whether the submission succeeded or failed, so a failure is never
                    // retried on later frames.
                    EduClientSettings.getS().alreadySentErrorReport = true;
                }
            }else{
                if(EduClientSettings.getS().reportSuccess){
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"There was a problem connecting to the MinecraftEdu Hosting service.", event.gui.l / 2, 5, 0xFFFFFF);
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"The problem has been automatically reported and we are looking into it.", event.gui.l / 2, 15, 0xFFFFFF);
                    // The firewall hint is skipped when the message contains "stopped".
                    if(!message2.contains("stopped")){
                            event.gui.a(EduAccessHelperClient.getFontRenderer(),"Make sure your firewall allows connections to service.example", event.gui.l / 2, 25, 0xFFFFFF);
                    }
                }else{
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"There was a problem connecting to the MinecraftEdu Hosting service.", event.gui.l / 2, 5, 0xFFFFFF);
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"You can copy the error message with the copy button below", event.gui.l / 2, 15, 0xFFFFFF);
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"Please paste the error message to an email and send it to us at", event.gui.l / 2, 25, 0xFFFFFF);
                    event.gui.a(EduAccessHelperClient.getFontRenderer(),"support@service.example", event.gui.l / 2, 35, 0xFFFFFF);
                }
            }
            // Shows the selected server's proxy address, port and server ID at y = m / 2 - 10,
            // whichever status branch ran.
            event.gui.a(EduAccessHelperClient.getFontRenderer(), ""+EduClientSettings.getS().getSelectedHostingServer().getProxyAddress()+":"+EduClientSettings.getS().getSelectedHostingServer().getProxyPort()+" ID: "+EduClientSettings.getS().getSelectedHostingServer().getServerId()+"", event.gui.l / 2, event.gui.m / 2 - 10, 0xFFFFFF);
            EduIconFactory.init(event.gui.k, event.gui);
            // Icon 26 at l / 2 + 82, m / 4 + 112 sits 2 pixels inside button 102, which starts at
            // l / 2 + 80, m / 4 + 110.
            EduIconFactory.renderIcon(26, event.gui.l / 2 +82, event.gui.m / 4 + 112);
            // Tooltips gathered for this frame are drawn and then cleared, so they do not carry
            // over to the next frame.
            EduToolTip.renderToolTipAndClear(event.gui);
        }else if (event.gui instanceof bdf){
                    // Shows the last IP and port from EduClientTemp at y = m / 2 - 40.
                    event.gui.a(EduAccessHelperClient.getFontRenderer(), EduClientTemp.getS().lastServerIP+":"+ EduClientTemp.getS().lastServerPort,  event.gui.l / 2,  event.gui.m / 2 - 40, 0xFFFFFF);
                    EduIconFactory.init(event.gui.k, event.gui);
                    // Icon 26 is offset 2 pixels into the copy button, which starts at l / 2 +
                    // 100, m / 4 + 132.
                    EduIconFactory.renderIcon(26, event.gui.l / 2 +102, event.gui.m / 4 + 134);
                    EduToolTip.renderToolTipAndClear(event.gui);
        }
    }

    /**
     * Handle the reconnect and copy-error buttons on the disconnect screen
     */
    @SubscribeEvent
    public void actionPerformedGuiDisconnected(GuiScreenEvent.ActionPerformedEvent event){
        if (!(event instanceof GuiScreenEvent.ActionPerformedEvent.Pre)) {
            return;
        }
        if (event.gui instanceof bdf && EduClientSettings.getS().isLoggedInUsingWorldsAccount())
        {
            // Reconnect fetches a new hosting token and rebuilds lastServerData before connecting,
            // so the login data is ready when the connection starts. The teacher flag is true only
            // when the server role equals "teacher". A non-numeric proxy port makes parseInt
            // throw.
            if(event.button.k == 101){
                String username  = EduClientSettings.getS().hostingUserData.getHostingUsername();
                String hashedPassword = EduClientSettings.getS().hostingUserData.getHostingPassword();
                EduClientSettings.getS().hostingUserData.setHostingToken(HostingApiLogin.getHostingAccessToken(username, hashedPassword, new File(EduClientSettings.getS().pathLauncherSettingsFile)));
                EduClientTemp.getS().lastServerData = new EduLoginData(Version.getProtocolVersion(),EduClientFunctions.getPlayerSkin(), EduClientSettings.getS().clientPlayerSettings.getPlayerAlias(), bao.B().S.a, EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher") , EduClientSettings.getS().getSelectedHostingServer().getTeacher_password(), EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin(), "", false);
                FMLClientHandler.instance().connectToServerAtStartup(EduClientSettings.getS().getSelectedHostingServer().getProxyAddress(), Integer.parseInt(EduClientSettings.getS().getSelectedHostingServer().getProxyPort()));
            }
            if(event.button.k == 102){
                // The support text combines the username, both disconnect messages, the proxy
                // address, the server ID and mostRecentException, which stays null until a report
                // has failed.
                String message = HostingGoogleDocSubmitError.getMinecraftServerConnectionFailedSupportMessage(EduClientSettings.getS().hostingUserData.getHostingUsername(), ((bdf)event.gui).getFirstMessage()+" : "+((bdf)event.gui).getChatComponent().c(), EduClientSettings.getS().getSelectedHostingServer().getProxyAddress(), EduClientSettings.getS().getSelectedHostingServer().getServerId() , EduClientSettings.getS().mostRecentException);
                Datahandler.copyStringToClipBoard(message);
            }
        }else if (event.gui instanceof bdf){
            if(event.button.k == 102){
                // Builds "first: chat: ip:port". For example, messages A and B with port 25565
                // copy as "A: B: host:25565".
                String message = "";
                message = ((bdf)event.gui).getFirstMessage();
                message += ": "+((bdf)event.gui).getChatComponent().c();
                message += ": "+EduClientTemp.getS().lastServerIP+":"+EduClientTemp.getS().lastServerPort;
                Datahandler.copyStringToClipBoard(message);
            }
        }
    }

}
