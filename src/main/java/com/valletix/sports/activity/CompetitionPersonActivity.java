/*
 * Lists the entrants for one competition item and opens a participant's dynamic feed on tap.
 * initData reads matchId, matchItemId and itemName from the launching intent and sets up the title
 * and list. loadPersons then requests page 1 of the team list for those ids and builds listAdapter
 * over the response. A tap passes that row's team leader id to MyDynamicActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.CompetitionPersonAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.PersonApplyBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 赛事报名个人界面
 */

public class CompetitionPersonActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    String itemName;
    int matchItemId;
    private int matchId;


    private Retrofit retrofit;
    private ApiService api;
    CompetitionPersonAdapter adapter;
    private List<PersonApplyBean.ResultBean> persons = new ArrayList<>();
    private CompetitionPersonAdapter listAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition_person;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dip2px(this, 1.0F)));
        Intent intent = getIntent();
        // Both ids default to 0 when the intent omits them and are sent unchanged in the list
        // request.
        matchItemId = intent.getIntExtra("matchItemId", 0);
        matchId = intent.getIntExtra("matchId", 0);
        itemName = intent.getStringExtra("itemName");
        // With a null or empty itemName the title text from the layout is left as it is.
        if (!TextUtils.isEmpty(itemName))
            txt_bar_title.setText(itemName);
        loadPersons();

    }

    @OnClick(R.id.rl_back)
    void click(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * An adapter is set only if the body is non-null and successful, the activity is not finishing
     * and the result list is non-null; otherwise no adapter is set.
     */
    private void loadPersons() {
        api.getTeamListByType(matchId, matchItemId, 1).enqueue(new Callback<PersonApplyBean>() {
            @Override
            public void onResponse(Call<PersonApplyBean> call, Response<PersonApplyBean> response) {
                PersonApplyBean bean = response.body();
                if (bean != null && bean.isSuccess() && !isFinishing()) {
                    persons = bean.getResult();
                    if (persons != null) {
                        listAdapter = new CompetitionPersonAdapter(CompetitionPersonActivity.this, persons);
                        listAdapter.setListener(new CompetitionPersonAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(CompetitionPersonActivity.this, MyDynamicActivity.class);
                                // The leader id goes as a string under the "operUserId" key;
                                // persons is read at click time and is the same list the adapter
                                // shows.
                                intent.putExtra("operUserId",persons.get(position).getTeamLeaderid()+"");
                                startActivity(intent);
                            }
                        });
                        recyclerView.setAdapter(listAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonApplyBean> call, Throwable t) {

            }
        });
    }


}
