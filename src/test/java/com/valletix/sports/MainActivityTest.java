/*
 * Checks how MainActivity reacts to EventBus messages and to a start extra. The first test reaches
 * MainActivity through the launcher path. It posts messages with codes 1005 and 1006 and reads the
 * current tab and the unread badge after each one. The second test starts MainActivity directly
 * with type "userbuy" and checks which tab opens.
 */
package com.valletix.sports;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's rules: the tab events, the unread badge and the return from the order pages. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /**
     * The class does not extend AppRunner, so it resets the shared statics itself before each
     * test.
     */
    @Before
    public void fresh() throws Exception {
        AppRunner.resetStatics();
    }

    @Test
    public void bannerEventsSwitchTabsAndUnreadCountShowsOnMine() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        EventBusHelper.post(new EventMessage<Integer>(1005, 2));
        // Runs whatever the post left queued on the main thread before the tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_VIDEO, main.getCurrentTab());
        // Payload 2 gave TAB_VIDEO and 1 gives TAB_VOTE, so the payload of code 1005 picks the
        // tab.
        EventBusHelper.post(new EventMessage<Integer>(1005, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_VOTE, main.getCurrentTab());

        TextView unread = main.findViewById(R.id.tv_unread);
        EventBusHelper.post(new EventMessage<Integer>(1006, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("3", unread.getText().toString());
        // A count of 0 hides the badge rather than showing "0".
        EventBusHelper.post(new EventMessage<Integer>(1006, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void returnFromOrdersOpensMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "userbuy");
        MainActivity main = (MainActivity) AppRunner.start(MainActivity.class, intent);
        assertEquals(MainActivity.TAB_MINE, main.getCurrentTab());
    }
}
