package com.yy.common.javascript;

/**
 * An event handed to a page listener: its key and its payload.
 */
public class EventData {
    public String eventKey;
    public Object data;

    public EventData(String eventKey, Object data) {
        this.eventKey = eventKey;
        this.data = data;
    }
}
