/*
 * Delays a fragment's data loading until it is visible with its view created, then calls the
 * subclass's initData. onCreateView inflates getLayoutId, binds the views with ButterKnife and
 * sets isViewCreated. Both it and setUserVisibleHint then call lazyLoad, which decides between
 * initData and onUserInvisible. As a result initData can run many times, once for each time the
 * fragment becomes visible. onDestroyView unbinds and resets both flags, so the next view starts
 * over. Subclasses must supply getLayoutId and initData, and may override onUserInvisible.
 */
package com.valletix.sports.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LazyLoadFragment extends Fragment {
    protected final String tag = "LazyLoadFragment";
    private View rootView;
    private Unbinder unbinder;
    protected boolean isViewCreated = false;//界面是否已创建完成
    protected boolean isDataLoaded = false;//数据是否已请求

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before lazyLoad so initData can use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        // A fragment that is already visible loads here; a visibility hint that came before the
        // view existed was ignored by lazyLoad and is acted on now.
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * 界面已创建时：可见则加载数据，不可见且已加载过数据则回调onUserInvisible()
     */
    private void lazyLoad() {
        // Visibility hints can arrive before the view is created or after it is destroyed; this
        // check stops initData from running on unbound views.
        if (!isViewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            initData();
            // Set after every visible load, so a later hide calls onUserInvisible; a hide before
            // any load does not.
            isDataLoaded = true;
        } else {
            //切换到其他Fragment
            if (isDataLoaded) {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateView never ran, so unbind is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        isViewCreated = false;
        // Both flags are cleared so a recreated view loads again and a hide before that reload
        // does not call onUserInvisible.
        isDataLoaded = false;
    }

    /**
     * Fragment由可见变为不可见时调用
     */
    protected void onUserInvisible() {

    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void showToast(String message) {
        // Empty or null messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected View getRootView() {
        return rootView;
    }

    protected <T extends View> T findView(int resId) {
        // Valid only after onCreateView has set rootView; before that, getRootView returns null
        // and this call throws.
        return getRootView().findViewById(resId);
    }
}
