/*
 * Two named int constants, fixed once by the static block.
 */
package app.lock.module.core;

public final class LockLayouts {
	public static final int customPasscodeView;
	public static final int passcodeKey;
	static {
		customPasscodeView = 2131492903;
		passcodeKey = 2131492905;
	}
}
