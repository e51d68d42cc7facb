// Stand-in for the game account service (online login): a sign-in service, not rebuilt. It checks
// the user name and password against its own accounts file ("name=password" lines), named by the
// account-service setting of minecraft/launcher.properties; without that file the service counts as
// unreachable.
package net.minecraft.launcher.authentication.yggdrasil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.authentication.AuthenticationException;
import net.minecraft.launcher.authentication.AuthenticationService;

public class YggdrasilAuthenticationService implements AuthenticationService {

    private String username;
    private String password;
    private String uuid;
    private String accessToken;

    public YggdrasilAuthenticationService() {
    }

    /** A stored session. */
    public YggdrasilAuthenticationService(String username, String uuid, String accessToken) {
        this.username = username;
        this.uuid = uuid;
        this.accessToken = accessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void logIn() throws AuthenticationException {
        String path = Launcher.getInstance().getSetting("account-service");
        Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(new File(path == null ? "" : path))) {
            accounts.load(in);
        } catch (IOException ex) {
            throw new AuthenticationException("Cannot contact authentication server");
        }
        if (username == null || password == null || !password.equals(accounts.getProperty(username))) {
            throw new AuthenticationException("Invalid credentials. Invalid username or password.");
        }
        // The player id is a name-based UUID of the user name and the access token a random UUID,
        // both made here without dashes; the real account service takes both from the server's
        // sign-in response.
        uuid = UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        accessToken = UUID.randomUUID().toString().replace("-", "");
        password = null;
    }

    @Override
    public void logOut() {
        password = null;
        accessToken = null;
    }

    @Override
    public boolean isLoggedIn() {
        return accessToken != null;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }
}
