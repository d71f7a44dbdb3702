/*
 * Re-exports one layout id from the generated R class under its own name.
 */
package com.solrivex.mobile.view.passcode;

import com.storevn.gallery.vault.R;

public final class PasscodeLayouts {
	public static final int passcodeButton;
	static {
		passcodeButton = R.layout.passcode_button;
	}
}
