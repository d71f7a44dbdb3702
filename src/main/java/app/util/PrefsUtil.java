/*
 * Wraps SharedPreferences with typed reads and writes that never throw to the caller. A stored
 * mode picks the file the values live in: either a private file named after the package or the
 * default shared preferences. The mode itself is always kept in the package-named file, so every
 * get or put first reads the mode and then opens the chosen file. A null context returns the given
 * default or does nothing, and errors also fall back to the default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtil {

    /**
     * Key of the mode entry, which getMode and setMode keep in the package-named file.
     */
    private static String modeKey = "PREFERENCE_MODE";
    private static PreferenceMode defaultMode = PreferenceMode.MODE_PRIVATE;
    /**
     * Reassigned by every getPreferences call, so it only holds the file chosen most recently.
     */
    private static SharedPreferences pref;

    public enum PreferenceMode {

        /*default mode*/
        MODE_PRIVATE("MODE_PRIVATE"),
        MODE_DEFAULT("MODE_DEFAULT");

        protected String label;

        PreferenceMode(String label) {
            this.label = label;
        }
    }

    public PrefsUtil() {

    }

    public static PreferenceMode getMode(Context context) {

        if (context == null)
            return defaultMode;

        SharedPreferences setting = null;

        try {
            setting = context.
                    getSharedPreferences(context.getPackageName(),
                            Context.MODE_PRIVATE);
        }
        catch (Exception e) {
            // If the package-named file cannot be opened, the default preferences are read
            // instead.
            setting = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // An enum's toString gives the constant name, so the stored text is "MODE_PRIVATE" or
        // "MODE_DEFAULT", and valueOf maps it back.
        String mode = setting.
                getString(modeKey, defaultMode.toString());

        return PreferenceMode.valueOf(mode);
    }

    public static void setMode(Context context, PreferenceMode mode) {

        if (context == null || mode == null)
            return;

        SharedPreferences setting = null;

        try {
            setting = context.
                    getSharedPreferences(context.getPackageName(),
                            Context.MODE_PRIVATE);
        }
        catch (Exception e) {
            setting = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor editor = setting.edit();
        editor.putString(modeKey, mode.toString());
        // commit writes synchronously, so the new mode holds for the very next read; the value
        // setters below use apply instead.
        editor.commit();
    }

    private static SharedPreferences getPreferences(Context context) {

        if(context == null)
            return null;

        try {
            // MODE_PRIVATE selects the package-named file, and any other mode selects the default
            // preferences.
            pref = getMode(context) == PreferenceMode.MODE_PRIVATE ?
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE) :
                    PreferenceManager.getDefaultSharedPreferences(context);
        }
        catch (Exception e) {
            pref = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return pref;
    }

    public static void putBoolean(Context context, Object key, Boolean value) {
        if (context == null)
            return;
        try {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            // Keys go through String.valueOf, so any object can be a key: the enum constant PIN
            // becomes "PIN" and null becomes "null".
            editor.putBoolean(String.valueOf(key), value);
            editor.apply();
        } catch (Exception e) {
            // A failure such as a null value failing to unbox is printed here instead of being
            // sent to Logger.
            e.printStackTrace();
        }
    }


    public static Boolean getBoolean(Context context, Object pref, Boolean bool) {
        if (context == null)
            return bool;
        try {
            bool = getPreferences(context).
                    getBoolean(String.valueOf(pref), bool);

            return bool;
        }
        catch (Exception e) {
            Logger.logException(e);
            return bool;
        }
    }

    public static void putString(Context context, Object pref, String value) {
        if (context == null)
            return;

        try {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString(String.valueOf(pref), value);
            // apply writes to disk asynchronously, but later reads in this process see the new
            // value at once.
            editor.apply();
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static String getString(Context context, Object pref, String defValue) {
        if (context == null)
            return defValue;
        try {
            // A value stored under this key with another type throws ClassCastException, which is
            // logged and answered with defValue.
            String value = getPreferences(context).
                    getString(String.valueOf(pref), defValue);
            return value;
        }
        catch (Exception e) {
            Logger.logException(e);
            return defValue;
        }
    }

    public static void putInt(Context context, Object pref, Integer value) {
        if (context == null)
            return;
        try {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putInt(String.valueOf(pref), value);
            editor.apply();
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static Integer getInt(Context context, Object pref, Integer def) {
        if (context == null)
            return def;
        try {
            // A null def cannot be unboxed for getInt, so the exception is caught and null is
            // returned.
            Integer value = getPreferences(context).
                    getInt(String.valueOf(pref), def);
            return value;
        }
        catch (Exception e) {
            Logger.logException(e);
            return def;
        }
    }
}
