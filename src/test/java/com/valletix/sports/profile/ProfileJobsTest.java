/*
 * Robolectric tests that drive the app's real screens for choosing a city, updating the app,
 * editing a profile, a user's home page, following and fans, and then check both the views and the
 * rows the StubServer stored. DeviceGeocoder replaces Geocoder for every test in the class and
 * answers from one static list. Tests that need a different server answer swap one route and put
 * the saved route back in a finally block. The static helpers row, count and followRows read the
 * server's store by reflection while holding its lock. The view helpers findType, clickText,
 * layout and idle find views, click them and run the main looper.
 */
package com.valletix.sports.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.SettingActivity;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.view.UpdateDialog;
import server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City, app update, profile, people. */
@RunWith(AppTestRunner.class)
@Config(shadows = ProfileJobsTest.DeviceGeocoder.class)
public class ProfileJobsTest extends AppRunner {

    /** The device's geocoder: it names the locality of any fix (Robolectric's own answers per instance only). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so a list set by one test stays for the later tests in this class; the empty
         * default gives the app no locality at all.
         */
        static List<Address> addresses = Collections.emptyList();

        /**
         * Robolectric runs this in place of Geocoder.getFromLocation on every Geocoder instance,
         * so coordinates and maxResults are ignored and the shared list is returned as it is.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    // ---- choose a city

    @Test
    public void cityFromGpsAndHotListReachesHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider let the city screen's location request
        // go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The location manager now has this fix to hand to the app's location lookup.
        shadowOf(lm).simulateLocation(fix);
        Address beijing = new Address(Locale.CHINA);
        beijing.setLocality("北京市");
        // Every later geocoder lookup, whatever the coordinates, now names this locality.
        DeviceGeocoder.addresses = Collections.singletonList(beijing);

        // Cleared first, so the wait below can only pass on a value set during this test and not
        // on one left by an earlier test.
        FindFragment.clientIp = null;
        Activity main = AppRunner.startToMain(null);
        waitUntil("client IP", () -> "127.0.0.1".equals(FindFragment.clientIp)); // the home tab's IP lookup (pv.sohu.com)
        main.findViewById(R.id.ll_location).performClick();
        Activity city = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        TextView gps = city.findViewById(R.id.gps_city);
        RecyclerView hot = city.findViewById(R.id.recyclerview);
        ListView list = city.findViewById(R.id.listview);
        // Both adapters are set only when their data arrives, so the counts below wait for both
        // lists.
        waitUntil("city lists", () -> list.getAdapter() != null && hot.getAdapter() != null);
        // The GPS label is filled in asynchronously from the geocoder answer, after the lists.
        waitUntil("GPS city", () -> "北京市".equals(gps.getText().toString()));
        // Four hot cities come from the server's data.
        assertEquals(4, hot.getAdapter().getItemCount());
        assertEquals(1 + 6, list.getAdapter().getCount()); // the header and the six cities A-Z

        // clickText lays the screen out if the row is not found yet. Picking a hot city should
        // close the city screen and store the choice.
        clickText(hot, "广州市");
        assertTrue(city.isFinishing());
        // Runs the looper so the home screen can show the chosen city.
        idle();
        assertEquals("广州市", ((TextView) main.findViewById(R.id.location)).getText().toString());
        // The empty default tells a missing preference apart from a stored area id.
        assertEquals("440100", PreferenceUtils.getString(main, "areaId", ""));
    }

    @Test
    public void cityIndexBarJumpsToLetterAndSearchFindsOnlyMatches() throws Exception {
        Activity main = AppRunner.startToMain(null);
        main.findViewById(R.id.ll_location).performClick();
        Activity city = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        ListView list = city.findViewById(R.id.listview);
        waitUntil("list", () -> list.getAdapter() != null);
        layout(list);
        View bar = city.findViewById(R.id.index_bar);
        // One cell per letter. The touch goes to the middle of the S cell: 'S' - 'A' is 18, so y =
        // 18.5 cells; with a 520 px bar the cell is 20 px and y is 370.
        float cell = bar.getHeight() / 26f; // A-Z
        // The arguments are downTime, eventTime, action, x = 1, y and metaState. A single
        // ACTION_DOWN is enough for the bar to pick a letter.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, cell * ('S' - 'A') + cell / 2, 0));
        // The overlay letter shows which index the touch hit.
        assertEquals("S", text(city, R.id.tv_index));
        layout(list, 100); // a short screen, so that the last rows can come to the top
        assertEquals("S", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pinyin)).getText().toString()); // the first S city on top

        city.findViewById(R.id.ll_search).performClick();
        Activity search = AppRunner.follow(AppRunner.nextStarted(city, 5000));
        RecyclerView results = search.findViewById(R.id.recyclerview);
        ((EditText) search.findViewById(R.id.search_content)).setText("拉萨");
        search.findViewById(R.id.search).performClick();
        assertEquals(0, results.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.search_content)).setText("州");
        search.findViewById(R.id.search).performClick();
        assertEquals(2, results.getAdapter().getItemCount()); // 广州市, 杭州市
        // Lays out the results so that findText can reach the row views.
        layout(results);
        ((View) findText(results, "杭州市").getParent()).performClick(); // the row
        Intent home = AppRunner.nextStarted(search, 5000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The area id of the city picked in the search is stored, and the app goes back to the
        // home screen.
        assertEquals("330100", PreferenceUtils.getString(search, "areaId", ""));
    }

    @Test
    public void aLocatedCityAnsweredWithoutAnAreaReachesTheScreenAsNone() throws Exception {
        // routed returns the current handler so that it can be restored. route replaces the
        // handler for every later request to this path.
        StubServer.Route area = server().routed("/team/getAreaByName");
        // A success answer that has no result field at all.
        server().route("/team/getAreaByName", r -> new StubServer.Raw(200, "application/json; charset=UTF-8",
                "{\"success\":true,\"message\":\"\"}".getBytes(StandardCharsets.UTF_8)));
        try {
            AtomicBoolean none = new AtomicBoolean();
            // Calls the data source directly, without any screen. The callback only records
            // whether the data it received was null.
            ActivityDataSource.getLocation("北京市", new ResultCallback<ILocationBean>() {
                @Override
                public void onSuccess(ILocationBean data) {
                    none.set(data == null);
                }
            });
            // The flag stays false unless onSuccess is called with null data.
            waitUntil("an answer with no area", none::get);
        } finally {
            // Restored in finally, so later tests get the normal area answer even when this one
            // fails.
            server().route("/team/getAreaByName", area);
        }
    }

    // ---- update the app

    @Test
    public void homeTabOffersUpdateThenDownloadsApkAndOpensInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions, mounted external storage and permission to request package installs
        // let the download and the install step run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        AppRunner.startToMain(null);
        PopupWindow guide = shadowOf(app).getLatestPopupWindow(); // the home tab's guide, on the first visit only
        // Taps the guide's three items.
        for (int id : new int[]{R.id.ikonw_1, R.id.ikonw_2, R.id.ikonw_3}) {
            guide.getContentView().findViewById(id).performClick();
        }
        Activity main = AppRunner.startToMain(null); // the next start checks the version (installed 1.0)
        // The version check runs asynchronously, so the offer dialog is waited for.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The release notes shown come from the server's version answer.
        assertNotNull(findText(offer.getWindow().getDecorView(), "1.修复已知问题\n2.优化视频播放体验"));
        clickText(offer.getWindow().getDecorView(), "立即更新");

        // Polls for up to 10 s. Each pass runs the looper for 100 ms and takes the next started
        // intent.
        Intent install = null;
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so other intents are dropped
            // and the loop stops only on an ACTION_VIEW.
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }
        assertNotNull("no install screen opened", install);
        // The APK MIME type, and a content URI from the app's FileProvider authority rather than a
        // file URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.valletix.sports.fileProvider", install.getData().getAuthority());
        // The download is expected under external storage, named after the announced version.
        File apk = new File(Environment.getExternalStorageDirectory(), "updateapkfile/2.1.0.apk");
        try (ZipFile zip = new ZipFile(apk)) { // the stand-in's APK of the announced version
            // ZipFile fails on a file that is not a valid archive. The version name is read from
            // the JAR manifest entry.
            assertTrue(new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes()).contains("Version-Name: 2.1.0"));
        }
    }

    @Test
    public void settingsOffersUpdateByHandAndLaterDismisses() throws Exception {
        Activity main = AppRunner.startToMain(null);
        ((MainActivity) main).selectTab(MainActivity.TAB_MINE);
        idle();
        main.findViewById(R.id.ll_about_us).performClick();
        Activity settings = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        // The installed version shown is 1.0.
        assertEquals("当前版本:1.0", text(settings, R.id.current_version));
        waitUntil("red dot", () -> settings.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE); // a newer version is out

        // The offer dialog is checked right after the click, so opening it here is expected to
        // happen synchronously.
        settings.findViewById(R.id.ll_update).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpdateDialog && offer.isShowing());
        clickText(offer.getWindow().getDecorView(), "以后再说"); // not a forced update (installed 1.0 >= minVersion)
        // Dismissing closes the offer without starting a download.
        assertTrue(!offer.isShowing());
    }

    @Test
    public void settingsUpdateScrollsLongNotesAndDropsItsProgressWhenStorageIsRefused() throws Exception {
        // Sixty numbered lines. The Java text "\\n" puts a backslash and n into the JSON, which
        // the JSON parser turns into a newline, so the notes are 60 real lines.
        StringBuilder notes = new StringBuilder();
        for (int k = 1; k <= 60; k++) {
            notes.append(k).append(".修复已知问题\\n");
        }
        StubServer.Route version = server().routed("/comm/checkVersion");
        // Not a forced update, and lastVersion 2.1.0 is newer than the installed 1.0.
        server().route("/comm/checkVersion", r -> new StubServer.Raw(200, "application/json; charset=UTF-8",
                ("{\"success\":true,\"message\":\"\",\"result\":{\"isMustUpdate\":0,\"lastVersion\":\"2.1.0\",\"versionInfo\":\""
                        + notes + "\"}}").getBytes(StandardCharsets.UTF_8)));
        try {
            // Starts the settings screen directly instead of going there from the mine tab.
            Activity settings = AppRunner.start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
            waitUntil("red dot", () -> settings.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
            settings.findViewById(R.id.ll_update).performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            // Runs the looper so the dialog is measured before its scroll view's height is read.
            idle();
            ScrollView scroll = (ScrollView) findType(offer.getWindow().getDecorView(), ScrollView.class);
            // The notes area is capped at 40% of the screen height; on a 1920 px display that is
            // 768 px.
            assertTrue(scroll.getHeight() <= settings.getResources().getDisplayMetrics().heightPixels * 0.4f);
            assertTrue("the later notes can be scrolled to", scroll.canScrollVertically(1));

            clickText(offer.getWindow().getDecorView(), "立即更新");
            // After "立即更新" the latest dialog is the progress dialog, not the offer.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Hands a refusal of the storage permission, under request code 1, straight to the
            // activity's result handler.
            settings.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            assertFalse(progress.isShowing());
        } finally {
            // Restores the normal version answer for the tests that follow.
            server().route("/comm/checkVersion", version);
        }
    }

    // ---- edit the profile

    @Test
    public void personalInfoChangesGenderBirthdayRegionAvatarAndBackground() throws Exception {
        // User 1001 logs in and then opens settings and the personal info screen.
        Activity main = loginOnMineTab("13800000001", "123456");
        main.findViewById(R.id.ll_about_us).performClick();
        Activity settings = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        settings.findViewById(R.id.rl_head_portrait).performClick();
        Activity info = AppRunner.follow(AppRunner.nextStarted(settings, 5000));
        // Kept so the test can show that changing one field sends the other fields unchanged.
        String company = row("users", "userId", "1001").get("company").getAsString();

        info.findViewById(R.id.rl_gender).performClick();
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        waitUntil("gender", () -> "女".equals(text(info, R.id.tv_gender)));
        // The stored sex becomes 0 after "女" is picked.
        assertEquals(0, row("users", "userId", "1001").get("sex").getAsInt());
        assertEquals(company, row("users", "userId", "1001").get("company").getAsString()); // the other fields are sent as they were

        info.findViewById(R.id.rl_birthday).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) findType(picker, DatePicker.class)).updateDate(1995, 5, 1);
        clickText(picker, "确定");
        waitUntil("birthday", () -> "1995年06月01日".equals(text(info, R.id.tv_birthday)));
        assertEquals(801936000000L, row("users", "userId", "1001").get("birthday").getAsLong()); // 1995-06-01 00:00 UTC+8

        info.findViewById(R.id.rl_region).performClick();
        idle();
        ListView areas = (ListView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Arguments are the view (null), the position and the id. Position 2 picks the third row.
        areas.performItemClick(null, 2, 2); // 广东省
        // Running the looper lets the dialog replace the provinces with the cities of the one
        // picked.
        idle();
        areas.performItemClick(null, 1, 1); // 深圳市
        waitUntil("region", () -> "广东省-深圳市".equals(text(info, R.id.tv_region)));
        assertEquals("深圳市", row("users", "userId", "1001").get("cityName").getAsString());

        // Camera and storage permissions let both picture options go ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The file is written into the app's cache directory and handed back as the gallery's
        // answer.
        File picked = new File(info.getCacheDir(), "picked.png"); // a picture the gallery hands back
        java.nio.file.Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        for (int row : new int[]{R.id.rl_head_portrait, R.id.rl_mine_bg}) { // avatar, then background
            info.findViewById(row).performClick();
            clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
            // Answers the gallery intent that the option started with RESULT_OK and this file's
            // URI, as if a picture had been chosen.
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
            String field = row == R.id.rl_head_portrait ? "photoPath" : "homeImage";
            // The uploaded path starts with a folder for avatar or home, then user id 1001 and an
            // underscore.
            waitUntil("picture uploaded", () -> row("users", "userId", "1001").get(field).getAsString().startsWith("/upload/" + (row == R.id.rl_head_portrait ? "avatar" : "home") + "/1001_"));
        }
    }

    // ---- change nickname and company

    @Test
    public void nicknameAndCompanyEditorsUpdateServerAndProfile() throws Exception {
        Activity main = loginOnMineTab("13800000001", "123456");
        main.findViewById(R.id.ll_about_us).performClick();
        Activity settings = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        settings.findViewById(R.id.rl_head_portrait).performClick();
        // open keeps the controller so that the info screen can be paused, stopped and brought
        // back as the editors cover it.
        ActivityController<?> info = open(AppRunner.nextStarted(settings, 5000));
        // Kept so the test can show that the sex survives both edits.
        int sex = row("users", "userId", "1001").get("sex").getAsInt();

        info.get().findViewById(R.id.rl_username).performClick();
        Activity name = AppRunner.follow(AppRunner.nextStarted(info.get(), 5000));
        // Pauses and stops the info screen the way a covering activity would.
        info.pause().stop();
        ((EditText) name.findViewById(R.id.et_username)).setText("张大侠");
        name.findViewById(R.id.submit).performClick();
        // The editor finishes only after its save, so this waits for the server answer.
        waitUntil("name saved", name::isFinishing);
        // Bringing the screen back should make it show the new value, as the assertion checks.
        info.restart().resume();
        assertEquals("张大侠", text(info.get(), R.id.tv_user_name));

        info.get().findViewById(R.id.rl_mailbox).performClick();
        Activity company = AppRunner.follow(AppRunner.nextStarted(info.get(), 5000));
        info.pause().stop();
        ((EditText) company.findViewById(R.id.et_mailbox)).setText("上海新星体育");
        company.findViewById(R.id.submit).performClick();
        waitUntil("company saved", company::isFinishing);
        info.restart().resume();
        assertEquals("上海新星体育", text(info.get(), R.id.tv_mailbox));
        JsonObject user = row("users", "userId", "1001");
        assertEquals("张大侠", user.get("chName").getAsString());
        assertEquals("上海新星体育", user.get("company").getAsString());
        // The server row holds both new values, and sex is unchanged.
        assertEquals(sex, user.get("sex").getAsInt());
    }

    @Test
    public void profileEditorsRefuseEmptyNameAndFutureBirthday() throws Exception {
        Activity main = loginOnMineTab("13800000002", "abc123");
        main.findViewById(R.id.ll_about_us).performClick();
        Activity settings = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        settings.findViewById(R.id.rl_head_portrait).performClick();
        Activity info = AppRunner.follow(AppRunner.nextStarted(settings, 5000));
        // A snapshot of the whole row, compared at the end to show that nothing was sent.
        JsonObject before = row("users", "userId", "1002");

        info.findViewById(R.id.rl_username).performClick();
        Activity name = AppRunner.follow(AppRunner.nextStarted(info, 5000));
        ((EditText) name.findViewById(R.id.et_username)).setText("  ");
        name.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("昵称格式错误", toast());
        assertTrue(!name.isFinishing());

        info.findViewById(R.id.rl_birthday).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) findType(picker, DatePicker.class)).updateDate(2100, 0, 1);
        clickText(picker, "确定");
        assertEquals("所选时间无效", toast());
        // Real time plus a looper run give any stray request time to reach the server before the
        // row is compared.
        Thread.sleep(300);
        idle();
        assertEquals(before, row("users", "userId", "1002")); // nothing sent
    }

    // ---- a user's home page (own: moments, delete own post)

    @Test
    public void ownHomePageShowsCountsAndMomentsAndDeletesOwnPost() throws Exception {
        // User 1003 logs in and opens the home page from the mine tab.
        Activity main = loginOnMineTab("13800000003", "qwe123");
        main.findViewById(R.id.ll_dynamic).performClick();
        Activity home = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        RecyclerView moments = home.findViewById(R.id.recyclerView);
        // Waits for both the name and the moments list, because they load separately.
        waitUntil("home page", () -> "王五".equals(text(home, R.id.user_name)) && moments.getAdapter() != null);
        // The following count is the follows rows whose userId is 1003. The fans count below is
        // the rows whose attentionUserId is 1003.
        assertEquals(String.valueOf(count("follows", "userId", "1003")), text(home, R.id.attention_num));
        assertEquals(String.valueOf(count("follows", "attentionUserId", "1003")), text(home, R.id.fans_num));
        assertEquals(View.GONE, home.findViewById(R.id.attention).getVisibility()); // no follow button on one's own page
        assertEquals(2, moments.getAdapter().getItemCount());
        layout(moments);
        assertNotNull(findText(moments.getChildAt(0), "王五的训练日记")); // newest first

        // Deletes the first and newest moment, confirming in the dialog that appears.
        moments.getChildAt(0).findViewById(R.id.delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil("one moment", () -> moments.getAdapter().getItemCount() == 1);
        // row returns null when the store finds no video with that id.
        assertEquals(null, row("videos", "id", "31"));
    }

    // ---- follow / unfollow a user (from my follows, on that user's home page)

    @Test
    public void unfollowAndFollowAgainOnAnotherUsersPage() throws Exception {
        Activity main = loginOnMineTab("13800000003", "qwe123"); // 王五 and 张三 follow each other
        main.findViewById(R.id.ll_attention).performClick();
        Activity follows = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        waitUntil("list", () -> list.getAdapter() != null);
        assertEquals("我的关注", text(follows, R.id.txt_bar_title));
        layout(list);
        String name = row("users", "userId", "1001").get("chName").getAsString(); // 张三, unless renamed by the nickname test
        assertNotNull(findText(list.getChildAt(0), name));
        // The left part of the row opens that user's home page.
        list.getChildAt(0).findViewById(R.id.ll_left).performClick();
        Activity page = AppRunner.follow(AppRunner.nextStarted(follows, 5000));
        ImageView attention = page.findViewById(R.id.attention);
        waitUntil("user page", () -> name.equals(text(page, R.id.user_name)));
        // getCreatedFromResId tells which drawable resource the icon was made from, here the
        // already-followed icon.
        assertEquals(R.drawable.dynamic_already_attention, shadowOf(attention.getDrawable()).getCreatedFromResId());

        attention.performClick(); // asks first
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil("follow icon", () -> shadowOf(attention.getDrawable()).getCreatedFromResId() == R.drawable.dynamic_attention);
        // The follow row from 1003 to 1001 is gone.
        assertEquals(0, followRows("1003", "1001"));

        // Following again goes straight through, with no dialog to confirm.
        attention.performClick();
        waitUntil("followed icon", () -> shadowOf(attention.getDrawable()).getCreatedFromResId() == R.drawable.dynamic_already_attention);
        // Exactly one row, so following again does not leave duplicates.
        assertEquals(1, followRows("1003", "1001"));
    }

    // ---- my fans, follow back

    @Test
    public void fansListFollowsBackAFan() throws Exception {
        Activity main = loginOnMineTab("13800000001", "123456"); // fans: 李四 (not followed back), 王五 (each other)
        main.findViewById(R.id.ll_fans).performClick();
        Activity fans = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        waitUntil("list", () -> list.getAdapter() != null);
        layout(list);
        // Keeps the last child that shows the name, and stays null if none does.
        View li = null;
        for (int k = 0; k < list.getChildCount(); k++) {
            li = findText(list.getChildAt(k), "李四") != null ? list.getChildAt(k) : li;
        }
        assertNotNull(li);
        ImageView followBack = li.findViewById(R.id.attention);
        // Before the follow back, the fan row shows the plain follow icon.
        assertEquals(R.drawable.find_attention_icon, shadowOf(followBack.getDrawable()).getCreatedFromResId());
        followBack.performClick();
        // The button is disabled once the follow back is done.
        waitUntil("followed back", () -> !followBack.isEnabled());
        assertEquals(R.drawable.find_attention_each_other_icon, shadowOf(followBack.getDrawable()).getCreatedFromResId());
        assertEquals(1, followRows("1001", "1002"));
        JsonObject fan = row("messages", "userId", "1002"); // 李四 hears of the new fan
        // Joins the message type and the sender to check both at once: type 9, sent by 1001.
        assertEquals("9|1001", fan.get("messageType").getAsString() + "|" + fan.get("sendUserid").getAsString());
    }

    // ---- helpers

    static int followRows(String userId, String otherId) throws Exception {
        // The store is typed as Object and reached by reflection, as in row.
        Object store = StubServer.current().store;
        // Locks the store object while listing it, as the other store helpers do.
        synchronized (store) {
            int n = 0;
            // Calls the store's all method for the follows table and parses each row's toString
            // text as JSON.
            for (Object row : (List<?>) store.getClass().getMethod("all", String.class).invoke(store, "follows")) {
                JsonObject f = new JsonParser().parse(row.toString()).getAsJsonObject();
                // Counts the rows where userId and attentionUserId both match, so duplicate rows
                // are each counted.
                n += userId.equals(f.get("userId").getAsString()) && otherId.equals(f.get("attentionUserId").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * Counts the rows of a table whose field, read as a string, equals the value. A row without
     * that field makes getAsString fail on a null.
     */
    static int count(String table, String field, String value) throws Exception {
        Object store = StubServer.current().store;
        synchronized (store) {
            int n = 0;
            for (Object row : (List<?>) store.getClass().getMethod("all", String.class).invoke(store, table)) {
                n += value.equals(new JsonParser().parse(row.toString()).getAsJsonObject().get(field).getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    /** Starts the screen an intent names, keeping its lifecycle in hand (to pause it under the next one). */
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. The class comes from the
        // intent's component, and asSubclass throws if it is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Logs in from the mine tab through the real login screen; returns the app opened again, on that tab. */
    static Activity loginOnMineTab(String phone, String password) throws Exception {
        Activity main = AppRunner.startToMain(null);
        ((MainActivity) main).selectTab(MainActivity.TAB_MINE);
        idle();
        // The user name area of the mine tab opens the login screen.
        main.findViewById(R.id.userName).performClick();
        loginOn(AppRunner.follow(AppRunner.nextStarted(main, 5000)), phone, password);
        main = AppRunner.startToMain(null); // the app opened again, logged in
        ((MainActivity) main).selectTab(MainActivity.TAB_MINE);
        idle();
        return main;
    }

    /** A row of the stand-in's state (it lives outside the sandbox, so it is read as JSON text). */
    static JsonObject row(String table, String field, String value) {
        Object store = StubServer.current().store;
        synchronized (store) {
            try {
                // Calls the store's find method with the table, field and value.
                Object row = store.getClass().getMethod("find", String.class, String.class, String.class).invoke(store, table, field, value);
                // Null when no row matches; otherwise the row's text is parsed as JSON.
                return row == null ? null : new JsonParser().parse(row.toString()).getAsJsonObject();
            } catch (ReflectiveOperationException e) {
                // Reflective errors are thrown again unchecked, so helpers used inside lambdas
                // need not declare them.
                throw new IllegalStateException(e);
            }
        }
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order, starting with the root itself. Returns the first match, or null.
     */
    static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findType(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs the main looper's tasks that fall due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the first TextView showing text (laying the screen out on a phone size if needed). */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        // A row that is not found yet gets one layout pass, and then the search is tried again.
        if (v == null) { // list rows appear once laid out
            layout(root);
            v = findText(root, text);
        }
        assertNotNull("no view shows " + text, v);
        v.performClick();
        idle();
    }

    static void layout(View root) {
        // 1920 px is the default phone height used for layouts.
        layout(root, 1920);
    }

    static void layout(View root, int height) {
        // Lays out the whole window's root view, not just the given view, so that dialogs and
        // lists get their sizes.
        layOut(root.getRootView(), height);
    }
}
