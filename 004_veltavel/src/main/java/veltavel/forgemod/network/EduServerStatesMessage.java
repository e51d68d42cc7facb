/*
 * Snapshots the server's world and classroom settings into one message and copies them into the
 * client's settings object on arrival. Passing true to the boolean constructor fills every field
 * from EduServerSettings. The no-argument constructor leaves all fields at 0 or false, and FML's
 * message system uses it to build an empty instance before fromBytes fills it. toBytes and
 * fromBytes share one fixed order, so a new setting has to go in at the same position in both,
 * plus a setter call in the handler. The handler acts only on the client side.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import veltavel.client.EduClientSettings;
import veltavel.server.EduServerSettings;

import net.minecraft.server.MinecraftServer;

public class EduServerStatesMessage implements IMessage {
    /**
     * Sent as a 4-byte int, like difficulty; each other field is a one-byte boolean, giving 2*4 +
     * 23*1 = 31 bytes per message.
     */
    public int gamemode;
    public int difficulty;
    public boolean gamePlayersFreezed;
    public boolean gamePlayersMuted;
    /**
     * Filled from getGameStudentsCanTeleportToSpawn, while studentsCanUnstuck comes from the
     * to-surface getter and allowNether from getGameAllowOtherDimensions.
     */
    public boolean studentsCanTeleport;
    public boolean studentsCanUnstuck;
    public boolean allowNether;
    public boolean gameSpeedFast;
    public boolean gameWeatherDisabled;
    public boolean gameFireAndTntEnabled;
    public boolean gameStudentBuildDisabled;
    public boolean gameMonstersEnabled;
    public boolean gameAnimalsEnabled;
    public boolean gameVillagersEnabled;
    public boolean gameGenerateStructures;
    public boolean gamePVPEnabled;
    public boolean gameAlwaysShowXPBar;
    public boolean keepInventory;
    public boolean gameStudentsCanFly;
    public boolean cceduEnabled;
    public boolean forceCodeView;
    public boolean stopAllTurtles;
    public boolean disableIDE;
    /**
     * Unlike the other fields, this one is copied from a field of EduServerSettings itself rather
     * than from settingsWorldHandler.
     */
    public boolean isCCEduInstalled;
    public boolean turtlesCanBuild;
    
    /**
     * FML needs this constructor to create the instance that fromBytes fills; the fields stay 0 or
     * false until then.
     */
    public EduServerStatesMessage() {}
    
    /**
     * Passing false gives the same all-default instance as the no-argument constructor; only true
     * reads the current server settings, each through a fresh EduServerSettings.getS() call.
     */
    public EduServerStatesMessage(boolean sendValuesFromServerToClient) {
        if (sendValuesFromServerToClient) {
            this.gamemode = EduServerSettings.getS().settingsWorldHandler.getGameMode();
            this.difficulty = EduServerSettings.getS().settingsWorldHandler.getDifficulty();
            // The gamePlayers* fields are filled from getGameStudents* getters, and the client
            // handler passes them to setStudents* setters.
            this.gamePlayersFreezed = EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed();
            this.gamePlayersMuted = EduServerSettings.getS().settingsWorldHandler.getGameStudentsMuted();
            this.studentsCanTeleport = EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanTeleportToSpawn();
            this.studentsCanUnstuck = EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanTeleportToSurface();
            this.allowNether = EduServerSettings.getS().settingsWorldHandler.getGameAllowOtherDimensions();
            this.gameSpeedFast = EduServerSettings.getS().settingsWorldHandler.getWorldSpeedFast();
            this.gameWeatherDisabled = EduServerSettings.getS().settingsWorldHandler.getWorldWeatherDisabled();
            this.gameFireAndTntEnabled = EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled();
            this.gameStudentBuildDisabled = EduServerSettings.getS().settingsWorldHandler.getWorldStudentBuildDisabled();
            this.gameMonstersEnabled = EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled();
            this.gameAnimalsEnabled = EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled();
            this.gameVillagersEnabled = EduServerSettings.getS().settingsWorldHandler.getWorldVillagersEnabled();
            this.gameGenerateStructures = EduServerSettings.getS().settingsWorldHandler.getSettingGenerateStructures();
            this.gamePVPEnabled = EduServerSettings.getS().settingsWorldHandler.getGamePVPEnabled();
            this.gameAlwaysShowXPBar = EduServerSettings.getS().settingsWorldHandler.getGameAlwaysShowXPBar();
            // keepInventory is the one value not taken from EduServerSettings; it is looked up
            // through MinecraftServer by the key string "keepInventory".
            this.keepInventory = MinecraftServer.I().d().O().b("keepInventory");
            this.gameStudentsCanFly = EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly();
            this.cceduEnabled = EduServerSettings.getS().settingsWorldHandler.getCCEduEnabled();
            this.forceCodeView = EduServerSettings.getS().settingsWorldHandler.getForceCodeView();
            // disableIDE is read before stopAllTurtles here and on the wire, the reverse of their
            // declaration order; the order that matters is the one shared by toBytes and
            // fromBytes.
            this.disableIDE = EduServerSettings.getS().settingsWorldHandler.getDisableIDE();
            this.stopAllTurtles = EduServerSettings.getS().settingsWorldHandler.getStopAllTurtles();
            this.isCCEduInstalled = EduServerSettings.getS().isCCEduInstalled;
            this.turtlesCanBuild = EduServerSettings.getS().settingsWorldHandler.getTurtlesCanBuild();
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must mirror toBytes exactly: the two ints first, then the booleans in write order.
        // Reading one boolean too few or too many shifts every later setting onto the wrong field,
        // for example putting gamePVPEnabled's value into gameGenerateStructures.
        this.gamemode = buf.readInt();
        this.difficulty = buf.readInt();
        this.gamePlayersFreezed = buf.readBoolean();
        this.gamePlayersMuted = buf.readBoolean();
        this.studentsCanTeleport = buf.readBoolean();
        this.studentsCanUnstuck = buf.readBoolean();
        this.allowNether = buf.readBoolean();
        this.gameSpeedFast = buf.readBoolean();
        this.gameWeatherDisabled = buf.readBoolean();
        this.gameFireAndTntEnabled = buf.readBoolean();
        this.gameStudentBuildDisabled = buf.readBoolean();
        this.gameMonstersEnabled = buf.readBoolean();
        this.gameAnimalsEnabled = buf.readBoolean();
        this.gameVillagersEnabled = buf.readBoolean();
        // PVP comes before generateStructures on the wire, unlike in the field list and the
        // constructor; toBytes uses this same order.
        this.gamePVPEnabled = buf.readBoolean();
        this.gameGenerateStructures = buf.readBoolean();
        this.gameAlwaysShowXPBar = buf.readBoolean();
        this.keepInventory = buf.readBoolean();
        this.gameStudentsCanFly = buf.readBoolean();
        this.cceduEnabled = buf.readBoolean();
        this.forceCodeView = buf.readBoolean();
        this.disableIDE = buf.readBoolean();
        this.stopAllTurtles = buf.readBoolean();
        this.isCCEduInstalled = buf.readBoolean();
        this.turtlesCanBuild = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Each writeInt takes four bytes, so gamemode and difficulty fill the first eight bytes
        // and the booleans start at offset 8.
        buf.writeInt(this.gamemode);
        buf.writeInt(this.difficulty);
        buf.writeBoolean(this.gamePlayersFreezed);
        buf.writeBoolean(this.gamePlayersMuted);
        buf.writeBoolean(this.studentsCanTeleport);
        buf.writeBoolean(this.studentsCanUnstuck);
        buf.writeBoolean(this.allowNether);
        buf.writeBoolean(this.gameSpeedFast);
        buf.writeBoolean(this.gameWeatherDisabled);
        buf.writeBoolean(this.gameFireAndTntEnabled);
        buf.writeBoolean(this.gameStudentBuildDisabled);
        buf.writeBoolean(this.gameMonstersEnabled);
        buf.writeBoolean(this.gameAnimalsEnabled);
        buf.writeBoolean(this.gameVillagersEnabled);
        buf.writeBoolean(this.gamePVPEnabled);
        buf.writeBoolean(this.gameGenerateStructures);
        buf.writeBoolean(this.gameAlwaysShowXPBar);
        buf.writeBoolean(this.keepInventory);
        buf.writeBoolean(this.gameStudentsCanFly);
        buf.writeBoolean(this.cceduEnabled);
        buf.writeBoolean(this.forceCodeView);
        buf.writeBoolean(this.disableIDE);
        buf.writeBoolean(this.stopAllTurtles);
        buf.writeBoolean(this.isCCEduInstalled);
        buf.writeBoolean(this.turtlesCanBuild);
    }
    
    public static class EduStateMessageHandler implements IMessageHandler<EduServerStatesMessage, IMessage> {
        @Override
        public IMessage onMessage(EduServerStatesMessage message, MessageContext ctx) {
            // On any other side the message is ignored, so a copy that arrives at the server
            // changes nothing.
            if (ctx.side == Side.CLIENT) {
                // The singleton is fetched once, and each received value goes to its own
                // serverSettings setter, a one-to-one copy of all 25 fields.
                EduClientSettings edus = EduClientSettings.getS();
                edus.serverSettings.setGameMode(message.gamemode);
                edus.serverSettings.setDifficulty(message.difficulty);
                edus.serverSettings.setStudentsFreezed(message.gamePlayersFreezed);
                edus.serverSettings.setStudentsMuted(message.gamePlayersMuted);
                edus.serverSettings.setStudentsCanTeleport(message.studentsCanTeleport);
                edus.serverSettings.setStudentsCanUnstuck(message.studentsCanUnstuck);
                edus.serverSettings.setAllowNether(message.allowNether);
                edus.serverSettings.setWeatherDisabled(message.gameWeatherDisabled);
                edus.serverSettings.setGameSpeedFast(message.gameSpeedFast);
                edus.serverSettings.setFireAndTntEnabled(message.gameFireAndTntEnabled);
                edus.serverSettings.setStudentBuildDisabled(message.gameStudentBuildDisabled);
                edus.serverSettings.setMonsters(message.gameMonstersEnabled);
                edus.serverSettings.setAnimals(message.gameAnimalsEnabled);
                edus.serverSettings.setVillagers(message.gameVillagersEnabled);
                edus.serverSettings.setGenerateStructures(message.gameGenerateStructures);
                edus.serverSettings.setPVP(message.gamePVPEnabled);
                edus.serverSettings.setAlwaysShowXPBar(message.gameAlwaysShowXPBar);
                edus.serverSettings.setKeepInventory(message.keepInventory); 
                edus.serverSettings.setStudentsCanFly(message.gameStudentsCanFly);
                edus.serverSettings.setCCEduEnabled(message.cceduEnabled);
                edus.serverSettings.setForceCodeView(message.forceCodeView);
                edus.serverSettings.setDisableIDE(message.disableIDE);
                edus.serverSettings.setStopAllTurtles(message.stopAllTurtles);
                edus.serverSettings.setIsCCEduInstalled(message.isCCEduInstalled);
                edus.serverSettings.setTurtlesCanBuild(message.turtlesCanBuild);
            }
            // No reply message is sent.
            return null;
        }
    }
}
