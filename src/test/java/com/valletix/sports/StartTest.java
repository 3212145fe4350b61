/*
 * Runs the app from its launcher entry to the main screen and checks three cases: backing out of
 * the splash starts nothing, the guide appears on the first start only, and a view link without a
 * match id still reaches the main screen. The server is started once for the class, and
 * AppRunner.resetStatics runs before each test.
 */
package com.valletix.sports;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Before
    public void fresh() throws Exception {
        AppRunner.resetStatics();
    }

    @Test
    public void launcherShowsGuideOnceThenReachesMainWithItsTabs() throws Exception {
        // A splash left with back before its request answers opens nothing.
        Activity left = AppRunner.launch();
        left.onBackPressed();
        // A null result after the 3-second wait means the splash started no further screen once
        // back was pressed.
        assertNull(AppRunner.nextStarted(left, 3000));

        List<String> screens = new ArrayList<>();
        Activity main = AppRunner.startToMain(screens);
        assertTrue(screens.get(0), screens.get(0).startsWith("== SplashActivity"));
        assertTrue(screens.get(1), screens.get(1).startsWith("== GuideActivity"));
        assertTrue(main instanceof MainActivity);
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tab_mine)).getText().toString());
        assertEquals(MainActivity.TAB_HOME, ((MainActivity) main).getCurrentTab());

        // The guide is shown on the first start only.
        List<String> again = new ArrayList<>();
        AppRunner.startToMain(again);
        // Two screens, splash then main, because the first startToMain call above already went
        // through the guide.
        assertEquals(2, again.size());
        assertTrue(again.get(0).startsWith("== SplashActivity"));

        // A match link without its id goes on like a plain start.
        Activity link = AppRunner.start(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("valletixsports://app/matchDetail")));
        // The link's path carries no id, so the splash is expected to start MainActivity as on a
        // plain launch.
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted(link, 15000).getComponent().getClassName());
    }
}
