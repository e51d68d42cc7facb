// Stand-in for the game launcher library's game start: it starts the game client of the version the
// launcher window chose (GUIMCLauncher.gameType) in a child process in the working directory, as the
// signed-in user, with the hosted arguments after a hosted login (GUIMCLauncher.loginType 1). While
// the version's main class (the game client stand-in) is not on the class path, it only prints the
// command.
package net.minecraft.launcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import launcher.GUI.GUIMCLauncher;
import net.minecraft.launcher.authentication.AuthenticationService;
import net.minecraft.launcher.profile.ProfileManager;
import net.minecraft.launcher.versions.CompleteVersion;
import veltavel.global.Version;

public class GameLauncher {

    public final Launcher launcher;

    GameLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public void launchGame() throws IOException {
        ProfileManager profiles = launcher.getProfileManager();
        String[] ids = {Version.getMinecraftVersion(), "mceduforge", profiles.getSelectedProfile().getLastVersionId()};
        String id = ids[GUIMCLauncher.gameType];
        CompleteVersion version = launcher.getVersionManager().getLocalVersionList().getVersion(id);
        if (version == null) {
            throw new IOException("Version " + id + " is not known");
        }
        File dir = launcher.getWorkingDirectory().getAbsoluteFile();
        StringBuilder classPath = new StringBuilder();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.append(classPath.length() > 0 ? File.pathSeparator : "").append(new File(entry).getAbsolutePath());
        }
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-cp");
        cmd.add(classPath.toString());
        cmd.add(version.getMainClass());

        AuthenticationService auth = profiles.getAuthDatabase().getByUUID(profiles.getSelectedProfile().getPlayerUUID());
        boolean session = auth != null && auth.isLoggedIn();
        String[] args = {"--username", session ? auth.getUsername() : "Player", "--uuid", session ? auth.getUUID() : "0",
            "--accessToken", session ? auth.getAccessToken() : "0", "--version", id, "--gameDir", dir.getPath(),
            "--assetsDir", new File(dir, "assets").getPath()};
        for (String arg : args) {
            cmd.add(arg);
        }
        if (GUIMCLauncher.loginType == 1) {
            for (String arg : GUIMCLauncher.hostedArgs) {
                cmd.add(arg);
            }
        }
        if (getClass().getClassLoader().getResource(version.getMainClass().replace('.', '/') + ".class") == null) {
            System.out.println("[launcher] game client " + version.getMainClass() + " not built; game arguments: " + String.join(" ", cmd.subList(5, cmd.size())));
            return;
        }
        System.out.println("[launcher] starting game: " + String.join(" ", cmd));
        new ProcessBuilder(cmd).directory(dir).inheritIO().start();
    }
}
