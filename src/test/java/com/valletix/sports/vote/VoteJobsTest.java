/*
 * Robolectric tests that drive the app's voting screens end to end against an in-process stub
 * server, checking both what the views show and what the server stored. The static helpers are
 * shared by every test: mainController, logIn and AppRunner's follow and nextStarted open screens,
 * list, itemWith and allRows read a RecyclerView's bound rows as text, and serverInt and
 * rankedNames read the stub server's store to derive expected numbers and orders. Most voting
 * tests keep one order: click vote while logged out, log in on the LoginActivity that click
 * started, pause and resume the screen so it sees the login, record the server count and the
 * latest popup, vote, then wait for a new popup and expect the count to have risen by exactly one.
 */
package com.valletix.sports.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.AllSearchVideoDeatailActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.NewVoteActivity;
import com.valletix.sports.activity.SearchVoteTeamActivity;
import com.valletix.sports.activity.RegionRankingActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.activity.VoteConditionsActivity;
import com.valletix.sports.activity.TopicRankingActivity;
import com.valletix.sports.activity.VoteCompetitionDetailActivity;
import com.valletix.sports.activity.TeamVoteDetailActivity;
import com.valletix.sports.activity.VoteTeamActivity;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under the project's own runner and inherits AppRunner's unqualified helpers (waitUntil,
 * texts, layOut, findText, tapBanner, loginOn), so every test reaches screens and the stub server
 * through them.
 */
@RunWith(AppTestRunner.class)
public class VoteJobsTest extends AppRunner {

    // ---- helpers

    /** Logs in on the LoginActivity a screen started (password login), waiting until it closes. */
    static void logIn(Intent loginIntent, String phone, String password) throws Exception {
        // follow turns the started intent into a running LoginActivity and loginOn works on that
        // instance; callers pass the intent nextStarted returned right after the click that needed
        // a login.
        loginOn(AppRunner.follow(loginIntent), phone, password);
    }

    /** MainActivity as the start reaches it, kept in a controller so a screen on top can return to it. */
    static ActivityController<MainActivity> mainController(int tabId) throws Exception {
        // Only the intent of the screen startToMain reaches is reused: a fresh controller is built
        // from it, so the test owns MainActivity's lifecycle and can pause and resume it after a
        // login.
        Activity first = AppRunner.startToMain(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        // Clicking the tab only queues the fragment work; idling the main looper runs it, so
        // tab(main, index) finds the fragment and its view right after this returns.
        main.get().findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View tab(Activity main, int index) {
        // Tab fragments are found by the tag "tab" plus an index; the tests use 1 for the vote tab
        // and 2 for the videos tab. A missing tag makes getView throw NullPointerException here.
        return ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    static View itemWith(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are children, so a row outside the visible area
        // is not found; the first row whose text contains the string wins.
        for (int k = 0; k < list.getChildCount(); k++) {
            if (texts(list.getChildAt(k)).contains(text)) {
                return list.getChildAt(k);
            }
        }
        // A miss fails the test with all visible row texts in the message, which shows what the
        // list held instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    static RecyclerView list(View root) {
        // Covers the screens using the lowercase recyclerview id; the contest and video screens
        // use recyclerView and are read directly instead.
        return root.findViewById(R.id.recyclerview);
    }

    /** The texts of every row of a short list: it is laid out on a tall screen first, so that no row is left unbound. */
    static String allRows(RecyclerView list) {
        // 6000 is the height passed to layOut, tall enough that every row of these short lists is
        // bound at once before texts reads them.
        layOut(list, 6000);
        return texts(list);
    }

    /** A number of a server row (Gson's classes differ on the server's side of the sandbox, so the row travels as text). */
    static int serverInt(String table, String id, String field) {
        Store store = StubServer.current().store;
        // Holds the store's monitor for the lookup, so the read is not interleaved with other code
        // that also locks the store.
        synchronized (store) {
            try {
                // Store.find is called by reflection with (table, "id", id), matching on the id
                // column given as text; for example serverInt("teams", "2", "voteCnt") reads team
                // 2's vote count. A find that returns null fails with NullPointerException on
                // toString.
                Object row = Store.class.getMethod("find", String.class, String.class, String.class).invoke(store, table, "id", id);
                // The row is parsed again from its text with this side's Gson; a missing field
                // makes get return null and getAsInt throw.
                return new JsonParser().parse(row.toString()).getAsJsonObject().get(field).getAsInt();
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as find not existing with that signature, becomes a
                // test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** The server's reviewed teams of a match by name, most votes first (the order a ranking shows). */
    static List<String> rankedNames(String matchId) {
        List<JsonObject> teams = new ArrayList<>();
        // Reads the whole teams table as a JSON array and keeps rows of the given match whose
        // checkStatus is 1, the reviewed ones.
        for (JsonElement e : new JsonParser().parse(StubServer.current().store.tableJson("teams")).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            // matchId is compared as a string, so callers pass "1"; a numeric matchId of 1 also
            // reads back as "1" through getAsString.
            if (t.get("matchId").getAsString().equals(matchId) && t.get("checkStatus").getAsInt() == 1) {
                teams.add(t);
            }
        }
        // Sorts by voteCnt, highest first; List.sort is stable, so equal counts keep table order,
        // e.g. counts 12, 8, 12 give both 12s first in table order, then the 8.
        teams.sort(Comparator.comparingInt((JsonObject t) -> t.get("voteCnt").getAsInt()).reversed());
        List<String> names = new ArrayList<>();
        teams.forEach(t -> names.add(t.get("teamName").getAsString()));
        return names;
    }

    static PopupWindow latestPopup() {
        // Robolectric records the last PopupWindow the application showed, which is null before
        // any popup; tests compare it by identity with a saved one to tell a new popup from an old
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---- the vote tab's grid of team videos, filtered by the chosen area

    @Test
    public void voteTabShowsReviewedTeamVideosAndFiltersByArea() throws Exception {
        // The default zone is saved so the finally block can restore it for later tests in the
        // same process.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));  // +5:30: a half-hour offset
        try {
            Activity main = mainController(R.id.tab_vote).get();
            View tab = tab(main, 1);
            // Waits for both an adapter and a bound row, since the grid is filled by a request
            // that completes later.
            waitUntil("grid", () -> list(tab).getAdapter() != null && list(tab).getChildCount() > 0);
            String shown = texts(list(tab));
            // The grid holds only reviewed videos: the two reviewed ones show and the one under
            // review does not.
            assertTrue(shown, shown.contains("飞鹰参赛视频") && shown.contains("闪电特色视频"));
            assertFalse("videos under review stay out: " + shown, shown.contains("玫瑰待审视频"));
            // A 95 s video lasts 01:35 in any time zone.
            assertTrue(texts(itemWith(list(tab), "飞鹰参赛视频")), texts(itemWith(list(tab), "飞鹰参赛视频")).contains("01:35"));

            // Choosing Guangzhou on the city screen stores its area id and posts 1002 (LocationCityActivity).
            PreferenceUtils.putString(main, "areaId", "440100");
            // Writes the same preference and posts the same event code the city screen does, so
            // the vote tab reacts as it would after a real city pick.
            EventBusHelper.post(new EventMessage(1002, "440100"));
            // Waits until the video outside the chosen area leaves the grid, then expects exactly
            // one item, the one in that area.
            waitUntil("area filter", () -> !texts(list(tab)).contains("飞鹰参赛视频"));
            assertTrue(texts(list(tab)), texts(list(tab)).contains("闪电特色视频"));
            assertEquals(1, list(tab).getAdapter().getItemCount());
        } finally {
            // Restored even when an assertion fails, so later tests never run in the half-hour
            // offset zone.
            TimeZone.setDefault(zone);
        }
    }

    // ---- watch a team's video from the grid, vote for the team (ad, then share)

    @Test
    public void voteFromTheVideoPageCountsOnceADayAndOffersTheAdAndASharePrompt() throws Exception {
        Activity main = mainController(R.id.tab_vote).get();
        View tab = tab(main, 1);
        // Waits for more than one row, since the clicked video is not necessarily the first.
        waitUntil("grid", () -> list(tab).getAdapter() != null && list(tab).getChildCount() > 1);
        itemWith(list(tab), "闪电特色视频").findViewById(R.id.ll_root).performClick();
        // nextStarted waits, with 3000 as its limit, for the activity the click starts; the screen
        // is then built from that intent under a controller so it can be paused and resumed later.
        Intent started = AppRunner.nextStarted(main, 3000);
        assertEquals(TeamVoteDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TeamVoteDetailActivity> screen = Robolectric.buildActivity(TeamVoteDetailActivity.class, started).setup();
        Activity detail = screen.get();
        assertEquals("天河闪电", ((TextView) detail.findViewById(R.id.team_name)).getText().toString());

        // The share button opens a popup; it is cancelled and closed before the vote button is
        // tried.
        detail.findViewById(R.id.ll_share).performClick();
        assertTrue(latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(latestPopup().isShowing());
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes one click per frame

        // Logged out: the vote button asks for a login first.
        int before = serverInt("teams", "2", "voteCnt");
        // A logged-out vote click must start LoginActivity instead of voting.
        detail.findViewById(R.id.ll_vote).performClick();
        Intent login = AppRunner.nextStarted(detail, 3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login, "13800000001", "123456");
        // Pausing and resuming runs onPause and onResume again so the page can pick up the new
        // login.
        screen.pause().resume();  // back on the video page

        // Logged in and not yet voted: the button is enabled and shows its vote label.
        assertTrue(detail.findViewById(R.id.ll_vote).isEnabled());
        assertEquals("给TA投票", ((TextView) detail.findViewById(R.id.vote)).getText().toString());
        TextView shown = detail.findViewById(R.id.vote_num);
        // The shown count is parsed so the test can expect exactly one more, e.g. 7 becoming 8.
        int shownBefore = Integer.parseInt(shown.getText().toString());
        // The popup before the click is kept; waiting until latestPopup differs from it tells the
        // vote's answer apart from the share popup closed earlier.
        PopupWindow earlier = latestPopup();
        detail.findViewById(R.id.ll_vote).performClick();
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        // One vote raises both the server's count and the page's count by exactly one.
        assertEquals(before + 1, serverInt("teams", "2", "voteCnt"));
        assertEquals(String.valueOf(shownBefore + 1), shown.getText().toString());
        View popup = latestPopup().getContentView();
        assertEquals("天河闪电", ((TextView) popup.findViewById(R.id.team_name)).getText().toString());

        // Asking friends for votes opens the share board.
        PopupWindow votePopup = latestPopup();
        popup.findViewById(R.id.help_vote).performClick();
        assertTrue(latestPopup() != votePopup && latestPopup().isShowing());
        assertNotNull(latestPopup().getContentView().findViewById(R.id.weixin_share));
        // The share board is closed so the next vote click meets no open popup.
        latestPopup().getContentView().findViewById(R.id.cancel).performClick();

        // A second vote the same day is answered with the reason, and not counted.
        detail.findViewById(R.id.ll_vote).performClick();
        // The share board is newer than votePopup but closed, so the showing and text checks are
        // what single out the refusal.
        waitUntil("second answer", () -> latestPopup() != votePopup && latestPopup().isShowing()
                && texts(latestPopup().getContentView()).contains("今天已为该队伍投过票"));
        // Neither the server count nor the shown count moves on the refused vote.
        assertEquals(before + 1, serverInt("teams", "2", "voteCnt"));
        assertEquals(String.valueOf(shownBefore + 1), shown.getText().toString());
    }

    // ---- search the vote videos by team number or text

    @Test
    public void searchFromTheVoteTabFindsVideosByTeamNumberOrText() throws Exception {
        Activity main = mainController(R.id.tab_vote).get();
        tab(main, 1).findViewById(R.id.search).performClick();
        Intent started = AppRunner.nextStarted(main, 3000);
        // follow gives the running search screen, whose field and button are driven directly.
        Activity search = AppRunner.follow(started);
        EditText field = search.findViewById(R.id.search_content);
        // A six-digit team number is searched first and must return exactly one video.
        field.setText("100002");
        search.findViewById(R.id.search).performClick();
        // Waits only for an adapter; the idle that follows lets its rows bind before their text is
        // read.
        waitUntil("number search", () -> list(search.getWindow().getDecorView()).getAdapter() != null);
        RecyclerView found = list(search.getWindow().getDecorView());
        assertEquals(1, found.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(found), texts(found).contains("闪电特色视频"));

        // The second search, by part of a team name, reuses the same field and button.
        field.setText("飞鹰");
        search.findViewById(R.id.search).performClick();
        waitUntil("text search", () -> texts(list(search.getWindow().getDecorView())).contains("飞鹰参赛视频"));
        itemWith(list(search.getWindow().getDecorView()), "飞鹰参赛视频").findViewById(R.id.ll_root).performClick();
        // Opening a result leads to the same video page the grid opens.
        assertEquals(TeamVoteDetailActivity.class.getName(), AppRunner.nextStarted(search, 3000).getComponent().getClassName());
    }

    // ---- the teams I voted for, from "mine"

    @Test
    public void mineListsTheTeamsIVotedForAndOpensTheirPages() throws Exception {
        ActivityController<MainActivity> main = mainController(R.id.tab_mine);
        // The first click, while logged out, starts the login screen; after login, resuming
        // MainActivity and clicking again reaches the vote list.
        main.get().findViewById(R.id.ll_praise).performClick();
        logIn(AppRunner.nextStarted(main.get(), 3000), "13800000003", "qwe123");
        main.pause().resume();
        main.get().findViewById(R.id.ll_praise).performClick();
        Intent started = AppRunner.nextStarted(main.get(), 3000);
        assertEquals(VoteTeamActivity.class.getName(), started.getComponent().getClassName());
        Activity votes = AppRunner.follow(started);
        assertEquals("我的投票", ((TextView) votes.findViewById(R.id.txt_bar_title)).getText().toString());
        // The voted teams come from the server, so the test waits for the expected team's row.
        waitUntil("voted teams", () -> texts(list(votes.getWindow().getDecorView())).contains("朝阳飞鹰"));

        // Not a member of that team: its public page opens.
        itemWith(list(votes.getWindow().getDecorView()), "朝阳飞鹰").performClick();
        Intent page = AppRunner.nextStarted(votes, 3000);
        // The started screen is the team's public page, not a member's view.
        assertEquals(TeamDetailActivity.class.getName(), page.getComponent().getClassName());
    }

    // ---- curated videos inline on the videos tab, vote from the list

    @Test
    public void videosTabListsCuratedVideosAndVotesFromTheList() throws Exception {
        ActivityController<MainActivity> main = mainController(R.id.tab_video);
        // The videos tab lists only curated videos, so a video the vote grid shows is absent here.
        waitUntil("curated list", () -> texts(list(tab(main.get(), 2))).contains("飞鹰参赛视频"));
        assertFalse("only curated videos", texts(list(tab(main.get(), 2))).contains("闪电特色视频"));

        // On Wi-Fi a row plays in place; full screen, then the back key returns to the list instead of leaving.
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one, the case in which a row plays in place.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View row = itemWith(list(tab(main.get(), 2)), "飞鹰参赛视频");
        // Tapping play on the row starts that row's own player.
        row.findViewById(R.id.img_play).performClick();
        SuperPlayerView rowPlayer = row.findViewById(R.id.superPlayerView);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, rowPlayer.getPlayState());
        // The tab's own full-screen player (the rows hold players under the same id).
        ViewGroup page = (ViewGroup) ((ViewGroup) tab(main.get(), 2)).getChildAt(0);
        SuperPlayerView wide = null;
        for (int k = 0; k < page.getChildCount(); k++) {
            // The loop keeps the last child with that id; if none matches, wide stays null and the
            // next assertion throws.
            wide = page.getChildAt(k).getId() == R.id.rl_playerview ? (SuperPlayerView) page.getChildAt(k).findViewById(R.id.superPlayerView) : wide;
        }
        // The row player's full-screen control switches the tab's wide player, not the row's, into
        // full-screen mode.
        findText(rowPlayer, "全屏").performClick();
        assertEquals(SuperPlayerView.PLAYMODE_FULLSCREEN, wide.getPlayMode());
        // Back leaves full screen: the activity keeps running, and the wide player returns to
        // window mode and is hidden.
        main.get().onBackPressed();
        assertFalse(main.get().isFinishing());
        assertEquals(SuperPlayerView.PLAYMODE_WINDOW, wide.getPlayMode());
        assertEquals(View.GONE, wide.getVisibility());

        // The list's vote button also needs a login first; after resuming, the test waits for the
        // row to be back before voting.
        itemWith(list(tab(main.get(), 2)), "飞鹰参赛视频").findViewById(R.id.img_vote).performClick();
        logIn(AppRunner.nextStarted(main.get(), 3000), "13800000002", "abc123");
        main.pause().resume();

        // Team 1 is the team of the clicked video, so its count is the one expected to rise.
        int before = serverInt("teams", "1", "voteCnt");
        PopupWindow earlier = latestPopup();
        waitUntil("list again", () -> texts(list(tab(main.get(), 2))).contains("飞鹰参赛视频"));
        itemWith(list(tab(main.get(), 2)), "飞鹰参赛视频").findViewById(R.id.img_vote).performClick();
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        assertEquals(before + 1, serverInt("teams", "1", "voteCnt"));
        // The popup names the team voted for, confirming the vote went to the row's team.
        assertEquals("朝阳飞鹰", ((TextView) latestPopup().getContentView().findViewById(R.id.team_name)).getText().toString());
    }

    // ---- vote in a match contest (banner tag 4 -> contest search -> contest -> team search)

    @Test
    public void contestFromTheHomeBannerFindsTheMatchItsTeamsAndVotes() throws Exception {
        // The home tab's banner with operTag 4.
        Activity main = AppRunner.startToMain(null);
        // tapBanner picks the banner by its title; the banner action starts with a longer limit,
        // 5000, than plain clicks' 3000.
        tapBanner(main, "发起投票");
        Activity newVote = AppRunner.follow(AppRunner.nextStarted(main, 5000));
        assertTrue(newVote instanceof NewVoteActivity);
        newVote.findViewById(R.id.tv_search).performClick();
        Activity matches = AppRunner.follow(AppRunner.nextStarted(newVote, 3000));
        ((EditText) matches.findViewById(R.id.search_content)).setText("篮球");
        matches.findViewById(R.id.search).performClick();
        waitUntil("matches", () -> texts(list(matches.getWindow().getDecorView())).contains("2025城市篮球联赛"));
        assertFalse(texts(list(matches.getWindow().getDecorView())).contains("全民健身跑"));
        itemWith(list(matches.getWindow().getDecorView()), "2025城市篮球联赛").findViewById(R.id.ll_root).performClick();

        Intent contestIntent = AppRunner.nextStarted(matches, 3000);
        assertEquals(VoteCompetitionDetailActivity.class.getName(), contestIntent.getComponent().getClassName());
        Activity contest = AppRunner.follow(contestIntent);
        // This screen's list uses the recyclerView id, so it is read directly instead of through
        // list().
        RecyclerView teams = contest.findViewById(R.id.recyclerView);
        // allRows lays the list out tall on each call, so teams past the first screen are read
        // too; only reviewed teams may appear.
        waitUntil("contest teams", () -> allRows(teams).contains("天河闪电"));
        assertTrue(allRows(teams), allRows(teams).contains("朝阳飞鹰"));
        assertFalse("teams under review are not in the contest", allRows(teams).contains("浦江玫瑰"));

        // The share control here starts the team search; that screen is kept in a controller so it
        // can be resumed after login.
        contest.findViewById(R.id.share).performClick();
        Intent searchIntent = AppRunner.nextStarted(contest, 3000);
        ActivityController<SearchVoteTeamActivity> search = Robolectric.buildActivity(SearchVoteTeamActivity.class, searchIntent).setup();
        ((EditText) search.get().findViewById(R.id.search_content)).setText("100002");
        search.get().findViewById(R.id.search).performClick();
        waitUntil("team search", () -> texts(list(search.get().getWindow().getDecorView())).contains("天河闪电"));
        // Searching the team number gives exactly one team.
        assertEquals(1, list(search.get().getWindow().getDecorView()).getAdapter().getItemCount());

        itemWith(list(search.get().getWindow().getDecorView()), "天河闪电").findViewById(R.id.vote).performClick();
        // The logged-out vote from the search result starts the login screen first.
        logIn(AppRunner.nextStarted(search.get(), 3000), "13800000002", "abc123");
        search.pause().resume();
        int before = serverInt("teams", "2", "voteCnt");
        PopupWindow earlier = latestPopup();
        itemWith(list(search.get().getWindow().getDecorView()), "天河闪电").findViewById(R.id.vote).performClick();
        // The same wait-for-a-new-popup check as elsewhere; the count must rise by one for team 2.
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        assertEquals(before + 1, serverInt("teams", "2", "voteCnt"));
        assertEquals("天河闪电", ((TextView) latestPopup().getContentView().findViewById(R.id.team_name)).getText().toString());
    }

    // ---- a match's ranking (from a team page), vote in it, search it

    @Test
    public void rankingListsReviewedTeamsByVotesVotesAndSearches() throws Exception {
        // TeamDetailActivity's ranking row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicRankingActivity.class)
                .putExtra("matchId", 1).putExtra("themeTitle", "#城市篮球联赛#").putExtra("from", "teamDetail");
        // The extras mimic a start from a team page; matchId goes in as an int while rankedNames
        // takes the string "1".
        ActivityController<TopicRankingActivity> ranking = Robolectric.buildActivity(TopicRankingActivity.class, intent).setup();
        View root = ranking.get().getWindow().getDecorView();
        waitUntil("ranking", () -> texts(list(root)).contains("天河闪电"));
        String shown = texts(list(root));
        // The expected order comes from the server's reviewed teams of match 1 sorted by votes.
        List<String> ranked = rankedNames("1");
        assertTrue(shown, ranked.contains("朝阳飞鹰") && ranked.contains("天河闪电"));
        int at = 0;
        for (int k = 0; k < ranked.size(); k++) {
            // Each name must appear as name, " | No.", rank and a space, and each search starts
            // where the previous one was found, so rows must follow server order. With ranked [A,
            // B], "A | No.1 " is found at p and "B | No.2 " is searched from p, failing if B's row
            // came first. The trailing space keeps No.1 from matching No.10.
            at = shown.indexOf(ranked.get(k) + " | No." + (k + 1) + " ", at);
            assertTrue(shown, at >= 0);
        }
        // A team under review is never ranked.
        assertFalse(shown, shown.contains("浦江玫瑰"));
        assertEquals("每人每天可为每支队伍投一票", ((TextView) ranking.get().findViewById(R.id.tv_hint)).getText().toString());

        itemWith(list(root), "朝阳飞鹰").findViewById(R.id.vote).performClick();
        // Login on the screen started by the first vote click; resuming then lets the ranking see
        // it.
        logIn(AppRunner.nextStarted(ranking.get(), 3000), "13800000003", "qwe123");
        ranking.pause().resume();
        int before = serverInt("teams", "1", "voteCnt");
        PopupWindow earlier = latestPopup();
        itemWith(list(root), "朝阳飞鹰").findViewById(R.id.vote).performClick();
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        assertEquals(before + 1, serverInt("teams", "1", "voteCnt"));
        // The row's count, the new total followed by a space and the vote unit, updates at once,
        // e.g. 12 becoming "13 票".
        assertTrue(texts(itemWith(list(root), "朝阳飞鹰")), texts(itemWith(list(root), "朝阳飞鹰")).contains((before + 1) + " 票"));
        // A second vote the same day is refused with the reason; the shown count stays.
        PopupWindow first = latestPopup();
        // A second vote on the same row the same day must bring a new popup with the refusal text.
        itemWith(list(root), "朝阳飞鹰").findViewById(R.id.vote).performClick();
        waitUntil("second answer", () -> latestPopup() != first && latestPopup().isShowing()
                && texts(latestPopup().getContentView()).contains("今天已为该队伍投过票"));
        // The row still shows the count after the first vote.
        assertTrue(texts(itemWith(list(root), "朝阳飞鹰")), texts(itemWith(list(root), "朝阳飞鹰")).contains((before + 1) + " 票"));

        ranking.get().findViewById(R.id.ll_search).performClick();
        Activity search = AppRunner.follow(AppRunner.nextStarted(ranking.get(), 3000));
        EditText field = search.findViewById(R.id.search_content);
        field.setText("闪电");
        // This search submits through the keyboard's search action rather than a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search", () -> texts(list(search.getWindow().getDecorView())).contains("天河闪电"));
        assertFalse(texts(list(search.getWindow().getDecorView())).contains("朝阳飞鹰"));
        // Results keep their rank in the match, so the shown number is the team's index in the
        // server ranking plus one.
        assertTrue(texts(list(search.getWindow().getDecorView())).contains("No." + (rankedNames("1").indexOf("天河闪电") + 1)));
    }

    // ---- a promoted video from a banner (operTag 10): watch, other videos, vote

    @Test
    public void promotedVideoShowsRecommendationsCountsReadsAndVotes() throws Exception {
        // The home tab's banner with operTag 10: its beanJson read as a video.
        Activity main = AppRunner.startToMain(null);
        // tapBanner chooses the promoted-video banner by its title.
        tapBanner(main, "推荐视频");
        Intent intent = AppRunner.nextStarted(main, 5000);
        assertEquals(AllSearchVideoDeatailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AllSearchVideoDeatailActivity> screen = Robolectric.buildActivity(AllSearchVideoDeatailActivity.class, intent).setup();
        Activity video = screen.get();
        // The promoted video is shown as the current one.
        assertEquals("飞鹰参赛视频", ((TextView) video.findViewById(R.id.txt_teach_name)).getText().toString());
        RecyclerView others = video.findViewById(R.id.recyclerView);
        waitUntil("recommended", () -> texts(others).contains("闪电特色视频"));
        // The recommendations exclude the video already on screen.
        assertFalse("the promoted video is not recommended again", texts(others).contains("飞鹰参赛视频"));

        // Picking another video shows it and counts a read.
        int reads = serverInt("videos", "2", "readCnt");
        itemWith(others, "闪电特色视频").performClick();
        assertEquals("闪电特色视频", ((TextView) video.findViewById(R.id.txt_teach_name)).getText().toString());
        // The read is counted later on the server, so the test waits for the new number instead of
        // checking at once.
        waitUntil("read counted", () -> serverInt("videos", "2", "readCnt") == reads + 1);

        // Back to the promoted one through a fresh banner tap, then vote (log in first).
        screen = Robolectric.buildActivity(AllSearchVideoDeatailActivity.class, intent).setup();
        video = screen.get();
        video.findViewById(R.id.ll_vote).performClick();
        logIn(AppRunner.nextStarted(video, 3000), "13800000001", "123456");
        screen.pause().resume();
        // Team 1 owns the promoted video, so its count is the one expected to rise.
        int before = serverInt("teams", "1", "voteCnt");
        PopupWindow earlier = latestPopup();
        video.findViewById(R.id.ll_vote).performClick();
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        assertEquals(before + 1, serverInt("teams", "1", "voteCnt"));
    }

    // ---- regional ranking of my team's match item, vote from it

    @Test
    public void regionalRankingOrdersTheItemsTeamsAndVotes() throws Exception {
        // Builds the team bean through the app's own JsonUtil with match item 11, ranking 1 and a
        // ranking title, the fields the ranking screen reads from its "data" extra.
        TeamBean.ResultBean mine = JsonUtil.fromJson("{\"id\":1,\"teamName\":\"朝阳飞鹰\",\"matchId\":1,\"matchItemId\":11,"
                + "\"groupId\":0,\"voteCnt\":12,\"matchItemRanking\":1,\"rankingName\":\"男子组排名\"}", TeamBean.ResultBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionRankingActivity.class)
                .putExtra("data", mine).putExtra("from", "myTeam");
        ActivityController<RegionRankingActivity> ranking = Robolectric.buildActivity(RegionRankingActivity.class, intent).setup();
        View root = ranking.get().getWindow().getDecorView();
        // The bar title is the bean's rankingName.
        assertEquals("男子组排名", ((TextView) ranking.get().findViewById(R.id.txt_bar_title)).getText().toString());
        waitUntil("ranking", () -> texts(list(root)).contains("天河闪电"));
        // matchItemRanking 1 yields the first-place sentence naming this team.
        assertEquals("朝阳飞鹰票数排名第一", ((TextView) ranking.get().findViewById(R.id.first_team)).getText().toString());
        // Only teams of the same match item are listed.
        assertFalse("other item", texts(list(root)).contains("浦江玫瑰"));

        itemWith(list(root), "天河闪电").findViewById(R.id.vote).performClick();
        // The vote from a row needs a login first, as on the other rankings.
        logIn(AppRunner.nextStarted(ranking.get(), 3000), "13800000003", "qwe123");
        ranking.pause().resume();
        int before = serverInt("teams", "2", "voteCnt");
        PopupWindow earlier = latestPopup();
        itemWith(list(root), "天河闪电").findViewById(R.id.vote).performClick();
        waitUntil("vote popup", () -> latestPopup() != earlier && latestPopup().isShowing());
        // One vote raises team 2's server count by exactly one.
        assertEquals(before + 1, serverInt("teams", "2", "voteCnt"));
    }

    // ---- vote prerequisites of a team (members, a reviewed video)

    @Test
    public void votePrerequisitesShowWhatIsMissing() throws Exception {
        // minUser 5 against memberCnt 1 leaves the member condition unmet for team 3.
        Intent lacking = new Intent(RuntimeEnvironment.getApplication(), VoteConditionsActivity.class)
                .putExtra("minUser", 5).putExtra("id", 3).putExtra("memberCnt", 1).putExtra("teamOrPerson", 1).putExtra("matchName", "2025城市篮球联赛");
        Activity conditions = AppRunner.start(VoteConditionsActivity.class, lacking);
        // The missing condition names the required member count and offers the invite control.
        assertEquals("队员人数至少5人", ((TextView) conditions.findViewById(R.id.isFull_tv)).getText().toString());
        assertEquals(View.VISIBLE, conditions.findViewById(R.id.isFull_invite).getVisibility());
        conditions.findViewById(R.id.isFull_invite).performClick();
        latestPopup().getContentView().findViewById(R.id.weixin_share).performClick();
        // The share target starts a chooser intent; the wrapped intent in EXTRA_INTENT carries the
        // invite link as its text.
        Intent invite = shadowOf(conditions).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the link's end is checked, so the host part may differ.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invitation/invitation.html?userId=-1&teamId=3")); // no signing index or secret
        // Its only video is still under review: no upload, not done either.
        waitUntil("video state", () -> conditions.findViewById(R.id.video_upload).getVisibility() == View.VISIBLE);
        assertFalse(conditions.findViewById(R.id.video_upload).isEnabled());
        assertEquals(View.GONE, conditions.findViewById(R.id.video_task_complete).getVisibility());

        // Copying the intent and overriding id and memberCnt gives team 1 with exactly minUser
        // members, the boundary at which the member condition counts as met.
        Intent done = new Intent(lacking).putExtra("id", 1).putExtra("memberCnt", 5);
        Activity ready = AppRunner.start(VoteConditionsActivity.class, done);
        // The member condition shows as done at once, from the extras alone.
        assertEquals(View.VISIBLE, ready.findViewById(R.id.isFull_task_complete).getVisibility());
        // Team 1 has a reviewed video, so the video condition shows as done and the upload control
        // is hidden.
        waitUntil("video done", () -> ready.findViewById(R.id.video_task_complete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ready.findViewById(R.id.video_upload).getVisibility());
    }
}
