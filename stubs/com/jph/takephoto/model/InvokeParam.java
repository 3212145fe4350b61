// Stand-in for InvokeParam (TakePhoto, com.jph.takephoto.model), which no registry serves here: a TakePhoto
// call held back until its permissions are answered. It runs at most once.
package com.jph.takephoto.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;
    private boolean done;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }

    /** Marks the call answered; false when it already was. */
    public synchronized boolean finish() {
        if (done) {
            return false;
        }
        done = true;
        return true;
    }

    /** Runs the held call. */
    public Object run() throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
