// Stand-in of the app's server, area: competitions, registration and payment.
// Matches ("matches": registration from matchTime to matchEndtime, the match itself from dateBegin
// to dateEnd; the status is computed from the real clock: 1 registration not open, 2 open,
// 3 closed, 4 match under way, 5 over) with their items; entries ("teams", teamType 1 team,
// 2 individual); registrations ("teamUsers", one per user and item, with the applicant's t*
// fields); the applicant card ("applyCards"); orders ("orders", which "my orders" lists too:
// orderStatus 0 unpaid, 1 paid, 2 cancelled) and the payment service (/payService/pay). Items
// list the form rows they ask for in "configNos" (default 1 name, 3 phone, 5 ID number).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static server.Store.i;
import static server.Store.l;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class CompetitionHandler {

    /** Form rows by configNo (index): the registration field each one fills, and its label. */
    static final String[] FIELDS = {"", "tUsername", "tSex", "tPhone", "tBirthday", "tIdnumber", "tNation", "tBloodtype",
            "tProvinceId", "tCityId", "tAddress", "tEmergencycontact", "tEmergencycontactPhone", "tMail", "tDressSize", "tIndustry"};
    static final String[] LABELS = {"", "姓名", "性别", "手机号", "出生日期", "身份证号", "民族", "血型", "省份", "城市",
            "详细地址", "紧急联系人", "紧急联系人电话", "邮箱", "服装尺码", "行业"};

    static void register(StubServer server) {
        Store st = server.store;
        server.route("/news/getMatchNewsList", r -> matchList(st, r));
        server.route("/news/addNewsReadCnt", r -> readCount(st, r));
        server.route("/news/getMatchInfoInDetailPage", r -> matchDetail(st, r));
        server.route("/team/getTeamListInMatch", r -> teamsInMatch(st, r));
        server.route("/team/getTeamListByType", r -> entrants(st, r));
        server.route("/team/getAllIndustry", r -> ok(st.table("industries")));
        server.route("/news/getNations", r -> ok(st.table("nations")));
        server.route("/news/getItemAttrConfigForInit", r -> formForInit(st, r));
        server.route("/news/getUserItemAttrConfig", r -> myEntryForm(st, r));
        server.route("/team/addTeamUserInfo", r -> registerEntry(st, r));
        server.route("/team/addTeamMember", r -> joinTeam(st, r));
        server.route("/team/getMyEnterMatchInfo", r -> myEntry(st, r));
        server.route("/news/getMatchAndItemIn", r -> myRegistrations(st, r));
        server.route("/user/getUserBase", r -> applyCard(st, r));
        server.route("/user/updateUserBase", r -> updateApplyCard(st, r));
        server.route("/teamorder/addTeamOrder", r -> addOrder(st, r));
        server.route("/teamorder/paymentByApp", r -> payByApp(st, r));
        server.route("/payNotify/orderPayQuery", r -> queryPayment(st, r));
        server.route("/payService/pay", r -> paymentService(st, r));
    }

    // ---- matches

    static int status(JsonObject m) {
        long now = Store.now();
        return now < l(m, "matchTime") ? 1 : now <= l(m, "matchEndtime") ? 2
                : now < l(m, "dateBegin") ? 3 : now <= l(m, "dateEnd") ? 4 : 5;
    }

    /** CompetitionBean.ResultBean: the match without its items, with status, votes and counts. */
    static JsonObject matchView(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("items");
        o.remove("matchVideos");
        o.addProperty("matchStatus", status(m));
        int votes = 0;
        for (JsonObject t : st.where("teams", t -> s(t, "matchId").equals(s(m, "id")))) {
            votes += i(t, "voteCnt");
        }
        o.addProperty("voteTotal", votes);
        return o;
    }

    /** Filters: id (one match), matchTitle (text in the title); ten per page, newest registration first. */
    static Object matchList(Store st, Req r) {
        if (r.num("needVote", 0) == 1) {
            // The vote contest's search: matches open for votes, with their vote totals.
            return VoteHandler.voteMatches(st, r);
        }
        String text = r.str("matchTitle");
        List<JsonObject> list = st.where("matches", m -> (!r.has("id") || s(m, "id").equals(r.str("id")))
                && s(m, "matchTitle").contains(text));
        list.sort((a, b) -> Long.compare(l(b, "matchTime"), l(a, "matchTime")));
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(matchView(st, item));
        }
        return ok(out);
    }

    /** type 1: a match was opened (read count + 1); 7: a moment shared (share count + 1). Other types are the news area's. */
    static Object readCount(Store st, Req r) {
        int type = r.num("type", 0);
        // 1: a match; 4 and 5: a video (the promoted and recommended videos); 7: a share. Other kinds are not counted.
        if (type == 1 || type == 4 || type == 5 || type == 7) {
            JsonObject row = st.find(type == 1 ? "matches" : "videos", "id", r.str("newsId"));
            if (row == null) {
                return fail("1014");
            }
            String field = type == 7 ? "shareCnt" : "readCnt";
            row.addProperty(field, i(row, field) + 1);
        }
        return ok(null);
    }

    /** The match's items (with the viewer's state in each), videos and topics. */
    static Object matchDetail(Store st, Req r) {
        JsonObject m = st.find("matches", "id", r.str("matchId"));
        if (m == null) {
            return fail("1014");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("items")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            for (JsonElement c : group.getAsJsonArray("matchItemChildren")) {
                JsonObject child = c.getAsJsonObject();
                child.remove("configNos");
                child.addProperty("teamStatus", itemState(st, r.str("userId"), i(child, "id")));
                child.addProperty("teamCnt", st.where("teams", t -> i(t, "matchItemId") == i(child, "id") && i(t, "status") == 1).size());
            }
            items.add(group);
        }
        JsonObject res = new JsonObject();
        res.add("matchItemList", items);
        res.add("matchVideoList", m.has("matchVideos") ? m.get("matchVideos") : new JsonArray());
        res.add("themeInfo", topics(st, s(m, "id"), r.str("userId")));
        return ok(res);
    }

    /** The match's topics (TopicBean1.ResultBean), each with its latest post and post count. */
    static JsonArray topics(Store st, String matchId, String viewerId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.where("topics", t -> s(t, "matchId").equals(matchId))) {
            JsonObject o = t.deepCopy();
            List<JsonObject> posts = st.where("videos", v -> v.has("themeIds") && v.getAsJsonArray("themeIds").toString()
                    .matches(".*[\\[,]" + s(t, "id") + "[,\\]].*"));
            posts.sort((a, b) -> Long.compare(l(b, "inserttime"), l(a, "inserttime")));
            o.addProperty("momentsCnt", posts.size());
            o.addProperty("hasMoments", posts.isEmpty() ? 0 : 1);
            if (!posts.isEmpty()) {
                o.add("lastTeamVideo", AccountHandler.videoView(st, posts.get(0), viewerId));
            }
            out.add(o);
        }
        return out;
    }

    /** The viewer's state in an item: 1 registered, 3 registered with an unpaid order, 2 free to register. */
    static int itemState(Store st, String userId, int itemId) {
        JsonObject entry = registration(st, userId, itemId);
        if (entry == null) {
            // a member of a team in the item (teams made before the registration form) counts too
            return st.where("teamMembers", x -> s(x, "teamMemberId").equals(userId) && i(x, "matchItemId") == itemId
                    && i(x, "status") == 1).isEmpty() ? 2 : 1;
        }
        return unpaidOrder(st, userId, itemId) != null ? 3 : 1;
    }

    static JsonObject registration(Store st, String userId, int itemId) {
        List<JsonObject> rows = st.where("teamUsers", u -> s(u, "userId").equals(userId) && i(u, "matchItemId") == itemId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject unpaidOrder(Store st, String userId, int itemId) {
        List<JsonObject> rows = st.where("orders", o -> s(o, "userId").equals(userId) && i(o, "matchItemId") == itemId && i(o, "orderStatus") == 0);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Finds an item and its group in a match; null when the match has no such item. */
    static JsonObject[] item(Store st, String matchId, int itemId) {
        JsonObject m = st.find("matches", "id", matchId);
        if (m != null) {
            for (JsonElement e : m.getAsJsonArray("items")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("matchItemChildren")) {
                    if (i(c.getAsJsonObject(), "id") == itemId) {
                        return new JsonObject[]{m, e.getAsJsonObject(), c.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** Entries of the match; checkStatus "1" keeps reviewed ones only. */
    static Object teamsInMatch(Store st, Req r) {
        List<JsonObject> list = st.where("teams", t -> s(t, "matchId").equals(r.str("matchId")) && i(t, "status") == 1
                && (!r.has("checkStatus") || s(t, "checkStatus").equals(r.str("checkStatus"))));
        JsonArray out = new JsonArray();
        list.forEach(t -> out.add(entryView(st, t)));
        JsonObject res = new JsonObject();
        res.addProperty("teamCnt", list.size());
        res.add("teamList", out);
        return ok(res);
    }

    /** The entrants (paid or free entries) of one item. */
    static Object entrants(Store st, Req r) {
        if (!r.has("matchItemId")) {
            // The vote contest: a match's teams, searchable, with their ranking and vote state.
            return VoteHandler.teamsOfMatch(st, r);
        }
        if (item(st, r.str("matchId"), r.num("matchItemId", -1)) == null) {
            return fail("1014");
        }
        JsonArray out = new JsonArray();
        st.where("teams", t -> s(t, "matchItemId").equals(r.str("matchItemId")) && i(t, "status") == 1)
                .forEach(t -> out.add(entryView(st, t)));
        return ok(out);
    }

    static JsonObject entryView(Store st, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject[] it = item(st, s(t, "matchId"), i(t, "matchItemId"));
        o.addProperty("matchName", it == null ? "" : s(it[0], "matchTitle"));
        o.addProperty("parentMatchItemName", it == null ? "" : s(it[1], "name"));
        o.addProperty("matchItemName", it == null ? "" : s(it[2], "name"));
        o.addProperty("minUser", it == null ? 0 : i(it[2], "minUser"));
        o.addProperty("teamLeaderChName", s(st.user(s(t, "teamLeaderid")), "chName"));
        o.addProperty("memberCnt", st.where("teamMembers", x -> s(x, "teamId").equals(s(t, "id")) && i(x, "status") == 1).size());
        return o;
    }

    // ---- the registration form

    static List<Integer> configNos(JsonObject child) {
        List<Integer> out = new ArrayList<>();
        if (child.has("configNos")) {
            child.getAsJsonArray("configNos").forEach(e -> out.add(e.getAsInt()));
        } else {
            out.addAll(Arrays.asList(1, 3, 5));
        }
        return out;
    }

    static JsonObject config(int no, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("id", no);
        c.addProperty("configNo", no);
        c.addProperty("zhName", LABELS[no]);
        c.addProperty("inputType", 1);
        c.addProperty("isShow", 1);
        c.addProperty("initValue", value);
        return c;
    }

    /**
     * The item's form rows, filled from the applicant card (and the verified name, ID and phone);
     * a team item's teamConfigList (4 area, 6 industry) shows those rows on CreateTeamActivity.
     */
    static Object formForInit(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        JsonObject[] it = item(st, r.str("matchId"), r.num("itemId", -1));
        if (user == null) {
            return fail("1001");
        }
        if (it == null) {
            return fail("1014");
        }
        JsonObject card = cardView(st, user);
        JsonArray rows = new JsonArray();
        for (int no : configNos(it[2])) {
            rows.add(config(no, s(card, FIELDS[no])));
        }
        JsonObject res = new JsonObject();
        res.add("personConfigList", rows);
        res.add("teamConfigList", it[2].has("teamConfigList") ? it[2].get("teamConfigList") : new JsonArray());
        return ok(res);
    }

    /** The user's own entry in an item, as registered. Signed: userId. */
    static Object myEntryForm(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject entry = registration(st, userId, r.num("itemId", -1));
        JsonObject[] it = item(st, r.str("matchId"), r.num("itemId", -1));
        if (entry == null || it == null) {
            return fail("未报名该项目");
        }
        JsonArray rows = new JsonArray();
        for (int no : configNos(it[2])) {
            String v = s(entry, FIELDS[no]);
            if (no == 8 || no == 9) {
                v = s(findAreaAny(st, v), "areaName");
            }
            rows.add(config(no, v));
        }
        JsonObject res = new JsonObject();
        res.add("personConfigList", rows);
        return ok(res);
    }

    /**
     * Registers the user in an item while registration is open: the rows the item asks for must be
     * filled (ID number and phones valid). An individual entry (teamType 2) becomes an entrant at
     * once when free, after payment otherwise; a team entry joins teamId (addTeamMember) or waits
     * for the team to be created. The fields are kept on the applicant card too.
     */
    static Object registerEntry(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject user = st.user(userId);
        int itemId = r.num("matchItemId", -1);
        JsonObject[] it = item(st, r.str("matchId"), itemId);
        if (user == null) {
            return fail("1001");
        }
        if (it == null) { // teamType is not relied on: the join screen sends 0; the item says team or individual
            return fail("1014");
        }
        if (status(it[0]) != 2) {
            return fail("不在报名时间内");
        }
        if (registration(st, userId, itemId) != null) {
            return fail("您已报名该项目");
        }
        for (int no : configNos(it[2])) {
            if (!r.has(FIELDS[no])) {
                return fail("1009");
            }
        }
        String bad = checkFields(r);
        if (bad != null) {
            return fail(bad);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", st.nextId("teamUsers", "id"));
        entry.addProperty("userId", Integer.parseInt(userId));
        entry.addProperty("matchId", i(it[0], "id"));
        entry.addProperty("matchItemId", itemId);
        for (String f : FIELDS) {
            if (!f.isEmpty() && r.has(f)) {
                entry.addProperty(f, r.str(f));
            }
        }
        for (String k : r.params.keySet()) {
            if (k.startsWith("otherInfo")) {
                entry.addProperty(k, r.str(k));
            }
        }
        entry.addProperty("inserttime", Store.now());
        String teamId = r.str("teamId");
        if (i(it[2], "teamOrPerson") == 2) {
            JsonObject t = new JsonObject();
            int id = Math.max(st.nextId("teams", "id"), 1);
            t.addProperty("id", id);
            t.addProperty("teamName", r.has("tUsername") ? r.str("tUsername") : s(user, "chName"));
            t.addProperty("teamNo", String.valueOf(100000 + id));
            t.addProperty("teamImgurl", s(user, "photoPath"));
            t.addProperty("teamDisc", "");
            t.addProperty("teamType", 2);
            t.addProperty("teamLeaderid", Integer.parseInt(userId));
            t.addProperty("teamAreaName", s(user, "cityName"));
            t.addProperty("inserttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.now())));
            t.addProperty("matchId", i(it[0], "id"));
            t.addProperty("matchItemId", itemId);
            t.addProperty("maxUser", 1);
            t.addProperty("status", i(it[2], "isCharge") == 0 ? 1 : 0);
            t.addProperty("checkStatus", 1);
            t.addProperty("voteCnt", 0);
            st.add("teams", t);
            teamId = String.valueOf(id);
        }
        entry.addProperty("teamId", teamId);
        st.add("teamUsers", entry);
        JsonObject card = card(st, userId);
        for (String f : FIELDS) {
            if (!f.isEmpty() && r.has(f)) {
                card.addProperty(f, r.str(f));
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("teamId", teamId);
        res.addProperty("teamUserId", s(entry, "id"));
        res.addProperty("needCharge", i(it[2], "isCharge"));
        return ok(res);
    }

    /** A refusal text for a malformed field, or null. */
    static String checkFields(Req r) {
        if (r.has("tIdnumber") && !AccountHandler.validIdNumber(r.str("tIdnumber").toUpperCase())) {
            return "身份证号码不正确";
        }
        for (String f : new String[]{"tPhone", "tEmergencycontactPhone"}) {
            if (r.has(f) && !r.str(f).matches("^1\\d{10}$")) {
                return "手机号码不正确";
            }
        }
        if (r.has("tMail") && !r.str("tMail").matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
            return "邮箱格式不正确";
        }
        if (r.has("tSex") && !r.str("tSex").matches("[12]")) {
            return "1014";
        }
        return null;
    }

    /** A registered user joins a team of the same item (the leader approves later; a message tells the leader). */
    static Object joinTeam(Store st, Req r) {
        String userId = r.str("teamMemberId");
        JsonObject team = st.find("teams", "id", r.str("teamId"));
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (team == null || i(team, "teamType") != 1) {
            return fail("1014");
        }
        if (!st.where("teamMembers", x -> s(x, "teamId").equals(s(team, "id")) && s(x, "teamMemberId").equals(userId)).isEmpty()) {
            return fail("您已申请加入该队伍");
        }
        if (st.where("teamMembers", x -> s(x, "teamId").equals(s(team, "id")) && i(x, "status") == 1).size() >= i(team, "maxUser")) {
            return fail("队伍人数已满");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", st.nextId("teamMembers", "id"));
        member.addProperty("teamId", i(team, "id"));
        member.addProperty("teamMemberId", Integer.parseInt(userId));
        member.addProperty("isLeader", 0);
        member.addProperty("status", 0);
        member.addProperty("matchId", i(team, "matchId"));
        member.addProperty("matchItemId", i(team, "matchItemId"));
        st.add("teamMembers", member);
        JsonObject note = MessageHandler.addMessage(st, i(team, "teamLeaderid"), 4, Integer.parseInt(userId), "入队申请",
                s(st.user(userId), "chName") + "申请加入" + s(team, "teamName"));
        note.addProperty("relId", i(team, "id"));
        note.addProperty("teamName", s(team, "teamName"));
        JsonObject entry = st.find("teamUsers", "id", r.str("teamuser_Id"));
        if (entry != null) {
            entry.addProperty("teamId", s(team, "id"));
        }
        JsonObject res = new JsonObject();
        res.addProperty("message", "申请已提交，等待队长审核");
        return ok(res);
    }

    /** The user's entry in an item (CreateTeamCompleteActivity). */
    static Object myEntry(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject entry = registration(st, userId, r.num("itemId", -1));
        if (entry == null) {
            return fail("未报名该项目");
        }
        JsonObject team = st.find("teams", "id", s(entry, "teamId"));
        JsonObject o = team == null ? new JsonObject() : entryView(st, team);
        JsonObject[] it = item(st, s(entry, "matchId"), i(entry, "matchItemId"));
        o.addProperty("matchId", i(entry, "matchId"));
        o.addProperty("matchItemId", i(entry, "matchItemId"));
        o.addProperty("matchName", s(it[0], "matchTitle"));
        o.addProperty("parentMatchItemName", s(it[1], "name"));
        o.addProperty("matchItemName", s(it[2], "name"));
        o.addProperty("isCharge", i(it[2], "isCharge"));
        o.addProperty("teamType", i(it[2], "teamOrPerson"));
        o.addProperty("tUsername", s(entry, "tUsername"));
        o.addProperty("isNeedAudit", 0);
        o.add("themeList", topics(st, s(it[0], "id"), userId));
        return ok(o);
    }

    /** My registrations: under way, upcoming and past matches. */
    static Object myRegistrations(Store st, Req r) {
        JsonArray now = new JsonArray(), soon = new JsonArray(), past = new JsonArray();
        for (JsonObject entry : st.where("teamUsers", u -> s(u, "userId").equals(r.str("userId")))) {
            JsonObject[] it = item(st, s(entry, "matchId"), i(entry, "matchItemId"));
            if (it == null) {
                continue;
            }
            int status = status(it[0]);
            JsonObject o = new JsonObject();
            o.addProperty("matchId", i(it[0], "id"));
            o.addProperty("matchName", s(it[0], "matchTitle"));
            o.addProperty("itemId", i(it[2], "id"));
            o.addProperty("itemName", s(it[1], "name") + "/" + s(it[2], "name"));
            o.addProperty("matchImgurl", s(it[0], "matchImgurl"));
            o.addProperty("timeType", status == 5 ? 2 : status == 4 ? 0 : 1);
            o.addProperty("teamStatus", itemState(st, r.str("userId"), i(it[2], "id")));
            (status == 5 ? past : status == 4 ? now : soon).add(o);
        }
        JsonObject res = new JsonObject();
        res.add("nowList", now);
        res.add("soonList", soon);
        res.add("historyList", past);
        return ok(res);
    }

    // ---- the applicant card

    static JsonObject card(Store st, String userId) {
        JsonObject c = st.find("applyCards", "userId", userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("userId", Integer.parseInt(userId));
            st.add("applyCards", c);
        }
        return c;
    }

    /** The card's t* fields; name, ID and phone default to the verified ones; areas as "id|name". */
    static JsonObject cardView(Store st, JsonObject user) {
        JsonObject c = st.find("applyCards", "userId", s(user, "userId"));
        JsonObject o = new JsonObject();
        for (String f : FIELDS) {
            if (!f.isEmpty()) {
                o.addProperty(f, s(c, f));
            }
        }
        String[][] defaults = {{"tUsername", "realName"}, {"tIdnumber", "cardNo"}, {"tPhone", "phone"}};
        for (String[] d : defaults) {
            if (s(o, d[0]).isEmpty()) {
                o.addProperty(d[0], s(user, d[1]));
            }
        }
        for (String f : new String[]{"tProvinceId", "tCityId"}) {
            JsonObject area = findAreaAny(st, s(o, f));
            o.addProperty(f, area == null ? "" : s(area, "areaId") + "|" + s(area, "areaName"));
        }
        return o;
    }

    static JsonObject findAreaAny(Store st, String areaId) {
        return areaId.isEmpty() || areaId.equals("0") ? null : AccountHandler.findArea(st.table("areas"), areaId);
    }

    static Object applyCard(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null) {
            return fail("1001");
        }
        return ok(cardView(st, user));
    }

    /** Changes the given t* fields of the card (others kept). Signed: userId. */
    static Object updateApplyCard(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        if (st.user(userId) == null) {
            return fail("1001");
        }
        String bad = checkFields(r);
        if (bad != null) {
            return fail(bad);
        }
        for (String f : new String[]{"tProvinceId", "tCityId"}) {
            if (r.has(f) && findAreaAny(st, r.str(f)) == null) {
                return fail("1014");
            }
        }
        JsonObject card = card(st, userId);
        int changed = 0;
        for (String f : FIELDS) {
            if (!f.isEmpty() && r.has(f)) {
                card.addProperty(f, r.str(f));
                changed++;
            }
        }
        return changed == 0 ? fail("1009") : ok(null);
    }

    // ---- orders and payment

    /**
     * Orders the fee of the user's entry: chargeType 1 the leader pays for numbers people (between
     * the item's minimum and maximum), 2 each pays for one. An unpaid order of the same entry is
     * replaced. Signed: userId + one-time string. The result is the order number.
     */
    static Object addOrder(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        int itemId = r.num("matchItemId", -1);
        JsonObject[] it = item(st, r.str("matchId"), itemId);
        JsonObject entry = registration(st, userId, itemId);
        if (it == null || entry == null) {
            return fail("未报名该项目");
        }
        if (i(it[2], "isCharge") == 0) {
            return fail("该项目免费");
        }
        if (!st.where("orders", o -> s(o, "userId").equals(userId) && i(o, "matchItemId") == itemId && i(o, "orderStatus") == 1).isEmpty()) {
            return fail("该报名已支付");
        }
        int chargeType = r.num("chargeType", 0), numbers = r.num("numbers", 0);
        boolean team = i(it[2], "teamOrPerson") == 1;
        if (chargeType == 1 ? !team || numbers < i(it[2], "minUser") || numbers > i(it[2], "maxUser")
                : chargeType != 2 || numbers != 1) {
            return fail("1014");
        }
        JsonObject old = unpaidOrder(st, userId, itemId);
        if (old != null) {
            old.addProperty("orderStatus", 2);
            old.addProperty("cancletime", Store.now());
        }
        int id = st.nextId("orders", "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", "SO" + Store.now() + id);
        o.addProperty("orderStatus", 0);
        o.addProperty("userId", Integer.parseInt(userId));
        o.addProperty("matchId", i(it[0], "id"));
        o.addProperty("matchItemId", itemId);
        o.addProperty("teamId", s(entry, "teamId"));
        o.addProperty("matchTitle", s(it[0], "matchTitle"));
        o.addProperty("matchImgurl", s(it[0], "matchImgurl"));
        o.addProperty("numbers", numbers);
        double price = it[2].get("unitPrice").getAsDouble();
        o.addProperty("unitPrice", price);
        o.addProperty("totalPrice", price * numbers);
        o.addProperty("chargeType", chargeType);
        o.addProperty("payType", 0);
        o.addProperty("inserttime", Store.now());
        o.addProperty("payTime", 0);
        o.addProperty("cancletime", 0);
        o.addProperty("warningTime", l(it[0], "matchEndtime"));
        st.add("orders", o);
        return ok(s(o, "orderNo"));
    }

    /** The order that the pay screen names: by its number (the confirm screen) or its id ("my orders"). */
    static JsonObject order(Store st, String orderNoOrId) {
        JsonObject o = st.find("orders", "orderNo", orderNoOrId);
        return o != null ? o : st.find("orders", "id", orderNoOrId);
    }

    /** The payment parameters of an unpaid order for the app (payType 1 WeChat, 2 Alipay). */
    static Object payByApp(Store st, Req r) {
        JsonObject o = order(st, r.str("orderId"));
        int type = r.num("payType", 0);
        if (o == null || type < 1 || type > 2) {
            return fail("1014");
        }
        if (i(o, "orderStatus") != 0 || Store.now() > l(o, "warningTime")) {
            return fail("订单已关闭，请重新下单");
        }
        String nonce = Store.md5(s(o, "orderNo") + Store.now()).substring(0, 16);
        o.addProperty("payType", type);
        o.addProperty("payNonce", nonce);
        JsonObject res = new JsonObject();
        if (type == 1) {
            res.addProperty("appid", "");
            res.addProperty("partnerid", "1900000109");
            res.addProperty("prepayid", "wx" + nonce);
            res.addProperty("packageValue", "Sign=WXPay");
            res.addProperty("noncestr", nonce);
            res.addProperty("timestamp", String.valueOf(Store.now() / 1000));
            res.addProperty("sign", Store.md5(s(o, "orderNo") + nonce).toUpperCase());
        } else {
            res.addProperty("orderInfo", "out_trade_no=" + s(o, "orderNo") + "&total_amount=" + s(o, "totalPrice") + "&nonce=" + nonce);
        }
        return ok(res);
    }

    /**
     * The payment service (WeChat Pay / Alipay) taking the user's money for an order whose payment
     * the app asked for (paymentByApp); a test plays the user paying there. The order itself is
     * settled when the app asks (orderPayQuery), as the server then asks the service.
     */
    static Object paymentService(Store st, Req r) {
        JsonObject o = order(st, r.str("orderNo"));
        if (o == null || i(o, "payType") == 0 || i(o, "orderStatus") != 0) {
            return fail("1014");
        }
        o.addProperty("servicePaid", 1);
        return ok(null);
    }

    /** Success only when the order of this user is paid. Signed: userId. */
    static Object queryPayment(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject o = order(st, r.str("orderId"));
        if (o == null || !s(o, "userId").equals(userId)) {
            return fail("1014");
        }
        if (i(o, "orderStatus") == 0 && i(o, "servicePaid") == 1) {
            o.addProperty("orderStatus", 1);
            o.addProperty("payTime", Store.now());
            JsonObject team = st.find("teams", "id", s(o, "teamId"));
            if (team != null && i(team, "teamType") == 2) {
                team.addProperty("status", 1);
            }
        }
        if (i(o, "orderStatus") != 1) {
            return fail("订单未支付");
        }
        JsonObject res = new JsonObject();
        res.addProperty("teamId", s(o, "teamId"));
        return ok(res);
    }
}
