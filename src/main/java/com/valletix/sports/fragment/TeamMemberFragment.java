/*
 * Lists a team's members whose status is 1 and lets a tap set the tapped member's status to -1 on
 * the server, then drop it from the list. initData reads the stored user id, picks a random index
 * into MainActivity.hashTable, signs the user id joined with that entry, reads the arguments, then
 * lazyLoad fetches the members. Each tap chains two requests: getCommonString returns a string
 * that is joined with messageType and the same table entry and signed again for
 * updateTeamMemberStatus. The invite label shows only when the fragment was opened with "my" and a
 * full flag of 0.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.adapter.TeamMemberRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeamMemberFragment extends LazyLoadFragment {

    public static final String messageTypeKey = "messagetype";
    public static final String isLeaderKey = "isleader";
    public static final String fromKey = "from";
    public static final String isFullKey = "isFull";
    /**
     * Compared with "my" to decide whether the invite label is shown; null when no arguments are
     * set.
     */
    String sourceFrom;
    /**
     * Passed unchanged to the adapter.
     */
    int leaderFlag;
    /**
     * Read from the isFull argument; the invite label is shown only when it is 0.
     */
    int fullFlag;
    /**
     * Sent as the team filter of the member request and as the start of the second signature.
     */
    private int messageType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.member_num)
    TextView member_num;
    private List<TeamMemberBean.ResultBean> members = new ArrayList<>();
    private TeamMemberRecyclerViewAdapter adapter;
    private Activity activity;
    private ApiService api;
    private Retrofit retrofit;
    private String userId;
    /**
     * Computed once in initData and reused for every getCommonString call; the tap handler builds
     * a separate local signature for the status update.
     */
    private String sign;
    /**
     * Chosen once per fragment and sent with both requests, so both signatures use the same table
     * entry.
     */
    private int randomIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_team_member;
    }

    @Override
    protected void initData() {

        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        userId = PreferenceUtils.getString(activity, "userId", "-1");

        // nextInt returns 0 to length-1, so a table of 8 gives 0 to 7; an empty table makes
        // nextInt throw IllegalArgumentException.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        // Without arguments the int fields stay 0 and sourceFrom stays null, which fails the "my"
        // check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceFrom = bundle.getString(fromKey);
            messageType = bundle.getInt(messageTypeKey);
            leaderFlag = bundle.getInt(isLeaderKey);
            fullFlag = bundle.getInt(isFullKey);
        }

        // Must run after the arguments are read, because the request and the invite check use
        // them.
        lazyLoad();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void lazyLoad() {

        api.getTeamMemberList(String.valueOf(messageType), "", "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean itemBean = response.body();
                if (itemBean != null && itemBean.isSuccess()) {

                    // recyclerView is null once the view is unbound, as it is when the fragment
                    // leaves before the answer (the screen recreated, say).
                    if (!activity.isFinishing() && recyclerView != null) {

                        members = itemBean.getResult();
                        if (members != null) {

                            // 只保留状态为1的成员
                            for (int i = members.size() - 1; i >= 0; i--) {
                                if (members.get(i).getStatus() != 1) {
                                    members.remove(i);
                                }
                            }

                            // The adapter wraps the filtered list, so each click position is an
                            // index into members.
                            adapter = new TeamMemberRecyclerViewAdapter(activity, members, leaderFlag);
                            adapter.setOnItemClickListener(new TeamMemberRecyclerViewAdapter.TeamMemberClickListener() {
                                @Override
                                public void onItemClick(View view, final int position) {
                                    // The member is taken at the tap: an earlier removal may shift
                                    // the rows before these answers arrive.
                                    final TeamMemberBean.ResultBean member = members.get(position);

                                    api.getCommonString(userId, 1, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
                                        @Override
                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {

                                            CheckVerificatonBean checkVerificatonBean = response.body();
                                            if (checkVerificatonBean != null && checkVerificatonBean.isSuccess()) {

                                                String commonString = checkVerificatonBean.getResult();

                                                // The second signature joins messageType, the
                                                // server's string and the same table entry as in
                                                // initData, and is held in a local that shadows the
                                                // field.
                                                String param2 = messageType + commonString + MainActivity.hashTable[randomIndex];
                                                String sign = EncryptUtils.encrypt(param2);

                                                // The member is sent with status -1, the same user
                                                // id and random index, and its match ids.
                                                api.updateTeamMemberStatus(member.getId(),
                                                        Integer.valueOf(messageType),
                                                        String.valueOf(member.getTeamMemberId()),
                                                        -1,
                                                        userId,
                                                        randomIndex,
                                                        sign,
                                                        member.getMatchId(),
                                                        member.getMatchItemId()).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean failBean = response.body();
                                                        if (failBean != null && failBean.isSuccess()) {

                                                            // Removes by object rather than by position, so rows
                                                            // shifted by an earlier removal do not change which
                                                            // member goes.
                                                            members.remove(member);
                                                            if (adapter != null) {
                                                                // A full refresh redraws the shortened list.
                                                                adapter.notifyDataSetChanged();
                                                            }

                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });


                                            }
                                        }

                                        // If either request fails, the member stays in the list.
                                        @Override
                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                        }
                                    });

                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            recyclerView.setAdapter(adapter);

                            // The invite label is shown and enabled only when sourceFrom is "my"
                            // and fullFlag is 0.
                            if ("my".equals(sourceFrom) && fullFlag == 0) {//我的中且队伍未满
                                member_num.setText("邀请新成员");
                                member_num.setVisibility(View.VISIBLE);
                                member_num.setEnabled(true);
                                member_num.setBackgroundColor(getResources().getColor(R.color.theme_color));
                            }

                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });

    }
}
