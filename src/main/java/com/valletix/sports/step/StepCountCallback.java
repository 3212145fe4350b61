/*
 * Receives the running step total each time the step counter changes it.
 */
package com.valletix.sports.step;

/**
 * 步数回调接口
 */
public interface StepCountCallback {
    void onCountChanged(int stepCount);

}
