// Stand-in for the game launcher library's sign-in failure.
package net.minecraft.launcher.authentication;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
