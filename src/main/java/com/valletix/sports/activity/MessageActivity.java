/*
 * Shows a message center with four fixed rows (@-me, team, system and invite), each with a
 * latest-message summary, a date and a badge, above a RecyclerView of general messages. initData
 * wires the click listeners, builds the four badges and creates the Retrofit service. onResume
 * reads the stored userId and calls loadMessages, which sorts the server's list by messageType
 * into the four row beans and generalMessages, then fills the rows and a new adapter. Row taps
 * open detail screens, while the delete icons and the adapter's delete callback go through
 * deleteMessage, which confirms, calls the delete endpoint and on success resets the row or
 * removes the list entry.
 */
package com.valletix.sports.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.MessageRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.MessageBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.view.CommomDialog;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @ClassName: MessageActivity
 * @Description:通知消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returned by getImmersionView.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_at_me_notice)//--@我的
    LinearLayout ll_at_me_notice;
    @BindView(R.id.at_me_desc)
    TextView at_me_desc;
    @BindView(R.id.at_me_notice)
    ImageView at_me_notice;
    @BindView(R.id.at_me_time)
    TextView at_me_time;
    @BindView(R.id.ll_team_notice)//--团队通知
    LinearLayout ll_team_notice;
    @BindView(R.id.team_notice_desc)
    TextView team_notice_desc;
    @BindView(R.id.team_notice)
    ImageView team_notice;
    @BindView(R.id.team_notice_time)
    TextView team_notice_time;
    @BindView(R.id.ll_system_notice)//--系统通知
    LinearLayout ll_system_notice;
    @BindView(R.id.system_desc)
    TextView system_desc;
    @BindView(R.id.system_notice)
    ImageView system_notice;
    @BindView(R.id.system_notice_time)
    TextView system_notice_time;
    @BindView(R.id.ll_invite_notice)//--邀请通知
    LinearLayout ll_invite_notice;
    @BindView(R.id.invite_notice_desc)
    TextView invite_notice_desc;
    @BindView(R.id.invite_notice)
    ImageView invite_notice;
    @BindView(R.id.invite_notice_time)
    TextView invite_notice_time;

    /**
     * Only these three delete icons get click listeners in initData; the invite row has no delete
     * icon.
     */
    @BindView(R.id.at_me_delete)//--@我的-删除通知
            ImageView at_me_delete;
    @BindView(R.id.team_delete)//--团队通知-删除通知
            ImageView team_delete;
    @BindView(R.id.sysem_delete)//--系统通知-删除通知
            ImageView sysem_delete;
    @BindView(R.id.invite_line)
            TextView invite_line;

    /**
     * These TextViews are the targets the four badges bind to in initData.
     */
    @BindView(R.id.at_me_badgeview)//@我的消息
            TextView at_me_badgeview;
    @BindView(R.id.invite_notice_badgeview)//邀请通知
    TextView invite_notice_badgeview;
    @BindView(R.id.team_notice_badgeview)//团队通知
    TextView team_notice_badgeview;
    @BindView(R.id.system_notice_badgeview)//系统通知
    TextView system_notice_badgeview;

    /**
     * Null until the first successful load and rebuilt on every one after that, which is why the
     * delete callback checks it for null.
     */
    private MessageRecyclerViewAdapter messageAdapter;
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * isLeader and teamId are read from preferences in initData and default to 0 when nothing is
     * stored.
     */
    int isLeader;
    int teamId;
    /**
     * Refreshed on every onResume and defaults to "-1" when no user is stored; both the count
     * request and the delete request send it.
     */
    private String userId;

    /**
     * Holds the raw list from the last successful response; each load replaces it rather than
     * merging into it.
     */
    private List<MessageBean.ResultBean> messageList = new ArrayList<>();
    /**
     * Type-0 messages shown in the RecyclerView. It is cleared and refilled in place on each load,
     * so the adapter and the delete listener always index the same list object.
     */
    private List<MessageBean.ResultBean> generalMessages = new ArrayList<>();

    /**
     * Latest bean for each fixed row. They start as empty beans so the row setters have something
     * to read before the server sends that type, and a type absent from a response leaves the bean
     * from the previous load in place.
     */
    private MessageBean.ResultBean atMeMessage = new MessageBean.ResultBean();
    private MessageBean.ResultBean systemMessage = new MessageBean.ResultBean();
    private MessageBean.ResultBean teamMessage = new MessageBean.ResultBean();
    private MessageBean.ResultBean inviteMessage = new MessageBean.ResultBean();


    /**
     * Created once in initData; loadMessages shows or hides them, and deleteMessage hides them.
     */
    private Badge atMeBadge;
    private Badge teamBadge;
    private Badge systemBadge;
    private Badge inviteBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("消息中心");
        isLeader = PreferenceUtils.getInt(this, "TeamIsLeader", 0);
        teamId = PreferenceUtils.getInt(this, "TeamId", 0);

        rl_back.setOnClickListener(this);
        ll_team_notice.setOnClickListener(this);
        ll_at_me_notice.setOnClickListener(this);
        ll_system_notice.setOnClickListener(this);
        ll_invite_notice.setOnClickListener(this);

        at_me_delete.setOnClickListener(this);
        team_delete.setOnClickListener(this);
        sysem_delete.setOnClickListener(this);

        // All four badges share the same style: padding 4, centered on their anchor view, a red
        // fill and no shadow.
        atMeBadge = new QBadgeView(this)
                .bindTarget(at_me_badgeview)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        teamBadge = new QBadgeView(this)
                .bindTarget(team_notice_badgeview)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        systemBadge = new QBadgeView(this)
                .bindTarget(system_notice_badgeview)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        inviteBadge = new QBadgeView(this)
                .bindTarget(invite_notice_badgeview)

                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The 0 and 1 passed after the R.color.line color are the divider's width and height.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.line), 0, 1);
        recyclerview.addItemDecoration(itemDecoration);

        // loadMessages and deleteMessage use apiService without a null check, so it must exist
        // before they run.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);


    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in initData refreshes the rows each time the user returns,
        // for example from a detail screen started in onClick.
        super.onResume();
        userId = PreferenceUtils.getString(this, "userId", "-1");
        //获取通知消息
        loadMessages();

    }

    private void loadMessages() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        apiService.getMessageCount(map).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                MessageBean result = response.body();
                // The isFinishing check stops a late response from updating a closing screen. A
                // null body or an unsuccessful result leaves every row as it was.
                if (null != result && result.isSuccess() && !isFinishing()) {
                    messageList = result.getResult();
                    if (null != messageList) {
                        // The list is cleared before the loop so entries from an earlier load are
                        // not repeated.
                        generalMessages.clear();
                        for(MessageBean.ResultBean bean:messageList){
                            // Type codes map as follows: 5 goes to the @-me row, 2 to team, 1 to
                            // system, 4 to invite and 0 to the general list. Any other type is
                            // dropped. If a row type occurs more than once, the last one wins.
                            if(bean.getMessageType() == 5){
                                atMeMessage = bean;
                                continue;
                            }
                            if(bean.getMessageType() == 2){
                                teamMessage = bean;

                                continue;
                            }
                            if(bean.getMessageType() == 1){
                                systemMessage = bean;
                                continue;
                            }
                            if(bean.getMessageType() == 4){
                                inviteMessage = bean;
                                continue;
                            }
                            if(bean.getMessageType() == 0){
                                generalMessages.add(bean);
                                continue;
                            }
                        }

                        // An empty description shows the placeholder "暂无消息". An empty time leaves
                        // the date blank instead of calling formatDate.
                        at_me_desc.setText(TextUtils.isEmpty(atMeMessage.getReferentDsc())?"暂无消息":atMeMessage.getReferentDsc());
                        at_me_time.setText(TextUtils.isEmpty(atMeMessage.getCreateTime())?"":formatDate(atMeMessage.getCreateTime()));

                        team_notice_desc.setText(TextUtils.isEmpty(teamMessage.getReferentDsc())?"暂无消息":teamMessage.getReferentDsc());
                        team_notice_time.setText(TextUtils.isEmpty(teamMessage.getCreateTime())?"":formatDate(teamMessage.getCreateTime()));

                        system_desc.setText(TextUtils.isEmpty(systemMessage.getReferentDsc())?"暂无消息":systemMessage.getReferentDsc());
                        system_notice_time.setText(TextUtils.isEmpty(systemMessage.getCreateTime())?"":formatDate(systemMessage.getCreateTime()));

                        invite_notice_desc.setText(TextUtils.isEmpty(inviteMessage.getReferentDsc())?"暂无消息":inviteMessage.getReferentDsc());
                        invite_notice_time.setText(TextUtils.isEmpty(inviteMessage.getCreateTime())?"":formatDate(inviteMessage.getCreateTime()));

                        // Rows with a positive cnt get setBadgeNumber(-1) rather than the count,
                        // and only the invite badge below shows the number itself. For example, a
                        // cnt of 3 passes -1 to the team badge but 3 to the invite badge.
                        if (atMeMessage.getCnt() > 0)
                            atMeBadge.setBadgeNumber(-1);
                        else
                            atMeBadge.hide(true);

                        if (teamMessage.getCnt() > 0)
                            teamBadge.setBadgeNumber(-1);
                        else
                            teamBadge.hide(true);

                        if (systemMessage.getCnt() > 0)
                            systemBadge.setBadgeNumber(-1);
                        else
                            systemBadge.hide(true);

                        if (inviteMessage.getCnt() > 0)
                            inviteBadge.setBadgeNumber(inviteMessage.getCnt());
                        else
                            inviteBadge.hide(true);

                        // A new adapter is built on each load over the same generalMessages list.
                        // Its listener passes type 0 and the entry's messageId, so deleteMessage
                        // sends messageId instead of messageType.
                        messageAdapter = new MessageRecyclerViewAdapter(MessageActivity.this, generalMessages);
                        messageAdapter.setOnDeleteClickListener(new MessageRecyclerViewAdapter.OnDeleteClickListener() {
                            @Override
                            public void onDeleteClick(View v, int position) {
                                deleteMessage(0, generalMessages.get(position).getMessageId() + "", position);
                            }
                        });
                        recyclerview.setAdapter(messageAdapter);
                    }
                }
            }

            // On a network failure the screen stays as it was.
            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

            }
        });

    }

    /**
     * Parses a "yyyy-MM-dd" prefix and prints it as "yy/MM/dd", so the four-digit year drops to
     * two digits and the dashes become slashes. parse stops after the date part, so a trailing
     * time is ignored. A string that does not start with that pattern returns "", and the row
     * shows no date.
     */
    private String formatDate(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat format1 = new SimpleDateFormat("yy/MM/dd");
        return format1.format(d);
    }


    /**
     * The team, @-me and system rows all open PreferentialRemindActivity and differ only in the
     * "messagetype" extra (2, 5 or 1), which uses the same codes as loadMessages. The invite row
     * opens MemberApplyListActivity with no extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_team_notice://--团队通知
                Intent intent = new Intent(MessageActivity.this, PreferentialRemindActivity.class);
                intent.putExtra("messagetype", 2);
                startActivity(intent);
                break;
            case R.id.ll_at_me_notice://--@我的通知
                Intent atMeNoticeIntent = new Intent(MessageActivity.this, PreferentialRemindActivity.class);
                atMeNoticeIntent.putExtra("messagetype", 5);
                startActivity(atMeNoticeIntent);
                break;
            case R.id.ll_system_notice://--系统通知
                Intent sysIntent = new Intent(MessageActivity.this, PreferentialRemindActivity.class);
                sysIntent.putExtra("messagetype", 1);
                startActivity(sysIntent);
                break;
            case R.id.ll_invite_notice://--邀请通知
                Intent inviteIntent = new Intent(MessageActivity.this, MemberApplyListActivity.class);
                startActivity(inviteIntent);
                break;
            /*******************删除通知******************************/
            case R.id.at_me_delete://--@我的
                deleteMessage(5, "", 0);
                break;
            case R.id.team_delete://--团队通知
                deleteMessage(2, "", 0);
                break;
            case R.id.sysem_delete://--系统通知
                deleteMessage(1, "", 0);
                break;
        }
    }

    /**
     * Shows a confirmation dialog, and the request is sent only on confirm. A messageType of 0
     * deletes one general message identified by messageId; any other value deletes that whole
     * category for the user. The UI changes only after the server reports success.
     */
    private void deleteMessage(final int messageType, final String messageId, final int position){
        Dialog dialog = new CommomDialog(this, R.style.Dialog,
                "确定删除？", new CommomDialog.DialogClickListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("userId", userId);
                    if(messageType != 0)
                        param.put("messageType", messageType);
                    else
                        param.put("messageId", messageId);
                    apiService.deleteMessages(param).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean result = response.body();
                            // For the fixed rows, only the description and the badge are reset;
                            // the time text stays as it was.
                            if (null != result && result.isSuccess()) {
                                if (messageType == 5) {//@我的通知删除
                                    at_me_desc.setText("暂无消息");
                                    atMeBadge.hide(true);
                                } else if (messageType == 4) {//邀请通知删除
                                    invite_notice_desc.setText("暂无消息");
                                    inviteBadge.hide(true);
                                } else if (messageType == 2) {//团队通知删除
                                    team_notice_desc.setText("暂无消息");
                                    teamBadge.hide(true);
                                } else if (messageType == 1) {//系统通知删除
                                    system_desc.setText("暂无消息");
                                    systemBadge.hide(true);
                                } else if(messageType == 0){
                                    // The entry is looked up by messageId, since the index
                                    // captured at tap time may have shifted by now.
                                    for (int i = 0; i < generalMessages.size(); i++) {
                                        if (messageId.equals(generalMessages.get(i).getMessageId() + "")) {
                                            generalMessages.remove(i);
                                            break;
                                        }
                                    }
                                    if(messageAdapter != null)
                                        messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                        }
                    });
                } else {
                    // Cancelling just closes the dialog, and no request is sent.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


}
