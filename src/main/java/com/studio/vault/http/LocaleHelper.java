/*
 * Builds contexts whose resources use the language stored in preferences, leaving the device
 * locale as it is when none is stored. Both public methods return the same result.
 */
package com.studio.vault.http;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.util.PrefsUtil;

import java.util.Locale;

/**
 * Applies the language picked in LanguageDialog. With no language saved the device locale stays.
 */
public class LocaleHelper {

    /**
     * Holds a language code such as "en", written by LanguageDialog.
     */
    static final String PREF_LANGUAGE = "com.storevn.gallery.vault.language";

    /**
     * Returns a context whose configuration uses the saved language, or context itself when none
     * is saved.
     */
    public static Context getLocalizedContext(Context context) {
        String language = PrefsUtil.getString(context, PREF_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        // The current configuration is copied, so the passed context's resources stay unchanged
        // and only the locale differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // createConfigurationContext returns a new context; the process default Locale is not
        // changed, so Locale.getDefault still gives the device language.
        return context.createConfigurationContext(configuration);
    }

    /**
     * The same as getLocalizedContext, for a service's base context.
     */
    public static Context wrapContext(Context context) {
        // It applies no step of its own beyond getLocalizedContext.
        return getLocalizedContext(context);
    }
}
