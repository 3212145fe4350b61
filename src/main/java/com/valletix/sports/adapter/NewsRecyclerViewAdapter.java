/*
 * Feeds a RecyclerView with news rows built from a caller-supplied list, or with a single
 * placeholder row while that list is empty. getItemViewType and getItemCount both test the list
 * size, so onCreateViewHolder inflates either the empty layout or the item layout.
 * onBindViewHolder then fills the matching holder, chosen by its class. Row clicks go to one
 * listener set through setOnItemClickListener.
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
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.NewsBean;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two type codes only need to differ: getItemViewType returns one of them and
     * onCreateViewHolder branches on it.
     */
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;
    private Context context;
    //页面消息列表
    private List<NewsBean.ResultBean> newsList = new ArrayList<NewsBean.ResultBean>();
    private OnItemClickListener listener;


    /*
    传入相关数据:list集合与上下文
     */
    public NewsRecyclerViewAdapter(Context context, List<NewsBean.ResultBean> newsList) {
        this.context = context;
        // The caller's list reference is kept as given, so changes the caller makes and then
        // notifies change what is shown.
        this.newsList = newsList;
    }

    /*
    初始化ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_infomation, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The image URL is ApiUrls.imageBaseUrl with the item's image path appended.
            GlideLoader.loadRoundedWithErrorFromString(context, ApiUrls.imageBaseUrl + newsList.get(position).getNewsImgurl(),
                    holder.image_view, 1, R.drawable.banner);

            holder.news_title.setText(newsList.get(position).getNewsTitle());

            holder.sub_title.setText(newsList.get(position).getNewsAuthor());

            String inserttime = newsList.get(position).getInserttime();
            // Cleared first because holders are reused; a row without a time would otherwise keep
            // the previous row's text.
            holder.time.setText("");
            if (!TextUtils.isEmpty(inserttime)) {
                // Only the part before the first space is shown, e.g. "A B" shows "A". A string of
                // only spaces splits to an empty array, which the length check guards against.
                String[] ss = inserttime.split(" ");
                if (ss.length > 0) {
                    holder.time.setText(ss[0]);
                }
            }

            // The click passes the position captured when this row was bound. Clicks are ignored
            // until a listener is set.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        } else {
            // Reached only for the placeholder row, since the empty holder is the only other kind
            // that onCreateViewHolder makes.
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            emptyViewHolder.empty_view.setBackgroundResource(R.drawable.empty_view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (newsList.size() == 0) {
            return viewTypeEmpty;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {

        // An empty list still reports one item, the placeholder: 0 entries give 1 row, while 5
        // entries give 5 rows.
        return newsList.size() == 0 ? 1 : newsList.size();
    }

    /*
    自定义的接口
     */
    public interface OnItemClickListener {

        /*
        单击简单
         */
        public void onItemClick(View itemView, int position);
    }

    /*
    * 设置监听事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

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
        @BindView(R.id.sub_title)
        TextView sub_title;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*
    空布局ViewHoder
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
