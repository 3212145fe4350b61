// Stand-in of the app's server, account area: the account calls of api.ApiService (version check,
// SMS codes, register, logins, password reset/change, phone change, profile update, log out,
// team videos, third-party accounts, refreshUser,
// comm/getCommonStr, real-name check, avatar/home image upload). It also plays the SMS gateway
// (Store.sendSms). Answers use the numeric codes that utils.ErrorCodeMapper turns into text:
// 1000 already registered, 1001 not registered, 1004 wrong password, 1008 wrong code,
// 1009 missing parameter, 1013 account disabled, 1014 bad parameter.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.badSign;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class AccountHandler {

    private static final String PHONE = "^1\\d{10}$";

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/comm/checkVersion", r -> checkVersion(st, r));
        s.route("/user/getVerificationCode", r -> getVerificationCode(st, r));
        s.route("/user/checkVerificationCode", r -> checkVerificationCode(st, r));
        s.route("/user/resetPassWord", r -> resetPassWord(st, r));
        s.route("/user/fixPassWord", r -> fixPassWord(st, r));
        s.route("/user/replacePhone", r -> replacePhone(st, r));
        s.route("/user/updateUser", r -> updateUser(st, r));
        s.route("/video/getTeamVideoList", r -> teamVideoList(st, r));
        s.route("/user/register", r -> register(st, r));
        s.route("/user/passWordLogin", r -> passWordLogin(st, r));
        s.route("/user/verificationCodeRegister", r -> verificationCodeRegister(st, r));
        s.route("/thirdAccount/thirdLogin", r -> thirdLogin(st, r));
        s.route("/user/updateUserQuitTime", r -> quit(st, r));
        s.route("/thirdAccount/getThirdAccountList", r -> thirdAccounts(st, r));
        s.route("/thirdAccount/bindThirdAccount", r -> bindThird(st, r));
        s.route("/thirdAccount/delThirdAccount", r -> deleteThird(st, r));
        s.route("/user/refreshUser", r -> refreshUser(st, r));
        s.route("/comm/getCommonStr", r -> commonStr(st, r));
        s.route("/user/IdCardVerification", r -> idCard(st, r));
        s.route("/user/upload", r -> upload(st, r, "avatar", "photoPath"));
        s.route("/user/uploadHomeImage", r -> upload(st, r, "home", "homeImage"));
        s.route("/invitation/protocol.html", r -> protocolPage(st));
    }

    /** The user agreement (RewatdProtocolActivity), an HTML page from seed "userProtocol". */
    static Object protocolPage(Store st) {
        JsonObject p = st.seed.getAsJsonObject("userProtocol");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(s(p, "title")).append("</title></head><body><h3>").append(s(p, "title")).append("</h3>");
        for (JsonElement e : p.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(e.getAsString()).append("</p>");
        }
        return new StubServer.Raw(200, "text/html; charset=UTF-8",
                html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- version

    static Object checkVersion(Store st, Req r) {
        if (r.num("type", 0) != 2 || !r.has("versionName")) {
            return fail("1014");
        }
        JsonObject app = st.seed.getAsJsonObject("app");
        String last = s(app, "lastVersion");
        if (compareVersions(r.str("versionName"), last) >= 0) {
            return fail("已是最新版本");
        }
        JsonObject res = new JsonObject();
        res.addProperty("isMustUpdate", compareVersions(r.str("versionName"), s(app, "minVersion")) < 0 ? 1 : 0);
        res.addProperty("lastVersion", last);
        res.addProperty("versionInfo", s(app, "versionInfo"));
        return ok(res);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? leadingInt(x[k]) : 0, q = k < y.length ? leadingInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingInt(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- SMS codes

    /** type 1: register or bind a phone, 2: log in (signs up a new phone), 3: forgotten or changed password. */
    static Object getVerificationCode(Store st, Req r) {
        String phone = r.str("phone");
        int type = r.num("type", 0);
        if (!phone.matches(PHONE) || type < 1 || type > 3) {
            return fail("1014");
        }
        if (type == 3 && st.userByPhone(phone) == null) {
            return fail("1001");
        }
        st.sendSms(phone);
        return ok(null);
    }

    /** Checks (and uses up) the code; the result is the phone's user id, for the reset screen. */
    static Object checkVerificationCode(Store st, Req r) {
        String phone = r.str("phone");
        JsonObject user = st.userByPhone(phone);
        if (user == null) {
            return fail("1001");
        }
        if (!st.takeSms(phone, r.str("verificationCode"))) {
            return fail("1008");
        }
        return ok(s(user, "userId"));
    }

    // ---- register and log in

    static Object register(Store st, Req r) {
        String phone = r.str("phone");
        if (!phone.matches(PHONE) || !r.has("passWord") || !r.has("verificationCode")) {
            return fail("1009");
        }
        if (st.userByPhone(phone) != null) {
            return fail("1000");
        }
        if (!st.takeSms(phone, r.str("verificationCode"))) {
            return fail("1008");
        }
        JsonObject user = newUser(st, phone, storedPassword(r.str("passWord")));
        user.addProperty("androidId", r.str("androidId"));
        return ok(userInfo(st, user, true));
    }

    static Object passWordLogin(Store st, Req r) {
        JsonObject user = st.userByPhone(r.str("phone"));
        if (user == null) {
            return fail("1001");
        }
        if (i(user, "status") == 0) {
            return fail("1013");
        }
        if (s(user, "passWord").isEmpty() || !s(user, "passWord").equalsIgnoreCase(r.str("passWord"))) {
            return fail("1004");
        }
        return ok(userInfo(st, user, false));
    }

    /** SMS login; a phone seen for the first time is registered (isNew 1). Signed: phone. */
    static Object verificationCodeRegister(Store st, Req r) {
        String phone = r.str("phone");
        if (!r.signed(phone)) {
            return badSign();
        }
        if (!phone.matches(PHONE)) {
            return fail("1014");
        }
        JsonObject user = st.userByPhone(phone);
        if (user != null && i(user, "status") == 0) {
            return fail("1013");
        }
        if (!st.takeSms(phone, r.str("verificationCode"))) {
            return fail("1008");
        }
        boolean isNew = user == null;
        if (isNew) {
            user = newUser(st, phone, "");
            user.addProperty("androidId", r.str("androidId"));
        }
        return ok(userInfo(st, user, isNew));
    }

    /**
     * type 1 WeChat, 2 QQ, 3 Weibo. isSuccess "1" logs in with userInfo; "0" means: bind a phone
     * first (with the account's userId when its user has no phone yet).
     */
    static Object thirdLogin(Store st, Req r) {
        if (!r.has("otherId") || r.num("type", 0) < 1 || r.num("type", 0) > 3) {
            return fail("1009");
        }
        JsonObject bound = findThird(st, r.str("otherId"), r.num("type", 0));
        JsonObject res = new JsonObject();
        JsonObject user = bound == null ? null : st.user(s(bound, "userId"));
        if (user == null) {
            res.addProperty("isSuccess", "0");
            res.addProperty("message", "请绑定手机号");
            res.addProperty("userId", 0);
        } else if (i(user, "status") == 0) {
            res.addProperty("isSuccess", "2");
            res.addProperty("message", "该账户已停用");
            res.addProperty("userId", i(user, "userId"));
        } else if (s(user, "phone").isEmpty()) {
            res.addProperty("isSuccess", "0");
            res.addProperty("message", "请绑定手机号");
            res.addProperty("userId", i(user, "userId"));
        } else {
            bound.addProperty("otherJson", r.str("otherJson").isEmpty() ? s(bound, "otherJson") : r.str("otherJson"));
            res.addProperty("isSuccess", "1");
            res.addProperty("message", "");
            res.addProperty("userId", i(user, "userId"));
            res.add("userInfo", userInfo(st, user, false));
        }
        return ok(res);
    }

    /** Log out. Signed: userId. The user's token is dropped. */
    static Object quit(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        user.addProperty("quitTime", Store.now());
        user.remove("token");
        return ok(null);
    }

    /** Fresh user data (the app calls it after a real-name check or to refresh "me"). Signed: userId. */
    static Object refreshUser(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        if (i(user, "status") == 0) {
            return fail("1013");
        }
        return ok(userInfo(st, user, false));
    }

    // ---- passwords and phone

    /** Changed password, with an SMS code sent to the user's own phone (ChangePasswordActivity). */
    static Object resetPassWord(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null) {
            return fail("1001");
        }
        if (!r.has("passWord")) {
            return fail("1009");
        }
        if (!st.takeSms(s(user, "phone"), r.str("verificationCode"))) {
            return fail("1008");
        }
        user.addProperty("passWord", storedPassword(r.str("passWord")));
        return ok(null);
    }

    /** New password after checkVerificationCode (ResetPasswordActivity). Signed: userId. */
    static Object fixPassWord(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        if (!r.has("passWord")) {
            return fail("1009");
        }
        user.addProperty("passWord", storedPassword(r.str("passWord")));
        return ok(userId);
    }

    /** Binds a first phone (with a password) or changes it; the code goes to the new phone. */
    static Object replacePhone(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        String phone = r.str("phone");
        if (user == null) {
            return fail("1001");
        }
        if (!phone.matches(PHONE)) {
            return fail("1014");
        }
        JsonObject owner = st.userByPhone(phone);
        if (owner != null && owner != user) {
            return fail("1000");
        }
        if (!st.takeSms(phone, r.str("verificationCode"))) {
            return fail("1008");
        }
        if (r.has("password")) {
            user.addProperty("passWord", storedPassword(r.str("password")));
        }
        user.addProperty("phone", phone);
        return ok(null);
    }

    // ---- profile

    /**
     * Query or form fields: chName, sex ("1" male, "0" female), birthday ("yyyy年MM月dd日" or
     * "yyyy-MM-dd"), company, mail, provinceId/cityId. Absent fields are kept; an empty company
     * or birthday clears it, an empty chName is refused and an empty mail ignored. Signed: userId.
     */
    static Object updateUser(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        if (r.get("chName") != null) {
            String name = r.str("chName");
            if (name.isEmpty() || name.length() > 20) {
                return fail("昵称格式错误");
            }
            user.addProperty("chName", name);
        }
        if (r.has("sex")) {
            if (!r.str("sex").matches("[01]")) {
                return fail("1014");
            }
            user.addProperty("sex", r.num("sex", 1));
        }
        if (r.get("birthday") != null) {
            Long millis = parseDate(r.str("birthday"));
            if (millis == null) {
                return fail("1014");
            }
            user.addProperty("birthday", millis);
        }
        if (r.get("company") != null) {
            user.addProperty("company", r.str("company"));
        }
        if (r.has("mail")) { // the screens always send mail "" (the mailbox row edits company)
            user.addProperty("mail", r.str("mail"));
        }
        for (String level : new String[]{"province", "city"}) {
            if (r.has(level + "Id")) {
                JsonObject area = findArea(st.table("areas"), r.str(level + "Id"));
                if (area == null) {
                    return fail("1014");
                }
                user.addProperty(level + "Id", i(area, "areaId"));
                user.addProperty(level + "Name", s(area, "areaName"));
            }
        }
        return ok(null);
    }

    /** Multipart image upload: the first file part becomes the user's photoPath or homeImage. */
    static Object upload(Store st, Req r, String dir, String field) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null) {
            return fail("1001");
        }
        if (r.files.isEmpty()) {
            return fail("1009");
        }
        Req.Part part = r.files.values().iterator().next();
        if (part.data.length == 0) {
            return fail("1014");
        }
        String path = st.putFile(dir, s(user, "userId"), part);
        user.addProperty(field, path);
        JsonObject o = ok(path);
        o.addProperty("message", path);
        return o;
    }

    // ---- third-party accounts

    static Object thirdAccounts(Store st, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.where("thirdAccounts", t -> s(t, "userId").equals(r.str("userId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("otherType", i(t, "otherType"));
            o.addProperty("otherId", s(t, "otherId"));
            o.addProperty("otherJson", s(t, "otherJson"));
            out.add(o);
        }
        return ok(out);
    }

    /**
     * Fields otherId, type, otherJson and either userId (a logged-in user, AccountSecurityActivity)
     * or phone + verificationCode (+ password) after a third-party login: the phone's user, created
     * if new, gets the account; thirdLogin then logs in with it.
     */
    static Object bindThird(Store st, Req r) {
        int type = r.num("type", 0);
        String otherId = r.str("otherId");
        if (otherId.isEmpty() || type < 1 || type > 3) {
            return fail("1009");
        }
        String phone = r.str("phone");
        JsonObject user = r.has("phone") ? st.userByPhone(phone) : st.user(r.str("userId"));
        if (r.has("phone") && !phone.matches(PHONE)) {
            return fail("1014");
        }
        if (user == null && !r.has("phone")) {
            return fail("1001");
        }
        if (user != null && i(user, "status") == 0) {
            return fail("1013");
        }
        JsonObject bound = findThird(st, otherId, type);
        if (bound != null && (user == null || !s(bound, "userId").equals(s(user, "userId")))) {
            return fail("该账号已绑定其他用户");
        }
        if (r.has("phone") && !st.takeSms(phone, r.str("verificationCode"))) {
            return fail("1008");
        }
        if (user == null) {
            user = newUser(st, phone, r.has("password") ? storedPassword(r.str("password")) : "");
            if (r.has("otherJson")) {
                user.addProperty("chName", r.str("otherJson"));
            }
        }
        String userId = s(user, "userId");
        for (JsonObject old : st.where("thirdAccounts", t -> s(t, "userId").equals(userId) && i(t, "otherType") == type)) {
            st.remove("thirdAccounts", old);
        }
        JsonObject t = new JsonObject();
        t.addProperty("userId", Integer.parseInt(userId));
        t.addProperty("otherType", type);
        t.addProperty("otherId", otherId);
        t.addProperty("otherJson", r.str("otherJson"));
        st.add("thirdAccounts", t);
        return ok(null);
    }

    static Object deleteThird(Store st, Req r) {
        JsonObject user = st.user(r.str("userId"));
        if (user == null) {
            return fail("1001");
        }
        JsonObject bound = findThird(st, r.str("otherId"), r.num("type", 0));
        if (bound == null || !s(bound, "userId").equals(s(user, "userId"))) {
            return fail("未绑定该账号");
        }
        boolean otherLogin = !s(user, "phone").isEmpty()
                || st.where("thirdAccounts", t -> s(t, "userId").equals(s(user, "userId"))).size() > 1;
        if (!otherLogin) {
            return fail("请先绑定手机号");
        }
        st.remove("thirdAccounts", bound);
        return ok(null);
    }

    private static JsonObject findThird(Store st, String otherId, int type) {
        for (JsonObject t : st.where("thirdAccounts", t -> s(t, "otherId").equals(otherId) && i(t, "otherType") == type)) {
            return t;
        }
        return null;
    }

    // ---- one-time string and real-name check

    /** A one-time string for the user (type 1 or 2); the next signed request mixes it in. Signed: userId. */
    static Object commonStr(Store st, Req r) {
        String userId = r.str("userId");
        if (!r.signed(userId)) {
            return badSign();
        }
        if (st.user(userId) == null) {
            return fail("1001");
        }
        if (r.num("type", 0) < 1 || r.num("type", 0) > 2) {
            return fail("1014");
        }
        return ok(st.issueOneTime(userId));
    }

    /** Signed: userId + one-time string (comm/getCommonStr). Checks the 18-digit number and its check digit. */
    static Object idCard(Store st, Req r) {
        String userId = r.str("userId");
        JsonObject user = st.user(userId);
        if (user == null) {
            return fail("1001");
        }
        if (!st.takeOneTime(r, userId, userId, "")) {
            return badSign();
        }
        String name = r.str("name"), number = r.str("idNumber").toUpperCase();
        if (!name.matches("^[\\u4e00-\\u9fa5·]{2,20}$")) {
            return fail("请输入正确的姓名");
        }
        if (!validIdNumber(number)) {
            return fail("身份证号码不正确");
        }
        if (!st.where("users", u -> number.equals(s(u, "cardNo")) && !s(u, "userId").equals(userId)).isEmpty()) {
            return fail("该身份证已被其他账号认证");
        }
        user.addProperty("realName", name);
        user.addProperty("cardNo", number);
        user.addProperty("isReal", 1);
        return ok("认证通过");
    }

    static boolean validIdNumber(String n) {
        if (!n.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (n.charAt(k) - '0') * w[k];
        }
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }

    // ---- team videos (ApiService.getTeamVideos and the getTeamVideoList variants)

    /**
     * Filters: isChecked 1 = reviewed only; teamId, teamNo; videoName = text in name/description;
     * videoType; teamAreaId (the team's city); isSelected 1 = featured only; queryType 1 = most
     * voted first (otherwise newest first). Ten per page (pageNo from 1).
     */
    static Object teamVideoList(Store st, Req r) {
        String text = r.str("videoName");
        List<JsonObject> list = st.where("videos", v -> {
            JsonObject team = st.find("teams", "id", s(v, "teamId"));
            // Team videos only: a user's own moment without a team is not one.
            return team != null && (r.num("isChecked", 0) != 1 || i(v, "checkStatus") == 1)
                    && (!r.has("teamId") || s(v, "teamId").equals(r.str("teamId")))
                    && (!r.has("teamNo") || (team != null && s(team, "teamNo").equals(r.str("teamNo"))))
                    && (!r.has("videoType") || s(v, "videoType").equals(r.str("videoType")))
                    && (!r.has("teamAreaId") || (team != null && s(team, "teamAreaId").equals(r.str("teamAreaId"))))
                    && (r.num("isSelected", 0) != 1 || i(v, "isSelected") == 1)
                    && (text.isEmpty() || s(v, "videoName").contains(text) || s(v, "videoDisc").contains(text));
        });
        Comparator<JsonObject> order = r.num("queryType", 0) == 1
                ? Comparator.comparingInt((JsonObject v) -> i(v, "voteCnt")).reversed()
                : Comparator.comparingLong((JsonObject v) -> Store.l(v, "inserttime")).reversed();
        list.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.page(list, r.num("pageNo", 1))) {
            out.add(videoView(st, item, r.str("userId")));
        }
        return ok(out);
    }

    /** A video row as TeamVideoBean.ResultBean reads it, with team, author, topics and counts filled in. */
    static JsonObject videoView(Store st, JsonObject v, String viewerId) {
        JsonObject o = v.deepCopy();
        o.remove("themeIds");
        o.remove("images");
        JsonObject team = st.find("teams", "id", s(v, "teamId"));
        o.addProperty("teamName", s(team, "teamName"));
        o.addProperty("teamImgurl", s(team, "teamImgurl"));
        o.addProperty("teamDisc", s(team, "teamDisc"));
        o.addProperty("teamType", i(team, "teamType"));
        JsonObject author = st.user(s(v, "operUserId"));
        o.addProperty("userChName", s(author, "chName"));
        o.addProperty("userPhotoPath", s(author, "photoPath"));
        JsonArray themes = new JsonArray();
        String firstTitle = "";
        if (v.has("themeIds")) {
            for (JsonElement id : v.getAsJsonArray("themeIds")) {
                JsonObject topic = st.find("topics", "id", id.getAsString());
                if (topic != null) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i(topic, "id"));
                    t.addProperty("themeTitle", s(topic, "themeTitle"));
                    themes.add(t);
                    firstTitle = firstTitle.isEmpty() ? s(topic, "themeTitle") : firstTitle;
                }
            }
        }
        o.add("themeList", themes);
        o.addProperty("themeTitle", firstTitle);
        o.add("teamImageList", v.has("images") ? v.get("images").deepCopy() : new JsonArray());
        String id = s(v, "id");
        o.addProperty("replyCnt", st.where("replies", x -> s(x, "momentsId").equals(id)).size());
        o.addProperty("goodCnt", st.where("clickGoods", x -> s(x, "momentsId").equals(id)).size());
        o.addProperty("isClickGood", st.where("clickGoods", x -> s(x, "momentsId").equals(id) && s(x, "userId").equals(viewerId)).size() > 0 ? 1 : 0);
        o.addProperty("isAttention", st.where("follows", x -> s(x, "userId").equals(viewerId) && s(x, "attentionUserId").equals(s(v, "operUserId"))).size() > 0 ? 1 : 0);
        return o;
    }

    // ---- users

    /** Stored form of a password: the app sends an MD5 hex already; anything else is hashed here. */
    static String storedPassword(String sent) {
        return sent.matches("^[0-9a-fA-F]{32}$") ? sent.toLowerCase() : Store.md5(sent);
    }

    static JsonObject newUser(Store st, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", Math.max(st.nextId("users", "userId"), 1001));
        u.addProperty("phone", phone);
        u.addProperty("passWord", password);
        u.addProperty("chName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        for (String f : new String[]{"realName", "cardNo", "photoPath", "homeImage", "mail", "company", "provinceName", "cityName"}) {
            u.addProperty(f, "");
        }
        for (String f : new String[]{"isReal", "sex", "birthday", "provinceId", "cityId"}) {
            u.addProperty(f, 0);
        }
        u.addProperty("status", 1);
        u.addProperty("inserttime", Store.now());
        return st.add("users", u);
    }

    /** LoginResultBean.ResultBean: the user without private fields, with a new token and counts. */
    static JsonObject userInfo(Store st, JsonObject user, boolean isNew) {
        String token = st.newToken();
        user.addProperty("token", token);
        JsonObject o = user.deepCopy();
        for (String f : new String[]{"passWord", "status", "quitTime", "androidId", "inserttime"}) {
            o.remove(f);
        }
        String id = s(user, "userId");
        o.addProperty("isNew", isNew ? 1 : 0);
        o.addProperty("isAttention", 0);
        o.addProperty("attentionNum", st.where("follows", f -> s(f, "userId").equals(id)).size());
        o.addProperty("fansNum", st.where("follows", f -> s(f, "attentionUserId").equals(id)).size());
        o.addProperty("momentsNum", st.where("videos", v -> s(v, "operUserId").equals(id)).size());
        return o;
    }

    static JsonObject findArea(JsonArray level, String areaId) {
        for (JsonElement e : level) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "areaId").equals(areaId)) {
                return a;
            }
            if (a.has("children")) {
                JsonObject found = findArea(a.getAsJsonArray("children"), areaId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Long parseDate(String text) {
        if (text.isEmpty()) {
            return 0L;
        }
        for (String pattern : new String[]{"yyyy年MM月dd日", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
                return f.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        if (text.matches("\\d{6,}")) {
            return Long.parseLong(text);
        }
        return null;
    }

    private AccountHandler() {
    }
}
