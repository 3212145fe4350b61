/*
 * Robolectric tests for teaching courses, watching and liking them, the daily clock-in exercise
 * and its mood, step counting through the sensor manager, step sync and sharing, plus direct
 * Retrofit calls that check the server's refusals. Screen tests start an activity or the home tab,
 * wait for lists through rows(), which forces a layout pass, then act on the children. Stored
 * state is read from the StubServer's Store as JSON text through reflection, and count checks it
 * by counting substrings. Several tests log in as user 1001 first, and the API tests use users
 * 1002 and 1003.
 */
package com.valletix.sports.teaching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.VideoView;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.ClockInActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.TeachingActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.fragment.TeachingFragment;
import com.valletix.sports.utils.DatabaseUtil;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.StepData;
import com.littlejie.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching videos, watching one and liking it. */
@RunWith(AppTestRunner.class)
public class TeachingJobsTest extends AppRunner {
    // ---- helpers shared by the area's tests

    /** The rows a list shows after the next frame's layout pass. */
    static int rows(RecyclerView rv) {
        // Without an adapter the list has nothing to lay out, so 0 is returned.
        if (rv.getAdapter() == null) {
            return 0;
        }
        // Exact width of 1080 and unspecified height, so the list's height is not cut to a
        // screen's height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        // The child count is the number of rows the layout pass created.
        return rv.getChildCount();
    }

    static Store store() {
        return StubServer.current().store;
    }

    /** A table of the stand-in as JSON text (its Gson classes are not the sandbox's). */
    static String table(String name) {
        // Locks the store while reading a table, as the other store reads do.
        synchronized (store()) {
            try {
                // String.valueOf turns a null table into the text "null" rather than failing.
                return String.valueOf(Store.class.getMethod("table", String.class).invoke(store(), name));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static boolean liked(int momentsId, int userId) {
        // Matches the exact JSON text with momentsId first, then userId, then the closing brace. A
        // row written with its fields in another order, or with more fields, would not match.
        return table("clickGoods").contains("{\"momentsId\":" + momentsId + ",\"userId\":" + userId + "}");
    }

    /** The list screen as the home tab and banner tag 9 open it. */
    static Activity teachingList() throws InterruptedException {
        Activity list = AppRunner.start(TeachingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeachingActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The course list is ready once it shows two rows.
        waitUntil("teaching list", () -> rows(rv) == 2);
        return list;
    }

    /** The home tab's "教学" sub-tab (the top-tab banner with showIndex 2), once it lists its two courses. */
    static RecyclerView teachingTab(Activity home) throws InterruptedException {
        // Reaches the home fragment by its tag "tab0" and takes its view pager of sub-tabs.
        ViewPager tabs = ((MainActivity) home).getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.view_pager);
        // The sub-tabs come from the server, so this waits for more than one page.
        waitUntil("home sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 1);
        assertEquals("教学", tabs.getAdapter().getPageTitle(1));
        // Selects the second page and runs the looper so its fragment is created and attached.
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TeachingFragment teaching = (TeachingFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(1);
        RecyclerView rv = teaching.getView().findViewById(R.id.recyclerview);
        // The tab is ready once its list shows both courses.
        waitUntil("teaching tab", () -> rows(rv) == 2);
        return rv;
    }

    // ---- jobs

    @Test
    public void teachingListShowsCoursesNewestFirstAndOpensOne() throws Exception {
        Activity list = teachingList();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        String shown = texts(rv);
        // The first course's text comes before the second's, which shows the newer course first.
        assertTrue(shown, shown.indexOf("篮球基础：运球") < shown.indexOf("跑步热身操"));
        assertTrue(shown, shown.contains("#每日训练#") && shown.contains("03:00"));

        // The first row's click opens the detail screen.
        rv.getChildAt(0).performClick();
        Intent next = AppRunner.nextStarted(list, 5000);
        assertEquals(TeachingDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void watchTeachingVideoListsItsLessonsAndLikeThenUnlike() throws Exception {
        login("13800000001", "123456");
        Activity list = teachingList();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Activity detail = AppRunner.follow(AppRunner.nextStarted(list, 5000));
        RecyclerView lessons = detail.findViewById(R.id.recyclerView);
        waitUntil("lessons", () -> rows(lessons) == 2);
        assertEquals("篮球基础：运球", ((TextView) detail.findViewById(R.id.txt_teach_name)).getText().toString());
        assertTrue(texts(lessons), texts(lessons).contains("第1节 原地运球") && texts(lessons).contains("第2节 行进间运球"));

        TextView likes = detail.findViewById(R.id.tv_like);
        // The like count starts at 0. Each tap on ll_give_star toggles the like, and the store is
        // checked after each tap.
        assertEquals("0", likes.getText().toString());
        detail.findViewById(R.id.ll_give_star).performClick();
        waitUntil("like", () -> "1".equals(likes.getText().toString()));
        assertTrue(liked(901, 1001));
        detail.findViewById(R.id.ll_give_star).performClick();
        waitUntil("unlike", () -> "0".equals(likes.getText().toString()));
        assertTrue(!liked(901, 1001));
    }

    /** "Mine" tab of MainActivity, reached from the launcher. */
    static Activity mineTab() throws Exception {
        Activity main = AppRunner.startToMain(null);
        // Clicks the mine tab and runs the looper so the tab's views are ready.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static PopupWindow popupShown(String what, PopupWindow before) throws InterruptedException {
        // A null before accepts any popup; otherwise the wait lasts until a different popup is the
        // latest one.
        waitUntil(what, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void dailyClockInFromMineWatchesTheExerciseAndSubmitsTheMood() throws Exception {
        login("13800000001", "123456");
        Activity main = mineTab();
        main.findViewById(R.id.cardView_clockin).performClick();
        Activity clockIn = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        TextView total = clockIn.findViewById(R.id.clockin_total);
        // "/20" is the month's target, and it matches the progress circle's maximum below.
        waitUntil("month progress", () -> "/20".equals(total.getText().toString()));
        assertEquals("每天做操十分钟，健康工作每一天", ((TextView) clockIn.findViewById(R.id.content)).getText().toString());
        assertEquals(20f, ((CircleProgress) clockIn.findViewById(R.id.circle_progress_bar2)).getMaxValue(), 0f);

        clockIn.findViewById(R.id.take_exercise).performClick();
        Intent exerciseIntent = AppRunner.nextStarted(clockIn, 5000);
        Activity exercise = AppRunner.follow(exerciseIntent);
        // the exercise video plays to its end
        VideoView video = findVideoView(exercise.findViewById(R.id.superVodPlayerView));
        // The exercise screen plays the course's video URI.
        assertEquals("https://vod.qcloud.com/teaching/951.mp4", shadowOf(video).getVideoURIString());
        // Calls the completion listener directly with a null player, as if the video had played to
        // its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        PopupWindow mood = popupShown("mood picker", null);
        mood.getContentView().findViewById(R.id.ll_happy).performClick();
        // The success popup is the first popup shown after the mood picker.
        PopupWindow success = popupShown("success", mood);
        assertEquals("恭喜你已完成了本月第1次做操打卡", ((TextView) success.getContentView().findViewById(R.id.clockin_num)).getText().toString());
        // A happy mood is stored as moodType 2. The trailing comma is there because more fields
        // follow in the row.
        assertTrue(table("signs"), table("signs").contains("{\"userId\":1001,\"teachingId\":951,\"moodType\":2,"));
        success.getContentView().findViewById(R.id.confirm).performClick();
        // Confirming the success popup finishes the exercise screen.
        assertTrue(exercise.isFinishing());
    }

    /** The exercise screen of the daily clock-in, started from its screen; the video plays. */
    static Activity exercise() throws Exception {
        login("13800000001", "123456");
        Activity clockIn = AppRunner.start(ClockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClockInActivity.class));
        clockIn.findViewById(R.id.take_exercise).performClick();
        return AppRunner.follow(AppRunner.nextStarted(clockIn, 5000));
    }

    @Test
    public void exercisePausedGoesOnWithContinueAndClosesWithEnd() throws Exception {
        Activity exercise = exercise();
        // The play button is a private field of the player view, read by reflection.
        View play = ReflectionHelpers.getField(exercise.findViewById(R.id.superVodPlayerView), "mPlayButton");
        play.performClick(); // pause
        // The end option of the pause popup opens a dialog that lets the user go on or stop.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_end).performClick();
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续做操").performClick();
        // "继续做操" keeps the screen open, and play then resumes the video.
        assertFalse(exercise.isFinishing());
        play.performClick(); // play on
        play.performClick(); // pause again
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_end).performClick();
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束做操").performClick();
        assertTrue(exercise.isFinishing());
    }

    @Test
    public void moodAnsweredAfterTheExerciseIsLeftShowsNoPopup() throws Exception {
        Activity exercise = exercise();
        shadowOf(findVideoView(exercise.findViewById(R.id.superVodPlayerView))).getOnCompletionListener().onCompletion(null);
        PopupWindow mood = popupShown("mood picker", null);
        mood.getContentView().findViewById(R.id.ll_happy).performClick();
        // Finishing the screen before the answer arrives is the case under test.
        exercise.finish(); // left before the answer
        waitUntil("clock-in stored", () -> table("signs").contains("{\"userId\":1001,\"teachingId\":951,\"moodType\":2,"));
        // A second of looper time gives any queued popup a chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest popup is still the mood picker, so no success popup was shown on the finished
        // screen.
        assertEquals(mood, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void clockInHistoryListsTheMonthsWithSigns() throws Exception {
        login("13800000001", "123456");
        Activity clockIn = AppRunner.start(ClockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClockInActivity.class));
        clockIn.findViewById(R.id.history).performClick();
        Activity history = AppRunner.follow(AppRunner.nextStarted(clockIn, 5000));
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        // At least two month rows. endsWith checks the last rows, newest month first, each with
        // its sign count.
        waitUntil("history", () -> rows(rv) >= 2);
        assertTrue(texts(rv), texts(rv).endsWith("2025年10月 | 1次 | 2025年09月 | 2次"));
    }

    @Test
    public void teachingTabOfHomeListsCoursesAndLikesOne() throws Exception {
        login("13800000001", "123456");
        Activity home = AppRunner.startToMain(null);
        RecyclerView rv = teachingTab(home);
        assertTrue(texts(rv), texts(rv).startsWith("88 | 03:00 | 篮球基础：运球 | #每日训练# | 张三 | 0 | 12 | 04:00 | 跑步热身操"));
        // Likes the second course, id 902.
        rv.getChildAt(1).findViewById(R.id.ll_give_star).performClick();
        waitUntil("liked", () -> liked(902, 1001));
        // The answer may still be on its way after the server stored the like.
        waitUntil("like shown", () -> rows(rv) == 2 && "1".equals(((TextView) rv.getChildAt(1).findViewById(R.id.tv_like)).getText().toString()));
        // Playing the row opens the detail with the row's bean in the "teachingBean" extra.
        rv.getChildAt(1).findViewById(R.id.img_play).performClick();
        Intent detail = AppRunner.nextStarted(home, 3000);
        assertEquals(902, ((TeamVideoBean.ResultBean) detail.getSerializableExtra("teachingBean")).getId());
    }

    @Test
    public void teachingTabLikeAfterLoggingInThroughTheGuardIsSentAsThatUser() throws Exception {
        // The tab opens logged out, so the first tap on like sends the user to log in.
        Activity home = AppRunner.startToMain(null);
        RecyclerView rv = teachingTab(home);
        // Logged out, so the tap goes to the login screen instead of sending a like.
        rv.getChildAt(1).findViewById(R.id.ll_give_star).performClick();
        Intent login = AppRunner.nextStarted(home, 3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // loginOn fills in and submits the real login screen.
        loginOn(AppRunner.follow(login), "13800000001", "123456");
        // The tab's list is shown again after login.
        waitUntil("teaching tab after login", () -> rows(rv) == 2);
        rv.getChildAt(1).findViewById(R.id.ll_give_star).performClick();
        // The like is stored under user 1001, not under a logged-out user.
        waitUntil("liked by 1001", () -> liked(902, 1001));
    }

    @Test
    public void teachingVideoFromAPushLoadsTheCourseByIdAndMarksTheLessonPlaying() throws Exception {
        // InitApplication: push controller "teachingVideo" with the id
        Activity detail = AppRunner.start(TeachingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachingDetailActivity.class).putExtra("id", "901"));
        // The course is loaded from the id in the intent alone.
        RecyclerView lessons = detail.findViewById(R.id.recyclerView);
        waitUntil("lessons", () -> rows(lessons) == 2);
        assertEquals("篮球基础：运球", ((TextView) detail.findViewById(R.id.txt_teach_name)).getText().toString());
        // The theme color marks the lesson that is playing.
        int playing = detail.getResources().getColor(R.color.theme_color);
        // Only the first lesson has the playing color.
        assertEquals(playing, ((TextView) lessons.getChildAt(0).findViewById(R.id.video_name)).getCurrentTextColor());
        assertTrue(playing != ((TextView) lessons.getChildAt(1).findViewById(R.id.video_name)).getCurrentTextColor());
    }

    @Test
    public void teachingVideoFromAPushWithAnUnknownIdIgnoresLikeAndRefresh() throws Exception {
        login("13800000001", "123456");
        Activity detail = AppRunner.start(TeachingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachingDetailActivity.class).putExtra("id", "99999"));
        // the id names no course, so nothing is shown to like or to refresh
        detail.findViewById(R.id.ll_give_star).performClick();
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // autoRefresh reports true, but the layout is not left refreshing.
        assertTrue(refresh.autoRefresh());
        assertTrue(!refresh.isRefreshing());
    }

    static ApiService api() {
        // Builds the API interface on the app's Retrofit instance, so the calls reach the same
        // server.
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    static String refusal(Call<RequestFailBean> call) throws Exception {
        // execute runs the call synchronously on the test thread. Success maps to "ok", and
        // anything else to the server's message.
        RequestFailBean b = call.execute().body();
        return b.isSuccess() ? "ok" : b.getMessage();
    }

    @Test
    public void clockInIsSignedAndOncePerDayWithAKnownVideoAndMood() throws Exception {
        // A random salt index. The signature is over a user id with that index.
        int index = SignUtils.randomSaltIndex();
        // Signed for user 1003 but sent as user 1002, so the signature does not match.
        assertEquals("签名错误", refusal(api().addSign("1002", 951, 1, index, SignUtils.sign("1003", index))));
        // Video 777 is not known to the server, and the next call uses mood 4, which is out of
        // range; both answers are the message "1014".
        assertEquals("1014", refusal(api().addSign("1002", 777, 1, index, SignUtils.sign("1002", index))));
        assertEquals("1014", refusal(api().addSign("1002", 951, 4, index, SignUtils.sign("1002", index))));
        assertEquals("ok", refusal(api().addSign("1002", 951, 3, index, SignUtils.sign("1002", index))));
        // The second clock-in on the same day is refused after the first one succeeds.
        assertEquals("今天已经打过卡了", refusal(api().addSign("1002", 951, 1, index, SignUtils.sign("1002", index))));
        // Only one sign row for 1002, so the refused calls stored nothing.
        assertEquals(1, count(table("signs"), "\"userId\":1002,"));
    }

    @Test
    public void stepSyncTakesTodayBackToSevenDaysAndReplacesTheDay() throws Exception {
        // Eight days back is outside the sync window. The next calls try tomorrow (-1), negative
        // steps and user -1.
        assertEquals("只能同步最近7天的步数", refusal(api().updateUserStep("1003", serverDay(8), "500")));
        assertEquals("1014", refusal(api().updateUserStep("1003", serverDay(-1), "500")));
        assertEquals("1014", refusal(api().updateUserStep("1003", serverDay(0), "-5")));
        assertEquals("1001", refusal(api().updateUserStep("-1", serverDay(0), "5")));
        // Seven days back is still accepted. Sending the same day again replaces its count instead
        // of adding a row.
        assertEquals("ok", refusal(api().updateUserStep("1003", serverDay(7), "500")));
        assertEquals("ok", refusal(api().updateUserStep("1003", serverDay(7), "650")));
        assertEquals(1, count(table("steps"), "\"userId\":1003,"));
        assertTrue(table("steps").contains("\"stepNum\":650"));
    }

    @Test
    public void aLikeCountsOncePerUserAndOnlyALikeCanBeCancelled() throws Exception {
        Map<String, Object> like = new HashMap<>();
        like.put("momentsId", 912);
        like.put("userId", "1003");
        assertEquals("还没有点赞", refusal(api().cancelClickGood(like)));
        assertEquals("ok", refusal(api().addClickGood(like)));
        assertEquals("已经点过赞了", refusal(api().addClickGood(like)));
        assertEquals("ok", refusal(api().cancelClickGood(like)));
        like.put("momentsId", 99999);
        assertEquals("1014", refusal(api().addClickGood(like)));
    }

    // ---- steps

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The phone has a step counter; the counter reports its running total. */
    static Sensor stepCounter() {
        // A step counter sensor added to the sensor manager, for the app's step service to find.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).addSensor(counter);
        return counter;
    }

    static void walk(Sensor counter, float... totals) throws InterruptedException {
        // Waits until some listener has registered, so no event is sent before anyone listens.
        waitUntil("step listener", () -> !shadowOf(sensors()).getListeners().isEmpty());
        for (float total : totals) {
            // Each total goes out as values[0] of one event, in the given order.
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total, 0, 0}).build());
        }
    }

    static String day(int daysBack) {
        // Days are counted back in 24-hour steps in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysBack * 24L * 3600 * 1000));
    }

    /** The server counts its days in GMT+8. */
    static String serverDay(int daysBack) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // In GMT+8. At 20:00 UTC, for example, it is already the next day here, so serverDay(0)
        // can differ from day(0).
        return f.format(new Date(System.currentTimeMillis() - daysBack * 24L * 3600 * 1000));
    }

    @Test
    public void stepServiceCountsInTheBackgroundMineShowsItAndTheDayIsSaved() throws Exception {
        Sensor counter = stepCounter();
        Activity main = mineTab();
        // The first total acts as the base: 1025 - 1000 gives the 25 steps shown.
        walk(counter, 1000, 1010, 1025);
        TextView steps = main.findViewById(R.id.step_count);
        waitUntil("steps shown", () -> "25".equals(steps.getText().toString()));
        // once a minute the service writes the day's count
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the row for today's date is read back, and it must be the only one.
        List<StepData> saved = DatabaseUtil.queryWhere(StepData.class, "today", new String[]{day(0)});
        assertEquals(1, saved.size());
        assertEquals("25", saved.get(0).getStep());
    }

    @Test
    public void withoutAStepCounterTheServiceCountsTheStepDetectorsSteps() throws Exception {
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors()).addSensor(detector);
        Activity main = mineTab();
        // Four detector events with values 1, 1, 0 and 1 should show 3 steps.
        walk(detector, 1, 1, 0, 1);
        waitUntil("steps shown", () -> "3".equals(((TextView) main.findViewById(R.id.step_count)).getText().toString()));
    }

    @Test
    public void syncStepsSendsTheLastSevenDays() throws Exception {
        login("13800000001", "123456");
        // Opens the step database before the rows are saved into it.
        DatabaseUtil.init(RuntimeEnvironment.getApplication(), "SampleStepCount");
        // Nine days, from 8 days back to today, each with 1000 plus the days back as its step
        // count.
        for (int back = 8; back >= 0; back--) {
            StepData d = new StepData();
            d.setToday(day(back));
            d.setStep(String.valueOf(1000 + back));
            DatabaseUtil.save(d);
        }
        Activity main = mineTab();
        main.findViewById(R.id.refresh_step).performClick();
        waitUntil("sync toast", () -> "步数同步成功".equals(toast()));
        // Exactly seven rows for 1001: today and the six days before it.
        waitUntil("7 days", () -> count(table("steps"), "\"userId\":1001") == 7);
        String synced = table("steps");
        // Six days back carries 1006 and today carries 1000. Days 7 and 8 are not sent.
        assertTrue(synced, synced.contains("\"stepDate\":\"" + day(6) + "\",\"stepNum\":1006"));
        assertTrue(synced, synced.contains("\"stepDate\":\"" + day(0) + "\",\"stepNum\":1000"));
        assertTrue(synced, !synced.contains(day(7)) && !synced.contains(day(8)));
    }

    @Test
    public void shareMyStepsPostsThemAsAMoment() throws Exception {
        login("13800000001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so sharing is not stopped by a no-network check.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Sensor counter = stepCounter();
        Activity main = mineTab();
        // 1234 - 500 gives the 734 steps shown.
        walk(counter, 500, 1234);
        waitUntil("steps shown", () -> "734".equals(((TextView) main.findViewById(R.id.step_count)).getText().toString()));
        // The home feed's rows have an ll_step too: take the mine tab's, beside its step count.
        ((View) main.findViewById(R.id.step_count).getParent()).findViewById(R.id.ll_step).performClick();
        Activity share = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        assertEquals("今日我已行走734步", ((TextView) share.findViewById(R.id.tv_step)).getText().toString());
        ((EditText) share.findViewById(R.id.video_name)).setText("今天走得不错");
        share.findViewById(R.id.submit).performClick();
        waitUntil("posted", () -> "发布成功".equals(toast()));
        String posts = table("videos");
        // A step post is type 3 with an empty video name, and the text typed in becomes its
        // description.
        assertTrue(posts, posts.contains("\"type\":3,\"videoType\":0,\"videoName\":\"\",\"videoDisc\":\"今天走得不错\""));
        assertTrue(posts, posts.contains("\"operUserId\":1001,") && posts.contains("\"showInfo\":\"今日我已行走734步\""));
        assertTrue(share.isFinishing());
    }

    static int count(String text, String part) {
        // Pattern.quote makes the part literal, and a limit of -1 keeps trailing empty pieces, so
        // pieces minus one is the number of occurrences. For example, "a,b," split on "," gives 3
        // pieces, so 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Depth-first search that returns the first VideoView, which may be the root itself, or null.
     */
    static VideoView findVideoView(View v) {
        if (v instanceof VideoView) {
            return (VideoView) v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                VideoView found = findVideoView(((ViewGroup) v).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
