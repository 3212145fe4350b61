// Stand-in of the app's server, area: profile, people, city and app update.
// Cities and areas from seed "areas" (provinces > cities > districts; cities carry the A-Z
// "letter" and the "hot" flag): team/getAllCity, team/getHotArea, team/getAreaByName (a located
// city name, the app drops its last character), team/getAllArea (the
// region pickers' two levels: every caller of view.pickerview.AddressPickerDialog takes a province + city).
// People: user/getUserForShow (a user's home page), user/addOrEditUserAttention (follow 1 /
// unfollow 0; the answer's isAttention: 1 following, 2 each other, 3 no longer), the follow and
// fan lists (table "follows": userId follows attentionUserId), and of the feed on a home page:
// video/getThemeMomentsList for operType 1 (one author's moments) and video/updateTeamVideo
// status 0 (an author deletes an own post; signed: id + one-time string); MomentHandler answers
// both paths the same way for the feed screens and, registered later, takes them over. The version check,
// profile update and image uploads are AccountHandler's; the APK files StartHandler's.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class ProfileHandler {


    static void register(StubServer server) {
        Store st = server.store;
        server.route("/team/getAllCity", r -> ok(cities(st, false)));
        server.route("/team/getHotArea", r -> ok(cities(st, true)));
        server.route("/team/getAreaByName", r -> areaByName(st, r));
        server.route("/team/getAllArea", r -> ok(provincesAndCities(st)));
        server.route("/user/getUserForShow", r -> userForShow(st, r));
        server.route("/user/addOrEditUserAttention", r -> follow(st, r));
        server.route("/user/getUserAttentionList", r -> people(st, r, r.str("userId"), true));
        server.route("/user/getUserFansList", r -> people(st, r, r.str("attenUserId"), false));
    }

    // ---- cities and areas

    /** Every city (second level), or only the hot ones, as LocationBean.ResultBean. */
    static JsonArray cities(Store st, boolean hotOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject province : st.all("areas")) {
            for (JsonElement e : children(province)) {
                JsonObject c = e.getAsJsonObject();
                if (!hotOnly || i(c, "hot") == 1) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaId", i(c, "areaId"));
                    o.addProperty("areaName", s(c, "areaName"));
                    o.addProperty("letter", s(c, "letter"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The city whose name begins with the located name (CommonResult of ILocationBean). */
    static Object areaByName(Store st, Req r) {
        String name = r.str("areaName");
        if (name.isEmpty()) {
            return fail("1009");
        }
        for (JsonObject province : st.all("areas")) {
            for (JsonElement e : children(province)) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "areaName").startsWith(name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaId", i(c, "areaId"));
                    o.addProperty("areaName", s(c, "areaName"));
                    o.addProperty("code", s(c, "code"));
                    return ok(o);
                }
            }
        }
        return fail("未找到该地区");
    }

    /** Provinces with their cities, areaId and areaName only (view.pickerview.LocationBean). */
    static JsonArray provincesAndCities(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject province : st.all("areas")) {
            JsonObject p = new JsonObject();
            p.addProperty("areaId", i(province, "areaId"));
            p.addProperty("areaName", s(province, "areaName"));
            JsonArray cities = new JsonArray();
            for (JsonElement e : children(province)) {
                JsonObject c = new JsonObject();
                c.addProperty("areaId", i(e.getAsJsonObject(), "areaId"));
                c.addProperty("areaName", s(e.getAsJsonObject(), "areaName"));
                cities.add(c);
            }
            p.add("children", cities);
            out.add(p);
        }
        return out;
    }

    private static JsonArray children(JsonObject area) {
        return area.has("children") ? area.getAsJsonArray("children") : new JsonArray();
    }

    // ---- people

    /** 0 none, 1 viewer follows user, 2 both follow each other. */
    static int relation(Store st, String viewerId, String userId) {
        if (!follows(st, viewerId, userId)) {
            return 0;
        }
        return follows(st, userId, viewerId) ? 2 : 1;
    }

    static boolean follows(Store st, String userId, String otherId) {
        return !st.where("follows", f -> s(f, "userId").equals(userId) && s(f, "attentionUserId").equals(otherId)).isEmpty();
    }

    /** UserBean.ResultBean of userId as loginUserId sees it. */
    static Object userForShow(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null || i(user, "status") == 0) {
            return fail("1001");
        }
        String id = s(user, "userId");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"chName", "photoPath", "homeImage", "provinceName", "cityName", "company"}) {
            o.addProperty(f, s(user, f));
        }
        o.addProperty("sex", i(user, "sex"));
        o.addProperty("attentionNum", st.where("follows", f -> s(f, "userId").equals(id)).size());
        o.addProperty("fansNum", st.where("follows", f -> s(f, "attentionUserId").equals(id)).size());
        o.addProperty("isAttention", relation(st, r.str("loginUserId"), id));
        return ok(o);
    }

    /** isAttention 1 follows attentionUserId (who gets a fan message), 0 stops following. */
    static Object follow(Store st, Req r) {
        String userId = r.str("userId"), otherId = r.str("attentionUserId");
        int action = r.num("isAttention", -1);
        if (st.user(userId) == null || st.user(otherId) == null) {
            return fail("1001");
        }
        if (userId.equals(otherId) || (action != 0 && action != 1)) {
            return fail("1014");
        }
        List<JsonObject> rows = st.where("follows", f -> s(f, "userId").equals(userId) && s(f, "attentionUserId").equals(otherId));
        if (action == 1 && rows.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", Integer.parseInt(userId));
            f.addProperty("attentionUserId", Integer.parseInt(otherId));
            st.add("follows", f);
            MessageHandler.addMessage(st, Integer.parseInt(otherId), 9, Integer.parseInt(userId), "粉丝", "关注了你");
        }
        if (action == 0) {
            for (JsonObject f : rows) {
                st.remove("follows", f);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isAttention", action == 0 ? "3" : String.valueOf(relation(st, userId, otherId)));
        return ok(o);
    }

    /** Whom ownerId follows (AttentionBean) or who follows ownerId (FansBean), ten per page. */
    static Object people(Store st, Req r, String ownerId, boolean following) {
        if (st.user(ownerId) == null) {
            return fail("1001");
        }
        String viewer = r.str("loginUserId");
        List<JsonObject> rows = st.where("follows", f -> s(f, following ? "userId" : "attentionUserId").equals(ownerId));
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(rows, r.num("pageNo", 1))) {
            JsonObject other = st.user(s(item, following ? "attentionUserId" : "userId"));
            String p = following ? "attentionUser" : "user";
            JsonObject o = new JsonObject();
            o.addProperty(following ? "attentionUserId" : "userId", i(other, "userId"));
            o.addProperty(p + "ChName", s(other, "chName"));
            o.addProperty(p + "PhotoPath", s(other, "photoPath"));
            o.addProperty(p + "Signature", s(other, "company"));
            o.addProperty("isAttention", relation(st, viewer, s(other, "userId")));
            out.add(o);
        }
        return ok(out);
    }

    private ProfileHandler() {
    }
}
