/*
 * Robolectric tests that drive the app from MainActivity through the home tab, global search, news
 * channels, header banners, the web sub-tab, the mine tab and the settings screens. Each test
 * starts the app with AppRunner.startToMain, or AppRunner.start for a lone screen. It then clicks
 * views and follows each started intent with nextStarted and follow. Results that arrive from the
 * network are polled with waitUntil, and the outcome is checked both in the views and in the rows
 * StubServer.current().store holds. Tests that need a user call login before the app starts. Tests
 * that swap a server route save the old one from routed and put it back in a finally block, so
 * later tests get the default answers.
 */
package com.valletix.sports.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.AboutUsActivity;
import com.valletix.sports.activity.AllSearchActivity;
import com.valletix.sports.activity.AllSearchVideoDeatailActivity;
import com.valletix.sports.activity.CompetitionActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.NewVoteActivity;
import com.valletix.sports.activity.TeachingActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamVoteDetailActivity;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.fragment.DefinedFragment;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.SettingActivity;
import com.valletix.sports.fragment.FindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, global search, settings and feedback. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest extends AppRunner {
    /**
     * The cast assumes main is a MainActivity whose first tab, tagged "tab0", holds a
     * FindFragment. findFragmentByTag gives null until that fragment has been added.
     */
    private static FindFragment home(Activity main) {
        return (FindFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab0");
    }

    @Test
    public void homeTabShowsHeaderBannersSubTabsAndAHotWordAndRegistersTheDevice() throws Exception {
        Activity main = AppRunner.startToMain(null);
        View home = home(main).getView();
        RecyclerView banners = home.findViewById(R.id.recyclerView);
        ViewPager tabs = home.findViewById(R.id.view_pager);
        // Both adapters are set only when their network answers arrive, so counting before this
        // wait would throw on a null adapter.
        waitUntil("banners and sub-tabs", () -> banners.getAdapter() != null && tabs.getAdapter() != null);
        // The counts 14 and 5 and the first tab title come from StubServer's default home data, so
        // changing that data changes these expectations.
        assertEquals(14, banners.getAdapter().getItemCount());
        assertEquals(5, tabs.getAdapter().getCount());
        assertEquals("动态", tabs.getAdapter().getPageTitle(0));
        // The hot word is read from FindFragment's static field rather than from a view.
        waitUntil("hot word", () -> FindFragment.hotSearchWord != null && !FindFragment.hotSearchWord.isEmpty());
        // Registration leaves no trace in the UI, so the only evidence is a row in the server's
        // devices table.
        waitUntil("device registered", () -> !StubServer.current().store.all("devices").isEmpty());
    }

    /** Whether page k of the search's pager, laid out tall so that its lists bind every row, shows the text. */
    private static boolean pageShows(ViewPager pages, int k, String text) {
        // This relies on getItem(k) giving the fragment the pager shows. That fragment's view is
        // null until created, and the method then returns false so waitUntil keeps polling.
        View page = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(k).getView();
        if (page != null) {
            // A height of 8000 lets nested RecyclerViews bind every row. findText can only find
            // text in rows that have been bound.
            AppRunner.layOut(page, 8000);
        }
        return page != null && AppRunner.findText(page, text) != null;
    }

    @Test
    public void globalSearchFromHomeShowsEachTabsKindForEveryWord() throws Exception {
        Activity main = AppRunner.startToMain(null);
        home(main).getView().findViewById(R.id.ll_search).performClick();
        // nextStarted waits, with a timeout of 5000, for the intent the click starts.
        Intent next = AppRunner.nextStarted(main, 5000);
        assertEquals(AllSearchActivity.class.getName(), next.getComponent().getClassName());
        AllSearchActivity search = (AllSearchActivity) AppRunner.follow(next);
        TextView box = search.findViewById(R.id.search_content);
        ViewPager pages = search.findViewById(R.id.view_pager);
        box.setText("王五"); // a user and two teams; no topic, event or moment
        // Sending IME_ACTION_SEARCH to the box runs the query the way the keyboard's search key
        // does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same pager serves both words, so the second wait also proves that the results of the
        // first word were replaced on pages 3 and 4.
        waitUntil("综合 and 用户", () -> pageShows(pages, 0, "王五") && pageShows(pages, 6, "王五"));
        box.setText("篮球"); // a topic and an event
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("话题 and 活动 of the second word", () -> pageShows(pages, 3, "#城市篮球联赛#")
                && pageShows(pages, 4, "2025城市篮球联赛"));
    }

    @Test
    public void settingsOpensAboutAndClearsTheCache() throws Exception {
        // An empty intent is enough here: clearing the cache and opening About need no login.
        Activity settings = AppRunner.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.clear_cache).performClick();
        // The check runs right after the click with no wait, so clearing must update the size
        // label synchronously.
        assertEquals("0.0B", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
        settings.findViewById(R.id.rl_about_us).performClick();
        Intent about = AppRunner.nextStarted(settings, 3000);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutScreen = AppRunner.follow(about);
        List<String> texts = new java.util.ArrayList<>();
        AppRunner.collectTexts(aboutScreen.getWindow().getDecorView(), texts);
        // Every text on the About screen is joined into one string, so the version may sit in any
        // TextView, and a failure prints all of them.
        assertTrue(texts.toString(), texts.toString().contains("1.0"));
    }

    @Test
    public void feedbackWithAPictureIsSentFromSettingsAndAnEmptyOneIsNot() throws Exception {
        // Logging in before the app starts makes the stored feedback carry user 1001, which is
        // checked at the end.
        login("13800000001", "123456");
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        main.findViewById(R.id.tab_mine).performClick();
        // Idling runs the pending fragment transaction; without it the mine fragment, or its view,
        // would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MINE).getView()
                .findViewById(R.id.ll_about_us).performClick();
        Activity settings = AppRunner.follow(AppRunner.nextStarted(main, 3000));
        settings.findViewById(R.id.rl_feed_back).performClick();
        Activity feedback = AppRunner.follow(AppRunner.nextStarted(settings, 3000));
        // Counting the existing rows first keeps the assertions independent of how many feedbacks
        // the fixture holds.
        int before = StubServer.current().store.all("feedbacks").size();
        feedback.findViewById(R.id.tv_submit).performClick();
        // Submitting an empty form must send nothing. The shadow clock is advanced two seconds and
        // real time also passes, so a request started in the background would have had time to
        // reach the server before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100);
        assertEquals(before, StubServer.current().store.all("feedbacks").size());

        // Both permissions are granted up front because the test cannot answer a runtime
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedback.findViewById(R.id.ll_choose_pic).performClick();
        // The chooser opens as a popup window. Its second entry, second_tv, starts the activity
        // for a result that is read on the next line.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.second_tv).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File picture = new File(feedback.getCacheDir(), "screen.png");
        // A real 4x4 PNG is written to the cache directory so that the file behind the returned
        // Uri can be decoded as a picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands RESULT_OK and the file Uri to the feedback screen as if the picker
        // had returned them.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("视频加载有点慢");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The wait is for exactly one new row, so a duplicated submission would also fail it.
        waitUntil("feedback stored", () -> StubServer.current().store.all("feedbacks").size() == before + 1);
        // The stand-in runs outside the app's sandbox: its rows are read as text.
        String row = ((List<?>) StubServer.current().store.all("feedbacks")).get(before).toString();
        // The row is matched as JSON text: the sender, the typed words and a true hasPicture flag.
        assertTrue(row, row.contains("\"userId\":\"1001\"") && row.contains("视频加载有点慢")
                && row.contains("\"hasPicture\":true"));
    }

    @Test
    public void newsTabShowsTheChannelsAndReportsTheAdsExposureAndClick() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        main.findViewById(R.id.tab_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View news = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_NEWS).getView();
        ViewPager channels = news.findViewById(R.id.view_pager);
        waitUntil("channels", () -> channels.getAdapter() != null);
        // The three channels and the first title come from the default getChannelsList answer.
        assertEquals(3, channels.getAdapter().getCount());
        assertEquals("推荐", channels.getAdapter().getPageTitle(0));
        RecyclerView list = channels.findViewById(R.id.recyclerview);
        // The first channel's list must show two rows; the second of them is the ad the following
        // checks use.
        waitUntil("articles", () -> list.getAdapter() != null && list.getChildCount() == 2);
        // The ad row, shown on screen, is reported as seen: to the server and to its tracking URLs.
        waitUntil("exposure", () -> StubServer.current().store.all("adEvents").size() == 2
                && "1".equals(StubServer.current().store.value("articles", "id", "ad1", "showCnt")));

        // Clicking the ad row opens PromotionalActivity, and the ad's landing page is passed in
        // the url extra.
        list.getChildAt(1).performClick();
        Intent page = AppRunner.nextStarted(main, 3000);
        assertEquals(PromotionalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ad.news.example/land/ad1.html", page.getStringExtra("url"));
        // The click counts as a second kind of event. It is recorded both as an adEvents row whose
        // kind is click and as clickCnt 1 on the article.
        waitUntil("click", () -> StubServer.current().store.all("adEvents").toString().contains("\"kind\":\"click\"")
                && "1".equals(StubServer.current().store.value("articles", "id", "ad1", "clickCnt")));
    }

    @Test
    public void newsTabLeavesOutTheAdsThatHaveNoLayout() throws Exception {
        // routed returns the route now serving the path. It is kept so the finally block can
        // restore it.
        StubServer.Route articles = server().routed("/news/getArticleList");
        // The placeholders take, in order, the id, the title, the id for the URL, item_type,
        // style_type and the id for the thumbnail.
        String row = "{\"id\":\"%s\",\"title\":\"%s\",\"url\":\"https://news.example/a/%s.html\",\"item_type\":%d,\"style_type\":%d,"
                + "\"thumbnails\":[{\"url\":\"https://news.example/img/%s.jpg\"}]}";
        // Page 1 holds three rows. The outer two have item_type 1 and style_type 1; the middle
        // one, ad9, has item_type 8 and style_type 0, and the test expects the list to leave it
        // out.
        String first = "{\"success\":true,\"message\":\"\",\"result\":[" + String.format(row, "n1", "城市篮球联赛开赛", "n1", 1, 1, "n1") + ","
                + String.format(row, "ad9", "运动装备", "ad9", 8, 0, "ad9") + "," + String.format(row, "n3", "春季跑步注意事项", "n3", 1, 1, "n3") + "]}";
        // Any pageNo other than 1 gets an empty result, so loading more cannot add rows and spoil
        // the count of two.
        server().route("/news/getArticleList", r -> new StubServer.Raw(200, "application/json; charset=UTF-8",
                ("1".equals(r.get("pageNo")) ? first : "{\"success\":true,\"message\":\"\",\"result\":[]}").getBytes(StandardCharsets.UTF_8)));
        try {
            MainActivity main = (MainActivity) AppRunner.startToMain(null);
            main.findViewById(R.id.tab_news).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager channels = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_NEWS).getView().findViewById(R.id.view_pager);
            waitUntil("channels", () -> channels.getAdapter() != null);
            RecyclerView list = channels.findViewById(R.id.recyclerview);
            waitUntil("articles", () -> list.getAdapter() != null && list.getChildCount() == 2);
            // An item count of 2 shows that the ad was dropped from the adapter itself, not just
            // laid out with no height.
            assertEquals(2, list.getAdapter().getItemCount());
            list.getChildAt(1).performClick();
            // Row 1 opening n3 proves that the kept rows stay in server order: n1, then n3.
            assertEquals("https://news.example/a/n3.html", AppRunner.nextStarted(main, 3000).getStringExtra("url"));
        } finally {
            server().route("/news/getArticleList", articles);
        }
    }

    @Test
    public void newsChannelsAskedAgainBeforeTheFirstAnswerAreShownOnce() throws Exception {
        // The first answer is held back until the tab has been left and shown again, which asks again.
        CountDownLatch held = new CountDownLatch(1);
        // asked counts the requests. Only the first one blocks on held, for at most 10 seconds, so
        // the server thread cannot hang forever.
        AtomicInteger asked = new AtomicInteger();
        StubServer.Route channels = server().routed("/news/getChannelsList");
        server().route("/news/getChannelsList", r -> {
            if (asked.incrementAndGet() == 1) {
                held.await(10, TimeUnit.SECONDS);
            }
            // Both answers come from the saved route and carry the same channels.
            return channels.handle(r);
        });
        try {
            MainActivity main = (MainActivity) AppRunner.startToMain(null);
            main.findViewById(R.id.tab_news).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_NEWS).getView().findViewById(R.id.view_pager);
            AtomicInteger shown = new AtomicInteger();
            // Every adapter replacement counts as one answer shown, so shown is compared with
            // asked.
            pager.addOnAdapterChangeListener((view, before, now) -> shown.incrementAndGet());
            // Leaving for the home tab and coming back asks for the channels again while the first
            // answer is still held.
            main.findViewById(R.id.tab_home).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.tab_news).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Releasing the latch lets the first answer arrive after the second request has
            // already been made.
            held.countDown();
            // Each answer must replace the adapter exactly once.
            waitUntil("both answers shown", () -> asked.get() >= 2 && shown.get() == asked.get());
            // Three channels, not six, means a late answer replaces the list rather than adding to
            // it.
            assertEquals(3, pager.getAdapter().getCount());
        } finally {
            // Counting down again is harmless at zero. It frees the held request if the test
            // failed before the first release.
            held.countDown();
            server().route("/news/getChannelsList", channels);
        }
    }

    @Test
    public void headerBannersOpenEveryBannerAction() throws Exception {
        login("13800000001", "123456"); // the team banner opens a member's own team
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        // Each pair is a banner title and the activity that tapping it must start.
        Object[][] opens = {{"联赛开幕", CompetitionDetailActivity.class}, {"报名指南", PromotionalActivity.class},
                {"运球教学", TeachingDetailActivity.class}, {"发起投票", NewVoteActivity.class}, {"闪电特色视频", TeamVoteDetailActivity.class},
                {"去组队", TeamActivity.class}, {"朝阳飞鹰", MyTeamActivity.class}, {"全部赛事", CompetitionActivity.class},
                {"教学视频", TeachingActivity.class}, {"推荐视频", AllSearchVideoDeatailActivity.class},
                {"城市篮球联赛话题", TopicDetailActivity.class}, {"今日动态", DynamicDetailActivity.class}};
        for (Object[] banner : opens) {
            tapBanner(main, (String) banner[0]);
            Intent next = AppRunner.nextStarted(main, 5000);
            // When nothing starts, the ternary passes null into assertEquals instead of throwing.
            // The failure then names the banner.
            assertEquals((String) banner[0], ((Class<?>) banner[1]).getName(), next == null ? null : next.getComponent().getClassName());
            // Three banners also carry data to check: the competition's id, the page the web view
            // loads, and the team in the vote detail.
            if (banner[1] == CompetitionDetailActivity.class) {
                assertEquals(1, ((CompetitionBean.ResultBean) next.getSerializableExtra("data")).getId());
            } else if (banner[1] == PromotionalActivity.class) {
                assertEquals("https://news.example/guide.html",
                        shadowOf((WebView) AppRunner.follow(next).findViewById(R.id.webview)).getLastLoadedUrl());
            } else if (banner[1] == TeamVoteDetailActivity.class) {
                assertEquals("天河闪电", ((TeamVideoBean.ResultBean) next.getSerializableExtra("data")).getTeamName());
            }
        }
        // These last two banners switch MainActivity's tabs instead of starting a screen. After
        // idling, they are checked by which tab fragment is visible.
        tapBanner(main, "为队伍投票");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VOTE).isVisible());
        tapBanner(main, "精选视频");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIDEO).isVisible());
    }

    @Test
    public void webSubTabLoadsItsPageAndItsBridgeOpensAppScreens() throws Exception {
        Activity main = AppRunner.startToMain(null);
        ViewPager tabs = home(main).getView().findViewById(R.id.view_pager);
        waitUntil("sub-tabs", () -> tabs.getAdapter() != null);
        // Sub-tab 4 is the web tab, a DefinedFragment, which loads its page once shown and idled.
        tabs.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        DefinedFragment web = (DefinedFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(4);
        WebView view = web.getView().findViewById(R.id.webView);
        assertEquals("https://news.example/activity.html", shadowOf(view).getLastLoadedUrl());
        // The bridge is fetched as whatever object the web view registered under myObj. Reflection
        // calls goToAppPage("themeDetail", "1") just as page script would.
        Object bridge = shadowOf(view).getJavascriptInterface("myObj");
        bridge.getClass().getMethod("goToAppPage", String.class, String.class).invoke(bridge, "themeDetail", "1");
        Intent topic = AppRunner.nextStarted(main, 3000);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("themeId"));
    }

    @Test
    public void mineShowsTheLoggedInUsersProfile() throws Exception {
        login("13800000001", "123456");
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MINE).getView();
        TextView name = mine.findViewById(R.id.userName);
        // contentEquals compares with the CharSequence that getText returns, whatever its concrete
        // type.
        waitUntil("profile", () -> "张三".contentEquals(name.getText()));
    }

    @Test
    public void settingsRatesTheAppAndInvitesAFriendByShare() throws Exception {
        login("13800000001", "123456");
        Activity settings = AppRunner.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.rl_give_good_comment).performClick();
        // Starting the store page is synchronous, so the started intent is read at once without
        // waiting.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=com.valletix.sports", rate.getDataString());

        settings.findViewById(R.id.rl_invite_friends).performClick();
        android.widget.PopupWindow share = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.weixin_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sheet = shadowOf(settings).getNextStartedActivity();
        // The share may be wrapped in a chooser. If EXTRA_INTENT is present, the text is read from
        // the inner intent. String.valueOf turns a missing text into "null", so the assertion
        // message still prints.
        String shared = String.valueOf(sheet.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                : sheet.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared, shared.contains("/invitation/inviteRegisterSuccess.html?chName="));
    }
}
