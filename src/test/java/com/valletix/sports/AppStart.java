package com.valletix.sports;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): `mvn -B test -Dtest=AppStart`. Robolectric creates InitApplication from
 * the manifest, launches the launcher activity and follows the app to MainActivity, printing what
 * each screen shows.
 */
@RunWith(AppTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void start() throws Exception {
        List<String> screens = new ArrayList<>();
        AppRunner.startToMain(screens);
        for (String screen : screens) {
            System.out.println(screen);
        }
    }
}
