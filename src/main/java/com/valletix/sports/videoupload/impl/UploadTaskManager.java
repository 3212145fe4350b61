package com.valletix.sports.videoupload.impl;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the ids of the uploads that are under way (the upload signature serves as the id). A task
 * is added before its upload starts and removed when the upload has finished, either way.
 */
public class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    private final Set<String> taskIds = new LinkedHashSet<>();

    private UploadTaskManager() {
    }

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null id is ignored; adding an id twice keeps one entry.
     */
    public synchronized void addTask(String taskId) {
        if (taskId != null) {
            taskIds.add(taskId);
        }
    }

    public synchronized void removeTask(String taskId) {
        taskIds.remove(taskId);
    }
}
