/*
 * Runs the "edudialogblock" command by matching the first argument to one of three actions on the
 * dialog block at the given coordinates: open its dialog GUI for the caller, open its settings
 * GUI, or change one setting and reopen the settings GUI. Each action hands off to static helpers
 * of the dialog block class. The two settings paths call the settings-file creation helper before
 * anything reads or writes settings. Only the caller-based handler does anything; the
 * player-targeted variants are empty.
 */
package veltavel.server;

import veltavel.EduAccessHelperServer;
import veltavel.blocks.EduBlockDialogMessage;

import unnamed.cd;
import unnamed.de;
import unnamed.mw;

public class EduCmdDialogBlock extends EduCommandBase
{
    
    // ---------------------
    // ### VARIABLES ###
    // ---------------------
    de tr = de.a();

    // -----------------------
    // ### CLASS FUNCTIONS ###
    // -----------------------
    /**
     * getCommandName: Return command name as String
     */
    @Override
    public String c()
    {
        return "edudialogblock";
    }

    /**
     * handleEduCommand: Here the command actions will be performed
     * @throws EduExceptionParameterOutOfRange 
     */
    @Override
    public void handleEduCommand() throws EduExceptionParameterOutOfRange                   
    {
        // Subcommands match case-sensitively, so "openDialogGuiSettings" must be typed with that
        // exact casing. The setting names in cmd_changeDialogSettings are compared ignoring case.
        String subCommand = getArgStr(0);
        
        // Argument 5 defaults to 9999 when absent, and the setting branches treat 9999 as "no
        // value given".
        if (subCommand.equals("opendialoggui")) cmd_openDialogGuiForPlayer(getCallerEntity(), getArgInt(1), getArgInt(2), getArgInt(3));
        else if (subCommand.equals("openDialogGuiSettings")) cmd_openDialogSettingsGuiForPlayer(getCallerEntity(), getArgInt(1), getArgInt(2), getArgInt(3));
        else if (subCommand.equals("toggledialogboxsettings")) cmd_changeDialogSettings(getCallerEntity(), getArgStr(1), getArgInt(2), getArgInt(3), getArgInt(4), getArgIntDef(5, 9999));
        else throw new cd("Passed EDU dialog block command was not found.", new Object[0]);
    }

    /**
     * Just overriding as we need only the none playerEntity version of this method
     */
    @Override
    public void handleEduCommand(mw targetPlayer) throws EduExceptionParameterOutOfRange
    {
        
    }
    
    /**
     * Just overriding as we need only the none playerEntity version of this method
     */
    @Override
    public void handleEduCommand(mw targetPlayer, boolean operator) throws EduExceptionParameterOutOfRange
    {
        
    }

    // ---------------------------
    // ### PRIVATE COMMAND MTD ###
    // ---------------------------
    /**
     * openDialogGuiForPlayer (cmd_1): Displays the dialogGUI
     */
    private void cmd_openDialogGuiForPlayer(mw targetPlayer, int dialogBlockPosX, int dialogBlockPosY, int dialogBlockPosZ)
    {
        EduBlockDialogMessage.openDialogGUI(targetPlayer, dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ);
    }
    
    /**
     * openDialogSettingsGuiForPlayer (cmd_2): Displays the dialogSettingsGUI
     */
    private void cmd_openDialogSettingsGuiForPlayer(mw targetPlayer, int dialogBlockPosX, int dialogBlockPosY, int dialogBlockPosZ)
    {
        // Creating the settings file first lets the settings GUI open for a block whose settings
        // have never been written.
        EduBlockDialogMessage.createDialogBlockSettingsFile();
        EduBlockDialogMessage.openDialogSettingsGui(targetPlayer, dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ);
    }
        
    /**
     * changeDialogSettings (cmd_3): Changes a setting of a dialog block
     */
    private void cmd_changeDialogSettings(mw targetPlayer, String settingToChange, int dialogBlockPosX, int dialogBlockPosY, int dialogBlockPosZ, int optionalParam)
    {
        EduBlockDialogMessage.createDialogBlockSettingsFile();
        
        // An unknown setting name, or "teleportdirection" or "sendDistance" without a fifth
        // argument, changes nothing but still reopens the GUI. For example,
        // "toggledialogboxsettings sendDistance 10 64 -5" gives optionalParam 9999 and skips every
        // branch.
        if (settingToChange.equalsIgnoreCase("togglewikiblock")) 
        {
            EduBlockDialogMessage.setIsWikiBlock(dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ);
        }
        else if (settingToChange.equalsIgnoreCase("teleportdirection") && optionalParam != 9999) 
        {
            // The direction is stored first, so the teleport on the next line already uses the new
            // value.
            EduBlockDialogMessage.setTeleportDirection(targetPlayer, dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ, optionalParam);
            EduBlockDialogMessage.teleportPlayerToDirection(targetPlayer, dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ);
        }
        else if (settingToChange.equalsIgnoreCase("sendDistance") && optionalParam != 9999) 
        {
            EduBlockDialogMessage.setTeleportDistance(dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ, optionalParam);
            // Confirms the change with the translated text followed by the distance and a period,
            // such as "<text> 5.".
            EduAccessHelperServer.sendChatMessageToPlayer(targetPlayer, tr.a("MinecraftEdu.EduCmdDialogBlock.AddChatMessageDistance") + " " + optionalParam + ".");
        }
        
        // The settings GUI is reopened in every case, so the player sees the current settings
        // after a change.
        EduBlockDialogMessage.openDialogSettingsGui(targetPlayer, dialogBlockPosX, dialogBlockPosY, dialogBlockPosZ);
    }
}
