/*
 * Shows a team's approved members, lets a team leader remove members and open the join request
 * list, and lets the user share an invite link. initData reads the team from the launching intent,
 * builds the API service and signs the user id once with a randomly chosen table entry. onResume
 * then fires two independent list requests. One takes the leader flag from the first returned row,
 * which reveals the review button and starts the unread-count request for its badge. The other
 * fills the list with rows whose status is 1. Removing a member chains two signed requests that
 * reuse the index and secret from initData, and either back path returns the remaining member
 * count with result code 2.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeamMemberRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeamMemberActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.member_num)
    TextView member_num;

    @BindView(R.id.rl_root) RelativeLayout rl_root;

    /**
     * Team id from the intent, 0 when absent; the list calls send it as a string and the other
     * calls send it as an int.
     */
    private int teamId;
    /**
     * Read from preferences in initData, "-1" when never stored; sent with every request and put
     * into the invite link.
     */
    private String userId;
    /**
     * Intent flag, 0 when absent; the invite button is shown only when it is 0 and from is "my".
     */
    int isFull;
    private String from;
    String teamName;
    /**
     * Used only to build the share title; null or empty leaves the link without a title.
     */
    private String matchName;

    /**
     * Set from the first row of the leader lookup; 1 shows the review button, and the value is
     * handed to each new adapter.
     */
    private int isLeader;
    private ApiService teamApi;
    /**
     * Badge attached to the review button; loadUnreadCount sets its number or hides it.
     */
    private Badge badgeView;

    private TeamMemberRecyclerViewAdapter adapter;
    /**
     * Rows shown in the list; replaced by the server's list on every approved-members load and
     * shrunk in place when a removal succeeds.
     */
    private List<TeamMemberBean.ResultBean> members = new ArrayList<TeamMemberBean.ResultBean>();
    private int page = 1;
    private Retrofit retrofit; // 创建成功的retrofit
    private PopupWindow sharePopup;
    /**
     * Hash of userId joined to the table entry at secretIndex; sent with the first request of each
     * removal.
     */
    private String secret;
    /**
     * Index into MainActivity.hashTable, from 0 to its length minus one, picked once per screen.
     */
    private int secretIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        //创建接口服务的代理对象
        teamApi = retrofit.create(ApiService.class);

        //接收intent参数
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the ints and null for the strings; a null teamName
        // leaves the title blank.
        teamId = intent.getIntExtra("teamId", 0);
        teamName = intent.getStringExtra("teamName");
        matchName = intent.getStringExtra("matchName");
        isFull = intent.getIntExtra("isFull", 0);
        from = intent.getStringExtra("from");

        txt_bar_title.setText(teamName);

        // Gives the title equal left and right margins, each the width of the submit button as
        // read here, so it stays centred and clear of the button.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txt_bar_title.getLayoutParams();
        lp.leftMargin = submit.getWidth();
        lp.rightMargin = submit.getWidth();
        txt_bar_title.setLayoutParams(lp);

        //设置列表布局和分割线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // White dividers sized 0 by 4 dp, with the dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new
                DefaultItemDecoration(getResources().
                getColor(R.color.white), 0, DensityUtils.dp2px(this, 4f)));

        //获取userId
        userId = PreferenceUtils.getString(this, "userId", "-1");

        //生成加密参数
        Random rand = new Random();
        // The table index is picked once per screen and sent with every signed request (not with
        // the invite link), so each later secret has to use this same entry. If userId was never
        // stored, "-1" is what gets signed.
        secretIndex = rand.nextInt(MainActivity.hashTable.length);
        // encrypt receives the plain concatenation of userId and the table string, with no
        // separator between them.
        secret = EncryptUtils.encrypt(userId+MainActivity.hashTable[secretIndex]);

        //未读消息个数
        badgeView = new QBadgeView(this)
                .bindTarget(submit)
                .setBadgeTextSize(10, true)
                .setBadgePadding(2, true)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        // Both lists are fetched again each time the screen comes to the front; the two requests
        // are enqueued back to back but their answers may land in either order.
        super.onResume();

        //获取成员信息
        loadLeaderMembers();
        // The adapter built here takes isLeader as it stands when this answer arrives.
        loadApprovedMembers();
    }

    /**
     * Requests the member list with this user's id and reads the leader flag from the first row; a
     * missing body, success false, an empty or null list, or a network failure leaves isLeader and
     * the button as they were.
     */
    private void loadLeaderMembers() {
        //获取成员信息
        Call<TeamMemberBean> call = teamApi.getTeamMemberList(teamId+"", userId, "0", 1, 1);
        //开始异步请求
        call.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null && teamMemberBean.isSuccess()) {
                    List<TeamMemberBean.ResultBean> members = teamMemberBean.getResult();
                    // An answer that lands after finish() touches no views.
                    if (isFinishing()) {
                        return;
                    }
                    if (members != null && members.size() > 0) {
                        // Only the first row is read; any other rows are ignored.
                        isLeader = members.get(0).getIsLeader();
                        if (isLeader == 1) {
                            submit.setVisibility(View.VISIBLE);
                            submit.setEnabled(true);
                            // The unread count is requested only for a leader, once per answer
                            // that reports 1.
                            loadUnreadCount();
                        } else {
                            submit.setVisibility(View.INVISIBLE);
                            submit.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the pending count for the badge and expects a decimal string: "3" shows 3, while "0"
     * or a negative number hides the badge. A null or non-numeric result makes Integer.valueOf
     * throw, and the catch hides the badge. A missing body or a network failure leaves the badge
     * as it was.
     */
    private void loadUnreadCount() {
        teamApi.getTeamMemberCount(teamId, "", 2).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean countBean = response.body();
                if (countBean != null) {
                    if(isFinishing()) {
                        return;
                    }
                    if (countBean.isSuccess()) {
                        String result = countBean.getResult();
                        try {
                            Integer unreadCount = Integer.valueOf(result);
                            if (unreadCount > 0) {
                                badgeView.setBadgeNumber(Integer.valueOf(unreadCount));
                            } else {
                                badgeView.hide(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            badgeView.hide(true);
                        }
                    } else {
                        badgeView.hide(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the team list without a user id, keeps only rows with status 1, and builds a new
     * adapter over them on every load.
     */
    private void loadApprovedMembers() {
        //获取成员信息
        Call<TeamMemberBean> call = teamApi.getTeamMemberList(String.valueOf(teamId), "", "0", 1, 1);
        //开始异步请求
        call.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null) {
                    if (teamMemberBean.isSuccess()) {
                        if (isFinishing()) {
                            return;
                        }
                        // The field now points to the server's list, so later removals and
                        // finishWithResult work on this latest list; a null result leaves the
                        // list, adapter and invite button untouched.
                        members = teamMemberBean.getResult();
                        if (members != null) {
                            //只保留status为1的成员
                            for (int i = members.size() - 1; i >= 0; i--) {
                                if (members.get(i).getStatus() != 1) {
                                    members.remove(i);
                                }
                            }
                            // isLeader is whatever the leader lookup has stored so far, 0 if it
                            // has not answered yet.
                            adapter = new TeamMemberRecyclerViewAdapter(TeamMemberActivity.this, members, isLeader);
                            adapter.setOnItemClickListener(new TeamMemberRecyclerViewAdapter.TeamMemberClickListener() {
                                // A tap starts two requests in turn. getCommonString is signed
                                // with the index and secret from initData, and its result feeds
                                // the signature of the status update. A failure or an unsuccessful
                                // answer at either step ends the chain with no message.
                                @Override
                                public void onItemClick(View v, final int pos) {
                                    // The member is taken at the tap: an earlier removal may shift
                                    // the rows before these answers arrive.
                                    final TeamMemberBean.ResultBean member = members.get(pos);
                                    // 获取服务端返回的校验串，用于生成签名
                                    teamApi.getCommonString(userId, 1, secretIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                        @Override
                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                            CheckVerificatonBean bean = response.body();
                                            if (bean != null && bean.isSuccess()) {
                                                String aesKey = bean.getResult();
                                                // This local secret hides the field. It hashes
                                                // teamId, the returned string and the same table
                                                // entry, joined without separators, and is used for
                                                // this one update only; the field keeps its value.
                                                String secret = EncryptUtils.encrypt(teamId + aesKey + MainActivity.hashTable[secretIndex]);
                                                // Sends status -1 for the tapped member, together
                                                // with its row id, team member id, match and match
                                                // item, the user id and the index that signed this
                                                // request.
                                                teamApi.updateTeamMemberStatus(member.getId(), teamId,
                                                        String.valueOf(member.getTeamMemberId()),
                                                        -1,
                                                        userId, secretIndex, secret, member.getMatchId(), member.getMatchItemId()).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean failBean = response.body();
                                                        if (failBean != null && failBean.isSuccess()) {
                                                            // Removes by object rather than by the tapped
                                                            // position, so a shifted list still loses the right
                                                            // row; remove leaves the list unchanged if the
                                                            // member is no longer in it.
                                                            members.remove(member);
                                                            if (adapter != null)
                                                                adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                        }
                                    });

                                }
                            });
                            recyclerView.setAdapter(adapter);

                            // The invite button is only ever shown here, never hidden again, and
                            // only when from is "my" and isFull is 0.
                            if ("my".equals(from) && isFull == 0) {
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

    @OnClick(R.id.rl_back)
    void activity_back() {
        finishWithResult();
    }


    /**
     * Does not call super, since finishWithResult sets the result and finishes by itself.
     */
    @Override
    public void onBackPressed() {
        // 结果须在finish之前设置，否则不会返回给上一个界面
        finishWithResult();
    }


    //当点击返回键的时候，需要把当前人数传递回去
    private void finishWithResult() {
        Intent it = new Intent();
        // A success without a result list leaves members null; that counts as no members.
        int memberNum = members != null ? members.size() : 0;
        it.putExtra("memberNum", memberNum);
        // The launching screen receives result code 2 with memberNum; for example, three approved
        // rows left after one removal send 3.
        setResult(2, it);
        finish();
    }

    //审核按钮
    @OnClick(R.id.submit)
    void submit() {
        // Opens the join request list for this team; the leader lookup enables this button when it
        // reports 1.
        Intent intent = new Intent(this, MemberApplyListActivity.class);
        intent.putExtra("teamId", teamId);
        startActivity(intent);
    }

    /**
     * Builds a fresh share popup on each tap. The invite link carries userId and teamId only: the
     * index and secret made in initData stay in the app, since whoever holds them can sign
     * requests as this user.
     */
    @OnClick(R.id.member_num)
    void member_num() {
        final ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);

        UMImage thumb = new UMImage(this, R.mipmap.ic_launcher); //缩略图
        final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/invitation.html?userId=" + userId + "&teamId=" + teamId);
        // Long match names are cut to their first 7 characters plus "...": a 10-character name
        // keeps characters 0 to 6.
        if (!TextUtils.isEmpty(matchName)) {
            if (matchName.length() > 7) {
                web.setTitle("我正在参加" + matchName.substring(0, 7) + "...比赛，邀请你加入我的队伍");//分享标题
            } else {
                web.setTitle("我正在参加" + matchName + "比赛，邀请你加入我的队伍");//分享标题
            }
        }
        web.setThumb(thumb);  //缩略图
        web.setDescription("下载“操场”APP,更多精彩等你");//描述

        // Inflated without a parent; the popup window below gives it its size.
        View view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
        ImageView weixin_share = view.findViewById(R.id.weixin_share);
        // Each share button closes the popup first, then shares the same web link on its platform
        // and reports to shareListener.
        weixin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                new ShareAction(TeamMemberActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        ImageView weixin_circle_share = view.findViewById(R.id.weixin_circle_share);
        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                new ShareAction(TeamMemberActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        // A new full-screen popup replaces the field on each tap; the listeners above read
        // sharePopup when clicked, so they close the newest popup.
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        // With a background drawable set, focus lets the back key dismiss the popup.
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // 立即刷新PopupWindow
        sharePopup.update();
        // 指定Popup 显示的位置
        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Toasts appear for every platform except WEIXIN and WEIXIN_CIRCLE, which get none on success,
     * error or cancel; this screen starts shares only on those two, so its own shares show no
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(TeamMemberActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(TeamMemberActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(TeamMemberActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.WEIXIN) {
            } else {
                ToastUtil.showToast(TeamMemberActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.WEIXIN) {
            } else {
                ToastUtil.showToast(TeamMemberActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share library, so shares that return through an activity
        // result can complete and reach shareListener.
        UMShareAPI.get(TeamMemberActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
