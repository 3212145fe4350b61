/*
 * Feeds a RecyclerView with topic cards. Each card loads the topic image with rounded corners and
 * shows the description, the viewer count and the title. It also shows a relative time and a
 * poster name, both taken from the topic's latest video. Every position uses one view type and one
 * layout, and there is no placeholder, so an empty list shows no rows. Card clicks go to the
 * listener stored by setOnItemClickListener().
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.utils.GlideLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主题列表适配器
 */
public class TopicFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TopicBean1.ResultBean> items = new ArrayList<>();
    // viewType 为1 display style 1
    private final int viewType1 = 1;

    /**
     * 构造函数
     */
    public TopicFragmentAdapter(Context context, List<TopicBean1.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted; every row gets the card layout, which matches
        // getItemViewType() returning viewType1 for every position.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_fragment,parent,false);
        return new Style1Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof Style1Holder){
            Style1Holder itemHolder = (Style1Holder) holder;
            // 设置主题图片
            GlideLoader.loadRoundedWithErrorFromString(context,ApiUrls.imageBaseUrl + items.get(position).getThemeImgurl(),itemHolder.pic,4,R.drawable.bg_place_holder);
            // 设置主题描述
            itemHolder.title.setText(items.get(position).getThemeRemark());
            // 设置围观人数
            itemHolder.attention_cnt.setText( items.get(position).getReadCnt() +"人围观");
            // 设置赛事名称 以及时间
            itemHolder.competition_name.setText(items.get(position).getThemeTitle());
            long inserttime = items.get(position).getLastTeamVideo().getInserttime();
            long now = System.currentTimeMillis();
            // This is the age of the latest video in milliseconds. An insert time later than the
            // device clock gives a negative age, which falls into the first branch.
            long time_show = now-inserttime;
            // Under 60,000 ms shows the just-now label, under 3,600,000 ms shows whole minutes,
            // under 86,400,000 ms shows whole hours, and anything older shows the date. For
            // example, an age of 5,400,000 ms (90 minutes) takes the hour branch, where integer
            // division gives 1, so the text is "1小时前".
            if (time_show<60*1000){
                itemHolder.time.setText("刚刚");
            }else if (time_show<60*60*1000){
                itemHolder.time.setText(time_show/(60*1000)+"分钟前");
            }else if (time_show<24*60*60*1000){
                itemHolder.time.setText(time_show/(60*60*1000)+"小时前");
            }else {
                // Older entries show only month and day, formatted in the device zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                // format() receives the boxed long and treats it as milliseconds since the epoch.
                itemHolder.time.setText(simpleDateFormat.format(inserttime));
            }
            // The poster name and the time are shown or hidden together. Both become visible when
            // the latest video's user name is non-empty, and both are hidden when it is null or
            // empty.
            if (!TextUtils.isEmpty(items.get(position).getLastTeamVideo().getUserChName())){
                itemHolder.news_source.setVisibility(View.VISIBLE);
                itemHolder.news_source.setText(items.get(position).getLastTeamVideo().getUserChName());
                itemHolder.time.setVisibility(View.VISIBLE);
            }else {
                itemHolder.news_source.setVisibility(View.GONE);
                itemHolder.time.setVisibility(View.GONE);
            }
            // 注册点击事件
            itemHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the clicked card root and the position captured at bind time.
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no placeholder row, an empty list yields zero rows.
        return items.size();
    }

    class Style1Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.competition_name)
        TextView competition_name;
        @BindView(R.id.attention_cnt)
        TextView attention_cnt;
        @BindView(R.id.pic)
        ImageView pic;

        public Style1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 选择条目展示类型
     */
    @Override
    public int getItemViewType(int position) {
        // The same card style is used at every position, whatever the item.
        return viewType1;
    }

    // 事件监听
    private OnItemClickListener listener;

    // 设置条目点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
