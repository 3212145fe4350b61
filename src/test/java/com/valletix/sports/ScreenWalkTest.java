package com.valletix.sports;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valletix.sports.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone of 360 x 740 dp, drawn with native graphics: the app is followed from its start by touch, and on each
 * screen every control that shows must have a size, lie on the screen (or in reach of its scrolling) and take a
 * touch at its centre.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppRunner {
    private static final Set<String> OWN_IDS = ownIds();
    private final List<String> faults = new ArrayList<>();
    private int pictures;

    @Test
    public void everyControlFromTheStartShowsAndTakesATouch() throws Exception {
        // The first start: the splash goes on to the guide by itself, the guide's last page to the main screen.
        Activity splash = launch();
        check(splash);
        Activity guide = follow(nextStarted(splash, 15000));
        check(guide);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(guide, current(pager).findViewById(R.id.iv));
        MainActivity main = (MainActivity) follow(nextStarted(guide, 15000));
        settle();
        check(main);
        // The home guide lies over the main screen until its three steps are tapped through.
        PopupWindow homeGuide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View guideRoot = homeGuide.getContentView().getRootView();
        for (int step : new int[]{R.id.ikonw_1, R.id.ikonw_2, R.id.ikonw_3}) {
            check("home guide", guideRoot);
            tap(guideRoot, guideRoot.findViewById(step));
        }
        assertFalse(homeGuide.isShowing());
        int[] tabs = {R.id.tab_vote, R.id.tab_video, R.id.tab_news, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, main.findViewById(tabs[i]));
            settle();
            assertEquals(i + 1, main.getCurrentTab());
            check(main);
        }
        // Mine, logged out: the name leads to sign-in, which returns to mine.
        tap(main, main.findViewById(R.id.userName));
        Activity login = follow(nextStarted(main, 15000));
        check(login);
        tap(login, login.findViewById(R.id.login_password));
        check(login);
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login, login.findViewById(R.id.login));
        waitUntil("login", login::isFinishing);
        settle();
        check(main);
        // Home: a post in the list opens its page.
        tap(main, main.findViewById(R.id.tab_home));
        settle();
        RecyclerView posts = main.findViewById(R.id.view_pager).findViewById(R.id.recyclerview);
        waitUntil("posts", () -> posts.getChildCount() > 0);
        tap(main, posts.getChildAt(0).findViewById(R.id.disc));
        Activity post = follow(nextStarted(main, 15000));
        settle();
        check(post);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static Set<String> ownIds() {
        Set<String> ids = new HashSet<>();
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File layout : layouts) {
            try {
                Matcher id = newId.matcher(new String(Files.readAllBytes(layout.toPath()), StandardCharsets.UTF_8));
                while (id.find()) {
                    ids.add(id.group(1));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ids;
    }

    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shows(pager, page)) {
                return page;
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** Whether the page is the one the pager shows; the pages beside it are a swipe away, not a tap. */
    private static boolean shows(ViewPager pager, View page) {
        return page.getLeft() == pager.getScrollX();
    }

    /** Lets answers arrive and the frames that follow them (pictures, layout passes) run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A touch at the centre of the view, brought into the window first when it scrolls. */
    private void tap(Activity screen, View view) {
        tap(screen.getWindow().getDecorView(), view);
    }

    private void tap(View root, View view) {
        assertTrue("nothing to tap", view != null);
        int[] at = centre(view);
        assertTrue(describe(view) + " takes no touch at its centre; " + String.join("; ", faults),
                reaches(root, at[0], at[1], view));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] centre(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** Each control on the screen that shows: a size, a place in the window, and the touch at its centre. */
    private void check(Activity screen) {
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private void check(String name, View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        picture(name, root);
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            String what = name + ": " + describe(control);
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(what + " is " + control.getWidth() + "x" + control.getHeight() + " px");
                continue;
            }
            int[] at = centre(control);
            if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
                faults.add(what + " is off the screen at " + at[0] + "," + at[1]);
                continue;
            }
            if (!takesATouch(root, control)) {
                View hit = hit(root, at[0], at[1]);
                faults.add(what + " is covered by " + (hit == null ? "nothing that takes a touch" : describe(hit)));
            }
        }
    }

    /** The screen as it is drawn, in target/screens, to be looked at. */
    private void picture(String name, View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++pictures) + "-" + name.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether a touch at its centre, or at the centre of one of its quarters, reaches the control. */
    private static boolean takesATouch(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int w = control.getWidth();
        int h = control.getHeight();
        int[][] points = {{w / 2, h / 2}, {w / 4, h / 4}, {3 * w / 4, h / 4}, {w / 4, 3 * h / 4}, {3 * w / 4, 3 * h / 4}};
        for (int[] point : points) {
            if (reaches(root, at[0] + point[0], at[1] + point[1], control)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a touch at x, y goes to the control, to a control inside it, or to the row it lies in. */
    private static boolean reaches(View root, int x, int y, View control) {
        View hit = hit(root, x, y);
        return hit != null && (isWithin(hit, control) || isWithin(control, hit));
    }

    /** The app's own controls that show: clickable views with an id that the app's layouts give. */
    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.getId() != View.NO_ID && OWN_IDS.contains(view.getResources().getResourceEntryName(view.getId()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!(view instanceof ViewPager) || shows((ViewPager) view, child)) {
                    collect(child, out);
                }
            }
        }
    }

    /** The view a touch at x, y in the window goes to: the topmost one that takes touches. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        return id + " (" + view.getWidth() + "x" + view.getHeight() + ")";
    }
}
