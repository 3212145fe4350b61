/*
 * Drives the app's account flows through its own screens against StubServer, then reads the
 * server's tables to confirm each effect. The flows covered are password, SMS and WeChat login,
 * sign-up with onboarding, password reset and change, phone replacement, Weibo binding, real-name
 * verification, logout, and refusals of bad input. Helpers chain the screens: mine reaches the
 * mine tab, and openLogin and security follow taps through next and AppRunner.follow. sendCode
 * waits for the server to record a new SMS code. Third-party logins use UMShareAPI test accounts
 * set before the tap and cleared after each test.
 */
package com.valletix.sports.account;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.AccountSecurityActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.SelectGenderActivity;
import com.valletix.sports.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (JOBS.md 5-15), each from the app's start, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest extends AppRunner {
    @Before
    public void grantPermissions() {
        // The user answers the app's request for camera and storage (TakePhoto asks before a pick).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void settle() throws InterruptedException {
        // Answers still on their way land in this test, not in the next test's fresh preferences.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms looper time and 50 ms real time: the sleep lets network threads
            // deliver, and the idle runs the callbacks they post to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Clearing both test accounts keeps a WeChat or Weibo identity set by one test from
        // answering an authorization in the next.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setTestAccount(SHARE_MEDIA.SINA, null);
    }

    // ---- helpers

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Fails when the view has no click listener, since performClick returns false then; the
        // idle then runs whatever the click posted to the main looper.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity from) throws InterruptedException {
        Intent next = AppRunner.nextStarted(from, 15000);
        // The failure message carries the screen's description and the latest toast, which the
        // tests below read for the app's refusal messages.
        assertNotNull(AppRunner.describe(from) + "\nstarted no screen; toast: " + toast(), next);
        return next;
    }

    /**
     * The stand-in's rows of a table, as copies (the server's Gson classes are outside Robolectric's
     * class loader, so its rows are read as JSON text).
     */
    static List<JsonObject> rows(String table) {
        Object store = StubServer.current().store;
        List<JsonObject> out = new ArrayList<>();
        // The store's monitor is held across the reflective all call and the copies, so all rows
        // are taken under one lock.
        synchronized (store) {
            try {
                for (Object row : (List<?>) store.getClass().getMethod("all", String.class).invoke(store, table)) {
                    // Each row's toString is parsed into a new JsonObject, so later writes on the
                    // server never reach the returned list.
                    out.add(new JsonParser().parse(row.toString()).getAsJsonObject());
                }
            } catch (ReflectiveOperationException e) {
                // Raised when the store's class has no all(String) method or the call fails.
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    static JsonObject userWhere(String field, String value) {
        for (JsonObject u : rows("users")) {
            // Returns the first row in table order whose field has exactly this text, or null;
            // rows without the field are skipped, and a numeric id is compared as its text, as in
            // user("1001").
            if (u.has(field) && u.get(field).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject user(String id) {
        return userWhere("userId", id);
    }

    /** Pauses and resumes the screen, as when a screen started over it closes. */
    static void backTo(Activity a) {
        // Pausing then resuming runs the screen's onResume again, so screens that refresh there
        // re-read the user; the idle then runs the callbacks that refresh posts.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start to the "mine" tab. */
    static MainActivity mine() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startToMain(null);
        // Unlike click, the result of performClick is not asserted here.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** "Mine" -> tap the name -> LoginActivity, as a logged-out user reaches it. */
    static LoginActivity openLogin(MainActivity main) throws Exception {
        click(main, R.id.userName);
        // The intent started by the name tap is turned into the running screen; the cast holds
        // because a logged-out user's tap opens LoginActivity.
        return (LoginActivity) AppRunner.follow(next(main));
    }

    /** Logs in with phone and password through LoginActivity and comes back to "mine". */
    static MainActivity loginWithPassword(String phone, String password) throws Exception {
        MainActivity main = mine();
        LoginActivity login = openLogin(main);
        loginOn(login, phone, password);
        // Login finishes its own screen; resuming main afterwards lets the mine tab show the
        // logged-in user.
        backTo(main);
        return main;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "send code" and returns the code the stand-in's SMS gateway sent to the phone. */
    static String sendCode(Activity a, String phone) throws InterruptedException {
        // The code from before the tap is kept, so the wait ends only on a newly sent code, not on
        // one left from an earlier send to the same phone.
        String before = StubServer.lastSmsCode(phone);
        click(a, R.id.tv_get_verification_code);
        // lastSmsCode returns null until a code has been sent to the phone, hence the null check
        // before the comparison.
        waitUntil("SMS to " + phone, () -> StubServer.lastSmsCode(phone) != null && !StubServer.lastSmsCode(phone).equals(before));
        // Read once more after the wait, so the code returned is the one that ended the wait or a
        // later one.
        return StubServer.lastSmsCode(phone);
    }

    static boolean thirdBound(String userId, int type, String otherId) {
        // The type argument matches the row's otherType number; in these tests 1 is the WeChat
        // binding and 3 the Weibo one.
        for (JsonObject t : rows("thirdAccounts")) {
            if (t.get("userId").getAsString().equals(userId) && t.get("otherType").getAsInt() == type
                    && t.get("otherId").getAsString().equals(otherId)) {
                return true;
            }
        }
        return false;
    }

    /** "Mine" -> settings -> account and security. */
    static AccountSecurityActivity security(MainActivity main) throws Exception {
        // ll_about_us on mine opens settings, and rl_account_security there opens the account and
        // security screen.
        click(main, R.id.ll_about_us);
        Activity settings = AppRunner.follow(next(main));
        click(settings, R.id.rl_account_security);
        return (AccountSecurityActivity) AppRunner.follow(next(settings));
    }

    static PopupWindow popup() {
        // Only the most recent popup the application showed, so callers read it right after the
        // tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** SMS login of a new phone from "mine": the app signs it up and opens the onboarding. */
    static Intent signUpBySms(String phone) throws Exception {
        MainActivity main = mine();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_phonenumber, phone);
        type(login, R.id.et_verification_code, sendCode(login, phone));
        click(login, R.id.login);
        // A new phone is sent to the onboarding instead of straight back, and the gender screen's
        // intent is returned for callers to follow or check.
        Intent gender = next(login);
        assertTrue(login.isFinishing());
        return gender;
    }

    // ---- jobs

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        MainActivity main = loginWithPassword("13800000001", "123456");
        waitUntil("name on mine", () -> "张三".equals(shown(main, R.id.userName)));
        // The stored user id must equal the id of the server's row for this phone.
        assertEquals("1001", PreferenceUtils.getString(main, "userId", "-1"));
    }

    @Test
    public void logInOrSignUpWithSmsCode() throws Exception {
        Intent next = signUpBySms("13900000006");
        // The server created a row for the new phone during the SMS login.
        JsonObject created = userWhere("phone", "13900000006");
        assertNotNull(created);
        assertEquals(SelectGenderActivity.class.getName(), next.getComponent().getClassName());
        // className names the screen the onboarding returns to at its end.
        assertEquals(MainActivity.class.getName(), next.getStringExtra("className"));
        // The app stored the id of exactly the row the server created.
        assertEquals(created.get("userId").getAsString(), PreferenceUtils.getString("userId", "-1"));

        // A known phone logs in with its code and goes straight back, without the onboarding.
        LoginActivity again = (LoginActivity) AppRunner.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("className", MainActivity.class.getName()));
        type(again, R.id.et_phonenumber, "13800000001");
        type(again, R.id.et_verification_code, sendCode(again, "13800000001"));
        click(again, R.id.login);
        waitUntil("SMS login", again::isFinishing);
        // Nothing started within 300 ms shows that a known phone skips the onboarding.
        assertNull(AppRunner.nextStarted(again, 300));
        assertEquals("1001", PreferenceUtils.getString("userId", "-1"));
    }

    @Test
    public void logInWithWeChatThenBindPhone() throws Exception {
        Map<String, String> wx = new HashMap<>();
        wx.put("uid", "wx-openid-login");
        wx.put("name", "微信小七");
        wx.put("iconurl", "");
        // With this test account the UMShareAPI authorization answers with this uid and name.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, wx);
        MainActivity main = mine();
        LoginActivity login = openLogin(main);
        click(login, R.id.weixin_login);
        // An unknown WeChat uid leads the login screen to a phone-binding screen, started for a
        // result.
        Intent bindIntent = next(login);
        Activity bind = AppRunner.follow(bindIntent);
        type(bind, R.id.et_phonenumber, "13900000007");
        type(bind, R.id.et_verification_code, sendCode(bind, "13900000007"));
        click(bind, R.id.register);
        waitUntil("bound", bind::isFinishing);
        // A new account goes on to the onboarding, as an SMS sign-up does.
        Intent gender = next(bind);
        assertEquals(SelectGenderActivity.class.getName(), gender.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), gender.getStringExtra("className"));
        // Hands the bind screen's result code back to login, as happens when bind closes; login
        // then finishes itself.
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        assertTrue(login.isFinishing());
        String userId = PreferenceUtils.getString("userId", "-1");
        assertEquals("13900000007", user(userId).get("phone").getAsString());
        // The user's id is now linked to the WeChat uid with otherType 1.
        assertTrue(thirdBound(userId, 1, "wx-openid-login"));
        assertNotNull(security(main)); // reads the stored real-name state

        // Next time WeChat alone logs in as that user (a new session on the server), with no phone to bind.
        String token = user(userId).get("token").getAsString();
        LoginActivity again = (LoginActivity) AppRunner.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("className", MainActivity.class.getName()));
        Thread.sleep(1100); // the WeChat button ignores a second tap within a second
        click(again, R.id.weixin_login);
        waitUntil("WeChat login", again::isFinishing);
        // No screen is started within 300 ms: the uid is already bound to a phone, so nothing is
        // bound this time.
        assertNull(AppRunner.nextStarted(again, 300));
        // A changed token shows the server opened a new session for the same user.
        assertFalse(token.equals(user(userId).get("token").getAsString()));
    }

    @Test
    public void weChatAccountWithoutPhoneBindsOneWithAPassword() throws Exception {
        Map<String, String> wx = new HashMap<>();
        wx.put("uid", "wx-openid-1004"); // seed user 1004 has this WeChat account and no phone
        wx.put("name", "微信用户");
        wx.put("iconurl", "");
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, wx);
        LoginActivity login = openLogin(mine());
        click(login, R.id.weixin_login);
        Intent bindIntent = next(login);
        // The bind intent carries the existing account's id, so the phone is attached to account
        // 1004 instead of creating a user.
        assertEquals(1004, bindIntent.getIntExtra("userId", 0));
        Activity bind = AppRunner.follow(bindIntent);
        type(bind, R.id.et_phonenumber, "13900000074");
        type(bind, R.id.et_verification_code, sendCode(bind, "13900000074"));
        type(bind, R.id.et_password, "abc123");
        click(bind, R.id.register);
        waitUntil("bound", bind::isFinishing);
        // The app stores the account id and the new phone, and the server's row holds that phone
        // too.
        assertEquals("1004", PreferenceUtils.getString("userId", "-1"));
        assertEquals("13900000074", PreferenceUtils.getString("phoneNumber", ""));
        assertEquals("13900000074", user("1004").get("phone").getAsString());
    }

    @Test
    public void registerWithAgreement() throws Exception {
        LoginActivity login = openLogin(mine());
        click(login, R.id.ll_register);
        Activity register = AppRunner.follow(next(login));
        click(register, R.id.protocol);
        Activity protocol = AppRunner.follow(next(register));
        // The agreement page's address is read from the WebView and fetched over HTTP to check
        // that the server serves the agreement text.
        String url = shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册即表示您同意"));
        }
        type(register, R.id.et_phonenumber, "13900000008");
        type(register, R.id.et_verification_code, sendCode(register, "13900000008"));
        type(register, R.id.et_password, "reg888");
        click(register, R.id.register);
        assertEquals(SelectGenderActivity.class.getName(), next(register).getComponent().getClassName());
        // The server keeps Store.md5 of the typed password, so the expected value is computed the
        // same way.
        assertEquals(Store.md5("reg888"), userWhere("phone", "13900000008").get("passWord").getAsString());
    }

    @Test
    public void onboardingGenderThenNicknameAndAvatar() throws Exception {
        Activity gender = AppRunner.follow(signUpBySms("13900000009"));
        // female_iv picks the sex that ends up stored as 0, checked at the end of this test.
        click(gender, R.id.female_iv);
        click(gender, R.id.next_step);
        Activity nick = AppRunner.follow(next(gender));
        click(nick, R.id.iv_upload);
        // second_tv in the photo popup starts a picker for a result; its intent is kept so a
        // result can be returned to it.
        assertTrue(popup().getContentView().findViewById(R.id.second_tv).performClick());
        Intent pick = shadowOf(nick).getNextStartedActivityForResult().intent;
        File picked = new File(nick.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The bytes begin like a PNG file and the rest is filler.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        // A RESULT_OK carrying the file's Uri acts as the user's pick; the upload it triggers
        // changes photoPath on the server.
        shadowOf(nick).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String userId = PreferenceUtils.getString("userId", "-1");
        waitUntil("avatar uploaded", () -> user(userId).get("photoPath").getAsString().startsWith("/upload/avatar/"));
        type(nick, R.id.et_nickname, "小九");
        click(nick, R.id.next_step);
        assertEquals(MainActivity.class.getName(), next(nick).getComponent().getClassName());
        assertEquals("小九", user(userId).get("chName").getAsString());
        assertEquals(0, user(userId).get("sex").getAsInt());
    }

    @Test
    public void forgotThenResetPassword() throws Exception {
        LoginActivity login = openLogin(mine());
        click(login, R.id.forget_password);
        Activity forget = AppRunner.follow(next(login));
        type(forget, R.id.et_phonenumber, "13800000012");
        type(forget, R.id.et_verification_code, sendCode(forget, "13800000012"));
        click(forget, R.id.next_step);
        Activity reset = AppRunner.follow(next(forget));
        type(reset, R.id.et_password, "reset12");
        type(reset, R.id.et_confirm_password, "reset12");
        click(reset, R.id.reset_password_submit);
        waitUntil("reset", reset::isFinishing);
        // The reset wrote the new password's hash into row 1012.
        assertEquals(Store.md5("reset12"), user("1012").get("passWord").getAsString());
    }

    @Test
    public void changePassword() throws Exception {
        AccountSecurityActivity security = security(loginWithPassword("13800000011", "123456"));
        click(security, R.id.rl_change_password);
        Activity change = AppRunner.follow(next(security));
        type(change, R.id.et_verification_code, sendCode(change, "13800000011"));
        type(change, R.id.et_password, "change11");
        type(change, R.id.et_confirm_password, "change11");
        click(change, R.id.reset_password_submit);
        waitUntil("changed", change::isFinishing);
        // Read right after the screen finishes, so the latest toast is the success message shown
        // on finishing.
        assertEquals("修改密码成功", toast());
        assertEquals(Store.md5("change11"), user("1011").get("passWord").getAsString());
    }

    @Test
    public void replacePhone() throws Exception {
        AccountSecurityActivity security = security(loginWithPassword("13800000013", "123456"));
        assertEquals("更换绑定", shown(security, R.id.phone_number_modify));
        click(security, R.id.phone_number_modify);
        Activity bind = AppRunner.follow(next(security));
        type(bind, R.id.et_phonenumber, "13813810000"); // digits 4-7 also begin it
        type(bind, R.id.et_verification_code, sendCode(bind, "13813810000"));
        click(bind, R.id.register);
        waitUntil("replaced", bind::isFinishing);
        assertEquals("13813810000", user("1013").get("phone").getAsString());
        assertEquals("13813810000", PreferenceUtils.getString("phoneNumber", ""));
        backTo(security);
        // The phone shows with its middle four digits masked: 138, then ****, then 0000.
        assertEquals("138****0000", shown(security, R.id.phone_number));
    }

    @Test
    public void bindThenUnbindWeibo() throws Exception {
        Map<String, String> sina = new HashMap<>();
        sina.put("uid", "sina-uid-1014");
        sina.put("name", "微博吴九");
        UMShareAPI.setTestAccount(SHARE_MEDIA.SINA, sina);
        AccountSecurityActivity security = security(loginWithPassword("13800000014", "123456"));
        click(security, R.id.bind_sina);
        waitUntil("bound", () -> "解除绑定".equals(shown(security, R.id.bind_sina)));
        assertEquals("（微博吴九）", shown(security, R.id.sina_name));
        assertTrue(thirdBound("1014", 3, "sina-uid-1014"));

        Thread.sleep(1100); // the screen ignores a second tap on the same row within a second
        click(security, R.id.bind_sina);
        // The unbind asks for confirmation in a dialog, and findText finds the button labelled
        // with the given text.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        waitUntil("unbound", () -> "去绑定".equals(shown(security, R.id.bind_sina)));
        // Confirming removed the binding row on the server.
        assertFalse(thirdBound("1014", 3, "sina-uid-1014"));
    }

    @Test
    public void realNameVerification() throws Exception {
        AccountSecurityActivity security = security(loginWithPassword("13800000015", "123456"));
        assertEquals("去认证", shown(security, R.id.authentication));
        click(security, R.id.rl_real_name);
        Activity cert = AppRunner.follow(next(security));
        type(cert, R.id.et_name, "郑十");
        type(cert, R.id.et_id, "110101198506150035");
        click(cert, R.id.btn_confirm);
        waitUntil("verified", cert::isFinishing);
        assertEquals("认证通过", toast());
        waitUntil("security shows it", () -> "已认证".equals(shown(security, R.id.authentication)));
        // The server marks the account as verified with isReal 1.
        assertEquals(1, user("1015").get("isReal").getAsInt());
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = loginWithPassword("13800000003", "qwe123");
        // "Mine" refreshes the profile as it shows again (FourFragment.onResume) and stores the user it gets back:
        // that answer lands before the user logs out, or it would store the user again over the logout.
        waitUntil("profile refreshed", () -> PreferenceUtils.getInt(RuntimeEnvironment.getApplication(), "momentsNum", -1) >= 0);
        AccountSecurityActivity security = security(main);
        click(security, R.id.exit);
        // The exit row opens a popup, and that popup's own exit button confirms the logout.
        popup().getContentView().findViewById(R.id.exit).performClick();
        assertEquals(MainActivity.class.getName(), next(security).getComponent().getClassName());
        assertEquals("-1", PreferenceUtils.getString("userId", "-1"));
        // The server records a quit time and drops the token, so the session ends on the server as
        // well.
        assertTrue(user("1003").get("quitTime").getAsLong() > 0);
        assertNull(user("1003").get("token"));
        backTo(main);
        // After resuming, mine shows the logged-out label again.
        assertEquals("登录/注册", shown(main, R.id.userName));

        // The profile screen's own "exit" logs out on this device only.
        MainActivity again = loginWithPassword("13800000003", "qwe123");
        click(again, R.id.ll_about_us);
        Activity settings = AppRunner.follow(next(again));
        click(settings, R.id.rl_head_portrait);
        Activity profile = AppRunner.follow(next(settings));
        click(profile, R.id.exit);
        // This exit finishes the profile screen and clears the stored user id and phone.
        assertTrue(profile.isFinishing());
        assertEquals("-1", PreferenceUtils.getString("userId", "-1"));
        assertEquals("", PreferenceUtils.getString("phoneNumber", ""));
    }

    // ---- rules and refusals

    @Test
    public void wrongPasswordWrongCodeAndDisabledAccountAreRefused() throws Exception {
        LoginActivity login = openLogin(mine());
        type(login, R.id.et_phonenumber, "13800000014");
        String code = sendCode(login, "13800000014");
        // Picks a code sure to differ from the one sent: 111111 when the sent code happens to be
        // 000000, else 000000.
        type(login, R.id.et_verification_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.login);
        waitUntil("code refused", () -> "验证码不匹配".equals(toast()));

        // login_password switches the screen to password login, so et_password is read from here
        // on.
        click(login, R.id.login_password);
        type(login, R.id.et_phonenumber, "13800000002");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.login);
        waitUntil("password refused", () -> "密码错误".equals(toast()));

        type(login, R.id.et_phonenumber, "13800000005");
        type(login, R.id.et_password, "123456");
        click(login, R.id.login);
        waitUntil("disabled refused", () -> "用户被停用".equals(toast()));
        // The three refusals leave the login screen open and no user stored.
        assertFalse(login.isFinishing());
        assertEquals("-1", PreferenceUtils.getString("userId", "-1"));
    }

    @Test
    public void registeredPhoneCannotRegisterAndUnknownPhoneCannotReset() throws Exception {
        LoginActivity login = openLogin(mine());
        click(login, R.id.ll_register);
        Activity register = AppRunner.follow(next(login));
        type(register, R.id.et_phonenumber, "13800000001"); // the phone is checked before the code
        type(register, R.id.et_verification_code, "123456");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.register);
        waitUntil("register refused", () -> "用户已经注册".equals(toast()));
        // The account's stored hash is unchanged, so the refused registration wrote nothing.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", user("1001").get("passWord").getAsString());

        click(login, R.id.forget_password);
        Activity forget = AppRunner.follow(next(login));
        type(forget, R.id.et_phonenumber, "13900000099");
        click(forget, R.id.tv_get_verification_code);
        waitUntil("reset refused", () -> "用户未注册".equals(toast()));
        // No code was recorded, so the refusal came before any SMS was sent.
        assertNull(StubServer.lastSmsCode("13900000099"));
    }

    @Test
    public void idNumberAndPhoneOfAnotherAccountAreRefused() throws Exception {
        AccountSecurityActivity security = security(loginWithPassword("13800000002", "abc123"));
        click(security, R.id.rl_real_name);
        Activity cert = AppRunner.follow(next(security));
        type(cert, R.id.et_name, "李四");
        // A 5-character id is refused by the app itself, so the toast is read without waiting for
        // the server.
        type(cert, R.id.et_id, "12345");
        click(cert, R.id.btn_confirm);
        assertEquals("请输入正确的身份证号", toast());
        type(cert, R.id.et_id, "110105199003070017"); // verified by 张三 (1001)
        Thread.sleep(1100); // the button ignores a second tap within a second
        click(cert, R.id.btn_confirm);
        waitUntil("id refused", () -> "该身份证已被其他账号认证".equals(toast()));
        // The refused id left the account unverified.
        assertEquals(0, user("1002").get("isReal").getAsInt());

        click(security, R.id.phone_number_modify);
        Activity bind = AppRunner.follow(next(security));
        type(bind, R.id.et_phonenumber, "13800000011"); // 赵六's phone, with a valid code
        type(bind, R.id.et_verification_code, sendCode(bind, "13800000011"));
        click(bind, R.id.register);
        for (int i = 0; i < 20; i++) { // a refusal only shows the server's message: let the answer arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The refused phone leaves the bind screen open and changes neither the server's phone nor
        // the stored one.
        assertFalse(bind.isFinishing());
        assertEquals("13800000002", user("1002").get("phone").getAsString());
        assertEquals("13800000002", PreferenceUtils.getString("phoneNumber", ""));
    }
}
