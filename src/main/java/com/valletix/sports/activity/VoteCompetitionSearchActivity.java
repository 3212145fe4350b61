/*
 * Searches competitions by the typed text and shows the results in a RecyclerView with
 * pull-to-refresh and load-more. initData creates the API service, sets up the list and its
 * divider, and wires the keyboard's search action, the text watcher that toggles the clear icon
 * and search button, and focus-driven keyboard showing and hiding; it then calls setupRefresh. A
 * search from the keyboard or the search button goes through searchCompetitions, which refills the
 * shared competitions list and installs a new adapter. Refresh and load-more then update that same
 * list and adapter, using page to track progress. Tapping a result opens the detail screen with
 * the chosen item.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.NewVoteAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
 * 比赛搜索页面
 */
public class VoteCompetitionSearchActivity extends BaseActivity {
    /**
     * Shared by the adapter and all three request paths; it is cleared and refilled in place
     * rather than replaced, so the adapter shows each change once notified.
     */
    private List<CompetitionBean.ResultBean> competitions = new ArrayList<>();
    private ApiService competitionApi;
    private Retrofit retrofit;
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
    @BindView(R.id.back)
    ImageView back;
    /**
     * Null until the first successful search; refresh and load-more test it to choose between
     * updating in place and running a search.
     */
    private NewVoteAdapter adapter;
    /**
     * Page counter for load-more. Pull-to-refresh and a new search reset it to 1, so the first load-more after
     * that asks for page 2, the next for page 3, and so on.
     */
    private int page = 1;
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    /**
     * Falls back to "-1" when no userId is stored in preferences.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition_search;
    }

    @Override
    protected void initData() {
        // Both must be set before any listener wired below can fire a request.
        retrofit = RetrofitProvider.getRetrofit();
        competitionApi = retrofit.create(ApiService.class);

        userId = PreferenceUtils.getString(this, "userId", "-1");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider drawn in light_color with zero width and a height of 1dp, converted to pixels
        // for the screen density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.light_color), 0, DensityUtils.dp2px(this, 1.0F)));

        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Blank or whitespace-only text
                // starts no search but still returns true, so the event counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(search_content.getText().toString().trim())) {
                        searchCompetitions();
                    }
                    return true;
                }
                return false;
            }
        });

        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked without trimming, so a single space enables the search button
                // even though search() then ignores it.
                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                    search.setEnabled(true);
                } else {
                    edittext_del.setVisibility(View.GONE);
                    search.setEnabled(false);
                }
            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//获取系统服务
        search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the soft keyboard; losing focus hides it using the field's
                // window token.
                if (hasFocus) {
                    if (inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(search_content.getWindowToken(), 0);
                    }
                }
            }
        });
        // Runs after the views are bound, since it configures header, footer and refreshLayout.
        setupRefresh();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Always asks for page 1 with the untrimmed text. Each successful search builds a new adapter
     * and sets it on the RecyclerView. Before the first successful search, refresh and load-more
     * run the search instead.
     */
    private void searchCompetitions() {
        // The fourth argument is the page number, as load-more's use of page shows; here it is
        // fixed at 1.
        competitionApi.getMatchNewsList("", search_content.getText().toString(), 1, 1).enqueue(new Callback<CompetitionBean>() {
            @Override
            public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                CompetitionBean body = response.body();
                // isFinishing stops an adapter being built for a closing activity. A null body, an
                // unsuccessful flag or a null result leaves the list and adapter unchanged.
                if (null != body && body.isSuccess() && !isFinishing()) {
                    List<CompetitionBean.ResultBean> result = body.getResult();
                    if (null != result) {
                        competitions.clear();
                        competitions.addAll(result);
                        // Resetting here means the next load-more asks for page 2 of the new
                        // query.
                        page = 1;
                        adapter = new NewVoteAdapter(VoteCompetitionSearchActivity.this, competitions);
                        // The listener reads competitions at tap time, so after a refresh or
                        // load-more pos still indexes into the current list.
                        adapter.setListener(new NewVoteAdapter.OnVoteItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                Intent intent = new Intent(VoteCompetitionSearchActivity.this, VoteCompetitionDetailActivity.class);
                                // The cast needs ResultBean to be Serializable at run time; the
                                // detail screen receives the item under the key "data".
                                intent.putExtra("data", (Serializable) competitions.get(pos));
                                startActivity(intent);
                            }
                        });
                        recyclerview.setAdapter(adapter);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(search_content.getWindowToken(), 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CompetitionBean> call, Throwable t) {

            }
        });
    }

    /**
     * The first handler resets page to 1 and replaces the list. The second advances page and
     * appends to it, stepping page back when that page fails.
     */
    private void setupRefresh() {
        // A zero finish duration closes the header and footer as soon as finishRefresh or
        // finishLoadMore is called.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request is sent, so a load-more after this refresh counts on
                // from page 1 even if the refresh fails.
                page = 1;
                competitionApi.getMatchNewsList("", search_content.getText().toString(), 1, 1).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean body = response.body();
                        if (null != body && body.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = body.getResult();
                            if (null != competitions && null != result) {
                                competitions.clear();
                                competitions.addAll(result);
                                if (null != adapter) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // With no adapter yet, search() reruns the query through
                                    // searchCompetitions when the trimmed text is not blank; that
                                    // call builds the adapter.
                                    search();
                                }
                            }
                        }

                        // Reported as successful even when the body was null or unsuccessful; only
                        // onFailure finishes the refresh with false.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any adapter exists, load-more runs search() instead and finishes straight
                // away without waiting for that request.
                if (null == adapter) {
                    search();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // Raised before the request: right after a search page is 1, so this asks for page
                // 2. An unsuccessful body or a failure steps it back to 1, so the next attempt
                // asks for page 2 again.
                page++;
                competitionApi.getMatchNewsList("", search_content.getText().toString(), 1, page).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean body = response.body();
                        if (null != body && body.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = body.getResult();
                            if (null != competitions && null != result) {
                                competitions.addAll(result);
                                if (null != adapter) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            page--;
                        }

                        // Finished as successful even when the body was unsuccessful and page was
                        // stepped back; only onFailure passes false.
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    @OnClick(R.id.edittext_del)
    void edittext_del() {
        // Clearing the text fires afterTextChanged, which hides this icon and disables the search
        // button.
        search_content.setText("");
    }

    @OnClick(R.id.search)
    void search() {
        // Only the check trims; searchCompetitions sends the untrimmed text.
        if (!TextUtils.isEmpty(search_content.getText().toString().trim())) {
            searchCompetitions();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
