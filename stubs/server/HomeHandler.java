// Stand-in of the app's server, area: home tabs, search, news, settings and feedback:
// banners and sub-tabs, hot searches, device registration, the insurance entry, the global search,
// news channels and articles with their ad reports, and feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class HomeHandler {

    static void register(StubServer server) {
        Store st = server.store;
        server.route("/cyclePlay/getCyclePlayer", r -> cyclePlayers(st, r));
        server.route("/comm/getHotSearchs", r -> hotSearches(st));
        server.route("/comm/getConfigList", r -> config(st, r));
        server.route("/user/updateMobUser", r -> device(st, r));
        server.route("/message/addDevicePushId", r -> pushId(st, r));
        server.route("/video/getQueryPageDate", r -> search(st, r));
        server.route("/user/addFeedBack", r -> feedback(st, r));
        server.route("/news/getChannelsList", r -> ok(st.table("newsChannels")));
        server.route("/news/getArticleList", r -> articles(st, r));
        server.route("/news/newsAdShowAndClick", r -> adEvent(st, r));
        server.route("/news/getSportsNewsList", r -> sportsNews(st, r));
    }

    /**
     * Banners of one kind (referenceType: 1 and 2 the old home page's, 3 the home header, 4 the home
     * sub-tabs), for every city or the asked one (showCity, an area id or name), by showIndex.
     */
    static Object cyclePlayers(Store st, Req r) {
        int type = r.num("referenceType", 0);
        String city = r.str("showCity");
        JsonArray out = new JsonArray();
        st.where("banners", b -> i(b, "referenceType") == type
                        && (s(b, "showCity").isEmpty() || s(b, "showCity").equals(city)))
                .stream().sorted(Comparator.comparingInt(b -> i(b, "showIndex")))
                .forEach(b -> {
                    JsonObject o = b.deepCopy();
                    o.remove("referenceType");
                    o.remove("showCity");
                    // A match banner carries the match itself, as the screens read it.
                    int tag = i(b, "operTag");
                    JsonObject ref = b.getAsJsonObject("beanJson"); // s() reads a missing one as ""
                    JsonObject match = tag == 1 ? st.find("matches", "id", s(ref, "matchId")) : null;
                    if (match != null) o.add("beanJson", match.deepCopy());
                    // So does a lesson's (2) and a video's (5, 10) banner its lesson or video, which can be
                    // voted for while its team's match is open for votes.
                    JsonObject row = tag == 2 ? st.find("teachingVideos", "id", s(ref, "id"))
                            : tag == 5 || tag == 10 ? st.find("videos", "id", s(ref, "id")) : null;
                    if (row != null) {
                        JsonObject bean = tag == 2 ? TeachingHandler.teachingView(st, row, "") : AccountHandler.videoView(st, row, "");
                        bean.addProperty("canVote", VoteHandler.voteOpen(st, s(st.find("teams", "id", s(row, "teamId")), "matchId")) ? 1 : 0);
                        o.add("beanJson", bean);
                    }
                    out.add(o);
                });
        return ok(out);
    }

    /** The most read match, topic and team names, most read first. */
    static Object hotSearches(Store st) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.all("matches")) rows.add(named(s(m, "matchTitle"), i(m, "readCnt")));
        for (JsonObject t : st.all("topics")) rows.add(named(s(t, "themeTitle").replace("#", ""), i(t, "readCnt")));
        for (JsonObject t : st.all("teams")) rows.add(named(s(t, "teamName"), i(t, "readCnt")));
        JsonArray out = new JsonArray();
        rows.stream().sorted(Comparator.comparingInt(o -> -i(o, "n"))).limit(6).forEach(o -> out.add(s(o, "name")));
        return ok(out);
    }

    private static JsonObject named(String name, int n) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("n", n);
        return o;
    }

    /** The configured entries of one type, as {config1: {...}, config2: ...}. */
    static Object config(Store st, Req r) {
        JsonObject out = new JsonObject();
        int n = 1;
        for (JsonObject c : st.where("configs", c -> i(c, "type") == r.num("type", 0))) {
            JsonObject o = c.deepCopy();
            o.remove("type");
            out.add("config" + n++, o);
        }
        return ok(out);
    }

    /** A device (its Android id) signs in once; it is remembered. Signed: mobCode. */
    static Object device(Store st, Req r) {
        String code = r.str("mobCode");
        if (code.isEmpty()) return fail("1009");
        if (!r.signed(code)) return badSign();
        if (st.find("devices", "mobCode", code) == null) {
            JsonObject d = new JsonObject();
            d.addProperty("mobCode", code);
            st.add("devices", d);
        }
        return ok(null);
    }

    /** The push device token of a user's device; a later token replaces the earlier one. */
    static Object pushId(Store st, Req r) {
        if (r.str("deviceId").isEmpty() || r.str("appId").isEmpty()) return fail("1009");
        JsonObject d = st.find("pushDevices", "appId", r.str("appId"));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("appId", r.str("appId"));
            st.add("pushDevices", d);
        }
        d.addProperty("deviceId", r.str("deviceId"));
        d.addProperty("userId", r.str("userId"));
        d.addProperty("terminalType", r.str("terminalType"));
        return ok(null);
    }

    /**
     * The global search (queryType 0 everything, 1 moments, 2 teams, 3 topics, 4 matches, 5
     * teaching videos, 6 users): rows whose name holds the words, Store.PAGE_SIZE a page.
     */
    static Object search(Store st, Req r) {
        String q = r.str("queryStr");
        int type = r.num("queryType", 0);
        int page = r.num("pageNo", 1);
        JsonObject out = new JsonObject();
        if (type == 0 || type == 1) {
            List<JsonObject> moments = st.where("videos", v -> i(v, "type") != 3
                    && (s(v, "videoName").contains(q) || s(v, "videoDisc").contains(q)));
            out.add("momentsList", MomentHandler.page(st, moments, page, r.str("userId")));
            // The topics the found moments were posted in.
            out.add("momentsThemeList", page(st.where("topics", t -> moments.stream().anyMatch(v -> v.has("themeIds")
                    && v.getAsJsonArray("themeIds").toString().matches(".*\\b" + i(t, "id") + "\\b.*"))), 1));
        }
        if (type == 0 || type == 2) out.add("teamList", page(st.where("teams", t -> s(t, "teamName").contains(q)
                || s(t, "teamNo").equals(q)), page));
        if (type == 0 || type == 4) out.add("matchList", page(st.where("matches", m -> s(m, "matchTitle").contains(q)), page));
        if (type == 0 || type == 3) {
            // As the Find tab's topic list: topics with a moment, each with its latest one.
            JsonArray themes = new JsonArray();
            for (JsonObject t : Store.page(st.where("topics", x -> s(x, "themeTitle").contains(q)
                    && MomentHandler.lastMoment(st, s(x, "id")) != null), page)) {
                themes.add(MomentHandler.topicView(st, t, r.str("userId")));
            }
            out.add("themeList", themes);
        }
        if (type == 0 || type == 5) out.add("teachingVideoList", page(st.where("videos", v -> i(v, "type") == 3
                && s(v, "videoName").contains(q)), page));
        if (type == 0 || type == 6) out.add("userList", page(st.where("users", u -> s(u, "chName").contains(q)), page));
        if (type == 0 || type == 1) out.add("momentsVideoList", MomentHandler.page(st, st.where("videos", v -> i(v, "type") != 3
                && !s(v, "videoUrl").isEmpty() && s(v, "videoName").contains(q)), page, r.str("userId")));
        // The screens read every list of the result: a list that was not asked for is empty.
        for (String list : new String[]{"momentsList", "momentsThemeList", "teamList", "matchList", "themeList",
                "teachingVideoList", "userList", "momentsVideoList", "recommendVideoList"}) {
            if (!out.has(list)) out.add(list, new JsonArray());
        }
        return ok(out);
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Store.page(rows, page)) {
            JsonObject c = o.deepCopy();
            c.remove("passWord");
            out.add(c);
        }
        return out;
    }

    /** Feedback from a signed-in user. Signed: userId. */
    static Object feedback(Store st, Req r) {
        String userId = r.str("userId");
        if (st.user(userId) == null) return fail("1004");
        if (!r.signed(userId)) return badSign();
        if (r.str("content").isEmpty()) return fail("1009");
        JsonObject f = new JsonObject();
        f.addProperty("id", st.nextId("feedbacks", "id"));
        f.addProperty("userId", userId);
        f.addProperty("content", r.str("content"));
        f.addProperty("contactWay", r.str("contactWay"));
        f.addProperty("versionCode", r.str("versionCode"));
        f.addProperty("hasPicture", !r.str("picString").isEmpty());
        st.add("feedbacks", f);
        return ok(null);
    }

    /** A channel's articles (cid), Store.PAGE_SIZE a page. */
    static Object articles(Store st, Req r) {
        return ok(page(st.where("articles", a -> i(a, "cid") == r.num("cid", -1)), r.num("pageNo", 1)));
    }

    /** An ad article shown (type 1) or clicked (type 2) on a device: counted. */
    static Object adEvent(Store st, Req r) {
        JsonObject a = st.find("articles", "id", r.str("newsId"));
        if (a == null) return fail("1009");
        String field = r.num("type", 0) == 2 ? "clickCnt" : "showCnt";
        a.addProperty(field, i(a, field) + 1);
        return ok(null);
    }

    /** The old home page's sports news: articles whose title holds newsTitle. */
    static Object sportsNews(Store st, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(st.where("articles", a -> i(a, "item_type") == 1
                && s(a, "title").contains(r.str("newsTitle"))), Math.max(1, r.num("pageNo", 1)))) {
            JsonObject a = e.getAsJsonObject();
            JsonObject n = new JsonObject();
            n.addProperty("id", s(a, "id"));
            n.addProperty("newsTitle", s(a, "title"));
            n.addProperty("newsUrl", s(a, "url"));
            n.addProperty("newsAuthor", s(a, "source_name"));
            n.addProperty("inserttime", s(a, "publish_time"));
            n.addProperty("newsImgurl", a.getAsJsonArray("thumbnails").size() > 0
                    ? a.getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString() : "");
            out.add(n);
        }
        return ok(out);
    }
}
