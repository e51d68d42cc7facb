package veltavel.server;

import dan200.computercraftedu.api.ComputerCraftEduAPI;

import veltavel.common.EduCommandEnums;

import unnamed.cd;
import unnamed.mw;

/**
 * Handles the "ccedu" subcommands. Only the variant without a player argument does any work.
 */
public class EduCmdCCEdu extends EduCommandBase
{

    // -----------------------
    // ### CLASS FUNCTIONS ###
    // -----------------------
    /**
     * getCommandName: Return command name as String
     */
    @Override
    public String c()
    {
        return "ccedu";
    }

    /**
     * handleEduCommand: Here the command actions will be performed
     * @throws EduExceptionParameterOutOfRange 
     */
    @Override
    public void handleEduCommand() throws EduExceptionParameterOutOfRange
    {
        handleCommandExecution();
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
     * handleCommandExecution: Here the command sub actions will be performed
     * @throws EduExceptionParameterOutOfRange 
     */
    public void handleCommandExecution() throws EduExceptionParameterOutOfRange
    {
        String subCommand = getArgStr(0);
        
        // Every exception is printed here and passed on to the caller, including the one thrown
        // for an unknown subcommand.
        try
        {
            // enableccedu, stopallturtles and turtlescanbuild pass the negated stored setting, so
            // each call toggles it. forcecodeview and disableide pass the stored value unchanged,
            // and their handlers negate it when saving.
            if (subCommand.equals("enableccedu")) cmd_enableCCEdu(!EduServerSettings.getS().settingsWorldHandler.getCCEduEnabled());
            else if (subCommand.equals("stopallturtles")) cmd_stopAllTurtles(!EduServerSettings.getS().settingsWorldHandler.getStopAllTurtles());
            else if (subCommand.equals("forcecodeview")) cmd_forceCodeView(EduServerSettings.getS().settingsWorldHandler.getForceCodeView());
            else if (subCommand.equals("disableide")) cmd_disableIde(EduServerSettings.getS().settingsWorldHandler.getDisableIDE());
            else if (subCommand.equals("giveallremote")) cmd_giveAllRemote();
            else if (subCommand.equals("giveallturtle")) cmd_giveAllTurtle();
            else if (subCommand.equals("turtlescanbuild")) cmd_toggleTurtlesCanBuild(!EduServerSettings.getS().settingsWorldHandler.getTurtlesCanBuild());
            else throw new cd("Passed CCEdu command was not found.", new Object[0]);
        }
        catch (Exception error)
        {
            error.printStackTrace();
            if (error instanceof RuntimeException) throw (RuntimeException) error;
        }
    }
    
    /**
     * enableCCEdu (cmd_1): Enable or disable ccEdu
     */
    private void cmd_enableCCEdu(boolean cCEduEnabled)
    {
        // The API is updated first, then the setting is saved, so the stored value matches what
        // was applied.
        ComputerCraftEduAPI.setTurtlesEnabled(cCEduEnabled);
        EduServerSettings.getS().settingsWorldHandler.setCCEduEnabled(cCEduEnabled);
    }
    
    /**
     * stopAllTurtles (cmd_2): Stops or resumes all turtles
     */
    private void cmd_stopAllTurtles(boolean stopAllTurtles)
    {
        ComputerCraftEduAPI.setTurtlesStopped(stopAllTurtles);
        EduServerSettings.getS().settingsWorldHandler.setStopAllTurtles(stopAllTurtles);
    }
        
    /**
     * forceCodeView (cmd_3): Toggles the forced usage of the code view
     */
    private void cmd_forceCodeView(boolean forceCodeView)
    {
        ComputerCraftEduAPI.setVisualEditorEnabled(forceCodeView);
        // The API gets the old stored value and the setting saves its negation. For example,
        // stored false sets the API to false and stores true.
        EduServerSettings.getS().settingsWorldHandler.setForceCodeView(!forceCodeView);
    }
        
    /**
     * DisableIde (cmd_4): Toggles the IDE suggestions
     */
    private void cmd_disableIde(boolean disableIDE)
    {
        ComputerCraftEduAPI.setSuggestionsEnabled(disableIDE);
        EduServerSettings.getS().settingsWorldHandler.setDisableIDE(!disableIDE);
    }
        
    /**
     * giveallremote (cmd_5): Gives remote to every player in the level
     */
    private void cmd_giveAllRemote()
    {
        // With no players connected there is nothing to give.
        if(getPlayerEntities().size() < 1) return; // stop if server is empty
        
        for(int i = 0; i < getPlayerEntities().size(); i++)
        {
            // Issues one server give command per connected player, addressed by player name, for a
            // quantity of 1.
            addServerCommand(EduCommandEnums.ORIG_CMD_GIVE + " " + ((mw) getPlayerEntities().get(i)).getName() + " " + 4101 + " " + 1);
        }
    }
     
    /**
     * giveallturtle (cmd_6): Gives turtle to every player in the level
     */
    private void cmd_giveAllTurtle()
    {
        if(getPlayerEntities().size() < 1) return; // stop if server is empty
        
        for(int i = 0; i < getPlayerEntities().size(); i++)
        {
            addServerCommand(EduCommandEnums.ORIG_CMD_GIVE + " " + ((mw) getPlayerEntities().get(i)).getName() + " " + 178 + " " + 1);
        }
    }

    /**
     * turtlescanbuild (cmd_7): Toggles whether turtles can build
     */
    private void cmd_toggleTurtlesCanBuild(boolean turtleScanBuild)
    {
        // turtles can interact with blocks like build and dig
        ComputerCraftEduAPI.setTurtlesCanBuild(turtleScanBuild);
        EduServerSettings.getS().settingsWorldHandler.setTurtlesCanBuild(turtleScanBuild);
    }
}
