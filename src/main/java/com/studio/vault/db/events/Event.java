/*
 * Message posted on EventBus: a fixed event type plus an optional payload set after construction,
 * such as the deleted MediaVault.
 */
package com.studio.vault.db.events;

public class Event {

    private final EventType type;
    private Object data;

    public Event(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
