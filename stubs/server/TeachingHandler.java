// Stand-in of the app's server, area: teaching videos, clock-in and steps.
// Teaching videos (seed "teachingVideos"): a course has parentId 0, its lessons the course's id; every row
// answers with relationId = its course's id, which is what TeachingDetailActivity asks for the lessons with.
// Likes are rows {momentsId, userId} of the shared "clickGoods" table. Clock-in: one sign a day per user
// ("signs"), counted per calendar month (UTC+8) against seed "clockIn".monthlyTotal. Steps: one row per user
// and day ("steps"), at most 7 days back. Paths another area may also answer (getTeamVideoListFor for
// queryTag 1, clickGood for moments) are extended, not replaced; the step share (addTeamVideoForMoments
// type 3) is the moments area's post.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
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

final class TeachingHandler {

    private static final long DAY = 24L * 3600 * 1000;

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/video/getTeachingVideoList", r -> teachingList(st, r));
        s.route("/video/getTeachingVideoInfo", r -> clockInVideo(st, r));
        s.route("/sign/getSignOneMonth", r -> signOneMonth(st, r));
        s.route("/sign/getSignAllMonth", r -> signAllMonth(st, r));
        s.route("/sign/addSign", r -> addSign(st, r));
        s.route("/step/updateUserStep", r -> updateUserStep(st, r));

        StubServer.Route forUser = s.routed("/video/getTeamVideoListFor");
        s.route("/video/getTeamVideoListFor", r -> r.num("queryTag", 0) == 2 ? teachingForUser(st, r)
                : forUser != null ? forUser.handle(r) : fail("1014"));
        for (String action : new String[]{"add", "cancel"}) {
            String path = "/clickGood/" + action + "ClickGood";
            StubServer.Route other = s.routed(path);
            s.route(path, r -> other == null || st.find("teachingVideos", "id", r.str("momentsId")) != null
                    ? clickGood(st, r, action.equals("add")) : other.handle(r));
        }
    }

    // ---- teaching videos

    /** Form fields parentId (0: the courses, newest first; a course id: its lessons) and pageNo (10 a page). */
    static Object teachingList(Store st, Req r) {
        if (!r.has("parentId")) {
            return fail("1009");
        }
        String parentId = r.str("parentId");
        List<JsonObject> list = st.where("teachingVideos", v -> s(v, "parentId").equals(parentId));
        if ("0".equals(parentId)) {
            list.sort(Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed());
        }
        return ok(page(st, list, r.num("pageNo", 1), r.str("userId")));
    }

    /** TeachingFragment: the courses for a viewer (userId "-1" when logged out), with the viewer's likes. */
    static Object teachingForUser(Store st, Req r) {
        List<JsonObject> list = st.where("teachingVideos", v -> i(v, "parentId") == 0);
        list.sort(Comparator.comparingLong((JsonObject v) -> l(v, "inserttime")).reversed());
        return ok(page(st, list, r.num("pageNo", 1), r.str("userId")));
    }

    private static JsonArray page(Store st, List<JsonObject> list, int pageNo, String viewerId) {
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, pageNo)) {
            out.add(teachingView(st, item, viewerId));
        }
        return out;
    }

    /** A row as TeamVideoBean.ResultBean reads it; a lesson shows its course's name, author and topics. */
    static JsonObject teachingView(Store st, JsonObject v, String viewerId) {
        JsonObject course = i(v, "parentId") == 0 ? v : st.find("teachingVideos", "id", s(v, "parentId"));
        JsonObject o = v.deepCopy();
        o.remove("themeIds");
        o.addProperty("type", 2);
        o.addProperty("relationId", i(course, "id"));
        o.addProperty("videoName", s(course, "videoName"));
        if (!o.has("videoUrl")) {
            o.addProperty("videoUrl", s(v, "teachingUrl"));
        }
        JsonObject author = st.user(s(course, "operUserId"));
        o.addProperty("operUserId", i(course, "operUserId"));
        o.addProperty("userChName", s(author, "chName"));
        o.addProperty("userPhotoPath", s(author, "photoPath"));
        JsonArray themes = new JsonArray();
        if (course != null && course.has("themeIds")) {
            for (JsonElement id : course.getAsJsonArray("themeIds")) {
                JsonObject topic = st.find("topics", "id", id.getAsString());
                if (topic != null) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i(topic, "id"));
                    t.addProperty("themeTitle", s(topic, "themeTitle"));
                    themes.add(t);
                }
            }
        }
        o.add("themeList", themes);
        String id = s(v, "id");
        o.addProperty("goodCnt", st.where("clickGoods", x -> s(x, "momentsId").equals(id)).size());
        o.addProperty("isClickGood", liked(st, id, viewerId) ? 1 : 0);
        return o;
    }

    private static boolean liked(Store st, String momentsId, String userId) {
        return !st.where("clickGoods", x -> s(x, "momentsId").equals(momentsId) && s(x, "userId").equals(userId)).isEmpty();
    }

    /** Form fields momentsId, userId. A like is kept once per user; unliking what is not liked is refused. */
    static Object clickGood(Store st, Req r, boolean add) {
        String momentsId = r.str("momentsId"), userId = r.str("userId");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (st.find("teachingVideos", "id", momentsId) == null && st.find("videos", "id", momentsId) == null) {
            return fail("1014");
        }
        boolean liked = liked(st, momentsId, userId);
        if (add == liked) {
            return fail(add ? "已经点过赞了" : "还没有点赞");
        }
        if (add) {
            JsonObject g = new JsonObject();
            g.addProperty("momentsId", Integer.parseInt(momentsId));
            g.addProperty("userId", Integer.parseInt(userId));
            st.add("clickGoods", g);
        } else {
            for (JsonObject g : st.where("clickGoods", x -> s(x, "momentsId").equals(momentsId) && s(x, "userId").equals(userId))) {
                st.remove("clickGoods", g);
            }
        }
        return ok(null);
    }

    // ---- clock-in

    /** The exercise video of the day's task: videoType and isTask as the seed's clockInVideos rows. */
    static Object clockInVideo(Store st, Req r) {
        for (JsonObject v : st.where("clockInVideos", v -> s(v, "videoType").equals(r.str("videoType")) && s(v, "isTask").equals(r.str("isTask")))) {
            JsonObject o = v.deepCopy();
            o.remove("isTask");
            return ok(o);
        }
        return fail("暂无打卡视频");
    }

    /** ClockInBean for this month: signCnt of the user, the month's total and the title. */
    static Object signOneMonth(Store st, Req r) {
        if (st.user(r.str("userId")) == null) {
            return fail("1001");
        }
        String month = format("yyyy年MM月", Store.now());
        JsonObject o = new JsonObject();
        o.addProperty("signCnt", signsOf(st, r.str("userId"), x -> format("yyyy年MM月", l(x, "inserttime")).equals(month)).size());
        o.addProperty("total", i(st.seed.getAsJsonObject("clockIn"), "monthlyTotal"));
        o.addProperty("title", s(st.seed.getAsJsonObject("clockIn"), "title"));
        return ok(o);
    }

    /** HistoryClockBean per month with signs, newest month first, 10 months a page. */
    static Object signAllMonth(Store st, Req r) {
        if (st.user(r.str("userId")) == null) {
            return fail("1001");
        }
        List<JsonObject> signs = signsOf(st, r.str("userId"), x -> true);
        signs.sort(Comparator.comparingLong((JsonObject x) -> l(x, "inserttime")).reversed());
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (JsonObject x : signs) {
            months.computeIfAbsent(format("yyyy年MM月", l(x, "inserttime")), k -> new ArrayList<>()).add(x);
        }
        List<String> keys = new ArrayList<>(months.keySet());
        int page = Math.max(1, r.num("pageNo", 1));
        JsonArray out = new JsonArray();
        for (String monthName : Store.page(keys, page)) {
            List<JsonObject> month = months.get(monthName);
            JsonObject o = new JsonObject();
            o.addProperty("pageNo", page);
            o.addProperty("pageSize", Store.PAGE_SIZE);
            o.addProperty("userId", r.num("userId", 0));
            o.addProperty("teachingId", i(month.get(0), "teachingId"));
            o.addProperty("inserttime", monthName);
            o.addProperty("signCnt", month.size());
            o.addProperty("total", i(st.seed.getAsJsonObject("clockIn"), "monthlyTotal"));
            out.add(o);
        }
        return ok(out);
    }

    /** Query userId, teachingId (a clock-in video), moodType 1-3; signed: userId. One sign a day. */
    static Object addSign(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (st.find("clockInVideos", "id", r.str("teachingId")) == null || r.num("moodType", 0) < 1 || r.num("moodType", 0) > 3) {
            return fail("1014");
        }
        String today = format("yyyy-MM-dd", Store.now());
        if (!signsOf(st, userId, x -> format("yyyy-MM-dd", l(x, "inserttime")).equals(today)).isEmpty()) {
            return fail("今天已经打过卡了");
        }
        JsonObject x = new JsonObject();
        x.addProperty("userId", Integer.parseInt(userId));
        x.addProperty("teachingId", r.num("teachingId", 0));
        x.addProperty("moodType", r.num("moodType", 0));
        x.addProperty("inserttime", Store.now());
        st.add("signs", x);
        return ok(null);
    }

    private static List<JsonObject> signsOf(Store st, String userId, java.util.function.Predicate<JsonObject> test) {
        return st.where("signs", x -> s(x, "userId").equals(userId) && test.test(x));
    }

    // ---- steps

    /** Query userId, stepDate (yyyy-MM-dd, today or up to 7 days back), stepNum; the day's count is replaced. */
    static Object updateUserStep(Store st, Req r) {
        String userId = r.str("userId"), date = r.str("stepDate");
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (!r.str("stepNum").matches("\\d{1,7}")) {
            return fail("1014");
        }
        Long day = parseDay(date);
        long today = parseDay(format("yyyy-MM-dd", Store.now()));
        if (day == null || day > today) {
            return fail("1014");
        }
        if (today - day > 7 * DAY) {
            return fail("只能同步最近7天的步数");
        }
        JsonObject row = null;
        for (JsonObject x : st.where("steps", x -> s(x, "userId").equals(userId) && s(x, "stepDate").equals(date))) {
            row = x;
        }
        if (row == null) {
            row = st.add("steps", new JsonObject());
            row.addProperty("userId", Integer.parseInt(userId));
            row.addProperty("stepDate", date);
        }
        row.addProperty("stepNum", Integer.parseInt(r.str("stepNum")));
        return ok(null);
    }

    // ---- dates (UTC+8, as the app shows them)

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(millis);
    }

    static Long parseDay(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return text.matches("\\d{4}-\\d{2}-\\d{2}") ? f.parse(text).getTime() : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private TeachingHandler() {
    }
}
