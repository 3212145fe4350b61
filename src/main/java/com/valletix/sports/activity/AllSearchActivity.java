/*
 * Runs a keyword search across seven tabs and keeps a short list of recent searches. initData
 * loads the saved history, wires up the search box, and requests hot terms for the area saved
 * under "areaId". A search from the keyboard, a history tag or a hot tag always ends in search(),
 * which rebuilds one AllSearchFragment1 per tab and reattaches the pager and tab strip. The
 * keyboard and hot-tag paths share historyList, which switches between saved order and
 * newest-first display order as tracked by historyReversed. A sticky BottomShowEvent shows or
 * hides the toolbar and tabs.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.BottomShowEvent;
import com.valletix.sports.bean.HotSearchBean;
import com.valletix.sports.fragment.AllSearchFragment1;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.backpress.BackPressUtil;
import com.valletix.sports.view.CustomViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AllSearchActivity extends BaseActivity {
    /**
     * Tab labels in display order; each index is also the "channel" value passed to that tab's
     * fragment in search().
     */
    private static final String[] tabTitles = new String[]{
            "综合",
            "动态",
            "队伍",
            "话题",
            "活动",
            "视频",
            "用户"
    };
    /**
     * One fragment per tab, cleared and refilled by every search() call.
     */
    private List<AllSearchFragment1> fragments = new ArrayList<>();
    private List<String> tabTitles2 = Arrays.asList(tabTitles);
    /**
     * Recent keywords, never more than 10 after an add; saved under "history_search" in insertion
     * order, oldest first.
     */
    private List<String> historyList = new ArrayList<>();
    // true while historyList is in insertion order, false while it is reversed (newest first) for display
    private boolean historyReversed = true;
    /**
     * Terms from the last successful hot-search response, in the order they are shown.
     */
    private List<String> hotList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.edittext_del)
    ImageView edittext_del;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.hot_search_flowlayout)
    TagFlowLayout hot_search_flowlayout;
    @BindView(R.id.history_search_flowlayout)
    TagFlowLayout history_search_flowlayout;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    private TagAdapter<String> historyAdapter;
    private TagAdapter<String> hotAdapter;
    private Retrofit retrofit;
    private ApiService searchApi;
    /**
     * Keyword of the last history or hot tag tap; the keyboard search path does not set it.
     */
    private String lastKeyword;
    private InputMethodManager inputMethodManager;
    /**
     * Index of the tab most recently selected by swiping or by tapping its title.
     */
    private int currentPage;

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        searchApi = retrofit.create(ApiService.class);
        // Loaded before any listener or adapter touches historyList; historyAdapter is later built
        // on this same list object.
        historyList = PreferenceUtils.getList(this, "history_search", String.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        // A new keyword is added in saved order. For example, display order
                        // [c,b,a] is reversed to [a,b,c] and becomes [a,b,c,d]; an 11th entry
                        // would drop the oldest at index 0. That list is saved before being
                        // flipped back. A keyword already present is neither moved nor saved
                        // again.
                        if (!historyList.contains(key)) {
                            if (!historyReversed) {
                                Collections.reverse(historyList);
                                historyReversed = true;
                            }
                            historyList.add(key);
                            if (historyList.size() > 10) {
                                historyList.remove(0);
                            }
                            PreferenceUtils.putList(AllSearchActivity.this, "history_search", historyList);
                        }
                        // Restores newest-first order for the tags. The reverse is done in place,
                        // so historyAdapter, which holds this list, shows the change after
                        // notifyDataChanged().
                        if (historyReversed) {
                            Collections.reverse(historyList);
                            historyReversed = false;
                        }
                        historyAdapter.notifyDataChanged();
                        ll_history.setVisibility(View.VISIBLE);
                        // Moves to the first tab before the tabs are rebuilt for the new keyword.
                        mViewPager.setCurrentItem(0);
                        search(key);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }else {
                        // With an empty box, the search falls back to FindFragment.hotSearchWord,
                        // the same word set as the hint below.
                        mViewPager.setCurrentItem(0);
                        search(FindFragment.hotSearchWord);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                    // Returning true consumes the search action.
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
                // Emptying the box hides ll_content, the container that search() makes visible.
                if (s.length() == 0) {
                    ll_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text to clear.
                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                } else {
                    edittext_del.setVisibility(View.GONE);
                }
            }
        });
        search_content.setHint(FindFragment.hotSearchWord);
        // Saved order is oldest first; one reverse here gives newest-first display order, and
        // historyReversed is set to match.
        Collections.reverse(historyList);
        historyReversed = false;
        // The history section is shown only when at least one saved keyword exists.
        if (historyList.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
        }
        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(AllSearchActivity.this).inflate(R.layout.tv, hot_search_flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        history_search_flowlayout.setAdapter(historyAdapter);
        history_search_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the displayed, newest-first list; tapping a history tag
                // searches it again without changing the saved order.
                search_content.setText(historyList.get(position));
                lastKeyword = historyList.get(position);
                search(lastKeyword);
                return true;
            }
        });
        requestHotSearch();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void requestHotSearch() {
        // Asks for hot terms for the saved area id, or an empty string if none is saved. A failed
        // call, an unsuccessful body or an empty result leaves the hot tag section with no
        // adapter.
        searchApi.getHotSearches(1, PreferenceUtils.getString("areaId", "")).enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                HotSearchBean hotSearchBean = response.body();
                if (hotSearchBean != null && hotSearchBean.isSuccess()) {
                    hotList = hotSearchBean.getResult();
                    if (hotList.size() > 0) {
                        // The hot adapter and its click listener are created only once terms have
                        // arrived.
                        hotAdapter = new TagAdapter<String>(hotList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(AllSearchActivity.this).inflate(R.layout.tv, hot_search_flowlayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        };
                        hot_search_flowlayout.setAdapter(hotAdapter);
                        hot_search_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // A hot tag tap fills the box, records the term in history exactly
                                // as the keyboard path does, and searches it. Unlike that path, it
                                // neither calls setCurrentItem(0) nor hides the keyboard.
                                search_content.setText(hotList.get(position));
                                if (!historyList.contains(hotList.get(position))) {
                                    if (!historyReversed) {
                                        Collections.reverse(historyList);
                                        historyReversed = true;
                                    }
                                    historyList.add(hotList.get(position));
                                    if (historyList.size() > 10) {
                                        historyList.remove(0);
                                    }
                                    PreferenceUtils.putList(AllSearchActivity.this, "history_search", historyList);
                                }
                                if (historyReversed) {
                                    Collections.reverse(historyList);
                                    historyReversed = false;
                                }
                                historyAdapter.notifyDataChanged();
                                ll_history.setVisibility(View.VISIBLE);
                                lastKeyword = hotList.get(position);
                                search(hotList.get(position));
                                return true;
                            }
                        });
                    }
                }
            }

            // Failures are ignored; hot terms are requested only once per initData.
            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the result area and rebuilds every tab for keyword. Each fragment gets its tab index
     * as "channel" plus the keyword in its arguments, and can move the pager to another tab
     * through OnPositionClickListener.
     */
    private void search(String keyword) {
        ll_content.setVisibility(View.VISIBLE);
        // Old fragments are dropped so the new adapter serves only pages for this keyword.
        fragments.clear();
        for (int i = 0; i < tabTitles2.size(); i++) {
            AllSearchFragment1 fragment = new AllSearchFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("channel", i);
            bundle.putString("", keyword);
            fragment.setArguments(bundle);
            fragment.setOnPositionClickListener(new AllSearchFragment1.OnPositionClickListener() {
                @Override
                public void onPositionClick(int position) {
                    mViewPager.setCurrentItem(position);
                }
            });
            fragments.add(fragment);
        }
        // An offscreen limit equal to the tab count (7) keeps every tab's fragment alive once it
        // is created, so switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(tabTitles2.size());
        // A fresh adapter on every search replaces the pages from the previous keyword.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles2.get(position);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the first tab stops all JCVideoPlayer playback; only selecting index 0
                // skips the release.
                if (position != 0) {
                    JCVideoPlayer.releaseAllVideos();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magic_indicator.setBackgroundColor(Color.WHITE);
        // Builds a tab strip whose titles fade between the subhead and title colours, with 25dp
        // padding on each side and a rounded theme-coloured line sized to the selected title.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles2.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.subheadColor));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.titleColor));
                simplePagerTitleView.setText(tabTitles2.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(AllSearchActivity.this, 25), 0, DensityUtils.dp2px(AllSearchActivity.this, 25), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap does the same as onPageSelected: it moves the pager, stops
                        // videos unless this is the first tab, and records the index.
                        mViewPager.setCurrentItem(index);
                        if (index != 0) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                        currentPage = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                indicator.setColors(getResources().getColor(R.color.theme_color));
                indicator.setRoundRadius(6);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding makes the tab strip follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magic_indicator, mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_search;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Shared click handler for back, clear-history and clear-text, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.clear_history_search, R.id.edittext_del})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edittext_del:
                search_content.setText("");
                break;
            case R.id.clear_history_search:
                // Clears the shared list in place and saves the empty list, so the history tags
                // are emptied on the next notifyDataChanged().
                historyList.clear();
                PreferenceUtils.putList(this, "history_search", historyList);
                historyAdapter.notifyDataChanged();
                break;
        }
    }

    /**
     * Sticky, so an event posted before this activity subscribed is still delivered; it runs on
     * the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BottomShowEvent event) {
        if (event != null) {
            // show=false hides the toolbar and tab strip and passes false to setScanScroll.
            // show=true restores both and runs ImmersionBar again with the toolbar as the title
            // bar.
            toolbar.setVisibility(event.show ? View.VISIBLE : View.GONE);
            magic_indicator.setVisibility(event.show ? View.VISIBLE : View.GONE);
            if (event.show) {
                ImmersionBar.with(this).titleBar(getImmersionView()).init();
            }
            mViewPager.setScanScroll(event.show);
        }
    }

    @Override
    public void onBackPressed() {
        // BackPressUtil gets the first chance to consume Back; the activity finishes only when it
        // returns false.
        if (!BackPressUtil.handleBackPress(this)) {
            finish();
            return;
        }
    }
}
