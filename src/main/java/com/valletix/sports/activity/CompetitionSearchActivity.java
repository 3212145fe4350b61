/*
 * Searches competitions by keyword for the stored user and lists them with pull-to-refresh and
 * load-more paging. initData wires the keyboard search action, the clear icon and the soft
 * keyboard to the search box, then sets up the refresh layout. A search, a refresh and a load-more
 * each send getMatchNewsListByUser with the box's current text. The shared results list backs the
 * adapter, which only a successful search creates, so refresh and load-more fall back to running
 * the search while it is null. Tapping a row opens the detail screen for that item and reports a
 * read to the server.
 */
package com.valletix.sports.activity;

import android.content.Context;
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
import com.valletix.sports.adapter.CompetitionRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CompetitionSearchActivity extends BaseActivity {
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

    /**
     * Built in initData from the shared Retrofit instance; every request in this screen goes
     * through apiService.
     */
    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * Read from preferences in initData, defaulting to "-1" when nothing is stored, and sent as
     * the first argument of every list request.
     */
    private String userId;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * One list serves the adapter and all three request paths: search and refresh replace its
     * contents, load-more appends to it. Because the adapter is built over this same list,
     * notifyDataSetChanged is enough to show those changes.
     */
    private List<CompetitionBean.ResultBean> results = new ArrayList<>();
    private CompetitionRecyclerViewAdapter adapter;

    /**
     * Page number used by load-more. Refresh and a new search set it back to 1 and each load-more
     * increments it before requesting (undone when that page fails), so after two load-mores it is 3.
     */
    private int page = 1;

    @BindView(R.id.back)
    ImageView back;
    private InputMethodManager inputMethodManager;
    private List<TeamMemberBean.ResultBean> members = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition_search;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // Each later request uses this value, so initData must run before any search.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider in light_color that is 1dp tall, converted to pixels for the current
        // screen density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.light_color), 0, DensityUtils.dp2px(this,1));
        recyclerview.addItemDecoration(itemDecoration);

        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search key is consumed. It returns true even when the
                // trimmed text is empty, so the action goes no further. Any other action returns
                // false and gets default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(search_content.getText().toString().trim())) {
                        searchCompetitions();
                    }
                    return true;
                }
                return false;
            }
        });
        //搜索内容变化
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, even a lone space, shows the clear icon and enables the search
                // button; the trim check in search() still blocks blank queries.
                if (editable.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                    search.setEnabled(true);
                } else {
                    edittext_del.setVisibility(View.GONE);
                    search.setEnabled(false);
                }
            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    //获得焦点
                    if (inputMethodManager != null) {
                        // Gaining focus toggles the soft keyboard on, and losing focus hides it
                        // using the box's window token.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    //失去焦点
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(search_content.getWindowToken(), 0);
                    }
                }
            }
        });

        // Runs last, once the api service and user id it relies on are already set.
        initRefreshLayout();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    //搜索赛事
    private void searchCompetitions() {
        // Always asks for page 1 with an empty second argument. It sends the raw text, not the
        // trimmed text that the callers checked.
        apiService.getMatchNewsListByUser(userId, "", search_content.getText().toString(), 1).enqueue(new Callback<CompetitionBean>() {
            @Override
            public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                CompetitionBean body = response.body();
                // A null body, a body not marked successful, or a finishing activity leaves the
                // list as it was. Network failures in onFailure are dropped without feedback.
                if (body != null && body.isSuccess() && !isFinishing()) {
                    List<CompetitionBean.ResultBean> result = body.getResult();
                    if (result != null) {
                        results.clear();
                        results.addAll(result);
                        // Resets paging so the next load-more asks for page 2 of this new query.
                        page = 1;
                        // Each successful search builds a fresh adapter that replaces the earlier
                        // one. Its click listener looks up results by position at tap time, so it
                        // sees any rows appended later.
                        adapter = new CompetitionRecyclerViewAdapter(CompetitionSearchActivity.this, results);
                        adapter.setListener(new CompetitionRecyclerViewAdapter.OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //赛事详情
                                Intent intent = new Intent(CompetitionSearchActivity.this, CompetitionDetailActivity.class);
                                // The item is cast to Serializable so it can travel in the intent
                                // under "data". The read-count request then sends the item's id as
                                // a string with 1, and its outcome is ignored.
                                intent.putExtra("data", (Serializable) results.get(position));
                                startActivity(intent);
                                //请求更新阅读量
                                apiService.addNewsReadCount(results.get(position).getId() + "", 1).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                            }

                            @Override
                            public void onSecondaryClick(View view, int position) {

                            }
                        });
                        if (!isFinishing()) {
                            recyclerview.setAdapter(adapter);
                        }
                        // Hides the keyboard once results are shown, so the list is not covered.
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

    @OnClick(R.id.edittext_del)
    void edittext_del() {
        // Setting empty text fires afterTextChanged with length 0, which hides this icon and
        // disables search. The current results stay on screen.
        search_content.setText("");
    }

    @OnClick(R.id.search)
    void search() {
        // Blank or whitespace-only text does nothing. Refresh and load-more also call this while
        // no adapter exists yet.
        if (!TextUtils.isEmpty(search_content.getText().toString().trim())) {
            searchCompetitions();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    //上拉、下拉logic
    private void initRefreshLayout() {
        // A zero finish duration makes the header and footer close as soon as a request reports
        // back.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Reset before the request is sent, so a later load-more continues from page 2
                // whether or not this refresh succeeds.
                page = 1;
                apiService.getMatchNewsListByUser(userId, "", search_content.getText().toString(), 1).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean body = response.body();
                        if (body != null && body.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = body.getResult();
                            if (results != null && result != null) {
                                results.clear();
                                results.addAll(result);
                                // The adapter stays null until the first successful search, so a
                                // refresh before that runs the search to build it.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    search();
                                }
                            }
                        }
                        // Any response ends the refresh as successful, including a body that is
                        // not marked successful. Only onFailure reports false.
                        refreshLayout.finishRefresh(true/*是否成功*/);
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Without an adapter there is nothing to append to. Load-more runs a fresh search
                // instead and closes the footer at once, without waiting for that search.
                if (adapter == null) {
                    search();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // Incremented before sending: right after a search page is 1, so the first
                // load-more requests page 2.
                page++;
                apiService.getMatchNewsListByUser(userId, "", search_content.getText().toString(), page).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean body = response.body();
                        if (body != null && body.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = body.getResult();
                            if (results != null && result != null) {
                                // Rows are appended to the end. An empty page adds nothing, but
                                // page stays incremented, so the next load-more asks for the page
                                // after it.
                                results.addAll(result);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Rolls back the increment so a retry asks for the same page: a failed
                            // page 3 returns page to 2, and the next load-more requests 3 again.
                            page--;
                        }
                        refreshLayout.finishLoadMore(true/*是否成功*/);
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
}
