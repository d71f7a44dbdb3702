/*
 * Marker type that presenters are parameterised on; it declares no methods.
 */
package com.studio.vault.base;

public interface MvpView {
}
