/*
 * Holds one public boolean, fixed at construction but still writable afterwards.
 */
package com.valletix.sports.bean;

public class BottomShowEvent {
    public boolean show;

    public BottomShowEvent(boolean show) {
        this.show = show;
    }
}
