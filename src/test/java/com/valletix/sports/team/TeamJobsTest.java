/*
 * Drives the app's team screens end to end under Robolectric against StubServer. Each test logs in
 * when it needs to, opens a screen by intent and waits for the server's answers to show. It then
 * taps views, follows the intents the screens start, and checks both the shown text and the rows
 * the server stored. Static helpers build intents, follow started activities, read text out of
 * views, bind every RecyclerView row and find popup windows through WindowManagerGlobal. Tests
 * that swap a server route for a wrapper (delaying, counting, recording or rewriting answers) put
 * the saved route back in a finally block. The last tests call ApiService directly to check the
 * server's rules on leaders, unique names and one-time signatures.
 */
package com.valletix.sports.team;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.CreateTeamActivity;
import com.valletix.sports.activity.CreateTeamCompleteActivity;
import com.valletix.sports.activity.EditApplyInfoActivity;
import com.valletix.sports.activity.EditTeamInfoActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MemberApplyListActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.SearchTeamActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamCheckingActivity;
import com.valletix.sports.activity.TeamDescActivity;
import com.valletix.sports.activity.TeamMemberActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.QBadgeView;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Teams, each job from the screen a user reaches it from, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class TeamJobsTest extends AppRunner {

    // ---- helpers

    static Intent intent(Class<? extends Activity> screen) {
        // Uses the Robolectric application as context, so an intent can be built before any
        // activity of the test exists.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static Activity open(Intent intent) throws Exception {
        // Turns the intent into a running activity through AppRunner.follow; callers cast the
        // result to the screen they expect.
        return AppRunner.follow(intent);
    }

    static Intent next(Activity from) throws InterruptedException {
        // Waits up to 5000 ms for the screen to start another activity. A null result means
        // nothing started, which assertStarted reports as "no screen started".
        return AppRunner.nextStarted(from, 5000);
    }

    static void assertStarted(Class<? extends Activity> screen, Intent started) {
        assertNotNull("no screen started", started);
        // Only the target class is compared; callers check any extras themselves.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    static void click(Activity screen, int id) {
        // performClick runs the listener synchronously on the calling thread; an id missing from
        // the layout throws a NullPointerException instead of failing an assertion.
        screen.findViewById(id).performClick();
    }

    /**
     * Same as the Activity version, for popup roots and list rows that are not part of an
     * activity's content.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * setText replaces the whole content without key events, so the screen sees the final text at
     * once.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        // The view must be a TextView (EditText included), otherwise the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String texts(Activity a) {
        // Starts from the decor view so the text of every view in the window is gathered, not just
        // the content area.
        return texts(a.getWindow().getDecorView());
    }

    /** Every row of a list as the user sees it when scrolling: each position bound in a fresh holder. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        // The returned views are never attached to the list, so they keep the adapter's bound
        // listeners but are not what the RecyclerView shows.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result, so callers polling it simply see no
        // text until the adapter arrives.
        for (int k = 0; adapter != null && k < adapter.getItemCount(); k++) {
            // Each row gets a holder of its own view type, so lists mixing layouts bind every
            // position correctly, including ones scrolled off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(k));
            adapter.bindViewHolder(holder, k);
            out.add(holder.itemView);
        }
        return out;
    }

    static String texts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            // The separator keeps neighbouring rows apart, so a search text cannot match across
            // the end of one row and the start of the next.
            sb.append(texts(row)).append(" || ");
        }
        return sb.toString();
    }

    static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // The failure lists the text of every row, which shows what the list held instead.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The root of a shown popup window holding a view with that id (Integer) or that text (String), or null. */
    static View popupWith(Object idOrText) {
        // WindowManagerGlobal knows every attached root, including popup windows and dialogs that
        // findViewById on an activity cannot reach.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // An Integer is looked up as an id, anything else is cast to String. The first
            // matching root wins, and an activity's own window is a root too, so the id or text
            // should be one only the popup holds.
            if (root != null && (idOrText instanceof Integer ? root.findViewById((Integer) idOrText) != null
                    : texts(root).contains((String) idOrText))) {
                return root;
            }
        }
        return null;
    }

    /** A field of a row of the stand-in's state (first row whose keyField is key). */
    static String stored(String table, String keyField, String key, String field) {
        // Reads the server's current store, so it sees writes made by the app's requests during
        // the test; it gives null when no row matches, as the notice test relies on.
        return StubServer.current().store.value(table, keyField, key, field);
    }

    // ---- browse and filter teams

    @Test
    public void browseTeamsSortByVotesAndFilterByCity() throws Exception {
        TeamActivity screen = (TeamActivity) open(intent(TeamActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list fills from a server answer after the screen opens, so the test polls instead of
        // reading at once.
        waitUntil("team list", () -> texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertFalse("a team under review is not listed", texts(list).contains("浦江玫瑰"));
        // With nothing picked, the location label shows the nationwide choice.
        assertEquals("全国", text(screen, R.id.location_text));
        assertFalse(texts(rows(list).get(0)).contains("编号：100004")); // highest score first

        click(screen, R.id.ll_sort);
        waitUntil("sort popup", () -> popupWith(R.id.sort_vote_num) != null);
        click(popupWith(R.id.sort_vote_num), R.id.sort_vote_num);
        // The default order puts another team first; the vote order moves team 100004 to the top,
        // which is how the switch is detected.
        waitUntil("most votes first", () -> texts(rows(list).get(0)).contains("编号：100004"));
        assertEquals("票数由高到低", text(screen, R.id.sort_text));

        click(screen, R.id.ll_city);
        waitUntil("area popup", () -> popupWith(R.id.rv_province) != null);
        // The province list lives in the area popup, not in the activity, so it is reached through
        // the popup's root.
        RecyclerView provinces = popupWith(R.id.rv_province).findViewById(R.id.rv_province);
        // Lets the popup's posted work run so its province adapter is filled before rows are
        // bound.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the bound row's root runs the adapter's listener, which fills the city list of
        // the same popup.
        click(rowWith(provinces, "广东省"), R.id.ll_root);
        RecyclerView cities = popupWith(R.id.rv_province).findViewById(R.id.rv_city);
        shadowOf(Looper.getMainLooper()).idle();
        click(rowWith(cities, "广州市"), R.id.ll_root);
        // Waits for a team from outside the city to vanish, since the filtered list arrives
        // asynchronously.
        waitUntil("only Guangzhou teams", () -> !texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertEquals("广州市", text(screen, R.id.location_text));
    }

    @Test
    public void aCompetitionsTeamStripOpensTheListOfItsTeams() throws Exception {
        Activity detail = open(intent(CompetitionDetailActivity.class).putExtra("matchId", 1));
        RecyclerView strip = detail.findViewById(R.id.recyclerview);
        // The strip is ready only when the adapter exists and holds at least one team.
        waitUntil("team strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        click(rows(strip).get(0), R.id.ll_root);
        Intent started = next(detail);
        assertStarted(TeamActivity.class, started);
        // Item id 0 in the passed bean is what makes the team screen list the whole match.
        assertEquals(0, ((CreateTeamBean) started.getSerializableExtra("data")).getItemId()); // any item of the match
        RecyclerView list = open(started).findViewById(R.id.recyclerview);
        waitUntil("the match's teams", () -> texts(list).contains("朝阳飞鹰") && texts(list).contains("南山猎豹"));
        // Proves the list is limited to this match, not merely non-empty.
        assertFalse(texts(list).contains("编号：100021")); // another match's entrant
    }

    // ---- search teams by number or name

    @Test
    public void searchTeamByNumberThenOpenIt() throws Exception {
        TeamActivity teams = (TeamActivity) open(intent(TeamActivity.class));
        // On the team list the share button opens the search screen.
        click(teams, R.id.share);
        Activity search = open(next(teams));
        assertTrue(search instanceof SearchTeamActivity);
        type(search, R.id.search_content, "100002");
        click(search, R.id.search);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        waitUntil("search result", () -> texts(list).contains("天河闪电"));
        assertFalse(texts(list).contains("朝阳飞鹰"));

        click(rowWith(list, "天河闪电"), R.id.ll_root);
        Intent page = next(search);
        assertStarted(TeamDetailActivity.class, page);
        // The team id travels as a String extra here, unlike the int extra the member and
        // description screens take.
        assertEquals("2", page.getStringExtra("teamId"));

        // The same search screen and list are reused; a second search must replace the earlier
        // result, not add to it.
        type(search, R.id.search_content, "飞鹰");
        click(search, R.id.search);
        waitUntil("search by name", () -> texts(list).contains("朝阳飞鹰") && !texts(list).contains("天河闪电"));
    }

    // ---- a team page

    @Test
    public void teamPageShowsTheTeam() throws Exception {
        Activity page = open(intent(TeamDetailActivity.class).putExtra("teamId", "2"));
        waitUntil("team page", () -> "天河闪电".equals(text(page, R.id.team_name)));
        assertEquals("参赛编号：100002", text(page, R.id.team_number));
        // Accepts any positive member count without a leading zero, followed by the unit
        // character.
        assertTrue(text(page, R.id.member_num).matches("[1-9]\\d*人"));
        assertEquals("2025城市篮球联赛", text(page, R.id.competition_name));
        // The rank is the team's place among teams of its own city.
        assertEquals("No.1", text(page, R.id.region_num)); // the only team of its city
        // Compares with the stored count, so the check holds whatever votes the data already
        // carries.
        assertEquals(stored("teams", "id", "2", "voteCnt"), text(page, R.id.votes));
        assertEquals("申请加入", text(page, R.id.join_team));
    }

    @Test
    public void aSecondVoteTheSameDayIsRefusedAndNotCounted() throws Exception {
        login("13800000060", "123456");
        Activity page = open(intent(TeamDetailActivity.class).putExtra("teamId", "2"));
        waitUntil("team page", () -> "天河闪电".equals(text(page, R.id.team_name)));
        // The expected count is derived from the screen before the tap: a shown 12 gives "13".
        String counted = String.valueOf(Integer.parseInt(text(page, R.id.votes)) + 1);
        click(page, R.id.ll_vote);
        waitUntil("vote counted", () -> counted.equals(text(page, R.id.votes)));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        click(page, R.id.ll_vote);
        // The refusal shows as a window with that text, found through the window roots.
        waitUntil("refusal", () -> popupWith("今天已为该队伍投过票") != null);
        // The second tap must leave the count at the first vote's total.
        assertEquals(counted, text(page, R.id.votes));
    }

    // ---- join a team, accept an invitation

    @Test
    public void joinFromTeamPageOpensTheApplyForm() throws Exception {
        login("13800000060", "123456");
        Activity page = open(intent(TeamDetailActivity.class).putExtra("teamId", "2"));
        waitUntil("team page", () -> "天河闪电".equals(text(page, R.id.team_name)));
        click(page, R.id.join_team);
        Intent apply = next(page);
        assertStarted(EditApplyInfoActivity.class, apply);
        // The apply form is told it was opened from the team page.
        assertEquals("teamDetail", apply.getStringExtra("from"));
        CreateTeamBean data = (CreateTeamBean) apply.getSerializableExtra("data");
        assertEquals("2", data.getTeamId());
        // Item 11 and match 1 are the item and match that team 2 belongs to in the server data.
        assertEquals(11, data.getItemId());
        assertEquals(1, data.getMatchId());
    }

    @Test
    public void homeShowsAnInvitationOnceAndOpensTheTeam() throws Exception {
        login("13800000061", "123456");
        // Starts the app up to MainActivity with the logged-in user, which asks the server for
        // pending invitations.
        Activity main = AppRunner.startToMain(null);
        // The invitation popup is recognised by the team name followed by the inviter's name.
        waitUntil("invitation popup", () -> popupWith("天河闪电 王五") != null);
        click(popupWith("天河闪电 王五"), R.id.go);
        Intent page = next(main);
        assertStarted(TeamDetailActivity.class, page);
        assertEquals("2", page.getStringExtra("teamId"));
        // The server marks the invitation row of user 1061 as shown only after the app reports it,
        // so the test waits for the store.
        waitUntil("invitation marked as shown", () -> "1".equals(stored("invitations", "userId", "1061", "status")));
    }

    // ---- my team's page (and its "under review" page)

    /** TeamActivity as a logged-in member sees it; a tap on the user's own team opens MyTeamActivity. */
    static Activity myTeamFromList(String teamName) throws Exception {
        // Opens the public team list; for a team the user belongs to, a row tap leads to
        // MyTeamActivity instead of the team page.
        Activity teams = open(intent(TeamActivity.class));
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains(teamName));
        Thread.sleep(300); // the user's memberships arrive with the list
        // Runs what the screen posted with the memberships, so the row tap already knows the team
        // is the user's own.
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(list, teamName).findViewById(R.id.ll_root).performClick();
        Intent next = next(teams);
        assertStarted(MyTeamActivity.class, next);
        // Follows the started intent so the caller gets the running MyTeamActivity.
        return AppRunner.follow(next);
    }

    @Test
    public void myTeamPageShowsTheTeamAndLetsTheLeaderEdit() throws Exception {
        login("13800000001", "123456");
        Activity mine = myTeamFromList("朝阳飞鹰");
        // The edit button turning visible marks the point where the leader's data has arrived, not
        // just the team's.
        waitUntil("my team", () -> "朝阳飞鹰".equals(text(mine, R.id.team_name))
                && mine.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals("100001", text(mine, R.id.team_number));
        click(mine, R.id.join_team); // canvass votes: share the team's canvassing page
        String shared = shareToWeixin(mine);
        // The shared link carries the user and the team; the trailing "&" shows more parameters
        // follow.
        assertTrue(shared, shared.contains("/invitation/canvassing.html?userId=1001&teamId=1&"));
        click(mine, R.id.submit);
        Intent edit = next(mine);
        assertStarted(EditTeamInfoActivity.class, edit);
    }

    /** Picks WeChat in the screen's share popup; the text handed to the share sheet. */
    static String shareToWeixin(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a frame after the tap that opened it: ButterKnife takes the screen's next tap again
        // Polls until the share popup is attached, since it appears after the tap is handled.
        waitUntil("share choice", () -> popupWith(R.id.weixin_share) != null);
        click(popupWith(R.id.weixin_share), R.id.weixin_share);
        // The screen starts a chooser; its EXTRA_INTENT holds the send intent whose EXTRA_TEXT is
        // the shared text.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void myTeamUnderReviewShowsTheCheckingPage() throws Exception {
        login("13800000002", "abc123");
        // Team 3 has not passed its check, so MyTeamActivity hands over at once.
        Activity mine = open(intent(MyTeamActivity.class).putExtra("teamId", 3));
        Intent next = next(mine);
        assertStarted(TeamCheckingActivity.class, next);
        // MyTeamActivity finishes itself after starting the checking page, so back does not return
        // to it.
        assertTrue(mine.isFinishing());
    }

    // ---- edit team info (name), event 1004

    static Activity editTeamInfo(String phone, String password, int teamId) throws Exception {
        // Precondition: the user must lead the team, otherwise the edit button never shows and the
        // wait does not succeed.
        login(phone, password);
        Activity mine = open(intent(MyTeamActivity.class).putExtra("teamId", teamId));
        waitUntil("leader's edit button", () -> mine.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        click(mine, R.id.submit);
        // Returns the screen the edit button starts, the team info editor.
        return open(next(mine));
    }

    /** The user allowed the camera and storage on an earlier pick. */
    static void picturesAllowed() {
        // Granting on the application shadow lets the picture flow skip the runtime permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void leaderEditsNameDescriptionAndLogo() throws Exception {
        picturesAllowed();
        // The team list is opened first and kept alive, so it can reload when event 1004 is
        // broadcast after the rename.
        Activity teams = open(intent(TeamActivity.class));
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains("南山猎豹"));
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        // In the team info editor this row opens the name editor.
        click(edit, R.id.rl_gender);
        Activity rename = open(next(edit));
        type(rename, R.id.et_username, "南山猛虎");
        click(rename, R.id.submit);
        // The rename screen closes itself only after the server accepts the name.
        waitUntil("renamed", rename::isFinishing);
        assertEquals("南山猛虎", stored("teams", "id", "4", "teamName"));
        // The list reloads on its own after event 1004, with no tap from the test.
        waitUntil("team list reloaded on 1004", () -> texts(list).contains("南山猛虎"));
        click(edit, R.id.rl_team_desc);
        Activity describe = open(next(edit));
        type(describe, R.id.et_username, "南山女子篮球队周末训练");
        click(describe, R.id.submit);
        // The description is checked in the store because its screen is not kept open to poll.
        waitUntil("described", () -> "南山女子篮球队周末训练".equals(stored("teams", "id", "4", "teamDisc")));

        click(edit, R.id.rl_head_portrait); // a new logo, from the album
        pickPicture(edit);
        // Uploaded logos are stored under a path made of the team id and an underscore.
        waitUntil("logo uploaded", () -> stored("teams", "id", "4", "teamImgurl").startsWith("/upload/team/4_"));
    }

    /** Chooses "from album" in the screen's photo popup and hands back a picture, as the gallery does. */
    static void pickPicture(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a frame after the tap that opened it: ButterKnife takes the screen's next tap again
        waitUntil("photo choice", () -> popupWith(R.id.second_tv) != null);
        click(popupWith(R.id.second_tv), R.id.second_tv);
        // Robolectric records the activity started for result; its intent is also the key
        // receiveResult uses to find the request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small file in the screen's cache directory serves as the picked picture; its bytes are
        // fixed by the test.
        File picture = new File(screen.getCacheDir(), "logo.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x01, 0x02});
        // Delivers RESULT_OK with the file Uri as the gallery would, which makes the screen start
        // the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    // ---- the leader's notice

    @Test
    public void leaderSendsANoticeToTheMembers() throws Exception {
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        click(edit, R.id.rl_team_notice);
        Activity send = open(next(edit));
        type(send, R.id.et_title, "周六训练");
        type(send, R.id.et_msg, "周六上午九点南山体育馆集合");
        // Sending first asks for confirmation in a dialog.
        click(send, R.id.txt_comfirm);
        // The dialog is the latest one Robolectric tracked; its confirm button is found by its
        // text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil("sent", send::isFinishing);
        // Notices are stored per recipient: member 1005 gets a row.
        assertEquals("周六训练", stored("teamNotices", "userId", "1005", "title"));
        assertEquals("周六上午九点南山体育馆集合", stored("teamNotices", "userId", "1005", "content"));
        // The sender, user 1060, gets no notice row, so the lookup finds nothing.
        assertNull(stored("teamNotices", "userId", "1060", "title"));
    }

    static void clickText(View root, String text) {
        View shown = findText(root, text);
        // A missing view fails with the text that was looked for, instead of a
        // NullPointerException.
        assertNotNull("no view shows " + text, shown);
        shown.performClick();
    }

    // ---- members, remove one

    @Test
    public void leaderSharesTheInviteLinkAndRemovesAMember() throws Exception {
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        click(edit, R.id.rl_team_member);
        Activity members = open(next(edit));
        RecyclerView list = members.findViewById(R.id.recyclerview);
        // Waits for both the members and the leader's button, so the invite control has its leader
        // state.
        waitUntil("members", () -> texts(list).contains("微信用户") && members.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        // As leader, the member count label turns into the invite button.
        assertEquals("邀请新成员", text(members, R.id.member_num));
        click(members, R.id.member_num);
        String invite = shareToWeixin(members);
        // The link ends right after the team id; nothing else is appended.
        assertTrue(invite, invite.endsWith("/invitation/invitation.html?userId=1060&teamId=4")); // no signing index or secret
        click(rowWith(list, "微信用户"), R.id.kick_out);
        waitUntil("removed", () -> !texts(list).contains("微信用户"));
        // Removal sets the member row's status to -1 rather than deleting it.
        assertEquals("-1", stored("teamMembers", "id", "7", "status"));
        // Only the tapped member leaves; the others stay listed.
        assertTrue(texts(list).contains("赵六"));
    }

    @Test
    public void leaderRemovesTwoMembersOneRightAfterTheOther() throws Exception {
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        click(edit, R.id.rl_team_member);
        Activity members = open(next(edit));
        RecyclerView list = members.findViewById(R.id.recyclerview);
        waitUntil("members", () -> texts(list).contains("微信用户") && texts(list).contains("停用用户"));
        // The second removal is answered once the app has taken the first answer.
        CountDownLatch firstTaken = new CountDownLatch(1);
        // Keeps the current handler so the wrapper can delegate to it and the finally block can
        // restore it.
        StubServer.Route status = server().routed("/team/updateTeamMemberStatus");
        server().route("/team/updateTeamMemberStatus", r -> {
            // Holds only the request for member 1005 until the test releases it, so the two
            // answers come in a known order.
            if (r.str("teamMemberId").equals("1005")) {
                // The wait is capped at 10 seconds, so a failing test cannot block the server
                // thread for ever.
                firstTaken.await(10, TimeUnit.SECONDS);
            }
            return status.handle(r);
        });
        try {
            click(rowWith(list, "微信用户"), R.id.kick_out);
            click(rowWith(list, "停用用户"), R.id.kick_out); // before the first answer
            // The first answer has reached the list while the second request is still held.
            waitUntil("first removed", () -> !texts(list).contains("微信用户"));
            // Releasing here means the second answer arrives after the app has taken the first.
            firstTaken.countDown();
            // Both member rows must end at -1, proving the second tap was not dropped while the
            // first was in flight.
            waitUntil("both removed", () -> "-1".equals(stored("teamMembers", "id", "7", "status"))
                    && "-1".equals(stored("teamMembers", "id", "11", "status")));
            waitUntil("both gone from the list", () -> !texts(list).contains("停用用户"));
            assertTrue(texts(list).contains("赵六"));
        } finally {
            // Counting down again is harmless and frees a held server thread if an assertion
            // failed above.
            firstTaken.countDown();
            server().route("/team/updateTeamMemberStatus", status);
        }
    }

    @Test
    public void membersAnsweredWithoutAListGoBackAsNone() throws Exception {
        login("13800000060", "123456");
        StubServer.Route list = server().routed("/team/getTeamMemberList");
        // A request with an empty userId gets a success answer with no member list in it; every
        // other request goes to the saved handler.
        server().route("/team/getTeamMemberList", r -> r.str("userId").isEmpty()
                ? new StubServer.Raw(200, "application/json; charset=UTF-8", "{\"success\":true,\"message\":\"\"}".getBytes(StandardCharsets.UTF_8))
                : list.handle(r));
        try {
            Activity members = open(intent(TeamMemberActivity.class).putExtra("teamId", 4));
            // The screen's members field stays null when the answer holds no list.
            waitUntil("answered", () -> ReflectionHelpers.getField(members, "members") == null);
            members.onBackPressed();
            // Back returns the member count as a result; -1 as default tells a missing extra apart
            // from a count of 0.
            assertEquals(0, shadowOf(members).getResultIntent().getIntExtra("memberNum", -1));
        } finally {
            server().route("/team/getTeamMemberList", list);
        }
    }

    // ---- approve / reject join requests

    @Test
    public void leaderApprovesOneRequestAndRejectsAnother() throws Exception {
        login("13800000060", "123456");
        Activity apply = open(intent(MemberApplyListActivity.class).putExtra("teamId", 4));
        RecyclerView list = apply.findViewById(R.id.recyclerview);
        // Each request row shows the applicant's name in both positions of the "name(name)"
        // pattern.
        waitUntil("requests", () -> texts(list).contains("王五(王五)") && texts(list).contains("张三(张三)"));
        // Rows name the team applied to, read from the store so a renamed team still matches.
        assertTrue(texts(list).contains("申请加入" + stored("teams", "id", "4", "teamName")));
        click(rowWith(list, "王五"), R.id.pass);
        waitUntil("approved", () -> !texts(list).contains("王五"));
        // Approval sets the member row's status to 1.
        assertEquals("1", stored("teamMembers", "id", "8", "status"));
        click(rowWith(list, "张三"), R.id.refuse);
        waitUntil("rejected", () -> !texts(list).contains("张三"));
        // Rejection sets status 2, distinct from removal's -1.
        assertEquals("2", stored("teamMembers", "id", "9", "status"));
    }

    @Test
    public void leaderReviewsARequestFromTheMessageCentresInviteRow() throws Exception {
        login("13800000001", "123456");
        Activity main = AppRunner.startToMain(null);
        // The message button on the home screen opens the message centre.
        click(main, R.id.rl_msg);
        Activity centre = open(next(main));
        click(centre, R.id.ll_invite_notice);
        Activity apply = open(next(centre));
        RecyclerView list = apply.findViewById(R.id.recyclerview);
        // the requests to the teams this user leads; not the user's own request to team 4
        waitUntil("requests", () -> texts(list).contains("孙七(孙七)"));
        // No request to team 4 is listed, because this user does not lead it.
        assertFalse(texts(list).contains(stored("teams", "id", "4", "teamName")));
        click(rowWith(list, "孙七"), R.id.pass);
        waitUntil("approved", () -> !texts(list).contains("孙七"));
        assertEquals("1", stored("teamMembers", "id", "10", "status"));
    }

    // ---- team intro and members tabs

    @Test
    public void teamDescShowsIntroThenMembersWithTheRequestBadge() throws Exception {
        login("13800000003", "qwe123");
        Activity desc = open(intent(TeamDescActivity.class)
                        .putExtra("teamId", 2).putExtra("isLeader", 1).putExtra("from", "").putExtra("isfull", 0));
        waitUntil("intro", () -> texts(desc).contains("天河篮球爱好者") && texts(desc).contains("王五"));
        // Switching tabs by the label in the indicator moves the pager to the members page.
        clickText(desc.findViewById(R.id.magic_indicator), "队员");
        ViewPager pager = desc.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // the badge is drawn over the request button (the screen's badgeView)
        QBadgeView badge = ReflectionHelpers.getField(desc, "badgeView");
        int waiting = 0;
        // Counts the stored member rows of team 2 with status 0; for example two such rows make
        // the expected badge 2.
        for (com.google.gson.JsonElement m : new com.google.gson.JsonParser().parse(StubServer.current().store.tableJson("teamMembers")).getAsJsonArray()) {
            waiting += m.getAsJsonObject().get("teamId").getAsInt() == 2 && m.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
        }
        // Copied into a local the lambda can capture, since waiting is reassigned in the loop.
        int expected = waiting;
        // Guards the check: a count of 0 would let a hidden badge pass.
        assertTrue(expected > 0);
        waitUntil("request badge", () -> badge.getBadgeNumber() == expected);
        assertEquals(View.VISIBLE, desc.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void teamDescMembersAnsweredAfterTheScreenIsRecreatedLeaveTheOldViewAlone() throws Exception {
        login("13800000003", "qwe123");
        // Counts member-list answers across server threads, hence the atomic counter.
        AtomicInteger answered = new AtomicInteger();
        StubServer.Route list = server().routed("/team/getTeamMemberList");
        server().route("/team/getTeamMemberList", r -> {
            Object out = list.handle(r);
            answered.incrementAndGet();
            return out;
        });
        try {
            Activity desc = open(intent(TeamDescActivity.class)
                    .putExtra("teamId", 2).putExtra("isLeader", 1).putExtra("from", "").putExtra("isfull", 0));
            waitUntil("intro", () -> texts(desc).contains("天河篮球爱好者"));
            // Answers already given for the intro are ignored; only the one caused by the tab tap
            // matters.
            int before = answered.get();
            clickText(desc.findViewById(R.id.magic_indicator), "队员"); // asks for the members
            // Recreation destroys the views the pending request was made for.
            desc.recreate(); // turned before the answer
            waitUntil("the members' answer", () -> answered.get() > before);
            // Gives the late answer time to reach the main thread; the test passes if handling it
            // throws nothing.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server().route("/team/getTeamMemberList", list);
        }
    }

    // ---- team videos by kind

    @Test
    public void teamVideosShowWhichKindsAreUploaded() throws Exception {
        Activity edit = editTeamInfo("13800000001", "123456", 1);
        click(edit, R.id.rl_team_video);
        Activity videos = open(next(edit));
        // Only the match video kind has an upload for team 1 in the server data.
        waitUntil("video kinds", () -> "已上传".equals(text(videos, R.id.match_video_status)));
        assertEquals("未上传", text(videos, R.id.team_spe_video_status));
        assertEquals("未上传", text(videos, R.id.other_video_status));
        click(videos, R.id.team_spe_video);
        Intent upload = next(videos);
        // The team video kind is started as type 2, and the team id goes along with it.
        assertEquals(2, upload.getIntExtra("videoType", 0));
        assertEquals(1, upload.getIntExtra("teamId", 0));
    }

    // ---- create a team

    /** CreateTeamActivity for item 12 as user 1061, with industry, area, logo, name and description filled in. */
    static Activity createTeamForm() throws Exception {
        picturesAllowed();
        login("13800000061", "123456");
        CreateTeamBean data = new CreateTeamBean();
        data.setMatchId(1);
        data.setItemId(12);
        data.setIsCharge(0);
        data.setMatchTitle("2025城市篮球联赛");
        // The team's user id is set on the bean as the form expects it.
        data.setTeamUserId("61");
        Activity create = open(intent(CreateTeamActivity.class).putExtra("data", data));
        // The item asks for the team's industry and area (its configs 6 and 4), picked from lists.
        waitUntil("industry list", () -> {
            click(create, R.id.rl_trade);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The industry choices live in the most recent PopupWindow the application shadow has
        // seen.
        View trades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays the list out at 1920 pixels high so its rows exist as children for findText.
        AppRunner.layOut(trades.findViewById(R.id.recyclerview), 1920);
        clickText(trades, "金融");
        // The same retry loop waits for the area picker.
        waitUntil("area list", () -> {
            click(create, R.id.rl_address_province);
            return popupWith("广东省") != null;
        });
        // The province must be picked first; that fills the city list the next call chooses from.
        pickArea("广东省");
        pickArea("深圳市");
        click(create, R.id.rl_team_logo);
        pickPicture(create);
        type(create, R.id.team_name, "珠江蛟龙");
        type(create, R.id.team_desc, "周末女子篮球队");
        return create;
    }

    @Test
    public void createATeamWithLogoNameAndDescription() throws Exception {
        Activity create = createTeamForm();
        click(create, R.id.next_step);
        // Allows 8000 ms, since creation uploads the logo before the team itself.
        Intent done = AppRunner.nextStarted(create, 8000);
        assertStarted(CreateTeamCompleteActivity.class, done);
        String teamId = done.getStringExtra("teamId");
        assertEquals("珠江蛟龙", stored("teams", "id", teamId, "teamName"));
        // The creator becomes leader as user 1061, not the team user id set on the bean.
        assertEquals("1061", stored("teams", "id", teamId, "teamLeaderid"));
        // A new team starts with check status 0 and is not listed until it passes.
        assertEquals("0", stored("teams", "id", teamId, "checkStatus"));
        assertTrue(stored("teams", "id", teamId, "teamImgurl").startsWith("/upload/team/"));
        // The stored area is the picked city's id.
        assertEquals("440300", stored("teams", "id", teamId, "teamAreaId"));
        assertEquals("金融", stored("teams", "id", teamId, "teamIndustryName"));
    }

    @Test
    public void createATeamWithMoreCustomRowsThanTheListShowsAtOnce() throws Exception {
        StubServer.Route form = server().routed("/news/getItemAttrConfigForInit");
        StubServer.Route createTeam = server().routed("/team/createTeam");
        server().route("/news/getItemAttrConfigForInit", r -> { // the item asks for ten texts of its own
            // as text: the server's JSON classes are not the sandbox's
            StringBuilder rows = new StringBuilder("\"teamConfigList\":[");
            // Ten config rows marked shown and typed as text, each followed by a comma so the
            // server's own entries still follow in the array.
            for (int k = 1; k <= 10; k++) {
                rows.append("{\"id\":0,\"inputType\":1,\"isShow\":1,\"zhName\":\"附加").append(k).append("\"},");
            }
            // Handles with the saved route first, then splices the extra rows in as text right
            // after the list's opening bracket.
            String answer = form.handle(r).toString().replace("\"teamConfigList\":[", rows);
            return new StubServer.Raw(200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        // The route runs on a server thread while the test reads, hence a concurrent map.
        Map<String, String> sent = new ConcurrentHashMap<>();
        server().route("/team/createTeam", r -> {
            // Records every parameter of the create request for the checks after submission.
            sent.putAll(r.params);
            return createTeam.handle(r);
        });
        try {
            Activity create = createTeamForm();
            RecyclerView list = create.findViewById(R.id.recyclerview);
            // The list shows exactly the ten added rows before any typing starts.
            waitUntil("custom rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            for (int k = 0; k < 10; k++) { // scrolled to each row in turn; only a few fit at once
                // Scrolling and a 300 pixel layout attach the row at k, so its holder can be
                // fetched; rows far off screen have none.
                list.scrollToPosition(k);
                AppRunner.layOut(list, 300);
                ((EditText) list.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.tv_defined_content)).setText("值" + (k + 1));
            }
            click(create, R.id.next_step);
            assertStarted(CreateTeamCompleteActivity.class, AppRunner.nextStarted(create, 8000));
            for (int k = 1; k <= 10; k++) {
                // Custom values are sent as otherInfo1 to otherInfo10, in row order.
                assertEquals("值" + k, sent.get("otherInfo" + k));
            }
        } finally {
            server().route("/news/getItemAttrConfigForInit", form);
            server().route("/team/createTeam", createTeam);
        }
    }

    /** Taps the row of the area picker's list that shows the name, once it shows. */
    static void pickArea(String name) throws InterruptedException {
        waitUntil(name, () -> popupWith(name) != null);
        View row = findText(popupWith(name), name);
        // The row's parent is the area ListView; its position is looked up from the view.
        ListView list = (ListView) row.getParent();
        // performItemClick runs the list's item listener as a real tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    // ---- rules and error paths

    @Test
    public void joinIsRefusedToAMemberOfAnotherTeamOfTheSameItem() throws Exception {
        // This user already belongs to a team of the same item, so joining another is refused.
        login("13800000003", "qwe123"); // leads 天河闪电 in the same item
        Activity page = open(intent(TeamDetailActivity.class).putExtra("teamId", "1"));
        waitUntil("team page", () -> "朝阳飞鹰".equals(text(page, R.id.team_name)));
        click(page, R.id.join_team);
        // The refusal comes as a toast, not a popup.
        waitUntil("refusal", () -> toast().contains("您已加入该项目的队伍"));
        // Nothing starts within 500 ms; a null intent proves the apply form never opened.
        assertNull(AppRunner.nextStarted(page, 500));
    }

    @Test
    public void teamListFallsBackToNationwideWhenTheChosenCityHasNoTeam() throws Exception {
        // the city chosen on the location screen (LocationCityActivity keeps it as "areaId")
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "areaId", "330100");
        Activity screen = open(intent(TeamActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("nationwide list", () -> texts(list).contains("朝阳飞鹰") && texts(list).contains("天河闪电"));
        // The label returns to nationwide after the empty answer.
        assertEquals("全国", text(screen, R.id.location_text));
        // A toast tells the user the city had no teams.
        assertTrue(toast().contains("暂无队伍"));
    }

    /** A member-status change as the screens sign it: teamId + a one-time string of the user. */
    static RequestFailBean changeStatus(String userId, int rowId, int teamId, String memberId, int status,
                                                                boolean goodSign, String[] reuse) throws Exception {
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        // The character at index 3 of MainActivity.hashTable is appended to each signed text.
        char salt = MainActivity.hashTable[3];
        // A one-time string is fetched for the user, signed with the user id plus that character,
        // unless reuse already holds one from an earlier call.
        String once = reuse[0] != null ? reuse[0]
                : api.getCommonString(userId, 1, 3, EncryptUtils.encrypt(userId + salt)).execute().body().getResult();
        // Kept in reuse so the caller can replay the same one-time string in a later call.
        reuse[0] = once;
        // The signature is encrypt(teamId + once + salt); a bad one gets "0" appended so it no
        // longer matches.
        String secret = EncryptUtils.encrypt(teamId + once + salt) + (goodSign ? "" : "0");
        // The body holds the server's success flag and message.
        return api.updateTeamMemberStatus(rowId, teamId, memberId, status, userId, 3, secret, 1, 11).execute().body();
    }

    @Test
    public void memberStatusChangesNeedTheLeaderAndAFreshSignature() throws Exception {
        String[] once = new String[1];
        // A bad signature is refused, and the one-time string it carried stays usable, as its
        // later use proves.
        assertEquals("签名错误", changeStatus("1001", 10, 1, "1061", 2, false, once).getMessage());
        // A fresh string and a good signature still fail when user 1002 is not the team's leader.
        assertEquals("只有队长可以操作", changeStatus("1002", 10, 1, "1061", 2, true, new String[1]).getMessage());
        // The leader cannot remove row 1, the leader's own membership.
        assertEquals("不能移除该成员", changeStatus("1001", 1, 1, "1001", -1, true, new String[1]).getMessage());
        // The string from the refused call still works with a good signature, and sets row 10 to
        // 2.
        assertTrue(changeStatus("1001", 10, 1, "1061", 2, true, once).isSuccess());
        assertEquals("2", stored("teamMembers", "id", "10", "status"));
        // Replaying a string that was already used once fails as a bad signature.
        assertEquals("a one-time string is used once", "签名错误", changeStatus("1001", 10, 1, "1061", 1, true, once).getMessage());
        // With a fresh string, the request for row 10 is refused because it was already answered.
        assertEquals("该申请已处理", changeStatus("1001", 10, 1, "1061", 1, true, new String[1]).getMessage());
    }

    /** A team-info change as the name and description screens sign it: teamId + a one-time string of the user. */
    static RequestFailBean updateTeam(String userId, int teamId, String name) throws Exception {
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        char salt = MainActivity.hashTable[3];
        // The one-time string for team changes is fetched with a different second argument than
        // the member-status one.
        String once = api.getCommonString(userId, 2, 3, EncryptUtils.encrypt(userId + salt)).execute().body().getResult();
        // The description is left empty; the signature follows the member-status rule with this
        // team id.
        return api.updateTeam(userId, teamId, name, "", 3, EncryptUtils.encrypt(teamId + once + salt)).execute().body();
    }

    @Test
    public void teamInfoIsTheLeadersAndNamesStayUnique() throws Exception {
        // User 1002 does not lead team 1, so the change is refused.
        assertEquals("只有队长可以修改队伍信息", updateTeam("1002", 1, "李四的队").getMessage());
        // The name of another team is refused even for team 2's own leader.
        assertEquals("队伍名称已存在", updateTeam("1003", 2, "朝阳飞鹰").getMessage());
        // An empty name is refused as badly formatted.
        assertEquals("队伍名称格式错误", updateTeam("1003", 2, "").getMessage());
        // None of the refused requests changed team 2's stored name.
        assertEquals("天河闪电", stored("teams", "id", "2", "teamName"));
    }
}
