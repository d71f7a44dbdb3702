/*
 * Stand-in for an unserved fingerprint library (app.fingerprint.lib.core.identify.FingerprintHelper),
 * written from its callers and built on Android's own FingerprintManager: hardware, enrolment,
 * identify and cancel come from the platform (Robolectric's ShadowFingerprintManager plays it).
 */
package app.fingerprint.lib.core.identify;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.fingerprint.lib.core.identify.base.BaseFingerprint;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {

    private Context context;
    private FingerprintManager fingerprintManager;
    private BaseFingerprint.ExceptionListener exceptionListener;
    private IdentifyCallback identifyCallback;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    /**
     * Vendor fingerprint SDKs of devices older than Android 6 are not part of this stand-in: only
     * the platform's FingerprintManager is used, so this changes nothing.
     */
    public void setSupportLegacyDevices(boolean supportLegacyDevices) {
    }

    public void setExceptionListener(BaseFingerprint.ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    private void onException(Throwable throwable) {
        if (exceptionListener != null) {
            exceptionListener.onCatchException(throwable);
        }
    }

    public void init() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            }
        } catch (Throwable throwable) {
            onException(throwable);
        }
    }

    /**
     * True when the platform has a fingerprint API to use.
     */
    public boolean isFingerprintEnabled() {
        return fingerprintManager != null;
    }

    public boolean isHardwareEnabled() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Listens until a finger matches, maxAvailableTimes fingers have not matched, or the platform
     * ends the scan with an error. A new identify replaces the one running.
     */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        cancelIdentify();
        try {
            identifyCallback = new IdentifyCallback(maxAvailableTimes, listener);
            fingerprintManager.authenticate(null, identifyCallback.cancellationSignal, 0, identifyCallback, null);
        } catch (Throwable throwable) {
            identifyCallback = null;
            onException(throwable);
        }
    }

    public void cancelIdentify() {
        if (identifyCallback != null) {
            IdentifyCallback callback = identifyCallback;
            identifyCallback = null;
            callback.cancellationSignal.cancel();
        }
    }

    private class IdentifyCallback extends FingerprintManager.AuthenticationCallback {
        private CancellationSignal cancellationSignal = new CancellationSignal();
        private int maxAvailableTimes;
        private int availableTimes;
        private BaseFingerprint.IdentifyListener listener;

        IdentifyCallback(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
            this.maxAvailableTimes = maxAvailableTimes;
            this.availableTimes = maxAvailableTimes;
            this.listener = listener;
        }

        // A cancelled or replaced identify reports nothing more.
        private boolean isActive() {
            return identifyCallback == this;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (!isActive()) {
                return;
            }
            identifyCallback = null;
            listener.onSucceed();
        }

        @Override
        public void onAuthenticationFailed() {
            if (!isActive()) {
                return;
            }
            availableTimes--;
            if (availableTimes > 0) {
                listener.onNotMatch(availableTimes);
            } else {
                cancelIdentify();
                listener.onFailed(false);
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (!isActive()) {
                return;
            }
            identifyCallback = null;
            boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
            if (locked && availableTimes == maxAvailableTimes) {
                listener.onStartFailedByDeviceLocked();
            } else {
                listener.onFailed(locked);
            }
        }
    }
}
