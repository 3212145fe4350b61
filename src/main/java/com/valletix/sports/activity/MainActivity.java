package com.valletix.sports.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.fragment.FindFragment;
import com.valletix.sports.fragment.FourFragment;
import com.valletix.sports.fragment.ThreeFragment;
import com.valletix.sports.fragment.TwoFragment;
import com.valletix.sports.fragment.TwoFragment1;
import com.valletix.sports.service.StepService;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.StepListener;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.utils.listener.BackPressListener;

/**
 * The main screen with its five bottom tabs: home (FindFragment), vote (TwoFragment), videos
 * (ThreeFragment), news by channel (TwoFragment1) and mine (FourFragment). Login returns here by
 * class name, and the order pages come back with type=userbuy, which opens "mine".
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    //请求签名用的盐表：签名为EncryptUtils.encrypt(参数 + hashTable[index])，index随请求发送
    public static char[] hashTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    public static String[] SIGN_KEYS = SignUtils.SIGN_SALTS;
    //桌面角标数
    public static int sharedCount;
    //未读消息数
    public static Integer unreadCount = 0;

    public static final int TAB_HOME = 0;
    public static final int TAB_VOTE = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_NEWS = 3;
    public static final int TAB_MINE = 4;

    private TextView[] tabs;
    private TextView tv_unread;
    private Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;
    private boolean stepBound;

    private ServiceConnection stepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            StepService stepService = ((StepService.LocalBinder) service).getService();
            // 步数变化时通知"我的"页面
            stepService.setStepListener(new StepListener() {
                @Override
                public void onStepChanged(int step) {
                    EventBusHelper.post(new EventMessage<String>(1027, String.valueOf(step)));
                }
            });
            EventBusHelper.post(new EventMessage<String>(1027, String.valueOf(stepService.getStepCount())));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View getImmersionView() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_vote),
                findViewById(R.id.tab_video), findViewById(R.id.tab_news), findViewById(R.id.tab_mine)};
        tv_unread = findViewById(R.id.tv_unread);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab("userbuy".equals(getIntent().getStringExtra("type")) ? TAB_MINE : TAB_HOME);

        //计步服务
        Intent stepIntent = new Intent(this, StepService.class);
        startService(stepIntent);
        stepBound = bindService(stepIntent, stepConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if ("userbuy".equals(intent.getStringExtra("type"))) {
            selectTab(TAB_MINE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.subheadColor));
        }
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_VOTE:
                return new TwoFragment();
            case TAB_VIDEO:
                return new ThreeFragment();
            case TAB_NEWS:
                return new TwoFragment1();
            case TAB_MINE:
                return new FourFragment();
            default:
                return new FindFragment();
        }
    }

    @Override
    protected void handleEventBusMessage(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 1005:
                //首页横幅切换底部标签，参数为1或2
                selectTab((Integer) eventMessage.getData());
                break;
            case 1006:
                //未读消息数
                int count = eventMessage.getData() == null ? 0 : (Integer) eventMessage.getData();
                unreadCount = count;
                tv_unread.setText(String.valueOf(count));
                tv_unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = currentTab >= 0 ? fragments[currentTab] : null;
        if (current instanceof BackPressListener && ((BackPressListener) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (stepBound) {
            unbindService(stepConnection);
            stepBound = false;
        }
        super.onDestroy();
    }
}
