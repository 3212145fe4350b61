// Stand-in of the app's server, area: voting and rankings.
// A vote (video/addVote) is for a team, signed with teamId + a one-time string from
// comm/getCommonStr; one vote per user, team and day (a second one answers voteSuccess "0" with
// the reason). Every answer carries the first row of seed.json "voteAds" as the advert the app
// shows with the result. Votes are kept in the "votes" table and counted on the team (and the
// video, when one is named). Rankings order a match's reviewed teams by votes.
// The shared paths it reads (team members, match list, teams by type/params, read counts) are
// registered here only if their own area has not registered them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class VoteHandler {


    static void register(StubServer server) {
        Store st = server.store;
        server.route("/video/addVote", r -> addVote(st, r));
        server.route("/team/getTeamForRank", r -> ranking(st, r));
        server.route("/video/getVoteTeamList", r -> votedTeams(st, r));
        server.route("/video/getVoteTeamCnt", r -> ok(votedTeamIds(st, r.str("voteUserid")).size()));
        server.route("/video/getTeamVideoCnt", r -> teamVideoCount(st, r));
        server.route("/video/getRecommendVideo", r -> recommended(st, r));
    }

    // ---- voting

    /** Fields teamId, videoId (may be empty), voteUserid, index, secret = md5(teamId + one-time string + salt). */
    static Object addVote(Store st, Req r) {
        String userId = r.str("voteUserid");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        String teamId = r.str("teamId");
        if (!st.takeOneTime(r, userId, teamId, "")) {
            return badSign();
        }
        JsonObject team = st.find("teams", "id", teamId);
        if (team == null) {
            return fail("队伍不存在");
        }
        if (i(team, "checkStatus") != 1 || i(team, "status") != 1) {
            return fail("该队伍暂不能投票");
        }
        JsonObject res = new JsonObject();
        String day = today();
        boolean again = !st.where("votes", v -> s(v, "voteUserid").equals(userId)
                && s(v, "teamId").equals(teamId) && s(v, "day").equals(day)).isEmpty();
        if (again) {
            res.addProperty("voteSuccess", "0");
            res.addProperty("message", "今天已为该队伍投过票，明天再来吧");
        } else {
            JsonObject vote = new JsonObject();
            vote.addProperty("voteUserid", Integer.parseInt(userId));
            vote.addProperty("teamId", i(team, "id"));
            vote.addProperty("videoId", r.str("videoId"));
            vote.addProperty("day", day);
            vote.addProperty("inserttime", Store.now());
            st.add("votes", vote);
            team.addProperty("voteCnt", i(team, "voteCnt") + 1);
            JsonObject video = st.find("videos", "id", r.str("videoId"));
            if (video != null) {
                video.addProperty("voteCnt", i(video, "voteCnt") + 1);
            }
            res.addProperty("voteSuccess", "1");
            res.addProperty("message", "投票成功");
        }
        List<JsonObject> ads = st.all("voteAds");
        if (!ads.isEmpty()) {
            JsonObject ad = ads.get(0);
            res.add("advInfo", ad.deepCopy());
            res.addProperty("picturePath", s(ad, "picturePath"));
            res.addProperty("advUrl", s(ad, "advUrl"));
        }
        return ok(res);
    }

    private static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(Store.now()));
    }

    /** Teams the user voted for, latest vote first, ten a page. */
    static Object votedTeams(Store st, Req r) {
        List<String> ids = votedTeamIds(st, r.str("voteUserid"));
        JsonArray out = new JsonArray();
        for (String teamId : Store.page(ids, r.num("pageNo", 1))) {
            JsonObject team = st.find("teams", "id", teamId);
            JsonObject o = new JsonObject();
            o.addProperty("teamId", i(team, "id"));
            o.addProperty("teamName", s(team, "teamName"));
            o.addProperty("teamImgurl", s(team, "teamImgurl"));
            o.addProperty("teamLeaderid", i(team, "teamLeaderid"));
            o.addProperty("teamType", i(team, "teamType"));
            o.addProperty("status", i(team, "status"));
            out.add(o);
        }
        return ok(out);
    }

    private static List<String> votedTeamIds(Store st, String userId) {
        List<JsonObject> votes = st.where("votes", v -> s(v, "voteUserid").equals(userId));
        votes.sort(Comparator.comparingLong((JsonObject v) -> Store.l(v, "inserttime")).reversed());
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject v : votes) {
            if (st.find("teams", "id", s(v, "teamId")) != null) {
                ids.add(s(v, "teamId"));
            }
        }
        return new ArrayList<>(ids);
    }

    // ---- rankings

    /** Reviewed teams of matchId by votes; teamNo (optional) matches the team number or a part of the name. */
    static Object ranking(Store st, Req r) {
        String matchId = r.str("matchId");
        if (matchId.isEmpty()) {
            return fail("1009");
        }
        String q = r.str("teamNo");
        List<JsonObject> ranked = rankedTeams(st, matchId);
        boolean open = voteOpen(st, matchId);
        JsonArray out = new JsonArray();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject t : ranked) {
            if (q.isEmpty() || s(t, "teamNo").equals(q) || s(t, "teamName").contains(q)) {
                shown.add(t);
            }
        }
        for (JsonObject item : Store.page(shown, r.num("pageNo", 1))) {
            JsonObject t = item;
            JsonObject o = new JsonObject();
            o.addProperty("id", i(t, "id"));
            o.addProperty("teamName", s(t, "teamName"));
            o.addProperty("teamImgurl", s(t, "teamImgurl"));
            o.addProperty("matchItemRanking", String.valueOf(ranked.indexOf(t) + 1));
            o.addProperty("voteCnt", i(t, "voteCnt"));
            o.addProperty("canVote", open ? 1 : 0);
            out.add(o);
        }
        JsonObject answer = ok(out);
        answer.addProperty("message", open ? "每人每天可为每支队伍投一票" : "投票未开启");
        return answer;
    }

    static List<JsonObject> rankedTeams(Store st, String matchId) {
        List<JsonObject> teams = st.where("teams", t -> s(t, "matchId").equals(matchId) && i(t, "checkStatus") == 1);
        teams.sort(Comparator.comparingInt((JsonObject t) -> i(t, "voteCnt")).reversed());
        return teams;
    }

    /** Voting is open for a match whose topic allows votes. */
    static boolean voteOpen(Store st, String matchId) {
        return !st.where("topics", t -> s(t, "matchId").equals(matchId) && i(t, "canVote") == 1).isEmpty();
    }

    // ---- vote prerequisites, recommended videos

    /** The team's videos by review state: checkStatus0Cnt under review, checkStatus1Cnt passed. */
    static Object teamVideoCount(Store st, Req r) {
        String teamId = r.str("teamId");
        if (st.find("teams", "id", teamId) == null) {
            return fail("队伍不存在");
        }
        List<JsonObject> videos = st.where("videos", v -> s(v, "teamId").equals(teamId) && i(v, "type") == 2);
        JsonObject o = new JsonObject();
        o.addProperty("checkStatus0Cnt", (int) videos.stream().filter(v -> i(v, "checkStatus") == 0).count());
        o.addProperty("checkStatus1Cnt", (int) videos.stream().filter(v -> i(v, "checkStatus") == 1).count());
        return ok(o);
    }

    /** Reviewed team videos without withoutId, featured first, then newest. */
    static Object recommended(Store st, Req r) {
        String without = r.str("withoutId");
        List<JsonObject> list = st.where("videos", v -> i(v, "type") == 2 && i(v, "checkStatus") == 1
                && !s(v, "id").equals(without));
        list.sort(Comparator.comparingInt((JsonObject v) -> i(v, "isSelected")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject v) -> Store.l(v, "inserttime")).reversed()));
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            out.add(AccountHandler.videoView(st, v, r.str("userId")));
        }
        return ok(out);
    }

    // ---- shared paths (used when their own area has not registered them)

    /** Matches (CompetitionBean rows); needVote 1 keeps those with voting open; matchTitle filters by text. */
    static Object voteMatches(Store st, Req r) {
        String title = r.str("matchTitle");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.all("matches")) {
            if ((!r.has("id") || s(m, "id").equals(r.str("id")))
                    && (r.num("needVote", 0) != 1 || voteOpen(st, s(m, "id")))
                    && (title.isEmpty() || s(m, "matchTitle").contains(title))) {
                JsonObject o = m.deepCopy();
                o.remove("items");
                o.addProperty("canVote", voteOpen(st, s(m, "id")) ? 1 : 0);
                o.addProperty("voteTotal", st.where("votes", v -> s(st.find("teams", "id", s(v, "teamId")), "matchId").equals(s(m, "id"))).size());
                out.add(o);
            }
        }
        return page(out, r);
    }

    /** Reviewed teams of a match (PersonApplyBean rows), by votes; queryStr matches team number or name. */
    static Object teamsOfMatch(Store st, Req r) {
        String matchId = r.str("matchId"), q = r.str("queryStr");
        List<JsonObject> ranked = rankedTeams(st, matchId);
        boolean open = voteOpen(st, matchId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : ranked) {
            if (q.isEmpty() || s(t, "teamNo").equals(q) || s(t, "teamName").contains(q)) {
                JsonObject o = t.deepCopy();
                o.addProperty("matchRanking", ranked.indexOf(t) + 1);
                o.addProperty("canVote", open ? 1 : 0);
                o.addProperty("isVote", open ? 1 : 0);
                o.addProperty("voteStatus", open ? 1 : 0);
                String id = s(t, "id");
                o.addProperty("memberCnt", st.where("teamMembers", m -> s(m, "teamId").equals(id) && i(m, "status") == 1).size());
                o.addProperty("teamLeaderChName", s(st.user(s(t, "teamLeaderid")), "chName"));
                o.addProperty("matchName", s(st.find("matches", "id", matchId), "matchTitle"));
                out.add(o);
            }
        }
        return page(out, r);
    }

    private static Object page(List<JsonObject> all, Req r) {
        JsonArray out = new JsonArray();
        Store.page(all, r.num("pageNo", 1)).forEach(out::add);
        return ok(out);
    }

    private VoteHandler() {
    }
}
