/*
 * Shows one top-level comment with the replies beneath it, and lets the user reply, report or
 * delete. onCreate binds the views, then initViews fills the header from the ReplyBean passed in
 * the intent and calls loadComments, which fetches the reply list and builds a new adapter on each
 * successful response. Tapping a reply opens an options sheet whose reply, report or delete
 * actions post through the shared ApiService, and successful replies and deletes call loadComments
 * again to refresh. The two PopupWindow fields are shared: each new sheet or input box overwrites
 * its field, and dismiss calls act on whatever that field holds at the time.
 */
package com.valletix.sports.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.ChildCommentAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.CommentBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 生成评论详情，即子（二级）评论
 */
public class ChildCommentActivity extends Activity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.cImageView)
    CircleImageView cImageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.comment_text)
    TextView comment_text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tapping it opens the input box for a reply addressed to the top-level comment itself, not to
     * one of the replies in the list.
     */
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.submit_comment)
    TextView submit_comment;
    /**
     * Anchor view for every PopupWindow shown by this screen; the popup layouts also contain an
     * rl_root id, which is why the nested code names this field through ChildCommentActivity.this.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Tapping it opens MyDynamicActivity for the author of the top-level comment.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    /**
     * The top-level reply received as the "data" extra; its momentsId and id select the reply list
     * and are the target of replies sent from tv_comment. It must be present, since initViews
     * dereferences it straight away.
     */
    TeamVideoBean.ResultBean.ReplyBean comment;
    /**
     * Replaced, not appended to, on each successful load; the adapter and the position-based click
     * handlers read from this field when they run.
     */
    private List<TeamVideoBean.ResultBean.ReplyBean> comments = new ArrayList<>();
    private Unbinder unbinder;
    private Retrofit retrofit;
    private ApiService commentApi;
    private ImmersionBar immersionBar;
    private InputMethodManager inputMethodManager;
    /**
     * Each show creates a new PopupWindow and overwrites the matching field; listeners dismiss
     * through the field, so they close the most recently created popup of that kind.
     */
    private PopupWindow replyPopup, optionsPopup;
    /**
     * Id from the "operUserId" extra, -1 when absent; the top-level author gets the author label
     * when their id equals it, and it is also handed to ChildCommentAdapter.
     */
    int operUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // ImmersionBar and initViews because both use the bound views.
        setContentView(R.layout.activity_child_comment);
        // Registered with ActivityCollector here and removed again in onDestroy, so each
        // registration is paired with a removal.
        ActivityCollector.getInstance().addActivity(this);
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).titleBar(toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initViews();
    }

    protected void initViews() {
        // The ApiService proxy built here serves the initial load and every later reply, report
        // and delete request.
        retrofit = RetrofitProvider.getRetrofit();
        commentApi = retrofit.create(ApiService.class);
        operUserId = getIntent().getIntExtra("operUserId", -1);
        comment = (TeamVideoBean.ResultBean.ReplyBean) getIntent().getSerializableExtra("data");
        // The image URL is ApiUrls.imageBaseUrl joined directly to the stored photo path.
        Glide.with(this).load(ApiUrls.imageBaseUrl + comment.getOperUserPhonePath()).into(cImageView);
        // With the -1 default for operUserId, the author label appears only if the comment's
        // author id is also -1.
        if (operUserId == comment.getOperUserId()) {
            name.setText(comment.getOperUserChName() + "（作者）");
        } else {
            name.setText(comment.getOperUserChName());
        }
        long inserttime = comment.getInserttime();
        long timeNow = System.currentTimeMillis();
        // Age of the comment in milliseconds, sorted into buckets below; for example a comment
        // 150000 ms old fails the first test (not under 60000) and shows 150000 / 60000 = 2 with
        // the minutes-ago suffix, integer division dropping the remainder.
        long timeDis = timeNow - inserttime;
        if (timeDis < 60 * 1000) {
            time.setText("刚刚");
        } else if (timeDis < 60 * 60 * 1000) {
            time.setText(timeDis / (60 * 1000) + "分钟前");
        } else if (timeDis < 24 * 60 * 60 * 1000) {
            time.setText(timeDis / (60 * 60 * 1000) + "小时前");
        } else {
            SimpleDateFormat ft = new SimpleDateFormat("MM-dd");
            time.setText(ft.format(inserttime));
        }
        comment_text.setText(comment.getReplyContent());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp divider in the line colour between rows; it is added once here and not in
        // loadComments, so reloads do not stack extra dividers.
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(this, 1.0f)));
        loadComments();
    }

    private void loadComments() {
        // Fetches the replies of the top-level comment identified by its momentsId and id. A
        // network failure or an unsuccessful body leaves the current list and adapter as they
        // were.
        commentApi.getReplyList(comment.getMomentsId(), comment.getId(), 0, 1).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                CommentBean body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        // The callback can arrive after the user has left, so the isFinishing
                        // check stops view updates once the activity is closing, though the field
                        // is already replaced.
                        comments = body.getResult();
                        if (!isFinishing()) {//Activity还存在
                            txt_bar_title.setText(comments.size() + "条回复");
                            // A fresh adapter is built on every load instead of updating the old
                            // one, and the click listener is attached before setAdapter shows it.
                            final ChildCommentAdapter adapter = new ChildCommentAdapter(ChildCommentActivity.this, comments, operUserId);
                            adapter.setOnChildCommentClickListener(new ChildCommentAdapter.OnChildCommentClickListener() {
                                @Override
                                public void onChildHeadClick(View v, final int position) {
                                    Intent intent = new Intent(ChildCommentActivity.this, MyDynamicActivity.class);
                                    // The id travels as a String extra (the int joined to an empty
                                    // string), the same form rl_head uses for the top-level
                                    // author.
                                    intent.putExtra("operUserId", comments.get(position).getOperUserId() + "");
                                    startActivity(intent);
                                }

                                @Override
                                public void onChildCommentClick(View v, final int position) {
                                    // Each tap inflates a new options sheet; its reply, report and
                                    // delete handlers capture position and read comments only when
                                    // clicked.
                                    View optionsPopupView = getLayoutInflater().inflate(R.layout.popup_content, null);
                                    // This local view from the popup layout shadows the field of
                                    // the same name, so rl_root means this view from here on (the
                                    // popups below anchor on ChildCommentActivity.this.rl_root).
                                    // Tapping it closes the sheet.
                                    RelativeLayout rl_root = optionsPopupView.findViewById(R.id.rl_root);
                                    rl_root.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            optionsPopup.dismiss();
                                        }
                                    });
                                    TextView tv_replier = optionsPopupView.findViewById(R.id.tv_replier);
                                    // Header line of the sheet shows the tapped reply as author
                                    // name, a colon, then its content.
                                    tv_replier.setText(comments.get(position).getOperUserChName() + ":" + comments.get(position).getReplyContent());
                                    TextView reply = optionsPopupView.findViewById(R.id.reply);
                                    reply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The sheet is closed before the login check, so it
                                            // disappears even when the user is not logged in and
                                            // no input box follows.
                                            optionsPopup.dismiss();
                                            if (LoginGuard.checkLogin(ChildCommentActivity.this, true)) {
                                                // Captured now so the reply goes to the tapped
                                                // reply: it supplies the hint name and the replyId,
                                                // while momentsId still comes from the page's
                                                // top-level comment.
                                                final TeamVideoBean.ResultBean.ReplyBean replyBean = comments.get(position);
                                                View replyPopupView = getLayoutInflater().inflate(R.layout.popup_comment, null);
                                                final EditText et = replyPopupView.findViewById(R.id.et);
                                                TextView submit = replyPopupView.findViewById(R.id.submit);
                                                et.setHint("回复" + replyBean.getOperUserChName());
                                                submit.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // This local shadows the comment field, which is why
                                                        // the field is reached below as
                                                        // ChildCommentActivity.this.comment.
                                                        String comment = et.getText().toString().trim();
                                                        if (TextUtils.isEmpty(comment)) {
                                                            ToastUtil.showToast(ChildCommentActivity.this, "说点什么吧...");
                                                        } else {
                                                            HashMap<String, Object> map = new HashMap<>();
                                                            map.put("momentsId", ChildCommentActivity.this.comment.getMomentsId());
                                                            map.put("replyId", replyBean.getId());
                                                            // userId falls back to the string "-1" when none is
                                                            // stored, whereas report and delete fall back to an
                                                            // empty string.
                                                            map.put("userId", PreferenceUtils.getString("userId", "-1"));
                                                            map.put("replyContent", et.getText().toString());
                                                            commentApi.addReply(map).enqueue(new Callback<RequestFailBean>() {
                                                                @Override
                                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                                    RequestFailBean body = response.body();
                                                                    if (body != null) {
                                                                        if (body.isSuccess()) {
                                                                            // On success the list is reloaded and the input box
                                                                            // closed; a failed or rejected request leaves the
                                                                            // box open with its text.
                                                                            loadComments();
                                                                            replyPopup.dismiss();
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                                // Posting with zero delay runs the keyboard toggle
                                                // after this click handler returns, by which point
                                                // showAtLocation below has put the focused popup on
                                                // screen.
                                                replyPopupView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                    }
                                                }, 0);
                                                // Full-screen and focusable so the EditText takes
                                                // input and key events; ADJUST_RESIZE makes the
                                                // popup's window shrink when the keyboard appears so
                                                // the input row stays visible.
                                                replyPopup = new PopupWindow(replyPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                                // PopupWindow relies on a background drawable to
                                                // handle outside touches and back-key dismissal, so
                                                // one is set even though it draws nothing.
                                                replyPopup.setBackgroundDrawable(new BitmapDrawable());
                                                replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                replyPopup.setFocusable(true);
                                                replyPopup.setOutsideTouchable(true);
                                                replyPopup.update();
                                                // Anchored on the activity's own rl_root, not the
                                                // local view of that name from the options layout.
                                                replyPopup.showAtLocation(ChildCommentActivity.this.rl_root, Gravity.CENTER, 0, 0);
                                                // Back while the EditText has focus closes only this
                                                // popup and consumes the event, so the activity
                                                // itself does not finish.
                                                et.setOnKeyListener(new View.OnKeyListener() {
                                                    @Override
                                                    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                            replyPopup.dismiss();
                                                            return true;
                                                        } else {
                                                            return false;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    // Ownership test compares the reply author's id as a String
                                    // with the stored userId; with nothing stored the empty
                                    // default never equals String.valueOf of an int, so every
                                    // reply then gets the report option.
                                    if (!String.valueOf(comments.get(position).getOperUserId()).equals(PreferenceUtils.getString("userId", ""))) {//不是自己的
                                        TextView report = optionsPopupView.findViewById(R.id.report);
                                        report.setVisibility(View.VISIBLE);
                                        // Each option's divider is revealed together with the
                                        // option, so exactly one of report or delete appears, each
                                        // with its line.
                                        optionsPopupView.findViewById(R.id.report_line).setVisibility(View.VISIBLE);
                                        report.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("operType", 2);
                                                map.put("userId", PreferenceUtils.getString("userId", ""));
                                                // The report carries the reply's text as content
                                                // rather than the reply's id.
                                                map.put("content", comments.get(position).getReplyContent());
                                                commentApi.addAccusation(map).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null) {
                                                            if (body.isSuccess()) {
                                                                // Only a successful body shows the confirmation
                                                                // toast; the options sheet stays open either way.
                                                                ToastUtil.showToast(ChildCommentActivity.this, "我们已收到你对该用户的举报，核实后将对其进行处罚");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        TextView delete = optionsPopupView.findViewById(R.id.delete);
                                        delete.setVisibility(View.VISIBLE);
                                        optionsPopupView.findViewById(R.id.delete_line).setVisibility(View.VISIBLE);
                                        delete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                HashMap<String, Object> map = new HashMap<>();
                                                // Deletion is keyed by the reply's id together with
                                                // the current userId.
                                                map.put("id", comments.get(position).getId());
                                                map.put("userId", PreferenceUtils.getString("userId", ""));
                                                commentApi.deleteReply(map).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null) {
                                                            if (body.isSuccess()) {
                                                                ToastUtil.showToast(ChildCommentActivity.this, "评论成功");
                                                                // The list is fetched again and then the sheet
                                                                // closed; if the request fails or is rejected the
                                                                // sheet stays open.
                                                                loadComments();
                                                                if (optionsPopup != null) {
                                                                    optionsPopup.dismiss();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        });
                                    }
                                    // Created last, after every listener is wired; the new
                                    // PopupWindow replaces optionsPopup, and the listeners above
                                    // reach it through that field when clicked.
                                    optionsPopup = new PopupWindow(optionsPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                    optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#59000000")));
                                    optionsPopup.setFocusable(true);
                                    optionsPopup.setOutsideTouchable(true);
                                    optionsPopup.update();
                                    // The options layout fills the screen, so a tap on its root
                                    // outside the options closes the sheet through the listener
                                    // set earlier.
                                    optionsPopup.showAtLocation(ChildCommentActivity.this.rl_root, Gravity.BOTTOM, 0, 0);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {
            }
        });
    }

    /**
     * Click routing for the three views wired in ChildCommentActivity_ViewBinding, which debounces
     * taps before calling here.
     */
    @OnClick({R.id.rl_back, R.id.tv_comment, R.id.rl_head})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_comment:
                // Same input box as the nested reply path, but replyId is this.comment's id, so
                // the reply attaches to the top-level comment.
                View replyPopupView = getLayoutInflater().inflate(R.layout.popup_comment, null);
                replyPopupView.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyPopup != null) {
                            replyPopup.dismiss();
                        }
                    }
                });
                final EditText et = replyPopupView.findViewById(R.id.et);
                TextView submit = replyPopupView.findViewById(R.id.submit);
                et.setHint("回复" + comment.getOperUserChName());
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String comment = et.getText().toString().trim();
                        if (TextUtils.isEmpty(comment)) {
                            ToastUtil.showToast(ChildCommentActivity.this, "说点什么吧...");
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("momentsId", ChildCommentActivity.this.comment.getMomentsId());
                            map.put("replyId", ChildCommentActivity.this.comment.getId());
                            map.put("userId", PreferenceUtils.getString("userId", "-1"));
                            map.put("replyContent", et.getText().toString());
                            commentApi.addReply(map).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean body = response.body();
                                    if (body != null) {
                                        if (body.isSuccess()) {
                                            // Unlike the nested reply path, this one shows a
                                            // success toast before reloading the list.
                                            ToastUtil.showToast(ChildCommentActivity.this, "评论成功");
                                            loadComments();
                                            replyPopup.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                }
                            });
                        }
                    }
                });
                replyPopupView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 0);
                replyPopup = new PopupWindow(replyPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                replyPopup.setBackgroundDrawable(new BitmapDrawable());
                replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                replyPopup.setFocusable(true);
                replyPopup.setOutsideTouchable(true);
                replyPopup.update();
                replyPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                et.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            replyPopup.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                replyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            case R.id.rl_head:
                // Opens the top-level author's page, passing the id as a String just as
                // onChildHeadClick does.
                Intent intent = new Intent(ChildCommentActivity.this, MyDynamicActivity.class);
                intent.putExtra("operUserId", comment.getOperUserId() + "");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the ActivityCollector registration made in onCreate.
        ActivityCollector.getInstance().removeActivity(this);
    }
}
