/*
 * Shows news channels as swipeable tabs: it fetches the channel list, then builds one NewsFragment
 * per channel inside a ViewPager with a MagicIndicator tab strip bound to that pager. initViews
 * starts the first fetch. The fetch is retried whenever the fragment becomes visible while no
 * channels are held, which covers an earlier failed request. The channels and fragments lists are
 * filled together, so a given position refers to the same channel in both adapters. After layout
 * it also records the indicator and toolbar heights in public static fields.
 */
package com.valletix.sports.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.NewsChannelBean;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;

import java.util.ArrayList;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TwoFragment1 extends BaseFragment {
    /**
     * Stays 0 until the runnable posted in initData runs; being static, it holds the last value
     * measured by any instance.
     */
    public static int indicatorHeight;
    public static int toolbarHeight;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Uri uri;
    private Retrofit retrofit;
    private ApiService api;
    /**
     * Index-aligned with channels: entry i is the page for channels.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<NewsChannelBean.ResultBean> channels = new ArrayList<>();
    /**
     * Created lazily by getInstance and then kept in this static field, so every getInstance call
     * returns the same fragment.
     */
    private static TwoFragment1 instance;

    public static TwoFragment1 getInstance() {
        if (instance == null) {
            instance = new TwoFragment1();
        }
        return instance;
    }

    @Override
    protected void initViews(View view) {
        initData();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        // Record the measured heights once the layout has been drawn
        ll_root.post(new Runnable() {
            @Override
            public void run() {
                // Read directly in initData, getMeasuredHeight would still return 0 because no
                // measure pass has happened yet.
                indicatorHeight = magicIndicator.getMeasuredHeight();
                toolbarHeight = toolbar.getMeasuredHeight();
            }
        });
        loadChannels();
    }
    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // An empty channels list means no load has yet produced channels, so showing the fragment
        // asks again.
        if (isVisibleToUser && channels.size() == 0) {
            loadChannels();
        }
    }
    private void loadChannels() {
        api.getNewsChannels().enqueue(new Callback<NewsChannelBean>() {
            @Override
            public void onResponse(Call<NewsChannelBean> call, Response<NewsChannelBean> response) {
                NewsChannelBean bean = response.body();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        // The server list replaces the field outright; the pager and navigator
                        // built below read from this new list.
                        channels = bean.getResult();
                        String locationCode = PreferenceUtils.getString("locationCode", "");
                        // Without a stored location the local channel is hidden
                        if (TextUtils.isEmpty(locationCode)) {
                            // Walks backwards so removing index i only shifts entries already
                            // checked: with 5 channels and a match at 3, the old index 4 moves to
                            // 3 but has already been visited.
                            for (int i = channels.size() - 1; i >= 0; i--) {
                                if ("本地".equals(channels.get(i).getName())) {
                                    channels.remove(i);
                                }
                            }
                        }
                        // Cleared before rebuilding so a repeated load does not keep pages from
                        // the previous list.
                        fragments.clear();
                        for (int i = 0; i < channels.size(); i++) {
                            NewsFragment newsFragment = new NewsFragment();
                            Bundle bundle = new Bundle();
                            // Each page learns its channel only through this id, stored under the
                            // key extra_text.
                            bundle.putInt("extra_text", channels.get(i).getId());
                            newsFragment.setArguments(bundle);
                            fragments.add(newsFragment);
                        }
                        // A new adapter is set on every successful load; FragmentStatePagerAdapter
                        // takes pages from fragments and saves the state of pages it removes.
                        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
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
                                // Titles come from channels at the same index as fragments, which
                                // holds because one loop built both lists.
                                return channels.get(position).getName();
                            }
                        });
                        magicIndicator.setBackgroundColor(Color.WHITE);
                        CommonNavigator commonNavigator = new CommonNavigator(activity);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                // Must match the pager's page count; fragments.size() equals
                                // channels.size() after the building loop.
                                return channels.size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int position) {
                                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.subheadColor));
                                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.titleColor));
                                simplePagerTitleView.setText(channels.get(position).getName());
                                // A bare float size is taken as sp, as for any TextView.
                                simplePagerTitleView.setTextSize(18);
                                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a title switches the pager to the matching page.
                                        mViewPager.setCurrentItem(position);
                                    }
                                });
                                return simplePagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                // The line under the selected title is sized to the width of the
                                // title text.
                                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                indicator.setColors(getResources().getColor(R.color.theme_color));
                                indicator.setRoundRadius(6.0F);
                                return indicator;
                            }
                        });
                        magicIndicator.setNavigator(commonNavigator);
                        // Forwards the pager's scroll and page-change events to the indicator so
                        // the highlight follows swipes.
                        ViewPagerHelper.bind(magicIndicator, mViewPager);
                    } else {
                        // An unsuccessful reply with a message hands that message to
                        // ErrorCodeMapper; one without a message is ignored, as is a null body.
                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            ErrorCodeMapper.handleErrorCode(activity, bean.getMessage());
                        }
                    }
                }
            }
            // A network failure is ignored; channels keeps its previous contents, and if those are
            // empty the next visibility change retries.
            @Override
            public void onFailure(Call<NewsChannelBean> call, Throwable throwable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two1;
    }
}
