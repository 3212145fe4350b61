/*
 * Keeps the Application and debug flag in static fields, set through init. ExceptionHandler shows
 * its Toasts with this Application, and HttpManager reads the flag once when it builds its client,
 * so init must run before the first request.
 */
package com.valletix.sports.httplib;

import android.app.Application;

public class HttpApp extends Application {

    private static Application application;
    private static boolean debug;

    public static void init(Application app, boolean isDebug) {
        setApplication(app);
        setDebug(isDebug);
    }

    public static Application getApplication() {
        return application;
    }

    private static void setApplication(Application application) {
        HttpApp.application = application;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        HttpApp.debug = debug;
    }
}
