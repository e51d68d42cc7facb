/*
 * Builds and holds the WorldEdit controller for the server. The constructor reads the properties
 * file into a configuration, wraps that in a server interface, and only then creates the WorldEdit
 * instance. Player adapters are created on demand and reach back to the stored player list through
 * EduServerSettings.
 */
package veltavel.server;

import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldVector;

import java.io.File;

import unnamed.mw;
import unnamed.oi;

public class Edu_WE_WorldEdit {

    public WorldEdit controller;
    public Edu_WE_LocalPlayer localplayer;
    public Edu_WE_ServerInterface serverinterface;
    public oi serverconfigmanager;
    public Edu_WE_PropertiesConfiguration localconfiguration;

    public Edu_WE_WorldEdit(String pathToPropertiesFile, oi serverconfigmanager) throws Exception {
        this.serverconfigmanager = serverconfigmanager;
        this.localconfiguration = new Edu_WE_PropertiesConfiguration(new File(pathToPropertiesFile));
        this.serverinterface = new Edu_WE_ServerInterface(localconfiguration);
        // load() must run before the WorldEdit constructor below so the controller is built from
        // the values read from the file.
        this.localconfiguration.load();
        this.controller = new WorldEdit(this.serverinterface, this.localconfiguration);
    }

    public Edu_WE_LocalPlayer createLocalPlayer(mw serverPlayer) {
        try {
            // Each player gets a fresh server interface sharing the one configuration. Any
            // construction failure, such as EduServerSettings.getS().worldEdit not yet being set,
            // yields null, which callers must check.
            return new Edu_WE_LocalPlayer(new Edu_WE_ServerInterface(localconfiguration), serverPlayer);
        } catch(Exception e) { e.printStackTrace(); return null; }
    }

    public WorldVector getWorldVector(LocalWorld localworld, int x, int y, int z) {
        return new WorldVector(localworld, x, y, z);
    }

    public WorldEdit getWorldEdit() {
        return this.controller;
    }

    public Edu_WE_ServerInterface getServerinterface() {
        return serverinterface;
    }

    public Edu_WE_PropertiesConfiguration getLocalconfiguration() {
        return localconfiguration;
    }

}
