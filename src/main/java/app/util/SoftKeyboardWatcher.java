/*
 * Reports whether the soft keyboard is visible by listening to layout passes of an Activity's
 * content view and comparing the root height with the visible window frame. A static map keeps one
 * watcher per callback: attach replaces any earlier watcher for the same callback, and detach or
 * detachAll remove the layout listener so the callback stops firing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Iterator;

/**
 *  Class to detect whether soft keyboard is visible
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	private static HashMap<KeyboardCallback, SoftKeyboardWatcher> instances =
		new HashMap<KeyboardCallback, SoftKeyboardWatcher>();

	private KeyboardCallback listener;
	private View contentView;
	private int threshold = 150;
	private float density = 1;

	private SoftKeyboardWatcher(Activity activity, KeyboardCallback listener) {
		this.listener = listener;
		// Uses the first child of android.R.id.content, so the Activity's content view must be set
		// before attach.
		this.contentView = ((ViewGroup) activity.findViewById(android.R.id.content))
			.getChildAt(0);

		contentView.
			getViewTreeObserver().
			addOnGlobalLayoutListener(this);

		this.density = activity.
			getResources().
			getDisplayMetrics().
			density;
	}

	public static void attach(Activity activity, KeyboardCallback listener) {
		detach(listener);

		SoftKeyboardWatcher observer =
			new SoftKeyboardWatcher(activity, listener);
		instances.put(listener, observer);
	}

	public static void detachAll() {
		Iterator<KeyboardCallback> it = instances
			.keySet()
			.iterator();

		while (it.hasNext()) {
			KeyboardCallback listener = it.next();
			instances.get(listener).removeLayoutListener();
		}

		instances.clear();
	}

	public static void detach(KeyboardCallback listener) {
		if (instances.containsKey(listener)) {
			instances.get(listener).removeLayoutListener();
			instances.remove(listener);
		}
	}

	@SuppressLint("NewApi")
	private void removeLayoutListener() {

		// Cleared first so that a layout pass still being delivered does not reach the callback.
		listener = null;

		contentView.getViewTreeObserver().
			removeOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {

		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);

		// get screen height and calculate the difference with the usable area from the r
		int height = contentView.getRootView().getHeight() - (r.bottom - r.top);

		// convert the pixels to dp
		float heightDp = height / density;

		// Fires on every layout pass, not only on changes. Example: a root of 1920 px and a
		// visible frame of 1100 px differ by 820 px, about 312 dp at density 2.625, which is above
		// the 150 dp threshold, so visible is true.
		if (listener != null)
			listener.onVisibilityChanged(heightDp > threshold);
	}

	public static interface KeyboardCallback {
		void onVisibilityChanged(boolean visible);
	}
}
