/*
 * Shows one team as two swipeable pages, a TeamDescFragment page and a TeamMemberFragment page,
 * with a tab strip above them and a submit button that only a leader sees on the second page.
 * initData reads the team id and flags from the launching intent and builds both fragments with
 * those values as arguments. It then hooks the pager, its page listener and the tab navigator
 * together. Moving to the second page as a leader calls loadCheckingStatus, which asks ApiService
 * for a count and shows it as a badge on submit. Tapping submit opens MemberApplyListActivity for
 * the same team.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.fragment.TeamDescFragment;
import com.valletix.sports.fragment.TeamMemberFragment;
import com.valletix.sports.utils.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeamDescActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.submit)
    TextView submit;
    /**
     * Read from the intent extra of the same name, defaulting to 0 when absent; passed to both
     * fragments, to the count request and to the activity opened by submit.
     */
    int teamId;
    /**
     * Tab labels by page index; must keep the same length and order as fragments, since the pager
     * adapter and the tab navigator both index with one position.
     */
    private String[] titles = {"简介", "队员"};
    private List<Fragment> fragments = new ArrayList<>();
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Badge drawn on submit; created in initData, so the page handlers and loadCheckingStatus rely
     * on initData having run.
     */
    private q.rorbin.badgeview.Badge badgeView;
    private String from;


    /**
     * Only the value 1 makes submit visible on the second page; read from the extra isLeader,
     * default 0.
     */
    int isLeader;

    /**
     * Read from the extra isfull with a lower-case f, then forwarded to the member fragment under
     * isFull.
     */
    int isFull;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_desc;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        //获取服务
        apiService = retrofit.create(ApiService.class);

        teamId=getIntent().getIntExtra("teamId",0);

        from=getIntent().getStringExtra("from");
        isLeader=getIntent().getIntExtra("isLeader",0);
        isFull=getIntent().getIntExtra("isfull",0);

        // The badge must exist before any page switch, since both page handlers call hide on it or
        // start the count request.
        badgeView = new QBadgeView(TeamDescActivity.this).bindTarget(submit).setBadgeTextSize(10.0F, true).setBadgePadding(2.0F, true).setBadgeBackgroundColor(Color.parseColor("#EC362C")).setShowShadow(false);

        TeamDescFragment teamDescFragment=new TeamDescFragment();
        Bundle bundle=new Bundle();
        // Both fragments receive teamId under the key messagetype rather than teamId.
        bundle.putInt("messagetype",teamId);
        teamDescFragment.setArguments(bundle);
        fragments.add(teamDescFragment);

        TeamMemberFragment teamMemberFragment=new TeamMemberFragment();
        Bundle bundle1=new Bundle();
        bundle1.putInt("messagetype",teamId);
        bundle1.putInt("isleader",isLeader);
        bundle1.putString("from", from);
        bundle1.putInt("isFull",isFull);
        teamMemberFragment.setArguments(bundle1);
        fragments.add(teamMemberFragment);

        // 内部类
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            // Returns the instances built above instead of creating new ones, so position 0 maps
            // to the TeamDescFragment and 1 to the TeamMemberFragment.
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
                // Indexes titles directly, which holds only while titles and fragments have the
                // same length.
                return titles[position];
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides submit and its badge; any other page shows them only for a leader.
                // For example, isLeader 1 on page 1 makes submit visible and refreshes the count,
                // while isLeader 0 keeps both hidden.
                if(position==0){
                    submit.setVisibility(View.GONE);
                    badgeView.hide(true);
                }else {
                    if(isLeader==1){
                        submit.setVisibility(View.VISIBLE);
                        loadCheckingStatus();
                    }else{
                        submit.setVisibility(View.GONE);
                        badgeView.hide(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab fades between the normal and selected colours as the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.subheadColor));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.titleColor));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Besides moving the pager, the click repeats the visibility rule of
                        // onPageSelected for the tapped index.
                        mViewPager.setCurrentItem(index);
                        if(index==0){
                            submit.setVisibility(View.GONE);
                            badgeView.hide(true);
                        }else {
                            if(isLeader==1){
                                submit.setVisibility(View.VISIBLE);
                                loadCheckingStatus();
                            }else{
                                submit.setVisibility(View.GONE);
                                badgeView.hide(true);
                            }
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.theme_color));
                indicator.setRoundRadius(6);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes; the tab click handlers above cover the
        // other direction.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @OnClick(R.id.submit)
    void submit(){
        // Passes teamId under the same extra key this activity reads it from.
        Intent intent=new Intent(TeamDescActivity.this,MemberApplyListActivity.class);
        intent.putExtra("teamId",teamId);
        startActivity(intent);
    }


    @OnClick(R.id.rl_back)
    void rl_back(){
        finish();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }


    /*加载新加入成员的数量，大于0时显示数字角标*/
    private void loadCheckingStatus() {
        // The request runs asynchronously; only the callback changes the badge.
        apiService.getTeamMemberCount(teamId,"",2).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                // A null body, which Retrofit returns for a non-success HTTP status, leaves the
                // badge as it was.
                CheckVerificatonBean check = response.body();
                if (check == null) {
                    return;
                }
                // Skipping when finishing avoids touching the badge of an activity that is
                // closing.
                if (isFinishing()) {
                    return;
                }
                if (check.isSuccess()) {
                    String result = check.getResult();
                    // result is parsed as an integer. For example, "3" shows 3 on the badge and
                    // "0" or a negative value hides it. A non-numeric or null result throws
                    // NumberFormatException, which is caught and also hides it.
                    try {
                        Integer integer = Integer.valueOf(result);
                        if (integer > 0) {
                            badgeView.setBadgeNumber(Integer.valueOf(integer));
                        } else {
                            badgeView.hide(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        badgeView.hide(true);
                    }
                } else {
                    badgeView.hide(true);
                }
            }

            // Network failures are ignored, so the badge keeps its previous number or hidden
            // state.
            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

            }
        });
    }
}
