/*
 * Abstract FrameLayout base for lock screens: subclasses take an auth callback, an app icon and a
 * background resource, and can use the stored context.
 */
package app.lock.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.lock.callback.AuthCallback;

public abstract class LockView extends FrameLayout {

    protected Context context;

    public abstract void setAuthListener(AuthCallback authListener);

    public abstract void setAppIcon(Drawable icon);

    public abstract void setDefaultBackground(int resId);

    public LockView(Context context, AttributeSet attrs) {
        // Passes a defStyleAttr of 0, so no default style attribute applies.
        this(context, attrs, 0);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }
}
