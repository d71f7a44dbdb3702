/*
 * Shows a single-choice list of the listed languages with the saved one checked. A pick stores its
 * code under LocaleHelper.PREF_LANGUAGE, tells the optional listener and marks the app unlocked.
 * It then relaunches the current activity so the screen is rebuilt in the new language.
 */
package com.studio.vault.http;

import android.app.Activity;

import app.util.PrefsUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.prefs.PreferenceStore;

import java.util.Locale;

/**
 * Lists the languages the app has strings for. A pick saves the language and restarts the
 * screen, so LocaleHelper applies it.
 */
public class LanguageDialog {

    /**
     * Language codes of the res/values* string folders; adding a translation adds its code here.
     */
    private static final String[] LANGUAGES = {"en", "vi"};

    private final Activity activity;
    private final OnLanguageChangedListener listener;

    public interface OnLanguageChangedListener {
        void onLanguageChanged(String language);
    }

    /**
     * listener may be null.
     */
    public LanguageDialog(Activity activity, OnLanguageChangedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        // With nothing saved, the device language is the default, so it is checked when it is
        // listed. Otherwise selected stays -1 and no item is checked.
        String current = PrefsUtil.getString(activity, LocaleHelper.PREF_LANGUAGE, Locale.getDefault().getLanguage());
        String[] names = new String[LANGUAGES.length];
        int selected = -1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            // Each language is named in itself, e.g. "English".
            Locale locale = new Locale(LANGUAGES[i]);
            names[i] = locale.getDisplayLanguage(locale);
            if (LANGUAGES[i].equals(current)) selected = i;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.title_choose_language)
                .items(names)
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    // which indexes LANGUAGES directly, because names was filled in the same
                    // order.
                    PrefsUtil.putString(activity, LocaleHelper.PREF_LANGUAGE, LANGUAGES[which]);
                    if (listener != null) listener.onLanguageChanged(LANGUAGES[which]);
                    // Restarted like the app's other in-app moves: a recreate() would stop the old
                    // screen first, and its onStop would re-arm the lock for the new one.
                    PreferenceStore.setAppUnlocked(activity, true);
                    // The activity's own launching intent is replayed, so its extras carry over;
                    // finish then removes the old instance.
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                    // Returning true accepts the selection.
                    return true;
                })
                .show();
    }
}
