// Stand-in of the app's server, area: messages, orders, invoices.
// Messages (table "messages") belong to a receiver (userId) and have a messageType: 0 general,
// 1 system, 2 team, 4 team invitation/apply, 5 @me, 6 comment, 7 like, 8 offer/reminder, 9 fan;
// the other areas add the ones the app's own actions make (addMessage).
// Reading a list does not mark it read; updateMessageForRead does. Deleted messages (isDel 1) are
// gone from every answer. Orders (table "orders", also the registration orders of
// CompetitionHandler) belong to a user; orderStatus 0 awaiting payment
// (until warningTime), 1 paid, 2 cancelled. The order calls are signed with
// userId + a one-time string (comm/getCommonStr) + the salt at "index".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.Store.i;
import static server.Store.l;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class MessageHandler {


    static void register(StubServer s) {
        Store st = s.store;
        s.route("/message/getMessageCntByUser", r -> counts(st, r));
        s.route("/message/isHasNewMessage", r -> unread(st, r));
        s.route("/message/getMessageListByType", r -> listByType(st, r));
        s.route("/message/updateMessageForRead", r -> mark(st, r, "isRead"));
        s.route("/message/updateMessageForDel", r -> mark(st, r, "isDel"));
        s.route("/message/updateMessageReceive", r -> receive(st, r));
        s.route("/teamorder/getTeamOrderList", r -> orders(st, r));
        s.route("/teamorder/cancleTeamOrder", r -> cancel(st, r));
        s.route("/teamorder/addInvoice", r -> addInvoice(st, r));
    }

    // ---- messages

    private static List<JsonObject> messagesOf(Store st, String userId) {
        List<JsonObject> list = st.where("messages", m -> s(m, "userId").equals(userId) && i(m, "isDel") != 1);
        list.sort(Comparator.comparingLong((JsonObject m) -> l(m, "createTime")).reversed());
        return list;
    }

    /** IsHasMsgBean.ResultBean: the user's unread messages, counted as text (none for an unknown user). */
    static Object unread(Store st, Req r) {
        JsonObject res = new JsonObject();
        res.addProperty("message", String.valueOf(messagesOf(st, r.str("userId")).stream().filter(m -> i(m, "isRead") == 0).count()));
        return ok(res);
    }

    /**
     * A new unread message of type for userId from sendUserid, as the seed's rows are; the caller
     * fills what the type shows (relId, beanJson, replyContent, teamName). None to oneself.
     */
    static JsonObject addMessage(Store st, int userId, int type, int sendUserid, String name, String dsc) {
        JsonObject m = new JsonObject();
        if (userId == sendUserid) {
            return m;
        }
        m.addProperty("messageId", st.nextId("messages", "messageId"));
        m.addProperty("userId", userId);
        m.addProperty("messageType", type);
        m.addProperty("referentName", name);
        m.addProperty("referentDsc", dsc);
        m.addProperty("referentUrl", "");
        m.addProperty("picUrl", "");
        m.addProperty("openWay", 0);
        m.addProperty("relId", 0);
        m.addProperty("sendUserid", sendUserid);
        m.addProperty("replyContent", "");
        m.addProperty("teamName", "");
        m.addProperty("isRead", 0);
        m.addProperty("isNeedReceive", 0);
        m.addProperty("isReceiveFinish", 0);
        m.addProperty("createTime", Store.now());
        return st.add("messages", m);
    }

    /**
     * One row per category (its newest message, cnt = unread ones); general messages (type 0) one
     * row each, as the old message centre lists them.
     */
    static Object counts(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        JsonArray out = new JsonArray();
        for (JsonObject m : messagesOf(st, userId)) {
            int type = i(m, "messageType");
            JsonObject row = type == 0 ? null : rows.get(type);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("messageId", i(m, "messageId"));
                row.addProperty("messageType", type);
                row.addProperty("referentName", s(m, "referentName"));
                row.addProperty("referentDsc", s(m, "referentDsc"));
                row.addProperty("iconPath", s(m, "picUrl"));
                row.addProperty("relId", i(m, "relId"));
                row.addProperty("createTime", time(l(m, "createTime")));
                row.addProperty("cnt", 0);
                if (type != 0) {
                    rows.put(type, row);
                }
                out.add(row);
            }
            if (i(m, "isRead") == 0) {
                row.addProperty("cnt", i(row, "cnt") + 1);
            }
        }
        return ok(out);
    }

    /** Ten per page, newest first; type 8 can be narrowed by isReceiveFinish (0 or 1). */
    static Object listByType(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!r.has("messageType")) {
            return fail("1009");
        }
        int type = r.num("messageType", -1);
        List<JsonObject> list = messagesOf(st, userId);
        list.removeIf(m -> i(m, "messageType") != type
                || (r.has("isReceiveFinish") && i(m, "isReceiveFinish") != r.num("isReceiveFinish", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(messageView(st, item, userId));
        }
        return ok(out);
    }

    /** PreferentialRemindBean.ResultBean: the message with its sender's name, photo and follow state. */
    private static JsonObject messageView(Store st, JsonObject m, String viewerId) {
        JsonObject o = m.deepCopy();
        o.remove("userId");
        o.remove("isDel");
        JsonObject sender = st.user(s(m, "sendUserid"));
        o.addProperty("sendUserChName", s(sender, "chName"));
        o.addProperty("sendUserPhotoPath", s(sender, "photoPath"));
        o.addProperty("isAttention", sender != null && !st.where("follows", f -> s(f, "userId").equals(viewerId)
                && s(f, "attentionUserId").equals(s(sender, "userId"))).isEmpty() ? 1 : 0);
        return o;
    }

    /** Read or delete (field isRead / isDel) one message (messageId) or a whole category (messageType). */
    static Object mark(Store st, Req r, String field) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        List<JsonObject> hit;
        if (r.has("messageId")) {
            hit = st.where("messages", m -> s(m, "userId").equals(userId) && s(m, "messageId").equals(r.str("messageId")) && i(m, "isDel") != 1);
            if (hit.isEmpty()) {
                return fail("消息不存在");
            }
        } else if (r.has("messageType")) {
            hit = st.where("messages", m -> s(m, "userId").equals(userId) && s(m, "messageType").equals(r.str("messageType")));
        } else {
            return fail("1009");
        }
        for (JsonObject m : hit) {
            m.addProperty(field, 1);
        }
        return ok(null);
    }

    /** Claims an offer that needs claiming, once. */
    static Object receive(Store st, Req r) {
        JsonObject m = st.find("messages", "messageId", r.str("messageId"));
        if (m == null || i(m, "isDel") == 1) {
            return fail("消息不存在");
        }
        if (i(m, "isNeedReceive") != 1) {
            return fail("该消息无需领取");
        }
        if (i(m, "isReceiveFinish") == 1) {
            return fail("已领取");
        }
        m.addProperty("isReceiveFinish", 1);
        m.addProperty("isRead", 1);
        return ok(null);
    }

    // ---- orders

    /** The user's orders, newest first, ten per page; filters orderStatus and id. */
    static Object orders(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        List<JsonObject> list = st.where("orders", o -> s(o, "userId").equals(userId)
                && (!r.has("orderStatus") || s(o, "orderStatus").equals(r.str("orderStatus")))
                && (!r.has("id") || s(o, "id").equals(r.str("id"))));
        list.sort(Comparator.comparingLong((JsonObject o) -> l(o, "inserttime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(orderView(st, item));
        }
        return ok(out);
    }

    /** UserSellBean.ResultBean: times as text (warningTime stays milliseconds), the match's title and image. */
    private static JsonObject orderView(Store st, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("userId");
        v.remove("matchId");
        for (String f : new String[]{"inserttime", "payTime", "cancletime"}) {
            v.addProperty(f, l(o, f) == 0 ? "" : time(l(o, f)));
        }
        JsonObject match = st.find("matches", "id", s(o, "matchId"));
        v.addProperty("matchTitle", s(match, "matchTitle"));
        v.addProperty("matchImgurl", s(match, "matchImgurl"));
        return v;
    }

    private static JsonObject ownOrder(Store st, String userId, String orderId) {
        JsonObject o = st.find("orders", "id", orderId);
        return o != null && s(o, "userId").equals(userId) ? o : null;
    }

    /** Cancels an unpaid order before its deadline. */
    static Object cancel(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        JsonObject o = ownOrder(st, userId, r.str("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (i(o, "orderStatus") != 0) {
            return fail("订单状态已变更");
        }
        if (Store.now() >= l(o, "warningTime")) {
            return fail("订单已关闭");
        }
        o.addProperty("orderStatus", 2);
        o.addProperty("cancletime", Store.now());
        return ok(null);
    }

    /**
     * An invoice for a paid order, once, for its paid amount (price). invoiceType 1 company (needs
     * taxpayerIdentity) or 2 person; invoicePayable, mail, mailaddress, mailphone and receiver needed.
     */
    static Object addInvoice(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        JsonObject o = ownOrder(st, userId, r.str("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (i(o, "orderStatus") != 1) {
            return fail("订单未支付");
        }
        if (o.has("invoice") && o.get("invoice").isJsonObject()) {
            return fail("该订单已开票");
        }
        int type = r.num("invoiceType", 0);
        if (type < 1 || type > 2) {
            return fail("1014");
        }
        for (String f : new String[]{"invoicePayable", "mail", "mailaddress", "mailphone", "receiver"}) {
            if (!r.has(f)) {
                return fail("1009");
            }
        }
        if (type == 1 && !r.has("taxpayerIdentity")) {
            return fail("1009");
        }
        double price;
        try {
            price = Double.parseDouble(r.str("price"));
        } catch (NumberFormatException e) {
            return fail("1014");
        }
        if (Math.abs(price - o.get("totalPrice").getAsDouble()) > 0.001) {
            return fail("开票金额与订单不符");
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("invoiceType", type);
        for (String f : new String[]{"invoicePayable", "taxpayerIdentity", "address", "bank", "bake", "receiver", "mailphone", "mailaddress", "mail"}) {
            inv.addProperty(f, r.str(f));
        }
        o.add("invoice", inv);
        return ok(null);
    }

    private static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(millis));
    }

    private MessageHandler() {
    }
}
