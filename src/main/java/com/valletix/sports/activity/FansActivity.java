/*
 * Shows a paged list of users who follow a given user and lets the signed-in user follow any of
 * them back. initData builds the API service and sets up the vertical list. It reads whose
 * followers to show from the intent and the signed-in id from preferences, and picks the title by
 * comparing the two. It requests page 1 and, on success, builds the adapter with its item
 * handlers. Scrolling to the end loads later pages into the same list through the refresh layout's
 * load-more callback. Tapping a row opens MyDynamicActivity for that user, and tapping its follow
 * button sends a follow request and updates only that row's button.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.FansAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.FansBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述：粉丝列表
 */
public class FansActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;// 刷新布局
    @BindView(R.id.footer)
    ClassicsFooter footer;

    private String extraTitle;
    private Retrofit retrofit;
    private ApiService sportsService;
    private Call<FansBean> fansCall;
    /**
     * Shared by the adapter, both item handlers and the load-more callback. Once page 1 arrives it
     * is the same list object the adapter displays, so appending to it and notifying the adapter
     * shows the new rows.
     */
    private List<FansBean.ResultBean> fansList = new ArrayList<>();
    FansAdapter adapter;
    /**
     * Number of the last page requested. It starts at 1 for the initial load, rises by one per
     * load-more, and is rolled back when that load fails.
     */
    private int pageNumber = 1;
    /**
     * The user whose followers are listed. It is compared with userId to choose the title and is
     * sent with it on each page request.
     */
    String operUserId;
    /**
     * Signed-in user id from preferences, "-1" when none is stored. It is read again before each
     * follow request.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        sportsService = retrofit.create(ApiService.class);

        // 纵向列表，带分隔线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider drawn in the line colour, with 1dp converted to pixels for the screen density.
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line),0, DensityUtils.dp2px(this, 1.0F)));
        operUserId = getIntent().getStringExtra("operUserId");
        userId = PreferenceUtils.getString(this,"userId","-1");
        // Equal ids mean the viewer is looking at their own followers.
        if(operUserId.equals(userId)){
            txt_bar_title.setText("我的粉丝");
        }else{
           txt_bar_title.setText("Ta的粉丝");
        }
        // Page 1 is requested once here. Later pages come from the load-more listener below.
        sportsService.getUserFansList(operUserId,userId,1).enqueue(new Callback<FansBean>() {
            @Override
            public void onResponse(Call<FansBean> call, Response<FansBean> response) {
                FansBean bean = response.body();
                // A null body or an unsuccessful result leaves no adapter set, so nothing is
                // listed.
                if(bean == null) return;
                if(bean.isSuccess()){
                    // The list is replaced by the first page, followed by any items already
                    // appended. The adapter and the item handlers below read this field.
                    List<FansBean.ResultBean> firstPage = bean.getResult();
                    if(firstPage!=null){
                        firstPage.addAll(fansList);
                    }
                    fansList = firstPage;
                    if(fansList!=null){
                        // The adapter is created only after page 1 succeeds. Rows added before
                        // that reach the screen through the merged list.
                        adapter = new FansAdapter(FansActivity.this,fansList);
                        adapter.setOnItemClickListener(new FansAdapter.OnItemActionListener() {
                            @Override
                            public void onItemClick(View view,int position) {
                                Intent intent = new Intent(FansActivity.this,MyDynamicActivity.class);
                                // The position indexes fansList directly. It stays in step with
                                // the adapter because both hold the same list.
                                intent.putExtra("operUserId",fansList.get(position).getUserId()+"");
                                startActivity(intent);
                            }

                            @Override
                            public void onAttentionClick(FansAdapter.ItemViewHolder holder, int position) {
                                //判断用户是否登录
                                if(!LoginGuard.checkLogin(FansActivity.this, true)) {
                                    return;
                                }
                                // Read again because the login check just above may have changed
                                // who is signed in since the list loaded.
                                userId = PreferenceUtils.getString(FansActivity.this,"userId","-1");
                                sportsService.addOrEditAttention(userId,fansList.get(position).getUserId(),1).enqueue(new Callback<AttentionResultBean>() {
                                    @Override
                                    public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                        AttentionResultBean bean = response.body();
                                        if(bean == null) return;
                                        if(bean.isSuccess()){
                                            AttentionResultBean.ResultBean resultBean = bean.getResult();
                                            // isAttention "1" shows the already-following icon and
                                            // "2" the mutual-follow icon. Both disable the button
                                            // so it cannot be pressed again, and any other value
                                            // changes nothing.
                                            if(resultBean!=null&&!TextUtils.isEmpty(resultBean.getIsAttention())){
                                                switch (bean.getResult().getIsAttention()){
                                                    case "1":
                                                        holder.attention.setImageResource(R.drawable.find_already_attention);
                                                        holder.attention.setEnabled(false);
                                                        break;
                                                    case "2":
                                                        holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                                        holder.attention.setEnabled(false);
                                                        break;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AttentionResultBean> call, Throwable t) {

                                    }
                                });
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<FansBean> call, Throwable t) {
                // A failed first page also turns off load-more, so no further pages are requested
                // for a list that never loaded.
                Toast.makeText(FansActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                refreshLayout.setEnableLoadMore(false);
            }
        });

        // Only load-more is used. Pull-to-refresh is off.
        refreshLayout.setEnableRefresh(false);

        // A zero finish duration hides the footer as soon as loading ends.
        footer.setFinishDuration(0);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. For example, after page 1 the first load-more asks
                // for page 2.
                pageNumber+=1;
                sportsService.getUserFansList(operUserId,userId,pageNumber).enqueue(new Callback<FansBean>() {
                    @Override
                    public void onResponse(Call<FansBean> call, Response<FansBean> response) {
                        FansBean bean = response.body();
                        if(bean != null && bean.isSuccess()){
                            List<FansBean.ResultBean> newList = bean.getResult();
                            // A page that arrives before page 1 is kept in the starting list and
                            // merged behind page 1 later. The adapter is still null then, so no
                            // notify happens.
                            if(fansList!=null && newList!=null){
                                fansList.addAll(newList);
                                if(fansList.size()>0&&adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // An unsuccessful body undoes the increment, so the next load-more
                            // asks for the same page again: page 2 fails, pageNumber returns to 1,
                            // and the retry requests 2.
                            pageNumber-=1;
                        }
                        // Called on every response so that the footer leaves its loading state,
                        // even when the page was rejected.
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<FansBean> call, Throwable t) {
                        // A network failure rolls the page back the same way and reports the load
                        // to the footer as failed.
                        pageNumber-=1;
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    @OnClick({R.id.rl_back})
    void click(View v){
        // Only the back button is routed to this handler.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }
}
