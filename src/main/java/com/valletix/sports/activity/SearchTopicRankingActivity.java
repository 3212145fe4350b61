/*
 * Shows one match's vote ranking, filtered by a typed team number, and lets a logged-in user vote
 * for a listed team and share a canvassing page. initData reads matchId and the title from the
 * intent and wires the search key and load-more. onResume refreshes userId and the secret that
 * vote requests carry. searchTeam fetches page 1 and builds a new adapter, and load-more appends
 * later pages. A row tap chains two requests, fetching a server string and then voting with a hash
 * over it, before updating the row and possibly showing an ad popup with share options.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.TopicRankingRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RankingBean;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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

public class SearchTopicRankingActivity extends BaseActivity {
  /**
   * Matches a positive whole number with no leading zero, e.g. "12" but not "012" or "0".
   */
  public static final String NUMBER_REGEX = "^[1-9]\\d*$";
  /**
   * 话题id
   */
  int matchId;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  int count;

  private Retrofit retrofit;
  private ApiService apiService;

  /**
   * Read from preferences on each onResume. It is sent with the team-member, verification and vote
   * requests and is placed in the share link.
   */
  private String userId;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  /**
   * Last ranking page loaded. A search resets it to 1, and each load-more raises it before its
   * request and lowers it again when that page fails.
   */
  private int pageNo = 1;

  @BindView(R.id.txt_bar_title)
  TextView txt_bar_title;

  private InputMethodManager inputMethodManager;
  @BindView(R.id.rl_root)
  RelativeLayout rl_root;
  @BindView(R.id.search_content)
  EditText search_content;

  /**
   * Starts empty and is replaced by each successful search result, then grows as load-more appends
   * pages. It can become null if the server returns no result list.
   */
  private List<RankingBean.ResultBean> rankingList = new ArrayList<>();
  /**
   * votePopup is the post-vote dialog. sharePopup opens from inside it, and each share button
   * dismisses both.
   */
  private PopupWindow votePopup;
  private PopupWindow sharePopup;
  /**
   * secret is the encrypted userId joined with the hashTable entry at secretIndex, and the two are
   * sent together in the verification request and the share link. Both are rebuilt on every
   * onResume.
   */
  private String secret;
  private int secretIndex;
  private UMWeb shareWeb;
  TopicRankingRecyclerViewAdapter adapter;
  /**
   * Filled by loadTeamMembers on each resume when the member request succeeds.
   */
  private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
  /**
   * 话题标题
   */
  private String themeTitle;

  /**
   * Toasts the outcome of a share. Success, error and cancel stay silent for WEIXIN and
   * WEIXIN_CIRCLE, while QQ, QZONE and every other platform get a toast.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      if (share_media == SHARE_MEDIA.WEIXIN) {

      } else if (share_media == SHARE_MEDIA.QQ) {
        ToastUtil.showToast(SearchTopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
      } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
      } else if (share_media == SHARE_MEDIA.QZONE) {
        ToastUtil.showToast(SearchTopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
      } else {
        ToastUtil.showToast(SearchTopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
      }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      if (share_media == SHARE_MEDIA.WEIXIN) {

      } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
      } else {
        ToastUtil.showToast(SearchTopicRankingActivity.this, "分享失败", Toast.LENGTH_LONG);
      }

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      if (share_media == SHARE_MEDIA.WEIXIN) {

      } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
      } else {
        ToastUtil.showToast(SearchTopicRankingActivity.this, "分享取消", Toast.LENGTH_LONG);
      }
    }
  };

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.footer)
  ClassicsFooter footer;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_topic_ranking;
  }

  @Override
  protected void initData() {
    retrofit = RetrofitProvider.getRetrofit();
    apiService = retrofit.create(ApiService.class);

    // matchId falls back to 0 when the caller passes none, and it scopes every ranking request.
    matchId = getIntent().getIntExtra("matchId", 0);
    themeTitle = getIntent().getStringExtra("themeTitle");
    recyclerview.setLayoutManager(new LinearLayoutManager(this));// 垂直方向
    recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dpToPx(this, 1.0F)));
    txt_bar_title.setText(themeTitle);
    // Only the keyboard's search action is consumed and returns true, even for an empty box, which
    // runs no search. Other actions return false so default handling continues.
    search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keyword = search_content.getText().toString();
          if (!TextUtils.isEmpty(keyword)) {
            searchTeam(keyword);
          }
        } else {
          return false;
        }
        return true;
      }
    });
    // Kept for searchTeam, which hides the keyboard before each search.
    inputMethodManager = (InputMethodManager) SearchTopicRankingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
    setupRefresh();
  }

  @Override
  protected View getImmersionView() {
    return toolbar;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume rather than once, so it follows whatever is stored at that time. It
    // defaults to "-1" when nothing is stored.
    userId = PreferenceUtils.getString(this, "userId", "-1");
    Random random = new Random();
    // A fresh random index from 0 to hashTable.length - 1 on each resume. The secret must be
    // recomputed with the same index, which is why these lines stay together.
    secretIndex = random.nextInt(MainActivity.hashTable.length);
    secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[secretIndex]);
    // Runs after userId is refreshed, so the member request uses the current value.
    loadTeamMembers();
  }

  /**
   * 加载我的队员
   */
  private void loadTeamMembers() {
    // A failed call or an unsuccessful body leaves teamMembers unchanged.
    apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
      @Override
      public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
        TeamMemberBean teamMemberBean = response.body();
        if (teamMemberBean != null && teamMemberBean.isSuccess()) {
          teamMembers = teamMemberBean.getResult();

        }
      }

      @Override
      public void onFailure(Call<TeamMemberBean> call, Throwable t) {

      }
    });
  }

  private void setupRefresh() {
    // A zero finish duration hides the footer as soon as finishLoadMore is called.
    footer.setFinishDuration(0);
    // Pull-to-refresh is off and only pull-up load-more is used. A new search replaces the list
    // instead.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no adapter yet (no non-empty search result), load-more acts as a first search on
        // the box's text, if there is any, and ends the load at once.
        if (adapter == null) {
          if (!TextUtils.isEmpty(search_content.getText().toString())) {
            searchTeam(search_content.getText().toString());
          }
          refreshLayout.finishLoadMore(true);
          return;
        }
        // The page is raised before the request so it names the next page, e.g. 1 becomes 2. Both
        // failure paths lower it back, so the next pull asks for page 2 again.
        pageNo++;
        HashMap<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("pageNo", pageNo);
        // The team number is read from the box at the moment of the pull.
        map.put("teamNo", search_content.getText().toString());

        apiService.getTeamRanking(map).enqueue(new Callback<RankingBean>() {
                                                 @Override
                                                 public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
                                                   RankingBean rankingBean = response.body();
                                                   if (rankingBean != null && rankingBean.isSuccess()) {
                                                     List<RankingBean.ResultBean> result = rankingBean.getResult();
                                                     // Appends onto rankingList and redraws the whole
                                                     // list. A null list or a null page adds nothing.
                                                     if (rankingList != null && result != null) {
                                                       rankingList.addAll(result);
                                                     }
                                                     if (adapter != null) {
                                                       adapter.notifyDataSetChanged();
                                                     }
                                                   } else {
                                                     pageNo--;
                                                   }
                                                   // The load is finished on success, on an
                                                   // unsuccessful body and on failure alike, so the
                                                   // footer does not stay spinning.
                                                   refreshLayout.finishLoadMore(true);
                                                 }

                                                 @Override
                                                 public void onFailure(Call<RankingBean> call, Throwable t) {
                                                   pageNo--;
                                                   refreshLayout.finishLoadMore(true);
                                                 }
                                               }
        );
      }
    });
  }

  /**
   * 搜索队伍
   */
  private void searchTeam(String teamNo) {
    // Hides the keyboard first so it does not cover the results.
    inputMethodManager.hideSoftInputFromWindow(rl_root.getWindowToken(), 0);
    HashMap<String, Object> map = new HashMap<>();
    map.put("matchId", matchId);
    // A search always asks for page 1, but pageNo itself is reset only when the response succeeds.
    map.put("pageNo", 1);
    map.put("teamNo", teamNo);

    apiService.getTeamRanking(map).enqueue(new Callback<RankingBean>() {
      @Override
      public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
        RankingBean rankingBean = response.body();
        if (rankingBean != null && rankingBean.isSuccess()) {
          // A response arriving after the activity has started finishing is dropped before any
          // view is touched.
          if (isFinishing()) {
            return;
          }
          rankingList = rankingBean.getResult();
          // a new search starts again from the first page
          pageNo = 1;
          // An empty or missing result builds no new adapter, so the recycler keeps whatever it
          // showed before.
          if (rankingList != null && rankingList.size() > 0) {
            if (isFinishing()) {
              return;
            }

            // The row click handler indexes shownList, the list this adapter was built on. A later
            // search that replaces rankingList therefore does not change which team a tap on this
            // adapter's rows refers to.
            final List<RankingBean.ResultBean> shownList = rankingList;
            adapter = new TopicRankingRecyclerViewAdapter(SearchTopicRankingActivity.this, rankingList);
            adapter.setOnItemClickListener(new TopicRankingRecyclerViewAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                // Voting needs a logged-in user. When checkLogin returns false, the tap does
                // nothing more.
                if (!LoginGuard.checkLogin(SearchTopicRankingActivity.this, true)) {
                  return;
                }
                // Step one of voting sends userId, secretIndex and secret to get a server string.
                // Step two signs the vote with that string.
                apiService.getCommonString(userId, 2, secretIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                  @Override
                  public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean verifyBean = response.body();
                    if (verifyBean != null && verifyBean.isSuccess()) {
                      String commonString = verifyBean.getResult();
                      // The vote signature encrypts the team id, the server string and the same
                      // hashTable entry used for secret, in that order. secretIndex travels with
                      // it in the vote request.
                      String voteSecret = EncryptUtils.encrypt(shownList.get(position).getId() + commonString + MainActivity.hashTable[secretIndex]);
                      apiService.voteForTeamVideo(shownList.get(position).getId(), "", userId, secretIndex, voteSecret).enqueue(new Callback<VoteBean>() {
                        @Override
                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                          VoteBean voteBean = response.body();
                          if (voteBean != null && voteBean.isSuccess()) {
                            // A counted vote ("1") is raised locally so the row shows the new total
                            // without a reload, e.g. 41 becomes 42.
                            if ("1".equals(voteBean.getResult().getVoteSuccess())) {
                              shownList.get(position).setVoteCnt(shownList.get(position).getVoteCnt() + 1);
                            }
                            // The row is redrawn whether or not the vote counted.
                            if (adapter != null) {
                              adapter.notifyItemChanged(position);
                            }
                            VoteBean.ResultBean resultBean = voteBean.getResult();
                            // The popup appears only when the server returns ad info. Otherwise
                            // the updated row is the only feedback.
                            final VoteBean.ResultBean.AdvInfoBean advInfo = resultBean.getAdvInfo();
                            if (advInfo != null) {
                              View view1 = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                              CircleImageView circleImageView = (CircleImageView) view1.findViewById(R.id.circleImageView);
                              // The user's avatar loads from the stored photoPath on the image
                              // base URL, with the default head image shown on a load error.
                              Glide.with(SearchTopicRankingActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(circleImageView);
                              ImageView help_vote = (ImageView) view1.findViewById(R.id.help_vote);
                              help_vote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                  ShareBoardConfig config = new ShareBoardConfig();
                                  config.setTitleVisibility(false);
                                  config.setIndicatorVisibility(false);
                                  UMImage thumb = new UMImage(SearchTopicRankingActivity.this, R.mipmap.ic_launcher);
                                  // The shared page carries userId, the ad's id, secretIndex and
                                  // secret as query parameters, reusing the values computed in
                                  // onResume.
                                  final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + secretIndex + "&secret=" + secret + "&acntype=2");
                                  web.setTitle(CheerMessages.randomVote());//标题
                                  web.setThumb(thumb);  //缩略图
                                  web.setDescription(CheerMessages.pkSlogan);//描述
                                  View v1 = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                  ImageView weixin_share = (ImageView) v1.findViewById(R.id.weixin_share);
                                  weixin_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                      // Each share button closes both popups before starting the
                                      // share, and the result is reported through shareListener.
                                      sharePopup.dismiss();
                                      votePopup.dismiss();
                                      new ShareAction(SearchTopicRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                        .setCallback(shareListener).share();
                                    }
                                  });
                                  ImageView weixin_circle_share = (ImageView) v1.findViewById(R.id.weixin_circle_share);
                                  weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                      sharePopup.dismiss();
                                      votePopup.dismiss();
                                      new ShareAction(SearchTopicRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                        .setCallback(shareListener).share();
                                    }
                                  });
                                  TextView cancel = (TextView) v1.findViewById(R.id.cancel);
                                  cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                      sharePopup.dismiss();
                                      votePopup.dismiss();
                                    }
                                  });

                                  // Both popups fill the screen over a translucent dark background
                                  // and take focus, so Back closes them. They are centered on
                                  // rl_root.
                                  sharePopup = new PopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                  sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                  sharePopup.setFocusable(true);
                                  sharePopup.setOutsideTouchable(true);
                                  sharePopup.update();
                                  sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                }
                              });

                              TextView team_name = (TextView) view1.findViewById(R.id.team_name);
                              TextView text1 = (TextView) view1.findViewById(R.id.text1);
                              TextView text2 = (TextView) view1.findViewById(R.id.text2);
                              // A counted vote shows the team name. Otherwise the name and the
                              // second line are hidden, and text1 shows the server's message.
                              if ("1".equals(resultBean.getVoteSuccess())) {
                                team_name.setText(shownList.get(position).getTeamName());
                              } else {
                                team_name.setVisibility(View.GONE);
                                text2.setVisibility(View.GONE);
                                text1.setText(resultBean.getMessage());
                              }

                              ImageView image_view = (ImageView) view1.findViewById(R.id.image_view);

                              // The ad image loads from the image base URL plus the ad's picture
                              // path. Tapping it opens PromotionalActivity with the ad URL and
                              // closes the popup.
                              Glide.with(SearchTopicRankingActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(image_view);
                              image_view.setOnClickListener(
                                new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                    Intent intent = new Intent(SearchTopicRankingActivity.this, PromotionalActivity.class);
                                    intent.putExtra("url", advInfo.getAdvUrl());
                                    startActivity(intent);
                                    votePopup.dismiss();
                                  }
                                }
                              );
                              ImageView close = (ImageView) view1.findViewById(R.id.close);
                              close.setOnClickListener(
                                new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                    votePopup.dismiss();
                                  }
                                }
                              );

                              // The popup is created after all its child listeners are set, and it
                              // replaces any earlier votePopup reference.
                              votePopup = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                              votePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                              votePopup.setFocusable(true);
                              votePopup.setOutsideTouchable(true);
                              votePopup.update();
                              votePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                            }
                          }
                        }

                        // A network failure on the vote shows a retry toast, while an unsuccessful
                        // body shows nothing.
                        @Override
                        public void onFailure(Call<VoteBean> call, Throwable t) {
                          //投票失败
                          ToastUtil.showToast(SearchTopicRankingActivity.this, "网络异常，请稍后重试");
                        }
                      });
                    }

                  }

                  // A network failure fetching the server string stops the vote with the same
                  // toast. An unsuccessful body stops it silently.
                  @Override
                  public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                    ToastUtil.showToast(SearchTopicRankingActivity.this, "网络异常，请稍后重试");
                  }
                });
              }
            });
            // Installing the new adapter replaces whatever rows were shown before.
            recyclerview.setAdapter(adapter);
          }
        }
      }

      // A failed search leaves the current rows and pageNo untouched.
      @Override
      public void onFailure(Call<RankingBean> call, Throwable t) {

      }
    });
  }

  /**
   * Only rl_back is routed here, and it closes the screen.
   */
  @OnClick({R.id.rl_back})
  void click(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every activity result to the share SDK, which uses it to report share outcomes to
    // shareListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
