/*
 * Callback pair reporting whether an authentication attempt succeeded or failed.
 */
package app.lock.callback;

public interface AuthCallback {

    void onAuthSuccess();

    void onAuthFailed();

}
