/*
 * Three named int constants, assigned once in a static block and never changed after the class
 * loads.
 */
package app.lock.module.core;

public final class LockColors {
	public static final int patternCorrect;
	public static final int patternSetup;
	public static final int patternWrong;
	static {
		patternCorrect = 2131099760;
		patternSetup = 2131099877;
		patternWrong = 2131099901;
	}
}
