/*
 * Three int constants; because they are assigned in a static block, they cannot serve as switch
 * case labels.
 */
package app.lock.module.core;

public final class LockDrawables {
	public static final int defaultBackground;
	public static final int clearKeyIcon;
	public static final int deleteKeyIcon;
	static {
		defaultBackground = 2131230826;
		clearKeyIcon = 2131230864;
		deleteKeyIcon = 2131230903;
	}
}
