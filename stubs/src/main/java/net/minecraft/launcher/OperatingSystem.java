// Stand-in for the game launcher library's operating system type.
package net.minecraft.launcher;

public enum OperatingSystem {
    LINUX, WINDOWS, OSX, UNKNOWN;

    public static OperatingSystem getCurrentPlatform() {
        String name = System.getProperty("os.name").toLowerCase();
        if (name.contains("win")) {
            return WINDOWS;
        }
        if (name.contains("mac")) {
            return OSX;
        }
        return name.contains("linux") || name.contains("unix") ? LINUX : UNKNOWN;
    }
}
