/*
 * WorldEdit configuration read from the worldedit.properties file that EduWorldEditSettingsHandler
 * keeps (key=value lines, # comments). load() reads the file again each time; a missing file or
 * key keeps the value it had.
 */
package veltavel.server;

import com.sk89q.worldedit.LocalConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Edu_WE_PropertiesConfiguration extends LocalConfiguration {

    private final File path;

    public Edu_WE_PropertiesConfiguration(File path) {
        this.path = path;
    }

    @Override
    public void load() {
        Properties properties = new Properties();
        if (path.exists()) {
            try (InputStream in = new FileInputStream(path)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        historySize = getInt(properties, "history-size", historySize);
        maxSuperPickaxeSize = getInt(properties, "max-super-pickaxe-size", maxSuperPickaxeSize);
        maxBrushRadius = getInt(properties, "max-brush-radius", maxBrushRadius);
        wandItem = getInt(properties, "wand-item", wandItem);
        navigationWandMaxDistance = getInt(properties, "nav-wand-distance", navigationWandMaxDistance);
    }

    private static int getInt(Properties properties, String key, int def) {
        try {
            return Integer.parseInt(properties.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
