package com.valletix.sports.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts to the default EventBus.
 */
public class EventBusHelper {

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Same as post; kept for the callers that use this name.
     */
    public static void sendEvent(EventMessage event) {
        post(event);
    }

    /**
     * The last sticky event of each type is kept and handed to subscribers that register later.
     */
    public static void postSticky(EventMessage event) {
        EventBus.getDefault().postSticky(event);
    }
}
