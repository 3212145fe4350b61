/*
 * Lets the user search teams by number or name and page through the results. initData reads
 * matchId and itemId from the launching intent, wires the keyboard action, text watcher, click
 * handlers and pull-down/load-more, and fetches the user's team memberships in the background.
 * Every first-page search goes through searchTeams with page 1, which on success refills teamList,
 * builds a new adapter and resets page. Load-more raises page and appends the next page to
 * teamList. Tapping a result opens MyTeamActivity when memberList has an entry for that team id,
 * otherwise TeamDetailActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.SearchTeamRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick switch serves the clear icon, the search field, the search button and the back icon;
 * the field's own click has no case and does nothing.
 */
public class SearchTeamActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.edittext_del)
    ImageView edittext_del;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    private Retrofit retrofit;
    private ApiService teamApi;
    /**
     * Results on screen: replaced by a successful first-page search, extended in place by
     * load-more; click positions index into it.
     */
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();
    /**
     * Null until the first successful search; load-more uses that to choose between a first search
     * and a next page.
     */
    private SearchTeamRecyclerViewAdapter adapter;
    /**
     * Page of the next load-more request. A first-page search always asks for page 1 directly and
     * resets this to 1 once it succeeds; pull-down resets it to 1 too, and load-more raises it
     * before each request and steps it back when the request fails.
     */
    private int page = 1;
    /**
     * Filled once by loadMemberList; it stays empty until that response arrives or if it fails, so
     * a tap before then treats every team as one the user is not in.
     */
    private List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    private String userId;
    private boolean isMemberOfTeam;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Null when the launching intent lacks the extra. matchId goes with keyboard, pull-down and
     * load-more searches, itemId with every search.
     */
    String matchId;
    String itemId;
    /**
     * Accepts only a digit string without a leading zero, e.g. "42" but not "042" or "4a2";
     * matching text is sent as the team code number, anything else as the team name.
     */
    public static final String NUMBER_REGEX = "^[1-9]\\d*$";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_team;
    }

    @Override
    protected void initData() {
        // Built before any listener is set, since the listeners and loadMemberList all call
        // teamApi.
        retrofit = RetrofitProvider.getRetrofit();
        teamApi = retrofit.create(ApiService.class);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        matchId = intent.getStringExtra("matchId");
        itemId = intent.getStringExtra("itemId");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so the keyboard handles them; the search action is
                // consumed even for empty text, which sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当button按下时本身要做的操作
                    String search = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        if (RegexUtils.regexFind(NUMBER_REGEX, search)) {
                            searchTeams("", matchId, search, "",  "", "", 1, itemId);
                        } else {
                            searchTeams("", matchId, "", "", search, "", 1, itemId);
                        }
                    }
                    return true;
                }
                return false;
            }

        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                    search.setEnabled(true);
                } else {
                    edittext_del.setVisibility(View.GONE);
                    search.setEnabled(false);
                }
            }
        });

        // "-1" is used when no user id is stored and is sent unchanged to the member request.
        userId = PreferenceUtils.getString(this, "userId", "-1");


        loadMemberList();
        setClickListeners();
        setupRefresh();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void setClickListeners() {
        edittext_del.setOnClickListener(this);
        search_content.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void loadMemberList() {

        teamApi.getTeamMemberList("", userId, "0", 1, 1)
                .enqueue(new Callback<TeamMemberBean>() {
                    @Override
                    public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {

                        TeamMemberBean body = response.body();
                        // A null body or unsuccessful result keeps the existing list; onFailure
                        // ignores errors.
                        if (body != null && body.isSuccess()) {
                            memberList = body.getResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamMemberBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Always replaces the list rather than appending, so every caller passes page 1. The userId
     * parameter goes straight to the request, and every caller gives an empty string.
     */
    private void searchTeams(String userId, String matchId, String codeNumber, String captainTelephone, String teamName, String address, int page, String itemId) {
        teamApi.getTeamListSorted(userId, matchId, codeNumber, captainTelephone, teamName, address, page, "1", "sort", itemId)
                .enqueue(new Callback<TeamBean>() {
                    @Override
                    public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                        TeamBean body = response.body();
                        // Views change only while the activity is not finishing; any failed check
                        // leaves list, adapter and page as they were.
                        if (body != null && body.isSuccess() && body.getResult() != null && !isFinishing() && teamList != null) {

                            teamList.clear();
                            teamList.addAll(body.getResult());
                            // Reset only on success, so the next load-more asks for page 2.
                            SearchTeamActivity.this.page = 1;

                            adapter = new SearchTeamRecyclerViewAdapter(SearchTeamActivity.this, teamList);
                            adapter.setOnTeamClickListener(new SearchTeamRecyclerViewAdapter.OnTeamClickListener() {
                                @Override
                                public void onTeamClick(View view, int position) {

                                    // Reset before each scan; any matching entry sets it, and the
                                    // loop does not stop at the first one.
                                    isMemberOfTeam = false;
                                    int teamId = teamList.get(position).getId();
                                    for (TeamMemberBean.ResultBean bean : memberList) {
                                        if (bean.getTeamId() == teamId) {
                                            isMemberOfTeam = true;
                                        }
                                    }

                                    // Example: with a member entry for team 7, tapping team 7
                                    // opens MyTeamActivity with int extra teamId 7, while team 8
                                    // opens TeamDetailActivity with "8".
                                    if (!isMemberOfTeam) {
                                        TeamDetailActivity.start(SearchTeamActivity.this, "" + teamList.get(position).getId());
                                    } else {
                                        Intent intent = new Intent(SearchTeamActivity.this, MyTeamActivity.class);
                                        intent.putExtra("teamId", teamList.get(position).getId());
                                        startActivity(intent);
                                    }
                                }
                            });
                            recyclerview.setAdapter(adapter);

                        }
                    }

                    @Override
                    public void onFailure(Call<TeamBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edittext_del:
                search_content.setText("");
                break;
            // Unlike the keyboard action this sends an empty match id. The button is disabled only
            // while the field is empty, so text of only spaces still enables it and searches with
            // an empty team name.
            case R.id.search:
                if (RegexUtils.regexFind(NUMBER_REGEX, search_content.getText().toString().trim())) {
                    searchTeams("", "", search_content.getText().toString().trim(), "",  "", "", 1, itemId);
                } else {
                    searchTeams("", "", "", "", search_content.getText().toString().trim(), "", 1, itemId);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /** The keyboard search again from page 1, as pull-down runs it. */
    private void searchFromFirstPage() {
        page = 1;
        if (RegexUtils.regexFind(NUMBER_REGEX, search_content.getText().toString().trim())) {
            searchTeams("", matchId, search_content.getText().toString().trim(), "", "", "", 1, itemId);
        } else {
            searchTeams("", matchId, "", "", search_content.getText().toString().trim(), "", 1, itemId);
        }
    }

    private void setupRefresh() {
        // Zero durations close header and footer without delay once finishRefresh or
        // finishLoadMore is called.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                searchFromFirstPage();
                // Runs right after the request is queued, so the header closes before results
                // arrive; the list updates later in searchTeams' callback.
                refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // No adapter means no search has succeeded yet, so a first-page search runs
                // instead and the footer closes at once.
                if (adapter == null) {
                    searchFromFirstPage();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // The increment happens before the request; a failed request steps it back.
                page++;
                // The field is read again here, so text edited since the last search changes the
                // query while page keeps counting from that search.
                if (RegexUtils.regexFind(NUMBER_REGEX, search_content.getText().toString().trim())) {
                    teamApi.getTeamListSorted("", matchId, search_content.getText().toString().trim(), "",  "", "", page, "1", "sort", itemId)
                            .enqueue(new Callback<TeamBean>() {
                                @Override
                                public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                                    TeamBean body = response.body();
                                    if (body != null && body.isSuccess() && body.getResult() != null && teamList != null) {

                                        teamList.addAll(body.getResult());
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Only a null or unsuccessful body steps back; a success with
                                    // a null result keeps the raised page. Example: page 1 after a
                                    // search, load-more asks for 2, an error body returns page to
                                    // 1, and the next pull asks for 2 again.
                                    if (body == null || !body.isSuccess()) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(true);
                                }

                                @Override
                                public void onFailure(Call<TeamBean> call, Throwable t) {
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
                } else {
                    // Same request and handling as the number branch, with the text sent as the
                    // team name.
                    teamApi.getTeamListSorted("", matchId, "", "", search_content.getText().toString().trim(), "", page, "1", "sort", itemId)
                            .enqueue(new Callback<TeamBean>() {
                                @Override
                                public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                                    TeamBean body = response.body();
                                    if (body != null && body.isSuccess() && body.getResult() != null && teamList != null) {

                                        teamList.addAll(body.getResult());
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (body == null || !body.isSuccess()) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(true);
                                }

                                @Override
                                public void onFailure(Call<TeamBean> call, Throwable t) {
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
                }
            }
        });
    }

}
