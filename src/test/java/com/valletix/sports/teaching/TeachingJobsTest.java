package com.valletix.sports.teaching;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.TeachingActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 61-62: teaching videos, watching one and liking it. */
@RunWith(AppTestRunner.class)
public class TeachingJobsTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Before
    public void fresh() {
        AppRunner.resetStatics();
    }

    // ---- helpers shared by the area's tests

    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Logs in through the real LoginActivity (password login of seed user 1001, 13800000001 / 123456). */
    static void login() throws InterruptedException {
        Activity login = AppRunner.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_password).performClick();
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        waitUntil("login", () -> "1001".equals(PreferenceUtils.getString("userId", "-1")));
    }

    static String texts(View view) {
        List<String> out = new ArrayList<>();
        AppRunner.collectTexts(view, out);
        return String.join(" | ", out);
    }

    static Store store() {
        return StubServer.current().store;
    }

    /** A table of the stand-in as JSON text (its Gson classes are not the sandbox's). */
    static String table(String name) throws Exception {
        synchronized (store()) {
            return String.valueOf(Store.class.getMethod("table", String.class).invoke(store(), name));
        }
    }

    static boolean liked(int momentsId, int userId) throws Exception {
        return table("clickGoods").contains("{\"momentsId\":" + momentsId + ",\"userId\":" + userId + "}");
    }

    /** The list screen as the home tab and banner tag 9 open it. */
    static Activity teachingList() throws InterruptedException {
        Activity list = AppRunner.start(TeachingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeachingActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitUntil("teaching list", () -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    // ---- jobs

    @Test
    public void teachingListShowsCoursesNewestFirstAndOpensOne() throws Exception {
        Activity list = teachingList();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        String shown = texts(rv);
        assertTrue(shown, shown.indexOf("篮球基础：运球") < shown.indexOf("跑步热身操"));
        assertTrue(shown, shown.contains("#每日训练#") && shown.contains("03:00"));

        rv.getChildAt(0).performClick();
        Intent next = AppRunner.nextStarted(list, 5000);
        assertEquals(TeachingDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void watchTeachingVideoListsItsLessonsAndLikeThenUnlike() throws Exception {
        login();
        Activity list = teachingList();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Activity detail = AppRunner.follow(AppRunner.nextStarted(list, 5000));
        RecyclerView lessons = detail.findViewById(R.id.recyclerView);
        waitUntil("lessons", () -> lessons.getAdapter().getItemCount() == 2);
        assertEquals("篮球基础：运球", ((TextView) detail.findViewById(R.id.txt_teach_name)).getText().toString());
        assertTrue(texts(lessons), texts(lessons).contains("第1节 原地运球") && texts(lessons).contains("第2节 行进间运球"));

        TextView likes = detail.findViewById(R.id.tv_like);
        assertEquals("0", likes.getText().toString());
        detail.findViewById(R.id.ll_give_star).performClick();
        waitUntil("like", () -> "1".equals(likes.getText().toString()));
        assertTrue(liked(901, 1001));
        detail.findViewById(R.id.ll_give_star).performClick();
        waitUntil("unlike", () -> "0".equals(likes.getText().toString()));
        assertTrue(!liked(901, 1001));
    }
}
