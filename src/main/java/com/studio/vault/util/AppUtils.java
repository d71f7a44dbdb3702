/*
 * Static helpers: a click guard shared by the whole app, a drawable lookup by name, and a Glide
 * image load with center crop.
 */
package com.studio.vault.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class AppUtils {

    /**
     * Clicks closer together than this are dropped by isClickAllowed.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Holds the time of the last allowed click for every caller; it starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime;

    /**
     * Click guard shared by all screens: false when called again within MIN_CLICK_INTERVAL ms of
     * the last allowed click.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Example: a click allowed at 1000 ms makes one at 1300 ms fail (300 < 500) without moving
        // lastClickTime, so a click at 1550 ms passes.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Returns the id of the drawable resource with the given name, or 0 when there is none.
     */
    public static int getDrawableByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Loads an image center-cropped with the given request priority, using placeholder as
     * placeholder and error image.
     */
    public static void loadImageWithTransformation(Context context, Object load, int placeholder, Priority priority, ImageView imageView) {
        // With no context or no source the method returns without touching imageView, which keeps
        // whatever it showed before.
        if (load == null || context == null)
            return;

        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .priority(priority);

        Glide.with(context)
                .load(load)
                .apply(options)
                .into(imageView);
    }
}
