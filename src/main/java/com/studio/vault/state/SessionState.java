/*
 * Empty class with no state or behavior; DatabaseManager declares a field of this type.
 */
package com.studio.vault.state;

public class SessionState {
}
