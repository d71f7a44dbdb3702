/*
 * Builds intents to mail support, open the store listing or the developer's store page, and share
 * the app. Each one starts through a single helper that adds a new-task flag for contexts that are
 * not an Activity and logs the error when no app can handle the intent.
 */
package com.studio.vault.util.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.Logger;

import com.storevn.gallery.vault.R;

/**
 * Links from the settings screen: mail, store pages and sharing the app.
 */
public class AppLinks {

    /**
     * Opens a mail app with the support address and the app name as subject.
     */
    public static void reportProblem(Context context) {
        // ACTION_SENDTO with a mailto URI reaches only apps that handle that scheme; the address
        // and subject come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        start(context, intent);
    }

    /**
     * Opens this app's page in the store.
     */
    public static void rateApp(Context context) {
        // The market scheme needs a store app; without one, start logs ActivityNotFoundException
        // and nothing opens.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Opens the developer's apps in the store.
     */
    public static void openMoreApps(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + context.getString(R.string.store_developer_name))));
    }

    /**
     * Sends a text with the app's store link.
     */
    public static void shareApp(Context context) {
        // Sent as a plain-text intent without a chooser wrapper; the receiving app gets the app
        // name as subject and the store link as text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        start(context, intent);
    }

    /**
     * Starts intent, in a new task when context is not an Activity. Nothing happens when no app
     * can handle it.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, and throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
        }
    }
}
