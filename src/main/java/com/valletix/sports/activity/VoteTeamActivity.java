/*
 * Lists the user's vote entries in pages of PAGE_SIZE, with pull-to-refresh and load-more.
 * initData starts two independent requests: the user's team memberships and page 1 of the votes.
 * Tapping an open entry opens MyTeamActivity for a team the user belongs to, TeamDetailActivity
 * for any other team, or MyDynamicActivity for team type 2. A closed entry only shows a toast.
 * pageNo is shared by the listeners and the callbacks: load-more raises it before the request, and
 * an empty or failed load-more lowers it again.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.VoteTeamRecyclerViewAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.VoteTeamBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteTeamActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txtBarTitle;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String userId;


    /**
     * Tells the response callback whether to replace the rows or append to them, and which loading
     * indicator to stop.
     */
    private static final int TYPE_REFRESH = 0;
    private static final int TYPE_LOAD_MORE = 1;

    /**
     * Not sent with the request; it only marks the end of the list, since a page shorter than 10
     * rows is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * One-based number of the last page requested.
     */
    private int pageNo = 1;
    /**
     * Starts empty so the membership loop in the click handler works before the membership
     * response arrives; replaced when a response comes in.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();

    /**
     * Recomputed on each tap, before it is read.
     */
    private boolean isMember;

    VoteTeamRecyclerViewAdapter voteAdapter;

    /**
     * The team id of the first membership returned, and 0 while there is none.
     */
    int teamId;

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_team;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txtBarTitle.setText("我的投票");
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // This request is asynchronous. Until it answers, teamMembers is empty and every team tap
        // goes to TeamDetailActivity.
        loadTeamMembers();
        // The adapter has to exist before loadVotes runs, because its callback writes into
        // voteAdapter.
        initRecyclerView();
        initRefreshLayout();
        loadVotes(1, TYPE_REFRESH);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadVotes(1, TYPE_REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so after page 1 the first load-more asks
                // for page 2.
                loadVotes(++pageNo, TYPE_LOAD_MORE);
            }
        });
    }

    private void loadTeamMembers() {
        Map<String, Object> map = new HashMap<>();
        map.put("teamMemberId", userId);
        map.put("isLeader", "0");
        map.put("pageNo", 1);
        map.put("isAllShow", 1);

        // Only the first page of memberships is requested.
        ActivityDataSource.getTeamMembers(map, new ResultCallback<List<TeamMemberBean.ResultBean>>() {
            @Override
            public void onSuccess(List<TeamMemberBean.ResultBean> response) {
                // A null response becomes an empty list, so later loops over teamMembers never see
                // null.
                teamMembers = response != null ? response : new ArrayList<TeamMemberBean.ResultBean>();
                if (teamMembers != null && teamMembers.size() > 0)
                    teamId = teamMembers.get(0).getTeamId();
            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white), 0, DensityUtils.dp2px(this, 1f)));
        voteAdapter = new VoteTeamRecyclerViewAdapter(this, new ArrayList<VoteTeamBean.ResultBean>());
        recyclerview.setAdapter(voteAdapter);
        voteAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VoteTeamBean.ResultBean>() {
            @Override
            public void onItemClick(BaseViewHolder<VoteTeamBean.ResultBean> holder, int position, VoteTeamBean.ResultBean data) {
                // The empty placeholder row has no data to act on, so taps on it are ignored.
                if (holder instanceof VoteTeamRecyclerViewAdapter.EmptyViewHolder)
                    return;

                // Status 1 means the vote is open. Any other status shows the closed-vote toast.
                if (data.getStatus() == 1) {
                    if (data.getTeamType() == 1) {
                        isMember = false;
                        // The loop does not stop at the first match; any membership with the same
                        // team id sets isMember.
                        for (TeamMemberBean.ResultBean member:teamMembers) {
                            if (member.getTeamId() == data.getTeamId()) {
                                isMember = true;
                            }
                        }

                        if (isMember) {
                            Intent intent = new Intent(VoteTeamActivity.this, MyTeamActivity.class);
                            intent.putExtra("teamId", data.getTeamId());
                            startActivity(intent);
                        } else {
                            TeamDetailActivity.start(VoteTeamActivity.this, data.getTeamId()+"");
                        }
                    } else if (data.getTeamType() == 2) {
                        Intent intent = new Intent(VoteTeamActivity.this, MyDynamicActivity.class);
                        // Type 2 entries open by the leader's id, passed as a string.
                        intent.putExtra("operUserId", data.getTeamLeaderid()+"");
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(VoteTeamActivity.this, "队伍投票已截止");
                }
            }
        });
    }

    private void loadVotes(final int page, final int type) {
        ActivityDataSource.getVoteTeams(userId, page, new ResultCallback<List<VoteTeamBean.ResultBean>>() {
            @Override
            public void onSuccess(List<VoteTeamBean.ResultBean> response) {
                if (!isFinishing()) {
                    // An empty page means there is nothing more. An empty refresh clears the rows;
                    // a load-more that overshot steps pageNo back, so an empty page 3 returns it to 2.
                    if(response == null || response.size() <= 0){
                        if (type == TYPE_REFRESH) {
                            voteAdapter.setData(new ArrayList<VoteTeamBean.ResultBean>());
                            pageNo = 1;
                        } else if(pageNo > 1){
                            pageNo--;
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // A refresh replaces the rows and resets pageNo to 1. A load-more appends and
                    // scrolls to the last row so the new items are in view.
                    if (type == TYPE_REFRESH) {
                        voteAdapter.setData(response);
                        pageNo = 1;
                    } else {
                        voteAdapter.addData(response);
                        recyclerview.scrollToPosition(voteAdapter.getItemCount() - 1);
                    }

                    // A full page of 10 keeps load-more enabled. A page of 7 marks that there is
                    // no more data.
                    if (response.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    // A failed load-more steps the page back so the next try asks for the same
                    // page again: a failed page 3 returns pageNo to 2, and the next load-more
                    // requests 3.
                    if (type == TYPE_LOAD_MORE && pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    // Stops whichever indicator matches the request type: the header for a
                    // refresh, the footer for a load-more.
                    if (type == TYPE_REFRESH) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                }
            }
        });
    }
}
