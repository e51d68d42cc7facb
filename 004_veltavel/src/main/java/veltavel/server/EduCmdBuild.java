package veltavel.server;

import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;

import net.minecraft.server.MinecraftServer;

import unnamed.cd;
import unnamed.mw;

/**
 * Handles the "edubuild" subcommands. Each one applies either to the calling player or to the
 * player passed in.
 */
public class EduCmdBuild extends EduCommandBase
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
        return "edubuild";
    }

    /**
     * handleEduCommand: Here the command actions will be performed
     * @throws EduExceptionParameterOutOfRange 
     */
    @Override
    public void handleEduCommand() throws EduExceptionParameterOutOfRange
    {
        // Subcommand names are matched case-sensitively. A boolean argument is true only for the
        // exact text "true", so anything else, such as "TRUE", counts as false. The undo count
        // defaults to 1 when it is not given.
        String subCommand = getArgStr(0);
        if (subCommand.equals("place")) cmd_setPlayerPlaceAmount(getCallerEntity(), getArgInt(1));
        else if (subCommand.equals("digamount")) cmd_setPlayerDigAmount(getCallerEntity(), getArgInt(1));
        else if (subCommand.equals("newbuildmodeactivated")) cmd_setBuildModeStateForPlayer(getCallerEntity(), getArgStr(1).equals("true"));
        else if (subCommand.equals("buildfill")) cmd_setFillModeStateForPlayer(getCallerEntity(), getArgStr(1).equals("true"), getArgStr(2).equals("true"));
        else if (subCommand.equals("undoplace")) cmd_undoPlayerBlockPlace(getMcServer(), getCallerEntity(), getArgIntDef(1, 1));
        else if (subCommand.equals("undodig")) cmd_undoPlayerBlockDig(getMcServer(), getCallerEntity(), getArgIntDef(1, 1));
        else if (subCommand.equals("undofill")) cmd_undoPlayerFill(getMcServer(), getCallerEntity(), getArgIntDef(1, 1));
        else throw new cd("Passed EDU build command was not found.", new Object[0]);
    }

    /**
     * handleEduCommand: Here the command actions will be performed for the given player
     * @param targetPlayer - Player the command applies to
     * @throws EduExceptionParameterOutOfRange 
     */
    @Override
    public void handleEduCommand(mw targetPlayer) throws EduExceptionParameterOutOfRange
    {
        // Same dispatch as the caller variant, with every subcommand applied to the given
        // player instead of the caller.
        String subCommand = getArgStr(0);
        if (subCommand.equals("place")) cmd_setPlayerPlaceAmount(targetPlayer, getArgInt(1));
        else if (subCommand.equals("digamount")) cmd_setPlayerDigAmount(targetPlayer, getArgInt(1));
        else if (subCommand.equals("newbuildmodeactivated")) cmd_setBuildModeStateForPlayer(targetPlayer, getArgStr(1).equals("true"));
        else if (subCommand.equals("buildfill")) cmd_setFillModeStateForPlayer(targetPlayer, getArgStr(1).equals("true"), getArgStr(2).equals("true"));
        else if (subCommand.equals("undoplace")) cmd_undoPlayerBlockPlace(getMcServer(), targetPlayer, getArgIntDef(1, 1));
        else if (subCommand.equals("undodig")) cmd_undoPlayerBlockDig(getMcServer(), targetPlayer, getArgIntDef(1, 1));
        else if (subCommand.equals("undofill")) cmd_undoPlayerFill(getMcServer(), targetPlayer, getArgIntDef(1, 1));
        else throw new cd("Passed EDU build command was not found.", new Object[0]);
    }
    
    /**
     * Just overriding as this variant is not used by this command
     */
    @Override
    public void handleEduCommand(mw targetPlayer, boolean operator) throws EduExceptionParameterOutOfRange
    {
        
    }

    // ---------------------------
    // ### PRIVATE COMMAND MTD ###
    // ---------------------------
    /**
     * setPlayerPlaceAmount (cmd_1): Set player block place amount
     */
    private void cmd_setPlayerPlaceAmount(mw targetPlayer, int placeAmount)
    {
        // The setter returns the text to report, so its result is sent back to the caller as is.
        sendMsgToCaller(targetPlayer.playerabilities.setPlaceBlocksAmount(placeAmount));
    }
    
    /**
     * setPlayerDigAmount (cmd_2): Set player block dig amount
     */
    private void cmd_setPlayerDigAmount(mw targetPlayer, int digAmount)
    {
        sendMsgToCaller(targetPlayer.playerabilities.setDigBlocksAmount(digAmount));
    }

    /**
     * setBuildModeStateForPlayer (cmd_3): Set build mode for player to true/false
     */
    private void cmd_setBuildModeStateForPlayer(mw targetPlayer, boolean buildModeState)
    {
        // Only the server-side flag changes here. The client gets no message and the caller gets
        // no confirmation.
        targetPlayer.playerabilities.newBuildModeActivated = buildModeState;
    }
    
    /**
     * setFillModeStateForPlayer (cmd_4): Set fill mode state for player
     */
    private void cmd_setFillModeStateForPlayer(mw targetPlayer, boolean fillModeState, boolean sendNotification)
    {
        // The client is told about each state change with a "clientBuildfill" message. The caller
        // is notified only when the third argument is "true".
        if (fillModeState == true)
        {
            targetPlayer.playerabilities.fillEnabled = true;
            targetPlayer.sendEduServerMessage("clientBuildfill true");
            
            if(sendNotification)
            {
            	// "\247" is the section sign that starts a chat colour code: "2" gives dark green
            	// and "c" gives red.
            	sendMsgToCaller("\247" + "2" + tr("EduCommandHandler.fillEnabled"));
            }
        }
        else // no fill mode requested
        {
            // turn off fill mode
            targetPlayer.playerabilities.fillEnabled = false;
            // reset fill location
            targetPlayer.playerabilities.fillBlockLocations.getBlockList().clear();
            targetPlayer.sendEduServerMessage("clientBuildfill false");

            if(sendNotification)
            {
            	sendMsgToCaller("\247c" + tr("EduCommandHandler.fillDisabled"));
            }
        }
    }

    /**
     * undoPlayerBlockPlace (cmd_6): With this method a players block placements can be undone.
     */
    private void cmd_undoPlayerBlockPlace(MinecraftServer minecraftServer, mw sourcePlayer, int undoableAmount)
    {
        // Each pass pops the most recent container (last in, first out) and writes back every
        // block stored in it. If the list runs out early, the empty message is sent and the method
        // returns without the completion message. For example, asking for 3 with 2 entries
        // restores both, then reports empty. A count of 0 or less restores nothing and sends only
        // the completion message.
        for(int kk = 0; kk < undoableAmount; kk++)
        {
            // check if list is empty first
            if(sourcePlayer.playerabilities.undoPlaceList.getUndoListSize() == 0)
            {
                sendMsgToCaller("\247c" + tr("EduCommandHandler.undoPlaceListEmpty"));
                return; // stop command
            }
            
            // The container is removed before its blocks are written, so it cannot be undone
            // twice.
            EduBlockContainer curBlock = sourcePlayer.playerabilities.undoPlaceList.getLastContainerFromUndoListAndRemove();

            for(int i = 0; i < curBlock.getBlockList().size(); i++)
            {
                EduBlockStore  loopBlock = (EduBlockStore) curBlock.getBlockList().get(i);
                // Each stored block carries its own dimension, so the world is looked up per block
                // rather than once per container.
                minecraftServer.getWorldManager(loopBlock.dimension).d(loopBlock.x, loopBlock.y, loopBlock.z, loopBlock.block, loopBlock.meta, 2);
                
            } // END FOR
        } // END FOR

        // Reports how many undo steps remain after this run.
        sendMsgToCaller("\247" + "2" + tr("EduCommandHandler.undoPlaceCompleted") + " " + sourcePlayer.playerabilities.undoPlaceList.getUndoListSize() + " " + tr("EduCommandHandler.undoesLeft"));
    }
    
    /**
     * undoPlayerBlockDig (cmd_7): With this method a players block digs can be undone.
     */
    private void cmd_undoPlayerBlockDig(MinecraftServer minecraftServer, mw sourcePlayer, int undoableAmount)
    {
        // Same pop-and-restore loop as the place undo, reading the dig undo list.
        for(int kk = 0; kk < undoableAmount; kk++)
        {
            // check if list is empty first
            if(sourcePlayer.playerabilities.undoDigList.getUndoListSize() == 0)
            {
                sendMsgToCaller("\247c" + tr("EduCommandHandler.undoDigListEmpty"));
                return; // stop command
            }

            EduBlockContainer curBlock = sourcePlayer.playerabilities.undoDigList.getLastContainerFromUndoListAndRemove();

            for(int i = 0; i < curBlock.getBlockList().size(); i++)
            {
                EduBlockStore  loopBlock = (EduBlockStore) curBlock.getBlockList().get(i);
                minecraftServer.getWorldManager(loopBlock.dimension).d(loopBlock.x, loopBlock.y, loopBlock.z, loopBlock.block, loopBlock.meta, 2);
            } // END FOR
        } // END FOR

        sendMsgToCaller("\247" + "2" + tr("EduCommandHandler.undoDigCompleted") + " " + sourcePlayer.playerabilities.undoDigList.getUndoListSize() + " " + tr("EduCommandHandler.undoesLeft"));
    }
    
    /**
     * undoPlayerFill (cmd_8): With this method a players block fill can be undone.
     */
private void cmd_undoPlayerFill(MinecraftServer minecraftServer, mw sourcePlayer, int undoableAmount)
    {
        // Same pop-and-restore loop as the place undo, reading the fill undo list.
        for(int kk = 0; kk < undoableAmount; kk++)
        {
            // check if list is empty first
            if(sourcePlayer.playerabilities.undoFillList.getUndoListSize() == 0)
            {
                sendMsgToCaller("\247c" + tr("EduCommandHandler.undoFillListEmpty"));
                return; // stop command
            }

            EduBlockContainer curBlock = sourcePlayer.playerabilities.undoFillList.getLastContainerFromUndoListAndRemove();

            for(int i = 0; i < curBlock.getBlockList().size(); i++)
            {
                EduBlockStore  loopBlock = (EduBlockStore) curBlock.getBlockList().get(i);
                minecraftServer.getWorldManager(loopBlock.dimension).d(loopBlock.x, loopBlock.y, loopBlock.z, loopBlock.block, loopBlock.meta, 2);
            } // END FOR
        } // END FOR

        sendMsgToCaller("\247" + "2" + tr("EduCommandHandler.undoFillCompleted") + " " + sourcePlayer.playerabilities.undoFillList.getUndoListSize() + " " + tr("EduCommandHandler.undoesLeft"));
    }

 
}
