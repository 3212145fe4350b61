/*
 * Shows a list of competitions in a RecyclerView. Row 0 uses a larger first-row layout, and every
 * later row uses a compact layout with a registration status line. getItemViewType decides by
 * position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder tells the
 * holders apart by class. Both row kinds report clicks with their bound position to one optional
 * listener. An empty list yields no rows.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class OnePageCompetitionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Only position 0 maps to viewTypeFirst; every other position maps to viewTypeOther.
     */
    private final int viewTypeFirst = 1;
    private final int viewTypeOther = 2;
    private Context context;
    //竞赛列表
    private List<CompetitionBean.ResultBean> competitionList = new ArrayList<CompetitionBean.ResultBean>();
    private OnCompetitionClickListener listener;


    /*
    传入相关数据:list集合与上下文
     */
    public OnePageCompetitionRecyclerViewAdapter(Context context, List<CompetitionBean.ResultBean> competitionList) {
        this.context = context;
        // The list reference is kept as given, so the adapter reflects later changes its owner
        // makes and notifies.
        this.competitionList = competitionList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position, not on the data, so whatever item sits first gets the
        // first-row layout.
        if(position == 0){
            return viewTypeFirst;
        }else{
            return viewTypeOther;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
       if(viewType == viewTypeFirst){
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onepage_competition_first, parent, false);
           holder = new ItemViewHolder1(view);
       }else{
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onepage_competition_other, parent, false);
           holder = new ItemViewHolder(view);
       }
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
       if(viewHolder instanceof ItemViewHolder1){
           ItemViewHolder1 holder1 = (ItemViewHolder1) viewHolder;
           // Both row kinds build the image URL by appending the item's image path to
           // ApiUrls.imageBaseUrl, and both pass R.drawable.bg_place_holder.
           GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl+competitionList.get(position).getMatchImgurl(), holder1.image_view,4,R.drawable.bg_place_holder);
           holder1.news_title.setText(competitionList.get(position).getMatchTitle());
           // Clicks on the first row's root report position 0 when a listener is set.
           holder1.ll_root.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(listener!=null){
                       listener.onItemClick(v,position);
                   }
               }
           });

       }else if(viewHolder instanceof ItemViewHolder){
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl+competitionList.get(position).getMatchImgurl(), holder.image_view,4,R.drawable.bg_place_holder);
            holder.news_title.setText(competitionList.get(position).getMatchTitle());
           // The item's start and end values are compared directly with System.currentTimeMillis,
           // so they must be on the same millisecond scale.
           long currentTime = System.currentTimeMillis();
           long matchTime = competitionList.get(position).getMatchTime();
           long matchEndTime = competitionList.get(position).getMatchEndtime();
           // Integer division truncates. 2.5 days left (216,000,000 ms) gives 2, and anything
           // under 86,400,000 ms gives 0. The divisor 86,400,000 fits in an int.
           long daysLeft = ( matchEndTime- currentTime) / (1000*60*60*24);
          // The checks run in this order: before the start time, after the end time, then inside
          // the window. So daysLeft is only shown when the end time has not passed, and it is never
          // negative there.
          if(currentTime < matchTime){
              holder.time.setText("报名即将开始");
          }else if(currentTime>matchEndTime){
              holder.time.setText("报名已截止");
          }else{
              // Zero whole days left inside the window shows the fixed closing-soon text instead
              // of a count of 0.
              if(daysLeft < 1){
                  holder.time.setText("报名即将结束");
              }else{
                  // For example, 3 days and 5 hours left shows a count of 3.
                  holder.time.setText("距报名结束时间："+(int) daysLeft+"天");
              }
          }
          // Clicks on a compact row report that row's bound position to the listener, if one is
          // set.
          holder.rl_root.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(listener!=null){
                      listener.onItemClick(v,position);
                  }
              }
          });
        }
    }

    @Override
    public int getItemCount() {

        // There is no placeholder row here: an empty list gives zero items.
        return competitionList.size();
    }

    /*
    自定义的接口
     */
    public interface OnCompetitionClickListener{

        /*
        单击简单
         */
        public void onItemClick(View itemView, int position);

        /*
        长按
         */
        public void onItemLongClick(View itemView, int position);
    }

    /*
     * 设置监听事件
      */
    public void setOnItemClickListener(OnCompetitionClickListener listener) {

        // Replaces any earlier listener; passing null stops click delivery.
        this.listener = listener;
    }




    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.news_title)
        TextView news_title;
        @BindView(R.id.time)
        TextView time;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /*
    竞赛列表首项;
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.news_title)
        TextView news_title;

        public ItemViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
