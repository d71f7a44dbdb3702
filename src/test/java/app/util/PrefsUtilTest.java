/*
 * Checks that the chosen preference mode decides which SharedPreferences file the PrefsUtil
 * accessors read and write, and that the mode itself is stored. It also checks that PasswordStore
 * keeps a PIN and a pattern side by side. Each test runs against the Robolectric application
 * context.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.lock.model.LockType;
import app.lock.storage.PasswordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void privateModeWritesToThePackagePreferences() {
        // Private mode must put the value in the file named after the package, and the default
        // preferences must stay without the key.
        PrefsUtil.setMode(context, PrefsUtil.PreferenceMode.MODE_PRIVATE);
        PrefsUtil.putInt(context, "k", 5);
        assertEquals(5, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("k", 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("k"));
    }

    @Test
    public void defaultModeWritesToTheDefaultPreferencesAndIsRemembered() {
        PrefsUtil.setMode(context, PrefsUtil.PreferenceMode.MODE_DEFAULT);
        PrefsUtil.putBoolean(context, "b", true);
        // The mode set above must read back, so later PrefsUtil calls keep using the default file.
        assertEquals(PrefsUtil.PreferenceMode.MODE_DEFAULT, PrefsUtil.getMode(context));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("b", false));
        assertTrue(PrefsUtil.getBoolean(context, "b", false));
    }

    @Test
    public void eachLockTypeKeepsItsOwnPassword() {
        // Storing the pattern after the PIN must not overwrite it: each LockType reads its own
        // entry.
        PasswordStore.setPinPassword(context, "pin");
        PasswordStore.setPatternPassword(context, "pattern");
        assertEquals("pin", PasswordStore.getPassword(context, LockType.PIN));
        assertEquals("pattern", PasswordStore.getPassword(context, LockType.PATTERN));
    }
}
