/*
 * Callback that receives the text a user entered, as one string.
 */
package app.lock.callback;

public interface PasswordListener {

    void onTextEntered(String text);
}
