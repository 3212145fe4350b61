/*
 * Shows a paged list of team videos that the user can scroll, open and like or unlike. initData
 * builds the ApiService from the shared Retrofit, installs the load-more listener in lazyLoad,
 * then asks for page 1 through loadFirstPage, which creates the adapter on its first successful
 * answer. Later pages are appended to the same videoList that the adapter and the click handlers
 * index by position. An EventBus message of type 1014 reloads page 1 into that list in place. The
 * fragment registers with EventBus when its layout id is requested and unregisters in onDestroy.
 */
package com.valletix.sports.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.adapter.FindTeachingAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeachingFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    /**
     * Shared by the adapter, the item click handlers and every load. A successful first-page load
     * replaces the list object with the server's list, while load-more and event 1014 change it in
     * place, so positions reported by the adapter stay valid indexes into it.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    /**
     * The last page requested. The first page is 1, each load-more adds 1 before it sends its
     * request and takes it back if the request fails, and event 1014 sets it back to 1.
     */
    private int page = 1;

    /**
     * Set in onAttach and used both as the Context for views and requests and for the isFinishing
     * checks that drop answers arriving after the screen closes.
     */
    private Activity activity;
    /**
     * Stays null until a first-page request succeeds; the load-more listener uses that to choose
     * between a first-page load and appending the next page.
     */
    private FindTeachingAdapter adapter;
    private ApiService api;
    private Retrofit retrofit;
    /**
     * Re-read from preferences on each like tap, so a login made after initData is used for the
     * like requests.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        // Registering here pairs with the unregister in onDestroy; onMessageEvent only receives
        // events while registered.
        EventBus.getDefault().register(this);
        return R.layout.fragment_teaching;
    }

    /**
     * The order matters: api must exist before loadFirstPage enqueues its request, and the
     * load-more listener is installed before the first page arrives.
     */
    @Override
    protected void initData() {

        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        // Falls back to "-1" when no user id is stored; the like and unlike handlers read it
        // again before each request.
        userId = PreferenceUtils.getString(activity, "userId", "-1");

        lazyLoad();
        loadFirstPage();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void lazyLoad() {

        // Pull-down refresh is turned off, so page 1 is only reloaded by event 1014; a finish
        // duration of 0 lets the footer close at once.
        refreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                if (adapter == null) {
                    // loadFirstPage runs only on an empty list; a 1014 reload may have filled it.
                    videoList.clear();
                    loadFirstPage();
                    // The footer is closed straight away because the first-page request is still
                    // running and reports nothing back to the footer.
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // The page goes up before the request: with page 3 this asks for page 4, and a
                // failed or unsuccessful answer brings it back to 3.
                page = page + 1;
                String userId = PreferenceUtils.getString("userId", "-1");
                // The same constant 2 as in the page-1 requests is sent, so every page comes from
                // one list query.
                api.getTeamVideoListForUser(userId, 2, page).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean videoBean = response.body();
                        if (videoBean != null && videoBean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> tempList = videoBean.getResult();
                            // When the answer is successful but its result list is null, nothing
                            // is appended and the page number stays advanced, since only an
                            // unsuccessful body rolls it back.
                            if (!activity.isFinishing() && tempList != null) {
                                videoList.addAll(tempList);
                                if (adapter != null) {

                                    adapter.setData(videoList);
                                    // Jumps to the last row, which after an append is the last
                                    // item of the newly loaded page.
                                    recyclerview.scrollToPosition(adapter.getItemCount() - 1);

                                }
                            }
                        } else {
                            // A null body or one whose success flag is false counts as failure;
                            // the footer is still finished as successful below.
                            page = page - 1;
                        }
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        page = page - 1;
                        // Passing false marks the load-more as failed on the footer, unlike the
                        // success path.
                        refreshLayout.finishLoadMore(false);
                    }
                });

            }
        });

    }

    private void loadFirstPage() {
        // Runs only while the list is empty, so the layout manager and adapter are not rebuilt
        // once items are shown.
        if (videoList.size() == 0) {
            recyclerview.setLayoutManager(new LinearLayoutManager(activity));
            DefaultItemDecoration dividerItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.line),
                    0, DensityUtils.dp2px(activity, 10f));
            // The divider is added only when there is none yet, so repeated first-page loads do
            // not stack dividers.
            if (recyclerview.getItemDecorationCount() == 0) {
                recyclerview.addItemDecoration(dividerItemDecoration);
            }
            String userId = PreferenceUtils.getString("userId", "-1");
            // Always asks for page 1 and leaves the page field as it is.
            api.getTeamVideoListForUser(userId, 2, 1).enqueue(new Callback<TeamVideoBean>() {
                @Override
                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                    TeamVideoBean videoBean = response.body();
                    if (videoBean != null && videoBean.isSuccess()) {
                        // The list object is replaced by the server's list, and the new adapter
                        // below is given this same object.
                        videoList = videoBean.getResult();
                        if (!activity.isFinishing()) {
                            adapter = new FindTeachingAdapter(activity, videoList);
                            recyclerview.setAdapter(adapter);
                            adapter.setListener(new FindTeachingAdapter.FindTeachingItemActionListener() {
                                @Override
                                public void onItemClick(View v, final int position) {
                                    Intent intent = new Intent(activity, TeachingDetailActivity.class);
                                    // The tapped bean travels as a Serializable extra under
                                    // "teachingBean"; the cast throws ClassCastException if
                                    // ResultBean does not implement Serializable.
                                    intent.putExtra("teachingBean", (Serializable) videoList.get(position));
                                    startActivity(intent);
                                }

                                @Override
                                public void onHolderClick(final FindTeachingAdapter.FindTeachingHolder holder, final int position) {
                                    // The like or unlike request is sent only when the login check
                                    // returns true.
                                    if (LoginGuard.checkLogin(activity, true)) {
                                        TeachingFragment.this.userId = PreferenceUtils.getString(activity, "userId", "-1");
                                        final TeamVideoBean.ResultBean bean = videoList.get(position);
                                        // A flag of 0 sends addClickGood; any other value sends
                                        // cancelClickGood.
                                        if (bean.getIsClickGood() == 0) {

                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", bean.getId());
                                            map.put("userId", TeachingFragment.this.userId);
                                            api.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean failBean = response.body();
                                                    if (failBean != null && failBean.isSuccess()) {

                                                        // The local item changes only after the server
                                                        // reports success: a flag of 0 and a count of 5
                                                        // become 1 and 6.
                                                        videoList.get(position).setIsClickGood(1);
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt() + 1);

                                                        if (adapter != null) {
                                                            // 显示点赞结果
                                                            adapter.notifyDataSetChanged();

                                                        }

                                                        //显示动画
                                                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.iv_like,
                                                                "scaleX", 1f, 1.2f, 0.8f, 1f);
                                                        // scaleX and scaleY run together from 1 to 1.2, 0.8
                                                        // and back to 1 over 1000 ms, giving three steps of
                                                        // about 333 ms each.
                                                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.iv_like,
                                                                "scaleY", 1f, 1.2f, 0.8f, 1f);
                                                        final AnimatorSet animatorSet = new AnimatorSet();
                                                        animatorSet.play(animator1).with(animator2);
                                                        animatorSet.setDuration(1000);
                                                        animatorSet.start();

                                                    }
                                                }

                                                // A network failure leaves the item's like flag and
                                                // count as they were.
                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });

                                        } else {

                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", bean.getId());
                                            map.put("userId", TeachingFragment.this.userId);
                                            api.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean failBean = response.body();
                                                    if (failBean != null && failBean.isSuccess()) {

                                                        // A successful cancel resets the flag to 0 and
                                                        // lowers the count, for example from 6 to 5.
                                                        videoList.get(position).setIsClickGood(0);
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt() - 1);

                                                        if (adapter != null) {
                                                            // 取消点赞结果
                                                            adapter.notifyDataSetChanged();

                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });

                                            //取消点赞
                                        }
                                    }
                                }

                            });

                        }
                    }
                }

                // A failed first page leaves adapter null, so the next load-more tries the first
                // page again.
                @Override
                public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                }
            });

        }
    }

    //定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event != null && event.getType() == 1014) {

            // The page is reset before the answer arrives, so a later load-more asks for page 2
            // even if this reload fails.
            page = 1;
            String userId = PreferenceUtils.getString("userId", "-1");
            api.getTeamVideoListForUser(userId, 2, 1).enqueue(new Callback<TeamVideoBean>() {
                @Override
                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                    TeamVideoBean videoBean = response.body();
                    if (videoBean != null && videoBean.isSuccess()) {
                        List<TeamVideoBean.ResultBean> tempList = videoBean.getResult();

                        // Clearing and refilling keeps the same list object that the adapter and
                        // the click handlers hold.
                        if (!activity.isFinishing() && videoList != null) {
                            videoList.clear();
                            videoList.addAll(tempList);
                            if (adapter != null) {
                                // Without an adapter the list is still filled, and loadFirstPage
                                // then skips its setup because the list is not empty.
                                adapter.setData(videoList);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                }
            });

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops 1014 events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
