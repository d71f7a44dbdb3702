/*
 * Kinds of event posted on EventBus; VaultRepository wraps one in an Event and posts another as
 * the bare constant.
 */
package com.studio.vault.db.events;

public enum EventType {
    MEDIA_VAULT_LIST_CHANGED,
    MEDIA_VAULT_DELETED,
    DELETE_MEDIA_SUCCESS,
    DELETE_MEDIA_FAILED,
    UNLOCK_MEDIA_SUCCESS,
    UNLOCK_MEDIA_FAILED,
    LOCK_MEDIA_SUCCESS,
    LOCK_MEDIA_FAILED,
    REFRESH_BACKGROUND_THEME_LIST,
    SETUP_THEME_SUCCESS,
}
