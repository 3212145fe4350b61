/*
 * Robolectric tests of the message centre, the new message centre's tabs, team notices, offers,
 * orders, order detail and invoices, plus direct HTTP checks of the rules StubServer enforces. The
 * static helpers build on each other. loginFromHome signs in through the home tab's message icon,
 * and newMessageCentre and orders start from it. open clicks a view and follows the screen it
 * starts. row and rowTexts lay a list out so its rows exist, and message and order read server
 * fields as text. The last three tests bypass the UI: they post forms with post, and order calls
 * carry a signature from signed that is valid for one call only.
 */
package com.valletix.sports.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.UserBuyDetailActivity;
import com.valletix.sports.fragment.CommentFragment;
import com.valletix.sports.fragment.FansFragment;
import com.valletix.sports.fragment.FourFragment;
import com.valletix.sports.fragment.LikeFragment;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.fragment.MessageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MessageJobsTest extends AppRunner {
    // ---- helpers

    /** Starts the app to MainActivity and logs in as 13800000001 through the login screen the home tab's message icon opens. */
    static Activity loginFromHome() throws Exception {
        Activity main = AppRunner.startToMain(null);
        // While no one is logged in, the message icon opens the login screen, which loginOn fills
        // in and submits.
        main.findViewById(R.id.rl_msg).performClick();
        loginOn(AppRunner.follow(AppRunner.nextStarted(main, 5000)), "13800000001", "123456");
        return main;
    }

    /** Clicks the view and follows the screen it starts. */
    static Activity open(Activity from, View clicked) throws Exception {
        clicked.performClick();
        Intent next = AppRunner.nextStarted(from, 10000);
        // A readable failure here is better than the NullPointerException that follow would raise
        // on a null intent.
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return AppRunner.follow(next);
    }

    static void clickDialogButton(String text) {
        // Only the most recent dialog is searched. A button text it lacks makes findText return
        // null and the click throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** The texts of a list's row, laid out on a tall screen ("" while it has none). */
    static String rowTexts(RecyclerView list, int position) {
        // The width is fixed at 1080 and the height may grow to 4000, then a layout pass follows.
        // Without that pass no view holders are bound and findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returning "" for a row not yet bound lets callers keep polling with contains instead of
        // failing.
        return holder == null ? "" : texts(holder.itemView);
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // Layout is repeated inside the wait because the adapter may fill in only after an answer
        // arrives. The holder is looked up again once it exists.
        waitUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A field of a message or an order in the stand-in server's state, as text. */
    static String message(int id, String field) {
        // Messages are keyed by their messageId column; orders, below, by id.
        return StubServer.current().store.value("messages", "messageId", String.valueOf(id), field);
    }

    static String order(int id, String field) {
        return StubServer.current().store.value("orders", "id", String.valueOf(id), field);
    }

    // ---- jobs

    @Test
    public void messageCentreShowsCategoriesOpensThemAndDeletesOne() throws Exception {
        Activity main = loginFromHome();
        Activity centre = open(main, main.findViewById(R.id.rl_msg));
        TextView team = centre.findViewById(R.id.team_notice_desc);
        // Only the team description is awaited. The other descriptions and the two-row list are
        // asserted at once, relying on them being set together with it.
        waitUntil("counts", () -> team.getText().toString().equals("飞鹰队报名已提交，请尽快支付"));
        assertEquals("王五在动态中提到了你", ((TextView) centre.findViewById(R.id.at_me_desc)).getText().toString());
        assertEquals("系统将于周日凌晨维护", ((TextView) centre.findViewById(R.id.system_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) centre.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        Activity teamList = open(centre, centre.findViewById(R.id.ll_team_notice));
        RecyclerView teamRows = teamList.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> rowTexts(teamRows, 1).contains("周六训练改到下午"));

        centre.findViewById(R.id.ll_invite_notice).performClick();
        // The member-apply screen is checked by its class name as a string.
        assertEquals("com.valletix.sports.activity.MemberApplyListActivity", AppRunner.nextStarted(centre, 3000).getComponent().getClassName());
        TextView atMe = centre.findViewById(R.id.at_me_desc);
        centre.findViewById(R.id.at_me_delete).performClick();
        clickDialogButton("确定");
        waitUntil("deleted", () -> atMe.getText().toString().equals("暂无消息"));
        // Deleting the at-me category marks message 5 deleted and leaves message 2's isDel empty,
        // so the delete touches only its own message.
        assertEquals("1", message(5, "isDel"));
        assertEquals("", message(2, "isDel"));
    }

    @Test
    public void homeTabShowsTheUnreadMessageCount() throws Exception {
        login("13800000001", "123456");
        Activity main = AppRunner.startToMain(null);
        TextView unread = main.findViewById(R.id.tv_unread);
        // The badge must be visible and read 9, and the static sharedCount must hold the same
        // number.
        waitUntil("unread count", () -> unread.isShown() && "9".equals(unread.getText().toString()));
        assertEquals(9, MainActivity.sharedCount);
        // No toast may mention the network, which would mean a request failed along the way.
        assertTrue(toast(), !toast().contains("网络"));
    }

    static <T> T fragment(Activity activity, Class<T> type) {
        // The first fragment of the asked type is returned. A clear AssertionError replaces a null
        // when none is attached.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs in, switches to the "mine" tab and opens the new message centre from its message icon. */
    static Activity newMessageCentre() throws Exception {
        Activity main = loginFromHome();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message centre is opened from the msg icon of the mine tab's FourFragment, after
        // idling lets that tab attach.
        return open(main, fragment(main, FourFragment.class).getView().findViewById(R.id.msg));
    }

    static Activity orders() throws Exception {
        Activity main = loginFromHome();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity list = open(main, fragment(main, FourFragment.class).getView().findViewById(R.id.ll_order));
        // The wait ends when the second row shows its completed status, which means the order list
        // has loaded.
        waitUntil("orders", () -> rowTexts(list.findViewById(R.id.recyclerview), 1).contains("已完成"));
        return list;
    }

    @Test
    public void newMessageCentreShowsNoticesCommentsLikesAndFansAndOpensANotice() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A fixed default zone makes the comment's time format to the expected month and day. The
        // old zone is restored in finally so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Activity centre = newMessageCentre();
            View root = centre.getWindow().getDecorView();
            waitUntil("notices", () -> texts(root).contains("欢迎加入操场"));
            // Each entry is a tab button, the fragment it shows, and a text the first row of that
            // fragment's list must contain.
            Object[][] tabs = {{R.id.tab_comment, CommentFragment.class, "打得真好"}, {R.id.tab_like, LikeFragment.class, "王五"},
                    {R.id.tab_fans, FansFragment.class, "李四"}};
            for (Object[] tab : tabs) {
                centre.findViewById((Integer) tab[0]).performClick();
                RecyclerView list = ((Fragment) fragment(centre, (Class<?>) tab[1])).getView().findViewById(R.id.recyclerView);
                waitUntil("tab " + tab[2], () -> rowTexts(list, 0).contains((String) tab[2]));
            }
            // The fans tab, clicked last, sits at pager index 3.
            assertEquals(3, ((ViewPager) centre.findViewById(R.id.view_pager)).getCurrentItem());
            // the comment (message 10) was posted at 01:33 on 12-16 Shanghai time
            RecyclerView comments = fragment(centre, CommentFragment.class).getView().findViewById(R.id.recyclerView);
            assertTrue(rowTexts(comments, 0), rowTexts(comments, 0).contains("12-16"));

            RecyclerView notices = fragment(centre, MessageFragment.class).getView().findViewById(R.id.recyclerview);
            Activity page = open(centre, row(notices, 0).findViewById(R.id.ll_root));
            assertEquals("https://news.example/welcome", page.getIntent().getStringExtra("url"));
            // Opening the notice passes its url, and the server marks message 6 read.
            waitUntil("read", () -> message(6, "isRead").equals("1"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void teamNoticesListAndOpenTheOrderTheyName() throws Exception {
        Activity centre = newMessageCentre();
        Activity team = open(centre, fragment(centre, MessageFragment.class).getView().findViewById(R.id.ll_team_notice));
        // Opening the team list marks message 2 read on the server.
        waitUntil("team notices read", () -> message(2, "isRead").equals("1"));
        RecyclerView list = team.findViewById(R.id.recyclerview);
        waitUntil("list", () -> texts(list).contains("周六训练改到下午"));
        SmartRefreshLayout more = team.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returns true when it starts loading page 2; the next wait lets that answer
        // finish before a row is opened.
        assertTrue(more.autoLoadMore());
        waitUntil("page 2 answered", () -> !more.isLoading());
        Activity detail = open(team, row(list, 0).findViewById(R.id.ll_root));
        assertEquals(UserBuyDetailActivity.class, detail.getClass());
        // Row 0 leads to the order detail screen, which shows the order number.
        assertEquals("TO202512160001", ((TextView) detail.findViewById(R.id.order_no)).getText().toString());
    }

    @Test
    public void offersListUnclaimedOnesAndClaimOne() throws Exception {
        Activity centre = newMessageCentre();
        Activity offers = open(centre, fragment(centre, MessageFragment.class).getView().findViewById(R.id.ll_system_notice));
        RecyclerView list = offers.findViewById(R.id.recyclerview);
        waitUntil("offers", () -> texts(list).contains("报名优惠券"));
        // The unclaimed list must leave out an offer that was already claimed.
        assertTrue(!texts(list).contains("健身跑提醒"));
        // Pressing this row's button claims message 8, and the server records it as received.
        row(list, 0).findViewById(R.id.i_konw).performClick();
        waitUntil("claimed", () -> message(8, "isReceiveFinish").equals("1"));

        offers.findViewById(R.id.ll_already_read).performClick();
        // The start is synchronous, so the claimed-list screen is followed at once.
        Activity claimed = AppRunner.follow(shadowOf(offers).getNextStartedActivity());
        RecyclerView old = claimed.findViewById(R.id.recyclerview);
        // The claimed list shows the offer claimed earlier and the one just claimed.
        waitUntil("claimed list", () -> texts(old).contains("健身跑提醒") && texts(old).contains("报名优惠券"));
    }

    @Test
    public void myOrdersByStatusPayAndCancel() throws Exception {
        Activity list = orders();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Five orders in all; the unpaid filter narrows them to three, with the one whose deadline
        // passed last.
        assertEquals(5, rows.getAdapter().getItemCount());
        list.findViewById(R.id.rl_paying).performClick();
        waitUntil("unpaid", () -> rows.getAdapter().getItemCount() == 3 && rowTexts(rows, 2).contains("待付款"));

        row(rows, 2).findViewById(R.id.btn_pay).performClick(); // deadline passed
        assertEquals("订单已关闭，请重新下单", toast());
        row(rows, 0).findViewById(R.id.btn_pay).performClick();
        Intent pay = AppRunner.nextStarted(list, 3000);
        assertEquals("com.valletix.sports.pay.SelectPayActivity", pay.getComponent().getClassName());
        // The pay screen receives order 1 and its amount of 500.0.
        assertEquals("1", pay.getStringExtra("orderNo"));
        assertEquals(500.0, pay.getDoubleExtra("paymoney", 0), 0.001);

        row(rows, 1).findViewById(R.id.btn_canc1_pay).performClick();
        clickDialogButton("取消支付");
        // Cancelling order 5 sets its status to 2. The list then switches to the after-sale tab,
        // where the cancelled order comes first.
        waitUntil("cancelled", () -> order(5, "orderStatus").equals("2"));
        waitUntil("after-sale tab", () -> list.findViewById(R.id.after_sale_line).getVisibility() == View.VISIBLE
                && rowTexts(rows, 0).contains("已取消"));
    }

    @Test
    public void orderDetailCopiesTheNumberAndPays() throws Exception {
        Activity list = orders();
        Activity detail = open(list, row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.rl_commodity));
        assertEquals("TO202512160001", ((TextView) detail.findViewById(R.id.order_no)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_timer).getVisibility());
        // The countdown reads as hours of two or more digits, then minutes and seconds.
        assertTrue(((TextView) detail.findViewById(R.id.timer)).getText().toString().matches("\\d{2,}:\\d{2}:\\d{2}"));
        detail.findViewById(R.id.copy_order_no).performClick();
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TO202512160001", cm.getText().toString());
        detail.findViewById(R.id.buy_now).performClick();
        Intent pay = AppRunner.nextStarted(detail, 3000);
        assertEquals("com.valletix.sports.pay.SelectPayActivity", pay.getComponent().getClassName());
        // The exact long value the pay screen receives under time is checked.
        assertEquals(4102416000000L, pay.getLongExtra("time", 0));
    }

    @Test
    public void requestAnInvoiceForAPaidOrder() throws Exception {
        Activity list = orders();
        Activity detail = open(list, row(list.findViewById(R.id.recyclerview), 1).findViewById(R.id.rl_commodity));
        Activity form = open(detail, detail.findViewById(R.id.invoice));
        // The amount is filled in from order 2, which is paid.
        assertEquals("100.0", ((TextView) form.findViewById(R.id.et_money)).getText().toString());
        form.findViewById(R.id.ll_cb_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        assertTrue(!form.findViewById(R.id.et_registration_number).isShown()); // a person has no taxpayer number
        ((EditText) form.findViewById(R.id.et_invoice_title)).setText("张三");
        ((EditText) form.findViewById(R.id.et_email)).setText("zhangsan@mail.example");
        ((EditText) form.findViewById(R.id.et_consign_address)).setText("北京市朝阳区1号");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_consignee)).setText("张三");
        // The first confirm only shows a popup summing up the form. Its own confirm button sends
        // the request.
        form.findViewById(R.id.confirm).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("张三", ((TextView) popup.getContentView().findViewById(R.id.invoice_title)).getText().toString());
        popup.getContentView().findViewById(R.id.confirm).performClick();
        // The form finishes once the server accepts the invoice.
        waitUntil("submitted", form::isFinishing);
        assertTrue(order(2, "invoice").contains("\"invoicePayable\":\"张三\""));
        List<String> started = new ArrayList<>();
        // Every started intent is drained, latest first. Intents without a component are skipped.
        for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                started.add(i.getComponent().getShortClassName());
            }
        }
        // latest first: the success screen on top of a fresh order list
        assertEquals("[.activity.InvoiceSuccessActivity, .activity.UserBuyActivity]", started.toString());
    }

    // ---- rules the jobs rest on, asked of the stand-in server as the app asks

    static String post(String path, String... pairs) throws Exception {
        // Arguments alternate key and value; an odd count throws. For example, ("a", "1", "b", "x
        // y") becomes a=1&b=x+y.
        StringBuilder form = new StringBuilder();
        for (int k = 0; k < pairs.length; k += 2) {
            form.append(k == 0 ? "" : "&").append(pairs[k]).append('=').append(java.net.URLEncoder.encode(pairs[k + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServer.current().baseUrl() + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST carrying the form body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // getInputStream throws on an error status, so a non-2xx answer fails the test.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** index and secret for userId, signed with a fresh one-time string as the order screens do. */
    static String[] signed(String userId) throws Exception {
        // The first secret encrypts userId with hashTable[3]. It is traded for a one-time string,
        // and the final secret encrypts userId, that string and hashTable[3] together. If the
        // regex finds no result field, the whole body is used as the string.
        String first = EncryptUtils.encrypt(userId + MainActivity.hashTable[3]);
        String body = post("/comm/getCommonStr", "userId", userId, "type", "1", "index", "3", "secret", first);
        String oneTime = body.replaceAll(".*\"result\":\"([^\"]*)\".*", "$1");
        return new String[]{"index", "3", "secret", EncryptUtils.encrypt(userId + oneTime + MainActivity.hashTable[3])};
    }

    static String[] with(String[] a, String... b) {
        // Joins two arrays in order: ({"a", "1"}, "b", "2") gives {"a", "1", "b", "2"}.
        String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void orderCallsNeedAFreshSignatureAndTheirOwnOpenOrder() throws Exception {
        AppRunner.server();
        String[] sign = signed("1001");
        String list = post("/teamorder/getTeamOrderList", with(sign, "userId", "1001", "pageNo", "1"));
        // The list holds the caller's own order and not another user's.
        assertTrue(list, list.contains("TO202512160001") && !list.contains("TO202512150004")); // only own orders
        String replay = post("/teamorder/getTeamOrderList", with(sign, "userId", "1001", "pageNo", "1"));
        // Replaying the same signature is rejected, so every later call signs afresh.
        assertTrue(replay, replay.contains("签名错误"));
        assertTrue(post("/teamorder/getTeamOrderList", with(signed("1001"), "userId", "1001", "pageNo", "2")).contains("\"result\":[]"));

        // Cancelling is refused for order 3 because it is closed and for order 4 because the
        // caller does not own it. Order 2 fails too, and the statuses of orders 3 and 4 stay 0.
        assertTrue(post("/teamorder/cancleTeamOrder", with(signed("1001"), "userId", "1001", "orderId", "3")).contains("订单已关闭"));
        assertTrue(post("/teamorder/cancleTeamOrder", with(signed("1001"), "userId", "1001", "orderId", "4")).contains("订单不存在"));
        assertTrue(post("/teamorder/cancleTeamOrder", with(signed("1001"), "userId", "1001", "orderId", "2")).contains("\"success\":false"));
        assertEquals("0", order(3, "orderStatus"));
        assertEquals("0", order(4, "orderStatus"));
    }

    @Test
    public void invoiceOnlyOnceForAPaidOrderAndItsAmount() throws Exception {
        AppRunner.server();
        // Index 3 holds the invoiceType value, which is changed below.
        String[] form = {"userId", "1001", "invoiceType", "2", "invoicePayable", "张三", "mail", "a@b.example",
                "mailaddress", "北京", "mailphone", "13800000001", "receiver", "张三"};
        // Order 1 is unpaid; order 6 with a price of 90.0 does not match its amount.
        assertTrue(post("/teamorder/addInvoice", with(with(signed("1001"), form), "orderid", "1", "price", "500.0")).contains("订单未支付"));
        assertTrue(post("/teamorder/addInvoice", with(with(signed("1001"), form), "orderid", "6", "price", "90.0")).contains("开票金额与订单不符"));
        form[3] = "1"; // a company needs its taxpayer number
        assertTrue(post("/teamorder/addInvoice", with(with(signed("1001"), form), "orderid", "6", "price", "80.0")).contains("\"success\":false"));
        // The refused company request stored no invoice. The same request with a taxpayer number
        // succeeds, and repeating it is refused.
        assertEquals("", order(6, "invoice"));
        assertTrue(post("/teamorder/addInvoice", with(with(signed("1001"), form), "orderid", "6", "price", "80.0", "taxpayerIdentity", "91110000ABC")).contains("\"success\":true"));
        assertTrue(post("/teamorder/addInvoice", with(with(signed("1001"), form), "orderid", "6", "price", "80.0", "taxpayerIdentity", "91110000ABC")).contains("该订单已开票"));
    }

    @Test
    public void messagesAreClaimedOnceAndOnlyTheirReceiverChangesThem() throws Exception {
        AppRunner.server();
        // Message 9 is already claimed and message 1 needs no claim.
        assertTrue(post("/message/updateMessageReceive", "messageId", "9").contains("已领取"));
        assertTrue(post("/message/updateMessageReceive", "messageId", "1").contains("该消息无需领取"));
        // User 1002 cannot delete message 1, and a request without messageId fails; the message
        // stays undeleted.
        assertTrue(post("/message/updateMessageForDel", "userId", "1002", "messageId", "1").contains("消息不存在"));
        assertTrue(post("/message/updateMessageForDel", "userId", "1001").contains("\"success\":false"));
        assertEquals("", message(1, "isDel"));
        // User 1002 has no messages of type 2.
        String none = post("/message/getMessageListByType", "userId", "1002", "messageType", "2", "pageNo", "1");
        assertTrue(none, none.contains("\"result\":[]"));
    }
}
