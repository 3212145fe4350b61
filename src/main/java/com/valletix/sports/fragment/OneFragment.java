/*
 * Runs the sports app's home screen: a banner carousel, four ad slots, a hot-search hint, a
 * competition list, the city label and an app-update flow. initComponents starts every loader
 * once; pull-to-refresh, a city-change event and onResume re-run parts of that set. The loaders
 * share the "areaId" preference, which locateByGps writes from the resolved city, and the userId
 * field, which onResume reads from preferences. Updating runs checkAppVersion, then
 * showUpdateDialog, startUpdateDownload, downloadApk and installApk. Permission requests come back
 * through onRequestPermissionsResult and settings screens through onActivityResult. Location, IP
 * lookup and the apk download run on plain threads and post back to the UI through runOnUiThread
 * or a Handler.
 */
package com.valletix.sports.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.valletix.sports.R;
import com.valletix.sports.activity.AllSearchActivity;
import com.valletix.sports.activity.ClockInActivity;
import com.valletix.sports.activity.CompetitionActivity;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.LocationCityActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MessageActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeachingActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.adapter.BannerPagerAdapter;
import com.valletix.sports.adapter.NewsRecyclerViewAdapter;
import com.valletix.sports.adapter.OnePageCompetitionRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.CheckVersionBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.HotSearchBean;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.bean.InsuranceBean;
import com.valletix.sports.bean.IsHasMsgBean;
import com.valletix.sports.bean.NewsBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.BannerActionHandler;
import com.valletix.sports.utils.ChannelUtils;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PermissionUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.valletix.sports.view.UpdateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 首页fragment
 */
public class OneFragment extends BaseFragment implements View.OnClickListener {


	/**
	 * Auto-advances the carousel. Each message moves the pager one page forward and posts itself
	 * again 5000 ms later, so the single post in initComponents keeps it cycling until onDestroy
	 * clears the queue. The no-argument Handler binds to the looper of the thread that builds the
	 * fragment.
	 */
	private Handler bannerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Moving forward past the current item relies on the large start index set in
			// setupCarousel. The dots follow through the page listener, which reduces the item
			// modulo the banner count.
			int currentItem = viewpager.getCurrentItem();
			viewpager.setCurrentItem(currentItem + 1);//轮播条显示位置加一
			//循环发消息
			bannerHandler.sendEmptyMessageDelayed(0, 5000);
		}
	};
	@BindView(R.id.header)
	ClassicsHeader header;
	@BindView(R.id.footer)
	ClassicsFooter footer;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.dot_layout)
	LinearLayout dot_layout;
	@BindView(R.id.ll_team)
	LinearLayout ll_team;

	/**
	 * 点击团队认证弹窗
	 */
	private PopupWindow goCertificationPopup;
	@BindView(R.id.rl_root)
	RelativeLayout rl_root;
	@BindView(R.id.rl_msg)
	RelativeLayout rl_msg;
	@BindView(R.id.rl_pic_two)
	RelativeLayout rl_pic_two;
	@BindView(R.id.rl_pic_three)
	RelativeLayout rl_pic_three;
	@BindView(R.id.rl_pic_four)
	RelativeLayout rl_pic_four;
	@BindView(R.id.ll_location)
	LinearLayout ll_location;
	@BindView(R.id.location)
	TextView location;
	@BindView(R.id.msg)
	ImageView msg;
	@BindView(R.id.one_pic)
	ImageView one_pic;
	@BindView(R.id.two_pic)
	ImageView two_pic;
	@BindView(R.id.three_pic)
	ImageView three_pic;
	@BindView(R.id.four_pic)
	ImageView four_pic;
	@BindView(R.id.ll_clock_in)
	LinearLayout ll_clock_in;
	@BindView(R.id.ll_reserve_stadium)
	LinearLayout ll_reserve_stadium;
	@BindView(R.id.ll_teach)
	LinearLayout ll_teach;
	@BindView(R.id.search_content)
	TextView search_content;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.ll_search)
	LinearLayout ll_search;
	@BindView(R.id.ll_competition)
	LinearLayout ll_competition;
	@BindView(R.id.ll_more)
	LinearLayout ll_more;
	@BindView(R.id.two_pic_title)
	TextView two_pic_title;
	@BindView(R.id.three_pic_title)
	TextView three_pic_title;
	@BindView(R.id.four_pic_title)
	TextView four_pic_title;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by progressHandler on
	 * message 0x111 to set the progress bar.
	 */
	private int downloadProgress;
	private boolean downloadCancelled;
	private Uri apkUri;
	private String currentVersionName;
	private boolean versionCheckSuccess;
	/**
	 * Filled from the checkAppVersion response. A value of 1 makes the update dialog mandatory and
	 * has it offered again after a failed download.
	 */
	private int mustUpdate;
	private String versionInfo;
	/**
	 * Names both the server file and the local file updateapkfile/<lastVersion>.apk, so the
	 * downloader, installApk and onActivityResult all build the same path from it.
	 */
	private String lastVersion;
	private String apkDownloadUrl;
	//广告位
	private SaveMoneyBannerBean.ResultBean onePicBanner;
	/**
	 * The four slot fields are set by loadBanners from list indexes 0 to 3 and read by onClick. A
	 * slot stays null, and its click does nothing, until a response holds that many entries.
	 */
	private SaveMoneyBannerBean.ResultBean twoPicBanner;
	private SaveMoneyBannerBean.ResultBean threePicBanner;
	private SaveMoneyBannerBean.ResultBean fourPicBanner;
	/**
	 * Set by resolveDeviceId on each onResume and read by reportDevice, so it must be resolved
	 * before the report is sent.
	 */
	private String deviceId;
	private ViewPager viewPagerHelper;
	private OnePageCompetitionRecyclerViewAdapter competitionAdapter;
	private View rootView;
	private Unbinder unbinder;
	/**
	 * Read from ChannelUtils before checkAppVersion is called, so the version response can pick
	 * the channel-specific apk name. An empty value selects the default name.
	 */
	private String channel;

	private static OneFragment instance;

	/**
	 * Creates the fragment on the first call and returns that same object on every later call, so
	 * its fields, lists and banners persist across callers.
	 */
	public static OneFragment getInstance() {
		if (instance == null) {
			instance = new OneFragment();
		}
		return instance;
	}

	/**
	 * Hook from BaseFragment that receives the inflated view. All first-time loading starts from
	 * initComponents.
	 */
	@Override
	protected void initViews(View view) {
		initComponents();
	}

	@Override
	protected View getImmersionView() {
		return toolbar;
	}

	/**
	 * Startup sequence: network client, badge, list layout, background location, then each content
	 * loader, click wiring, refresh, carousel timer and the network receiver.
	 */
	private void initComponents() {
		// Retrofit and the apiService field must be set first, because every loader below except
		// loadInsuranceConfig calls through this field.
		retrofit = RetrofitProvider.getRetrofit();
		apiService = retrofit.create(ApiService.class);
		// Attaches a red badge to the message icon. The true arguments give the text size and
		// padding in dp. The badge is later updated by updateMessageBadge.
		badgeView =
			new QBadgeView(activity).bindTarget(msg).setBadgeTextSize(10, true).setBadgePadding(4, true).setBadgeBackgroundColor(Color.parseColor("#EC362C")).setShowShadow(false);
		recyclerview.setLayoutManager(new LinearLayoutManager(activity));
		//开线程定位
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestLocation();
			}
		}).start();
		//轮播条下的四张广告图
		loadBanners();
		//获取IP地址
		fetchCityIp();
		//轮播条 带点点
		loadCarousel();
		//赛事订阅
		loadCompetitions();
		//热门搜索
		loadHotSearch();
		//不同渠道apk时使用
		channel = ChannelUtils.getChannel(activity);
		//app更新
		checkAppVersion();
		//点击事件
		bindClickListeners();
		// Pull-to-refresh is wired only after the views are bound. The first 5-second post then
		// starts the self-repeating cycle in bannerHandler.
		setupRefresh();
		//发送轮播条 消息 五秒一循环
		bannerHandler.sendEmptyMessageDelayed(0, 5000);
		loadInsuranceConfig();
		//监听网络状态变化的广播
		IntentFilter filter = new IntentFilter();
		// Three actions are registered, but NetBroadcastReceiver acts only on CONNECTIVITY_ACTION.
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netReceiver = new NetBroadcastReceiver();
		// Registered on the activity rather than the fragment, so onDestroy must unregister it.
		// The field is nulled there so the unregister runs only once.
		activity.registerReceiver(netReceiver, filter);
	}

	/**
	 * Uses its own ApiService instance. On success with a non-null config1, it posts the config as
	 * a sticky event of type 1008 for other screens.
	 */
	private void loadInsuranceConfig() {
		ApiService apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
		final Call<InsuranceBean> call = apiService.getInsuranceConfig(1);
		call.enqueue(new Callback<InsuranceBean>() {
			@Override
			public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
				InsuranceBean insuranceBean = response.body();
				// Each missing link in body, result and config1 ends the callback quietly, and
				// failures are ignored, so insuranceConfig keeps its earlier value.
				if (insuranceBean == null || !insuranceBean.isSuccess()) {
					return;
				}
				InsuranceBean.ResultBean resultBean = insuranceBean.getResult();
				if (resultBean == null) {
					return;
				}
				insuranceConfig = resultBean.getConfig1();
				if (insuranceConfig == null) {
					return;
				}
				EventBusHelper.postSticky(new EventMessage(1008, insuranceConfig));
			}

			@Override
			public void onFailure(Call<InsuranceBean> call, Throwable t) {
			}
		});
	}

	/**
	 * Loads hot-search keywords for the stored areaId, or for an empty string before a city is
	 * resolved. One keyword is then shown at random as the search hint.
	 */
	private void loadHotSearch() {
		final Call<HotSearchBean> call = apiService.getHotSearches(1,
			PreferenceUtils.getString("areaId", ""));
		call.enqueue(new Callback<HotSearchBean>() {
			@Override
			public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
				HotSearchBean body = response.body();
				if (body == null || !body.isSuccess()) {
					return;
				}
				hotSearchList = body.getResult();
				// getResult must be non-null here. With 4 keywords, nextInt(4) picks an index from
				// 0 to 3. The isFinishing check skips setting the text once the host activity is
				// closing.
				if (hotSearchList.size() > 0) {
					int i = new Random().nextInt(hotSearchList.size());
					hotSearchKeyword = hotSearchList.get(i);
					if (!activity.isFinishing()) {
						search_content.setText(hotSearchKeyword);
					}
				}
			}

			@Override
			public void onFailure(Call<HotSearchBean> call, Throwable t) {
			}
		});
	}

	//赛事订阅
	private void loadCompetitions() {
		// Requests competition news for the userId last stored by onResume. The result replaces
		// the list shown in the recycler.
		final Call<CompetitionBean> call = apiService.getMatchNewsListByUser(userId, "", "", 1);
		call.enqueue(new Callback<CompetitionBean>() {
			@Override
			public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
				CompetitionBean competitionBean = response.body();
				if (competitionBean == null || !competitionBean.isSuccess()) {
					return;
				}
				List<CompetitionBean.ResultBean> result = competitionBean.getResult();
				// The list is capped at five. With 8 results, indexes 0 to 4 are copied into the
				// existing list. With 5 or fewer, the field takes the response's list object
				// itself, and the next clear() empties that object.
				competitions.clear();
				if (result.size() > 5) {
					for (int i = 0; i < 5; i++) {
						competitions.add(result.get(i));
					}
				} else {
					competitions = result;
				}
				//赛事订阅
				competitionAdapter =
					new OnePageCompetitionRecyclerViewAdapter(activity,
						competitions);
				// A new adapter is built for each response. The click handler reads the clicked
				// item from the competitions field by adapter position.
				competitionAdapter.setOnItemClickListener(new OnePageCompetitionRecyclerViewAdapter.OnCompetitionClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						Intent intent1 =
							new Intent(activity, CompetitionDetailActivity.class);
						// The cast lets the item travel as an intent extra. ResultBean must
						// implement Serializable, or the cast throws on click.
						intent1.putExtra("data", (Serializable) competitions.get(position));
						startActivity(intent1);
						// After opening the detail screen, a read-count bump is sent and
						// forgotten; both callbacks ignore their outcome.
						Call<RequestFailBean> call =
							apiService.addNewsReadCount(competitions.get(position).getId() + "", 1);
						call.enqueue(new Callback<RequestFailBean>() {
							@Override
							public void onResponse(Call<RequestFailBean> call,
												   Response<RequestFailBean> response) {
							}

							@Override
							public void onFailure(Call<RequestFailBean> call, Throwable t) {
							}
						});
					}

					@Override
					public void onItemLongClick(View view, int position) {
					}
				});
				recyclerview.setAdapter(competitionAdapter);
			}

			@Override
			public void onFailure(Call<CompetitionBean> call, Throwable t) {
			}
		});
	}

	//赛事新闻列表
	private void loadNews() {
		final Call<NewsBean> call = apiService.getSportsNewsList("", "", 1);
		call.enqueue(new Callback<NewsBean>() {
			@Override
			public void onResponse(Call<NewsBean> call, Response<NewsBean> response) {
				NewsBean newsBean = response.body();
				if (newsBean == null || !newsBean.isSuccess()) {
					return;
				}
				newsList = newsBean.getResult();
				//赛事新闻列表
				newsAdapter = new NewsRecyclerViewAdapter(activity, newsList);
				newsAdapter.setOnItemClickListener(new NewsRecyclerViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						Intent intent1 = new Intent(activity, PromotionalActivity.class);
						//拼接跳转路径
						intent1.putExtra("url", newsList.get(position).getNewsUrl() +
							"?id=" + newsList.get(position).getId());
						startActivity(intent1);
						Call<RequestFailBean> call =
							apiService.addNewsReadCount(newsList.get(position).getId() + "", 2);
						call.enqueue(new Callback<RequestFailBean>() {
							@Override
							public void onResponse(Call<RequestFailBean> call,
												   Response<RequestFailBean> response) {
							}

							@Override
							public void onFailure(Call<RequestFailBean> call, Throwable t) {
							}
						});
					}
				});
				recyclerview.setAdapter(newsAdapter);
			}

			@Override
			public void onFailure(Call<NewsBean> call, Throwable t) {
			}
		});
	}

	/**
	 * A finish duration of 0 closes the header and footer without a closing delay. Load-more is
	 * switched off, so only pull-down refresh runs.
	 */
	private void setupRefresh() {
		header.setFinishDuration(0);
		footer.setFinishDuration(0);
		refreshLayout.setEnableLoadMore(false);
		//设置监听器
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				pageNo = 1;
				//轮播条 带点点
				loadCarousel();
				//轮播下的四张广告图样式
				loadBanners();
				loadHotSearch();
				//赛事订阅列表
				loadCompetitions();
				// finishRefresh runs right after the requests are queued. The header closes before
				// any response arrives, and each section updates whenever its own response lands.
				refreshLayout.finishRefresh(true);
			}
		});
	}

	/**
	 * All thirteen views route to onClick, which switches on the view id. A view added here needs
	 * a matching case there.
	 */
	private void bindClickListeners() {
		ll_competition.setOnClickListener(this);//赛事动态
		ll_teach.setOnClickListener(this);//教学视频
		ll_team.setOnClickListener(this);//团队
		rl_msg.setOnClickListener(this);//消息
		ll_location.setOnClickListener(this);//定位地址
		one_pic.setOnClickListener(this);//广告图片1
		two_pic.setOnClickListener(this);//广告图片2
		three_pic.setOnClickListener(this);//广告图片3
		four_pic.setOnClickListener(this);//广告图片4
		ll_clock_in.setOnClickListener(this);//健身打卡
		ll_reserve_stadium.setOnClickListener(this);//场馆预定
		ll_search.setOnClickListener(this);//搜索
		ll_more.setOnClickListener(this);//更多
	}

	/**
	 * Runs on every return to the fragment. It re-reads login state, rerolls the search hint and
	 * the signing index, then reports the device or refreshes the login-only parts.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Keeps the recycler from taking focus in touch mode when its content changes.
		recyclerview.setFocusableInTouchMode(false);
		//判断是否登录
		userId = PreferenceUtils.getString(activity, "userId", "-1");
		//获取签名用的随机索引
		randomIndex = new Random().nextInt(MainActivity.hashTable.length);
		// Rerolls the hint from the cached list. The list stays empty until loadHotSearch
		// succeeds, so the first resume may skip this.
		if (hotSearchList.size() > 0) {
			int i = new Random().nextInt(hotSearchList.size());
			hotSearchKeyword = hotSearchList.get(i);
			search_content.setText(hotSearchKeyword);
		}
		//处理设备号问题
		resolveDeviceId();
		// "-1" is the default stored for a logged-out user. resolveDeviceId runs first because
		// reportDevice reads deviceId. The randomIndex picked above, from 0 to hashTable.length −
		// 1, is shared by reportDevice and showCertificationPopup.
		if ("-1".equals(userId)) {//未登录上报用户
			reportDevice();
		} else {
			//更新右上角 消息 的数值
			updateMessageBadge();
			//显示 团队认证 弹窗
			showCertificationPopup();
			//加载团队列表
			loadTeamMembers();
		}
	}

	//更新右上角 消息 的数值
	private void updateMessageBadge() {
		// teamId is added only when the cached TeamIsLeader is above 0. That cache comes from
		// loadTeamMembers on an earlier resume, since this call runs before loadTeamMembers.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		if (PreferenceUtils.getInt(activity, "TeamIsLeader", 0) > 0) {
			params.put("teamId", PreferenceUtils.getInt(activity, "TeamId", 0));
		}
		ActivityDataSource.checkMessages(params, new ResultCallback<IsHasMsgBean.ResultBean>() {
			@Override
			public void onSuccess(IsHasMsgBean.ResultBean resultBean) {
				String message = resultBean.getMessage();
				// message must be numeric text, or Integer.valueOf throws. For "3", the badge gets
				// -1 instead of the count, MainActivity.unreadCount becomes 3 and ShortcutBadger
				// shows 3 on the launcher icon. For "0", both the badge and the stored count are
				// cleared.
				if (Integer.valueOf(message).intValue() > 0) {
					badgeView.setBadgeNumber(-1);
					MainActivity.unreadCount = Integer.valueOf(message);
					//桌面图标角标
					ShortcutBadger.applyCount(activity, MainActivity.unreadCount.intValue());
				} else {
					badgeView.hide(true);
					MainActivity.unreadCount = 0;
					ShortcutBadger.applyCount(activity, MainActivity.unreadCount.intValue());
				}
				// Event 1006 carries the parsed count on both branches, so other listeners see
				// zero as well as positive counts.
				EventBusHelper.post(new EventMessage(1006, Integer.valueOf(message)));
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// A failed check counts as zero unread, but no 1006 event is posted on this path.
				badgeView.hide(true);
				MainActivity.unreadCount = 0;
				ShortcutBadger.applyCount(activity, MainActivity.unreadCount.intValue());
			}
		});
	}

	/**
	 * Stores the first membership's TeamMemberId, TeamIsLeader and TeamId, plus the whole list
	 * under teamMemberResult. For example, a first item with teamId 12 and isLeader 1 makes the
	 * next updateMessageBadge send teamId 12. A null or empty list, or an error, resets all four
	 * entries.
	 */
	private void loadTeamMembers() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("teamMemberId", userId);
		params.put("isLeader", "0");
		params.put("pageNo", 1);
		params.put("isAllShow", 1);
		ActivityDataSource.getTeamMembers(params, new ResultCallback<List<TeamMemberBean.ResultBean>>() {
			@Override
			public void onSuccess(List<TeamMemberBean.ResultBean> list) {
				teamMembers = list;
				if (teamMembers == null || teamMembers.size() == 0) {
					//清除缓存数据
					PreferenceUtils.putInt(activity, "TeamMemberId", 0);
					PreferenceUtils.putInt(activity, "TeamIsLeader", 0);
					PreferenceUtils.putInt(activity, "TeamId", 0);
					PreferenceUtils.putList(activity, "teamMemberResult", null);
				} else {
					//保存 首页团队列表 缓存数据
					PreferenceUtils.putInt(activity, "TeamMemberId",
						teamMembers.get(0).getTeamMemberId());
					PreferenceUtils.putInt(activity, "TeamIsLeader",
						teamMembers.get(0).getIsLeader());
					PreferenceUtils.putInt(activity, "TeamId", teamMembers.get(0).getTeamId());
					//保存 首页团队列表 数据
					PreferenceUtils.putList(activity, "teamMemberResult", teamMembers);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				//清除缓存数据
				PreferenceUtils.putInt(activity, "TeamMemberId", 0);
				PreferenceUtils.putInt(activity, "TeamIsLeader", 0);
				PreferenceUtils.putInt(activity, "TeamId", 0);
				PreferenceUtils.putList(activity, "teamMemberResult", null);
			}
		});
	}

	/**
	 * Signs userId together with MainActivity.hashTable[randomIndex], and sends the index
	 * alongside the signature so the server can check it. A popup is shown only when a result
	 * comes back.
	 */
	private void showCertificationPopup() {
		//生成userId的签名
		signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
		final Call<RequestBean> call =
			apiService.getInvitationCount(userId, randomIndex, signature);
		call.enqueue(new Callback<RequestBean>() {
			@Override
			public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
				RequestBean body = response.body();
				if (body == null || !body.isSuccess()) {
					return;
				}
				final RequestBean.ResultBean result = body.getResult();
				if (result == null) {
					return;
				}
				// A new popup is inflated for each response. goCertificationPopup then refers to
				// the latest one, which the go button dismisses.
				View contentView = getLayoutInflater().inflate(R.layout.popu_view_go_certification,
					null);
				((TextView) contentView.findViewById(R.id.tv3)).setText(result.getTeamName() + " "
					+ result.getChName());
				// The go button closes the popup, opens the team detail for the returned team id
				// and tells the server through updateInvitation, ignoring that call's outcome.
				contentView.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goCertificationPopup.dismiss();
						TeamDetailActivity.start(activity, result.getTeamid() + "");
						Call<RequestFailBean> call = apiService.updateInvitation(userId);
						call.enqueue(new Callback<RequestFailBean>() {
							@Override
							public void onResponse(Call<RequestFailBean> call,
												   Response<RequestFailBean> response) {
							}

							@Override
							public void onFailure(Call<RequestFailBean> call, Throwable t) {
							}
						});
					}
				});
				goCertificationPopup = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
				goCertificationPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
				// Not focusable and not closed by outside touches. The go button holds the only
				// dismiss call for this popup in this class.
				goCertificationPopup.setFocusable(false);
				//点击外部popupWindow不消失
				goCertificationPopup.setOutsideTouchable(false);
				//刷新状态
				goCertificationPopup.update();
				//在中间显示团队认证弹窗
				goCertificationPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
			}

			@Override
			public void onFailure(Call<RequestBean> call, Throwable t) {
			}
		});
	}

	//eventBus
	@Override
	protected void handleEventBusMessage(EventMessage messageEvent) {
		//选择城市
		if (messageEvent.getType() == 1003) {
			// Event 1003 carries the chosen city name as a String. The carousel and ad slots
			// reload because both read areaId from preferences.
			location.setText((String) messageEvent.getData());
			//轮播条 带点点
			loadCarousel();
			//轮播下的四张广告图样式
			loadBanners();
		}
		//修改搜索内容
		if (messageEvent.getType() == 1007) {
			// Event 1007 rerolls the search hint the same way onResume does, and only once
			// keywords have loaded.
			if (hotSearchList.size() > 0) {
				int i = new Random().nextInt(hotSearchList.size());
				hotSearchKeyword = hotSearchList.get(i);
				search_content.setText(hotSearchKeyword);
			}
		}
	}

	//上报用户
	private void reportDevice() {
		// Signs deviceId with the same hashTable entry used for user signatures. Both callbacks
		// are empty, so this report is best-effort.
		signature = EncryptUtils.encrypt(deviceId + MainActivity.hashTable[randomIndex]);
		final Call<RequestFailBean> call = apiService.updateMobileUser(deviceId, randomIndex,
			signature);
		call.enqueue(new Callback<RequestFailBean>() {
			@Override
			public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

			}

			@Override
			public void onFailure(Call<RequestFailBean> call, Throwable t) {

			}
		});
	}

	/**
	 * On API 23 and above, telephony is read only when READ_PHONE_STATE is granted; otherwise
	 * ANDROID_ID is used. Below 23, permissions are granted at install, so telephony is read
	 * directly.
	 */
	private void resolveDeviceId() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//系统版本23及以上
			boolean readIMEIPermission = PermissionUtils.hasPermission(activity,
				Manifest.permission.READ_PHONE_STATE);
			if (readIMEIPermission) {
				readPhoneDeviceId();
			} else {
				//通过 androidId 获取设备 id
				deviceId = Settings.System.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
				//将设备id放在缓存中
				PreferenceUtils.putString(activity, "androidId", deviceId);
			}
		} else {
			//系统版本低于23
			readPhoneDeviceId();
		}
	}

	//获取设备 id
	private void readPhoneDeviceId() {
		TelephonyManager tm =
			(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty result or "000000" falls back to the ANDROID_ID setting. The chosen value is
		// cached under "androidId" in both cases.
		deviceId = tm.getDeviceId();//获取设备id
		//如果id为空或都是0
		if (TextUtils.isEmpty(deviceId) || deviceId.equals("000000")) {
			deviceId = Settings.System.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		}
		//将设备id 放在缓存中
		PreferenceUtils.putString(activity, "androidId", deviceId);
	}

	//加载轮播条下的四张图片样式 (广告位)
	private void loadBanners() {
		// Uses the same endpoint as loadCarousel, but with type 2 and the stored areaId. With a
		// 3-item list, slots 1 to 3 are refreshed, while slot 4 keeps its earlier image, title and
		// click target.
		Call<SaveMoneyBannerBean> call = apiService.getCyclePlayers(2,
			PreferenceUtils.getString(activity, "areaId", ""));
		call.enqueue(new Callback<SaveMoneyBannerBean>() {
			@Override
			public void onResponse(Call<SaveMoneyBannerBean> call,
								   Response<SaveMoneyBannerBean> response) {
				SaveMoneyBannerBean saveMoneyBannerBean = response.body();
				if (saveMoneyBannerBean == null || !saveMoneyBannerBean.isSuccess()) {
					return;
				}
				List<SaveMoneyBannerBean.ResultBean> list = saveMoneyBannerBean.getResult();
				if (list == null) {
					return;
				}
				if (list.size() > 0) {//图片1
					onePicBanner = list.get(0);
					// Slot 1 has no title view. Each image loads with corner radius 4 and shows
					// bg_place_holder on error.
					GlideLoader.loadRoundedWithErrorFromString(activity,
						ApiUrls.imageBaseUrl + onePicBanner.getPicUrl(), one_pic, 4,
						R.drawable.bg_place_holder);
				}
				if (list.size() > 1) {//图片2
					twoPicBanner = list.get(1);
					GlideLoader.loadRoundedWithErrorFromString(activity,
						ApiUrls.imageBaseUrl + twoPicBanner.getPicUrl(), two_pic, 4,
						R.drawable.bg_place_holder);
					two_pic_title.setText(twoPicBanner.getName());
				}
				if (list.size() > 2) {//图片3
					threePicBanner = list.get(2);
					GlideLoader.loadRoundedWithErrorFromString(activity,
						ApiUrls.imageBaseUrl + threePicBanner.getPicUrl(), three_pic, 4,
						R.drawable.bg_place_holder);
					three_pic_title.setText(threePicBanner.getName());
				}
				if (list.size() > 3) {//图片4
					fourPicBanner = list.get(3);
					GlideLoader.loadRoundedWithErrorFromString(activity,
						ApiUrls.imageBaseUrl + fourPicBanner.getPicUrl(), four_pic, 4,
						R.drawable.bg_place_holder);
					four_pic_title.setText(fourPicBanner.getName());
				}
			}

			@Override
			public void onFailure(Call<SaveMoneyBannerBean> call, Throwable t) {
			}
		});
	}

	//加载轮播条 带点点
	private void loadCarousel() {
		// Type 1 of the banner endpoint, scoped by areaId. Successful bodies go to setupCarousel.
		Call<SaveMoneyBannerBean> call = apiService.getCyclePlayers(1,
			PreferenceUtils.getString(activity, "areaId", ""));
		call.enqueue(new Callback<SaveMoneyBannerBean>() {
			@Override
			public void onResponse(Call<SaveMoneyBannerBean> call,
								   Response<SaveMoneyBannerBean> response) {
				SaveMoneyBannerBean saveMoneyBannerBean = response.body();
				if (saveMoneyBannerBean == null || !saveMoneyBannerBean.isSuccess()) {
					return;
				}
				setupCarousel(saveMoneyBannerBean);
			}

			@Override
			public void onFailure(Call<SaveMoneyBannerBean> call, Throwable t) {
			}
		});
	}

	//轮播
	private void setupCarousel(SaveMoneyBannerBean saveMoneyBannerBean) {
		// Checks again so direct callers are covered too. A null or empty result returns early and
		// leaves the previous pager and dots as they were.
		if (saveMoneyBannerBean == null || !saveMoneyBannerBean.isSuccess()) {
			return;
		}
		//得到轮播条List<SaveMoneyBannerBean.ResultBean>
		final List<SaveMoneyBannerBean.ResultBean> result = saveMoneyBannerBean.getResult();
		if (result == null || result.size() <= 0) {
			return;
		}
		// Dots are rebuilt before the adapter is set, so updateDots finds one child per banner.
		createDots(result.size());
		viewpager.setAdapter(new BannerPagerAdapter(activity, result));
		// Starting at a multiple of the banner count makes the first dot active and leaves room to
		// move either way. For 3 banners, the start is item 300000, and 300000 % 3 = 0.
		viewpager.setCurrentItem(100000 * result.size());
		// Each call replaces the listener, which captures this call's result list for the modulo.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updateDots(result.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		updateDots(result.size());
	}

	//创建点
	private void createDots(int size) {
		// Clears old dots first, so reloads don't stack them. Sizes are raw pixels. For 3 banners,
		// the dots take widths 18, 38 and 38, counting the 20-pixel left margins.
		dot_layout.removeAllViews();
		//按轮播数量创建点
		for (int i = 0; i < size; i++) {
			ImageView dotView = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(18, 18);
			if (i > 0) {//添加点点的间距边距
				lp.leftMargin = 20;
			}
			dotView.setLayoutParams(lp);
			dot_layout.addView(dotView);
		}
	}

	/**
	 * size must be above 0, or the modulo throws; setupCarousel guarantees this. Item 300004 with
	 * size 3 gives 1, so the second dot shows banner_focus and the rest show banner_dot.
	 */
	protected void updateDots(int size) {
		int pos = viewpager.getCurrentItem();
		pos = pos % size;
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			ImageView childView = (ImageView) dot_layout.getChildAt(i);
			//根据当前页面显示相应的点
			childView.setImageResource(pos == i ? R.drawable.banner_focus : R.drawable.banner_dot);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_one;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	/**
	 * Message and clock-in are gated by LoginGuard.checkLogin. Stadium booking shows only a toast.
	 * ll_more and ll_competition both open CompetitionActivity.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_team:
				startActivity(new Intent(activity, TeamActivity.class));
				break;
			case R.id.ll_search:
				startActivity(new Intent(activity, AllSearchActivity.class));
				break;
			case R.id.ll_location:
				startActivity(new Intent(activity, LocationCityActivity.class));
				break;
			case R.id.rl_msg:
				if (LoginGuard.checkLogin(activity, true)) {
					startActivity(new Intent(activity, MessageActivity.class));
				}
				break;
			case R.id.ll_teach:
				startActivity(new Intent(activity, TeachingActivity.class));
				break;
			case R.id.ll_reserve_stadium:
				ToastUtil.showToast(activity, "场馆预定暂未开放");
				break;
			case R.id.ll_clock_in:
				//判断是否登录
				if (LoginGuard.checkLogin(activity, true)) {
					startActivity(new Intent(activity, ClockInActivity.class));
				}
				break;
			case R.id.ll_competition:
				startActivity(new Intent(activity, CompetitionActivity.class));
				break;
			// Each ad slot dispatches its banner only after loadBanners has filled that slot.
			case R.id.one_pic:
				if (onePicBanner != null) {
					BannerActionHandler.dispatchBanner(onePicBanner);
				}
				break;
			case R.id.two_pic:
				if (twoPicBanner != null) {
					BannerActionHandler.dispatchBanner(twoPicBanner);
				}
				break;
			case R.id.three_pic:
				if (threePicBanner != null) {
					BannerActionHandler.dispatchBanner(threePicBanner);
				}
				break;
			case R.id.four_pic:
				if (fourPicBanner != null) {
					BannerActionHandler.dispatchBanner(fourPicBanner);
				}
				break;
			case R.id.ll_more:
				startActivity(new Intent(activity, CompetitionActivity.class));
				break;
		}
	}

	/**
	 * Clears pending messages on both handlers, which stops bannerHandler from posting again and
	 * keeps progress updates off destroyed views. The receiver is then unregistered once.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bannerHandler != null) {
			bannerHandler.removeCallbacksAndMessages(null);
		}
		if (progressHandler != null) {
			progressHandler.removeCallbacksAndMessages(null);
		}
		if (netReceiver != null) {
			activity.unregisterReceiver(netReceiver);
			netReceiver = null;
		}
	}

	private ArrayList cachedItems = new ArrayList<>();
	private List<NewsBean.ResultBean> newsList = new ArrayList<>();
	private NewsRecyclerViewAdapter newsAdapter;
	private int pageNo = 1;
	private Badge badgeView;

	private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
	/**
	 * Index into MainActivity.hashTable. It is re-picked on each onResume and used for both the
	 * device and the user signatures.
	 */
	private int randomIndex;
	private String signature;
	/**
	 * Holds "-1" when no user is stored in preferences.
	 */
	private String userId;

	/**
	 * The hint keyword chosen last, shared as a static across instances.
	 */
	public static String hotSearchKeyword;
	/**
	 * IP地址
	 */
	public static String clientIp;
	private Retrofit retrofit;
	private ApiService apiService;
	private List<CompetitionBean.ResultBean> competitions = new ArrayList<>();
	/**
	 * Starts empty, so the size checks in onResume and event 1007 hold before the first response.
	 */
	private List<String> hotSearchList = new ArrayList<>();
	private InsuranceBean.ResultBean.Config1Bean insuranceConfig;
	private LocationManager locationManager;

	//开启线程后 调用此方法进行定位
	private void requestLocation() {
		// Runs on the thread started in initComponents. With GPS enabled and the permission
		// granted, or below API 23, it goes straight to locateByGps. Otherwise it requests
		// ACCESS_FINE_LOCATION with code 1, and both rationale branches make the same request.
		// onRequestPermissionsResult handles the answer.
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			//判断系统的版本是23以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean locationPermission = PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
				if (locationPermission) {
					//通过GPS方式定位
					locateByGps();
					
				} else {
					if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
						ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
					} else {
						ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
					}
				}
			} else {
				locateByGps();
			}
		} else {
			// With GPS off, the dialog is built on the UI thread. Confirming opens location
			// settings under REQUEST_LOCATION_SETTINGS, and onActivityResult resumes from there.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new CommomDialog(activity, R.style.Dialog, "请检查是否开启定位服务", new CommomDialog.DialogClickListener() {
						@Override
						public void onClick(Dialog dialog, boolean confim) {
							if (confim) {
								dialog.dismiss();
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
							} else {
								dialog.dismiss();
							}
						}
					}).setNegativeText("取消").setPositiveText("去开启").show();
				}
			});
		}
		
	}

	/**
	 * Result codes that tell onActivityResult which settings screen returned. They are separate
	 * from permission request codes 1 and 2.
	 */
	private static final int REQUEST_LOCATION_SETTINGS = 1315;
	private static final int REQUEST_UNKNOWN_SOURCES = 1316;
	
	/**
	 * A null location still queries coordinates 0.0, 0.0. An IOException leaves the list null and
	 * returns "". At most one address is asked for, and its locality has its last character cut,
	 * so 上海市 becomes 上海.
	 */
	private String reverseGeocode(Location location) {
		String address = "";
		geocoder = new Geocoder(activity);
		double latitude = 0.0;
		double longitude = 0.0;
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			DebugLog.logError("location", latitude + "weidu" + longitude);
		} else {
			System.out.println("无法获取地理信息");
		}
		//根据经纬度获取到的list集合，里面装的是Address对象
		List<Address> list = null;
		try {
			//获取返回的地址,最多只返回一个地址
			list = geocoder.getFromLocation(latitude, longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Address add = list.get(i);
				//返回一个城市名字
				String localityName = add.getLocality();
				address += localityName;
			}
			
		}
		// Trims only a non-empty string, since substring(0, -1) would throw.
		if (address.length() != 0) {
			//去掉最后一个字
			address = address.substring(0, address.length() - 1);
		}
		return address;
	}

	//权限申请回调
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 1 comes from the location requests. A granted first result runs locateByGps on this
		// callback's thread.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//GPS方式定位
				locateByGps();
			}
		}
		// Code 2 comes from startUpdateDownload. A granted first permission, write storage, starts
		// the download.
		if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			downloadApk();
		}
	}

	/**
	 * Sends the installed versionName with type 2. NameNotFoundException is only printed, and no
	 * request is sent in that case.
	 */
	private void checkAppVersion() {
		try {
			//获取当前版本号
			currentVersionName =
				activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			//检查版本 param1=2 param2=当前版本号
			final Call<CheckVersionBean> call = apiService.checkVersion(2, currentVersionName);
			call.enqueue(new Callback<CheckVersionBean>() {
				@Override
				public void onResponse(Call<CheckVersionBean> call,
									   Response<CheckVersionBean> response) {
					CheckVersionBean body = response.body();
					if (body != null) {
						versionCheckSuccess = body.isSuccess();
						if (versionCheckSuccess) {
							CheckVersionBean.ResultBean result = body.getResult();
							if (result != null) {
								mustUpdate = result.getIsMustUpdate();
								//取到升级提示信息
								versionInfo = result.getVersionInfo();
								lastVersion = result.getLastVersion();
								//没有渠道时使用默认的安装包名
								if (TextUtils.isEmpty(channel)) {
									apkDownloadUrl = ApiUrls.apiBaseUrl + "/apk/sport_sport_"
										+ result.getLastVersion() + ".apk";
								} else {
									apkDownloadUrl =
										ApiUrls.apiBaseUrl + "/apk/sport_" + channel + "_"
											+ result.getLastVersion() + ".apk";
								}
								// The dialog is shown for any successful response that has a
								// result. Whether an update is offered is decided by the server.
								showUpdateDialog();
							}
						}
					}
				}

				@Override
				public void onFailure(Call<CheckVersionBean> call, Throwable t) {
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * mustUpdate equal to 1 makes the dialog mandatory through setMustUpdate(true). Confirming
	 * starts the download and then dismisses the dialog.
	 */
	private void showUpdateDialog() {
		UpdateDialog dialog =
			new UpdateDialog(activity, R.style.Dialog, versionInfo,
				new UpdateDialog.UpdateDialogListener() {
					@Override
					public void onConfirm(Dialog dialog) {
						startUpdateDownload();
						dialog.dismiss();
					}
				});
		dialog.setMustUpdate(mustUpdate == 1).show();
	}

	/**
	 * Shows a non-cancelable progress dialog first, so updateProgressBar is set before any
	 * download thread can post progress. Permission request code 2 routes the grant back to
	 * downloadApk.
	 */
	private void startUpdateDownload() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新");
		builder.setCancelable(false);
		View view =
			LayoutInflater.from(activity).inflate(R.layout.activity_update_prgress, null);
		updateProgressBar = (ProgressBar) view.findViewById(R.id.pb_update_progress);
		builder.setView(view);
		updateProgressDialog = builder.create();
		updateProgressDialog.show();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean writePermission = PermissionUtils.hasPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (writePermission) {
				downloadApk();
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(activity, new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
					}, 2);
				} else {
					ActivityCompat.requestPermissions(activity, new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
					}, 2);
				}
			}
		} else {
			downloadApk();
		}
	}

	private ProgressBar updateProgressBar;
	private AlertDialog updateProgressDialog;
	/**
	 * Carries download updates from the worker thread to the bar: 0x111 copies downloadProgress
	 * into it, and 0x222 hides it and starts installApk.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0x111:
					updateProgressBar.setProgress(downloadProgress);
					break;
				case 0x222:
					updateProgressBar.setVisibility(View.INVISIBLE);
					installApk();
					break;
			}
		}
	};

	//开启线程下载apk
	private void downloadApk() {
		// Each call starts a new thread that runs the shared apkDownloadTask.
		Thread thread = new Thread(apkDownloadTask);
		thread.start();
	}

	private Runnable apkDownloadTask = new Runnable() {
		@Override
		public void run() {
			// If external storage is not mounted, a toast is shown and nothing is downloaded.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ToastUtil.showToast(activity, "内存不足", Toast.LENGTH_SHORT);
			} else {
				HttpURLConnection connection = null;
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				try {
					URL url = new URL(apkDownloadUrl);
					connection =
						(HttpURLConnection) url.openConnection();
					//不使用压缩传输
					connection.setRequestProperty("Accept-Encoding", "identity");
					// Asking for identity encoding keeps getContentLength equal to the bytes read,
					// which the percentage depends on. getContentLength returns -1 when the server
					// sends no length.
					connection.connect();
					int length = connection.getContentLength();
					inputStream = connection.getInputStream();
					File apkDir = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/updateapkfile/");
					if (!apkDir.exists()) {
						apkDir.mkdir();
					}
					// This path must match the one installApk and onActivityResult open.
					String apkFile =
						Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateapkfile/"
							+ lastVersion + ".apk";
					File apkOutputFile = new File(apkFile);
					fileOutputStream =
						new FileOutputStream(apkOutputFile);
					byte[] buf = new byte[1024];
					int len = 0;
					int progress = 0;
					while (true) {
						len = inputStream.read(buf);
						// Example: with a length of 2,048,000, progress reads 50 after 1,024,000
						// bytes. Progress is posted before the end check, so the final read also
						// sends an update.
						progress = progress + len;
						downloadProgress = (int) (((float) progress / length) * 100);
						Message message = new Message();
						message.what = 0x111;
						progressHandler.sendMessage(message);
						// read returns -1 at end of stream. installApk then runs on this worker
						// thread, and the return skips the cancel path.
						if (len <= 0) {
							//下载完成后安装
							installApk();
							return;
						}
						fileOutputStream.write(buf, 0, len);
						// A set downloadCancelled stops the loop without installing. finally still
						// closes everything.
						if (downloadCancelled) {
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Error handling is posted to the main thread. isAdded keeps the mandatory
					// dialog from reopening once the fragment is detached.
					progressHandler.post(new Runnable() {
						@Override
						public void run() {
							if (updateProgressDialog != null) {
								updateProgressDialog.dismiss();
							}
							ToastUtil.showToast(activity, "下载失败");
							// A mandatory update is offered again, so the app is not used without it.
							if (mustUpdate == 1 && isAdded()) {
								showUpdateDialog();
							}
						}
					});
				} finally {
					// Closes the file and input stream through FindFragment.closeQuietly and drops
					// the connection, on success and on failure alike.
					FindFragment.closeQuietly(fileOutputStream);
					FindFragment.closeQuietly(inputStream);
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}
	};

	//8.0以上判断是否允许安装应用
	private void installApk() {
		// Android 8 and above needs canRequestPackageInstalls. If allowed, the installer is
		// started with a FileProvider URI and the app's own process is killed. If not, the
		// unknown-sources settings screen opens and onActivityResult installs on return. The
		// authority string must match the provider declared for the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			boolean installAllowed = activity.getPackageManager().canRequestPackageInstalls();
			if (installAllowed) {
				File file = new File(Environment.getExternalStorageDirectory(),
					"/updateapkfile/" + lastVersion + ".apk");
				if (!file.exists()) {
					file.mkdirs();
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider",
					file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
				startActivity(intent);
				//杀掉以前的进程
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				Uri packageUri = Uri.parse("package:" + "com.valletix.sports");
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
					packageUri);
				startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
			}
		} else {
			File file = new File(Environment.getExternalStorageDirectory(),
				"/updateapkfile/" + lastVersion + ".apk");
			if (!file.exists()) {
				file.mkdirs();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (android.os.Build.VERSION.SDK_INT >= 24) {
				apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider",
					file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} else {
				apkUri = Uri.fromFile(file);
			}
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			startActivity(intent);
			//杀掉以前的进程
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from location settings re-checks on a new thread, because locateByGps
		// geocodes. This time the request under code 1 also asks for coarse location and
		// READ_PHONE_STATE.
		switch (requestCode) {
			//从定位服务设置页返回
			case REQUEST_LOCATION_SETTINGS:
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
								locateByGps();
							} else if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
								Manifest.permission.ACCESS_FINE_LOCATION)) {
								ActivityCompat.requestPermissions(activity, new String[] {
									Manifest.permission.ACCESS_COARSE_LOCATION,
									Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.READ_PHONE_STATE,
								}, 1);
							} else {
								ActivityCompat.requestPermissions(activity, new String[] {
									Manifest.permission.ACCESS_COARSE_LOCATION,
									Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.READ_PHONE_STATE,
								}, 1);
							}
						} else {
							locateByGps();
						}
					}
				}).start();
				break;
			//从允许安装未知来源应用的设置页返回
			case REQUEST_UNKNOWN_SOURCES: {
				// Returning from unknown-sources settings goes straight to installing.
				// canRequestPackageInstalls and resultCode are not read again.
				File file = new File(Environment.getExternalStorageDirectory(),
					"/updateapkfile/" + lastVersion + ".apk");
				if (!file.exists()) {
					file.mkdirs();
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider",
					file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
				startActivity(intent);
				//杀掉以前的进程
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 网络变化的广播
	 */
	private NetBroadcastReceiver netReceiver;

	/**
	 * Inner receiver that reaches the fragment's fetchCityIp. It is registered in initComponents
	 * and unregistered in onDestroy.
	 */
	public class NetBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Wi-Fi state broadcasts also arrive here, but only a connectivity change refreshes
			// the client IP.
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				//网络状态改变
				fetchCityIp();
			}
		}
	}

	/**
	 * On a background thread, fetches an external city and IP JSON text and stores its "cip" field
	 * in the static clientIp. A non-200 response or any exception leaves clientIp unchanged.
	 */
	private void fetchCityIp() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BufferedReader ipReader = null;
				HttpURLConnection ipConnection = null;
				try {
					URL ipurl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
					ipConnection = (HttpURLConnection) ipurl.openConnection();
					if (ipConnection.getResponseCode() == 200) {
						InputStream ipInputStream = ipConnection.getInputStream();
						ipReader = new BufferedReader(new InputStreamReader(ipInputStream, "UTF-8"));
						StringBuilder stringBuilder = new StringBuilder();
						String str;
						while ((str = ipReader.readLine()) != null) {
							stringBuilder.append(str);
						}
						ipReader.close();
						ipConnection.disconnect();
						// The body wraps a flat JSON object in other text. Cutting from the first
						// "{" through the first "}" isolates it: x = {"cip":"…"}; becomes
						// {"cip":"…"}. If no brace is found, indexOf gives -1, and substring or
						// JSON parsing throws into the catch.
						int jsonStartIndex = stringBuilder.indexOf("{");
						int jsonEndIndex = stringBuilder.indexOf("}");
						String clientIpCityJSon = stringBuilder.substring(jsonStartIndex, jsonEndIndex + 1);
						JSONObject jsonObpect = new JSONObject(clientIpCityJSon);
						clientIp = jsonObpect.getString("cip");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					FindFragment.closeQuietly(ipReader);
					if (ipConnection != null) {
						ipConnection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * Geocodes each fix and sets the city text on the UI thread. The address field is shared by
	 * the callbacks.
	 */
	private LocationListener locationListener = new LocationListener() {
		String address;

		@Override
		public void onProviderDisabled(String provider) {
			// A disabled provider geocodes a null location, which queries 0.0, 0.0.
			address = reverseGeocode(null);
			if (address != null && address.length() != 0) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						location.setText(address);
					}
				});
			}
		}

		@Override
		public void onLocationChanged(Location location) {
			address = reverseGeocode(location);
			if (address != null && address.length() != 0) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// OneFragment.this is needed here because the location parameter hides the
						// TextView field of the same name.
						OneFragment.this.location.setText(address);
					}
				});
			}
		}

		@Override
		public void onStatusChanged(String s, int i, Bundle bundle) {
		}

		@Override
		public void onProviderEnabled(String s) {
		}
	};
	private Geocoder geocoder;

	/**
	 * Picks the best enabled provider for fine accuracy at low power with no cost, then geocodes
	 * that provider's last known fix, which may be null. The city name is resolved to an area
	 * through ActivityDataSource.getLocation.
	 */
	private void locateByGps() throws SecurityException {
		LocationManager locationManager =
			(LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置高精度
		criteria.setAltitudeRequired(false);//不要求海拔信息
		criteria.setBearingRequired(false);//不要求方位信息
		criteria.setCostAllowed(false);//是否允许付费
		criteria.setPowerRequirement(Criteria.POWER_LOW);//低电量消耗
		//通过最后一次的地理位置来获取手机当前的位置
		String name =
			reverseGeocode(locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true)));
		// An empty name changes nothing. Neither the label nor the preferences fall back to 全国 on
		// this path.
		if (name != null && name.length() != 0) {
			com.valletix.sports.utils.DebugLog.logError("queryed_name", name);
			ActivityDataSource.getLocation(name, new ResultCallback<ILocationBean>() {
				@Override
				public void onSuccess(ILocationBean iLocationBean) {
					// Stores the area name as gpsLocation and selectedCity, along with areaId and
					// locationCode. loadBanners, loadCarousel and loadHotSearch read areaId on
					// their next call, for example on pull-to-refresh; they are not re-run from
					// here.
					if (iLocationBean != null) {
						location.setText(iLocationBean.getAreaName());
						PreferenceUtils.putString(activity, "gpsLocation",
							iLocationBean.getAreaName());
						PreferenceUtils.putString(activity, "selectedCity",
							iLocationBean.getAreaName());
						PreferenceUtils.putString(activity, "areaId",
							String.valueOf(iLocationBean.getAreaId()));
						PreferenceUtils.putString(activity, "locationCode",
							iLocationBean.getCode());
					}
				}
				
				@Override
				public void onError(Throwable e) {
					// A failed lookup shows 全国 and stores an empty areaId, which the loaders then
					// send as "".
					location.setText("全国");
					PreferenceUtils.putString(activity, "selectedCity", "全国");
					PreferenceUtils.putString(activity, "gpsLocation", "全国");
					PreferenceUtils.putString(activity, "areaId", "");
					PreferenceUtils.putString(activity, "locationCode", "");
				}
			});
		}
	}

}
