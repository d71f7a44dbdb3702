/*
 * Typed getters and setters over the app preferences. Each is a static call through PrefsUtil with
 * a fixed key, and each getter has a default used when nothing is stored. Some booleans default to
 * true and others to false, so a flag's state before its first write depends on that default. The
 * constructor only stores the default SharedPreferences in a static field; the static accessors do
 * not read that field, so they work without an instance.
 */
package com.studio.vault.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.lock.model.LockType;
import app.util.PrefsUtil;

public class PreferenceStore {

    private static final String PREF_WRONG_TIME_TO_CAPTURE = "com.storevn.gallery.vault.wrong_time_to_capture";
    private static final String PREF_SECURITY_QUESTION = "com.storevn.gallery.vault.security_question";
    private static final String PREF_DEFAULT_LOCK_VIEW_TYPE = "com.storevn.gallery.vault.default_lock_view_type";
    private static final String PREF_UNLOCK_BACKGROUND ="com.storevn.gallery.vault.unlock_background";
    private static final String PREF_APP_IS_UNLOCKED ="com.storevn.gallery.vault.app_is_unlocked";
    private static final String PREF_SETUP_LOCK_VIEW ="com.storevn.gallery.vault.setup_lock_view";
    private static final String PREF_FIRST_TIME_USE_APP = "com.storevn.gallery.vault.first_time_use_app";
    private static final String PREF_HIDE_ICON_APP_ON_LOCK_SCREEN ="com.storevn.gallery.vault.hide_icon_app_on_lock_screen";
    private static final String PREF_INTRUDER_MANAGER_ENABLE ="com.storevn.gallery.vault.intruder_manager_enable";
    private static final String PREF_SHOW_EXIT_DIALOG ="com.storevn.gallery.vault.show_exit_dialog";
    private static final String PREF_SHOW_INTRO_GRANT_SDCARD_PERMISSION ="com.storevn.gallery.vault.show_intro_grant_sdcard_permission";
    private static final String PREF_USE_FINGERPRINT ="com.storevn.gallery.vault.use_fingerprint";
    /**
     * Shared by every instance: each construction replaces it with the default preferences of the
     * given context, and nothing in this class reads it back.
     */
    private static SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isShowExitDialog(Context context) {
        // Defaults to true, so this stays true until false is stored.
        return PrefsUtil.getBoolean(context,PREF_SHOW_EXIT_DIALOG,Boolean.TRUE);
    }

    public static String getUnlockBackground(Context context) {
        // The default "resource_bg1" is a drawable name that VaultFiles resolves by dropping the
        // prefix.
        return PrefsUtil.getString(context,PREF_UNLOCK_BACKGROUND,"resource_bg1");
    }

    public static LockType getDefaultLockViewType(Context context) {
        // valueOf throws IllegalArgumentException if the stored string is not a LockType constant
        // name. When nothing is stored it returns PATTERN. The value round-trips with
        // setDefaultLockViewType as long as LockType's toString returns the constant name.
        return LockType.valueOf(PrefsUtil.getString(context,PREF_DEFAULT_LOCK_VIEW_TYPE,LockType.PATTERN.toString()));
    }

    public static String getSecurityQuestion(Context context) {
        // An empty string means no question has been saved.
        return PrefsUtil.getString(context,PREF_SECURITY_QUESTION,"");
    }

    public static int getWrongTimeToCapture(Context context) {
        // Returns 3 until a value is stored.
        return PrefsUtil.getInt(context,PREF_WRONG_TIME_TO_CAPTURE,3);
    }

    public static boolean isAppUnlocked(Context context) {
        return PrefsUtil.getBoolean(context,PREF_APP_IS_UNLOCKED,Boolean.FALSE);
    }

    public static boolean isFirstTimeUseApp(Context context) {
        // True until setFirstTimeUseApp stores false.
        return PrefsUtil.getBoolean(context,PREF_FIRST_TIME_USE_APP,Boolean.TRUE);
    }

    public static boolean isHideIconAppOnLockScreen(Context context) {
        return PrefsUtil.getBoolean(context,PREF_HIDE_ICON_APP_ON_LOCK_SCREEN,Boolean.FALSE);
    }

    public static boolean isIntruderManagerEnable(Context context) {
        return PrefsUtil.getBoolean(context,PREF_INTRUDER_MANAGER_ENABLE,Boolean.FALSE);
    }

    public static boolean isSetupLockView(Context context) {
        // Also defaults to true, unlike most other flags here.
        return PrefsUtil.getBoolean(context,PREF_SETUP_LOCK_VIEW,Boolean.TRUE);
    }

    public static boolean isUseFingerprint(Context context) {
        return PrefsUtil.getBoolean(context,PREF_USE_FINGERPRINT,Boolean.FALSE);
    }

    public static void setUnlockBackground(Context context, String path) {
        PrefsUtil.putString(context,PREF_UNLOCK_BACKGROUND,path);
    }

    public static void setDefaultLockViewType(Context context, LockType lockType) {
        PrefsUtil.putString(context,PREF_DEFAULT_LOCK_VIEW_TYPE,lockType.toString());
    }

    public static void setSecurityQuestion(Context context, String question) {
        PrefsUtil.putString(context,PREF_SECURITY_QUESTION,question);
    }

    public static void setAppUnlocked(Context context, boolean isUnlocked) {
        PrefsUtil.putBoolean(context,PREF_APP_IS_UNLOCKED,isUnlocked);
    }

    public static void setSetupLockView(Context context, boolean newState) {
        PrefsUtil.putBoolean(context,PREF_SETUP_LOCK_VIEW, newState);
    }

    public static void setFirstTimeUseApp(Context context, boolean newState) {
        PrefsUtil.putBoolean(context,PREF_FIRST_TIME_USE_APP,newState);
    }

    public static void setHideIconAppOnLockScreen(Context context, boolean newState) {
        PrefsUtil.putBoolean(context,PREF_HIDE_ICON_APP_ON_LOCK_SCREEN,newState);
    }

    public static void setIntruderManagerEnable(Context context, boolean enable) {
        PrefsUtil.putBoolean(context,PREF_INTRUDER_MANAGER_ENABLE,enable);
    }

    public static void setShowExitDialog(Context context, boolean newState) {
        PrefsUtil.putBoolean(context,PREF_SHOW_EXIT_DIALOG,newState);
    }

    public static void setShowIntroGrantSdcardPermission(Context context, boolean newState) {
        PrefsUtil.putBoolean(context,PREF_SHOW_INTRO_GRANT_SDCARD_PERMISSION,newState);
    }

    public static void setUseFingerprint(Context context, boolean isUseFingerprint) {
        PrefsUtil.putBoolean(context,PREF_USE_FINGERPRINT,isUseFingerprint);
    }

    public static void setWrongTimeToCapture(Context context, int wrongTimeToCapture) {
        // No range check: any int, including zero or a negative number, is stored as given.
        PrefsUtil.putInt(context,PREF_WRONG_TIME_TO_CAPTURE,wrongTimeToCapture);
    }

    public static boolean isShowIntroGrantSdcardPermission(Context context) {
        // Defaults to true, so this stays true until false is stored.
        return PrefsUtil.getBoolean(context,PREF_SHOW_INTRO_GRANT_SDCARD_PERMISSION,Boolean.TRUE);
    }

}
