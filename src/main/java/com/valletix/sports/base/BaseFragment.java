package com.valletix.sports.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.valletix.sports.utils.event.Event;
import com.valletix.sports.utils.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs. The view is inflated from getLayoutId and its ButterKnife fields bound;
 * then initViews(view) and onViewCreated(view) run, the status bar is laid over getImmersionView
 * (unless isImmersionEnabled is false) and, when isEventBusEnabled or isEventRegistered says so,
 * the fragment registers with EventBus until its view is destroyed. EventMessages arrive on the
 * main thread in handleEventBusMessage, in onStickyEventBusCome (which also gets the last sticky
 * message on registering) and, as Events, in onEvent. onVisibilityChanged reports the tab being
 * shown or hidden.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    private Unbinder unbinder;
    private boolean viewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        onViewCreated(view);
        viewReady = true;
        if (isImmersionEnabled()) {
            initImmersion();
        }
        // Registered once the views exist, since a sticky message is delivered right away.
        if ((isEventBusEnabled() || isEventRegistered()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Transparent status bar with getImmersionView (usually the toolbar) moved below it.
     */
    private void initImmersion() {
        if (getActivity() == null) {
            return;
        }
        ImmersionBar immersionBar = ImmersionBar.with(getActivity());
        View titleView = getImmersionView();
        if (titleView != null) {
            immersionBar.titleBar(titleView);
        }
        immersionBar.init();
    }

    protected abstract int getLayoutId();

    /**
     * Sets up the freshly bound view.
     */
    protected void initViews(View view) {
    }

    /**
     * Runs right after initViews, with the same view.
     */
    protected void onViewCreated(View view) {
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
     * Same switch as isEventBusEnabled; either one registers the fragment.
     */
    protected boolean isEventRegistered() {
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

    /**
     * Gets every EventMessage, including the last sticky one when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage event) {
    }

    /**
     * Every posted Event (an EventMessage is one) goes to onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(Event event) {
        onEvent(event);
    }

    protected void onEvent(Event event) {
    }

    /**
     * Called when the tab becomes visible or invisible to the user (ViewPager hint or
     * show/hide), once the view has been set up.
     */
    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewReady) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewReady) {
            // The tab shown again sets the status bar back up for its own title bar.
            if (!hidden && isImmersionEnabled()) {
                initImmersion();
            }
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
