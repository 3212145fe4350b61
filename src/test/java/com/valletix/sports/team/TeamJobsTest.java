package com.valletix.sports.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.R;
import com.valletix.sports.activity.EditApplyInfoActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.SearchTeamActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.bean.CreateTeamBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30-41 (teams), each from the screen a user reaches it from, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class TeamJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Before
    public void fresh() {
        AppRunner.resetStatics();
    }

    // ---- helpers

    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static String texts(View root) {
        List<String> out = new ArrayList<>();
        AppRunner.collectTexts(root, out);
        return String.join(" | ", out);
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Logs in through the real LoginActivity (password mode) against the stand-in. */
    static void login(String phone, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("className", "");
        Activity login = AppRunner.start(LoginActivity.class, intent);
        login.findViewById(R.id.login_password).performClick();
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitUntil("login", login::isFinishing);
    }

    /** Every row of a list as the user sees it when scrolling: each position bound in a fresh holder. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int k = 0; adapter != null && k < adapter.getItemCount(); k++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(k));
            adapter.bindViewHolder(holder, k);
            out.add(holder.itemView);
        }
        return out;
    }

    static String texts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            sb.append(texts(row)).append(" || ");
        }
        return sb.toString();
    }

    static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JsonObject row(String table, String field, String value) {
        StubServer s = StubServer.current();
        synchronized (s.store) {
            return s.store.find(table, field, value);
        }
    }

    // ---- job 30: browse and filter teams

    @Test
    public void browseTeamsThenFilterByCityAndSortByVotes() throws Exception {
        TeamActivity screen = (TeamActivity) AppRunner.start(TeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("team list", () -> texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertFalse("a team under review is not listed", texts(list).contains("浦江玫瑰"));
        assertEquals("全国", ((TextView) screen.findViewById(R.id.location_text)).getText().toString());

        screen.findViewById(R.id.ll_city).performClick();
        waitUntil("area popup", () -> popup() != null && popup().isShowing());
        RecyclerView provinces = popup().getContentView().findViewById(R.id.rv_province);
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(provinces, "广东省").findViewById(R.id.ll_root).performClick();
        RecyclerView cities = popup().getContentView().findViewById(R.id.rv_city);
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(cities, "广州市").findViewById(R.id.ll_root).performClick();
        waitUntil("only Guangzhou teams", () -> !texts(list).contains("朝阳飞鹰"));
        assertTrue(texts(list).contains("天河闪电"));
        assertEquals("广州市", ((TextView) screen.findViewById(R.id.location_text)).getText().toString());
    }
}
