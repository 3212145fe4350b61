/*
 * Lets the user pick a place and returns it to the caller as the "location" extra with result code
 * 1. On start, a background thread converts the GPS coordinates held in FindFragment into the map
 * service's coordinate system, stores them in location, and fetches page 1 of nearby places. When
 * the saved "gpsLocation" preference is set, a name-only entry is put before those places.
 * Submitting search text runs a keyword search around the same location into a separate list and
 * adapter, and clearing the text swaps back to the nearby adapter. Pulling up loads the next page
 * for whichever mode keyword selects, and each network call runs on its own new thread.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.PoiAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.GDLocationBean;
import com.valletix.sports.bean.PoiBean;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapters are created, swapped and notified inside runOnUiThread, while requests, page counters
 * and the location string are handled on worker threads.
 */
public class UploadLocationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.edittext_del)
    ImageView edittext_del;

    /**
     * Converted coordinates returned by the convert request, reused unchanged by every later place
     * request; it stays null until that first request succeeds.
     */
    private String location;
    /**
     * A non-empty value puts load-more in search mode; it is set on each search submit and reset
     * to null when the text box is emptied.
     */
    private String keyword;
    /**
     * Backing list shared with nearbyAdapter; it is only appended to, so load-more pages pile up
     * under the first page.
     */
    List<PoiBean.PoisBean> nearbyPois = new ArrayList<>();
    /**
     * Cleared and refilled in place for each new search, then appended to by search load-more, so
     * the same instance always backs searchAdapter.
     */
    List<PoiBean.PoisBean> searchPois = new ArrayList<>();
    /**
     * Page number of the last keyword request. Keyword search resets it to 1, and each keyword
     * load-more adds one before its request.
     */
    private int page = 1;
    /**
     * Page number of the last nearby request. The initial load fetches page 1.
     */
    private int nearbyPage = 1;
    /**
     * Stays null until the first nearby request succeeds, so code that uses it checks for null or
     * tolerates an empty list.
     */
    private PoiAdapter nearbyAdapter;
    private PoiAdapter searchAdapter;
    /**
     * Sent as the radius parameter only on keyword requests; nearby requests leave it out.
     */
    private String radius = "50000";
    //排序规则 weight按权重排   distance按距离排序
    private String sortRule = "weight";
    /**
     * Type codes joined by "|". Every place request sends them, so nearby, keyword and load-more
     * results cover the same categories.
     */
    // "|" is sent percent-encoded (the service reads the same list): a raw "|" is not a valid URI
    // character, and servers that check the request line refuse it.
    private String poiTypes = "050000|070000|120000|010000|020000|030000|060000|080000|090000|100000|110000|130000|140000|150000|160000|170000|180000|190000|990000".replace("|", "%7C");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_location;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        // Sets up a vertical list with a 1dp divider in R.color.line, converted to pixels for the
        // screen density.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dip2px(this, 1.0F)));

        // Network I/O cannot run on the Android main thread, so the convert and nearby requests
        // run here in sequence.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //GPS坐标转换为高德坐标，再搜索周边所有地点详情
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://restapi.amap.com/v3/assistant/coordinate/convert?" +
                            "key=YOUR_AMAP_KEY&locations=" +
                            FindFragment.longitude + "," + FindFragment.latitude + "&coordsys=gps").openConnection();
                    // On any status other than 200 the thread ends with no list, leaving location
                    // null and search disabled.
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        // The finally block closes the stream and connection even if reading fails
                        // partway through.
                        try {
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                        } finally {
                            reader.close();
                            connection.disconnect();
                        }
                        GDLocationBean gdLocationBean = JsonUtil.fromJson(sb.toString(), GDLocationBean.class);
                        // Set before the nearby request because that request and all later
                        // searches and load-more calls put this value in their URLs.
                        location = gdLocationBean.getLocations();
                        // The first nearby request sends only location, page 1 and the type list,
                        // with no radius or sort rule.
                        connection = (HttpURLConnection) new URL("https://restapi.amap.com/v3/place/around?" +
                                "key=YOUR_AMAP_KEY&location=" +
                                location + "&page=1&types=" + poiTypes).openConnection();
                        if (connection.getResponseCode() == 200) {
                            InputStream is2 = connection.getInputStream();
                            reader = new BufferedReader(new InputStreamReader(is2, "UTF-8"));
                            StringBuilder sb2 = new StringBuilder();
                            String line2 = null;
                            while ((line2 = reader.readLine()) != null) {
                                sb2.append(line2);
                            }
                            reader.close();
                            connection.disconnect();
                            DebugLog.logError("daf", sb2.toString());
                            PoiBean poiBean = JsonUtil.fromJson(sb2.toString(), PoiBean.class);
                            final List<PoiBean.PoisBean> pois = poiBean.getPois();
                            // Only the name is set on this entry, so it shows the saved place text
                            // without coordinates.
                            PoiBean.PoisBean currentPoi = new PoiBean.PoisBean();
                            String localLocation = PreferenceUtils.getString(UploadLocationActivity.this, "gpsLocation", "");
                            // With an empty preference no entry is added, and list positions match
                            // the server results one to one.
                            if(!TextUtils.isEmpty(localLocation)){
                                currentPoi.setName(localLocation);
                                nearbyPois.add(currentPoi);
                            }
                            // This list is filled on the worker thread before the adapter exists,
                            // so the adapter is built from a complete first page.
                            nearbyPois.addAll(pois);
                            // Views may only be touched on the UI thread, so the adapter is built
                            // and attached there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nearbyAdapter = new PoiAdapter(UploadLocationActivity.this, nearbyPois);
                                    nearbyAdapter.setOnItemClickListener(new PoiAdapter.PoiClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                            Intent intent = new Intent();
                                            // pos indexes the same list the adapter shows, so the
                                            // tapped entry, including the saved-name entry, is
                                            // what returns.
                                            intent.putExtra("location", nearbyPois.get(pos));
                                            // The result code is 1, not RESULT_OK, so the caller
                                            // must test for 1.
                                            setResult(1, intent);
                                            finish();
                                        }
                                    });
                                    recyclerView.setAdapter(nearbyAdapter);
                                }
                            });
                        }
                    } else {
                        connection.disconnect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Before the convert request finishes there is nothing to search around, so
                    // the action is consumed and ignored.
                    if (location == null) return true;
                    // Whitespace is trimmed, so blank input starts no request even though the
                    // action is still consumed.
                    keyword = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Resetting to 1 makes the next load-more ask for page 2 of
                                    // this search.
                                    page = 1;
                                    //按关键字搜索周边地点
                                    HttpURLConnection connection = (HttpURLConnection) new URL("https://restapi.amap.com/v3/place/around?" +
                                            "key=YOUR_AMAP_KEY&location=" +
                                            location + "&keywords=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + page +
                                            "&types=" + poiTypes + "&radius=" + radius + "&sortrule=" + sortRule).openConnection();
                                    if (connection.getResponseCode() == 200) {
                                        InputStream is2 = connection.getInputStream();
                                        BufferedReader reader = new BufferedReader(new InputStreamReader(is2, "UTF-8"));
                                        StringBuilder sb2 = new StringBuilder();
                                        String line2 = null;
                                        while ((line2 = reader.readLine()) != null) {
                                            sb2.append(line2);
                                        }
                                        reader.close();
                                        connection.disconnect();
                                        DebugLog.logError("daf", sb2.toString());
                                        PoiBean poiBean = JsonUtil.fromJson(sb2.toString(), PoiBean.class);
                                        final List<PoiBean.PoisBean> pois = poiBean.getPois();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The list is refilled in place, dropping earlier
                                                // search results and pages.
                                                searchPois.clear();
                                                if (searchPois != null) {
                                                    searchPois.addAll(pois);
                                                }
                                                // A fresh adapter replaces the shown one, so the
                                                // nearby adapter and its pages stay intact for when
                                                // the text is cleared.
                                                searchAdapter = new PoiAdapter(UploadLocationActivity.this, searchPois);
                                                searchAdapter.setOnItemClickListener(new PoiAdapter.PoiClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int pos) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("location", searchPois.get(pos));
                                                        setResult(1, intent);
                                                        finish();
                                                    }
                                                });
                                                recyclerView.setAdapter(searchAdapter);
                                            }
                                        });
                                    }
                                    refreshLayout.finishLoadMore(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    refreshLayout.finishLoadMore(false);
                                }
                            }
                        }).start();
                    }
                    return true;
                }
                return false;
            }
        });

        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text.
                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                } else {
                    edittext_del.setVisibility(View.GONE);
                }
                // An emptied box restores the nearby list and resets keyword, so the next
                // load-more pages nearby results again.
                if (s.length() == 0) {
                    recyclerView.setAdapter(nearbyAdapter);
                    keyword = null;
                }
            }
        });

        // A zero finish duration lets the footer close with no delay once a load ends.
        footer.setFinishDuration(0);
        // Pull-down refresh is off; only pull-up loading is used.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                //上拉加载
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The counter for the current mode moves forward before the request;
                            // for example, after a search sets page to 1, the first pull asks for
                            // page 2.
                            if (TextUtils.isEmpty(keyword)) {
                                nearbyPage += 1;
                            } else {
                                page += 1;
                            }
                            //没有关键字时加载周边地点，否则加载关键字搜索结果
                            HttpURLConnection connection = TextUtils.isEmpty(keyword) ?
                                    (HttpURLConnection) new URL("https://restapi.amap.com/v3/place/around?" +
                                            "key=YOUR_AMAP_KEY&location=" +
                                            location + "&page=" + nearbyPage + "&types=" + poiTypes).openConnection() :
                                    (HttpURLConnection) new URL("https://restapi.amap.com/v3/place/around?" +
                                            "key=YOUR_AMAP_KEY&location=" +
                                            location + "&keywords=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + page +
                                            "&types=" + poiTypes + "&radius=" + radius + "&sortrule=" + sortRule).openConnection();
                            // A status other than 200 undoes the step, so the same page is asked
                            // for again next time; for example, nearbyPage 3 fails, goes back to
                            // 2, and the next pull asks for 3 again.
                            if (connection.getResponseCode() == 200) {
                                InputStream is2 = connection.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is2, "UTF-8"));
                                StringBuilder sb2 = new StringBuilder();
                                String line2 = null;
                                while ((line2 = reader.readLine()) != null) {
                                    sb2.append(line2);
                                }
                                reader.close();
                                connection.disconnect();
                                DebugLog.logError("daf", sb2.toString());
                                PoiBean poiBean = JsonUtil.fromJson(sb2.toString(), PoiBean.class);
                                final List<PoiBean.PoisBean> pois = poiBean.getPois();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // keyword is checked again on the UI thread, so the page
                                        // goes to whichever list matches the current mode.
                                        if (TextUtils.isEmpty(keyword)) {
                                            nearbyPois.addAll(pois);
                                            if (nearbyAdapter != null)
                                                nearbyAdapter.notifyDataSetChanged();
                                        } else {
                                            searchPois.addAll(pois);
                                            if (searchAdapter != null)
                                                searchAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } else {
                                if (TextUtils.isEmpty(keyword)) {
                                    nearbyPage -= 1;
                                } else {
                                    page -= 1;
                                }
                            }
                            refreshlayout.finishLoadMore(true);
                        } catch (
                                Exception e)

                        {
                            // A thrown error undoes the page step as well, so the next pull
                            // retries that page.
                            e.printStackTrace();
                            if (TextUtils.isEmpty(keyword)) {
                                nearbyPage -= 1;
                            } else {
                                page -= 1;
                            }
                            refreshlayout.finishLoadMore(false);
                        }

                    }
                }).start();
            }
        });
    }

    /**
     * Both views share this handler and the binding class routes their clicks here.
     */
    @OnClick({R.id.rl_back, R.id.edittext_del})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.edittext_del:
                // Emptying the text triggers afterTextChanged, which restores the nearby list and
                // resets keyword.
                search_content.setText("");
                break;
        }
    }
}
