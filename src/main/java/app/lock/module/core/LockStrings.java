/*
 * Gives the string resource ids key_0 to key_9 and pattern_too_short from the generated R class
 * local names. They are assigned in a static block, so they are read from R when this class loads.
 * They are not compile-time constants and cannot be switch case labels.
 */
package app.lock.module.core;

import com.storevn.gallery.vault.R;

public final class LockStrings {
	public static final int key0;
	public static final int key1;
	public static final int key2;
	public static final int key3;
	public static final int key4;
	public static final int key5;
	public static final int key6;
	public static final int key7;
	public static final int key8;
	public static final int key9;
	public static final int patternTooShort;
	static {
		key0 = R.string.key_0;
		key1 = R.string.key_1;
		key2 = R.string.key_2;
		key3 = R.string.key_3;
		key4 = R.string.key_4;
		key5 = R.string.key_5;
		key6 = R.string.key_6;
		key7 = R.string.key_7;
		key8 = R.string.key_8;
		key9 = R.string.key_9;
		patternTooShort = R.string.pattern_too_short;
	}
}
