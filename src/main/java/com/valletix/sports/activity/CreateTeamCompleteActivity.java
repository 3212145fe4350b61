/*
 * Shows the user's entry in a match item once sign-up is done. initData reads the match, item and
 * team ids from the launching Intent, then loadTeamInfo fetches the entry in the background and
 * fills the bound views from the result it keeps in teamResult. The share, ranking, team-detail
 * and apply-info handlers read the ids and teamResult left by that load. Sharing builds an
 * invitation link and opens a full-screen popup whose buttons pass it to the share SDK, which
 * reports back through shareListener and needs results forwarded in onActivityResult. Back and the
 * my-team button both open MainActivity first when no "from" extra was given.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.CompleteTopicAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.ApplySuccessBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TopicBean1;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 创建球队完成
 */
public class CreateTeamCompleteActivity extends BaseActivity {
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.match_name)
    TextView match_name;
    @BindView(R.id.team_no)
    TextView team_no;
    @BindView(R.id.team_image)
    CircleImageView team_image;
    @BindView(R.id.leader_name)
    TextView leader_name;
    @BindView(R.id.rl_team)
    RelativeLayout rl_team;
    @BindView(R.id.rl_team_leader)
    RelativeLayout rl_team_leader;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.invite_hint)
    ImageView invite_hint;
    @BindView(R.id.leader_line)
    View leader_line;
    @BindView(R.id.team_line)
    View team_line;
    @BindView(R.id.rl_topic)
    RelativeLayout rl_topic;
    @BindView(R.id.topic_rv)
    RecyclerView topic_rv;

    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.region_num)
    TextView region_num;
    @BindView(R.id.trade_num)
    TextView trade_num;
    @BindView(R.id.votes)
    TextView votes;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.apply_name)
    TextView apply_name;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_status_head)
    RelativeLayout rl_status_head;
    @BindView(R.id.rl_apply_info)
    RelativeLayout rl_apply_info;

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.point_text)
    TextView point_text;

    /**
     * Built only when the loaded result has a non-empty theme list, so it stays null when there
     * are no topics.
     */
    private CompleteTopicAdapter topicAdapter;
    private Retrofit retrofit;
    private ApiService teamApi;

    /**
     * matchId and itemId are -1 when the launching Intent lacks those extras; both go into the
     * info request and into the detail screens opened from here.
     */
    int matchId;//赛事id
    int itemId;//项目id
    /**
     * Starts as the Intent extra and is overwritten with the server's id once the info loads; the
     * share link, teamDetail and applyInfo use whichever value it holds when they run.
     */
    String teamId;//球队id
    /**
     * "end" selects the ended-match badge and may show the score panel; when it is null or empty,
     * leaving by back or the my-team button opens MainActivity first.
     */
    String fromSource;

    /**
     * Null until loadTeamInfo gets a successful, non-null result.
     */
    private ApplySuccessBean.ResultBean teamResult;
    /**
     * Replaced by a new window on each share() call; the popup's click handlers dismiss whichever
     * window this field holds at that moment.
     */
    private PopupWindow popupWindow;

    private String userId;//用户id
    private String secret;//加密串
    private int randomIndex;
    private List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    /**
     * Replaced by the loaded theme list; item clicks index into it by adapter position, so it must
     * be the same list the adapter was given.
     */
    List<TopicBean1.ResultBean> topicList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team_complete;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        // teamApi must exist before loadTeamInfo runs, which is why both are set up first.
        teamApi = retrofit.create(ApiService.class);

        topic_rv.setLayoutManager(new LinearLayoutManager(CreateTeamCompleteActivity.this));

        // Falls back to "-1" when no user id is stored; this value feeds the info request, the
        // secret and the share link.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        Random random = new Random();
        // randomIndex is drawn from [0, hashTable.length), and secret is built from that entry, so
        // the two must always come from this one draw. Neither goes into the share link.
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        Intent intent = getIntent();
        // -1 marks a missing extra, and the value is sent to the server unchanged.
        matchId = intent.getIntExtra("matchId",-1);
        itemId = intent.getIntExtra("itemId",-1);
        teamId = intent.getStringExtra("teamId");
        fromSource = intent.getStringExtra("from");

        // Called only after the extras are read, since the request is built from them.
        loadTeamInfo();//请求我的报名信息

        share.setImageResource(R.drawable.find_share_icon);

    }

    private void loadTeamInfo() {
        // Enqueued, so the callbacks below run later; the views stay as laid out until a response
        // arrives.
        Call<ApplySuccessBean> call = teamApi.getMyEnterMatchInfo(userId, matchId, itemId, teamId);
        call.enqueue(new Callback<ApplySuccessBean>() {
            @Override
            public void onResponse(Call<ApplySuccessBean> call, Response<ApplySuccessBean> response) {
                ApplySuccessBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    // Skips view updates when the activity is already closing by the time the
                    // response arrives.
                    if(isFinishing()){
                        return;
                    }
                    teamResult = bean.getResult();
                    if(null != teamResult){
                        // The content root is shown only after a successful, non-null result.
                        // onFailure only shows a toast, so on failure the layout keeps its
                        // initial visibility.
                        ll_root.setVisibility(View.VISIBLE);

                        //赛事名称
                        match_name.setText(teamResult.getMatchName());
                        txt_bar_title.setText(teamResult.getMatchName());
                        //球队编号
                        team_no.setText(teamResult.getTeamNo());
                        //报名人
                        apply_name.setText(teamResult.gettUsername());

                        // Only the "end" source can show the score panel, and only when both check
                        // status and vote flag equal 1; any other source just gets the success
                        // badge.
                        if("end".equals(fromSource)){
                            iv_status.setBackground(getResources().getDrawable(R.drawable.apply_en_bg));
                            if(teamResult.getCheckStatus() == 1 && teamResult.getIsVote() == 1){
                                rl_score.setVisibility(View.VISIBLE);
                                //地区排名  项目组排名
                                if(TextUtils.isEmpty(teamResult.getAreaRanking())){
                                    if(TextUtils.isEmpty(teamResult.getMatchItemRanking())){
                                        region_num.setText("暂无");
                                        region_num.setTextColor(getResources().getColor(R.color.subheadColor));
                                    }else{
                                        region_num.setText("No."+teamResult.getMatchItemRanking());
                                        region_num.setTextColor(getResources().getColor(R.color.theme_color));
                                    }
                                }else{
                                    region_num.setText("No."+teamResult.getAreaRanking());
                                    region_num.setTextColor(getResources().getColor(R.color.theme_color));
                                }
                                //话题交易量
                                if(TextUtils.isEmpty(teamResult.getScore())){
                                    trade_num.setText("暂无");
                                    point_text.setVisibility(View.GONE);
                                    trade_num.setTextColor(getResources().getColor(R.color.subheadColor));
                                }else{
                                    trade_num.setText(teamResult.getScore()+"");
                                    trade_num.setTextColor(getResources().getColor(R.color.theme_color));
                                }
                                //票数
                                votes.setText(teamResult.getVoteCnt()+"");

                            }else{
                                rl_score.setVisibility(View.GONE);
                            }
                        }else{
                            iv_status.setBackground(getResources().getDrawable(R.drawable.apply_succe_bg));
                        }

                        // Team type 1 shows the team and leader rows with their divider lines; any
                        // other value hides all four.
                        if(teamResult.getTeamType() == 1){//有球队
                            rl_team.setVisibility(View.VISIBLE);
                            team_line.setVisibility(View.VISIBLE);
                            rl_team_leader.setVisibility(View.VISIBLE);
                            leader_line.setVisibility(View.VISIBLE);
                            //队长名字
                            leader_name.setText(teamResult.getTeamLeaderChName());
                            //球队logo
                            Glide.with(CreateTeamCompleteActivity.this).load(ApiUrls.imageBaseUrl+teamResult.getTeamImgurl()).centerCrop().into(team_image);
                            // A full team hides the invite controls. Example: max 5 with 5 members
                            // hides share and hint; 4 members shows them.
                            if(teamResult.getMaxUser() == teamResult.getMemberCnt()){
                                share.setVisibility(View.GONE);
                                invite_hint.setVisibility(View.GONE);
                            }else{
                                share.setVisibility(View.VISIBLE);
                                invite_hint.setVisibility(View.VISIBLE);
                            }
                        }else{
                            rl_team.setVisibility(View.GONE);
                            rl_team_leader.setVisibility(View.GONE);
                            team_line.setVisibility(View.GONE);
                            leader_line.setVisibility(View.GONE);
                        }
                        // Shown as parent item name, a slash, then the item name.
                        item_name.setText(teamResult.getParentMatchItemName()+"/"+teamResult.getMatchItemName());
                        //审核状态
                        int isNeedAudit = teamResult.getIsNeedAudit();

                        // The pending-review hint appears only when review is required and the
                        // check status is not 1.
                        if(isNeedAudit == 1){//需要审核
                            int audit = teamResult.getCheckStatus();
                            if(audit ==1){//已通过
                                tv_hint.setVisibility(View.GONE);
                            }else{
                                tv_hint.setVisibility(View.VISIBLE);
                            }
                        }else{
                            tv_hint.setVisibility(View.GONE);
                        }
                        // From here on teamId is the server's id, not the Intent extra.
                        teamId = teamResult.getId()+"";

                        topicList= teamResult.getThemeList();
                        // Calls size() on the list taken from the result.
                        if(topicList.size()>0){
                            topicAdapter = new CompleteTopicAdapter(CreateTeamCompleteActivity.this, topicList);
                            topicAdapter.setListener(new CompleteTopicAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(CreateTeamCompleteActivity.this, TopicDetailActivity.class);
                                    // The topic id is passed as a string under "themeId".
                                    intent.putExtra("themeId",topicList.get(position).getId()+"");
                                    startActivity(intent);
                                }
                            });
                            rl_topic.setVisibility(View.VISIBLE);
                            topic_rv.setAdapter(topicAdapter);
                        }else{
                            rl_topic.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ApplySuccessBean> call, Throwable t) {
                // Only a toast is shown; nothing is retried.
                if(!isFinishing()){
                    ToastUtil.showToast(CreateTeamCompleteActivity.this, "加载失败，请检查网络", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @OnClick(R.id.my_team)
    void go_my_team(){
        // With no "from" extra, MainActivity is started before this screen finishes; otherwise it
        // only finishes.
        if(TextUtils.isEmpty(fromSource)){
            Intent intent = new Intent(CreateTeamCompleteActivity.this,MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
    //分享
    @OnClick(R.id.share)
    void share(){
        UMImage thumb = new UMImage(CreateTeamCompleteActivity.this, R.mipmap.ic_launcher);
        // The link carries userId and teamId only: the signing index and secret stay in the app,
        // since whoever holds them can sign requests as this user. It reads teamResult, so it
        // expects the team info to have loaded.
        final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl+"/invitation/invitation.html?userId="+userId+"&teamId="+teamId);
        // Names longer than 7 characters are cut to their first 7 plus "..."; for example a
        // 10-character name keeps 7 characters. An empty name leaves the title unset.
        if(!TextUtils.isEmpty(teamResult.getMatchName())){
            if(teamResult.getMatchName().length() > 7){
                web.setTitle("我正在参加"+teamResult.getMatchName().substring(0,7)+"...比赛，邀请你加入我的队伍");//标题
            }else{
                web.setTitle("我正在参加"+teamResult.getMatchName()+"比赛，邀请你加入我的队伍");//标题
            }
        }
        web.setThumb(thumb);  //缩略图
        web.setDescription("下载“动起来”APP,更多精彩等你");//描述

        // Inflated with no parent; the popup created below sizes it to fill the screen.
        View popuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
        ImageView weixin_share = popuView.findViewById(R.id.weixin_share);//微信分享
        ImageView weixin_circle_share = popuView.findViewById(R.id.weixin_circle_share);//微信朋友圈分享

        TextView cancel = popuView.findViewById(R.id.cancel);

        weixin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟分享
                popupWindow.dismiss();
                // The popup is dismissed before the share starts, so it is gone when the share UI
                // opens.
                new ShareAction(CreateTeamCompleteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();

            }
        });

        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟分享
                popupWindow.dismiss();
                new ShareAction(CreateTeamCompleteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // Full-screen window; the translucent background drawable together with outside-touchable
        // lets a tap outside the content dismiss it, and focusable lets back close it.
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Centered on rl_root, which covers the screen.
        popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

    }

    /**
     * Reports share outcomes: success, failure and cancel show toasts for every platform except
     * SHARE_MEDIA.WEIXIN and SHARE_MEDIA.WEIXIN_CIRCLE, which stay silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The QQ, QZONE and final branches show the same success toast.
            if ( platform == SHARE_MEDIA.WEIXIN ) {
                //不提示

            } else if (platform == SHARE_MEDIA.QQ){
                ToastUtil.showToast(CreateTeamCompleteActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE){
                //不提示
            } else if (platform == SHARE_MEDIA.QZONE){
                ToastUtil.showToast(CreateTeamCompleteActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else{
                ToastUtil.showToast(CreateTeamCompleteActivity.this, "分享成功", Toast.LENGTH_LONG);
            }

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if ( platform == SHARE_MEDIA.WEIXIN) {
                //不提示

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE){
                //不提示
            }else{
                ToastUtil.showToast(CreateTeamCompleteActivity.this, "分享失败", Toast.LENGTH_LONG);
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if ( platform == SHARE_MEDIA.WEIXIN){
                //不提示

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE){
                //不提示
            }else{
                ToastUtil.showToast(CreateTeamCompleteActivity.this, "分享取消", Toast.LENGTH_LONG);
            }


        }
    };
    //赛事详情
    @OnClick(R.id.rl_content)
    void matchDetail(){
        // Sends the matchId from the Intent, which is -1 when that extra was missing.
        Intent intent = new Intent(CreateTeamCompleteActivity.this,CompetitionDetailActivity.class);
        intent.putExtra("matchId",matchId);
        startActivity(intent);
    }
    //球队详情
    @OnClick(R.id.rl_team)
    void teamDetail(){
        Intent intent = new Intent(CreateTeamCompleteActivity.this,MyTeamActivity.class);
        // Parses teamId into an Integer for the team screen, which receives it as a number.
        intent.putExtra("teamId",Integer.valueOf(teamId));
        startActivity(intent);
    }

    //报名信息
    @OnClick(R.id.rl_apply_info)
    void applyInfo(){
        Intent intent = new Intent(CreateTeamCompleteActivity.this,ShowApplyInfoActivity.class);
        intent.putExtra("matchId",matchId);
        intent.putExtra("itemId",itemId);
        // teamId is passed as a string under the key "temId".
        intent.putExtra("temId",teamId);
        startActivity(intent);
    }
    //地区排名
    @OnClick(R.id.ll_region)
    void ll_region(){
        // Acts only when the region row shows a rank; "暂无" is the text loadTeamInfo sets when no
        // rank exists.
        if(!"暂无".equals(region_num.getText().toString())){//已排名
            Intent intent = new Intent(CreateTeamCompleteActivity.this, TopicRankingActivity.class);
            // Uses the match id and name from the loaded result, not the Intent's matchId.
            intent.putExtra("matchId",teamResult.getMatchId());
            intent.putExtra("themeTitle",teamResult.getMatchName());
            intent.putExtra("from","teamDetail");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish a share started from this screen and
        // call shareListener.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Same rule as the my-team button: no "from" extra means MainActivity is started before
        // the normal back handling closes this screen.
        if(TextUtils.isEmpty(fromSource)){
            Intent intent = new Intent(CreateTeamCompleteActivity.this,MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
