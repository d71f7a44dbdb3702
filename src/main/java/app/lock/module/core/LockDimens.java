/*
 * Named int constants set in a static initializer, so they are not compile-time constants and are
 * not inlined into callers.
 */
package app.lock.module.core;

public final class LockDimens {
	public static final int dotNormalSize;
	public static final int dotSelectedSize;
	public static final int pathWidth;
	static {
		dotNormalSize = 2131165655;
		dotSelectedSize = 2131165656;
		pathWidth = 2131165657;
	}
}
