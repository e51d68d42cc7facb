/*
 * Checked exception carrying only a message, which it hands to Exception.
 */
package veltavel.global.exceptions;

public class ApiExpectionMessage extends Exception {
    public ApiExpectionMessage(String message) {
        super(message);
    }
}
