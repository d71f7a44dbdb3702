// Stand-in for the unserved AVLoadingIndicatorView library: a spinning loading indicator that
// show() and hide() make visible and gone.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // This shows the view at once; the library's show() waits a short delay first.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
