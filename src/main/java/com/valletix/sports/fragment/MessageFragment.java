package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MemberApplyListActivity;
import com.valletix.sports.activity.MessageTeamActivity;
import com.valletix.sports.activity.PreferentialRemindActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.activity.UserBuyDetailActivity;
import com.valletix.sports.adapter.MessageOtherAdapter;
import com.valletix.sports.adapter.MessageRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.MessageBean;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.StringBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MessageFragment extends LazyLoadFragment implements View.OnClickListener {
    private static MessageFragment instance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_invite_notice)
    LinearLayout ll_invite_notice;
    @BindView(R.id.invite_notice)
    ImageView invite_notice;
    @BindView(R.id.ll_team_notice)
    LinearLayout ll_team_notice;
    @BindView(R.id.team_notice)
    ImageView team_notice;
    @BindView(R.id.ll_system_notice)
    LinearLayout ll_system_notice;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.system_notice)
    ImageView system_notice;
    int teamIsLeader;
    int teamId;
    private ApiService messageApi;
    private Retrofit retrofit;
    private MessageOtherAdapter otherAdapter;
    private MessageRecyclerViewAdapter messageAdapter;
    private Activity activity;
    private String userId;
    private String verifyResult;
    private String secret;
    private String randomSecret;
    private int randomIndex;
    private List<MessageBean.ResultBean> messageList = new ArrayList<>();
    private Badge inviteBadge;
    private Badge teamBadge;
    private Badge systemBadge;
    private MessageBean.ResultBean systemMessage = new MessageBean.ResultBean();
    private MessageBean.ResultBean teamMessage = new MessageBean.ResultBean();
    private MessageBean.ResultBean inviteMessage = new MessageBean.ResultBean();
    private int pageNo = 1;
    private List<PreferentialRemindBean.ResultBean> preferentialList = new ArrayList<>();

    public static MessageFragment getInstance() {
        if (instance == null) {
            instance = new MessageFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        teamIsLeader = PreferenceUtils.getInt(activity, "TeamIsLeader", 0);
        teamId = PreferenceUtils.getInt(activity, "TeamId", 0);

        ll_team_notice.setOnClickListener(this);
        ll_system_notice.setOnClickListener(this);
        ll_invite_notice.setOnClickListener(this);

        inviteBadge = new QBadgeView(activity)
                .bindTarget(invite_notice)
                .setBadgePadding(4.0F, true)
                .setBadgeGravity(8388661)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        teamBadge = new QBadgeView(activity)
                .bindTarget(team_notice)
                .setBadgePadding(4.0F, true)
                .setBadgeGravity(8388661)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        systemBadge = new QBadgeView(activity)
                .bindTarget(system_notice)
                .setBadgePadding(4.0F, true)
                .setBadgeGravity(8388661)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);

        // initData runs on every switch to this tab, so the divider is added only once.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(
                    new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(activity, 1.0F)));
        }

        retrofit = RetrofitProvider.getRetrofit();
        messageApi = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        randomSecret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        loadPreferentialList();
        loadMessageCount();

        smartRefreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (otherAdapter == null) {
                    loadPreferentialList();
                    smartRefreshLayout.finishLoadMore(true);
                    return;
                }
                pageNo += 1;
                messageApi.getMessageListByType(userId, 0, pageNo).enqueue(new Callback<PreferentialRemindBean>() {
                    @Override
                    public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                        PreferentialRemindBean bean = response.body();
                        if (bean != null && bean.isSuccess() && !activity.isFinishing()) {
                            List<PreferentialRemindBean.ResultBean> result = bean.getResult();
                            if (preferentialList != null && result != null) {
                                preferentialList.addAll(result);
                                if (otherAdapter != null) {
                                    otherAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (bean == null || !bean.isSuccess()) {
                            pageNo -= 1;
                        }

                        smartRefreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
                        pageNo -= 1;
                        smartRefreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * 消息数目
     */
    private void loadMessageCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        messageApi.getMessageCount(params).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                MessageBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    messageList = bean.getResult();
                    if (messageList != null) {
                        for (MessageBean.ResultBean messageResultBean : messageList) {
                            if (messageResultBean.getMessageType() == 2) {
                                teamMessage = messageResultBean;
                            } else if (messageResultBean.getMessageType() == 8) {
                                systemMessage = messageResultBean;
                            } else if (messageResultBean.getMessageType() == 4) {
                                inviteMessage = messageResultBean;
                            }
                        }

                        if (teamMessage.getCnt() > 0) {
                            teamBadge.setBadgeNumber(teamMessage.getCnt());
                        } else {
                            teamBadge.hide(true);
                        }

                        if (systemMessage.getCnt() > 0) {
                            systemBadge.setBadgeNumber(systemMessage.getCnt());
                        } else {
                            systemBadge.hide(true);
                        }

                        if (inviteMessage.getCnt() > 0) {
                            inviteBadge.setBadgeNumber(inviteMessage.getCnt());
                        } else {
                            inviteBadge.hide(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

            }
        });
    }

    /**
     * 请求优惠
     */
    private void loadPreferentialList() {
        messageApi.getMessageListByType(userId, 0, 1).enqueue(new Callback<PreferentialRemindBean>() {
            @Override
            public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                PreferentialRemindBean bean = response.body();
                if (bean != null && bean.isSuccess() && !activity.isFinishing()) {
                    preferentialList = bean.getResult();
                    pageNo = 1;

                    if (preferentialList != null) {
                        otherAdapter = new MessageOtherAdapter(activity, preferentialList);
                        otherAdapter.setOnItemClickListener(new MessageOtherAdapter.OnOtherItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final PreferentialRemindBean.ResultBean resultBean = preferentialList.get(position);

                                if (resultBean.getOpenWay() != null) {
                                    if (resultBean.getOpenWay() == 0) {
                                        Intent intent = new Intent(activity, PromotionalActivity.class);
                                        intent.putExtra("url", resultBean.getReferentUrl());
                                        startActivity(intent);
                                    } else if (resultBean.getOpenWay() == 1) {
                                        JsonObject beanJson = resultBean.getBeanJson();
                                        if (beanJson != null) {
                                            CompetitionBean.ResultBean bean = JsonUtil.fromJson(beanJson.toString(), CompetitionBean.ResultBean.class);
                                            if (bean != null) {
                                                Intent intent = new Intent(activity, CompetitionDetailActivity.class);
                                                intent.putExtra("data", bean);
                                                startActivity(intent);
                                            }
                                        }
                                    } else if (resultBean.getOpenWay() == 13) {
                                        JsonObject beanJson = resultBean.getBeanJson();
                                        if (beanJson != null) {
                                            StringBean bean = JsonUtil.fromJson(beanJson.toString(), StringBean.class);
                                            if (bean != null) {
                                                final int orderId = bean.getOrderId();

                                                messageApi.getCommonString(userId, 1, randomIndex, randomSecret)
                                                        .enqueue(new Callback<CheckVerificatonBean>() {
                                                            @Override
                                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                CheckVerificatonBean bean = response.body();
                                                                if (bean != null && bean.isSuccess()) {
                                                                    verifyResult = bean.getResult();
                                                                    secret = EncryptUtils.encrypt(userId + verifyResult + MainActivity.hashTable[randomIndex]);

                                                                    Map<String, Object> params = new HashMap<>();
                                                                    params.put("userId", userId);
                                                                    params.put("index", String.valueOf(randomIndex));
                                                                    params.put("secret", secret);
                                                                    params.put("pageNo", 1);
                                                                    params.put("id", orderId);
                                                                    messageApi.getTeamOrders(params).enqueue(new Callback<UserSellBean>() {
                                                                        @Override
                                                                        public void onResponse(Call<UserSellBean> call, Response<UserSellBean> response) {
                                                                            UserSellBean bean = response.body();

                                                                            if (activity.isFinishing() || bean == null || !bean.isSuccess()) {
                                                                                return;
                                                                            }

                                                                            List<UserSellBean.ResultBean> result = bean.getResult();
                                                                            if (result.size() > 0) {
                                                                                Intent intent = new Intent(activity, UserBuyDetailActivity.class);
                                                                                intent.putExtra("data", result.get(0));
                                                                                startActivity(intent);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<UserSellBean> call, Throwable t) {

                                                                        }
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                                            }
                                                        });
                                            }
                                        }

                                    } else if (resultBean.getOpenWay() == 18) {
                                        JsonObject beanJson = resultBean.getBeanJson();
                                        if (beanJson != null) {
                                            TeamVideoBean.ResultBean bean = JsonUtil.fromJson(beanJson.toString(), TeamVideoBean.ResultBean.class);
                                            if (bean != null) {
                                                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                                intent.putExtra("id", bean.getId() + "");
                                                startActivity(intent);
                                            }
                                        }
                                    } else if (resultBean.getOpenWay() == 14) {
                                        JsonObject beanJson = resultBean.getBeanJson();
                                        if (beanJson != null) {
                                            TopicBean1.ResultBean bean = JsonUtil.fromJson(beanJson.toString(), TopicBean1.ResultBean.class);
                                            if (bean != null) {
                                                Intent intent = new Intent(activity, TopicDetailActivity.class);
                                                intent.putExtra("themeId", bean.getId() + "");
                                                startActivity(intent);
                                            }
                                        }
                                    }

                                    // 标记为已读
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("userId", userId);
                                    params.put("messageId", resultBean.getMessageId());
                                    messageApi.markMessageRead(params).enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                            RequestFailBean bean = response.body();
                                            if (bean != null && bean.isSuccess()) {
                                                loadPreferentialList();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                        }
                                    });
                                }
                            }
                        });
                        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerview.setAdapter(otherAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {

            }
        });
    }

    /**
     * 时间格式化
     */
    private String formatDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
        return sdf.format(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_system_notice:
                Intent intent1 = new Intent(activity, PreferentialRemindActivity.class);
                intent1.putExtra("from", 0);
                startActivity(intent1);
                markMessageRead(8);
                break;
            case R.id.ll_invite_notice:
                startActivity(new Intent(activity, MemberApplyListActivity.class));
                markMessageRead(4);
                break;
            case R.id.ll_team_notice:
                startActivity(new Intent(activity, MessageTeamActivity.class));
                markMessageRead(2);
                break;
        }
    }

    /**
     * 标记消息为已读
     */
    private void markMessageRead(int messageType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("messageType", messageType);
        messageApi.markMessageRead(params).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    loadMessageCount();
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event != null && event.getEventCode() == 1017) {
            pageNo = 1;
            loadPreferentialList();
            loadMessageCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
