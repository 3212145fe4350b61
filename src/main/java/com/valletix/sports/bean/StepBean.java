/*
 * Pairs a step date with a step count, both kept as Strings, so any value passes through
 * unchecked.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

public class StepBean implements Serializable {

    private String stepDate;

    private String stepNum;


    public StepBean(String stepDate, String stepNum) {
        this.stepDate = stepDate;
        this.stepNum = stepNum;
    }

    /**
     * The accessor pair is named StepData, but it reads and writes the stepDate field set by the
     * constructor.
     */
    public String getStepData() {
        return stepDate;
    }

    public void setStepData(String stepData) {
        this.stepDate = stepData;
    }

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }
}
