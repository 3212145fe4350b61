/*
 * Runs a screen where the user searches the teams of one match by text, sees the hits in a
 * two-column grid, and opens a team or votes for it. The editor's search action or the search
 * button calls searchTeams, which fetches page 1 into personList and builds a new adapter. The
 * load-more listener appends later pages to the same list and moves the shared page counter.
 * onResume sets userId, a random keyIndex into MainActivity.hashTable and the derived secret, then
 * reloads the user's team memberships, which an item click uses to pick a destination. A vote is
 * two chained requests: the first returns a timestamp that is hashed into the second one's secret,
 * and a returned ad opens a success popup that can open a share popup.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.VoteCompetitionDetailAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.PersonApplyBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchVoteTeamActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Regex for a positive decimal integer with no leading zero: "42" matches, while "0", "042"
     * and "-3" do not.
     */
    public static final String NUMBER_PATTERN = "^[1-9]\\d*$";
    /* binding view */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.search_content)
    EditText search_content;

    /**
     * Shown only while the search box holds at least one character; tapping it empties the box.
     */
    @BindView(R.id.edittext_del)
    ImageView edittext_del;

    /**
     * Enabled only while the search box is non-empty; onClick still ignores text that trims to
     * nothing.
     */
    @BindView(R.id.search)
    TextView search;

    /**
     * A pull-to-refresh reruns the search from page 1; load-more appends the next page.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header)
    ClassicsHeader header;

    @BindView(R.id.footer)
    ClassicsFooter footer;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Anchor for both popups, which are shown centred over it.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Null until the first successful search, and replaced by a new instance on each later one;
     * load-more uses the null case to start a fresh search instead of appending.
     */
    private VoteCompetitionDetailAdapter adapter;

    /* 网络请求类 */
    private Retrofit retrofit;

    /**
     * Built once in initData; every request on this screen goes through it.
     */
    private ApiService apiService;

    /**
     * Rows backing the grid. searchTeams clears and refills it, load-more appends to it, and a
     * counted vote edits a row in place, so list indexes must match adapter positions.
     */
    private List<PersonApplyBean.ResultBean> personList = new ArrayList<>();

    /**
     * Read from the "matchId" extra and set to 0 when the extra is absent; sent with every search
     * request.
     */
    int matchId;

    /**
     * Last page requested. searchTeams sets it to its pageNo, and load-more raises it before a
     * request and lowers it again when that page can't be loaded.
     */
    private int page = 1;
    /**
     * Recomputed on each item click from teamMembers.
     */
    private boolean isTeamMember;

    /**
     * Read from preferences on each resume, with "-1" when nothing is stored; used for the
     * membership, vote and share requests.
     */
    private String userId;
    /**
     * EncryptUtils.encrypt of userId joined to hashTable[keyIndex], rebuilt on each resume; sent
     * to getCommonString and placed in the share link.
     */
    private String secret;
    /**
     * Random index into MainActivity.hashTable, chosen on each resume; every request that carries
     * a value derived from that entry also sends this index.
     */
    private int keyIndex;
    /**
     * Teams the current user belongs to. The list is empty until the membership request succeeds,
     * so until then an item click always opens TeamDetailActivity.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Rebuilt on each help-vote tap; each of its three buttons dismisses this popup and
     * successPopup.
     */
    private PopupWindow sharePopup;
    /**
     * Rebuilt for each vote response that carries advInfo.
     */
    private PopupWindow successPopup;
    private int reserved;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that the view binding looks up.
        return R.layout.activity_search_vote_team;
    }

    @Override
    protected void initData() {
       /*
        * 初始化网络请求
        */
        retrofit = RetrofitProvider.getRetrofit();
        // Created before any listener is attached, because those listeners send requests through
        // it.
        apiService = retrofit.create(ApiService.class);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Grid spacing of 12dp, converted to pixels for this device, drawn in a light grey.
        recyclerview.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#F8F8F8"), DensityUtils.dp2px(this, 12f), 0));
        Intent intent = getIntent();
        // With no extra, 0 is sent as the matchId.
        matchId = intent.getIntExtra("matchId", 0);

        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs a page-1 search with the trimmed text, and blank
                // text is skipped.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchTeams(content, 1);
                    }
                    // Returning true consumes the search action even when nothing was searched;
                    // other actions return false so the default handling still runs.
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
                // Checks the untrimmed length, so text of only spaces enables the button, and the
                // click then does nothing because the trimmed text is empty.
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
        setRefreshListeners();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "-1" stands for no stored user.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) gives a value from 0 to length - 1, for example 0 to 9 for ten entries;
        // MainActivity.hashTable must be non-empty because Random.nextInt rejects a bound of 0.
        keyIndex = new Random().nextInt(MainActivity.hashTable.length);
        // For userId "57" this encrypts "57" followed by the chosen table entry.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[keyIndex]);
        // Called after userId is set because the request sends it.
        loadTeamMembers();
    }

    private void setClickListeners() {
        // All four views go to onClick; search_content has no case there, so its taps do nothing.
        edittext_del.setOnClickListener(this);
        search_content.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void loadTeamMembers() {
        // Asynchronous: a success replaces teamMembers, while a failure or an unsuccessful body
        // keeps the previous list.
        Call<TeamMemberBean> teamMember = apiService.getTeamMemberList("", userId,
                "0", 1, 1);
        teamMember.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean body = response.body();
                if (null != body && body.isSuccess()) {
                    teamMembers = body.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {
            }
        });
    }

    /**
     * 搜索队伍
     * @param content 搜索内容
     * @param pageNo 页码
     */
    private void searchTeams(String content, int pageNo) {
        // Storing the page lets load-more continue from here.
        page = pageNo;
        HashMap<String, Object> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("queryStr", content);
        // Builds the same form fields that load-more sends, with pageNo set to the requested page.
        params.put("queryType", 2);
        params.put("pageNo", pageNo);
        Call<PersonApplyBean> teamCall = apiService.getTeamListByTypeForm(params);
        teamCall.enqueue(new Callback<PersonApplyBean>() {
            @Override
            public void onResponse(Call<PersonApplyBean> call, Response<PersonApplyBean> response) {
                PersonApplyBean body = response.body();
                if (null != body && body.isSuccess()) {
                    // Skips the update once the activity is finishing, so views are not touched
                    // after finish.
                    if (null != body.getResult() && !isFinishing()){
                        if (null != personList) {
                            // Clears and refills the list in place, so the field that load-more
                            // and the vote callbacks read still holds the current results.
                            personList.clear();
                            personList.addAll(body.getResult());
                            // A new adapter is made for each search and attached to the grid only
                            // after its listener is set.
                            adapter = new VoteCompetitionDetailAdapter(SearchVoteTeamActivity.this, personList);
                            adapter.setItemListener(new VoteCompetitionDetailAdapter.VoteItemListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Reset before the scan; the loop never breaks, so a duplicate
                                    // membership gives the same answer.
                                    isTeamMember = false;
                                    int id = personList.get(position).getId();
                                    // Compares the item id with each membership's teamId. For item
                                    // id 12 with a membership whose teamId is 12, MyTeamActivity
                                    // opens with the int extra "teamId" set to 12; with no match,
                                    // TeamDetailActivity.start gets the string "12".
                                    for (TeamMemberBean.ResultBean team: teamMembers) {
                                        if (team.getTeamId() == id) {
                                            isTeamMember = true;
                                        }
                                    }
                                    if (!isTeamMember) {
                                        TeamDetailActivity.start(SearchVoteTeamActivity.this, personList.get(position).getId() + "");
                                    } else {
                                        Intent intent = new Intent(SearchVoteTeamActivity.this, MyTeamActivity.class);
                                        intent.putExtra("teamId", personList.get(position).getId());
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onVoteClick(View view, int position) {
                                    // The vote goes ahead only when LoginGuard.checkLogin returns
                                    // true.
                                    if (LoginGuard.checkLogin(SearchVoteTeamActivity.this, true)) {

                                        PersonApplyBean.ResultBean bean = personList.get(position);
                                        int teamId = bean.getId();

                                        // First step: getCommonString sends userId, 2, keyIndex
                                        // and secret, and a successful result string is used as
                                        // the timestamp; an unsuccessful body stops the vote
                                        // without any message.
                                        apiService.getCommonString(userId, 2, keyIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call1, final Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean result = response.body();

                                                if (null != result && result.isSuccess()) {
                                                    String timeStamp = result.getResult();

                                                    // String concatenation turns the int into decimal
                                                    // text: for teamId 12 and timestamp T this encrypts
                                                    // "12" + T + hashTable[keyIndex], reusing the index
                                                    // from onResume.
                                                    String secret1 = EncryptUtils.encrypt(teamId + timeStamp + MainActivity.hashTable[keyIndex]);
                                                    apiService.voteForTeamVideo(teamId, "", userId, keyIndex, secret1).enqueue(new Callback<VoteBean>() {
                                                        @Override
                                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                            VoteBean body = response.body();
                                                            if (null != body && body.isSuccess()) {
                                                                VoteBean.ResultBean result1 = body.getResult();
                                                                final VoteBean.ResultBean.AdvInfoBean advInfo = result1.getAdvInfo();
                                                                // The popup appears only when the response carries
                                                                // advInfo; the vote count update and the grid
                                                                // refresh below run either way.
                                                                if (null != advInfo) {
                                                                    View popu_view = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);

                                                                    CircleImageView circleImageView = popu_view.findViewById(R.id.circleImageView);

                                                                    // Loads the user's avatar from imageBaseUrl plus the
                                                                    // stored "photoPath", and shows head_portrait if the
                                                                    // load fails.
                                                                    Glide.with(SearchVoteTeamActivity.this)
                                                                            .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                            .error(R.drawable.head_portrait)
                                                                            .into(circleImageView);

                                                                    ImageView help_vote = popu_view.findViewById(R.id.help_vote);

                                                                    // Each tap builds new share content and a new share
                                                                    // popup.
                                                                    help_vote.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            final ShareBoardConfig config = new ShareBoardConfig();
                                                                            config.setTitleVisibility(false);
                                                                            config.setIndicatorVisibility(false);
                                                                            final UMImage thumb =  new UMImage(SearchVoteTeamActivity.this, R.mipmap.ic_launcher);
                                                                            // The link carries userId, advInfo's id as teamId,
                                                                            // keyIndex, the secret from onResume, and acntype=2.
                                                                            final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId+ "&teamId="+ advInfo.getId() + "&index=" + keyIndex + "&secret=" + secret + "&acntype=2");
                                                                            // Title is a random cheer line, the description is a
                                                                            // fixed slogan, and the thumbnail is the launcher
                                                                            // icon.
                                                                            web.setTitle(CheerMessages.randomVote());
                                                                            web.setThumb(thumb);
                                                                            web.setDescription(CheerMessages.pkSlogan);

                                                                            final View share_view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                            ImageView weixin_share = share_view.findViewById(R.id.weixin_share);
                                                                            weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View view) {
                                                                                    // Both popups close before sharing starts; the
                                                                                    // outcome is reported to shareListener.
                                                                                    sharePopup.dismiss();
                                                                                    successPopup.dismiss();
                                                                                    new ShareAction(SearchVoteTeamActivity.this)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });

                                                                            ImageView weixin_circle_share = share_view.findViewById(R.id.weixin_circle_share);
                                                                            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View view) {
                                                                                    sharePopup.dismiss();
                                                                                    successPopup.dismiss();
                                                                                    new ShareAction(SearchVoteTeamActivity.this)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });
                                                                            TextView cancel = share_view.findViewById(R.id.cancel);
                                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View view) {
                                                                                    sharePopup.dismiss();
                                                                                    successPopup.dismiss();
                                                                                }
                                                                            });
                                                                            // Full-screen popup on a semi-transparent backdrop.
                                                                            // It is focusable, so it takes key input while
                                                                            // shown.
                                                                            sharePopup = new PopupWindow(share_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                            sharePopup.setFocusable(true);
                                                                            sharePopup.setOutsideTouchable(true);
                                                                            sharePopup.update();
                                                                            sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                        }
                                                                    });

                                                                    TextView tv_teamName = popu_view.findViewById(R.id.team_name);
                                                                    TextView textView1 = popu_view.findViewById(R.id.text1);
                                                                    TextView textView2 = popu_view.findViewById(R.id.text2);
                                                                    // A voteSuccess of "1" shows the team name; any
                                                                    // other value hides the name and text2 and shows the
                                                                    // server's message in text1.
                                                                    if ("1".equals(result1.getVoteSuccess())) {
                                                                        tv_teamName.setText(bean.getTeamName());
                                                                    } else {
                                                                        tv_teamName.setVisibility(View.GONE);
                                                                        textView2.setVisibility(View.GONE);
                                                                        textView1.setText(result1.getMessage());
                                                                    }

                                                                    ImageView image_view = popu_view.findViewById(R.id.image_view);
                                                                    // Tapping the ad image opens PromotionalActivity
                                                                    // with the ad's URL under "url" and closes the
                                                                    // success popup.
                                                                    Glide.with(SearchVoteTeamActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(image_view);

                                                                    image_view.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Intent intent = new Intent(SearchVoteTeamActivity.this, PromotionalActivity.class);
                                                                            intent.putExtra("url", advInfo.getAdvUrl());
                                                                            startActivity(intent);
                                                                            successPopup.dismiss();
                                                                        }
                                                                    });
                                                                    ImageView close = popu_view.findViewById(R.id.close);
                                                                    close.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            successPopup.dismiss();
                                                                        }
                                                                    });
                                                                    // Set up the same way as sharePopup.
                                                                    successPopup = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                    successPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                    successPopup.setFocusable(true);
                                                                    successPopup.setOutsideTouchable(true);
                                                                    successPopup.update();
                                                                    successPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                }
                                                                // A counted vote ("1") is raised locally by one instead
                                                                // of reloading the page. The next search or refresh
                                                                // replaces it with server data.
                                                                if ("1".equals(result1.getVoteSuccess())) {
                                                                    personList.get(position).setVoteCnt(personList.get(position).getVoteCnt() + 1);
                                                                }

                                                                // Refreshes the whole grid so the raised count
                                                                // appears.
                                                                if (null != adapter) {
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<VoteBean> call, Throwable t) {
                                                            // Shows a network-error toast; the vote is not
                                                            // retried.
                                                            ToastUtil.showToast(SearchVoteTeamActivity.this, "网络异常，请稍后重试");
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                                // A failed timestamp request ends the vote with the
                                                // same network-error toast.
                                                ToastUtil.showToast(SearchVoteTeamActivity.this, "网络异常，请稍后重试");
                                            }
                                        });
                                    }
                                }
                            });

                            recyclerview.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonApplyBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext_del:
                // Emptying the text makes the TextWatcher hide this icon and disable the search
                // button.
                search_content.setText("");
                break;
            case R.id.search:
                // Trims again, because a box holding only spaces still has the button enabled.
                String content = search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchTeams(content, 1);
                }
                break;
            case R.id.back:
                // Closes the screen.
                finish();
                break;
            default:
                break;

        }
    }

    private void setRefreshListeners() {
        // A finish duration of 0 lets the header and footer close with no delay after finishing.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // finishRefresh runs right after the request is queued, so the header does not
                // wait for the response.
                page = 1;

                String content = search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchTeams(content, 1);
                }
                layout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // With no adapter yet, load-more behaves as a page-1 search and ends at once.
                if (null == adapter) {
                    String content = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchTeams(content, 1);
                    }
                    layout.finishLoadMore(true);
                    return;
                }
                // Raised before the request and stepped back when the call fails, so the next
                // load-more asks for the failed page again.
                page++;

                // Uses the same query fields as searchTeams, but results are appended instead of
                // replacing the list.
                String content = search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("matchId", matchId);
                    params.put("queryStr", content);
                    params.put("queryType", 2);
                    params.put("pageNo", page);
                    Call<PersonApplyBean> teamCall = apiService.getTeamListByTypeForm(params);
                    teamCall.enqueue(new Callback<PersonApplyBean>() {
                        @Override
                        public void onResponse(Call<PersonApplyBean> call, Response<PersonApplyBean> response) {
                            PersonApplyBean body = response.body();
                            if (null != body && body.isSuccess()) {
                                if (null != body.getResult() && null != personList) {
                                    personList.addAll(body.getResult());
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An unsuccessful body also steps the page back, so the same page
                                // is asked for next time.
                                page--;
                            }
                            layout.finishLoadMore(true);
                        }

                        @Override
                        public void onFailure(Call<PersonApplyBean> call, Throwable t) {
                            page--;
                            // Signals a failed load to the footer.
                            layout.finishLoadMore(false);
                        }
                    });
                } else {
                    // With blank text no request is sent, so the increment is undone.
                    page--;
                    layout.finishLoadMore(true);
                }
            }
        });
    }

    /**
     * Shows a "分享成功" toast for successful shares on every platform except WEIXIN and
     * WEIXIN_CIRCLE, which get none. Errors and cancels are silent for those two and show "分享失败"
     * or "分享取消" for any other platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(SearchVoteTeamActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(SearchVoteTeamActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(SearchVoteTeamActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(SearchVoteTeamActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(SearchVoteTeamActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands activity results to the share SDK so it can finish a share and report to
        // shareListener.
        UMShareAPI.get(SearchVoteTeamActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
