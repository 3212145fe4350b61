/*
 * Robolectric tests that drive the competition screens end to end against StubServer: browsing and
 * searching matches, a match's detail, registering for individual and team items, confirming and
 * paying orders, the user's registrations, and the applicant card. The helpers at the top read a
 * screen's texts, read and click RecyclerView rows, look up rows in the server's store tables, and
 * check which activity a screen starts next. A test typically starts a screen, waits for text or
 * rows, clicks, checks the started intent with next(), then opens it with AppRunner.follow(), and
 * finally checks the effect on the store. State shared across a test is the login set by login(),
 * the main looper (idled to let posted UI work run) and StubServer.current().store.
 */
package com.valletix.sports.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.PopupWindow;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionActivity;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.CompetitionSearchActivity;
import com.valletix.sports.activity.ApplicationNotesActivity;
import com.valletix.sports.activity.ConfirmAppLyOrderActivity;
import com.valletix.sports.activity.CreateTeamCompleteActivity;
import com.valletix.sports.activity.EditApplyInfoActivity;
import com.valletix.sports.activity.ApplyInfoActivity;
import com.valletix.sports.activity.CertificationActivity;
import com.valletix.sports.activity.ChangeApplyIDActivity;
import com.valletix.sports.activity.ChangeApplyNameActivity;
import com.valletix.sports.activity.ChangeContactPhoneActivity;
import com.valletix.sports.activity.ChangeMailActivity;
import com.valletix.sports.activity.CompetitionPersonActivity;
import com.valletix.sports.activity.CreateTeamActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.fragment.CompetitionFragment;
import com.valletix.sports.activity.MyDynamicActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.MyApplyActivity;
import com.valletix.sports.activity.ShowApplyInfoActivity;
import com.valletix.sports.activity.UserBuyActivity;
import com.valletix.sports.pay.SelectPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppRunner, the superclass, supplies start, follow, startToMain, login, waitUntil and toast,
 * which these tests use throughout.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // a tall screen: the flat layouts show whole lists without scrolling
public class CompetitionJobsTest extends AppRunner {
    // ---- helpers

    static String texts(Activity a) {
        // Idling first runs posted work such as adapter binds and text updates, so the description
        // reflects the settled view tree; since waits poll through this, each poll also advances
        // the UI.
        shadowOf(Looper.getMainLooper()).idle();
        return AppRunner.describe(a);
    }

    static void waitText(Activity a, String text) throws InterruptedException {
        // The condition goes through texts, so every check idles the looper and lets pending UI
        // work run; the failure message uses describe directly to report what was on screen at
        // that moment.
        waitUntil(text + " in " + a.getClass().getSimpleName(), () -> texts(a).contains(text), () -> "shown: " + AppRunner.describe(a));
    }

    /** The row at an adapter position, scrolled into view as a user would. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView only holds view holders for laid-out positions, so the position is
        // scrolled to and the looper idled before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is still not laid out;
        // that null is passed on to the caller.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of every row of the list, one string per row. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The adapter is re-read on every pass; with no adapter the result is an empty list.
        for (int k = 0; list.getAdapter() != null && k < list.getAdapter().getItemCount(); k++) {
            List<String> t = new ArrayList<>();
            View row = row(list, k);
            if (row != null) {
                AppRunner.collectTexts(row, t);
            }
            // A row that could not be laid out still adds an empty string, so index k in the
            // result always matches adapter position k, which clickInRow relies on when it calls
            // row(list, k).
            out.add(String.join(" | ", t));
        }
        return out;
    }

    static List<String> waitRows(RecyclerView list, int min) throws InterruptedException {
        // Rows laid out and bound, not only the adapter's count; as read when they all were (a read a few
        // frames later has found the last row not laid out).
        List<String> shown = new ArrayList<>();
        // shown is cleared on each try, so the list returned is the one from the last, successful
        // read rather than an accumulation of earlier reads.
        waitUntil(min + " rows", () -> {
            shown.clear();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() >= min) {
                shown.addAll(rows(list));
            }
            // Only non-empty strings count, so unbound rows do not satisfy the wait: with three
            // items whose third is unbound, ["a", "b", ""] counts 2 and a wait for 3 goes on.
            return shown.stream().filter(r -> !r.isEmpty()).count() >= min;
        }, () -> "rows: " + shown);
        return shown;
    }

    /** Clicks the view with this id inside the row that shows the text. */
    static void clickInRow(RecyclerView list, String text, int id) {
        List<String> shown = rows(list);
        for (int k = 0; k < shown.size(); k++) {
            // Padding with the separator makes the text match one whole field only: " | 王五 | 跑步 |
            // " contains " | 王五 | ", but a field reading "王五五" would not match.
            if ((" | " + shown.get(k) + " | ").contains(" | " + text + " | ")) {
                // The row is looked up again by index to click the view with the id; the first
                // matching row wins.
                row(list, k).findViewById(id).performClick();
                return;
            }
        }
        // When no row has the text, the failure lists every row that was read.
        throw new AssertionError("no row shows " + text + ": " + shown);
    }

    /** The first row of a stand-in table with these field values (pairs; read as JSON text), or null. */
    static JsonObject row(String table, String... fieldValues) {
        // The label lets the inner loop skip to the next JSON row as soon as one field differs;
        // fieldValues is read as name, value, name, value, so it must have an even length.
        rows:
        for (JsonElement e : new JsonParser().parse(StubServer.current().store.tableJson(table)).getAsJsonArray()) {
            for (int k = 0; k < fieldValues.length; k += 2) {
                JsonElement v = e.getAsJsonObject().get(fieldValues[k]);
                // Values are compared as strings, so a numeric field 1 matches "1"; a missing
                // field counts as a mismatch. With no pairs given, the first row of the table is
                // returned.
                if (v == null || !v.getAsString().equals(fieldValues[k + 1])) {
                    continue rows;
                }
            }
            return e.getAsJsonObject();
        }
        // Null when the table is empty or no row has all the given values.
        return null;
    }

    /**
     * Waits for the next activity started from the screen, with 10000 as the limit passed to
     * AppRunner.nextStarted.
     */
    static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent next = AppRunner.nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Only the component's class name is compared, so the caller gets the intent back to read
        // its extras or follow it.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // ---- browse and search competitions

    @Test
    public void browseThenSearchCompetitions() throws Exception {
        // MyApplyActivity's "go apply" opens the list with a plain intent.
        Activity list = AppRunner.start(CompetitionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompetitionActivity.class));
        // waitRows returns every adapter row, so asserting a size of 3 also shows the list has no
        // extra rows.
        List<String> rows = waitRows(list.findViewById(R.id.recyclerview), 3);
        assertEquals(3, rows.size());
        // The first row shows the "距离报名结束" countdown; the third is the 2024 hike.
        assertTrue(rows.get(0), rows.get(0).contains("距离报名结束"));
        assertTrue(rows.toString(), rows.get(2).contains("2024春季徒步"));

        // The list's share view is the one that opens the search screen.
        list.findViewById(R.id.share).performClick();
        Activity search = AppRunner.follow(next(list, CompetitionSearchActivity.class));
        ((EditText) search.findViewById(R.id.search_content)).setText("健身");
        // The search runs when the search view is clicked, after the text has been typed.
        search.findViewById(R.id.search).performClick();
        // One match for the query, which the next assertions pin down.
        List<String> found = waitRows(search.findViewById(R.id.recyclerview), 1);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("全民健身跑"));

        // rl_root is the clickable root of a competition row.
        clickInRow(search.findViewById(R.id.recyclerview), "全民健身跑", R.id.rl_root);
        Intent detail = next(search, CompetitionDetailActivity.class);
        // The detail screen gets the competition as a serializable "data" extra.
        assertNotNull(detail.getSerializableExtra("data"));
    }

    @Test
    public void homeCompetitionsSubTabOpensACompetition() throws Exception {
        // Starts MainActivity without extra data; the home tab's fragment is found by the tag
        // "tab0".
        Activity main = AppRunner.startToMain(null);
        ViewPager tabs = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.view_pager);
        // The pager's adapter is set later than the view, so the test waits for it.
        waitUntil("home sub-tabs", () -> tabs.getAdapter() != null);
        int k = 0;
        // The competitions page is found by its title, so the test does not depend on the order of
        // the home sub-tabs.
        while (!"赛事".equals(tabs.getAdapter().getPageTitle(k))) {
            k++;
        }
        tabs.setCurrentItem(k);
        // The view of the fragment that getItem returns is read as the page being shown.
        Fragment page = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(k);
        assertTrue(page instanceof CompetitionFragment);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        assertEquals(3, waitRows(list, 3).size());
        clickInRow(list, "2025城市篮球联赛", R.id.rl_root);
        // Tapping the 2025 basketball league passes a ResultBean whose id is 1.
        assertEquals(1, ((CompetitionBean.ResultBean) next(main, CompetitionDetailActivity.class).getSerializableExtra("data")).getId());
    }

    // ---- a competition's detail

    @Test
    public void detailShowsItemsTeamsTopicsAndSharesWhileFollowingTheAccelerometer() throws Exception {
        // Registering an accelerometer with the shadow SensorManager lets the detail screen find
        // one and register a listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity list = AppRunner.start(CompetitionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompetitionActivity.class));
        RecyclerView matches = list.findViewById(R.id.recyclerview);
        waitRows(matches, 3);
        clickInRow(matches, "2025城市篮球联赛", R.id.rl_root);
        // Listeners are counted before the detail is created, so the later assertions measure only
        // the detail screen's own registration.
        int listening = shadowOf(sensors).getListeners().size();
        // Built with an ActivityController instead of follow, so the test can pause and resume the
        // screen.
        ActivityController<CompetitionDetailActivity> controller =
                Robolectric.buildActivity(CompetitionDetailActivity.class, next(list, CompetitionDetailActivity.class)).setup();
        Activity detail = controller.get();
        // The expected count is read from the teams table: a row counts when matchId, status and
        // checkStatus are all 1, so with two such rows the text is "2支队伍成功报名了这场比赛".
        int entered = 0; // match 1's reviewed entries on the server
        for (JsonElement e : new JsonParser().parse(StubServer.current().store.tableJson("teams")).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            entered += t.get("matchId").getAsInt() == 1 && t.get("status").getAsInt() == 1 && t.get("checkStatus").getAsInt() == 1 ? 1 : 0;
        }
        // Waiting for the count first means the match's data has loaded before the items are
        // checked.
        waitText(detail, entered + "支队伍成功报名了这场比赛");
        waitText(detail, "男子组");
        String shown = texts(detail);
        assertTrue(shown, shown.contains("篮球") && shown.contains("￥100.0") && shown.contains("女子组") && shown.contains("免费"));
        assertTrue(shown, shown.contains("#城市篮球联赛#") && shown.contains("北京市"));
        // After this visit the server's read count for match 1 stands at 121.
        assertEquals(121, row("matches", "id", "1").get("readCnt").getAsInt());

        // The player's auto-fullscreen listens to the accelerometer only while the screen is in front.
        assertEquals(listening + 1, shadowOf(sensors).getListeners().size());
        // Pausing removes the listener again, bringing the count back to what it was before the
        // screen.
        controller.pause();
        assertEquals(listening, shadowOf(sensors).getListeners().size());
        controller.resume();

        // Share opens a popup window; its weixin_share button starts a chooser.
        detail.findViewById(R.id.share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.weixin_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text carries the match's
        // share link.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/invitation/groundShare/game.html?matchId=1"));
    }

    // ---- register for an item, confirm the order, pay it

    /** Logs in, opens match 2 as a push/deep link does, taps "apply" on the item and follows to the form. */
    static Activity openForm(String phone, String password, String name, String itemName) throws Exception {
        // Match 2 is the default, the one holding the running items.
        return openForm(phone, password, name, 2, itemName);
    }

    static Activity openForm(String phone, String password, String name, int match, String itemName) throws Exception {
        // Logs in before the detail opens, so the apply button leads to the notes instead of the
        // login screen.
        login(phone, password);
        Activity detail = AppRunner.start(CompetitionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class).putExtra("matchId", match));
        waitText(detail, itemName);
        // The item list is the first child of ll_match_item.
        ViewGroup items = detail.findViewById(R.id.ll_match_item);
        clickInRow((RecyclerView) items.getChildAt(0), itemName, R.id.item_apply);
        Activity notes = AppRunner.follow(next(detail, ApplicationNotesActivity.class));
        // A short wait: when the notes screen forwards straight away there is no notice, and the
        // form intent is already here.
        Intent form = AppRunner.nextStarted(notes, 1000);
        if (form == null) { // a notice to read: the button counts down 5 s first
            // Idling the main looper 6 s of clock time runs the 5 s countdown to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("确定", ((TextView) notes.findViewById(R.id.timer)).getText().toString());
            notes.findViewById(R.id.timer).performClick();
            form = AppRunner.nextStarted(notes, 10000);
            // A team item's notes lead to the team list; the test builds the intent that list's
            // "create team" sends, carrying the same "data" bean, instead of opening the list.
            if (form.getComponent().getClassName().equals(TeamActivity.class.getName())) { // a team item: its "create team"
                form = new Intent(notes, EditApplyInfoActivity.class).putExtra("data", form.getSerializableExtra("data"));
            }
            // Checked only on the notice path; on the direct path the intent from the notes is
            // followed as is.
            assertEquals(EditApplyInfoActivity.class.getName(), form.getComponent().getClassName());
        }
        Activity edit = AppRunner.follow(form);
        // The form is filled from the server after it opens, so the test waits for the user's name
        // before editing it.
        waitUntil("form prefilled", () -> name.equals(((TextView) edit.findViewById(R.id.tv_user_name)).getText().toString()));
        return edit;
    }

    static Activity submit(Activity form, Class<?> expected) throws Exception {
        // rl_checkbox is clicked before confirm; the test always clicks it first.
        form.findViewById(R.id.rl_checkbox).performClick();
        form.findViewById(R.id.confirm).performClick();
        return AppRunner.follow(next(form, expected));
    }

    @Test
    public void registerForAFreeIndividualItem() throws Exception {
        // Phone 13800000001 is user 1001, named 张三 on the form.
        Activity form = openForm("13800000001", "123456", "张三", "5公里");
        // The ID number comes prefilled from the user's applicant card.
        assertEquals("110105199003070017", ((TextView) form.findViewById(R.id.tv_id_number)).getText().toString());
        // A free item skips the order and goes straight to the completed-registration screen.
        Activity done = submit(form, CreateTeamCompleteActivity.class);
        waitText(done, "跑步/5公里");
        assertTrue(texts(done), texts(done).contains("张三"));
        // The entry is found by user 1001 and item 21, the 5 km run of match 2.
        JsonObject entry = row("teamUsers", "userId", "1001", "matchItemId", "21");
        assertEquals("110105199003070017", entry.get("tIdnumber").getAsString());
        // The entry's team is active at once (status 1), unlike the paid item, whose team stays at
        // 0 until payment.
        assertEquals(1, row("teams", "id", entry.get("teamId").getAsString()).get("status").getAsInt());
    }

    /** Registers the user for the paid 10 km run and confirms the order; returns the screen it goes on to. */
    static Intent orderPaidItem(String phone, String password, String name) throws Exception {
        // The 10 km run of match 2 is charged, so submitting leads to an order instead of the
        // completed screen.
        Activity form = openForm(phone, password, name, "10公里");
        ((EditText) form.findViewById(R.id.tv_contact)).setText("张父");
        ((EditText) form.findViewById(R.id.tv_contact_phone)).setText("13900000009");
        // The contact fields are filled before submitting the form.
        Activity confirm = submit(form, ConfirmAppLyOrderActivity.class);
        String shown = texts(confirm);
        // One person at 50.0 each gives the 50.0 shown as the total.
        assertTrue(shown, shown.contains("共1人") && shown.contains("￥50.0") && shown.contains("跑步/10公里"));
        // buy_now creates the order on the server and opens the payment screen with its number.
        confirm.findViewById(R.id.buy_now).performClick();
        return next(confirm, SelectPayActivity.class);
    }

    @Test
    public void confirmTheOrderOfAPaidItem() throws Exception {
        Intent pay = orderPaidItem("13800000001", "123456", "张三");
        // The orderNo extra finds the created order in the store.
        JsonObject order = row("orders", "orderNo", pay.getStringExtra("orderNo"));
        // orderStatus 0 is an unpaid order; the total and the amount handed to the payment screen
        // are both 50.0.
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals(50.0, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(50.0, pay.getDoubleExtra("paymoney", 0), 0.001);
        // Not yet an entrant: the entry counts once paid.
        assertEquals(0, row("teams", "id", order.get("teamId").getAsString()).get("status").getAsInt());
    }

    @Test
    public void payAnOrderWithAlipay() throws Exception {
        // Phone 13800000003 is user 1003, named 王五.
        Intent intent = orderPaidItem("13800000003", "qwe123", "王五");
        String orderNo = intent.getStringExtra("orderNo");
        Activity pay = AppRunner.follow(intent);
        pay.findViewById(R.id.pay_now).performClick(); // WeChat, selected first, takes nothing
        waitText(pay, "支付未完成");
        // Choosing Alipay and paying, with PayTask answering not paid, ends in the cancelled
        // message and leaves the order unpaid.
        pay.findViewById(R.id.pay_alipay).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        waitText(pay, "支付已取消");
        assertEquals(0, row("orders", "orderNo", orderNo).get("orderStatus").getAsInt());

        // The user pays in Alipay this time.
        com.alipay.sdk.app.PayTask.setAnswerPaid(true);
        try {
            // The server marks the order paid first, as the payment app would, before the app's
            // payment returns.
            paymentService(orderNo);
            pay.findViewById(R.id.pay_now).performClick();
            // A paid order goes on to the orders list with type "pay".
            Intent orders = next(pay, UserBuyActivity.class);
            assertEquals("pay", orders.getStringExtra("type"));
        } finally {
            com.alipay.sdk.app.PayTask.setAnswerPaid(false);
        }
        // orderStatus 1 is a paid order.
        assertEquals(1, row("orders", "orderNo", orderNo).get("orderStatus").getAsInt());
    }

    @Test
    public void theRegistrationOrderIsUnderMineOrdersAndPaidFromThereWithWechat() throws Exception {
        String orderNo = orderPaidItem("13800000003", "qwe123", "王五").getStringExtra("orderNo");
        // The order made above stays on the server, so the orders list shows it.
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        main.findViewById(R.id.tab_mine).performClick();
        // Idling lets the mine tab's fragment attach before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The mine fragment's tag is built from MainActivity.TAB_MINE.
        main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MINE).getView().findViewById(R.id.ll_order).performClick();
        Activity orders = AppRunner.follow(next(main, UserBuyActivity.class));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // The order is for match 2, which the search above showed as "全民健身跑".
        assertTrue(waitRows(list, 1).get(0).contains("全民健身跑"));
        // btn_pay is the pay button of the order's row.
        row(list, 0).findViewById(R.id.btn_pay).performClick();
        Intent intent = next(orders, SelectPayActivity.class);
        String id = row("orders", "orderNo", orderNo).get("id").getAsString();
        assertEquals(id, intent.getStringExtra("orderNo")); // the list sends the order's id

        // A controller again, so the return from WeChat can be played as pause then resume.
        ActivityController<SelectPayActivity> pay = Robolectric.buildActivity(SelectPayActivity.class, intent).setup();
        // WXAPIFactory.setAnswerPaid is static and is set back in the finally block.
        com.tencent.mm.opensdk.openapi.WXAPIFactory.setAnswerPaid(true);
        try {
            pay.get().findViewById(R.id.pay_now).performClick();
            // The private field waitingForWechat is read by reflection to know the payment was
            // handed off before the user comes back.
            waitUntil("handed to WeChat", () -> ReflectionHelpers.<Boolean>getField(pay.get(), "waitingForWechat"));
            // The order's id is passed, matching what the list gave the payment screen.
            paymentService(id); // the user pays in WeChat, then comes back
            // Resuming after the hand-off leads the screen on to the orders list.
            pay.pause().resume();
            next(pay.get(), UserBuyActivity.class);
        } finally {
            com.tencent.mm.opensdk.openapi.WXAPIFactory.setAnswerPaid(false);
        }
        assertEquals(1, row("orders", "id", id).get("orderStatus").getAsInt());
    }

    /** The payment service takes the user's money for the order (what the user does in the payment app). */
    static void paymentService(String orderNo) throws Exception {
        // POSTs to the server's /payService/pay with the order number, opening the connection with
        // NO_PROXY so it goes directly to the server's base URL, bypassing any configured proxy.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                StubServer.current().baseUrl() + "/payService/pay?orderNo=" + orderNo).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        // Reads the whole response as UTF-8 and requires "success":true in it; getInputStream
        // throws on an error status, failing the test.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"success\":true"));
    }

    // ---- my registrations, then a registration's page and my entry

    static Activity myRegistrations() throws Exception {
        // Registrations are read for user 1003.
        login("13800000003", "qwe123");
        // FourFragment opens it with a plain intent.
        Activity mine = AppRunner.start(MyApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class));
        // Waiting for the user's name means the page's data has arrived.
        waitText(mine, "王五");
        return mine;
    }

    @Test
    public void myRegistrationsAreGroupedByTime() throws Exception {
        Activity mine = myRegistrations();
        // Past registrations are in recyclerview2: a header with the count, then one row per
        // registration.
        List<String> past = waitRows(mine.findViewById(R.id.recyclerview2), 2);
        // The header counts one finished registration, the 2024 hike.
        assertEquals("已结束（1）", past.get(0));
        assertEquals("2024春季徒步 | 徒步/20公里", past.get(1));
        // Upcoming ones are in recyclerview1, with the header first; the 5 km run registered for
        // by this user is among them.
        List<String> soon = waitRows(mine.findViewById(R.id.recyclerview1), 3);
        assertTrue(soon.toString(), soon.get(0).startsWith("即将开始（") && soon.contains("全民健身跑 | 跑步/5公里"));
        // The third list gets no adapter when both groups are used, and the empty view stays
        // hidden.
        assertEquals(null, ((RecyclerView) mine.findViewById(R.id.recyclerview)).getAdapter());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_no_data).getVisibility());

        // rl_commodity is the clickable area of a registration row.
        clickInRow(mine.findViewById(R.id.recyclerview2), "徒步/20公里", R.id.rl_commodity);
        Intent done = next(mine, CreateTeamCompleteActivity.class);
        // A finished registration opens the completed screen with from "end" and its item id, 31.
        assertEquals("end", done.getStringExtra("from"));
        assertEquals(31, done.getIntExtra("itemId", 0));
    }

    @Test
    public void registrationDoneShowsMyTeamMyEntryAndSharesTheInvite() throws Exception {
        // User 1001 is registered for the basketball men's group.
        login("13800000001", "123456");
        Activity mine = AppRunner.start(MyApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class));
        waitRows(mine.findViewById(R.id.recyclerview1), 2);
        clickInRow(mine.findViewById(R.id.recyclerview1), "篮球/男子组", R.id.rl_commodity);
        Activity done = AppRunner.follow(next(mine, CreateTeamCompleteActivity.class));
        waitText(done, "篮球/男子组");
        // 100001 is shown on the completed screen with the user's name.
        assertTrue(texts(done), texts(done).contains("100001") && texts(done).contains("张三"));

        done.findViewById(R.id.share).performClick();
        // The share popup's WeChat button starts a chooser whose wrapped intent carries the team
        // invite.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin_share).performClick();
        Intent sent = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The invite link names user 1001 and team 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invitation/invitation.html?userId=1001&teamId=1"));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        done.findViewById(R.id.rl_team).performClick();
        // The team page is opened for team 1.
        assertEquals(1, next(done, MyTeamActivity.class).getIntExtra("teamId", 0));
        // Idled again so the next click is taken in a new frame.
        shadowOf(Looper.getMainLooper()).idle();
        done.findViewById(R.id.rl_apply_info).performClick();
        Activity entry = AppRunner.follow(next(done, ShowApplyInfoActivity.class));
        // The entry screen shows the ID number and phone given at registration.
        waitText(entry, "110105199003070017");
        assertTrue(texts(entry), texts(entry).contains("13800000001"));
    }

    // ---- the applicant card and its editors

    static Activity edit(Activity card, int row, Class<?> editor, int field, String value) throws Exception {
        // Idling first lets a click right after an earlier one be taken, as ButterKnife takes one
        // click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        // The card's row opens the editor screen given by the caller, which is followed.
        card.findViewById(row).performClick();
        Activity screen = AppRunner.follow(next(card, editor));
        ((EditText) screen.findViewById(field)).setText(value);
        // Returns the editor so the caller can wait for it to finish on success or check that it
        // stays open on a refusal.
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void maintainTheApplicantCard() throws Exception {
        // User 1002 with phone 13800000002 is the one whose card is edited.
        login("13800000002", "abc123");
        Activity mine = AppRunner.start(MyApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class));
        mine.findViewById(R.id.ll_apply_card).performClick();
        Activity card = AppRunner.follow(next(mine, ApplyInfoActivity.class));
        // The phone shown means the card has loaded.
        waitText(card, "13800000002");

        // Each editor finishes once the server has saved the value; waiting for that keeps the
        // card in front before the next row is clicked.
        Activity name = edit(card, R.id.rl_username, ChangeApplyNameActivity.class, R.id.et_username, "李小四");
        waitUntil("name saved", name::isFinishing);
        Activity mail = edit(card, R.id.rl_mailbox, ChangeMailActivity.class, R.id.et_mailbox, "lisi@163.com");
        waitUntil("mail saved", mail::isFinishing);
        Activity contact = edit(card, R.id.rl_contact_phone, ChangeContactPhoneActivity.class, R.id.et_username, "13911112222");
        waitUntil("contact phone saved", contact::isFinishing);
        // All three values are checked in the store's applyCards row for user 1002.
        JsonObject saved = row("applyCards", "userId", "1002");
        assertEquals("李小四", saved.get("tUsername").getAsString());
        assertEquals("lisi@163.com", saved.get("tMail").getAsString());
        assertEquals("13911112222", saved.get("tEmergencycontactPhone").getAsString());

        // Back on the card, the new values show.
        Activity again = AppRunner.start(ApplyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyInfoActivity.class));
        waitText(again, "李小四");
        assertTrue(texts(again), texts(again).contains("lisi@163.com") && texts(again).contains("13911112222"));
    }

    // ---- the entrants of an individual item

    @Test
    public void entrantsOfAnIndividualItem() throws Exception {
        // No login is needed to see the entrants.
        Activity detail = AppRunner.start(CompetitionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class).putExtra("matchId", 2));
        waitText(detail, "5公里");
        ViewGroup items = detail.findViewById(R.id.ll_match_item);
        // ll_fire on an item row opens its entrants.
        clickInRow((RecyclerView) items.getChildAt(0), "5公里", R.id.ll_fire);
        Intent intent = next(detail, CompetitionPersonActivity.class);
        // The entrants screen gets the item's full name, sport and item joined by a slash.
        assertEquals("跑步/5公里", intent.getStringExtra("itemName"));
        Activity people = AppRunner.follow(intent);
        List<String> rows = waitRows(people.findViewById(R.id.recyclerView), 1);
        // 王五 (user 1003) is registered for the 5 km run.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("王五")));
        // crdView is the clickable card of an entrant row.
        clickInRow(people.findViewById(R.id.recyclerView), "王五", R.id.crdView);
        // Tapping an entrant opens their posts with operUserId set to the user's id.
        assertEquals("1003", next(people, MyDynamicActivity.class).getStringExtra("operUserId"));
    }

    // ---- rules: who may register, an empty list, a refused card value

    static View applyButton(Activity detail, String itemName) throws InterruptedException {
        // Waiting for the item's name means the item list is bound.
        waitText(detail, itemName);
        RecyclerView items = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.ll_match_item)).getChildAt(0);
        // The search starts at position 1, so the row at position 0 is never examined; matching is
        // on the item_name text exactly.
        for (int k = 1; k < items.getAdapter().getItemCount(); k++) {
            View row = row(items, k);
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().equals(itemName)) {
                return row.findViewById(R.id.item_apply);
            }
        }
        throw new AssertionError("no item " + itemName);
    }

    @Test
    public void registeringNeedsALoginAVerifiedNameAndAnOpenMatch() throws Exception {
        Intent match2 = new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class).putExtra("matchId", 2);
        Activity detail = AppRunner.start(CompetitionDetailActivity.class, match2);
        // Not logged in: apply goes to the login screen.
        applyButton(detail, "5公里").performClick();
        // The login screen is told the class name of the screen to return to.
        assertEquals("com.valletix.sports.activity.CompetitionDetailActivity",
                next(detail, LoginActivity.class).getStringExtra("className"));

        // A logged-in user without certification is sent to the certification screen.
        login("13800000002", "abc123"); // not verified by real name
        detail = AppRunner.start(CompetitionDetailActivity.class, match2);
        applyButton(detail, "5公里").performClick();
        next(detail, CertificationActivity.class);

        // Match 3 has ended, so its item's apply button is disabled.
        Activity past = AppRunner.start(CompetitionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class).putExtra("matchId", 3));
        assertFalse(applyButton(past, "20公里").isEnabled());
    }

    @Test
    public void aMatchTheServerDoesNotKnowHasNothingToShare() throws Exception {
        Activity detail = AppRunner.start(CompetitionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class).putExtra("matchId", 99));
        // Looper time and real time both advance so answers arriving on other threads reach the
        // main thread; there is no text to wait for.
        for (int i = 0; i < 20; i++) { // the page shows nothing for it: let the answers arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // With no match data the share click opens no popup.
        detail.findViewById(R.id.share).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void noRegistrationsYetAndAWrongIdNumberIsRefused() throws Exception {
        login("13800000002", "abc123");
        Activity mine = AppRunner.start(MyApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class));
        // The card entry shows even with no registrations, so it marks that the page has loaded.
        waitText(mine, "报名卡");
        // User 1002 has no registrations, so the empty view shows, and its go_apply button opens
        // the competition list.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_no_data).getVisibility());
        mine.findViewById(R.id.go_apply).performClick();
        next(mine, CompetitionActivity.class);

        // The card is started with the registrations screen as its context.
        Activity card = AppRunner.start(ApplyInfoActivity.class, new Intent(mine, ApplyInfoActivity.class));
        // An ID number that the server refuses.
        Activity id = edit(card, R.id.rl_id_number, ChangeApplyIDActivity.class, R.id.et_username, "110105199003070018");
        // The refusal shows as a toast containing "修改失败".
        waitUntil("refusal", () -> toast().contains("修改失败"));
        // The editor stays open after the refusal.
        assertFalse(id.isFinishing());
        JsonObject saved = row("applyCards", "userId", "1002");
        // Nothing is saved: the card row is either missing or has no tIdnumber.
        assertTrue(saved == null || !saved.has("tIdnumber"));
    }

    // ---- registering for a team item ends in: join a team (from a team's page) or go on to create one

    @Test
    public void teamItemEndingsJoinATeamOrCreateOne() throws Exception {
        // Creating: the team item's notes lead to the team list, whose "create team" passes the same bean to the form.
        Activity form = openForm("13800000001", "123456", "张三", 1, "女子组");
        // Submitting a team item's form leads to creating the team.
        Activity create = submit(form, CreateTeamActivity.class);
        CreateTeamBean bean = (CreateTeamBean) create.getIntent().getSerializableExtra("data");
        // The bean carries the id of the new teamUsers row of user 1001 for item 12, so team
        // creation can link to that entry.
        assertEquals(row("teamUsers", "userId", "1001", "matchItemId", "12").get("id").getAsString(), bean.getTeamUserId());

        // Joining: a team's page opens the form with from=teamDetail and the team.
        login("13800000003", "qwe123");
        // The bean holds what a team's page passes: team 3 of item 12 in match 1.
        CreateTeamBean team = new CreateTeamBean();
        team.setTeamId("3");
        team.setMatchId(1);
        team.setItemId(12);
        team.setMatchTitle("2025城市篮球联赛");
        // from "teamDetail" makes the form's confirm submit a request to join that team.
        Activity join = AppRunner.start(EditApplyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditApplyInfoActivity.class).putExtra("from", "teamDetail").putExtra("data", team));
        waitUntil("form prefilled", () -> "王五".equals(((TextView) join.findViewById(R.id.tv_user_name)).getText().toString()));
        join.findViewById(R.id.rl_checkbox).performClick();
        join.findViewById(R.id.confirm).performClick();
        // The form finishes once the request is saved.
        waitUntil("joined", join::isFinishing);
        assertEquals(0, row("teamMembers", "teamId", "3", "teamMemberId", "1003").get("status").getAsInt()); // waits for the leader
        // The leader, user 1002, gets a type 4 message naming the applicant and the team.
        assertEquals("王五申请加入浦江玫瑰", row("messages", "userId", "1002", "messageType", "4").get("referentDsc").getAsString());
    }

    // ---- the other team order: the leader pays for the team, between the item's minimum and maximum

    @Test
    public void leaderPaysForTheTeamWithinTheItemsLimits() throws Exception {
        // User 1003 orders for team 2.
        login("13800000003", "qwe123");
        // What CreateTeamActivity sends once the team of a charged team item exists: the form's bean with the team.
        CreateTeamBean team = new CreateTeamBean();
        // Charged team item 11 costs 100.0 per person, with 5 to 12 people.
        team.setMatchId(1);
        team.setItemId(11);
        team.setMatchTitle("2025城市篮球联赛");
        team.setItemName("篮球/男子组");
        team.setTeamOrPerson(1);
        team.setIsCharge(1);
        team.setChargeType(1);
        team.setUnitPrice(100.0);
        team.setMinUser(5);
        team.setMaxUser(12);
        team.setTeamId("2");
        team.setTeamName("天河闪电");
        // The confirm screen reads everything from the bean; no server data is needed to show it.
        Activity confirm = AppRunner.start(ConfirmAppLyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmAppLyOrderActivity.class).putExtra("data", team));
        // The count starts at the minimum, so 5 × 100.0 gives 500.0.
        assertTrue(texts(confirm), texts(confirm).contains("共5人") && texts(confirm).contains("￥500.0"));
        confirm.findViewById(R.id.minus_sign).performClick(); // not below the minimum
        // Idled so the plus click is taken in a new frame.
        shadowOf(Looper.getMainLooper()).idle();
        // One more person makes 6 and 600.0.
        confirm.findViewById(R.id.plus_sign).performClick();
        assertTrue(texts(confirm), texts(confirm).contains("共6人") && texts(confirm).contains("￥600.0"));
        ((EditText) confirm.findViewById(R.id.num)).setText("20"); // not above the maximum
        assertEquals("12", ((EditText) confirm.findViewById(R.id.num)).getText().toString());
        ((EditText) confirm.findViewById(R.id.num)).setText("6");
        // Idled so the typed number is applied before buy_now.
        shadowOf(Looper.getMainLooper()).idle();
        // The created order is found in the store through the number passed to the payment screen.
        confirm.findViewById(R.id.buy_now).performClick();
        JsonObject order = row("orders", "orderNo", next(confirm, SelectPayActivity.class).getStringExtra("orderNo"));
        // The order keeps the chosen count of 6 and a total of 6 × 100.0 = 600.0.
        assertEquals(6, order.get("numbers").getAsInt());
        assertEquals(600.0, order.get("totalPrice").getAsDouble(), 0.001);
    }
}
