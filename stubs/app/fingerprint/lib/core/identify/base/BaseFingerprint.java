/*
 * Stand-in for an unserved fingerprint library (app.fingerprint.lib.core.identify.base.BaseFingerprint),
 * written from its callers: the callbacks of FingerprintHelper's identify and of its errors.
 */
package app.fingerprint.lib.core.identify.base;

public abstract class BaseFingerprint {

    /**
     * Results of one identify: a match; a finger that does not match, with the tries left; a
     * failure (the tries ran out, or the platform ended it with an error, isDeviceLocked when that
     * error is a lockout); a lockout already in force when identify started.
     */
    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    /**
     * Told of anything thrown while the helper sets up or identifies.
     */
    public interface ExceptionListener {
        void onCatchException(Throwable exception);
    }
}
