package com.valletix.sports.account;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (JOBS.md 5-15), each from the app's start, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Before
    public void fresh() {
        AppRunner.resetStatics();
    }

    // ---- helpers

    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; toast: " + toast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Text of the last toast (ToastUtil shows it in a custom view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity from) throws InterruptedException {
        Intent next = AppRunner.nextStarted(from, 15000);
        assertNotNull(from.getClass().getSimpleName() + " started no screen; toast: " + toast(), next);
        return next;
    }

    static JsonObject user(String id) {
        synchronized (StubServer.current().store) {
            return StubServer.current().store.user(id).deepCopy();
        }
    }

    /** Pauses and resumes the screen, as when a screen started over it closes. */
    static void backTo(Activity a) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start to the "mine" tab. */
    static MainActivity mine() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** "Mine" -> tap the name -> LoginActivity, as a logged-out user reaches it. */
    static LoginActivity openLogin(MainActivity main) throws Exception {
        click(main, R.id.userName);
        return (LoginActivity) AppRunner.follow(next(main));
    }

    /** Logs in with phone and password through LoginActivity and comes back to "mine". */
    static MainActivity loginWithPassword(String phone, String password) throws Exception {
        MainActivity main = mine();
        LoginActivity login = openLogin(main);
        click(login, R.id.login_password);
        type(login, R.id.et_phonenumber, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.login);
        waitUntil("login", login::isFinishing);
        backTo(main);
        return main;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- jobs

    @Test
    public void job05_logInWithPhoneAndPassword() throws Exception {
        MainActivity main = loginWithPassword("13800000001", "123456");
        waitUntil("name on mine", () -> "张三".equals(shown(main, R.id.userName)));
        assertEquals("1001", PreferenceUtils.getString(main, "userId", "-1"));
    }
}
