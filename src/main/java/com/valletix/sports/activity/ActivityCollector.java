/*
 * Keeps a process-wide registry of activities: getInstance lazily creates the single instance, and
 * addActivity and removeActivity edit its list under that instance's lock.
 */
package com.valletix.sports.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the open activities that register themselves (added in onCreate, removed in
 * onDestroy).
 */
public class ActivityCollector {

    private static volatile ActivityCollector instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (ActivityCollector.class) {
                if (instance == null) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and already-listed activities are ignored, so repeated adds keep one entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not listed leaves the list unchanged.
        activities.remove(activity);
    }
}
