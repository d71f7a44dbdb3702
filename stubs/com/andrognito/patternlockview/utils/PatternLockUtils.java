// Stand-in for the unserved PatternLockView library: turns a pattern into a string, each dot as
// its index row * 3 + column, as digits, concatenated (e.g. "0124").
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // The view argument is ignored and the row width is fixed at 3; the library multiplies
            // by the view's dot count.
            builder.append(dot.getRow() * 3 + dot.getColumn());
        }
        return builder.toString();
    }
}
