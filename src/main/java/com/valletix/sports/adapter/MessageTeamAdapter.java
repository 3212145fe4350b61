/*
 * Shows team message rows, or a single placeholder image when the list is empty. getItemCount and
 * getItemViewType agree on the empty case, so onCreateViewHolder inflates the placeholder layout
 * for the one row and the message layout otherwise. Each message row shows the referent name, an
 * optional team name and description, a Glide-loaded sender photo and a relative creation time.
 * Row taps go to an OnTeamItemClickListener set by setOnItemClickListener, while the more label
 * expands the description inside the adapter.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.PreferentialRemindBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Replaced by the caller's list in the constructor; an empty list makes the adapter show one
     * placeholder row.
     */
    private List<PreferentialRemindBean.ResultBean> items = new ArrayList<>();
    private Context context;
    private OnTeamItemClickListener itemClickListener;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than emptyViewType gets a message row.
     */
    private final int emptyViewType = 1;
    private final int itemViewType = 2;

    public MessageTeamAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_team, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;


            holder.commodity_name.setText(items.get(position).getReferentName());

            // Visibility is set in both branches because holders are recycled: a row without a
            // team name must hide a team row shown for an earlier item.
            if (TextUtils.isEmpty(items.get(position).getTeamName())) {
                holder.ll_team.setVisibility(View.GONE);
            } else {
                holder.ll_team.setVisibility(View.VISIBLE);
                holder.team_name.setText(items.get(position).getTeamName());
            }

            if (TextUtils.isEmpty(items.get(position).getReferentDsc())) {
                holder.desc.setVisibility(View.GONE);
                holder.tv_more.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(items.get(position).getReferentDsc());
                // Line count is known only after the text is laid out, so the check is posted. A
                // six-line description is clamped to four lines and shows the more label; a
                // three-line one hides the label.
                holder.desc.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.desc.getLineCount() > 4) {
                            holder.desc.setMaxLines(4);
                            holder.tv_more.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_more.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // The photo URL is the image base URL followed by the item's path; if loading fails,
            // head_portrait is shown.
            Glide.with(context).load(ApiUrls.imageBaseUrl + items.get(position).getSendUserPhotoPath()).error(R.drawable.head_portrait).into(holder.more_icon);

            //设置创建时间
            long mill = items.get(position).getCreateTime();//自从19700101到现在的毫秒数
            long cur_mill = System.currentTimeMillis();

            // Elapsed milliseconds since creation; a creation time in the future gives a negative
            // value and falls into the first branch.
            long dif = cur_mill - mill;

            // Buckets by age: under a minute, under an hour, under a day, else month and day.
            // Example: dif = 150000 gives 150000/1000/60 = 2 minutes; dif = 7500000 gives 2 hours,
            // since integer division drops the remainder.
            if(dif < (long) 1000 * 60){
                holder.time.setText("刚刚");
            }else if(dif < (long) 1000 * 60 * 60){
                holder.time.setText((dif /1000 /60) + "分钟前");
            }else if(dif < (long) 1000 * 60 * 60 * 24){
                holder.time.setText((dif /1000 /60 / 60) + "小时前");
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");//按本地时区显示日期
                // mill is passed as a number, which DateFormat treats as milliseconds since the
                // epoch.
                holder.time.setText(sdf.format(mill));
            }


            // Reports the position this bind received; nothing happens until a listener is set.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onTeamItemClick(v, position);
                    }
                }
            });

            // Expanding restores the full text, raises the limit to 50 lines and hides the label
            // so it cannot be tapped again.
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.desc.setText(items.get(position).getReferentDsc());
                    holder.desc.setMaxLines(50);
                    holder.tv_more.setVisibility(View.GONE);
                }
            });
        } else {
            // Reached only for an empty list, the one case where getItemViewType returns the
            // placeholder type.
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }

    //根据列表是否为空返回不同的 viewType 决定创建不同的 view 用于显示
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row exists; with 3 items it returns 3 and
        // no placeholder is shown.
        if(items.size() == 0){
            return 1;
        }else {
            return items.size();
        }
    }
    /*
    * 消息项点击事件
    * */
    public interface OnTeamItemClickListener {
        void onTeamItemClick(View view, int position);
    }

    /*
    * 设置点击监听
    * */
    public void setOnItemClickListener(OnTeamItemClickListener listener){
        itemClickListener = listener;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R.id.commodity_name)
        TextView commodity_name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.more_icon)
        CircleImageView more_icon;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.team_name)
        TextView team_name;
        @BindView(R.id.ll_team)
        LinearLayout ll_team;
        @BindView(R.id.time)
        TextView time;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
