/*
 * Reads and writes the PIN and pattern secrets through PrefsUtil under two fixed keys, in
 * whichever file the current preference mode selects.
 */
package app.lock.storage;

import android.content.Context;

import app.lock.model.LockType;
import app.util.PrefsUtil;

public class PasswordStore {

    public static String getPassword(Context context, LockType lockType) {

        // Any type other than PIN, including null, reads the pattern key, and an unset value comes
        // back as an empty string.
        if (lockType == LockType.PIN) {

            return PrefsUtil.getString(context, "module.lockview.PIN_PASSWORD", "");
        } else {

            return PrefsUtil.getString(context, "module.lockview.PATTERN_PASSWORD", "");
        }
    }

    public static void setPatternPassword(Context context, String pattern) {
        PrefsUtil.putString(context, "module.lockview.PATTERN_PASSWORD", pattern);
    }

    public static void setPinPassword(Context context, String pin) {
        PrefsUtil.putString(context, "module.lockview.PIN_PASSWORD", pin);
    }
}
