/*
 * Four named int constants assigned in a static initializer; as they are not compile-time
 * constants, they cannot be switch case labels.
 */
package app.lock.module.core;

public final class LockIds {
	public static final int keyIcon;
	public static final int passcodeIndicator;
	public static final int passcodeView;
	public static final int keyText;
	static {
		keyIcon = 2131296502;
		passcodeIndicator = 2131296669;
		passcodeView = 2131296670;
		keyText = 2131296832;
	}
}
