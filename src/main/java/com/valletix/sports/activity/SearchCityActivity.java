/*
 * Lets the user filter a list of locations passed in through the Intent by a typed substring,
 * shows the matches in a RecyclerView, and reports the tapped one. The text watcher toggles the
 * clear icon and search button, while both the keyboard search action and the search button call
 * searchCity with the trimmed text. Choosing a result saves its area id, posts two EventBus
 * messages with the id and name, and starts MainActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.SearchCityRecyclerViewAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.LocationBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName: SearchCityActivity
 * @Description: 搜索城市Activity
 */
public class SearchCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.edittext_del)
    ImageView edittext_del;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.back)
    ImageView back;

    SearchCityRecyclerViewAdapter adapter;

    LocationBean locationBean;

    /**
     * Reused across searches; the item click listener reads from it, so positions stay aligned
     * with what the adapter shows.
     */
    List<LocationBean.ResultBean> resultList=new ArrayList<>();

    @Override
    protected void initData() {
        // May be null if the "data" extra is absent, in which case searchCity does nothing.
        locationBean = (LocationBean) getIntent().getSerializableExtra("data");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DefaultItemDecoration(this.getResources().getColor(R.color.line),0, DensityUtils.dp2px(this,1.0F)));
        initListeners();
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed (returns true), even when the
                // trimmed text is empty and no search runs; other actions return false for default
                // handling.
                if (i== EditorInfo.IME_ACTION_SEARCH){
                    String content = search_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)){
                        searchCity(content);
                    }
                    return true;
                }
                return false;
            }
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text still enables search, but the click handler trims it and
                // skips the empty result.
                if (editable.length()>0){
                    edittext_del.setVisibility(View.VISIBLE);
                    search.setEnabled(true);
                }else {
                    edittext_del.setVisibility(View.GONE);
                    search.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void searchCity(String cityStr) {
        if (locationBean != null) {
            // 每次搜索只显示本次的结果
            resultList.clear();
            List<LocationBean.ResultBean> result = locationBean.getResult();
            for (LocationBean.ResultBean bean : result) {
                // Case-sensitive substring match, so "ville" matches "Greenville" but not "VILLE".
                if (bean.getAreaName().contains(cityStr)) {
                    resultList.add(bean);
                }
            }
            // A new adapter and listener are built on every search and replace the previous one.
            adapter = new SearchCityRecyclerViewAdapter(this, resultList);
            adapter.setOnItemClickListener(new SearchCityRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //记录当前的城市id
                    PreferenceUtils.putString(SearchCityActivity.this, "areaId", String.valueOf(resultList.get(position).getAreaId()));
                    // Posts code 1002 with the area id, then 1003 with the area name, in that
                    // order.
                    EventBusHelper.sendEvent(new EventMessage(1002,String.valueOf(resultList.get(position).getAreaId())));
                    EventBusHelper.sendEvent(new EventMessage(1003,resultList.get(position).getAreaName()));
                    // Starts MainActivity without finishing this screen.
                    startActivity(new Intent(SearchCityActivity.this,MainActivity.class));
                }
            });

            recyclerview.setAdapter(adapter);
        }
    }
    private void initListeners() {
        edittext_del.setOnClickListener(this);
        search_content.setOnClickListener(this);
        search.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                String content = search_content.getText().toString().trim();
                // Searches only when the trimmed text is non-empty, matching the keyboard action.
                if (!TextUtils.isEmpty(content)) {
                    searchCity(search_content.getText().toString().trim());
                }
                break;
            case R.id.edittext_del:
                search_content.setText("");
                break;
            case R.id.back:
                finish();
                break;
            default:
        }
    }


}
