/*
 * Shows a topic picker. On start it loads a general topic list and the current user's joined
 * topics into two lists, and a search box queries topics by keyword into a third, paged list.
 * initData wires the three RecyclerViews, the search key handler, the clear button and the
 * load-more listener, then calls loadTopics. searchTopics replaces the shared topics list and
 * adapter and resets page to 1, and the load-more listener appends further pages to that same list
 * using the last submitted keyword. Tapping an item in any list returns it to the caller as the
 * Serializable extra "data" with result code 1 and closes the screen.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TopicAdapter;
import com.valletix.sports.adapter.TopicAdapter1;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_recently)
    RecyclerView rv_recently;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.rl_recently)
    RelativeLayout rl_recently;
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.edittext_del)
    ImageView edittext_del;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    /**
     * Created once in initData, and every request below goes through topicService, so initData
     * must run before any search or load-more.
     */
    private Retrofit retrofit;
    private ApiService topicService;
    private InputMethodManager inputMethodManager;
    private ArrayList<String> historyKeywords = new ArrayList<>();
    private ArrayList<String> recentKeywords = new ArrayList<>();
    /**
     * Adapter of the search results list only; it is replaced on each successful search and
     * notified by load-more after new items are appended.
     */
    private TopicAdapter topicAdapter;
    /**
     * Last page requested for the current search. It is raised before each load-more request and
     * lowered again if that request fails, so a retry asks for the same page: page 2 fails, page
     * goes back to 1, and the next load-more asks for 2 again.
     */
    private int page=1;
    /**
     * Search results shown by topicAdapter. searchTopics swaps in the response list and load-more
     * appends to it, so item clicks index into whichever list is current.
     */
    private List<TopicBean1.ResultBean> topics=new ArrayList<>();
    /**
     * Keyword of the last submitted search. Load-more reuses it, so editing the box without
     * pressing search does not change which keyword further pages are fetched for.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Sets up in order: list layout managers with 1dp divider lines, the API service, the keyboard
     * service, then the listeners, and finally the first requests through loadTopics.
     */
    @Override
    protected void initData() {
        rv_recently.setLayoutManager(new LinearLayoutManager(TopicActivity.this));
        rv_recently.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line),0, DensityUtils.dpToPx(this,1)));
        rv_topic.setLayoutManager(new LinearLayoutManager(TopicActivity.this));
        rv_topic.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dpToPx(this, 1)));
        rv_search.setLayoutManager(new LinearLayoutManager(TopicActivity.this));
        rv_search.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dpToPx(this, 1)));
        retrofit = RetrofitProvider.getRetrofit();
        topicService = retrofit.create(ApiService.class);
        // This may be null, so the search handler checks it before hiding the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    // Whitespace-only input trims to empty, so no request is sent and the keyboard
                    // stays open.
                    keyword = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchTopics(keyword);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                    // The search action counts as handled even for an empty keyword; any other
                    // action returns false and is left to the editor's default handling.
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
                // The clear icon is visible only while the box has text.
                if (s.length() > 0) {
                    edittext_del.setVisibility(View.VISIBLE);
                } else {
                    edittext_del.setVisibility(View.GONE);
                }
                // Emptying the box hides the search results container; keyword and topics keep
                // their values until the next successful search.
                if (s.length() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        // Pull-to-refresh is off, so this layout only loads more at the bottom. A zero finish
        // duration lets the footer close immediately after each load.
        refreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                                // Worked example: after a search, page is 1; scrolling to the end
                                // raises it to 2 and requests page 2 for the same keyword.
                                page=page+1;
                                topicService.getThemeListByQuery(0,keyword,page).enqueue(new Callback<TopicBean1>() {
                                    @Override
                                    public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                                        // The footer is closed before the body is checked, so it
                                        // stops loading even on an unsuccessful response.
                                        TopicActivity.this.refreshLayout.finishLoadMore();
                                        TopicBean1 body = response.body();
                                        if (body != null && body.isSuccess()) {
                                            List<TopicBean1.ResultBean> result = body.getResult();
                                            // Items are appended to the list the search adapter
                                            // already holds, so notifying that adapter is enough
                                            // to show them. Nothing is appended once the activity
                                            // is finishing.
                                            if (!isFinishing() && topics != null) {
                                                topics.addAll(result);
                                                if (topicAdapter != null) {
                                                    topicAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            // An unsuccessful body is treated as a failed page:
                                            // page drops back and the next load-more repeats the
                                            // same request.
                                            page = page - 1;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<TopicBean1> call, Throwable t) {
                                        // finishLoadMore(false) marks the load as failed in the
                                        // footer; page is restored as in the unsuccessful case
                                        // above.
                                        page = page - 1;
                                        TopicActivity.this.refreshLayout.finishLoadMore(false);
                                    }
                                });
                            }
                        });
        loadTopics();
    }

    /**
     * Always requests page 1 of the keyword. On success it replaces topics with the response list
     * and builds a fresh adapter over it, discarding any pages loaded for an earlier keyword.
     */
    private void searchTopics(String keyword) {
        topicService.getThemeListByQuery(0, keyword, 1).enqueue(new Callback<TopicBean1>() {
            @Override
            public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                TopicBean1 body = response.body();
                if (body != null && body.isSuccess()) {
                    // a new search starts paging again from its first page
                    page = 1;
                    topics = body.getResult();
                    // topics and page are updated even if the activity is finishing, but adapter
                    // and view changes are skipped then.
                    if (!isFinishing()) {
                        topicAdapter = new TopicAdapter(TopicActivity.this, topics);
                        topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent();
                                // The clicked item is read from the field topics at click time,
                                // which is the same list load-more extends, so positions in
                                // appended pages resolve too.
                                intent.putExtra("data", (Serializable) topics.get(position));
                                setResult(1,intent);
                                finish();
                            }
                        });
                        rv_search.setAdapter(topicAdapter);
                        // The results container is shown only after its adapter is set, and is
                        // hidden again when the box is emptied.
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // On failure nothing changes: the previous results, adapter and page stay in place.
            @Override
            public void onFailure(Call<TopicBean1> call, Throwable t) {
            }
        });
    }

    /**
     * Fires two independent requests whose callbacks may arrive in either order: the first page of
     * the general topic list for rv_topic, and the user's joined topics for rv_recently.
     */
    private void loadTopics() {
        topicService.getThemeList(0,1).enqueue(new Callback<TopicBean1>() {
            @Override
            public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                TopicBean1 body = response.body();
                if (body != null && body.isSuccess()) {
                    List<TopicBean1.ResultBean> results = body.getResult();
                    if (!isFinishing()) {
                        // This adapter is local and shadows the field, so search and load-more
                        // never touch it; clicks read from this response's own list.
                        TopicAdapter topicAdapter = new TopicAdapter(TopicActivity.this, results);
                        topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent();
                                intent.putExtra("data", (Serializable) results.get(position));
                                setResult(1,intent);
                                finish();
                            }
                        });
                        rv_topic.setAdapter(topicAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicBean1> call, Throwable t) {
            }
        });

        // The user id is read from preferences, with "0" passed as the fallback value.
        topicService.getUserJoinedThemes(PreferenceUtils.getString("userId","0")).enqueue(new Callback<TopicBean1>() {
            @Override
            public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                TopicBean1 body = response.body();
                if (body != null && body.isSuccess()) {
                    List<TopicBean1.ResultBean> results = body.getResult();
                    // The recent section stays hidden when the list is empty; it is made visible
                    // only after its adapter is set.
                    if (results.size()>0&&!isFinishing()) {
                        TopicAdapter1 topicAdapter = new TopicAdapter1(TopicActivity.this,results , 1);
                        topicAdapter.setOnItemClickListener(new TopicAdapter1.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent();
                                intent.putExtra("data", (Serializable) results.get(position));
                                setResult(1,intent);
                                finish();
                            }
                        });
                        rv_recently.setAdapter(topicAdapter);
                        rl_recently.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicBean1> call, Throwable t) {
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Handles the cancel button and the clear icon. Cancel closes the screen through finish(),
     * which already applies the close animation. Clearing the text triggers the text watcher,
     * which hides both the icon and the search results.
     */
    @OnClick({R.id.cancel, R.id.edittext_del})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                overridePendingTransition(0, R.anim.activity_close);
                break;
            case R.id.edittext_del:
                search_content.setText("");
                break;
        }
    }

    /**
     * Item selection and cancel both call finish(), so either way the screen leaves with the close
     * animation and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }
}
