package com.valletix.sports.utils.event;

/**
 * EventBus message: a code (1000-1029 in use) and an optional payload of type T.
 * getType and getEventCode are other names for getCode.
 */
public class EventMessage<T> extends Event {

    public EventMessage(int code) {
        super(code, null);
    }

    public EventMessage(int code, T data) {
        super(code, data);
    }

    public int getType() {
        return getCode();
    }

    public int getEventCode() {
        return getCode();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getData() {
        return (T) super.getData();
    }

    @Override
    public String toString() {
        return "EventMessage{code=" + getCode() + ", data=" + getData() + "}";
    }
}
