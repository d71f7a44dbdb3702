// Stand-in for the unserved PatternLockView library: reads a dimension resource in pixels.
package com.andrognito.patternlockview.utils;

import android.content.Context;

public class ResourceUtils {

    public static float getDimensionInPx(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
