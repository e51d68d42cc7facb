// Stand-in for the game launcher library's account session type.
package net.minecraft.launcher.authentication;

public interface AuthenticationService {

    void logIn() throws AuthenticationException;

    void logOut();

    boolean isLoggedIn();

    String getUsername();

    String getUUID();

    String getAccessToken();
}
