/*
 * Shows the voting-task checklist for a team or a single entrant: a member-count condition (teams
 * only) decided once from intent extras, and a video condition fetched from the server on every
 * resume. initData reads the extras, sizes the card and creates voteApi, which loadConditions
 * needs along with teamId. Tapping the upload icon opens the upload screen unless an upload is
 * already running. Tapping invite opens a full-screen popup that shares an invite link to WEIXIN
 * or WEIXIN_CIRCLE, with outcomes reported through shareListener. onActivityResult passes results
 * on to the share library so those callbacks can fire.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.VoteConditionsBean;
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

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VoteConditionsActivity extends BaseActivity {


    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.isFull_tv)
    TextView isFull_tv;

    @BindView(R.id.isFull_status)
    ImageView isFull_status;

    @BindView(R.id.isFull_task_complete)
    ImageView isFull_task_complete;

    @BindView(R.id.isFull_invite)
    ImageView isFull_invite;

    @BindView(R.id.video_tv)
    TextView video_tv;

    @BindView(R.id.video_status)
    ImageView video_status;

    @BindView(R.id.video_task_complete)
    ImageView video_task_complete;

    @BindView(R.id.video_upload)
    ImageView video_upload;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.rl_team_num)
    RelativeLayout rl_team_num;

    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Read from preferences, or "-1" when none is stored; it goes into the invite URL and into
     * shareSecret.
     */
    private String userId;

    /**
     * Comes from the "id" extra (0 when absent); it is sent to getTeamVideoCount and passed on to
     * the upload screen and the invite URL.
     */
    int teamId;

    /**
     * A new popup is created on each invite click, and its button listeners read this field, so
     * they always dismiss the latest one.
     */
    private PopupWindow sharePopup;

    private Retrofit retrofit;
    private ApiService voteApi;

    /**
     * Index into MainActivity.hashTable and the encrypted value built from it, both fixed once in
     * initData for the life of the activity.
     */
    private int shareIndex;
    private String shareSecret;
    String matchName;
    /**
     * Threshold from the "minUser" extra. With no extras, both counts default to 0 and 0 >= 0, so
     * a team shows as meeting the condition.
     */
    int minMemberCount;
    private int memberCount;
    /**
     * Defaults to -1 when the extra is missing, so any value other than 1 falls into the
     * single-entrant layout.
     */
    int teamOrPerson;//球队为1

    /**
     * Result of the last successful conditions request; null until one arrives.
     */
    private VoteConditionsBean.ResultBean conditionsResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_conditions;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        voteApi = retrofit.create(ApiService.class);
        txt_bar_title.setText("投票任务");

        Intent intent = getIntent();
        // Counts and id default to 0 and teamOrPerson to -1, so a caller that sends none of these
        // still gets a consistent single-entrant screen.
        minMemberCount = intent.getIntExtra("minUser", 0);
        teamId = intent.getIntExtra("id", 0);
        memberCount = intent.getIntExtra("memberCnt", 0);
        teamOrPerson = intent.getIntExtra("teamOrPerson", -1);

        matchName = intent.getStringExtra("matchName");

        if (teamOrPerson == 1) {//是球队
            rl_team_num.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.height = DensityUtils.dp2px(this, 175f);
            cardView.setLayoutParams(params);

            // Only one of the complete badge and the invite button is made visible below; the
            // other keeps whatever visibility the layout gives it.
            isFull_tv.setText("队员人数至少" + minMemberCount + "人");
            // Example: minimum 5 with 5 members takes the complete branch; with 4 members the
            // invite button appears instead.
            if (memberCount >= minMemberCount) {
                isFull_status.setBackgroundResource(R.drawable.vote_conditions_complete);
                isFull_task_complete.setVisibility(View.VISIBLE);
            } else {
                isFull_status.setBackgroundResource(R.drawable.vote_conditions_uncomplete);
                isFull_invite.setVisibility(View.VISIBLE);
            }
        } else {//是个人
            rl_team_num.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // The single-entrant card is half the team height, using integer division: 175dp on a
            // 3x screen is 525px, halved to 262px.
            params.height = DensityUtils.dp2px(this, 175f) / 2;
            cardView.setLayoutParams(params);
        }

        userId = PreferenceUtils.getString(this, "userId", "-1");

        // nextInt needs a positive bound, so hashTable must not be empty. The index (0 to
        // length-1) and the secret built from userId plus that entry stay out of the invite link.
        shareIndex = new Random().nextInt(MainActivity.hashTable.length);
        shareSecret = EncryptUtils.encrypt(userId + MainActivity.hashTable[shareIndex]);
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadConditions();
    }

    /**
     * The request runs asynchronously with enqueue, so the views change only when the response
     * callback runs, after this method has returned.
     */
    private void loadConditions() {
        voteApi.getTeamVideoCount(teamId).enqueue(new Callback<VoteConditionsBean>() {
            @Override
            public void onResponse(Call<VoteConditionsBean> call, Response<VoteConditionsBean> response) {
                VoteConditionsBean conditionsBean = response.body();
                // A null body (for example an HTTP error) or an unsuccessful result leaves the
                // current display as it is.
                if (conditionsBean != null && conditionsBean.isSuccess()) {
                    conditionsResult = conditionsBean.getResult();

                    // Views are not touched once the activity is finishing.
                    if (!isFinishing()) {
                        // Three states: CheckStatus1Cnt > 0 shows the task as complete; otherwise
                        // CheckStatus0Cnt > 0 shows a disabled check icon; otherwise upload is
                        // offered. For example, counts 0 and 2 take the middle branch.
                        if (conditionsResult != null && (conditionsResult.getCheckStatus0Cnt() > 0
                                || conditionsResult.getCheckStatus1Cnt() > 0)) {

                            if (conditionsResult.getCheckStatus1Cnt() > 0) {
                                video_status.setBackgroundResource(R.drawable.vote_conditions_complete);
                                video_task_complete.setVisibility(View.VISIBLE);
                                video_upload.setVisibility(View.GONE);
                            } else {
                                video_status.setBackgroundResource(R.drawable.vote_conditions_complete);
                                video_upload.setVisibility(View.VISIBLE);
                                video_upload.setBackgroundResource(R.drawable.vote_conditions_check);
                                // Disabling the icon keeps clicks from reaching onClick. The
                                // no-video branch turns it on again if a later load finds no
                                // entries.
                                video_upload.setEnabled(false);
                                video_task_complete.setVisibility(View.GONE);
                            }
                        } else {
                            video_status.setBackgroundResource(R.drawable.vote_conditions_uncomplete);
                            video_upload.setVisibility(View.VISIBLE);
                            video_task_complete.setVisibility(View.GONE);
                            video_upload.setBackgroundResource(R.drawable.vote_conditions_upload);
                            video_upload.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VoteConditionsBean> call, Throwable t) {

            }
        });
    }

    /**
     * One handler for the three clickable ids; the view binding routes each of their clicks here.
     */
    @OnClick({R.id.rl_back, R.id.video_upload, R.id.isFull_invite})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.video_upload:
                // UpLoadService.uploading is a static flag. While it is set, only a toast appears,
                // so a second upload screen is not opened on top of a running upload.
                if (!UpLoadService.uploading) {
                    Intent intent = new Intent(this, UpLoadVideoActivity.class);
                    intent.putExtra("teamId", teamId);
                    intent.putExtra("from", "myteam");
                    startActivity(intent);
                    // This screen closes after starting the upload screen, so going back from
                    // there does not return to it.
                    finish();
                } else {
                    ToastUtil.showToast(this, "您有视频正在上传，请稍后...");
                }
                break;
            case R.id.isFull_invite:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setTitleVisibility(false);
                config.setIndicatorVisibility(false);

                // The app's launcher icon serves as the thumbnail of the shared link.
                final UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                // The invite URL carries userId and teamId only: the signing index and secret stay
                // in the app, since whoever holds them can sign requests as this user.
                final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/invitation.html?userId="+userId+"&teamId="+teamId);
                // A name longer than 7 characters is cut to its first 7 plus "...", so a
                // 10-character name shows 7. A null or empty name leaves the title unset.
                if (!TextUtils.isEmpty(matchName)) {
                    if (matchName.length() > 7)
                        web.setTitle("我正在参加" + matchName.substring(0, 7) + "...比赛，邀请你加入我的队伍");
                    else
                        web.setTitle("我正在参加" + matchName + "比赛，邀请你加入我的队伍");
                }
                web.setThumb(image);
                web.setDescription("下载“乐动”APP,更多精彩等你");

                // Inflated with no parent; the popup itself sets the size to fill the window.
                View popupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                ((ImageView) popupView.findViewById(R.id.weixin_share)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each share button first dismisses the popup and then starts the share
                        // for its own platform with the same web media.
                        sharePopup.dismiss();
                        new ShareAction(VoteConditionsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();

                    }
                });
                ((ImageView) popupView.findViewById(R.id.weixin_circle_share)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();
                        new ShareAction(VoteConditionsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    }
                });
                ((TextView) popupView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();
                    }
                });
                // Full-screen popup over a translucent dark background. Making it focusable lets
                // the back key dismiss it.
                sharePopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                sharePopup.setFocusable(true);
                sharePopup.setOutsideTouchable(true);
                sharePopup.update();
                // rl_root is used only as the anchor that supplies the window to show the popup
                // in, centered.
                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Success, error and cancel each toast for every platform except WEIXIN and WEIXIN_CIRCLE,
     * which show nothing. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (media == SHARE_MEDIA.WEIXIN) {

            } else if (media == SHARE_MEDIA.QQ) {

                ToastUtil.showToast(VoteConditionsActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (media == SHARE_MEDIA.QZONE) {

                ToastUtil.showToast(VoteConditionsActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {

                ToastUtil.showToast(VoteConditionsActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (media != SHARE_MEDIA.WEIXIN && media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(VoteConditionsActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (media != SHARE_MEDIA.WEIXIN && media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(VoteConditionsActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share library complete a share that went through another
        // app and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
