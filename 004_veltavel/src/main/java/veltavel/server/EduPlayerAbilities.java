/*
 * Keeps per-player server state: how many blocks a place or dig action affects, undo lists for
 * place, dig and fill, a container of fill block locations, mode and permission flags, and idle
 * tracking. The two amount setters store a value kept within 1 to 45 and return a translated
 * message for the player. updateIdleState is meant to be called repeatedly with the player's
 * position and view, and it compares each call against the values recorded by the previous one.
 */
package veltavel.server;

import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;

import net.minecraft.server.MinecraftServer;

import unnamed.ahk;
import unnamed.de;

public class EduPlayerAbilities {

    /**
     * Starts at 1, and setPlaceBlocksAmount only ever stores a value from 1 to 45.
     */
    private int placeBlocksAmount = 1;
    private int digBlocksAmount = 1;
    public EduServerUndoList undoPlaceList = new EduServerUndoList();
    public EduServerUndoList undoDigList = new EduServerUndoList();
    public EduServerUndoList undoFillList = new EduServerUndoList();
    public boolean spectate = false;
    public boolean isInFreeFly = false;
    public boolean newBuildModeActivated = false;
    public boolean isFreezed;
    public boolean isMuted;
    public boolean isBuildModeAllowed;
    public boolean fillEnabled = false;
    public EduBlockContainer fillBlockLocations = new EduBlockContainer();
    public ahk prevGameMode;
    public boolean personalCreativeEnabled;
    /**
     * Position and view from the previous updateIdleState call, all zero until the first call.
     */
    public double lastX;
    public double lastY;
    public double lastZ;
    public float lastPitch;
    public float lastYaw;
    
    private String tr(String stringToTranslate){
        return de.a().a(stringToTranslate);
    }
    
    public long timeStamp;
    /**
     * Counts consecutive calls that met the idle condition; any other call resets it to 0.
     */
    private int idleCount = 0;
    public boolean isIdle = false;

    public EduPlayerAbilities(boolean freeze, boolean mute, boolean allowBuild, boolean allowPersonalCreative) {
        isFreezed = freeze;
        isMuted = mute;
        isBuildModeAllowed = allowBuild;
        personalCreativeEnabled = allowPersonalCreative;
    }

    /**
     * @return the fillBlockLocations
     */
    public EduBlockContainer getFillContainer() {
        return fillBlockLocations;
    }

    public void addBlockStoreToFillList(EduBlockStore blockStore) {
        fillBlockLocations.addBlockToList(blockStore);
    }

    /**
     * Empties the fill location list held by the container, and does nothing if it is already
     * empty.
     */
    public void clearFillList() {
        if (!fillBlockLocations.getBlockList().isEmpty()) {
            fillBlockLocations.getBlockList().clear();
        }
    }

    public int getPlaceBlocksAmount() {
        return placeBlocksAmount;
    }

    /**
     * An amount below 1 or above 45 is stored as 1 instead of being rejected. For example, 50
     * stores 1 and returns the error text, while 10 stores 10 and returns the set text followed by
     * " 10".
     */
    public String setPlaceBlocksAmount(int amount) {
        boolean wrongAmount = false;
        if (amount < 1 || amount > 45) {            
            wrongAmount = true;
            amount = 1;
        }
        this.placeBlocksAmount = amount;
        
        if (wrongAmount){
            return tr("EduPlayerAbilities.placeAmountError");
        }
        else{
            return tr("EduPlayerAbilities.placeAmountSet") + " " + amount;
        } 
    }

    public int getDigBlocksAmount() {
        return digBlocksAmount;
    }

    /**
     * Same range rule as the place amount. For example, 0 stores 1 and returns the dig error text.
     */
    public String setDigBlocksAmount(int amount) {
        boolean wrongAmount = false;
        if (amount < 1 || amount > 45) {            
            wrongAmount = true;
            amount = 1;
        }
        this.digBlocksAmount = amount;
        
        if (wrongAmount){
            return tr("EduPlayerAbilities.digAmountError");
        }
        else{
            return tr("EduPlayerAbilities.digAmountSet") + " " + amount;
        } 
    }

    public void updateIdleState(double x, double y, double z, float pitch, float yaw, String pName) {
        // idleCount goes up by one only when pitch and yaw each changed by under 5, x, y and z
        // each by under 1 since the previous call, and more than 60000 ms have passed since
        // timeStamp. Signed values are compared, so moving from -3 to 3 counts as a change.
        if ((Math.abs(this.lastPitch - pitch) < 5) && (Math.abs(this.lastYaw - yaw) < 5) && (Math.abs(this.lastX - x) < 1) && (Math.abs(this.lastY - y) < 1) && (Math.abs(this.lastZ - z) < 1) && System.currentTimeMillis() - this.timeStamp > 60000) {
            idleCount++;
        } else {
            // Any movement past the thresholds, or a call before 60000 ms have passed, restarts
            // the count.
            this.idleCount = 0;
            //If the player was idle before, we send a message to the server console/log
            if (isIdle && EduServerSettings.getS().settingsServerHandler.getSettingLogIdlePlayers()) {
                MinecraftServer.I().e("Player " + pName + " is no longer idle."); 
            }
            this.isIdle = false;
        }

        // Recorded in both branches, so the next call is always compared with this one.
        this.lastX = x;
        this.lastY = y;
        this.lastZ = z;
        this.lastPitch = pitch;
        this.lastYaw = yaw;
    }

    public int getIdleCount() {
        return idleCount;
    }
    
}
