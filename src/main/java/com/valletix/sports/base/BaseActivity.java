package com.valletix.sports.base;

import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.valletix.sports.utils.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * fields, lays the status bar over getImmersionView (unless isImmersionEnabled is false), calls
 * initData and then registers with EventBus when isEventBusEnabled or isRegisterEventBus says so.
 * EventMessages then arrive on the main thread in onEventBusCome, which hands them to
 * handleEventBusMessage.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Not unbound: the bound views live exactly as long as the activity.
        ButterKnife.bind(this);
        if (isImmersionEnabled()) {
            initImmersion();
        }
        initData();
        // Registered last, so events find the screen already set up.
        if ((isEventBusEnabled() || isRegisterEventBus()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Transparent status bar with getImmersionView (usually the toolbar) moved below it.
     */
    private void initImmersion() {
        immersionBar = ImmersionBar.with(this);
        View titleView = getImmersionView();
        if (titleView != null) {
            immersionBar.titleBar(titleView);
        }
        immersionBar.init();
    }

    protected abstract int getLayoutId();

    /**
     * Sets up the screen once the views are bound. The default runs init().
     */
    protected void initData() {
        init();
    }

    protected void init() {
    }

    /**
     * The view placed under the status bar; the default is getToolbar().
     */
    protected View getImmersionView() {
        return getToolbar();
    }

    protected View getToolbar() {
        return null;
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Same switch as isEventBusEnabled; either one registers the screen.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            handleEventBusMessage(event);
        }
    }

    protected void handleEventBusMessage(EventMessage event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
    }
}
