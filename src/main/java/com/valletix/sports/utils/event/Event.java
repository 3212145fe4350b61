package com.valletix.sports.utils.event;

/**
 * An EventBus event identified by an int code, with an optional payload. EventMessage extends it,
 * so a subscriber taking Event also receives every EventMessage that is posted.
 */
public class Event {

    private int code;
    private Object data;

    public Event(int code) {
        this(code, null);
    }

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
