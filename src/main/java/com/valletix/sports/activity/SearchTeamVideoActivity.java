/*
 * Lets the user search team videos by number or name, shown two per row, and page through them.
 * Every first-page search goes through searchVideos, which sets page from its argument before
 * sending and, on success, refills videoList and installs a new adapter. Load-more raises page and
 * appends results from getTeamVideoList, stepping page back on failure only if nothing else
 * changed page meanwhile. Tapping a video opens TeamVoteDetailActivity with that item; tapping its
 * child view opens either the user's own team or the tapped team's detail, chosen by a stored team
 * id.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeamVideoRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick switch serves the clear icon, search field, search button and back icon; the field's
 * own click has no case.
 */
public class SearchTeamVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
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
     * Replaced by a successful first-page search and extended in place by load-more; click
     * positions index into it.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    /**
     * Null until a first search succeeds; load-more checks it to choose between a first search and
     * a next page.
     */
    private TeamVideoRecyclerViewAdapter adapter;
    private int page = 1;
    /**
     * Read once from preferences, empty when absent, and sent with every request.
     */
    private String areaId;
    /**
     * Sent as the category argument of every search and load-more request.
     */
    private String category;
    /**
     * Accepts only a digit string without a leading zero, e.g. "42" but not "042"; matching text
     * is sent as the team number, anything else as the team name.
     */
    public static final String NUMBER_REGEX = "^[1-9]\\d*$";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_team_video;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        teamApi = retrofit.create(ApiService.class);
        areaId = PreferenceUtils.getString(this, "areaId", "");
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration takes the color and a 12dp size converted to pixels for the screen
        // density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#f5f7fa"), DensityUtils.dp2px(this, 12.0F), 0));
        search_content.setHint("搜索队伍名称或编号");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so the keyboard handles them; search is consumed even
                // for empty text, which sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String search = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        if (RegexUtils.regexFind(NUMBER_REGEX, search)) {
                            // First-page searches use getTeamVideoListByNo with type 0 and page 1.
                            // Load-more uses getTeamVideoList, which has no teamNo argument.
                            searchVideos("", search, "", category, areaId, 0, 1);
                        } else {
                            searchVideos("", "", search, category, areaId, 0, 1);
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

                // Any character, a space included, shows the clear icon and enables the search
                // button.
                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                    search.setEnabled(true);
                } else {
                    edittext_del.setVisibility(View.GONE);
                    search.setEnabled(false);
                }
            }
        });
        setClickListeners();
        setupRefresh();
    }

    private void setClickListeners() {
        edittext_del.setOnClickListener(this);
        search_content.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void searchVideos(String keyword, String codeNumber, String teamName, String category, String areaId, int type, int page) {

        // Set before the request, so a first-page search resets page even when it fails; e.g.
        // after load-more reached page 4, pressing search sets 1 at once.
        this.page = page;
        teamApi.getTeamVideoListByNo(1, keyword, codeNumber, teamName, category, areaId, type, page)
                .enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean body = response.body();
                        // Logs the body as JSON, which is the text "null" when there is no body.
                        DebugLog.logError("getTeamList", new Gson().toJson(body));
                        // Views change only while the activity is not finishing; any failed check
                        // leaves list and adapter as they were.
                        if (body != null && body.isSuccess() && body.getResult() != null && !isFinishing() && videoList != null) {

                            videoList.clear();
                            videoList.addAll(body.getResult());
                            // Each successful search installs a new adapter and listener instead
                            // of updating the old one.
                            adapter = new TeamVideoRecyclerViewAdapter(SearchTeamVideoActivity.this, videoList);
                            adapter.setOnItemClickListener(new TeamVideoRecyclerViewAdapter.TeamVideoClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(SearchTeamVideoActivity.this, TeamVoteDetailActivity.class);
                                    // The cast lets the bean travel as the "data" extra; it throws
                                    // at tap time if the bean type is not Serializable.
                                    intent.putExtra("data", (Serializable) videoList.get(position));
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemChildClick(View view, int position) {
                                    int teamId = videoList.get(position).getTeamId();
                                    // Compares with the id stored under "TeamId", 0 when absent. A
                                    // match opens MyTeamActivity with the team id of the first
                                    // cached entry under "teamMemberResult"; if that cached list
                                    // is empty, the tap does nothing.
                                    if (teamId != PreferenceUtils.getInt(SearchTeamVideoActivity.this, "TeamId", 0)) {
                                        TeamDetailActivity.start(SearchTeamVideoActivity.this, "" + teamId);
                                    } else {
                                        Intent intent = new Intent(SearchTeamVideoActivity.this, MyTeamActivity.class);
                                        List<TeamMemberBean.ResultBean> cachedMembers = PreferenceUtils.getList(SearchTeamVideoActivity.this, "teamMemberResult", TeamMemberBean.ResultBean.class);
                                        if (cachedMembers.size() > 0) {
                                            intent.putExtra("teamId", cachedMembers.get(0).getTeamId());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            recyclerview.setAdapter(adapter);

                        }
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        // Only transport failures show this toast; an error body silently leaves
                        // the list unchanged.
                        Toast.makeText(SearchTeamVideoActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edittext_del:
                // Clearing fires the watcher, which hides this icon and disables the search
                // button.
                search_content.setText("");
                break;
            case R.id.search:
                // The empty-text check is left to the watcher disabling this button, but text of
                // only spaces still enables it and searches with an empty name.
                if (RegexUtils.regexFind(NUMBER_REGEX, search_content.getText().toString().trim())) {
                    searchVideos("", search_content.getText().toString().trim(), "", category, areaId, 0, 1);
                } else {
                    searchVideos("", "", search_content.getText().toString().trim(), category, areaId, 0, 1);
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
            searchVideos("", search_content.getText().toString().trim(), "", category, areaId, 0, 1);
        } else {
            searchVideos("", "", search_content.getText().toString().trim(), category, areaId, 0, 1);
        }
    }

    private void setupRefresh() {
        // Zero durations close header and footer without delay once a finish call is made.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                searchFromFirstPage();
                // Runs right after the request is queued, so the header closes before results
                // arrive.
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
                // The page rises before the request and falls back if the call itself fails.
                page++;
                // Captures this request's page so its callbacks can tell whether page has moved
                // since, e.g. after a pull-down resets it or another load-more raises it.
                final int requestedPage = page;
                if (RegexUtils.regexFind(NUMBER_REGEX, search_content.getText().toString().trim())) {
                    // The field is read again, so text edited since the last search changes the
                    // query while page keeps counting from that search.
                    teamApi.getTeamVideoList(1, search_content.getText().toString().trim(), "", category, areaId, 0, page)
                            .enqueue(new Callback<TeamVideoBean>() {

                                @Override
                                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                                    TeamVideoBean body = response.body();
                                    if (body != null && body.isSuccess() && body.getResult() != null && videoList != null) {

                                        // Appends to the list the current adapter shows; an empty
                                        // result adds nothing and keeps page raised.
                                        videoList.addAll(body.getResult());
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Steps back only for a null or unsuccessful body and only if
                                    // page is unchanged. Example: load-more raises page to 3, then
                                    // a pull-down sets 1 before the error arrives; page is not 3,
                                    // so it stays 1.
                                    if ((body == null || !body.isSuccess()) && page == requestedPage) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(true);
                                }

                                @Override
                                public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                                    // Same guard for transport failures, which also report the
                                    // load as failed to the footer.
                                    if (page == requestedPage) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
                } else {
                    // Same request and handling as the number branch, with the text in the name
                    // position.
                    teamApi.getTeamVideoList(1, "", search_content.getText().toString().trim(), category, areaId, 0, page)
                            .enqueue(new Callback<TeamVideoBean>() {
                                @Override
                                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                                    TeamVideoBean body = response.body();
                                    if (body != null && body.isSuccess() && body.getResult() != null && videoList != null) {

                                        videoList.addAll(body.getResult());
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if ((body == null || !body.isSuccess()) && page == requestedPage) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(true);
                                }

                                @Override
                                public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                                    if (page == requestedPage) {
                                        page--;
                                    }
                                    refreshLayout.finishLoadMore(false);
                                }
                            });
                }

            }
        });
    }

}
