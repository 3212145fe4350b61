/*
 * Shows a team leader the pending member applications for one team and lets them pass or refuse
 * each one. initData builds the API from RetrofitProvider, reads teamId from the intent and userId
 * from preferences, picks one random hashTable index and signs it, then calls loadMembers, which
 * fetches page 1 and builds the adapter over the members list. Pass and refuse both fetch a common
 * string using the shared randomIndex and sign, sign the member's team id with it, post a status
 * update, and on success drop that member from the list. Pull-to-refresh replaces the list
 * contents in place, while load-more appends the next page and tracks pageIndex.
 */
package com.valletix.sports.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.MembeApplyrRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MemberApplyListActivity extends BaseActivity {
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    private MembeApplyrRecyclerViewAdapter adapter;
    private ApiService api;
    /**
     * Built by loadMembers and then changed in place by refresh, load-more and the pass/refuse
     * callbacks, each of which calls notifyDataSetChanged on the adapter built from it.
     */
    List<TeamMemberBean.ResultBean> members;
    /**
     * Falls back to 0 when the intent carries no "teamId" extra.
     */
    private int teamId;

    private Retrofit retrofit;
    private String userId;

    /**
     * Last page requested by load-more. It starts at 1 because loadMembers fetches page 1, is
     * reset to 1 on refresh, and is stepped back when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Chosen once in initData, then sent with every request whose signature was built from
     * hashTable at this index, so index and signature always match.
     */
    private int randomIndex;
    /**
     * Signature of userId joined with hashTable[randomIndex]; it stays fixed for the activity's
     * lifetime and is reused for every common-string request.
     */
    private String sign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_apply_list;
    }

    @OnClick(R.id.rl_back)
    void activity_back() {
        finish();
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("申请列表");
        // The api must exist before loadMembers runs below, because every request goes through it.
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        teamId = getIntent().getIntExtra("teamId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // "-1" is used when no user id has been stored.
        userId = PreferenceUtils.getString(MemberApplyListActivity.this, "userId", "-1");
        //随机取哈希表下标并生成签名
        Random random = new Random();
        // nextInt(length) returns 0 to length-1, for example 0 to 7 for a table of 8 entries. The
        // table must not be empty, because nextInt throws on a bound of zero.
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        // The first load runs before the listeners are set, and it may still be pending when they
        // fire, which is why both listeners check members or adapter for null.
        loadMembers();
        initRefresh();

    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * 加载列表
     */
    private void loadMembers() {
        // Always asks for page 1 with the same fixed arguments used by refresh.
        api.getTeamMemberListByLeader(String.valueOf(teamId), "", String.valueOf(2), 1, 0, userId).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean data = response.body();
                // A null body or an unsuccessful result leaves the list and adapter untouched,
                // though the refresh below is still finished.
                if (null != data) {
                    if (data.isSuccess()) {
                        // Skips building the adapter when the response arrives after the activity
                        // has started closing.
                        if (!isFinishing()) {
                            members = data.getResult();
                            // Each successful load replaces members and creates a fresh adapter
                            // and listener, so the callbacks below always index the current list.
                            adapter = new MembeApplyrRecyclerViewAdapter(MemberApplyListActivity.this, members);
                            adapter.setListener(new MembeApplyrRecyclerViewAdapter.OnItemChildClickListener() {
                                @Override
                                public void onPassClick(View view, final int position) {
                                    // The member is captured as a final object, so the later
                                    // callback acts on this row even if other rows are removed
                                    // while the requests are in flight.
                                    final TeamMemberBean.ResultBean member = members.get(position);
                                    //获取验证码
                                    api.getCommonString(userId, 1, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
                                        @Override
                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                            CheckVerificatonBean data = response.body();
                                            if (null != data) {
                                                if (data.isSuccess()) {
                                                    String commString = data.getResult();
                                                    // The status signature is the member's team id, then
                                                    // the fetched common string, then the same table
                                                    // entry used for sign. For example, team id 12 and
                                                    // common string "ab" encrypt "12ab" followed by that
                                                    // entry.
                                                    String encrypt = EncryptUtils.encrypt(member.getTeamId() + commString + MainActivity.hashTable[randomIndex]);
                                                    // Status 1 marks the application as passed.
                                                    // randomIndex is sent so the table entry used in
                                                    // encrypt can be identified.
                                                    api.updateTeamMemberStatus(member.getId(), member.getTeamId(), String.valueOf(member.getTeamMemberId()), 1, userId, randomIndex, encrypt, member.getMatchId(), member.getMatchItemId()).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean data = response.body();
                                                            if (null != data) {
                                                                if (data.isSuccess()) {
                                                                    // Removes by object, not by position, so the row
                                                                    // removed is the captured member even if positions
                                                                    // have shifted since the click.
                                                                    members.remove(member);
                                                                    if (null != adapter) {
                                                                        adapter.notifyDataSetChanged();
                                                                    }
                                                                    ToastUtil.showToast(MemberApplyListActivity.this, "操作成功", Toast.LENGTH_SHORT);
                                                                } else {
                                                                    // The server's message is passed to ErrorCodeMapper
                                                                    // instead of showing the success toast.
                                                                    ErrorCodeMapper.handleErrorCode(MemberApplyListActivity.this, data.getMessage());
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                        }
                                    });
                                }

                                @Override
                                public void onRefuseClick(View view, final int position) {
                                    // Refuse follows the same request chain as pass. The only
                                    // difference is status 2 in the update below.
                                    final TeamMemberBean.ResultBean member = members.get(position);
                                    //获取验证码
                                    api.getCommonString(userId, 1, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
                                        @Override
                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                            CheckVerificatonBean data = response.body();
                                            if (null != data) {
                                                if (data.isSuccess()) {
                                                    String commString = data.getResult();
                                                    String encrypt = EncryptUtils.encrypt(member.getTeamId() + commString + MainActivity.hashTable[randomIndex]);
                                                    // Status 2 marks the application as refused.
                                                    api.updateTeamMemberStatus(member.getId(), member.getTeamId(), String.valueOf(member.getTeamMemberId()), 2, userId, randomIndex, encrypt, member.getMatchId(), member.getMatchItemId()).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean data = response.body();
                                                            if (null != data) {
                                                                if (data.isSuccess()) {
                                                                    members.remove(member);
                                                                    if (null != adapter) {
                                                                        adapter.notifyDataSetChanged();
                                                                    }
                                                                    ToastUtil.showToast(MemberApplyListActivity.this, "操作成功", Toast.LENGTH_SHORT);
                                                                } else {
                                                                    ErrorCodeMapper.handleErrorCode(MemberApplyListActivity.this, data.getMessage());
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                        }
                                    });

                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
                // Runs for any response, including a null body or an unsuccessful one, so the
                // refresh header always stops. Only a network failure reports false.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {
                refreshLayout.finishRefresh(false);
            }
        });

    }

    /**
     * 下拉刷新、上拉加载
     */
    private void initRefresh() {
        // A finish duration of zero makes the header and footer close as soon as a load completes.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                pageIndex = 1;
                // With no list yet there is nothing to refresh in place, so this falls back to
                // loadMembers, which also builds the adapter.
                if (null == members) {
                    loadMembers();
                    return;
                }
                api.getTeamMemberListByLeader(String.valueOf(teamId), "", String.valueOf(2), 1, 0, userId).enqueue(new Callback<TeamMemberBean>() {
                    @Override
                    public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                        TeamMemberBean data = response.body();
                        if (null != data) {
                            if (data.isSuccess()) {
                                List<TeamMemberBean.ResultBean> result = data.getResult();
                                if (null != members) {
                                    // Clearing and refilling the same list keeps the adapter's
                                    // data source in step with members.
                                    members.clear();
                                    members.addAll(result);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        refreshlayout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<TeamMemberBean> call, Throwable t) {
                        refreshlayout.finishRefresh(false);
                    }
                });
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // Before the first load has built an adapter, load-more only retries loadMembers
                // and ends the footer at once without waiting for the response.
                if (adapter == null) {
                    loadMembers();
                    refreshlayout.finishLoadMore(true);
                    return;
                }
                // The counter is advanced before the request. For example, pageIndex 1 requests
                // page 2.
                pageIndex = pageIndex + 1;
                api.getTeamMemberListByLeader(String.valueOf(teamId), "", String.valueOf(2), pageIndex, 0, userId).enqueue(new Callback<TeamMemberBean>() {
                    @Override
                    public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                        TeamMemberBean data = response.body();
                        if (null != data) {
                            if (data.isSuccess()) {
                                List<TeamMemberBean.ResultBean> result = data.getResult();
                                if (null != members) {
                                    members.addAll(result);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // A null or unsuccessful body steps the page back, so the next load-more
                        // asks for the same page again. For example, a failed page 3 returns
                        // pageIndex to 2, and the next attempt requests 3.
                        if (null == data || !data.isSuccess()) {
                            pageIndex = pageIndex - 1;
                        }
                        // The footer reports success even when the page was rejected. Only a
                        // network failure reports false.
                        refreshlayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamMemberBean> call, Throwable t) {
                        // A network failure also steps back, so the page is retried on the next
                        // load-more.
                        pageIndex = pageIndex - 1;
                        refreshlayout.finishLoadMore(false);
                    }
                });

            }
        });


    }
}
