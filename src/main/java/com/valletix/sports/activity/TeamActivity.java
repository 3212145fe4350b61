/*
 * Shows a paged list of teams fetched through Retrofit. The list can be filtered by area, sorted
 * by the "sort" or "vote_cnt" key, and scoped to a match and item when the intent carries a
 * CreateTeamBean. initData reads preferences and intent extras into matchId, itemId and areaId. It
 * then enqueues three independent requests (the user's team memberships, the first team page and
 * the area tree) and wires click and pull-to-refresh listeners. The first-page response builds the
 * adapter. Refresh, sort changes and area picks refill the same list through reloadTeamList, while
 * load-more appends further pages by advancing pageIndex. The sort and province/city popups are
 * rebuilt on every open and anchored under the divider line.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeamCityAdapter;
import com.valletix.sports.adapter.TeamProvinceAdapter;
import com.valletix.sports.adapter.TeamRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamListFirstBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.pickerview.LocationBean;
import com.valletix.sports.view.pickerview.LocationParentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeamActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.arrow_sort) ImageView arrow_sort;
    @BindView(R.id.rl_back) RelativeLayout rl_back;
    @BindView(R.id.my_team) TextView my_team;
    @BindView(R.id.rl_root) RelativeLayout rl_root;
    @BindView(R.id.create_team) ImageView create_team;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.location_text) TextView location_text;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.header) ClassicsHeader header;
    @BindView(R.id.footer) ClassicsFooter footer;
    @BindView(R.id.ll_hint) LinearLayout ll_hint;
    @BindView(R.id.ll_sort) LinearLayout ll_sort;
    @BindView(R.id.ll_location_top) LinearLayout ll_location_top;
    @BindView(R.id.ll_location) LinearLayout ll_location;
    @BindView(R.id.line) View line;
    @BindView(R.id.ll_city) LinearLayout ll_city;
    @BindView(R.id.arrow_city) ImageView arrow_city;
    @BindView(R.id.share) ImageView share;
    @BindView(R.id.framelayout) FrameLayout framelayout;
    @BindView(R.id.sort_text) TextView sort_text;
    @BindView(R.id.txt_bar_title) TextView txt_bar_title;


    /**
     * Shared client; teamApi is created from it once in initData, and every request in this screen
     * goes through teamApi.
     */
    private Retrofit retrofit;
    private ApiService teamApi;
    /**
     * Replaced wholesale by loadFirstTeamList. reloadTeamList and load-more mutate it in place
     * instead, then notify the adapter that was built from it, and item clicks index into it by
     * adapter position.
     */
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();
    private TeamRecyclerViewAdapter teamAdapter;
    /**
     * Filled asynchronously by loadMyTeams and read only by the item click handler; until that
     * response arrives it is empty, so every tapped team counts as not the user's own.
     */
    private List<TeamMemberBean.ResultBean> myTeamMembers = new ArrayList<>();
    private String userId;
    /**
     * Page number of the last page requested, starting at 1; load-more increments it before
     * requesting and steps it back when the request does not succeed.
     */
    private int pageIndex = 1;
    /**
     * Empty string means the list is not scoped to a match; the create button checks exactly this
     * emptiness to decide where to go.
     */
    private String matchId = "";
    private List<LocationBean> provinces = new ArrayList<>();
    /**
     * Index of the province last tapped in the city popup; defaults to 0 and is used to label the
     * first city row with the province name.
     */
    private int selectedProvinceIndex;
    /**
     * Cities of the selected province; stays empty until a province is tapped, and keeps the last
     * province's cities between popup openings.
     */
    private List<LocationBean.CityBean> cities = new ArrayList<>();
    /**
     * Either "sort" or "vote_cnt"; used by reloadTeamList and load-more, while loadFirstTeamList
     * always sends "sort".
     */
    private String sortType = "sort";
    /**
     * Match data passed in the intent; may be null, and is forwarded as-is to the apply form by
     * the create button.
     */
    CreateTeamBean createTeamData;
    int pendingCount;
    /**
     * Starts from preferences, is nulled for both match-scoped launches, becomes "0" when the
     * server reports area 0, and is overwritten by each city choice.
     */
    private String areaId;
    private String gpsLocation;
    private String itemId = "";
    /**
     * Launch mode read from the "from" extra; only "createTeam" and "competiton" (spelled as the
     * caller sends it) change the screen.
     */
    private String fromSource;
    private TeamProvinceAdapter provinceAdapter;
    private TeamCityAdapter cityAdapter;
    private PopupWindow sortPopup;
    private PopupWindow cityPopup;
    /**
     * Recomputed on every item tap from myTeamMembers.
     */
    private boolean isMyTeam = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {

        // Default title; both match-scoped launches may replace it with a match title or item name
        // below.
        txt_bar_title.setText("队伍");
        share.setVisibility(View.VISIBLE);
        retrofit = RetrofitProvider.getRetrofit();
        teamApi = retrofit.create(ApiService.class);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Missing preferences fall back to empty strings, so the location label is blank until the
        // server or the user sets one.
        areaId = PreferenceUtils.getString(this, "areaId", "");
        gpsLocation = PreferenceUtils.getString(this, "gpsLocation", "");
        location_text.setText(gpsLocation);
        Intent intent = getIntent();

        fromSource = intent.getStringExtra("from");

        // Create-team launch: the list is scoped to the given match and item, and the area filter
        // is removed entirely.
        if ("createTeam".equals(fromSource)) {
            createTeamData = (CreateTeamBean) intent.getSerializableExtra("data");
            if (createTeamData != null) {
                // Concatenation with "" turns the ids into text because the list endpoints take
                // them as string parameters.
                matchId = createTeamData.getMatchId() + "";
                itemId = createTeamData.getItemId() + "";
                String title = createTeamData.getMatchTitle();
                if (!TextUtils.isEmpty(title)) {
                    txt_bar_title.setText(title);
                }

            }
            // The hint row is shown while the whole location bar and its divider are hidden, so
            // the user cannot pick an area in this mode.
            ll_hint.setVisibility(View.VISIBLE);
            ll_location_top.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Null area means the list requests are not restricted by area.
            areaId = null;
        } else if ("competiton".equals(fromSource)) {
            createTeamData = (CreateTeamBean) intent.getSerializableExtra("data");
            if (createTeamData != null) {
                matchId = createTeamData.getMatchId() + "";
                itemId = createTeamData.getItemId() + "";
            }
            String itemName = intent.getStringExtra("itemName");
            if (!TextUtils.isEmpty(itemName)) {
                txt_bar_title.setText(itemName);
            }
            ll_location.setVisibility(View.GONE);
            areaId = null;
        }

        // "-1" stands for no stored user and is still sent as the user id in the membership and
        // join-check requests.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // All three loads are asynchronous and may finish in any order; the listeners registered
        // after them are in place before any callback runs on the main thread.
        loadMyTeams();
        loadFirstTeamList();
        loadLocations();
        setClickListeners();
        setupRefresh();

    }

    /**
     * Caches the area tree in provinces; a failure is ignored and leaves the list empty, which
     * makes the city button fetch it again on demand.
     */
    private void loadLocations() {
        teamApi.getAreaByTeam().enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean provinceBean = response.body();
                if (provinceBean != null && provinceBean.isSuccess()) {
                    provinces = provinceBean.getResult();
                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {

            }
        });
    }

    /**
     * Event code 1004 reloads the first page, which also rebuilds the adapter and its click
     * handlers; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBusCome(EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 1004:
                loadFirstTeamList();
                break;
        }
    }

    private void setupRefresh() {
        // Zero finish duration makes the header and footer close at once when finished.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with the current sort and area; the header
                // is closed immediately, and the list changes whenever the reload's callback
                // arrives.
                pageIndex = 1;
                reloadTeamList();

                refreshLayout.finishRefresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without an adapter (first page failed or has not returned yet) load-more falls
                // back to loading the first page instead of appending.
                if (teamAdapter == null) {
                    loadFirstTeamList();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // Advanced before the request: after page 1 this asks for page 2, and on failure
                // it drops back to 1 so the next pull asks for page 2 again.
                pageIndex++;
                // Same parameters as reloadTeamList apart from the page, so appended pages follow
                // the current sort and area.
                teamApi.getTeamListSorted("", matchId, "", "", "", areaId, pageIndex, "1", sortType, itemId).enqueue(new Callback<TeamBean>() {
                    @Override
                    public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                        TeamBean teamBean = response.body();
                        if (teamBean != null && teamBean.isSuccess()) {
                            List<TeamBean.ResultBean> team = teamBean.getResult();
                            if (teamList != null) {
                                teamList.addAll(team);
                                if (teamAdapter != null) {
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Reached both for an unsuccessful result and for a null body, since
                            // the condition above fails in either case.
                            pageIndex--;
                        }
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamBean> call, Throwable t) {
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * Fetches the current user's team memberships into myTeamMembers; a null body, an unsuccessful
     * result or a failure leaves the previous list in place.
     */
    private void loadMyTeams() {
        teamApi.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMember = response.body();
                if (teamMember == null) {
                    return;
                }
                if (teamMember.isSuccess()) {
                    myTeamMembers = teamMember.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads page 1 through the init endpoint, whose result also carries the server's area id and
     * an optional message. It replaces teamList and builds a new adapter with fresh click handlers
     * every time it runs.
     */
    private void loadFirstTeamList() {
        pageIndex = 1;
        teamApi.getTeamListForInit("", matchId, "", "", "", areaId, 1, "1", "sort", itemId).enqueue(new Callback<TeamListFirstBean>() {
            @Override
            public void onResponse(Call<TeamListFirstBean> call, Response<TeamListFirstBean> response) {
                TeamListFirstBean teamBean = response.body();
                if (teamBean == null) {
                    return;
                }
                // The finishing check keeps the callback from touching views once the activity is
                // closing.
                if (teamBean.isSuccess() && !isFinishing()) {
                    TeamListFirstBean.ResultBean result = teamBean.getResult();
                    if (result != null) {
                        teamList = result.getTeamList();

                        // Area 0 sets the fixed location label and stores "0" as areaId, so later
                        // reloads and load-more send it. Any message that accompanies it is passed
                        // to ErrorCodeMapper.
                        if (result.getTeamAreaId() == 0) {
                            location_text.setText("全国");
                            areaId = String.valueOf(result.getTeamAreaId());
                            if(!TextUtils.isEmpty(result.getMessage())) {
                                ErrorCodeMapper.handleErrorCode(TeamActivity.this,result.getMessage());
                            }
                        }
                        teamAdapter = new TeamRecyclerViewAdapter(TeamActivity.this, teamList);
                        teamAdapter.setOnItemClickListener(new TeamRecyclerViewAdapter.TeamClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                // Scans every membership without stopping early; a single matching
                                // team id is enough to mark the tapped team as the user's own.
                                isMyTeam = false;
                                int id = teamList.get(position).getId();//队伍id
                                for (TeamMemberBean.ResultBean member : myTeamMembers) {
                                    int memberTeamId = member.getTeamId();
                                    if (memberTeamId == id) {
                                        isMyTeam = true;
                                    }
                                }
                                // Teams the user does not belong to open the detail screen with
                                // the id as a string; the user's own teams open MyTeamActivity
                                // with the id as an int extra.
                                if (!isMyTeam) {
                                    TeamDetailActivity.start(TeamActivity.this, teamList.get(position).getId() + "");
                                } else {
                                    Intent intent = new Intent(TeamActivity.this, MyTeamActivity.class);
                                    intent.putExtra("teamId", teamList.get(position).getId());
                                    startActivity(intent);

                                }
                            }

                            @Override
                            public void onItemChildClick(View view, int position) {

                                // Joining requires login and then certification; because of
                                // short-circuiting, certification is checked only after login
                                // passes.
                                if (LoginGuard.checkLogin(TeamActivity.this, true) && LoginGuard.checkCertification(TeamActivity.this)) {
                                    TeamBean.ResultBean teamToBeJoined = teamList.get(position);
                                    // The server decides whether this user may join the team's
                                    // match item before any form is opened.
                                    teamApi.checkAddTeam(teamToBeJoined.getId(), userId, teamToBeJoined.getMatchId(), teamToBeJoined.getMatchItemId()).enqueue(new Callback<RequestBean>() {
                                        @Override
                                        public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                                            RequestBean requestBean = response.body();
                                            if (requestBean != null) {
                                                if (requestBean.isSuccess()) {
                                                    // On approval the apply form opens in "teamDetail"
                                                    // mode with a CreateTeamBean built from the tapped
                                                    // team, and the charge flag is taken from the check
                                                    // result.
                                                    Intent intent = new Intent(TeamActivity.this, EditApplyInfoActivity.class);
                                                    intent.putExtra("from", "teamDetail");
                                                    CreateTeamBean team = new CreateTeamBean();
                                                    team.setTeamId(teamToBeJoined.getId() + "");
                                                    team.setMatchId(teamToBeJoined.getMatchId());
                                                    team.setItemId(teamToBeJoined.getMatchItemId());
                                                    team.setMatchTitle(teamToBeJoined.getMatchName());
                                                    team.setIsCharge(requestBean.getResult().getNeedCharge());
                                                    intent.putExtra("data", team);
                                                    startActivity(intent);
                                                } else {
                                                    // A refusal is shown through ErrorCodeMapper using
                                                    // the server message; a network failure does
                                                    // nothing.
                                                    ErrorCodeMapper.handleErrorCode(TeamActivity.this,requestBean.getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RequestBean> call, Throwable t) {

                                        }
                                    });
                                }

                            }
                        });
                        recyclerview.setAdapter(teamAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamListFirstBean> call, Throwable t) {

            }
        });
    }

    private void setClickListeners() {
        rl_back.setOnClickListener(this);
        create_team.setOnClickListener(this);
        share.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_sort.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Without a match scope the user is sent to pick a competition; with one, the apply
            // form opens after the login and certification checks, using the launch data and no
            // "from" extra.
            case R.id.create_team:

                if (TextUtils.isEmpty(matchId)) {
                    Intent matchIntent = new Intent(this, CompetitionActivity.class);
                    startActivity(matchIntent);
                } else {
                    if (LoginGuard.checkLogin(this, true) && LoginGuard.checkCertification(this)) {
                        Intent intent = new Intent(TeamActivity.this, EditApplyInfoActivity.class);
                        intent.putExtra("data", createTeamData);
                        startActivity(intent);
                    }
                }

                break;
            // The share view opens team search, carrying the current match and item scope.
            case R.id.share:
                Intent searchTeamIntent = new Intent(this, SearchTeamActivity.class);
                searchTeamIntent.putExtra("matchId", matchId);
                searchTeamIntent.putExtra("itemId", itemId);
                startActivity(searchTeamIntent);

                break;
            case R.id.ll_city:
                // Uses the cached area tree if present, otherwise fetches it and opens the popup
                // only when the result is non-empty.
                if (provinces != null && provinces.size() > 0) {
                    showCityPopup();
                } else {
                    teamApi.getAreaByTeam().enqueue(new Callback<LocationParentBean>() {
                        @Override
                        public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                            LocationParentBean provinceBean = response.body();
                            if (provinceBean != null && provinceBean.isSuccess()) {
                                provinces = provinceBean.getResult();
                                if (provinces != null && provinces.size() > 0)
                                    showCityPopup();
                            }
                        }

                        @Override
                        public void onFailure(Call<LocationParentBean> call, Throwable t) {

                        }
                    });
                }
                break;
            case R.id.ll_sort:
                // The sort popup is inflated on every tap; the arrow points up while it is open
                // and the dismiss listener points it back down.
                LayoutInflater sortInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popLayout = sortInflater.inflate(R.layout.popup_team_sort, null);
                arrow_sort.setImageResource(R.drawable.sort_up_icon);
                View root = popLayout.findViewById(R.id.rl_root);

                // Tapping the backdrop of the full-screen popup closes it.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPopup.dismiss();
                    }
                });
                final TextView capacityText = popLayout.findViewById(R.id.sort_capacity);

                final TextView voteText = popLayout.findViewById(R.id.sort_vote_num);
                // Highlights the option that matches the current sortType, so the popup reflects
                // the last choice.
                if (sortType.equals("sort")) {
                    capacityText.setTextColor(getResources().getColor(R.color.theme_color));
                    voteText.setTextColor(getResources().getColor(R.color.titleColor));
                } else {
                    capacityText.setTextColor(getResources().getColor(R.color.titleColor));
                    voteText.setTextColor(getResources().getColor(R.color.theme_color));
                }
                capacityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capacityText.setTextColor(getResources().getColor(R.color.theme_color));
                        voteText.setTextColor(getResources().getColor(R.color.titleColor));
                        // Choosing an option updates the key and label, then reloads from page 1
                        // before the popup closes.
                        sortType = "sort";
                        sort_text.setText("智能排序");
                        reloadTeamList();
                        sortPopup.dismiss();
                    }
                });
                voteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capacityText.setTextColor(getResources().getColor(R.color.titleColor));
                        voteText.setTextColor(getResources().getColor(R.color.theme_color));
                        sortType = "vote_cnt";
                        sort_text.setText("票数由高到低");
                        reloadTeamList();
                        sortPopup.dismiss();
                    }
                });


                // The popup fills its area, takes focus and closes on outside touches.
                popLayout.setFocusable(true);
                popLayout.setFocusableInTouchMode(true);
                sortPopup = new PopupWindow(popLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                sortPopup.setFocusable(true);
                sortPopup.setOutsideTouchable(true);
                sortPopup.update();
                sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrow_sort.setImageResource(R.drawable.sort_dowm_icon);
                        sortPopup.dismiss();
                    }
                });
                // On API 24 and above the height is set to the space below the divider: with
                // heightPixels 1920 and a divider bottom at 300, the popup is 1620 pixels tall.
                // Older versions keep MATCH_PARENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    line.getGlobalVisibleRect(rect);
                    int h = line.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    sortPopup.setHeight(h);
                    sortPopup.showAsDropDown(line, 0, 0);
                } else {
                    sortPopup.showAsDropDown(line, 0, 0);
                }
                break;
        }
    }

    /**
     * Restarts at page 1 with the current sort and area and refills teamList in place. If no
     * adapter exists yet it calls loadFirstTeamList, which rebuilds the list with the fixed "sort"
     * key. Failures and unsuccessful results leave the list as it was.
     */
    private void reloadTeamList() {
        pageIndex = 1;
        teamApi.getTeamListSorted("", matchId, "", "", "", areaId, 1, "1", sortType, itemId).enqueue(new Callback<TeamBean>() {
            @Override
            public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                TeamBean teamBean = response.body();
                if (teamBean == null) {
                    return;
                }
                if (teamBean.isSuccess()) {
                    List<TeamBean.ResultBean> team = teamBean.getResult();
                    if (teamList != null) {
                        teamList.clear();
                        teamList.addAll(team);
                        if (teamAdapter != null) {
                            teamAdapter.notifyDataSetChanged();
                        } else {
                            loadFirstTeamList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamBean> call, Throwable t) {

            }
        });
    }


    /**
     * Builds a two-column picker with provinces on one side and the selected province's cities on
     * the other. The city column starts with whatever cities the last province tap left, which is
     * empty on the first opening.
     */
    private void showCityPopup() {
        LayoutInflater cityInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popLayout = cityInflater.inflate(R.layout.popup_team_city, null);
        arrow_city.setImageResource(R.drawable.sort_up_icon);
        View root = popLayout.findViewById(R.id.bottomview);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityPopup.dismiss();
            }
        });
        final RecyclerView cityRecyclerView = popLayout.findViewById(R.id.rv_city);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new TeamCityAdapter(this, cities);
        cityAdapter.setOnItemClickListener(new TeamCityAdapter.CityClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
                cityPopup.dismiss();
                // Row 0 is labelled with the selected province's name while other rows use the
                // city name, but the filter always takes the tapped row's area id. For example,
                // row 0 of the third province shows that province's name and filters by the id of
                // its first child.
                if (position == 0) {
                    location_text.setText(provinces.get(selectedProvinceIndex).getAreaName());
                } else {
                    location_text.setText(cities.get(position).getAreaName());
                }
                areaId = cities.get(position).getAreaId() + "";
                reloadTeamList();
            }
        });
        cityRecyclerView.setAdapter(cityAdapter);

        RecyclerView provinceRecyclerView = popLayout.findViewById(R.id.rv_province);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new TeamProvinceAdapter(this, provinces);
        provinceAdapter.setOnItemClickListener(new TeamProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A province tap clears the selected flag on every city of every province,
                // switches cities to this province's children and installs a new city adapter.
                selectedProvinceIndex = position;
                for (LocationBean location : provinces) {
                    // This local list shadows the field only inside the loop; the field itself is
                    // reassigned just after it.
                    List<LocationBean.CityBean> cities = location.getChildren();
                    for (LocationBean.CityBean city : cities) {
                        city.setSelected(false);
                    }
                }
                cities = provinces.get(position).getChildren();
                cityAdapter = new TeamCityAdapter(TeamActivity.this, cities);
                // Same selection handling as the first city listener, reading the field cities,
                // which now holds this province's children.
                cityAdapter.setOnItemClickListener(new TeamCityAdapter.CityClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (cityAdapter != null) {
                            cityAdapter.notifyDataSetChanged();
                        }
                        cityPopup.dismiss();
                        if (position == 0) {
                            location_text.setText(provinces.get(selectedProvinceIndex).getAreaName());
                        } else {
                            location_text.setText(cities.get(position).getAreaName());
                        }
                        areaId = cities.get(position).getAreaId() + "";
                        reloadTeamList();
                    }
                });
                cityRecyclerView.setAdapter(cityAdapter);
                // Redraws the province column so the newly selected row is shown.
                if (provinceAdapter != null)
                    provinceAdapter.notifyDataSetChanged();
            }
        });
        provinceRecyclerView.setAdapter(provinceAdapter);
        popLayout.setFocusable(true);
        popLayout.setFocusableInTouchMode(true);
        cityPopup = new PopupWindow(popLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopup.setFocusable(true);
        cityPopup.setOutsideTouchable(true);
        cityPopup.update();
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow_city.setImageResource(R.drawable.sort_dowm_icon);
                cityPopup.dismiss();
            }
        });
        // Same height calculation as the sort popup, keeping the picker below the divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            line.getGlobalVisibleRect(rect);
            int h = line.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            cityPopup.setHeight(h);
            cityPopup.showAsDropDown(line, 0, 0);
        } else {
            cityPopup.showAsDropDown(line, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event bus is unregistered and any open popups are dismissed, so their windows do not
        // stay attached to the destroyed activity.
        EventBusHelper.unregister(this);
        if (sortPopup != null)
            sortPopup.dismiss();
        if (cityPopup != null)
            cityPopup.dismiss();
    }
}
