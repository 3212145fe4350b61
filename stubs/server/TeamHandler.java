// Stand-in of the app's server, area: teams. Team lists (filters, sort, paging, the
// first page with its area fallback, the areas that have teams), members (list, count, join
// check, approve/reject/remove), team edits (name, description, logo), the leader's notice and
// the invitation popup of the home screen. State: tables "teams", "teamMembers" (status 0 applied,
// 1 member, 2 rejected, -1 removed), "invitations" (status 0 not yet shown) and "teamNotices".
// Signed requests are checked as the app signs them (Req.signed, Store.takeOneTime).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class TeamHandler {


    static void register(StubServer s) {
        Store st = s.store;
        s.route("/team/getTeamList", r -> ok(page(teams(st, r, r.str("teamAreaId")), r, st)));
        s.route("/team/getTeamListForInit", r -> teamListForInit(st, r));
        s.route("/team/getAreaByTeam", r -> areasWithTeams(st));
        s.route("/team/getTeamMemberList", r -> memberList(st, r));
        s.route("/team/getTeamMemberCnt", r -> memberCount(st, r));
        s.route("/team/checkAddTeam", r -> checkAddTeam(st, r));
        s.route("/team/updateTeamMemberStatus", r -> updateMemberStatus(st, r));
        s.route("/team/updateTeam", r -> updateTeam(st, r));
        s.route("/team/sendMessageByLeader", r -> leaderNotice(st, r));
        s.route("/team/checkInfo", r -> checkInfo(st, r));
        s.route("/team/createTeam", r -> createTeam(st, r));
        s.route("/user/getinvitationcnt", r -> invitation(st, r));
        s.route("/user/updateinvitation", r -> invitationSeen(st, r));
    }

    // ---- team lists

    /**
     * Filters id, matchId, matchItemId and groupId (0: any), teamNo, teamLeaderid, teamName (part of the name),
     * area (a city, or a province: its cities) and checkStatus; orderBy "vote_cnt" = most votes
     * first, otherwise ("sort") highest score first.
     */
    static List<JsonObject> teams(Store st, Req r, String areaId) {
        String name = r.str("teamName");
        List<JsonObject> list = st.where("teams", t ->
                (!r.has("id") || s(t, "id").equals(r.str("id")))
                        && (!r.has("matchId") || s(t, "matchId").equals(r.str("matchId")))
                        && (r.num("matchItemId", 0) == 0 || i(t, "matchItemId") == r.num("matchItemId", 0))
                        && (r.num("groupId", 0) == 0 || i(t, "groupId") == r.num("groupId", 0))
                        && (!r.has("teamNo") || s(t, "teamNo").equals(r.str("teamNo")))
                        && (!r.has("teamLeaderid") || s(t, "teamLeaderid").equals(r.str("teamLeaderid")))
                        && (name.isEmpty() || s(t, "teamName").contains(name))
                        && inArea(st, t, areaId)
                        && (!r.has("checkStatus") || s(t, "checkStatus").equals(r.str("checkStatus"))));
        Comparator<JsonObject> order = "vote_cnt".equals(r.str("orderBy"))
                ? Comparator.comparingInt((JsonObject t) -> i(t, "voteCnt")).reversed()
                : Comparator.comparingInt((JsonObject t) -> i(t, "score")).reversed();
        list.sort(order.thenComparingInt(t -> i(t, "id")));
        return list;
    }

    private static boolean inArea(Store st, JsonObject team, String areaId) {
        if (areaId == null || areaId.isEmpty() || "0".equals(areaId)) {
            return true;
        }
        String city = s(team, "teamAreaId");
        return city.equals(areaId) || areaId.equals(provinceOf(st, city));
    }

    private static String provinceOf(Store st, String cityId) {
        for (JsonObject p : st.all("areas")) {
            if (p.has("children") && AccountHandler.findArea(p.getAsJsonArray("children"), cityId) != null) {
                return s(p, "areaId");
            }
        }
        return "";
    }

    static JsonArray page(List<JsonObject> list, Req r, Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(teamView(st, item));
        }
        return out;
    }

    /** First page: in the asked area, or, when it has no team, nationwide (teamAreaId 0) with a note. */
    static Object teamListForInit(Store st, Req r) {
        String area = r.str("teamAreaId");
        List<JsonObject> list = teams(st, r, area);
        JsonObject res = new JsonObject();
        res.addProperty("message", "");
        res.addProperty("teamAreaId", area.isEmpty() ? 0 : r.num("teamAreaId", 0));
        if (list.isEmpty() && !area.isEmpty() && !"0".equals(area)) {
            list = teams(st, r, "");
            res.addProperty("teamAreaId", 0);
            res.addProperty("message", "您所在地区暂无队伍，已为您显示全国队伍");
        }
        res.add("teamList", page(list, r, st));
        return ok(res);
    }

    /** Provinces with reviewed teams; row 0 of each is the whole province, then its cities with teams. */
    static Object areasWithTeams(Store st) {
        JsonArray out = new JsonArray();
        List<JsonObject> teams = st.where("teams", t -> i(t, "checkStatus") == 1);
        for (JsonObject p : st.all("areas")) {
            JsonArray children = new JsonArray();
            children.add(area(i(p, "areaId"), "全部"));
            for (JsonElement e : p.has("children") ? p.getAsJsonArray("children") : new JsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (teams.stream().anyMatch(t -> s(t, "teamAreaId").equals(s(c, "areaId")))) {
                    children.add(area(i(c, "areaId"), s(c, "areaName")));
                }
            }
            if (children.size() > 1) {
                JsonObject o = area(i(p, "areaId"), s(p, "areaName"));
                o.add("children", children);
                out.add(o);
            }
        }
        return ok(out);
    }

    private static JsonObject area(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("areaId", id);
        o.addProperty("areaName", name);
        return o;
    }

    /** A team as TeamBean.ResultBean reads it: counts, match, leader, topic and rankings filled in. */
    static JsonObject teamView(Store st, JsonObject t) {
        JsonObject o = t.deepCopy();
        String id = s(t, "id");
        int members = st.where("teamMembers", m -> s(m, "teamId").equals(id) && i(m, "status") == 1).size();
        o.addProperty("memberCnt", members);
        o.addProperty("isFull", members >= i(t, "maxUser") ? 1 : 0);
        JsonObject match = st.find("matches", "id", s(t, "matchId"));
        o.addProperty("matchName", s(match, "matchTitle"));
        o.addProperty("teamLeaderChName", s(st.user(s(t, "teamLeaderid")), "chName"));
        JsonObject topic = st.find("topics", "id", s(t, "themeId"));
        o.addProperty("themeTitle", s(topic, "themeTitle"));
        o.addProperty("canVote", i(topic, "canVote"));
        o.addProperty("isVote", i(topic, "canVote"));
        o.addProperty("voteStatus", i(topic, "canVote"));
        o.addProperty("matchItemRanking", rank(st, t, false));
        o.addProperty("areaRanking", rank(st, t, true));
        o.addProperty("rankingName", s(t, "teamAreaName"));
        return o;
    }

    /** 1-based place by score among reviewed teams of the same item (and area); 0 without a score. */
    private static int rank(Store st, JsonObject t, boolean sameArea) {
        if (i(t, "score") <= 0 || i(t, "checkStatus") != 1) {
            return 0;
        }
        return 1 + st.where("teams", o -> i(o, "checkStatus") == 1 && s(o, "matchItemId").equals(s(t, "matchItemId"))
                && (!sameArea || s(o, "teamAreaId").equals(s(t, "teamAreaId"))) && i(o, "score") > i(t, "score")).size();
    }

    // ---- members

    /**
     * Filters teamId, teamMemberId; isLeader "1" leaders only, "2" non-leaders; isAllShow 0 =
     * requests still waiting (status 0), otherwise every row. With teamLeaderid, only that team's
     * leader may list; with teamLeaderid and no team (teamId 0: the message centre and the push),
     * the rows of every team that user leads. Removed rows (-1) are never listed. Ten per page.
     */
    static Object memberList(Store st, Req r) {
        String leaderId = r.str("teamLeaderid");
        List<JsonObject> list;
        if (leaderId.isEmpty()) {
            list = members(st, r);
        } else if (r.num("teamId", 0) == 0) {
            List<String> led = new ArrayList<>();
            for (JsonObject t : st.where("teams", x -> s(x, "teamLeaderid").equals(leaderId))) {
                led.add(s(t, "id"));
            }
            list = members(st, r, m -> led.contains(s(m, "teamId")));
        } else if (leaderId.equals(s(st.find("teams", "id", r.str("teamId")), "teamLeaderid"))) {
            list = members(st, r);
        } else {
            return fail("只有队长可以审核");
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(memberView(st, item));
        }
        return ok(out);
    }

    private static List<JsonObject> members(Store st, Req r) {
        return members(st, r, m -> !r.has("teamId") || s(m, "teamId").equals(r.str("teamId")));
    }

    private static List<JsonObject> members(Store st, Req r, Predicate<JsonObject> inTeam) {
        int leader = r.num("isLeader", 0);
        boolean waitingOnly = r.has("isAllShow") && r.num("isAllShow", 1) == 0;
        return st.where("teamMembers", m -> i(m, "status") != -1
                && inTeam.test(m)
                && (!r.has("teamMemberId") || s(m, "teamMemberId").equals(r.str("teamMemberId")))
                && (leader == 0 || (leader == 1) == (i(m, "isLeader") == 1))
                && (!waitingOnly || i(m, "status") == 0));
    }

    private static JsonObject memberView(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject user = st.user(s(m, "teamMemberId"));
        JsonObject team = st.find("teams", "id", s(m, "teamId"));
        o.addProperty("teamMemberName", s(user, "chName"));
        o.addProperty("realName", s(user, "realName"));
        o.addProperty("photoPath", s(user, "photoPath"));
        o.addProperty("teamName", s(team, "teamName"));
        o.addProperty("matchName", s(st.find("matches", "id", s(m, "matchId")), "matchTitle"));
        return o;
    }

    /** isLeader 2: the requests waiting for the leader; otherwise the members (status 1). */
    static Object memberCount(Store st, Req r) {
        int wanted = r.num("isLeader", 0) == 2 ? 0 : 1;
        List<JsonObject> list = members(st, r);
        list.removeIf(m -> i(m, "status") != wanted);
        return ok(String.valueOf(list.size()));
    }

    /** May the user ask to join? Not when in a team of the same item already, nor when the team is full. */
    static Object checkAddTeam(Store st, Req r) {
        String userId = r.str("teamMemberId");
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        JsonObject team = st.find("teams", "id", r.str("teamId"));
        if (team == null || i(team, "checkStatus") != 1) {
            return fail("队伍不存在或未通过审核");
        }
        String item = s(team, "matchItemId");
        JsonObject mine = null;
        for (JsonObject m : st.where("teamMembers", m -> s(m, "teamMemberId").equals(userId) && s(m, "matchItemId").equals(item)
                && (i(m, "status") == 0 || i(m, "status") == 1))) {
            mine = m;
        }
        if (mine != null) {
            return fail(i(mine, "status") == 1 ? "您已加入该项目的队伍" : "您已申请加入队伍，请等待队长审核");
        }
        if (i(teamView(st, team), "isFull") == 1) {
            return fail("队伍人数已满");
        }
        JsonObject res = new JsonObject();
        res.addProperty("teamId", s(team, "id"));
        res.addProperty("needCharge", itemCharge(st, team));
        return ok(res);
    }

    private static int itemCharge(Store st, JsonObject team) {
        JsonObject match = st.find("matches", "id", s(team, "matchId"));
        if (match != null && match.has("items")) {
            for (JsonElement item : match.getAsJsonArray("items")) {
                for (JsonElement child : item.getAsJsonObject().getAsJsonArray("matchItemChildren")) {
                    if (s(child.getAsJsonObject(), "id").equals(s(team, "matchItemId"))) {
                        return i(child.getAsJsonObject(), "isCharge");
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The leader approves (1) or rejects (2) a request, or removes (-1) a member. Signed: teamId +
     * one-time string. The row must be of that team and member; the leader can't be removed and a
     * full team takes no one more.
     */
    static Object updateMemberStatus(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject team = st.find("teams", "id", r.str("teamId"));
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, r.str("teamId"), "")) {
            return badSign();
        }
        if (team == null || !s(team, "teamLeaderid").equals(userId)) {
            return fail("只有队长可以操作");
        }
        JsonObject row = st.find("teamMembers", "id", r.str("id"));
        int status = r.num("status", 0);
        if (row == null || !s(row, "teamId").equals(s(team, "id")) || !s(row, "teamMemberId").equals(r.str("teamMemberId"))) {
            return fail("1014");
        }
        if (status == -1) {
            if (i(row, "isLeader") == 1 || i(row, "status") != 1) {
                return fail("不能移除该成员");
            }
        } else if (status == 1 || status == 2) {
            if (i(row, "status") != 0) {
                return fail("该申请已处理");
            }
            if (status == 1 && i(teamView(st, team), "isFull") == 1) {
                return fail("队伍人数已满");
            }
        } else {
            return fail("1014");
        }
        row.addProperty("status", status);
        return ok(null);
    }

    // ---- team info

    /**
     * Name and description (and a logo when a file part comes). Only the leader; the name 1-20
     * characters and not another team's. Signed with teamId + one-time string.
     */
    static Object updateTeam(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject team = st.find("teams", "id", r.str("id"));
        if (team == null) {
            return fail("1014");
        }
        if (!st.takeOneTime(r, userId, s(team, "id"), "")) {
            return badSign();
        }
        if (!s(team, "teamLeaderid").equals(userId)) {
            return fail("只有队长可以修改队伍信息");
        }
        String name = r.str("teamName");
        if (name.isEmpty() || name.length() > 20) {
            return fail("队伍名称格式错误");
        }
        if (!st.where("teams", t -> t != team && s(t, "teamName").equals(name)).isEmpty()) {
            return fail("队伍名称已存在");
        }
        if (r.str("teamDisc").length() > 200) {
            return fail("队伍简介过长");
        }
        team.addProperty("teamName", name);
        team.addProperty("teamDisc", r.str("teamDisc"));
        if (!r.files.isEmpty()) {
            Req.Part logo = r.files.values().iterator().next();
            if (logo.data.length == 0) {
                return fail("1014");
            }
            team.addProperty("teamImgurl", st.putFile("team", s(team, "id"), logo));
        }
        return ok(null);
    }

    /** The leader's notice: one "teamNotices" row per member (status 1), the leader excluded. */
    static Object leaderNotice(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject team = st.find("teams", "id", r.str("teamId"));
        if (team == null || !s(team, "teamLeaderid").equals(userId)) {
            return fail("只有队长可以发送通知");
        }
        if (!r.has("title") || !r.has("contend")) {
            return fail("1009");
        }
        int sent = 0;
        for (JsonObject m : st.where("teamMembers", m -> s(m, "teamId").equals(s(team, "id")) && i(m, "status") == 1)) {
            if (s(m, "teamMemberId").equals(userId)) {
                continue;
            }
            JsonObject n = new JsonObject();
            n.addProperty("id", st.nextId("teamNotices", "id"));
            n.addProperty("teamId", i(team, "id"));
            n.addProperty("userId", i(m, "teamMemberId"));
            n.addProperty("senderId", Integer.parseInt(userId));
            n.addProperty("title", r.str("title"));
            n.addProperty("content", r.str("contend"));
            n.addProperty("inserttime", Store.now());
            st.add("teamNotices", n);
            sent++;
        }
        return ok(sent);
    }

    // ---- create a team

    /** Name and description ("name,description") before creating. Signed: userId. */
    static Object checkInfo(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        String info = r.str("info");
        int comma = info.indexOf(',');
        String name = comma < 0 ? info : info.substring(0, comma).trim();
        String desc = comma < 0 ? "" : info.substring(comma + 1).trim();
        if (name.isEmpty() || desc.isEmpty()) {
            return fail("1009");
        }
        if (!st.where("teams", t -> s(t, "teamName").equals(name)).isEmpty()) {
            return fail("队伍名称已存在");
        }
        return ok(null);
    }

    /**
     * A new team of a match item, led by the user, with its logo (file part teamImgurl), city
     * (teamAreaId) and industry name; it waits for review (checkStatus 0), and an item with a
     * fee leaves it unpaid (status 3). Signed: matchId + one-time string.
     */
    static Object createTeam(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, r.str("matchId"), "")) {
            return badSign();
        }
        JsonObject match = st.find("matches", "id", r.str("matchId"));
        JsonObject item = null;
        for (JsonElement group : match == null ? new JsonArray() : match.getAsJsonArray("items")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("matchItemChildren")) {
                if (s(child.getAsJsonObject(), "id").equals(r.str("matchItemId"))) {
                    item = child.getAsJsonObject();
                }
            }
        }
        if (item == null || i(item, "teamOrPerson") != 1) {
            return fail("1014");
        }
        String itemId = s(item, "id");
        if (!st.where("teamMembers", m -> s(m, "teamMemberId").equals(userId) && s(m, "matchItemId").equals(itemId)
                && (i(m, "status") == 0 || i(m, "status") == 1)).isEmpty()) {
            return fail("您已加入该项目的队伍");
        }
        String name = r.str("teamName");
        if (name.isEmpty() || name.length() > 15 || !r.has("teamDisc")) {
            return fail("1009");
        }
        if (!st.where("teams", t -> s(t, "teamName").equals(name)).isEmpty()) {
            return fail("队伍名称已存在");
        }
        Req.Part logo = r.files.get("teamImgurl");
        if (logo == null || logo.data.length == 0) {
            return fail("请上传队伍logo");
        }
        int id = st.nextId("teams", "id");
        JsonObject city = r.has("teamAreaId") ? AccountHandler.findArea(st.table("areas"), r.str("teamAreaId")) : null;
        JsonObject industry = st.find("industries", "industryName", r.str("teamIndustry"));
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("teamName", name);
        t.addProperty("teamNo", String.valueOf(100000 + id));
        t.addProperty("teamImgurl", st.putFile("team", String.valueOf(id), logo));
        t.addProperty("teamDisc", r.str("teamDisc"));
        t.addProperty("teamType", 1);
        t.addProperty("teamAreaId", city == null ? 0 : i(city, "areaId"));
        t.addProperty("teamAreaName", s(city, "areaName"));
        t.addProperty("teamIndustryId", i(industry, "industryId"));
        t.addProperty("teamIndustryName", s(industry, "industryName"));
        t.addProperty("teamLeaderid", Integer.parseInt(userId));
        t.addProperty("inserttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Store.now())));
        t.addProperty("matchId", i(match, "id"));
        t.addProperty("matchItemId", i(item, "id"));
        t.addProperty("groupId", 0);
        t.addProperty("themeId", 0);
        t.addProperty("maxUser", i(item, "maxUser"));
        t.addProperty("status", i(item, "isCharge") == 1 ? 3 : 1);
        t.addProperty("checkStatus", 0);
        t.addProperty("score", 0);
        t.addProperty("voteCnt", 0);
        st.add("teams", t);
        JsonObject leader = new JsonObject();
        leader.addProperty("id", st.nextId("teamMembers", "id"));
        leader.addProperty("teamId", id);
        leader.addProperty("teamMemberId", Integer.parseInt(userId));
        leader.addProperty("isLeader", 1);
        leader.addProperty("status", 1);
        leader.addProperty("matchId", i(match, "id"));
        leader.addProperty("matchItemId", i(item, "id"));
        leader.addProperty("teamuserId", r.str("teamuserId"));
        st.add("teamMembers", leader);
        JsonObject res = new JsonObject();
        res.addProperty("teamId", String.valueOf(id));
        res.addProperty("teamUserId", r.str("teamuserId"));
        res.addProperty("needCharge", i(item, "isCharge"));
        return ok(res);
    }

    // ---- invitations (home popup)

    /** The user's oldest invitation not yet shown (team and inviter), or no result. Signed: userId. */
    static Object invitation(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        for (JsonObject inv : st.where("invitations", v -> s(v, "userId").equals(userId) && i(v, "status") == 0)) {
            JsonObject team = st.find("teams", "id", s(inv, "teamId"));
            if (team == null) {
                continue;
            }
            JsonObject res = new JsonObject();
            res.addProperty("teamid", i(team, "id"));
            res.addProperty("teamName", s(team, "teamName"));
            res.addProperty("chName", s(st.user(s(inv, "inviterId")), "chName"));
            return ok(res);
        }
        return ok(null);
    }

    /** The user's invitations count as shown. */
    static Object invitationSeen(Store st, Req r) {
        List<JsonObject> open = new ArrayList<>(st.where("invitations", v -> s(v, "userId").equals(r.str("userId")) && i(v, "status") == 0));
        if (st.user(r.str("userId")) == null) {
            return fail("1001");
        }
        for (JsonObject v : open) {
            v.addProperty("status", 1);
        }
        return ok(null);
    }

    private TeamHandler() {
    }
}
