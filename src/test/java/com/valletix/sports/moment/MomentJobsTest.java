/*
 * Tests the app's moments features from start to finish: the discover feed, the topic list, topic
 * and moment pages, comment threads, posting photos, videos and steps, and the server's signing
 * and permission rules. Each test drives real screens under Robolectric against StubServer and
 * seeds its Store tables through addMoment and addReply. It then polls with waitUntil until both
 * the table rows and the views show the change. The server's classes load in their own class
 * loader, so rows() and insert() pass rows as JSON text through reflection. The AnchoredPopup
 * shadow records where each popup was anchored. api() calls ApiService directly to reach server
 * rules the screens cannot.
 */
package com.valletix.sports.moment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.inputmethod.EditorInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.ChildCommentActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestBean1;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.videoupload.PublishContract;
import com.valletix.sports.videoupload.TXUGCPublish;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.activity.UpLoadService;
import com.valletix.sports.bean.UploadVideoBean;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.activity.UpLoadVideoActivity;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.fragment.FindFragmentTopic;
import com.valletix.sports.fragment.TopicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers AnchoredPopup in place of Robolectric's PopupWindow shadow for every test in this
 * class.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = MomentJobsTest.AnchoredPopup.class)
public class MomentJobsTest extends AppRunner {
    // ---- helpers

    static Store store() {
        return StubServer.current().store;
    }

    /** A sub-tab of the home tab (FindFragment), reached from the app's start: its tabs come from the server, the user taps one. */
    static <F extends Fragment> F homeTab(Class<F> type, int tab) throws Exception {
        // homeTab() starts the app at the main screen. It polls the child fragment managers of
        // every top-level fragment until one holds a fragment of the wanted type that already has
        // a view, then switches the pager to the given tab. The index must match the type; the
        // tests use 0 for FindFragmentTopic and 3 for TopicFragment.
        FragmentActivity main = (FragmentActivity) AppRunner.startToMain(null);
        Fragment[] found = new Fragment[1];
        waitUntil("home tabs", () -> {
            // The home tab's pages sit in its fragment's child manager.
            for (Fragment tabs : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                    // A fragment without a view is skipped, because callers call
                    // getView().findViewById() on the result right away.
                    if (type.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
            }
            return found[0] != null;
        });
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Lets the page switch take effect before the fragment is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(found[0]);
    }

    /** Lays the list out and returns the row at position (its item view). */
    static View row(RecyclerView list, int position) {
        // The list is laid out at 20000 pixels high, so rows well below a phone's screen are bound
        // too. The result is null when no holder is bound at that position.
        layOut(list, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static List<String> textList(View v) {
        List<String> out = new ArrayList<>();
        AppRunner.collectTexts(v, out);
        return out;
    }

    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a confirmation dialog", d);
        clickText(d.getWindow().getDecorView(), "确定");
    }

    /**
     * Searches depth first for a visible TextView whose text matches exactly, and returns that
     * view's performClick() result. If that click returns false, the search goes on with the next
     * sibling. Hidden matches are skipped, and the result is false when nothing matches.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The stand-in lives outside the sandbox, with its own Gson classes: its tables are read as JSON
     * text and rows are added from JSON text, through reflection.
     */
    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        // The table is read while holding the store's lock. Its toString() JSON text is parsed
        // again with this test's Gson, because the server's JsonObject class is a different class
        // here. The result is every row that passes the filter, in table order.
        try {
            synchronized (store()) {
                Object t = Store.class.getMethod("table", String.class).invoke(store(), table);
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : new JsonParser().parse(t.toString()).getAsJsonArray()) {
                    if (test.test(e.getAsJsonObject())) {
                        out.add(e.getAsJsonObject());
                    }
                }
                return out;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void insert(String table, JsonObject row) {
        try {
            // The server's JsonParser and JsonObject are loaded through the server's class loader.
            // The row is turned into JSON text and parsed there, so Store.add receives an object
            // of its own JsonObject class.
            ClassLoader server = Store.class.getClassLoader();
            Class<?> parser = Class.forName("com.google.gson.JsonParser", true, server);
            Object parsed = parser.getMethod("parse", String.class).invoke(parser.newInstance(), row.toString());
            synchronized (store()) {
                Store.class.getMethod("add", String.class, Class.forName("com.google.gson.JsonObject", true, server)).invoke(store(), table, parsed);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String f(JsonObject o, String field) {
        // Returns "" for a null row, a missing field or a JSON null, so callers can compare with
        // equals() without null checks. Numbers come back as text; 1001 gives "1001".
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    static int likes(String momentId, String userId) {
        // Counts the like rows for one moment and user; the tests expect 0 or 1.
        return rows("clickGoods", g -> f(g, "momentsId").equals(momentId) && f(g, "userId").equals(userId)).size();
    }

    static JsonObject moment(String id) {
        List<JsonObject> l = rows("videos", v -> f(v, "id").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Returns 0 for an empty table. addMoment and addReply use max + 1 as the next id, and tests
     * expect the server to give the next post id before + 1.
     */
    static int maxId(String table) {
        int max = 0;
        for (JsonObject o : rows(table, x -> true)) {
            max = Math.max(max, o.get("id").getAsInt());
        }
        return max;
    }

    /**
     * Shared across calls: the insert time of the last moment added by addMoment.
     */
    static long clock;

    /** A text moment of the user, newer than every seeded one (arranged in the stand-in, as another phone would post it). */
    static String addMoment(int userId, String text, int themeId) {
        JsonObject v = new JsonObject();
        int id = maxId("videos") + 1;
        v.addProperty("id", id);
        // Type 3 is the type the steps test expects for a text-only post; photo posts are 1 and
        // video posts 2.
        v.addProperty("type", 3);
        v.addProperty("videoDisc", text);
        v.addProperty("operUserId", userId);
        v.addProperty("teamId", 0);
        // checkStatus 1 marks the moments the feed tests count as shown.
        v.addProperty("checkStatus", 1);
        // Two calls in the same millisecond get 1000 and then 1001, so the moment added last
        // always sorts newest.
        clock = Math.max(System.currentTimeMillis(), clock + 1); // each one newer than the last
        v.addProperty("inserttime", clock);
        JsonArray themes = new JsonArray();
        // A themeId of 0 or less leaves themeIds as an empty array, meaning no topic.
        if (themeId > 0) {
            themes.add(themeId);
        }
        v.add("themeIds", themes);
        insert("videos", v);
        return String.valueOf(id);
    }

    // ---- 53. discover feed

    @Test
    public void discoverFeedShowsNewestMomentThenLikeAndDeleteIt() throws Exception {
        // The likes are then checked under user 1001.
        login("13800000001", "123456");
        String id = addMoment(1001, "发现页的新动态", 0);
        FindFragmentTopic feed = homeTab(FindFragmentTopic.class, 0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // The feed fills asynchronously; at least four rows means the seeded moments have arrived.
        waitUntil("feed rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // Kept so the deletion check can confirm that exactly one row went away.
        int rows = list.getAdapter().getItemCount();
        View first = row(list, 0);
        // The moment added above has the newest insert time, so it must be the first row.
        assertTrue(textList(first).toString(), textList(first).contains("发现页的新动态"));

        first.findViewById(R.id.ll_like).performClick();
        waitUntil("like stored", () -> likes(id, "1001") == 1);
        // row() is fetched again on every poll, because the adapter may rebind the row to a new
        // view after the like.
        waitUntil("like shown", () -> "1".equals(((TextView) row(list, 0).findViewById(R.id.tv_like)).getText().toString()));

        row(list, 0).findViewById(R.id.delete).performClick();
        confirmDialog();
        waitUntil("moment deleted", () -> moment(id) == null);
        waitUntil("row removed", () -> list.getAdapter().getItemCount() == rows - 1);
        // Deleting the moment also removes its likes.
        assertEquals(0, likes(id, "1001"));
    }

    @Test
    public void feedShowsTenAtATimeAndLoadMoreAppendsTheNextPage() throws Exception {
        // Ten moments by one user; the last one added, "第9条", is the newest.
        for (int i = 0; i < 10; i++) {
            addMoment(1003, "第" + i + "条", 0);
        }
        // Every checked moment, including the seeded ones, counts towards the second page.
        int all = rows("videos", v -> "1".equals(f(v, "checkStatus"))).size();
        FindFragmentTopic feed = homeTab(FindFragmentTopic.class, 0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // The first page holds exactly ten rows.
        waitUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(textList(row(list, 0)).toString(), textList(row(list, 0)).contains("第9条"));
        ((SmartRefreshLayout) feed.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // A second page adds up to ten more rows; with 14 checked moments in all, the list reaches
        // 14.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == Math.min(all, 20));
    }

    // ---- 54. topic list

    @Test
    public void topicListShowsActiveTopicsLatestFirstAndOpensOne() throws Exception {
        // Posting into topic 2 makes it the most recently active topic, so it should come first.
        addMoment(1002, "训练打卡", 2);
        TopicFragment topics = homeTab(TopicFragment.class, 3);
        RecyclerView list = topics.getView().findViewById(R.id.recyclerview);
        // Exactly two topics are active.
        waitUntil("topic rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertTrue(textList(first).toString(), textList(first).containsAll(Arrays.asList("#每日训练#", "李四", "刚刚")));
        assertTrue(textList(row(list, 1)).toString(), textList(row(list, 1)).contains("#城市篮球联赛#"));

        first.findViewById(R.id.rl_root).performClick();
        // Waits up to 5000 ms for the row click to start the next activity.
        Intent next = AppRunner.nextStarted(topics.getActivity(), 5000);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The topic id goes out as a String extra.
        assertEquals("2", next.getStringExtra("themeId"));
    }

    @Test
    public void topicListAsksAgainForAPageTheServerRefused() throws Exception {
        // Once the list shows, the server refuses the first page it is asked for.
        AtomicBoolean shown = new AtomicBoolean();
        // Records the pageNo of every topic-list request made after the list first shows.
        List<String> asked = new CopyOnWriteArrayList<>();
        // The original route is kept so the wrapper can delegate to it and the finally block can
        // restore it.
        StubServer.Route themes = server().routed("/theme/getThemeList");
        server().route("/theme/getThemeList", r -> {
            // Before the list shows, requests go straight through. After that, every request is
            // recorded, since add() always returns true, and only the first recorded one is
            // refused.
            if (shown.get() && asked.add(r.get("pageNo")) && asked.size() == 1) {
                // The stand-in's own Gson is not the sandbox's: the refusal goes as its text.
                return new StubServer.Raw(200, "application/json; charset=UTF-8",
                        "{\"success\":false,\"message\":\"1007\"}".getBytes(StandardCharsets.UTF_8));
            }
            // Every other request gets the normal topic list.
            return themes.handle(r);
        });
        try {
            TopicFragment topics = homeTab(TopicFragment.class, 3);
            RecyclerView list = topics.getView().findViewById(R.id.recyclerview);
            waitUntil("topic rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            shown.set(true);
            SmartRefreshLayout more = topics.getView().findViewById(R.id.refreshLayout);
            // autoLoadMore() returns true when it actually starts a load.
            assertTrue(more.autoLoadMore());
            // Waits for the refused reply to be handled, so the second load-more is not swallowed
            // by one still running.
            waitUntil("refused page answered", () -> asked.size() == 1 && !more.isLoading());
            assertTrue(more.autoLoadMore());
            waitUntil("page asked again answered", () -> asked.size() == 2 && !more.isLoading());
            // Both requests ask for page 2: a refused page does not move the page counter forward.
            assertEquals(Arrays.asList("2", "2"), asked);
        } finally {
            // Restores the normal route so later tests get the usual answers.
            server().route("/theme/getThemeList", themes);
        }
    }

    @Test
    public void topicListWhoseFirstPageFailedShowsPageOneOnLoadMore() throws Exception {
        // The first page is lost on the way (its reply is no JSON); a load-more then brings page 1.
        AtomicBoolean lost = new AtomicBoolean();
        StubServer.Route themes = server().routed("/theme/getThemeList");
        // getAndSet() returns false only on the first call, so only the first request gets a reply
        // that is not JSON; later ones go through.
        server().route("/theme/getThemeList", r -> lost.getAndSet(true) ? themes.handle(r)
                : new StubServer.Raw(200, "application/json; charset=UTF-8", "<html>".getBytes(StandardCharsets.UTF_8)));
        try {
            TopicFragment topics = homeTab(TopicFragment.class, 3);
            RecyclerView list = topics.getView().findViewById(R.id.recyclerview);
            // After the failure the adapter exists but holds no rows.
            waitUntil("empty list after the failure", () -> list.getAdapter() != null);
            assertTrue(((SmartRefreshLayout) topics.getView().findViewById(R.id.refreshLayout)).autoLoadMore());
            // The load-more asks for page 1 again and both topics appear.
            waitUntil("page 1 shown", () -> list.getAdapter().getItemCount() == 2);
        } finally {
            server().route("/theme/getThemeList", themes);
        }
    }

    // ---- 55. view a topic

    @Test
    public void topicShowsDescriptionAndMomentsByTimeAndPostsIntoIt() throws Exception {
        login("13800000002", "abc123");
        String id = addMoment(1003, "话题里最新的一条", 1);
        // The read count before this visit; opening the topic adds one.
        int reads = rows("topics", x -> f(x, "id").equals("1")).get(0).get("readCnt").getAsInt();
        // The \b1\b match on the themeIds array text counts topic 1 but not 12; "[1,3]" matches
        // and "[12]" does not.
        int moments = rows("videos", x -> "1".equals(f(x, "checkStatus")) && x.has("themeIds") && x.get("themeIds").toString().matches(".*\\b1\\b.*")).size();
        Activity topic = AppRunner.start(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("themeId", "1"));
        TextView read = topic.findViewById(R.id.topic_read);
        waitUntil("topic bound", () -> read.getText().toString().endsWith("动态"));
        assertEquals("#城市篮球联赛#", ((TextView) topic.findViewById(R.id.topic_name)).getText().toString());
        // With a read count of 41 and 3 moments, the header reads "42阅读 · 3动态".
        assertEquals((reads + 1) + "阅读 · " + moments + "动态", read.getText().toString());
        assertTrue(textList(topic.findViewById(R.id.tv_initiate_desc)).toString().contains("晒出你的参赛视频"));

        // A topic open to votes first lists the "works" (none here); "newest" then lists all its moments.
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        waitUntil("no works", () -> list.getVisibility() == View.GONE); // else that answer could land after the newest
        topic.findViewById(R.id.sort_time).performClick();
        // The newest view shows the first page, at most ten rows.
        waitUntil("moments by time", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() == Math.min(moments, 10));
        assertTrue(textList(row(list, 0)).toString(), textList(row(list, 0)).contains("话题里最新的一条"));

        // The bottom bar opens the post screen with the topic as an int extra and "from" set to
        // "topic".
        topic.findViewById(R.id.ll_bottom).performClick();
        Intent post = AppRunner.nextStarted(topic, 5000);
        assertEquals(UpLoadVideoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("themeId", 0));
        assertEquals("topic", post.getStringExtra("from"));
    }

    // ---- 56. view a moment

    static View popup() {
        // Returns the content view of the latest popup window and fails when no popup has been
        // shown.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", w);
        return w.getContentView();
    }

    /** Keeps the window token of the view the latest popup was shown at (the window fills in a missing one later). */
    @Implements(PopupWindow.class)
    public static class AnchoredPopup extends ShadowPopupWindow {
        /**
         * Static, so the token from the latest popup shown in any test stays until the next
         * showAtLocation call.
         */
        static IBinder anchorToken;

        @Filter
        protected void showAtLocation(View parent, int gravity, int x, int y) {
            // The parent's token is taken at the moment the popup is shown, before the window can
            // fill in a missing one.
            anchorToken = parent.getWindowToken();
        }
    }

    /** The latest popup is anchored in the screen's own window: a phone refuses an anchor outside it (BadTokenException). */
    static void shownIn(Activity screen) {
        // Fails when no popup has been shown through showAtLocation.
        assertNotNull(AnchoredPopup.anchorToken);
        // The anchor's token must equal the token of the screen's decor view.
        assertEquals(screen.getWindow().getDecorView().getWindowToken(), AnchoredPopup.anchorToken);
    }

    /** The messages of a type that the stand-in keeps for a user (what the message centres list). */
    static List<JsonObject> messages(String userId, String type) {
        // Message types used below are 6 for comment notices and 7 for like notices.
        return rows("messages", m -> f(m, "userId").equals(userId) && f(m, "messageType").equals(type));
    }

    static List<JsonObject> replies(String momentId) {
        // Every reply row on the moment, top-level comments and answers alike.
        return rows("replies", x -> f(x, "momentsId").equals(momentId));
    }

    @Test
    public void momentPageCommentsLikesAndReports() throws Exception {
        // The logged-in user is 1002, commenting on a moment by 1003.
        login("13800000002", "abc123");
        String id = addMoment(1003, "王五的训练日记", 0);
        Activity detail = AppRunner.start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", id).putExtra("scroll", false));
        waitUntil("moment bound", () -> AppRunner.describe(detail).contains("王五的训练日记"));
        assertTrue(AppRunner.describe(detail).contains("王五"));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // With no comments, the adapter holds a single row holding the empty view.
        waitUntil("no comments: the empty view", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1
                && row(comments, 0).findViewById(R.id.empty_view) != null);

        // The comment bar opens a popup with a text field and a submit button.
        detail.findViewById(R.id.bottom_tv_comment).performClick();
        ((EditText) popup().findViewById(R.id.et)).setText("练得不错");
        popup().findViewById(R.id.submit).performClick();
        waitUntil("comment stored", () -> replies(id).size() == 1);
        waitUntil("comment shown", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1
                && textList(row(comments, 0)).contains("练得不错"));
        // The comment is stored from 1002 and addressed to the author, 1003.
        assertEquals("1002", f(replies(id).get(0), "operUserId"));
        assertEquals("1003", f(replies(id).get(0), "replyUserid"));
        JsonObject comment = messages("1003", "6").get(0); // the author's comment notice, opening this moment
        // The fields are joined so one check covers them all: comment text, sender 1002, relId 0
        // for a top-level comment, and the moment id inside beanJson.
        assertEquals("练得不错|1002|0|" + id, f(comment, "referentDsc") + "|" + f(comment, "sendUserid") + "|" + f(comment, "relId")
                + "|" + comment.getAsJsonObject("beanJson").get("id").getAsString());

        // The like goes to the server and the count on screen should rise to 1.
        detail.findViewById(R.id.ll_give_star).performClick();
        waitUntil("like stored", () -> likes(id, "1002") == 1);
        TextView stars = detail.findViewById(R.id.give_star_num);
        waitUntil("like shown", () -> "1".equals(stars.getText().toString()));
        // The author receives a like notice from the user who liked.
        assertEquals("1002", f(messages("1003", "7").get(0), "sendUserid"));

        // Picking the share target in the share popup raises the moment's shareCnt to 1.
        detail.findViewById(R.id.ll_share).performClick();
        popup().findViewById(R.id.weixin_share).performClick();
        waitUntil("share counted", () -> "1".equals(f(moment(id), "shareCnt")));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        // Someone else's post: the menu offers report, not delete.
        detail.findViewById(R.id.share).performClick();
        // The menu must be anchored in the detail screen's own window.
        shownIn(detail);
        // The delete entry is hidden for another user's post.
        assertEquals(View.GONE, popup().findViewById(R.id.delete).getVisibility());
        popup().findViewById(R.id.report).performClick();
        // A report row records the reporter and the reported text.
        waitUntil("report stored", () -> rows("accusations", a -> f(a, "userId").equals("1002") && f(a, "content").equals("王五的训练日记")).size() == 1);
        // The server stores the report before its answer arrives; the answer closes the menu.
        waitUntil("report answered", () -> toast().startsWith("我们已收到"));
    }

    // ---- 57. comment thread

    static String addReply(String momentId, int replyId, int from, int to, String text) {
        // replyId 0 marks a top-level comment, and any other value is the id of the comment being
        // answered. from is stored as operUserId and to as replyUserid.
        JsonObject x = new JsonObject();
        int id = maxId("replies") + 1;
        x.addProperty("id", id);
        x.addProperty("momentsId", Integer.parseInt(momentId));
        x.addProperty("replyId", replyId);
        x.addProperty("operUserId", from);
        x.addProperty("replyUserid", to);
        x.addProperty("replyContent", text);
        x.addProperty("inserttime", System.currentTimeMillis());
        insert("replies", x);
        return String.valueOf(id);
    }

    @Test
    public void commentThreadRepliesReportsAndDeletes() throws Exception {
        login("13800000002", "abc123");
        String id = addMoment(1003, "楼主的动态", 0);
        // The author's own comment on his moment, which the thread hangs from.
        String root = addReply(id, 0, 1003, 1003, "楼主的评论");
        // An answer by user 1001 under that comment.
        String zhang = addReply(id, Integer.parseInt(root), 1001, 1003, "张三的回复");
        Activity detail = AppRunner.start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", id));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // One row: the top-level comment, with its answers nested inside it.
        waitUntil("comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // The comment's menu, and the reply box it opens, sit in this screen's window.
        row(comments, 0).findViewById(R.id.comment_text).performClick();
        // The comment's menu must be anchored in the detail screen's window.
        shownIn(detail);
        popup().findViewById(R.id.reply).performClick();
        // The reply box the menu opens must be anchored there too; it is then dismissed unused.
        shownIn(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The nested answers list inside the comment row.
        RecyclerView answers = row(comments, 0).findViewById(R.id.recyclerView);
        row(answers, 0).findViewById(R.id.comment_name).performClick();
        // Builds and runs the activity that tapping the answerer's name started.
        Activity thread = AppRunner.follow(AppRunner.nextStarted(detail, 5000));
        assertTrue(thread instanceof ChildCommentActivity);
        TextView title = thread.findViewById(R.id.txt_bar_title);
        // The title counts the answers under the comment; one so far.
        waitUntil("thread", () -> "1条回复".equals(title.getText().toString()));
        assertTrue(AppRunner.describe(thread), AppRunner.describe(thread).contains("王五（作者）"));

        thread.findViewById(R.id.tv_comment).performClick();
        ((EditText) popup().findViewById(R.id.et)).setText("李四也来回复");
        popup().findViewById(R.id.submit).performClick();
        // The new answer raises the count to two.
        waitUntil("reply shown", () -> "2条回复".equals(title.getText().toString()));
        JsonObject mine = rows("replies", x -> f(x, "replyContent").equals("李四也来回复")).get(0);
        // The new answer hangs from the top-level comment and is addressed to its author, 1003.
        assertEquals(root, f(mine, "replyId"));
        assertEquals("1003", f(mine, "replyUserid"));
        JsonObject notice = messages("1003", "6").get(0); // the one answered hears of it, with the comment answered
        // The notice carries the new text, the id of the comment answered and that comment's text.
        assertEquals("李四也来回复|" + root + "|楼主的评论", f(notice, "referentDsc") + "|" + f(notice, "relId") + "|" + f(notice, "replyContent"));

        // Someone else's reply can be reported, one's own deleted.
        RecyclerView list = thread.findViewById(R.id.recyclerView);
        // Row 0 is the older answer, by 1001, so its menu offers report and not delete.
        row(list, 0).findViewById(R.id.comment_text).performClick();
        assertEquals(View.GONE, popup().findViewById(R.id.delete).getVisibility());
        popup().findViewById(R.id.report).performClick();
        waitUntil("report", () -> rows("accusations", a -> f(a, "content").equals("张三的回复")).size() == 1);
        // 张三 takes his reply back on his phone; with mine deleted too, the thread shows its empty placeholder.
        Map<String, Object> his = new HashMap<>();
        his.put("id", zhang);
        his.put("userId", "1001");
        // The deletion goes through the API as user 1001, outside this screen, so the thread still
        // shows the answer.
        assertTrue(api().deleteReply(his).execute().body().isSuccess());
        // Row 1 is the current user's own answer, and its menu offers delete.
        row(list, 1).findViewById(R.id.comment_text).performClick();
        popup().findViewById(R.id.delete).performClick();
        // The refreshed count is 0, because both answers are gone on the server.
        waitUntil("deleted", () -> "0条回复".equals(title.getText().toString()));
        // The single remaining row is the empty placeholder.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(row(list, 0).findViewById(R.id.empty_view));
        // Only the top-level comment is left on the moment.
        assertEquals(1, replies(id).size());
    }

    // ---- 58. post a moment

    /** The intent TopicDetailActivity's "post into this topic" bar sends. */
    static Intent postIntoTopic(int themeId, String title) {
        // showcb and hasmoments are false, so the post screen shows no works checkbox.
        return new Intent(RuntimeEnvironment.getApplication(), UpLoadVideoActivity.class).putExtra("teamId", 0)
                .putExtra("themeId", themeId).putExtra("topic", title).putExtra("from", "topic")
                .putExtra("showcb", false).putExtra("hasmoments", false);
    }

    static File picture(String name) throws Exception {
        // Files with the same name overwrite each other in the cache dir. The tests also use these
        // bytes as video files and supply frames for them through ShadowMediaMetadataRetriever.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        return f;
    }

    /** The picker hands back the chosen files, as a gallery app does. */
    static void pick(Activity screen, File... files) {
        // Takes the pending for-result request, removing it from the queue. ClipData is seeded
        // with the first file and the rest are added, so at least one file must be passed, or
        // files[0] throws.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The screen receives RESULT_OK with the file URIs, as it would from a gallery app.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /** The phone is on Wi-Fi. */
    static void onWifi() {
        // A connected Wi-Fi network as the active one; submit() only taps the prompt when a dialog
        // is showing.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Submits; on mobile data the app asks first, and the user agrees. */
    static void submit(Activity post) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        post.findViewById(R.id.submit).performClick();
        // Lets any mobile-data prompt appear before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The latest dialog may be an older one already dismissed, so it is only tapped while it
        // is showing.
        if (ask != null && ask.isShowing()) {
            clickText(ask.getWindow().getDecorView(), "是");
        }
    }

    @Test
    public void postPhotosWithTextIntoATopic() throws Exception {
        login("13800000002", "abc123");
        // The picker needs storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onWifi();
        Activity post = AppRunner.start(UpLoadVideoActivity.class, postIntoTopic(2, "#每日训练#"));
        EditText text = post.findViewById(R.id.video_name);
        // The topic title is filled in with a trailing space for the user to type after.
        assertEquals("#每日训练# ", text.getText().toString());
        text.append("两张训练照");

        post.findViewById(R.id.iv_photo).performClick();
        pick(post, picture("a.png"), picture("b.png"));
        RecyclerView images = post.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, images.getVisibility());
        // The photo button again: its picker offers nine, but the post keeps nine in all.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        post.findViewById(R.id.iv_photo).performClick();
        // 2 photos already picked plus 8 more make 10, one over the limit.
        File[] more = new File[8];
        for (int i = 0; i < more.length; i++) {
            more[i] = picture("more" + i + ".png");
        }
        pick(post, more);

        // The new post is expected at id before + 1.
        int before = maxId("videos");
        submit(post);
        waitUntil("posted", post::isFinishing);
        JsonObject v = moment(String.valueOf(before + 1));
        assertNotNull(v);
        assertEquals("1002", f(v, "operUserId"));
        assertEquals(1, v.get("type").getAsInt());
        // The stored text replaces the topic title with the marker "#ID=2END#".
        assertEquals("#ID=2END# 两张训练照", f(v, "videoDisc"));
        assertEquals("[2]", v.get("themeIds").toString());
        // Of the 10 picked, only 9 are sent.
        assertEquals(9, v.getAsJsonArray("images").size());
    }

    // ---- 59. upload a video in the background

    /** Records the app's events, as the screens listening to them would see them. */
    public static class Events {
        /**
         * Each entry is the event code, followed by ":" and the progress when the data is an
         * UploadVideoBean; for example "1026:100".
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventMessage m) {
            // Delivered on the main thread, so events arrive as the looper runs.
            seen.add(m.getCode() + (m.getData() instanceof UploadVideoBean ? ":" + ((UploadVideoBean) m.getData()).getProgress() : ""));
        }
    }

    @Test
    public void postVideoUploadsItToTheCloudInTheBackground() throws Exception {
        login("13800000002", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onWifi();
        File video = picture("clip.mp4");
        // Gives the video file a frame, so the screen can make a thumbnail and show the cover
        // picker.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        Activity post = AppRunner.start(UpLoadVideoActivity.class, postIntoTopic(1, "#城市篮球联赛#"));
        ((EditText) post.findViewById(R.id.video_name)).append("比赛视频");
        post.findViewById(R.id.iv_video).performClick();
        pick(post, video);
        waitUntil("video ready", () -> post.findViewById(R.id.select_cover).getVisibility() == View.VISIBLE);

        submit(post);
        // The screen finishes at once and leaves the upload to the service.
        assertTrue(post.isFinishing());
        // Robolectric only records the service start, so the test runs the service by hand below.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), upload.getComponent().getClassName());
        Events events = new Events();
        // Registered before the service starts, so no progress or completion event is missed.
        EventBus.getDefault().register(events);
        try {
            int before = maxId("videos");
            Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
            // 1001 is the code the tests wait for after a successful publish.
            waitUntil("published", () -> events.seen.contains("1001"));
            // Progress must have reached 100.
            assertTrue(events.seen.toString(), events.seen.contains("1026:100"));
            JsonObject v = moment(String.valueOf(before + 1));
            assertEquals(2, v.get("type").getAsInt());
            assertEquals("#ID=1END# 比赛视频", f(v, "videoDisc"));
            // The uploaded video's path and the cover's path are stored on the new moment.
            assertTrue(f(v, "videoUrl"), f(v, "videoUrl").startsWith("/upload/vod/"));
            assertTrue(f(v, "coverUrl"), f(v, "coverUrl").endsWith(".jpg"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    // ---- 60. pick a topic, a place and a cover for a post

    /** Follows the picker the post screen started for a result, and hands its answer back. */
    static Activity openPicker(Activity post) throws Exception {
        // Peeks rather than pops, so answer() can still take the request later.
        return AppRunner.follow(shadowOf(post).peekNextStartedActivityForResult().intent);
    }

    static void answer(Activity post, Activity picker) {
        // Pops the request and hands the picker's result code and intent back to the post screen.
        Intent asked = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickTopicPlaceAndCoverForAPost() throws Exception {
        login("13800000002", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // themeId 0 and a null title start the post without a topic.
        Activity post = AppRunner.start(UpLoadVideoActivity.class, postIntoTopic(0, null));

        // Topic: the ones I posted into come first; a search finds the others.
        post.findViewById(R.id.iv_jing).performClick();
        // The topic picker the post screen started.
        Activity topics = openPicker(post);
        RecyclerView recent = topics.findViewById(R.id.rv_recently);
        waitUntil("recent topics", () -> topics.findViewById(R.id.rl_recently).getVisibility() == View.VISIBLE);
        // Topics the user has posted into are listed first, under recent.
        assertTrue(textList(row(recent, 0)).toString(), textList(row(recent, 0)).contains("#每日训练#"));
        EditText search = topics.findViewById(R.id.search_content);
        search.setText("篮球");
        // The search runs from the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = topics.findViewById(R.id.rv_search);
        // The keyword matches one topic.
        waitUntil("search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.rl_root).performClick();
        // Picking a topic finishes the picker with its result.
        assertTrue(topics.isFinishing());
        answer(post, topics);
        assertEquals("#城市篮球联赛# ", ((EditText) post.findViewById(R.id.video_name)).getText().toString());

        // Place: AMap turns the GPS position into its own coordinates and lists the places nearest first.
        FindFragment.longitude = 116.4738;
        // The location is set before the place picker opens, since the picker reads it from
        // FindFragment.
        FindFragment.latitude = 39.9187;
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.ll_location).performClick();
        Activity places = openPicker(post);
        RecyclerView near = places.findViewById(R.id.recyclerView);
        // The two nearby places, nearest first.
        waitUntil("places", () -> near.getAdapter() != null && near.getAdapter().getItemCount() == 2);
        assertTrue(textList(row(near, 0)).toString(), textList(row(near, 0)).contains("朝阳体育馆"));
        row(near, 0).findViewById(R.id.ll_root).performClick();
        answer(post, places);
        assertEquals("朝阳体育馆", ((TextView) post.findViewById(R.id.tv_location)).getText().toString());

        // Cover: a frame of the chosen video, handed back by event 1012.
        File video = picture("cover.mp4");
        // A 48-pixel-wide frame, so the saved cover can be recognized by its width.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 1, Bitmap.createBitmap(48, 27, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.iv_video).performClick();
        pick(post, video);
        waitUntil("video ready", () -> post.findViewById(R.id.select_cover).getVisibility() == View.VISIBLE);
        // ButterKnife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.select_cover).performClick();
        Activity cover = AppRunner.follow(AppRunner.nextStarted(post, 5000));
        RecyclerView frames = cover.findViewById(R.id.recyclerView);
        // The cover picker lists six frames.
        waitUntil("frames", () -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 6);
        // Registered before the click, because the check right after it needs event 1012 to have
        // arrived during the click.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            cover.findViewById(R.id.submit).performClick();
            assertTrue(cover.isFinishing());
            assertTrue(events.seen.toString(), events.seen.contains("1012"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The saved cover has the frame's width of 48, so it is the chosen frame.
        Bitmap saved = BitmapFactory.decodeFile(post.getExternalCacheDir() + "/cover/videoCover.jpg");
        assertEquals(48, saved.getWidth());

        // Words typed, then partly deleted, before the picked topic: its marker stays on the topic.
        EditText text = post.findViewById(R.id.video_name);
        // Words are typed before the topic title, and the first two characters are then deleted.
        text.getText().insert(0, "今晚去看");
        // "今晚去看#城市篮球联赛# " becomes "去看#城市篮球联赛# ", and it is submitted as "去看#ID=1END# ".
        text.getText().delete(0, 2);
        submit(post);
        // No Wi-Fi is set in this test, so submit() taps through the mobile-data prompt before the
        // upload service starts.
        assertEquals("去看#ID=1END# ", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("videoName"));
    }

    // ---- rules and error paths

    static ApiService api() {
        // A fresh ApiService on the app's Retrofit instance, for calling the server outside any
        // screen.
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    static String sign(String text, int index) {
        // The tests use index 3 for the one-time string request, 4 for posting and 5 for deleting.
        return EncryptUtils.encrypt(text + MainActivity.hashTable[index]);
    }

    /** A one-time string for the user, as the app asks for it before a signed request. */
    static String oneTime(String userId) throws Exception {
        // The request for the one-time string is itself signed with the user id.
        return api().getCommonString(userId, 2, 3, sign(userId, 3)).execute().body().getResult();
    }

    static String deleteMoment(String userId, String id, String signature) throws Exception {
        // Returns "ok" on success, otherwise the server's message.
        CheckVerificatonBean b = api().updateTeamVideo(userId, Integer.parseInt(id), null, 0, 5, signature).execute().body();
        return b.isSuccess() ? "ok" : b.getMessage();
    }

    @Test
    public void deletingAPostIsSignedWithAOneTimeStringAndLeftToItsAuthor() throws Exception {
        String id = addMoment(1003, "只有王五能删", 0);
        // A signature over a made-up string is refused.
        assertEquals("签名错误", deleteMoment("1003", id, sign(id + "guess", 5)));
        // A valid one-time string for a user who is not the author gets a permission error
        // instead.
        assertEquals("无权操作", deleteMoment("1002", id, sign(id + oneTime("1002"), 5)));
        String once = oneTime("1003");
        // Only the author, with a fresh one-time string, can delete.
        assertEquals("ok", deleteMoment("1003", id, sign(id + once, 5)));
        assertNull(moment(id));
        String again = addMoment(1003, "用过的字符串不能再用", 0);
        // The string used above is refused a second time: each one-time string works once.
        assertEquals("签名错误", deleteMoment("1003", again, sign(again + once, 5)));
    }

    @Test
    public void postingNeedsContentAPhotoLimitAndAKnownTopic() throws Exception {
        login("13800000002", "abc123");
        onWifi();
        Activity post = AppRunner.start(UpLoadVideoActivity.class, postIntoTopic(0, null));
        // Submit stays disabled until there is something to post.
        assertFalse("nothing to post yet", post.findViewById(R.id.submit).isEnabled());
        ((EditText) post.findViewById(R.id.video_name)).setText("只有文字");
        assertTrue(post.findViewById(R.id.submit).isEnabled());

        // Ten image parts, one more than the server allows.
        MultipartBody.Part[] ten = new MultipartBody.Part[10];
        for (int i = 0; i < ten.length; i++) {
            ten[i] = MultipartBody.Part.createFormData("files", i + ".png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        }
        RequestBean1 tooMany = api().addTeamVideoWithFiles(0, "", 1, "十张", "1002", 0, "", "", "", "", 4, sign("1002" + oneTime("1002"), 4), ten).execute().body();
        assertEquals("请选择1到9张图片", tooMany.getMessage());
        // Topic "99" is not known to the server.
        RequestBean1 noTopic = api().addTeamVideoForMoments(0, "99", 3, "未知话题", "1002", 0, "", "", "", "", 4, sign("1002" + oneTime("1002"), 4)).execute().body();
        assertEquals("话题不存在", noTopic.getMessage());
        // User 1002 is not a member of team 2.
        RequestBean1 notMember = api().addTeamVideoForMoments(2, "", 3, "别队作品", "1002", 1, "", "", "", "", 4, sign("1002" + oneTime("1002"), 4)).execute().body();
        assertEquals("您不是该队成员", notMember.getMessage());

        // A photo post the server refuses: the progress dialog goes and submit can be tapped again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Topic 99 does not exist, so the server refuses the post.
        Activity gone = AppRunner.start(UpLoadVideoActivity.class, postIntoTopic(99, "#已删除的话题#"));
        gone.findViewById(R.id.iv_photo).performClick();
        pick(gone, picture("c.png"));
        submit(gone);
        // After the refusal, submit is enabled again.
        waitUntil("submit again", () -> gone.findViewById(R.id.submit).isEnabled());
        // The progress dialog is closed and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(gone.isFinishing());
    }

    @Test
    public void stepsArePostedAsTextAndAWorksEntryNeedsAPhotoOrVideo() throws Exception {
        login("13800000002", "abc123");
        onWifi();
        // From "my steps" (FourFragment): the steps go out with the text.
        Activity steps = AppRunner.start(UpLoadVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpLoadVideoActivity.class)
                .putExtra("step", "8000").putExtra("shareStep", true).putExtra("from", "home"));
        // The step count shows as the line that goes out with the post.
        assertEquals("今日我已行走8000步", ((TextView) steps.findViewById(R.id.tv_step)).getText().toString());
        ((EditText) steps.findViewById(R.id.video_name)).setText("晚饭后散步");
        int before = maxId("videos");
        submit(steps);
        waitUntil("posted", steps::isFinishing);
        JsonObject v = moment(String.valueOf(before + 1));
        // A steps post is stored as a text post, type 3, with the step line in showInfo.
        assertEquals(3, v.get("type").getAsInt());
        assertEquals("今日我已行走8000步", f(v, "showInfo"));

        // Into a topic open to entries, the "works" box is ticked: words alone are not enough.
        Intent entry = postIntoTopic(1, "#城市篮球联赛#").putExtra("showcb", true).putExtra("hasmoments", true);
        Activity post = AppRunner.start(UpLoadVideoActivity.class, entry);
        // With showcb and hasmoments set, the works box is shown.
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_cb).getVisibility());
        ((EditText) post.findViewById(R.id.video_name)).append("参赛");
        // While the box is ticked, text alone keeps submit disabled.
        assertFalse(post.findViewById(R.id.submit).isEnabled());
        // Clicking the box unticks it, after which text is enough.
        post.findViewById(R.id.ll_cb).performClick();
        ((EditText) post.findViewById(R.id.video_name)).append("感言");
        assertTrue(post.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void commentsAreCheckedByTheAppAndTheServer() throws Exception {
        login("13800000002", "abc123");
        String id = addMoment(1003, "评论规则", 0);
        String other = addMoment(1003, "另一条", 0);
        // A comment on a different moment, used below to try crossing moments.
        String theirs = addReply(other, 0, 1003, 1003, "别处的评论");
        Activity detail = AppRunner.start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", id));
        waitUntil("moment bound", () -> AppRunner.describe(detail).contains("评论规则"));
        detail.findViewById(R.id.bottom_tv_comment).performClick();
        ((EditText) popup().findViewById(R.id.et)).setText("   ");
        // A comment of blanks only is refused on the phone with a toast.
        popup().findViewById(R.id.submit).performClick();
        // The toast uses a custom view, so its text is read from the view.
        assertEquals("说点什么吧...", textList(ShadowToast.getLatestToast().getView()).get(0));

        Map<String, Object> answer = new HashMap<>();
        answer.put("momentsId", id);
        answer.put("replyId", theirs);
        answer.put("userId", "1002");
        answer.put("replyContent", "串台");
        // Answering a comment that belongs to another moment is refused.
        assertEquals("评论不存在", api().addReply(answer).execute().body().getMessage());
        Map<String, Object> delete = new HashMap<>();
        delete.put("id", theirs);
        delete.put("userId", "1002");
        // Deleting someone else's comment is refused.
        assertEquals("无权删除", api().deleteReply(delete).execute().body().getMessage());
        // Neither refused request changed the replies.
        assertEquals(0, replies(id).size());
        assertEquals(1, replies(other).size());
    }

    @Test
    public void theVideoCloudRefusesAnUnknownSignatureAndTheServiceEndsWith1013() throws Exception {
        File video = picture("bad.mp4");
        PublishContract.PublishResult[] done = new PublishContract.PublishResult[1];
        // The publisher talks to the video cloud directly, without the upload service.
        TXUGCPublish publisher = new TXUGCPublish(RuntimeEnvironment.getApplication(), "independence_android");
        publisher.setListener(new PublishContract.PublishListener() {
            @Override
            public void onProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(PublishContract.PublishResult result) {
                done[0] = result;
            }
        });
        PublishContract.PublishParams params = new PublishContract.PublishParams();
        // A signature the server never issued.
        params.signature = "not-issued";
        params.videoPath = video.getPath();
        // publishVideo returns 0 when the upload starts, and the result arrives later through the
        // listener.
        assertEquals(0, publisher.publishVideo(params));
        waitUntil("cloud answer", () -> done[0] != null);
        // The cloud rejects the unknown signature with code 4001.
        assertEquals(4001, done[0].retCode);

        // The service with a file that is gone: nothing is posted, and the screens are told the upload ended.
        login("13800000002", "abc123");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            int before = maxId("videos");
            // The path names a file that does not exist.
            Intent upload = new Intent(RuntimeEnvironment.getApplication(), UpLoadService.class)
                    .putExtra("mVideoPath", new File(video.getParent(), "gone.mp4").getPath()).putExtra("videoName", "丢失的视频").putExtra("from", "home");
            Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
            // 1013 is the event the service sends when the upload ends.
            waitUntil("upload ended", () -> events.seen.contains("1013"));
            // No publish event was sent.
            assertFalse(events.seen.contains("1001"));
            // No moment was added.
            assertEquals(before, maxId("videos"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
