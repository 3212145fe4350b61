/*
 * Lets the user pick a city. A header row offers the GPS-located city, the current choice, a
 * re-locate button and a grid of hot areas, and below it a ListView shows every city from the
 * server, sorted and headed by first letter. initData starts two Retrofit calls (all cities and
 * hot areas) and begins locating on a background thread. Locating checks the fine-location
 * permission, reverse-geocodes the last known position to a locality name and asks
 * ActivityDataSource for the matching area. Every pick path saves the area id and city name to
 * preferences, posts event 1002 with the id and 1003 with the name, then finishes the page.
 */
package com.valletix.sports.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.HotCityAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CityBean;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.bean.LocationBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.PermissionUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.QuickIndexBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 选择城市页面
 */

public class LocationCityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.index_bar)
    QuickIndexBar index_bar;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Flat list of cities built by buildCityList and sorted by CityBean's own ordering. The one
     * list header shifts positions, so list row p maps to cityList index p - 1. The index bar,
     * item click handler and CityListAdapter all read this list.
     */
    private ArrayList<CityBean> cityList = new ArrayList<>();

    /**
     * These three fields are set by the locate success or error callbacks, and are written to
     * preferences only when the GPS row is tapped.
     */
    String selectedCity;// 选中城市
    String selectedAreaId;
    String selectedLocationCode;

    private TextView gpsCityText;// GPS定位城市
    private TextView countryText;
    RecyclerView hotCityRecycler;

    private ILocationBean gpsLocation;//定位的城市

    private HotCityAdapter hotCityAdapter;

    /**
     * Created during construction on the main thread, so showLetterHint's delayed hide runs on the
     * UI thread.
     */
    private Handler handler = new Handler();
    //发送网络请求
    private Retrofit retrofit;
    private ApiService apiService;

    private List<LocationBean.ResultBean> resultList = new ArrayList<>();
    private LocationManager locationManager;
    private String bestProvider;
    private Geocoder geocoder;
    /**
     * Full all-cities response, kept so the search page can be opened with it. It is null until
     * that call returns a body, and search stays disabled until it reports success.
     */
    private LocationBean cityData;

    @Override
    protected void initData() {
        back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        // Both loads are asynchronous; their callbacks only attach adapters, so the list and hot
        // grid stay empty until the responses arrive.
        loadCityData();
        // Locating runs off the UI thread because Geocoder.getFromLocation in resolveCityName is a
        // blocking lookup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                locateCity();
            }
        }).start();
        index_bar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String word) {
                showLetterHint(word);
                // 遍历集合, 寻找当前字母(word)对应城市,第一次出现的位置, 并且让listview, 跳转到对应的位置
                for (int i = 0; i < cityList.size(); i++) {
                    CityBean city = cityList.get(i);

                    // Compares the first pinyin character with the tapped letter as strings, so
                    // the first match by index wins. If no city starts with that letter, the list
                    // does not move.
                    if (TextUtils.equals(String.valueOf(city.mPinyin.charAt(0)), word)) {
                        // 让listview, 跳转到对应的位置
                        listview.setSelection(i + listview.getHeaderViewsCount()); // i: 就是listview应该跳转的位置
                        break; // 让循环停止
                    }
                }

            }
        });
        // 在listview的头部,增加textview,选中城市
        View headerView = getLayoutInflater().inflate(R.layout.header_location_activity, null);
        gpsCityText = (TextView) headerView.findViewById(R.id.gps_city);
        // Shows the last stored GPS city, or 定位中... when the key is absent, until a new lookup
        // replaces it.
        gpsCityText.setText(PreferenceUtils.getString(LocationCityActivity.this, "gpsLocation", "定位中..."));
        View ll_city = headerView.findViewById(R.id.ll_city);
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a successful lookup sets gpsLocation (a failed one clears it), so taps here
                // do nothing until one finishes. Event 1002 carries the area id and 1003 the name.
                // The name is read back from the "gpsLocation" preference, falling back to "全国".
                if (gpsLocation != null) {
                    PreferenceUtils.putString(LocationCityActivity.this, "selectedCity", selectedCity);
                    PreferenceUtils.putString(LocationCityActivity.this, "areaId", selectedAreaId);
                    PreferenceUtils.putString(LocationCityActivity.this, "locationCode", selectedLocationCode);
                    // 发送消息，修改城市
                    EventBusHelper.post(new EventMessage(1002, PreferenceUtils.getString(LocationCityActivity.this, "areaId", "")));
                    EventBusHelper.post(new EventMessage(1003, PreferenceUtils.getString(LocationCityActivity.this, "gpsLocation", "全国")));
                    finish();
                }
            }
        });
        countryText = (TextView) headerView.findViewById(R.id.country);
        // Shows the previously chosen city; tapping it closes the page without changing the
        // selection.
        countryText.setText("当前：" + PreferenceUtils.getString(LocationCityActivity.this, "selectedCity", "全国"));
        countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotCityRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        hotCityRecycler.setLayoutManager(gridLayoutManager);
        View ll_again_location = headerView.findViewById(R.id.ll_again_location);// 重新定位
        // Re-runs the whole locate flow, including the permission check, on a fresh background
        // thread each tap.
        ll_again_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        locateCity();
                    }
                }).start();
            }
        });

        // This is the only header, so list position 0 is the header and city rows start at
        // position 1.
        listview.addHeaderView(headerView);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a city row at position p the city is cityList.get(p - 1). For example,
                // tapping position 3 selects the third city in sorted order.
                if (position > 0) {
                    if (cityList.size() > 0) {

                        String areaId = String.valueOf(cityList.get(position - 1).mAreaId);
                        String areaName = cityList.get(position - 1).mName;
                        PreferenceUtils.putString(LocationCityActivity.this, "areaId", areaId);
                        EventBusHelper.post(new EventMessage(1002, String.valueOf(areaId)));
                        PreferenceUtils.putString(LocationCityActivity.this, "selectedCity", areaName);
                        EventBusHelper.post(new EventMessage(1003, areaName));
                        finish();
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_city;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void loadCityData() {
        // The two calls run independently. Each callback drops results once the page is finishing,
        // and an empty failure handler leaves its list or grid empty.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        Call<LocationBean> call = apiService.getAllCities();
        call.enqueue(new Callback<LocationBean>() {
            @Override
            public void onResponse(Call<LocationBean> call, Response<LocationBean> response) {
                cityData = response.body();
                if (cityData != null) {
                    if (cityData.isSuccess()) {
                        if (!isFinishing()) {
                            resultList = cityData.getResult();
                            // cityList is filled before the adapter is created, so getCount sees
                            // the full list on first layout.
                            buildCityList(resultList);
                            listview.setAdapter(new CityListAdapter());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationBean> call, Throwable t) {
            }
        });

        Call<LocationBean> call2 = apiService.getHotAreas();
        call2.enqueue(new Callback<LocationBean>() {
            @Override
            public void onResponse(Call<LocationBean> call, Response<LocationBean> response) {
                LocationBean data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        if (!isFinishing()) {
                            final List<LocationBean.ResultBean> areas = data.getResult();
                            // The click listener captures this response's area list, so grid
                            // positions index into it directly with no header offset.
                            hotCityAdapter = new HotCityAdapter(LocationCityActivity.this, areas);
                            hotCityAdapter.setListener(new HotCityAdapter.HotCityItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String areaId = String.valueOf(areas.get(position).getAreaId());
                                    String areaName = areas.get(position).getAreaName();
                                    PreferenceUtils.putString(LocationCityActivity.this, "areaId", areaId);
                                    EventBusHelper.post(new EventMessage(1002, String.valueOf(areaId)));
                                    PreferenceUtils.putString(LocationCityActivity.this, "selectedCity", areaName);
                                    EventBusHelper.post(new EventMessage(1003, areaName));
                                    finish();
                                }
                            });
                            hotCityRecycler.setAdapter(hotCityAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationBean> call, Throwable t) {

            }
        });
    }

    private void buildCityList(List<LocationBean.ResultBean> result) {
        // Maps each server area to a CityBean of name, letter and id, then sorts. An empty result
        // leaves cityList as it was.
        for (int i = 0; i < result.size(); i++) {
            CityBean city = new CityBean(result.get(i).getAreaName(), result.get(i).getLetter(), result.get(i).getAreaId());
            cityList.add(city);
        }
        // 对集合进行排序
        Collections.sort(cityList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                if (cityData != null) {
                    if (cityData.isSuccess()) {
                        // Opens search only after the all-cities call has succeeded, passing the
                        // whole response as the "data" extra.
                        Intent intent = new Intent(LocationCityActivity.this, SearchCityActivity.class);
                        intent.putExtra("data", cityData);
                        startActivity(intent);
                    }
                }

                break;

        }
    }

    protected void showLetterHint(String word) {
        tv_index.setVisibility(View.VISIBLE); // 设置可见
        tv_index.setText(word); // 传入当前字母
        // Clearing pending callbacks restarts the timer, so with quick letter changes the hint
        // hides 1000 ms after the last change rather than the first.
        handler.removeCallbacksAndMessages(null); // 将消息队列中所有消息移除, 并且发送条新的延时消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_index.setVisibility(View.GONE); // 设置不可见
            }
        }, 1000);
    }

    /**
     * 定位当前城市
     */
    private void locateCity() {

        // Sets geocoder, locationManager and bestProvider, which queryGpsCity reads. queryGpsCity,
        // including the call after a permission grant, depends on this method having run first.
        geocoder = new Geocoder(this);

        // 获取到定位服务
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();// 定位条件
        criteria.setAccuracy(Criteria.ACCURACY_FINE);// 精准定位，精准信息
        criteria.setAltitudeRequired(false);// 不要求海拔信息
        criteria.setBearingRequired(false);// 不要求方向信息
        criteria.setCostAllowed(false);// 是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 对电量的要求

        // With enabledOnly true this returns null when no enabled provider fits; queryGpsCity then
        // treats the location as absent.
        bestProvider = locationManager.getBestProvider(criteria, true);// 获取到最好的定位的提供者

        // Below API 23 the manifest grant suffices, so the query runs at once. On 23+ without
        // permission, both branches make the same request with code 1. The answer arrives in
        // onRequestPermissionsResult, which resumes with queryGpsCity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //已有权限
                queryGpsCity();
            } else {
                // 否则，则要申请权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(LocationCityActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 如果用户选择了"不再提示", 则将该方法返回false
                    ActivityCompat.requestPermissions(LocationCityActivity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    ActivityCompat.requestPermissions(LocationCityActivity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        } else {
            //判断SDK版本是不是6.0以上。如果是，按照以上方式处理；否则，直接执行相应操作
            queryGpsCity();
        }
    }

    /**
     * 得到当前GPS定位信息
     */
    private void queryGpsCity() throws SecurityException {

        // 没有可用的定位提供者时按无位置处理
        Location location = bestProvider != null ? locationManager.getLastKnownLocation(bestProvider) : null;

        // An empty name (no geocoder result or no locality) skips the area lookup, leaving the
        // header text and selection fields unchanged.
        String queryed_name = resolveCityName(location);// 对应的地址信息

        if (queryed_name != null && queryed_name.length() != 0) {
            DebugLog.logError("queryed_name", queryed_name);
            // On success, the area becomes the GPS choice and its name is stored under
            // "gpsLocation". On error, the selection resets to 全国 with an empty id and code and a
            // blank stored name. Both callbacks ignore results once the page is finishing.
            ActivityDataSource.getLocation(queryed_name, new ResultCallback<ILocationBean>() {
                @Override
                public void onSuccess(final ILocationBean result) {
                    if (result != null) {
                        if (!isFinishing()) {
                            gpsLocation = result;
                            gpsCityText.setText(result.getAreaName());
                            PreferenceUtils.putString(LocationCityActivity.this, "gpsLocation", result.getAreaName());
                            selectedCity = result.getAreaName();
                            selectedAreaId = String.valueOf(result.getAreaId());
                            selectedLocationCode = result.getCode();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (!isFinishing()) {
                        gpsLocation = null;
                        gpsCityText.setText("定位中...");
                        PreferenceUtils.putString(LocationCityActivity.this, "gpsLocation","");
                        selectedCity = "全国";
                        selectedAreaId = "";
                        selectedLocationCode = "";
                    }
                }

            });

        }

    }

    /**
     * Reverse-geocodes a location to its locality name minus the last character. A null location
     * is looked up as latitude 0, longitude 0. An IOException or an address without a locality
     * yields an empty string.
     */
    private String resolveCityName(Location location) {

        String query_name = "";// 最终的结果

        double latitude;//地理位置的纬度
        double longitude;//地理位置的经度
        // 避免空指针异常
        if (location != null) {
            latitude = location.getLatitude();// 获取到纬度信息
            longitude = location.getLongitude();// 获取到经度信息
        } else {
            System.out.println("无法获取地理信息");
            latitude = 0.0;
            longitude = 0.0;
        }
        List<Address> list = null;
        try {
            // 通过地理位置的经纬度，获取最终的地址信息
            list = geocoder.getFromLocation(latitude, longitude, 1);// 最终的地理信息只取1条
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLocality() != null) {
                    // Only one address is requested, so this concatenates at most one locality.
                    query_name += list.get(i).getLocality();
                }

            }
        }
        // 去掉末尾的一个字符
        if (query_name.length() != 0) {
            // Example: a locality of 深圳市 becomes 深圳 before it is sent to
            // ActivityDataSource.getLocation.
            return query_name.substring(0, query_name.length() - 1);
        } else {
            return query_name;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the request made in locateCity. The query restarts on a new thread
        // because the geocoder call blocks. A denial leaves the header text as it was.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        queryGpsCity();
                    }
                }).start();
            }
        }
    }

    /*
    * 定义ListVIew的集合适配器
    */
    private class CityListAdapter extends BaseAdapter {

        /**
         * Scratch values rewritten on each getView call; they carry nothing from one row to the
         * next.
         */
        private String currentLetter;// 保存调用的时候的传入的当前条目对应的首字母
        private String previousLetter;// 保存调用的时候的传入的前一个条目对应的首字母

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Item ids are list positions, not area ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row recycling: a new row inflates quick_index_item and caches its two TextViews in a
            // ViewHolder tag, and a recycled row reuses them.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.quick_index_item, null);

                holder = new ViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.pinyinText = (TextView) convertView
                        .findViewById(R.id.tv_pinyin);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CityBean city = (CityBean) getItem(position);
            currentLetter = String.valueOf(city.mPinyin.charAt(0));//首个首字母
            // The "-" sentinel makes row 0 show its letter heading. Later rows show it only when
            // their first letter differs from the row above; for example, first letters A, A, B
            // show headings on rows 0 and 2 only.
            if (position == 0) {
                previousLetter = "-";
            } else {
                CityBean previousCity = (CityBean) getItem(position - 1);// 得到前一个条目对应的城市的对象
                previousLetter = String.valueOf(previousCity.mPinyin.charAt(0));//前一个首字母

            }

            // 相比较当前条目和前一个条目的首字母
            if (currentLetter.equals(previousLetter)) {
                // 隐藏字母条目控件
                holder.pinyinText.setVisibility(View.GONE);
            } else {
                // 显示字母条目控件
                holder.pinyinText.setVisibility(View.VISIBLE);
            }
            // Visibility, name and letter are all set on every call, so a recycled row never keeps
            // the previous row's state.
            holder.nameText.setText(city.mName);
            holder.pinyinText.setText(String.valueOf(city.mPinyin.charAt(0)));
            return convertView;
        }

    }

    /*
    * 复用的ViewHolder
    */
    static class ViewHolder {
        /**
         * Views found once per inflated row and reused through the row's tag.
         */
        TextView nameText;
        TextView pinyinText;
    }
}
