/*
 * Single callback that StepDetector fires each time it accepts a step.
 */
package com.valletix.sports.step;

/**
 * 计步监听器
 */
public interface StepListener {
    void onStep();
}
