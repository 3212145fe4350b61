/*
 * Receives the running step total each time it changes.
 */
package com.valletix.sports.utils;

/**
 * 功能：更新步数接口
 */
public interface StepListener {
    void onStepChanged(int step);
}
