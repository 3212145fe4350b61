package com.valletix.sports.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.fragment.CommentFragment;
import com.valletix.sports.fragment.FansFragment;
import com.valletix.sports.fragment.LikeFragment;
import com.valletix.sports.fragment.MessageFragment;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

/**
 * 消息中心：通知、评论、赞、粉丝四个页签（MessageFragment、CommentFragment、LikeFragment、FansFragment）。
 * 推送点击带 "from"（comment / praise / fans）时打开对应页签，否则打开通知。
 * 再点一次当前页签时发出该页的刷新事件（通知 1017，评论 1018，赞和粉丝 1019）。
 */
public class NewMessageActivity extends BaseActivity implements View.OnClickListener {
    private static final int TAB_NOTICE = 0;
    private static final int TAB_COMMENT = 1;
    private static final int TAB_LIKE = 2;
    private static final int TAB_FANS = 3;
    /**
     * Refresh event each tab's fragment listens for, by tab index.
     */
    private static final int[] REFRESH_EVENTS = {1017, 1018, 1019, 1019};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.tab_notice)
    TextView tab_notice;
    @BindView(R.id.tab_comment)
    TextView tab_comment;
    @BindView(R.id.tab_like)
    TextView tab_like;
    @BindView(R.id.tab_fans)
    TextView tab_fans;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText(getResources().getString(R.string.screens_new_message));
        tabs = new TextView[]{tab_notice, tab_comment, tab_like, tab_fans};
        rl_back.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // Fresh fragments for this screen: the fragments' own static accessors hand out one
        // instance per process, which cannot sit in two message screens at once (a push click
        // opens a new one on top of an open one).
        final Fragment[] pages = {new MessageFragment(), new CommentFragment(), new LikeFragment(), new FansFragment()};
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // All pages stay attached: the fragments register with EventBus each time their view is
        // created, so a page must not have its view destroyed and made again while it lives.
        view_pager.setOffscreenPageLimit(pages.length - 1);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        int first = tabFromSource(getIntent().getStringExtra("from"));
        view_pager.setCurrentItem(first, false);
        selectTab(first);
    }

    /**
     * "comment", "praise" and "fans" come from push clicks; anything else opens the notices.
     */
    private int tabFromSource(String from) {
        if ("comment".equals(from)) {
            return TAB_COMMENT;
        } else if ("praise".equals(from)) {
            return TAB_LIKE;
        } else if ("fans".equals(from)) {
            return TAB_FANS;
        }
        return TAB_NOTICE;
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.titleColor : R.color.subheadColor));
            tabs[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tab_notice:
                onTabClick(TAB_NOTICE);
                break;
            case R.id.tab_comment:
                onTabClick(TAB_COMMENT);
                break;
            case R.id.tab_like:
                onTabClick(TAB_LIKE);
                break;
            case R.id.tab_fans:
                onTabClick(TAB_FANS);
                break;
        }
    }

    private void onTabClick(int index) {
        if (view_pager.getCurrentItem() == index) {
            EventBusHelper.post(new EventMessage(REFRESH_EVENTS[index]));
        } else {
            view_pager.setCurrentItem(index);
        }
    }
}
