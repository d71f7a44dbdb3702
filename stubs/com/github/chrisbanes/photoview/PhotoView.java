// Stand-in for the unserved PhotoView library: an image view (its callers load into it and click
// it; they use no zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A plain image view here, with no pinch or double-tap zoom, unlike PhotoView.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
