/*
 * Checks that the app's push handling sends each kind of push to the right place: a home tab page,
 * a detail or message screen, a web page, a toast or one system notification. push() builds a push
 * payload in JSON. clicked() passes that payload to the click handler registered on PushAgent,
 * drains the main looper and returns the next started activity. Every check therefore sees only
 * what that single push started. Because Robolectric keeps started activities and services in
 * queues, each test first drains what app startup left there.
 */
package com.valletix.sports.message;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.push.MipushTestActivity;
import com.valletix.sports.push.MyNotificationService;
import com.valletix.sports.push.UmengNotificationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push, handed to what the app registers with the push service on this machine, reaches its screen. */
@RunWith(AppTestRunner.class)
public class PushJobsTest extends AppRunner {
    /**
     * The msg_id is "m" followed by the controller and the modelId, so each case gets its own id;
     * push("go_app", "matchDetail", "1") gives "mmatchDetail1". The app routes on the controller
     * and modelId under "extra", and reads the page to open from body.url when after_open is
     * "go_url".
     */
    static String push(String afterOpen, String controller, String modelId) {
        return "{\"msg_id\":\"m" + controller + modelId + "\",\"display_type\":\"notification\",\"body\":{\"title\":\"操场\",\"text\":\"新消息\","
                + "\"after_open\":\"" + afterOpen + "\",\"url\":\"https://news.example/push\"},"
                + "\"extra\":{\"controller\":\"" + controller + "\",\"modelId\":\"" + modelId + "\"}}";
    }

    /**
     * The handler posts its work to the main looper, so the looper is idled before the started
     * activity is read. The result is null when the push started no activity.
     */
    static Intent clicked(Application app, String json) throws Exception {
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(new JSONObject(json)));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClicksRouteByController() throws Exception {
        Activity main = AppRunner.startToMain(null);
        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities that startup launched, so the first clicked() call cannot return
        // one of them.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens of the start
        }
        // List targets switch the home tab's pages.
        ViewPager pages = MessageJobsTest.fragment(main, FindFragment.class).getView().findViewById(R.id.view_pager);
        // Each name sits at the index of the pager page it should select; "themeList" at index 3
        // should select page 3.
        String[] lists = {"momentsList", "momentsVideo", "matchList", "themeList"};
        // The home sub-tabs come from the server, so the test waits until the adapter holds at
        // least the four pages it checks.
        MessageJobsTest.waitUntil("home sub-tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 4);
        // The order 3, 1, 2, 0 moves the pager to a different page at every step, so no check can
        // pass just because the pager stayed where it was.
        for (int page : new int[]{3, 1, 2, 0}) {
            // List targets only change the current page and start no activity.
            assertNull(clicked(app, push("go_app", lists[page], "")));
            assertEquals(lists[page], page, pages.getCurrentItem());
        }
        // Detail screens and message lists.
        String[][] cases = {
                {"matchDetail", "1", "CompetitionDetailActivity", "matchId"}, {"momentsDetail", "2", "DynamicDetailActivity", "id"},
                {"themeDetail", "3", "TopicDetailActivity", "themeId"}, {"teachingVideo", "4", "TeachingDetailActivity", "id"},
                {"messageList", "2", "MessageTeamActivity", ""}, {"messageList", "4", "MemberApplyListActivity", ""},
                {"messageList", "6", "NewMessageActivity", "comment"}, {"messageList", "7", "NewMessageActivity", "praise"},
                {"messageList", "9", "NewMessageActivity", "fans"}, {"messageList", "8", "PreferentialRemindActivity", ""}};
        // Each case row holds the controller, the modelId, the simple name of the expected
        // activity and either the extra holding the id or, for messageList, the expected "from"
        // extra, where "" means none.
        for (String[] c : cases) {
            Intent next = clicked(app, push("go_app", c[0], c[1]));
            assertNotNull(c[0] + c[1], next);
            assertEquals(c[0] + c[1], "com.valletix.sports.activity." + c[2], next.getComponent().getClassName());
            if (c[0].equals("messageList")) {
                // When the fourth column is empty, "from" must be absent, so null is expected
                // instead of "".
                assertEquals(c[3].isEmpty() ? null : c[3], next.getStringExtra("from"));
            } else {
                // The id is read through getExtras().get() and String.valueOf(), so the check
                // passes whether the screen put the extra as a number or as a string.
                assertEquals(c[1], String.valueOf(next.getExtras().get(c[3])));
            }
        }
        // modelId 5 has no case in the table above and opens nothing.
        assertNull(clicked(app, push("go_app", "messageList", "5")));
        // A push without extras opens nothing.
        assertNull(clicked(app, "{\"display_type\":\"notification\",\"body\":{\"title\":\"操场\",\"after_open\":\"go_app\"}}"));
        // A web page; a custom message is shown as a toast.
        Intent web = clicked(app, push("go_url", "", ""));
        // A go_url push opens a page whose "url" extra is the body.url from push().
        assertEquals("https://news.example/push", web.getStringExtra("url"));
        // A custom message goes to the message handler, not the click handler, and shows a toast
        // once the looper runs.
        PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app,
                new UMessage(new JSONObject("{\"display_type\":\"custom\",\"body\":{\"custom\":\"报名今晚截止\"}}")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报名今晚截止", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownNotificationServiceShowsOneNotificationWhoseClickOpensTheList() throws Exception {
        AppRunner.startToMain(null);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens of the start
        }
        while (shadowOf(app).getNextStartedService() != null) {
            // services of the start
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notices for the same message list, 6 and then 7, so the second notice can replace
        // the first.
        for (String json : new String[]{push("go_app", "messageList", "6"), push("go_app", "messageList", "7")}) {
            // The payload is passed under "body", in the form the Umeng service receives it.
            Intent delivered = new Intent(app, UmengNotificationService.class).putExtra("body", json);
            Robolectric.buildService(UmengNotificationService.class, delivered).create().startCommand(0, 1);
            Intent forwarded = null;
            // Forwarding happens off the main thread, so this polls up to 100 times with 20 ms
            // between tries, about two seconds, before giving up.
            for (int k = 0; k < 100 && forwarded == null; k++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                forwarded = shadowOf(app).getNextStartedService();
            }
            // UmengNotificationService must forward the push to the app's own notification
            // service, which is then run by hand.
            assertEquals(MyNotificationService.class.getName(), forwarded.getComponent().getClassName());
            Robolectric.buildService(MyNotificationService.class, forwarded).create().startCommand(0, 1);
        }
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size()); // the earlier one is replaced
        assertEquals("新消息", shadowOf(shown.get(0)).getContentText().toString());

        // Sending the remaining notification's content intent should open the list for the later
        // push, modelId 7, which carries "from" = "praise".
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.valletix.sports.activity.NewMessageActivity", next.getComponent().getClassName());
        assertEquals("praise", next.getStringExtra("from"));
        // Opening the list through the notification clears the message the service kept.
        assertNull(MyNotificationService.pendingMessage);
    }

    @Test
    public void vendorClickOpensANamedScreenAPageOrTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A push naming an activity through go_activity starts that activity.
        Intent named = new Intent(app, MipushTestActivity.class).putExtra("body",
                "{\"body\":{\"after_open\":\"go_activity\",\"activity\":\"com.valletix.sports.activity.NewMessageActivity\"}}");
        Activity a = Robolectric.buildActivity(MipushTestActivity.class, named).setup().get();
        assertEquals("com.valletix.sports.activity.NewMessageActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After forwarding, the vendor activity finishes itself.
        assertEquals(true, a.isFinishing());

        Intent page = new Intent(app, MipushTestActivity.class).putExtra("body",
                "{\"body\":{\"after_open\":\"go_url\",\"url\":\"https://news.example/push\"}}");
        Activity b = Robolectric.buildActivity(MipushTestActivity.class, page).setup().get();
        // The page loads only after the looper runs, so the WebView's last URL is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.webview).getVisibility());
        assertEquals("https://news.example/push", shadowOf((android.webkit.WebView) b.findViewById(R.id.webview)).getLastLoadedUrl());

        // A go_app push with no controller opens MainActivity.
        Intent app1 = new Intent(app, MipushTestActivity.class).putExtra("body", "{\"body\":{\"after_open\":\"go_app\"}}");
        Activity c = Robolectric.buildActivity(MipushTestActivity.class, app1).setup().get();
        assertEquals("com.valletix.sports.activity.MainActivity", shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }
}
