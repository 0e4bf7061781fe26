/*
 * Immutable, because both fields are final and set only in the constructor. The constructor checks
 * neither, so the message and the payload may each be null.
 */
package com.ixlevio.common.eventbus;

/**
 * A bus message with an optional payload, e.g. "retry_clicked" with whether the retry row shows.
 */
public class EventBusMessage {
    private final String message;
    private final Object object;

    public EventBusMessage(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
