/*
 * Wraps a single path string in a serializable holder whose field stays publicly writable after
 * construction.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

public class MessageEvent implements Serializable {
    public String path;

    public MessageEvent(String path) {
        this.path = path;
    }
}
