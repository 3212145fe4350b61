// Stand-in of the app's server, area: moments, topics, posting and the video cloud upload.
// Moments are the rows of table "videos" (type 1 photos, 2 video, 3 text or steps), comments the
// rows of "replies" (replyId 0 = a comment on the moment, else the comment it answers), likes
// "clickGoods", topics "topics", reports "accusations". Paths: the feeds (video/getTeamVideoListFor,
// video/getThemeMomentsList), likes (clickGood/*), delete or rename a post (video/updateTeamVideo,
// signed: id + one-time string), comments (reply/*), reports (accusation/addAccusation), topics
// (theme/*), posting (video/addTeamVideoForMoments with photo parts, or with the cloud's fileId and
// fileUrl; signed: userId + one-time string) and the upload signature (user/getSignature, same
// signing). It also plays two outside services: the video cloud (vod.qcloud.com/v2/upload, a
// multipart post of the signature and the file) and AMap's REST service (restapi.amap.com/v3/...:
// GPS -> GCJ-02 coordinate conversion and places around a point, from table "pois").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.Store.i;
import static server.Store.l;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class MomentHandler {

    static final int MAX_IMAGES = 9;
    static final int MAX_TEXT = 2000;
    static final long READ_WINDOW = 2000;

    static void register(StubServer server) {
        Store st = server.store;
        server.route("/video/getTeamVideoListFor", r -> feed(st, r));
        server.route("/video/getThemeMomentsList", r -> themeMoments(st, r));
        server.route("/clickGood/addClickGood", r -> like(st, r, true));
        server.route("/clickGood/cancelClickGood", r -> like(st, r, false));
        server.route("/video/updateTeamVideo", r -> updateMoment(st, r));
        server.route("/reply/getReplyList", r -> replies(st, r));
        server.route("/reply/addReply", r -> addReply(st, r));
        server.route("/reply/updateReplyStatusDel", r -> deleteReply(st, r));
        server.route("/accusation/addAccusation", r -> report(st, r));
        server.route("/theme/getThemeList", r -> topics(st, r));
        server.route("/theme/getThemeInfoById", r -> topic(st, r));
        server.route("/theme/getThemeForUserJoin", r -> joinedTopics(st, r));
        server.route("/video/addTeamVideoForMoments", r -> post(st, r));
        server.route("/user/getSignature", r -> uploadSignature(st, r));
        server.route("vod.qcloud.com/v2/upload", r -> cloudUpload(st, r));
        server.route("restapi.amap.com/v3/assistant/coordinate/convert", MomentHandler::amapConvert);
        server.route("restapi.amap.com/v3/place/around", r -> amapAround(st, r));
    }

    // ---- feeds

    /** The discover feed (queryTag 1): every reviewed moment, newest first, ten per page. */
    static Object feed(Store st, Req r) {
        String viewer = r.str("userId");
        List<JsonObject> list = st.where("videos", v -> i(v, "checkStatus") == 1);
        list.sort(Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed());
        return ok(page(st, list, r.num("pageNo", 1), viewer));
    }

    /**
     * Moments by id, or of a topic (themeId), team (teamId) or author (operUserId); isWorks 1 keeps
     * the "works"; orderType 1 hot (likes + comments + reads), 2 newest, 3 most voted. Only reviewed
     * ones, except the author's own. Ten per page.
     */
    static Object themeMoments(Store st, Req r) {
        String viewer = r.str("userId");
        if (r.has("id")) {
            JsonObject v = st.find("videos", "id", r.str("id"));
            JsonArray out = new JsonArray();
            if (v != null && (i(v, "checkStatus") == 1 || s(v, "operUserId").equals(viewer))) {
                v.addProperty("readCnt", i(v, "readCnt") + 1);
                out.add(view(st, v, viewer));
            }
            return ok(out);
        }
        List<JsonObject> list = st.where("videos", v -> (i(v, "checkStatus") == 1 || s(v, "operUserId").equals(viewer))
                && (!r.has("themeId") || hasTopic(v, r.str("themeId")))
                && (!r.has("teamId") || s(v, "teamId").equals(r.str("teamId")))
                && (!r.has("operUserId") || s(v, "operUserId").equals(r.str("operUserId")))
                && (r.num("isWorks", 0) != 1 || i(v, "isWorks") == 1));
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed();
        int order = r.num("orderType", 2);
        if (order == 1) {
            list.sort(Comparator.comparingInt((JsonObject v) -> heat(st, v)).reversed().thenComparing(newest));
        } else if (order == 3) {
            list.sort(Comparator.comparingInt((JsonObject v) -> i(v, "voteCnt")).reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return ok(page(st, list, r.num("pageNo", 1), viewer));
    }

    static int heat(Store st, JsonObject v) {
        String id = s(v, "id");
        return st.where("clickGoods", x -> s(x, "momentsId").equals(id)).size()
                + st.where("replies", x -> s(x, "momentsId").equals(id)).size() + i(v, "readCnt");
    }

    static boolean hasTopic(JsonObject v, String themeId) {
        if (v.has("themeIds")) {
            for (JsonElement e : v.getAsJsonArray("themeIds")) {
                if (e.getAsString().equals(themeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonArray page(Store st, List<JsonObject> list, int pageNo, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, pageNo)) {
            out.add(view(st, item, viewer));
        }
        return out;
    }

    /** AccountHandler's row plus the vote flags and the first comments (with their answers) that the feed shows. */
    static JsonObject view(Store st, JsonObject v, String viewer) {
        JsonObject o = AccountHandler.videoView(st, v, viewer);
        JsonObject team = st.find("teams", "id", s(v, "teamId"));
        o.addProperty("canVote", team != null && i(team, "checkStatus") == 1 ? 1 : 0);
        o.addProperty("voteStatus", team != null && i(team, "checkStatus") == 1 ? 1 : 0);
        o.addProperty("isVote", 0);
        JsonArray replies = new JsonArray();
        for (JsonObject c : comments(st, s(v, "id"), "0")) {
            if (replies.size() < 3) {
                replies.add(reply(st, c));
            }
        }
        o.add("replyList", replies);
        return o;
    }

    // ---- likes

    /** A like (a message tells the moment's author) or its undoing. */
    static Object like(Store st, Req r, boolean add) {
        JsonObject user = st.user(r.str("userId"));
        JsonObject v = st.find("videos", "id", r.str("momentsId"));
        if (user == null) {
            return fail("1001");
        }
        if (v == null) {
            return fail("1014");
        }
        List<JsonObject> mine = st.where("clickGoods", x -> s(x, "momentsId").equals(s(v, "id")) && s(x, "userId").equals(s(user, "userId")));
        if (add) {
            if (!mine.isEmpty()) {
                return fail("已经点过赞了");
            }
            JsonObject g = new JsonObject();
            g.addProperty("momentsId", i(v, "id"));
            g.addProperty("userId", i(user, "userId"));
            st.add("clickGoods", g);
            JsonObject note = opens(MessageHandler.addMessage(st, i(v, "operUserId"), 7, i(user, "userId"), "赞", s(v, "videoDisc")), v);
            note.addProperty("relId", i(v, "id"));
        } else {
            if (mine.isEmpty()) {
                return fail("还没有点赞");
            }
            st.remove("clickGoods", mine.get(0));
        }
        return ok(null);
    }

    // ---- delete or rename a post

    /** status 0 deletes the post (its author or its team's leader), with its comments and likes; else renames it. */
    static Object updateMoment(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject v = st.find("videos", "id", r.str("id"));
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, r.str("id"), "")) {
            return badSign();
        }
        if (v == null) {
            return fail("1014");
        }
        JsonObject team = st.find("teams", "id", s(v, "teamId"));
        if (!s(v, "operUserId").equals(userId) && (team == null || !s(team, "teamLeaderid").equals(userId))) {
            return fail("无权操作");
        }
        if (r.num("status", 1) == 0) {
            String id = s(v, "id");
            st.remove("videos", v);
            for (String table : new String[]{"replies", "clickGoods"}) {
                for (JsonObject x : st.where(table, x -> s(x, "momentsId").equals(id))) {
                    st.remove(table, x);
                }
            }
            return ok("删除成功");
        }
        if (r.has("videoName")) {
            v.addProperty("videoName", r.str("videoName"));
        }
        return ok("修改成功");
    }

    // ---- comments

    /** Comments on a moment (oldest first), each with its answers; with replyId > 0 the answers to that comment. */
    static Object replies(Store st, Req r) {
        String momentsId = r.str("momentsId");
        if (st.find("videos", "id", momentsId) == null) {
            return fail("1014");
        }
        List<JsonObject> list = r.num("replyId", 0) > 0 ? thread(st, r.str("replyId")) : comments(st, momentsId, "0");
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(reply(st, item));
        }
        return ok(out);
    }

    static List<JsonObject> comments(Store st, String momentsId, String replyId) {
        List<JsonObject> list = st.where("replies", x -> s(x, "momentsId").equals(momentsId) && s(x, "replyId").equals(replyId));
        list.sort(Comparator.comparingLong((JsonObject x) -> l(x, "inserttime")));
        return list;
    }

    /** Every answer under a comment, at any depth, oldest first. */
    static List<JsonObject> thread(Store st, String rootId) {
        List<JsonObject> list = st.where("replies", x -> rootId.equals(rootOf(st, x)) && !s(x, "id").equals(rootId));
        list.sort(Comparator.comparingLong((JsonObject x) -> l(x, "inserttime")));
        return list;
    }

    static String rootOf(Store st, JsonObject x) {
        JsonObject c = x;
        for (int guard = 0; c != null && i(c, "replyId") != 0 && guard < 100; guard++) {
            c = st.find("replies", "id", s(c, "replyId"));
        }
        return c == null ? "" : s(c, "id");
    }

    static JsonObject reply(Store st, JsonObject x) {
        JsonObject o = x.deepCopy();
        JsonObject author = st.user(s(x, "operUserId")), to = st.user(s(x, "replyUserid"));
        o.addProperty("operUserChName", s(author, "chName"));
        o.addProperty("operUserPhonePath", s(author, "photoPath"));
        o.addProperty("replyUserChName", s(to, "chName"));
        o.addProperty("realReplyId", i(x, "replyId"));
        JsonArray children = new JsonArray();
        if (i(x, "replyId") == 0) {
            List<JsonObject> answers = thread(st, s(x, "id"));
            o.addProperty("replyCnt", answers.size());
            for (JsonObject a : answers) {
                JsonObject c = new JsonObject();
                c.addProperty("replyId", i(a, "id"));
                c.addProperty("realReplyId", i(a, "replyId"));
                c.addProperty("operUserId", i(a, "operUserId"));
                c.addProperty("operUserChName", s(st.user(s(a, "operUserId")), "chName"));
                c.addProperty("replyUserid", i(a, "replyUserid"));
                c.addProperty("replyUserChName", s(st.user(s(a, "replyUserid")), "chName"));
                c.addProperty("replyContent", s(a, "replyContent"));
                children.add(c);
            }
        }
        o.add("childReplyList", children);
        return o;
    }

    /** A comment (replyId 0) or an answer to a comment of the same moment. */
    static Object addReply(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        JsonObject v = st.find("videos", "id", r.str("momentsId"));
        String text = r.str("replyContent");
        if (user == null) {
            return fail("1001");
        }
        if (v == null) {
            return fail("1014");
        }
        if (text.isEmpty() || text.length() > 500) {
            return fail("评论内容不能为空且不超过500字");
        }
        int to = i(v, "operUserId");
        JsonObject parent = null;
        if (r.num("replyId", 0) != 0) {
            parent = st.find("replies", "id", r.str("replyId"));
            if (parent == null || !s(parent, "momentsId").equals(s(v, "id"))) {
                return fail("评论不存在");
            }
            to = i(parent, "operUserId");
        }
        JsonObject x = new JsonObject();
        x.addProperty("id", st.nextId("replies", "id"));
        x.addProperty("momentsId", i(v, "id"));
        x.addProperty("replyId", r.num("replyId", 0));
        x.addProperty("operUserId", i(user, "userId"));
        x.addProperty("replyUserid", to);
        x.addProperty("replyContent", text);
        x.addProperty("inserttime", Store.now());
        st.add("replies", x);
        // A message for the one commented on or answered: relId 0 a comment, else the comment
        // answered, whose text the message screen shows as theirs.
        JsonObject note = opens(MessageHandler.addMessage(st, to, 6, i(user, "userId"), "评论", text), v);
        note.addProperty("relId", r.num("replyId", 0));
        note.addProperty("replyContent", s(parent, "replyContent"));
        return ok(null);
    }

    /** A message that opens the moment (openWay 18, the moment named by its id in beanJson). */
    private static JsonObject opens(JsonObject note, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(v, "id"));
        note.addProperty("openWay", 18);
        note.add("beanJson", o);
        return note;
    }

    /** Its author (or the moment's author) deletes a comment, with the answers under it. */
    static Object deleteReply(Store st, Req r) {
        JsonObject x = st.find("replies", "id", r.str("id"));
        if (x == null) {
            return fail("评论不存在");
        }
        JsonObject v = st.find("videos", "id", s(x, "momentsId"));
        String userId = r.str("userId");
        if (!s(x, "operUserId").equals(userId) && !s(v, "operUserId").equals(userId)) {
            return fail("无权删除");
        }
        for (JsonObject a : i(x, "replyId") == 0 ? thread(st, s(x, "id")) : st.where("replies", a -> s(a, "replyId").equals(s(x, "id")))) {
            st.remove("replies", a);
        }
        st.remove("replies", x);
        return ok(null);
    }

    /** A report of a post or comment text (operType 2); one per user and text. */
    static Object report(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null) {
            return fail("1001");
        }
        if (r.num("operType", 0) < 1 || !r.has("content")) {
            return fail("1009");
        }
        if (!st.where("accusations", a -> s(a, "userId").equals(r.str("userId")) && s(a, "content").equals(r.str("content"))).isEmpty()) {
            return fail("您已举报过");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", i(user, "userId"));
        a.addProperty("operType", r.num("operType", 0));
        a.addProperty("content", r.str("content"));
        a.addProperty("inserttime", Store.now());
        st.add("accusations", a);
        return ok(null);
    }

    // ---- topics

    /**
     * queryType 1 (the Find tab): topics with moments, the latest moment first; otherwise every
     * topic, newest first. queryStr: text in the title. Ten per page.
     */
    static Object topics(Store st, Req r) {
        String q = r.str("queryStr").replace("#", "");
        boolean active = r.num("queryType", 0) == 1;
        List<JsonObject> list = st.where("topics", t -> (q.isEmpty() || s(t, "themeTitle").contains(q))
                && (!active || lastMoment(st, s(t, "id")) != null));
        list.sort(active
                ? Comparator.comparingLong((JsonObject t) -> l(lastMoment(st, s(t, "id")), "inserttime")).reversed()
                : Comparator.comparingLong((JsonObject t) -> l(t, "inserttime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(topicView(st, item, r.str("userId")));
        }
        return ok(out);
    }

    /**
     * One topic; each view counts as a read. TopicDetailActivity fetches it twice as it opens (initData and
     * onResume, in either order), so a viewer's fetches within READ_WINDOW ms of the last one are one read.
     */
    static Object topic(Store st, Req r) {
        JsonObject t = st.find("topics", "id", r.str("themeId"));
        if (t == null) {
            return fail("话题不存在");
        }
        String themeId = s(t, "id"), viewer = r.str("userId");
        List<JsonObject> last = st.where("topicReads", x -> s(x, "themeId").equals(themeId) && s(x, "userId").equals(viewer));
        if (last.isEmpty()) {
            JsonObject x = new JsonObject();
            x.addProperty("themeId", themeId);
            x.addProperty("userId", viewer);
            last.add(st.add("topicReads", x));
        }
        if (Store.now() - l(last.get(0), "inserttime") > READ_WINDOW) {
            t.addProperty("readCnt", i(t, "readCnt") + 1);
        }
        last.get(0).addProperty("inserttime", Store.now());
        return ok(topicView(st, t, viewer));
    }

    /** Topics the user has posted into, latest post first. */
    static Object joinedTopics(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        List<JsonObject> mine = st.where("videos", v -> s(v, "operUserId").equals(userId));
        mine.sort(Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed());
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject v : mine) {
            for (JsonElement id : v.has("themeIds") ? v.getAsJsonArray("themeIds") : new JsonArray()) {
                JsonObject t = st.find("topics", "id", id.getAsString());
                if (t != null && seen.add(id.getAsString())) {
                    out.add(topicView(st, t, userId));
                }
            }
        }
        return ok(out);
    }

    /** The topic's reviewed moments, newest first. */
    static List<JsonObject> moments(Store st, String themeId) {
        List<JsonObject> moments = st.where("videos", v -> i(v, "checkStatus") == 1 && hasTopic(v, themeId));
        moments.sort(Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed());
        return moments;
    }

    static JsonObject lastMoment(Store st, String themeId) {
        List<JsonObject> moments = moments(st, themeId);
        return moments.isEmpty() ? null : moments.get(0);
    }

    static JsonObject topicView(Store st, JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        String id = s(t, "id");
        List<JsonObject> moments = moments(st, id);
        o.addProperty("momentsCnt", moments.size());
        o.addProperty("hasMoments", moments.isEmpty() ? 0 : 1);
        o.addProperty("isVote", i(t, "canVote"));
        o.addProperty("chName", s(st.user(s(t, "userId")), "chName"));
        if (!moments.isEmpty()) {
            o.add("lastTeamVideo", AccountHandler.videoView(st, moments.get(0), viewer));
        }
        return o;
    }

    // ---- posting

    /**
     * type 1 photos (1..9 image parts), 2 video (fileId + fileUrl from the cloud), 3 text or steps
     * (showInfo). themeIdStr: topic ids joined by ","; teamId 0 = not for a team; isWorks the
     * "works" flag (an entry to a vote); a teamId > 0 needs the user in that team. Signed: userId + one-time string.
     */
    static Object post(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        int type = r.num("type", 0);
        String text = r.str("videoDisc");
        if (text.length() > MAX_TEXT) {
            return fail("内容过长");
        }
        JsonArray themes = new JsonArray();
        for (String id : r.str("themeIdStr").split(",")) {
            if (!id.trim().isEmpty()) {
                if (st.find("topics", "id", id.trim()) == null) {
                    return fail("话题不存在");
                }
                themes.add(Integer.parseInt(id.trim()));
            }
        }
        if (r.has("showInfo") && !r.str("showInfo").matches("\\d{1,6}")) {
            return fail("1014");
        }
        int teamId = r.num("teamId", 0);
        if (teamId > 0 && st.where("teamMembers", m -> i(m, "teamId") == teamId && s(m, "teamMemberId").equals(userId) && i(m, "status") == 1).isEmpty()) {
            return fail("您不是该队成员");
        }
        JsonObject v = new JsonObject();
        int id = st.nextId("videos", "id");
        JsonArray images = new JsonArray();
        if (type == 1) {
            if (r.fileParts.isEmpty() || r.fileParts.size() > MAX_IMAGES) {
                return fail("请选择1到" + MAX_IMAGES + "张图片");
            }
            int k = 0;
            for (Req.Part part : r.fileParts) {
                if (part.data.length == 0) {
                    return fail("1014");
                }
                JsonObject img = new JsonObject();
                img.addProperty("thumbnailUrl", st.putFile("moments", id + "_" + (++k), part));
                img.addProperty("imageWidth", 0);
                img.addProperty("imageHeight", 0);
                images.add(img);
            }
        } else if (type == 2) {
            JsonObject upload = st.find("vodFiles", "fileId", r.str("fileId"));
            if (upload == null || !s(upload, "userId").equals(userId) || !s(upload, "fileUrl").equals(r.str("fileUrl"))) {
                return fail("视频不存在");
            }
            v.addProperty("videoUrl", s(upload, "fileUrl"));
            v.addProperty("coverUrl", s(upload, "coverUrl"));
            v.addProperty("videoType", i(upload, "videoType"));
        } else if (type == 3) {
            if (text.isEmpty() && !r.has("showInfo")) {
                return fail("说点什么吧...");
            }
        } else {
            return fail("1014");
        }
        v.addProperty("id", id);
        v.addProperty("type", type);
        if (!v.has("videoType")) {
            v.addProperty("videoType", 0);
        }
        v.addProperty("videoName", type == 2 ? text : "");
        v.addProperty("videoDisc", text);
        for (String f : new String[]{"videoUrl", "coverUrl"}) {
            if (!v.has(f)) {
                v.addProperty(f, "");
            }
        }
        v.addProperty("videotime", 0);
        v.addProperty("inserttime", Store.now());
        v.addProperty("teamId", teamId);
        v.addProperty("operUserId", Integer.parseInt(userId));
        v.addProperty("isWorks", r.num("isWorks", 0) == 1 ? 1 : 0);
        v.addProperty("releaseName", r.str("releaseName"));
        v.addProperty("releaseAddress", r.str("releaseAddress"));
        v.addProperty("releaseLocation", r.str("releaseLocation"));
        // showInfo carries the day's step count (FourFragment's share); the feeds show it as a sentence.
        v.addProperty("showInfo", r.has("showInfo") ? "今日我已行走" + r.str("showInfo") + "步" : "");
        v.add("themeIds", themes);
        v.add("images", images);
        for (String f : new String[]{"readCnt", "shareCnt", "voteCnt", "isSelected"}) {
            v.addProperty(f, 0);
        }
        v.addProperty("checkStatus", 1);
        st.add("videos", v);
        return ok(String.valueOf(id));
    }

    /** A signature for one upload to the video cloud. Signed: userId + one-time string. */
    static Object uploadSignature(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        JsonObject sig = new JsonObject();
        String value = Store.md5(st.newToken()) + Long.toString(Store.now(), 36);
        sig.addProperty("signature", value);
        sig.addProperty("userId", Integer.parseInt(userId));
        sig.addProperty("videoType", r.num("videoType", 0));
        sig.addProperty("teamId", r.num("teamId", 0));
        sig.addProperty("expires", Store.now() + 3600_000L);
        st.add("vodSignatures", sig);
        return ok(value);
    }

    // ---- the video cloud

    /** As the cloud: a multipart post of "signature" and the "video" (and "cover") file; the signature is used up. */
    static Object cloudUpload(Store st, Req r) {
        JsonObject sig = st.find("vodSignatures", "signature", r.str("signature"));
        JsonObject answer = new JsonObject();
        if (sig == null || l(sig, "expires") < Store.now()) {
            answer.addProperty("code", 4001);
            answer.addProperty("message", "signature invalid");
            return answer;
        }
        Req.Part video = r.files.get("video");
        if (video == null || video.data.length == 0) {
            answer.addProperty("code", 4002);
            answer.addProperty("message", "no video");
            return answer;
        }
        st.remove("vodSignatures", sig);
        String fileId = "vod" + Long.toString(Store.now(), 36) + st.table("vodFiles").size();
        JsonObject row = new JsonObject();
        row.addProperty("fileId", fileId);
        row.addProperty("userId", s(sig, "userId"));
        row.addProperty("videoType", i(sig, "videoType"));
        row.addProperty("fileUrl", st.putFile("vod", fileId, video));
        Req.Part cover = r.files.get("cover");
        row.addProperty("coverUrl", cover == null ? "" : st.putFile("vod", fileId + "_cover", cover));
        st.add("vodFiles", row);
        JsonObject data = new JsonObject();
        data.addProperty("videoId", fileId);
        data.addProperty("videoURL", s(row, "fileUrl"));
        data.addProperty("coverURL", s(row, "coverUrl"));
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    // ---- AMap REST

    /** coordsys=gps: WGS-84 "lng,lat" (several joined by "|") to GCJ-02, as the map service does. */
    static Object amapConvert(Req r) {
        // Any coordsys other than gps is returned unchanged here, unlike AMap, which also converts
        // baidu and mapbar coordinates to GCJ-02. The required key parameter is never read, so a
        // missing or wrong key still gets status 1, where AMap answers with an error. AMap also
        // accepts at most 40 coordinate pairs per call, and this stub sets no limit.
        JsonObject o = new JsonObject();
        StringBuilder out = new StringBuilder();
        try {
            for (String pair : r.str("locations").split("\\|")) {
                String[] p = pair.split(",");
                double[] g = "gps".equals(r.str("coordsys")) ? wgsToGcj(Double.parseDouble(p[0]), Double.parseDouble(p[1]))
                        : new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
                out.append(out.length() == 0 ? "" : "|").append(String.format(Locale.ROOT, "%.6f,%.6f", g[0], g[1]));
            }
        } catch (RuntimeException e) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            return o;
        }
        o.addProperty("status", "1");
        o.addProperty("info", "ok");
        o.addProperty("locations", out.toString());
        return o;
    }

    static double[] wgsToGcj(double lng, double lat) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lng, lat};
        }
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lng + dLng, lat + dLat};
    }

    /** Places of table "pois" within radius (default 3000 m) of location, nearest first, keywords in the name; 20 a page. */
    static Object amapAround(Store st, Req r) {
        // The key parameter is ignored here as well, where AMap rejects a call without a valid
        // key. Places come only from the rows of table "pois", so a location or keyword that AMap
        // would match returns nothing unless it is seeded there.
        JsonObject o = new JsonObject();
        String[] p = r.str("location").split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(p[0]);
            lat = Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            o.add("pois", new JsonArray());
            return o;
        }
        int radius = r.num("radius", 3000), size = r.num("offset", 20), pageNo = Math.max(1, r.num("page", 1));
        String kw = r.str("keywords");
        List<JsonObject> list = st.where("pois", x -> distance(x, lng, lat) <= radius && (kw.isEmpty() || s(x, "name").contains(kw)));
        list.sort(Comparator.comparingDouble((JsonObject x) -> distance(x, lng, lat)));
        JsonArray pois = new JsonArray();
        for (int k = (pageNo - 1) * size; k < Math.min(list.size(), pageNo * size); k++) {
            JsonObject x = list.get(k).deepCopy();
            x.addProperty("distance", String.valueOf(Math.round(distance(x, lng, lat))));
            pois.add(x);
        }
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("count", String.valueOf(list.size()));
        o.add("pois", pois);
        return o;
    }

    static double distance(JsonObject poi, double lng, double lat) {
        String[] p = s(poi, "location").split(",");
        double lng2 = Double.parseDouble(p[0]), lat2 = Double.parseDouble(p[1]);
        double rad = Math.PI / 180, dLat = (lat2 - lat) * rad, dLng = (lng2 - lng) * rad;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat * rad) * Math.cos(lat2 * rad) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private MomentHandler() {
    }
}
