package com.valletix.sports.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.EditApplyInfoActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.SearchTeamActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.bean.CreateTeamBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30-41 (teams), each from the screen a user reaches it from, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class TeamJobsTest {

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
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static String texts(View root) {
        List<String> out = new ArrayList<>();
        AppRunner.collectTexts(root, out);
        return String.join(" | ", out);
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Logs in through the real LoginActivity (password mode) against the stand-in. */
    static void login(String phone, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("className", "");
        Activity login = AppRunner.start(LoginActivity.class, intent);
        login.findViewById(R.id.login_password).performClick();
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitUntil("login", login::isFinishing);
    }

    /** Every row of a list as the user sees it when scrolling: each position bound in a fresh holder. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int k = 0; adapter != null && k < adapter.getItemCount(); k++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(k));
            adapter.bindViewHolder(holder, k);
            out.add(holder.itemView);
        }
        return out;
    }

    static String texts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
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
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The root of the shown popup window holding a view with that id, or null. */
    static View popupWith(int id) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    /** The root of the shown popup window that contains text, or null. */
    static View popupWith(String text) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && texts(root).contains(text)) {
                return root;
            }
        }
        return null;
    }

    /** A field of a row of the stand-in's state (first row whose keyField is key). */
    static String stored(String table, String keyField, String key, String field) {
        return StubServer.current().store.value(table, keyField, key, field);
    }

    // ---- job 30: browse and filter teams

    @Test
    public void browseTeamsThenFilterByCity() throws Exception {
        TeamActivity screen = (TeamActivity) AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertFalse("a team under review is not listed", texts(list).contains("浦江玫瑰"));
        assertEquals("全国", ((TextView) screen.findViewById(R.id.location_text)).getText().toString());

        screen.findViewById(R.id.ll_city).performClick();
        waitUntil("area popup", () -> popupWith(R.id.rv_province) != null);
        RecyclerView provinces = popupWith(R.id.rv_province).findViewById(R.id.rv_province);
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(provinces, "广东省").findViewById(R.id.ll_root).performClick();
        RecyclerView cities = popupWith(R.id.rv_province).findViewById(R.id.rv_city);
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(cities, "广州市").findViewById(R.id.ll_root).performClick();
        waitUntil("only Guangzhou teams", () -> !texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertEquals("广州市", ((TextView) screen.findViewById(R.id.location_text)).getText().toString());
    }

    // ---- job 31: search teams by number or name

    @Test
    public void searchTeamByNumberThenOpenIt() throws Exception {
        TeamActivity teams = (TeamActivity) AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        teams.findViewById(R.id.share).performClick();
        Activity search = AppRunner.follow(AppRunner.nextStarted(teams, 5000));
        assertTrue(search instanceof SearchTeamActivity);
        ((EditText) search.findViewById(R.id.search_content)).setText("100002");
        search.findViewById(R.id.search).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        waitUntil("search result", () -> texts(list).contains("天河闪电"));
        assertFalse(texts(list).contains("朝阳飞鹰"));

        rowWith(list, "天河闪电").findViewById(R.id.ll_root).performClick();
        Intent page = AppRunner.nextStarted(search, 5000);
        assertEquals(TeamDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("teamId"));

        ((EditText) search.findViewById(R.id.search_content)).setText("飞鹰");
        search.findViewById(R.id.search).performClick();
        waitUntil("search by name", () -> texts(list).contains("朝阳飞鹰") && !texts(list).contains("天河闪电"));
    }

    // ---- job 32: a team page

    @Test
    public void teamPageShowsTheTeam() throws Exception {
        Activity page = AppRunner.start(TeamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class).putExtra("teamId", "2"));
        TextView name = page.findViewById(R.id.team_name);
        waitUntil("team page", () -> "天河闪电".contentEquals(name.getText()));
        assertEquals("参赛编号：100002", ((TextView) page.findViewById(R.id.team_number)).getText().toString());
        assertEquals("1人", ((TextView) page.findViewById(R.id.member_num)).getText().toString());
        assertEquals("2025城市篮球联赛", ((TextView) page.findViewById(R.id.competition_name)).getText().toString());
        assertEquals("No.1", ((TextView) page.findViewById(R.id.region_num)).getText().toString());
        assertEquals("7", ((TextView) page.findViewById(R.id.votes)).getText().toString());
        assertEquals("申请加入", ((TextView) page.findViewById(R.id.join_team)).getText().toString());
    }

    // ---- job 33: join a team, accept an invitation

    @Test
    public void joinFromTeamPageOpensTheApplyForm() throws Exception {
        login("13800000060", "123456");
        Activity page = AppRunner.start(TeamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class).putExtra("teamId", "2"));
        waitUntil("team page", () -> "天河闪电".contentEquals(((TextView) page.findViewById(R.id.team_name)).getText()));
        page.findViewById(R.id.join_team).performClick();
        Intent apply = AppRunner.nextStarted(page, 5000);
        assertEquals(EditApplyInfoActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("teamDetail", apply.getStringExtra("from"));
        CreateTeamBean data = (CreateTeamBean) apply.getSerializableExtra("data");
        assertEquals("2", data.getTeamId());
        assertEquals(11, data.getItemId());
        assertEquals(1, data.getMatchId());
    }

    @Test
    public void homeShowsAnInvitationOnceAndOpensTheTeam() throws Exception {
        login("13800000003", "qwe123");
        Activity main = AppRunner.startToMain(null);
        waitUntil("invitation popup", () -> popupWith("朝阳飞鹰 张三") != null);
        popupWith("朝阳飞鹰 张三").findViewById(R.id.go).performClick();
        Intent page = AppRunner.nextStarted(main, 5000);
        assertEquals(TeamDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("teamId"));
        waitUntil("invitation marked as shown", () -> "1".equals(stored("invitations", "userId", "1003", "status")));
    }

    // ---- job 35: my team's page (and its "under review" page)

    /** TeamActivity as a logged-in member sees it; a tap on the user's own team opens MyTeamActivity. */
    static Activity myTeamFromList(String teamName) throws Exception {
        Activity teams = AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains(teamName));
        Thread.sleep(300); // the user's memberships arrive with the list
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(list, teamName).findViewById(R.id.ll_root).performClick();
        Intent next = AppRunner.nextStarted(teams, 5000);
        assertEquals(MyTeamActivity.class.getName(), next.getComponent().getClassName());
        return AppRunner.follow(next);
    }

    @Test
    public void myTeamPageShowsTheTeamAndLetsTheLeaderEdit() throws Exception {
        login("13800000001", "123456");
        Activity mine = myTeamFromList("朝阳飞鹰");
        waitUntil("my team", () -> "朝阳飞鹰".contentEquals(((TextView) mine.findViewById(R.id.team_name)).getText())
                && mine.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals("100001", ((TextView) mine.findViewById(R.id.team_number)).getText().toString());
        mine.findViewById(R.id.join_team).performClick(); // canvass votes: share the team's canvassing page
        waitUntil("share choice", () -> popupWith(R.id.weixin_share) != null);
        popupWith(R.id.weixin_share).findViewById(R.id.weixin_share).performClick();
        Intent chooser = shadowOf(mine).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("/invitation/canvassing.html?userId=1001&teamId=1&"));
        mine.findViewById(R.id.submit).performClick();
        Intent edit = AppRunner.nextStarted(mine, 5000);
        assertEquals("com.valletix.sports.activity.EditTeamInfoActivity", edit.getComponent().getClassName());
    }

    @Test
    public void myTeamUnderReviewShowsTheCheckingPage() throws Exception {
        login("13800000002", "abc123");
        Activity mine = AppRunner.start(MyTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("teamId", 3));
        Intent next = AppRunner.nextStarted(mine, 5000);
        assertEquals("com.valletix.sports.activity.TeamCheckingActivity", next.getComponent().getClassName());
        assertTrue(mine.isFinishing());
    }

    // ---- job 36: edit team info (name), event 1004

    static Activity editTeamInfo(String phone, String password, int teamId) throws Exception {
        login(phone, password);
        Activity mine = AppRunner.start(MyTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("teamId", teamId));
        waitUntil("leader's edit button", () -> mine.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.submit).performClick();
        return AppRunner.follow(AppRunner.nextStarted(mine, 5000));
    }

    /** The user allowed the camera and storage on an earlier pick. */
    static void picturesAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void leaderRenamesTheTeamAndTheTeamListFollows() throws Exception {
        picturesAllowed();
        Activity teams = AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains("南山猎豹"));
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        edit.findViewById(R.id.rl_gender).performClick();
        Activity rename = AppRunner.follow(AppRunner.nextStarted(edit, 5000));
        ((EditText) rename.findViewById(R.id.et_username)).setText("南山猛虎");
        rename.findViewById(R.id.submit).performClick();
        waitUntil("renamed", rename::isFinishing);
        assertEquals("南山猛虎", stored("teams", "id", "4", "teamName"));
        waitUntil("team list reloaded on 1004", () -> texts(list).contains("南山猛虎"));

        edit.findViewById(R.id.rl_head_portrait).performClick(); // a new logo, from the album
        pickPicture(edit);
        waitUntil("logo uploaded", () -> stored("teams", "id", "4", "teamImgurl").startsWith("/upload/team/4_"));
    }

    /** Chooses "from album" in the screen's photo popup and hands back a picture, as the gallery does. */
    static void pickPicture(Activity screen) throws Exception {
        waitUntil("photo choice", () -> popupWith(R.id.second_tv) != null);
        popupWith(R.id.second_tv).findViewById(R.id.second_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File picture = new java.io.File(screen.getCacheDir(), "logo.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x01, 0x02});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    }

    // ---- job 37: the leader's notice

    @Test
    public void leaderSendsANoticeToTheMembers() throws Exception {
        Activity edit = editTeamInfo("13800000060", "123456", 4);
        edit.findViewById(R.id.rl_team_notice).performClick();
        Activity send = AppRunner.follow(AppRunner.nextStarted(edit, 5000));
        ((EditText) send.findViewById(R.id.et_title)).setText("周六训练");
        ((EditText) send.findViewById(R.id.et_msg)).setText("周六上午九点南山体育馆集合");
        send.findViewById(R.id.txt_comfirm).performClick();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil("sent", send::isFinishing);
        assertEquals("周六训练", stored("teamNotices", "userId", "1004", "title"));
        assertEquals("周六上午九点南山体育馆集合", stored("teamNotices", "userId", "1004", "content"));
        assertEquals(null, stored("teamNotices", "userId", "1060", "title"));
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                clickText(((ViewGroup) root).getChildAt(k), text);
            }
        }
    }

    // ---- job 38: members, remove one

    @Test
    public void leaderRemovesAMember() throws Exception {
        Activity edit = editTeamInfo("13800000001", "123456", 1);
        edit.findViewById(R.id.rl_team_member).performClick();
        Activity members = AppRunner.follow(AppRunner.nextStarted(edit, 5000));
        RecyclerView list = members.findViewById(R.id.recyclerview);
        waitUntil("members", () -> texts(list).contains("李四") && members.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals("邀请新成员", ((TextView) members.findViewById(R.id.member_num)).getText().toString());
        rowWith(list, "李四").findViewById(R.id.kick_out).performClick();
        waitUntil("removed", () -> !texts(list).contains("李四"));
        assertEquals("-1", stored("teamMembers", "id", "2", "status"));
        assertTrue(texts(list).contains("张三"));
    }

    // ---- job 39: approve / reject join requests

    @Test
    public void leaderApprovesOneRequestAndRejectsAnother() throws Exception {
        login("13800000060", "123456");
        Activity apply = AppRunner.start(com.valletix.sports.activity.MemberApplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.valletix.sports.activity.MemberApplyListActivity.class).putExtra("teamId", 4));
        RecyclerView list = apply.findViewById(R.id.recyclerview);
        waitUntil("requests", () -> texts(list).contains("王五(王五)") && texts(list).contains("张三(张三)"));
        assertTrue(texts(list).contains("申请加入南山猎豹"));
        rowWith(list, "王五").findViewById(R.id.pass).performClick();
        waitUntil("approved", () -> !texts(list).contains("王五"));
        assertEquals("1", stored("teamMembers", "id", "8", "status"));
        rowWith(list, "张三").findViewById(R.id.refuse).performClick();
        waitUntil("rejected", () -> !texts(list).contains("张三"));
        assertEquals("2", stored("teamMembers", "id", "9", "status"));
    }

    // ---- job 40: team intro and members tabs

    @Test
    public void teamDescShowsIntroThenMembersWithTheRequestBadge() throws Exception {
        login("13800000003", "qwe123");
        Activity desc = AppRunner.start(com.valletix.sports.activity.TeamDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.valletix.sports.activity.TeamDescActivity.class)
                        .putExtra("teamId", 2).putExtra("isLeader", 1).putExtra("from", "").putExtra("isfull", 0));
        waitUntil("intro", () -> texts(desc).contains("天河篮球爱好者") && texts(desc).contains("王五"));
        clickText(desc.findViewById(R.id.magic_indicator), "队员");
        android.support.v4.view.ViewPager pager = desc.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // the badge is drawn over the request button (the screen's badgeView)
        q.rorbin.badgeview.QBadgeView badge = org.robolectric.util.ReflectionHelpers.getField(desc, "badgeView");
        waitUntil("request badge", () -> badge.getBadgeNumber() == 1);
        assertEquals(View.VISIBLE, desc.findViewById(R.id.submit).getVisibility());
    }

    // ---- job 41: team videos by kind

    @Test
    public void teamVideosShowWhichKindsAreUploaded() throws Exception {
        Activity edit = editTeamInfo("13800000001", "123456", 1);
        edit.findViewById(R.id.rl_team_video).performClick();
        Activity videos = AppRunner.follow(AppRunner.nextStarted(edit, 5000));
        waitUntil("video kinds", () -> "已上传".contentEquals(((TextView) videos.findViewById(R.id.match_video_status)).getText()));
        assertEquals("未上传", ((TextView) videos.findViewById(R.id.team_spe_video_status)).getText().toString());
        assertEquals("未上传", ((TextView) videos.findViewById(R.id.other_video_status)).getText().toString());
        videos.findViewById(R.id.team_spe_video).performClick();
        Intent upload = AppRunner.nextStarted(videos, 5000);
        assertEquals(2, upload.getIntExtra("videoType", 0));
        assertEquals(1, upload.getIntExtra("teamId", 0));
    }

    // ---- job 34: create a team

    @Test
    public void createATeamWithLogoNameAndDescription() throws Exception {
        picturesAllowed();
        login("13800000061", "123456");
        CreateTeamBean data = new CreateTeamBean();
        data.setMatchId(1);
        data.setItemId(12);
        data.setIsCharge(0);
        data.setMatchTitle("2025城市篮球联赛");
        data.setTeamUserId("61");
        Activity create = AppRunner.start(com.valletix.sports.activity.CreateTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.valletix.sports.activity.CreateTeamActivity.class).putExtra("data", data));
        create.findViewById(R.id.rl_team_logo).performClick();
        pickPicture(create);
        ((EditText) create.findViewById(R.id.team_name)).setText("珠江蛟龙");
        ((EditText) create.findViewById(R.id.team_desc)).setText("周末女子篮球队");
        create.findViewById(R.id.next_step).performClick();
        Intent done = AppRunner.nextStarted(create, 8000);
        assertNotNull("no screen after creating", done);
        assertEquals("com.valletix.sports.activity.CreateTeamCompleteActivity", done.getComponent().getClassName());
        String teamId = done.getStringExtra("teamId");
        assertEquals("珠江蛟龙", stored("teams", "id", teamId, "teamName"));
        assertEquals("1061", stored("teams", "id", teamId, "teamLeaderid"));
        assertEquals("0", stored("teams", "id", teamId, "checkStatus"));
        assertTrue(stored("teams", "id", teamId, "teamImgurl").startsWith("/upload/team/"));
    }

    // ---- rules and error paths

    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? "" : texts(t.getView());
    }

    @Test
    public void joinIsRefusedToAMemberOfAnotherTeamOfTheSameItem() throws Exception {
        login("13800000003", "qwe123"); // leads 天河闪电 in the same item
        Activity page = AppRunner.start(TeamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class).putExtra("teamId", "1"));
        waitUntil("team page", () -> "朝阳飞鹰".contentEquals(((TextView) page.findViewById(R.id.team_name)).getText()));
        page.findViewById(R.id.join_team).performClick();
        waitUntil("refusal", () -> toast().contains("您已加入该项目的队伍"));
        assertEquals(null, AppRunner.nextStarted(page, 500));
    }

    @Test
    public void teamListFallsBackToNationwideWhenTheChosenCityHasNoTeam() throws Exception {
        // the city chosen on the location screen (LocationCityActivity keeps it as "areaId")
        com.valletix.sports.utils.PreferenceUtils.putString3(RuntimeEnvironment.getApplication(), "areaId", "330100");
        Activity screen = AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("nationwide list", () -> texts(list).contains("朝阳飞鹰") && texts(list).contains("天河闪电"));
        assertEquals("全国", ((TextView) screen.findViewById(R.id.location_text)).getText().toString());
        assertTrue(toast().contains("暂无队伍"));
    }

    /** A member-status change as the screens sign it: teamId + a one-time string of the user. */
    static com.valletix.sports.bean.RequestFailBean changeStatus(String userId, int rowId, int teamId, String memberId, int status,
                                                                boolean goodSign, String[] reuse) throws Exception {
        com.valletix.sports.api.ApiService2 api = com.valletix.sports.utils.RetrofitProvider.getRetrofit().create(com.valletix.sports.api.ApiService2.class);
        char salt = com.valletix.sports.activity.MainActivity.hashTable[3];
        String once = reuse[0] != null ? reuse[0]
                : api.getCommonString(userId, 1, 3, com.valletix.sports.utils.EncryptUtils.encrypt(userId + salt)).execute().body().getResult();
        reuse[0] = once;
        String secret = com.valletix.sports.utils.EncryptUtils.encrypt(teamId + once + salt) + (goodSign ? "" : "0");
        return api.updateTeamMemberStatus(rowId, teamId, memberId, status, userId, 3, secret, 1, 11).execute().body();
    }

    @Test
    public void memberStatusChangesNeedTheLeaderAndAFreshSignature() throws Exception {
        String[] once = new String[1];
        assertEquals("签名错误", changeStatus("1001", 10, 1, "1061", 2, false, once).getMessage());
        assertEquals("只有队长可以操作", changeStatus("1002", 10, 1, "1061", 2, true, new String[1]).getMessage());
        assertEquals("不能移除该成员", changeStatus("1001", 1, 1, "1001", -1, true, new String[1]).getMessage());
        assertTrue(changeStatus("1001", 10, 1, "1061", 2, true, once).isSuccess());
        assertEquals("2", stored("teamMembers", "id", "10", "status"));
        assertEquals("a one-time string is used once", "签名错误", changeStatus("1001", 10, 1, "1061", 1, true, once).getMessage());
        assertEquals("该申请已处理", changeStatus("1001", 10, 1, "1061", 1, true, new String[1]).getMessage());
    }
}
