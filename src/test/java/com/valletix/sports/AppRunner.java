package com.valletix.sports;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;

import com.valletix.sports.service.StepService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a user does, from the manifest's launcher, and follows it from screen to screen.
 * The area tests extend it: each test begins with the stand-in running and the app's statics cleared.
 */
public abstract class AppRunner {
    protected AppRunner() {
    }

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void fresh() {
        resetStatics();
    }

    /** Starts the stand-in of the app's servers on this machine (once), which points the app's settings at it. */
    public static StubServer server() {
        // On a device Retrofit hands its callbacks to the main thread; it decides that from the VM's name.
        System.setProperty("java.vm.name", "Dalvik");
        return StubServer.start();
    }

    /** Clears the app's static caches that outlive one test's application (Robolectric reuses the class loader). */
    public static void resetStatics() {
        try {
            // Answers still on their way from an earlier test land now, before this test's state is set up.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            server().store.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // Click filters of an earlier test's application: the last tap, and ButterKnife's one-tap-a-frame switch.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.valletix.sports.utils.RepeatClickFilter.class, "lastClickTime", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.valletix.sports.utils.RepeatClickFilter.class, "lastKey", -1);
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The step database of an earlier test's application.
        com.valletix.sports.utils.DatabaseUtil.liteOrm = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(com.valletix.sports.utils.PreferenceUtils.class, "preferences", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.valletix.sports.utils.BannerActionHandler.class, "appContext",
                RuntimeEnvironment.getApplication());
        // The host is a device with an Android id; it answers the legacy System key too.
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        android.provider.Settings.System.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        bindStepService();
    }

    /** The host binds services the way a device does: StepService's binder comes from the service itself. */
    public static void bindStepService() {
        StepService stepService = Robolectric.buildService(StepService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), StepService.class), stepService.onBind(null));
    }

    /** Resolves the launcher activity from the manifest and launches it. */
    public static Activity launch() throws Exception {
        server();
        // Made now, so that it finds the sensors this test's device has.
        bindStepService();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    public static Activity start(Class<? extends Activity> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (and lets network threads answer) until the activity starts another screen. */
    public static Intent nextStarted(Activity from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Screens started earlier by other activities, or implicit intents (system screens), are passed over.
                if (next.getComponent() != null && !next.getComponent().getClassName().equals(from.getClass().getName())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Starts the screen an intent names. */
    public static Activity follow(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Follows the app from its launcher to MainActivity, through the guide on a first start. */
    public static Activity startToMain(List<String> log) throws Exception {
        Activity screen = launch();
        while (!screen.getClass().getSimpleName().equals("MainActivity")) {
            if (log != null) {
                log.add(describe(screen));
            }
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                ViewPager pager = screen.findViewById(R.id.view_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    pager.getChildAt(i).findViewById(R.id.iv).performClick();
                }
            }
            Intent next = nextStarted(screen, 15000);
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " started no screen");
            }
            screen = follow(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (log != null) {
            log.add(describe(screen));
        }
        return screen;
    }

    /** The screen's name and the texts it shows. */
    public static String describe(Activity screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        return "== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Checks done, then lets network threads answer and runs the main looper for 100 ms, until done holds; fails after 15 s.
     * It checks before it runs the looper: a state that the next frames change (rows laid out before their pictures
     * arrive) is seen as it is now. A test that needs the looper run first idles it itself.
     */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        waitUntil(what, done, () -> "");
    }

    /** waitUntil, with detail (what the test last saw) added to the message on a timeout. */
    public static void waitUntil(String what, BooleanSupplier done, Supplier<String> detail) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                String more = detail.get();
                throw new AssertionError("timed out waiting for " + what + "; toast: " + toast()
                        + (more.isEmpty() ? "" : "; " + more));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Logs in with phone and password (seed.json) through LoginActivity, started as "mine" sends a user there. */
    public static void login(String phone, String password) throws InterruptedException {
        loginOn(start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("className", MainActivity.class.getName())), phone, password);
    }

    /** Password login on a LoginActivity the app started, waiting until it closes. */
    public static void loginOn(Activity login, String phone, String password) throws InterruptedException {
        login.findViewById(R.id.login_password).performClick();
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitUntil("login", login::isFinishing);
    }

    /** The text of the latest toast ("" if none; ToastUtil shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts a view shows, joined by " | ". */
    public static String texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return String.join(" | ", out);
    }

    /** Measures and lays out view on a screen 1080 px wide and height px tall, so that a list binds every row that fits. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Taps the home tab's header banner that shows this name (MainActivity's FindFragment); what it opens is the caller's to see. */
    public static void tapBanner(Activity main, String name) throws InterruptedException {
        RecyclerView banners = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.recyclerView);
        waitUntil("header banners", () -> banners.getAdapter() != null);
        for (int k = 0; k < banners.getAdapter().getItemCount(); k++) {
            banners.scrollToPosition(k);
            layOut(banners, 400);
            View row = banners.findViewHolderForAdapterPosition(k).itemView;
            if (findText(row, name) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + name);
    }

    /** The first TextView below v that shows exactly this text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
