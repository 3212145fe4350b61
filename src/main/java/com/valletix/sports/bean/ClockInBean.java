package com.valletix.sports.bean;

/**
 * Monthly clock-in summary carried inside a CommonResult: how many days were signed, out of how
 * many, and the title shown above them.
 */
public class ClockInBean {

    private int signCnt;
    private int total;
    private String title;

    public int getSignCnt() {
        return signCnt;
    }

    public void setSignCnt(int signCnt) {
        this.signCnt = signCnt;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
