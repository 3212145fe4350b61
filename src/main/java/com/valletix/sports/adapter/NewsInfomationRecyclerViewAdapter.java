/*
 * Shows a list of NewsBean1.ResultBean entries in a RecyclerView using six layouts.
 * getItemViewType turns each entry's style_type into a view type; when style_type is 0, it uses
 * item_type and the thumbnail count instead. onCreateViewHolder inflates the matching layout into
 * one of four holder classes. onBindViewHolder then fills the holder by testing its class, not the
 * view type. Rows report taps on their root through onItemClick, and item_type 8 entries that have
 * a download URL also get a button that reports onItemDelete.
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
import com.valletix.sports.bean.NewsBean1;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯信息RecyclerView Adapter，继承自RecyclerView.Adapter，实现自己需要的数据加载以及布局
 *
 */
public class NewsInfomationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor always replaces this empty list with the caller's list, so the adapter reads
     * that same shared list.
     */
    private List<NewsBean1.ResultBean> items = new ArrayList<>();
    private Context context;
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder. Codes 1 to 3 all
     * use Style1Holder, with layouts news_style_1 to news_style_3. Code 4 uses the three-image
     * Style4Holder, 5 uses Style5Holder and 6 uses Style6Holder.
     */
    private final int styleType1 = 1;
    private final int styleType2 = 2;
    private final int styleType3 = 3;
    private final int styleType4 = 4;
    private final int styleType5 = 5;
    private final int styleType6 = 6;
    private final int styleType7 = 7;


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class Style1Holder extends RecyclerView.ViewHolder {
        /**
         * Serves view types 1, 2 and 3 and any unknown type, so its six fields come from three
         * different layouts. ButterKnife.bind fills them, and they stay null until it returns.
         */
        public Style1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
    }

    /**
     * Holder for news_style_4; its three image views take the first three thumbnails in order.
     */
    class Style4Holder extends RecyclerView.ViewHolder {
        public Style4Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.pic1)
        ImageView pic1;
        @BindView(R.id.pic2)
        ImageView pic2;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
    }

    /**
     * Holder for news_style_5. With no image or delete view, its bind sets only text and the root
     * click.
     */
    class Style5Holder extends RecyclerView.ViewHolder {
        public Style5Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
    }


    /**
     * Holder for news_style_6. It has no title, and rl_ad is shown or hidden depending on whether
     * the entry's item_type is 8.
     */
    class Style6Holder extends RecyclerView.ViewHolder {
        public Style6Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.news_source)
        TextView news_source;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.rl_ad)
        RelativeLayout rl_ad;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
    }


    /**
     * Item的点击事件
     */
    public interface OnItemClickListener {
        /**
         * Called when a row's root view is tapped, with the position captured when that row was
         * last bound.
         */
        void onItemClick(View v, int position);

        /**
         * Called when the delete view is tapped. That view is made visible only for item_type 8
         * entries with a non-empty download URL, and it then shows the download description.
         */
        void onItemDelete(View v, int position);
    }

    //创建监听事件
    private NewsInfomationRecyclerViewAdapter.OnItemClickListener listener;

    //带参数的构造函数
    public NewsInfomationRecyclerViewAdapter(Context context, List items) {

        // The raw List is stored without copying. Every element must be a NewsBean1.ResultBean, or
        // the casts at each items.get call throw ClassCastException.
        this.context = context;
        this.items = items;
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 inflate their own layouts but reuse Style1Holder. Any value outside 1 to 6
        // falls back to news_style_1. attachToRoot is false because the RecyclerView adds the view
        // itself.
        if (viewType == styleType1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_1, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style1Holder(view);
        } else if (viewType == styleType2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_2, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style1Holder(view);
        } else if (viewType == styleType3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_3, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style1Holder(view);
        } else if (viewType == styleType4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_4, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style4Holder(view);
        } else if (viewType == styleType5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_5, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style5Holder(view);
        }else if (viewType == styleType6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_6, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style6Holder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_style_1, parent, false);
            return new NewsInfomationRecyclerViewAdapter.Style1Holder(view);
        }
    }

    //绑定ViewHolder，写入数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on holder class, so the Style1 branch handles types 1, 2 and 3 and the
        // fallback alike. Holders are reused across entries and keep earlier state, which is why
        // the non-ad branches clear the time background and hide the delete view.
        if (viewHolder instanceof NewsInfomationRecyclerViewAdapter.Style1Holder) {
            //条目赋值
            NewsInfomationRecyclerViewAdapter.Style1Holder holder = (NewsInfomationRecyclerViewAdapter.Style1Holder) viewHolder;
            List<NewsBean1.ResultBean.Thumbnails> thumbnails = items.get(position).getThumbnails();
            if (thumbnails.size() > 0) {
                // Only the first thumbnail is used. Width and height query parameters are appended
                // to its URL, computed by DensityUtils.dp2px from 113 by 70 dp; a null thumbnail
                // list throws on the size check above.
                GlideLoader.loadRoundedWithErrorFromString(this.context, thumbnails.get(0).getUrl() + "?width=" + DensityUtils.dp2px(context, 113.0F) + "&height=" + DensityUtils.dp2px(context, 70.0F), holder.pic, 1, R.drawable.bg_place_holder_1);
            }
            holder.title.setText(items.get(position).getTitle());
            // item_type 8 entries show their mark in the time view with the bg_ad_border
            // background, and the source name in news_source. Other entries show the source name
            // in time and a date part in news_source.
            if (items.get(position).getItem_type() == 8) {
                holder.time.setText(items.get(position).getMark());
                holder.time.setBackground(this.context.getResources().getDrawable(R.drawable.bg_ad_border));
                holder.news_source.setText(items.get(position).getSource_name());

                // The delete view doubles as a download button. It appears only when a download
                // URL exists, shows the download description, and reports onItemDelete rather than
                // onItemClick.
                if (!TextUtils.isEmpty(items.get(position).getApp_download_url())) {
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setText(items.get(position).getApp_download_desc());
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // position is the final parameter captured at bind time, so it is
                                // the index this row had when it was last bound.
                                listener.onItemDelete(v, position);
                            }
                        }
                    });
                } else {
                    holder.delete.setVisibility(View.GONE);
                }

            } else {
                holder.time.setText(items.get(position).getSource_name());
                // Clearing the background undoes the ad border left by a holder that was last
                // bound to an item_type 8 entry.
                holder.time.setBackground(null);
                String publish_time = items.get(position).getPublish_time();
                // Cleared first so that an empty or missing publish_time leaves no text from a
                // previous entry.
                holder.news_source.setText("");
                if (!TextUtils.isEmpty(publish_time)) {
                    // Keeps the text before the first space, so "A B" shows "A". A string of only
                    // spaces splits into an empty array, which the length check catches.
                    String[] split = publish_time.split(" ");
                    if (split.length > 0)
                        holder.news_source.setText(split[0]);
                }
                holder.delete.setVisibility(View.GONE);

            }
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        } else if (viewHolder instanceof NewsInfomationRecyclerViewAdapter.Style4Holder) {
            //条目赋值
            NewsInfomationRecyclerViewAdapter.Style4Holder holder = (NewsInfomationRecyclerViewAdapter.Style4Holder) viewHolder;
            List<NewsBean1.ResultBean.Thumbnails> thumbnails = items.get(position).getThumbnails();
            // Loads up to three thumbnails into pic, pic1 and pic2 in order, each sized from 106
            // by 70 dp. The size checks skip image views that have no thumbnail.
            if (thumbnails.size() > 0) {
                GlideLoader.loadRoundedWithErrorFromString(this.context, thumbnails.get(0).getUrl() + "?width=" + DensityUtils.dp2px(context, 106.0F) + "&height=" + DensityUtils.dp2px(context, 70.0F), holder.pic, 1, R.drawable.bg_place_holder_1);
            }
            if (thumbnails.size() > 1) {
                GlideLoader.loadRoundedWithErrorFromString(this.context, thumbnails.get(1).getUrl() + "?width=" + DensityUtils.dp2px(context, 106.0F) + "&height=" + DensityUtils.dp2px(context, 70.0F), holder.pic1, 1, R.drawable.bg_place_holder_1);
            }
            if (thumbnails.size() > 2) {
                GlideLoader.loadRoundedWithErrorFromString(this.context, thumbnails.get(2).getUrl() + "?width=" + DensityUtils.dp2px(context, 106.0F) + "&height=" + DensityUtils.dp2px(context, 70.0F), holder.pic2, 1, R.drawable.bg_place_holder_1);
            }
            holder.title.setText(items.get(position).getTitle());
            if (items.get(position).getItem_type() == 8) {
                holder.time.setText(items.get(position).getMark());
                holder.time.setBackground(this.context.getResources().getDrawable(R.drawable.bg_ad_border));
                holder.news_source.setText(items.get(position).getSource_name());
                // This layout never shows the delete view, even for item_type 8 entries that have
                // a download URL.
                holder.delete.setVisibility(View.GONE);

            } else {
                holder.time.setText(items.get(position).getSource_name());
                holder.time.setBackground(null);
                String publish_time = items.get(position).getPublish_time();
                holder.news_source.setText("");
                if (!TextUtils.isEmpty(publish_time)) {
                    String[] split = publish_time.split(" ");
                    if (split.length > 0)
                        holder.news_source.setText(split[0]);
                }
                holder.delete.setVisibility(View.GONE);

            }
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });

        } else if (viewHolder instanceof NewsInfomationRecyclerViewAdapter.Style5Holder) {
            //条目赋值
            NewsInfomationRecyclerViewAdapter.Style5Holder holder = (NewsInfomationRecyclerViewAdapter.Style5Holder) viewHolder;
            // Sets only text and the root click. time shows the source name, and news_source shows
            // the text before the first space of publish_time.
            holder.title.setText(items.get(position).getTitle());
            holder.time.setText(items.get(position).getSource_name());
            String publish_time = items.get(position).getPublish_time();
            holder.news_source.setText("");
            if (!TextUtils.isEmpty(publish_time)) {
                String[] split = publish_time.split(" ");
                if (split.length > 0)
                    holder.news_source.setText(split[0]);
            }

            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }

        else if (viewHolder instanceof NewsInfomationRecyclerViewAdapter.Style6Holder) {
            //条目赋值
            NewsInfomationRecyclerViewAdapter.Style6Holder holder = (NewsInfomationRecyclerViewAdapter.Style6Holder) viewHolder;
            List<NewsBean1.ResultBean.Thumbnails> thumbnails = items.get(position).getThumbnails();
            // Only the first thumbnail is loaded, sized from 106 by 70 dp.
            if (thumbnails.size() > 0) {
                GlideLoader.loadRoundedWithErrorFromString(this.context, thumbnails.get(0).getUrl() + "?width=" + DensityUtils.dp2px(context, 106.0F) + "&height=" + DensityUtils.dp2px(context, 70.0F), holder.pic, 1, R.drawable.bg_place_holder_1);
            }
            // rl_ad is shown only for item_type 8. In that case time shows the mark with the
            // bordered background, and the delete view acts as a download button, as in the Style1
            // branch.
            if (items.get(position).getItem_type() == 8) {
                holder.rl_ad.setVisibility(View.VISIBLE);
                holder.time.setText(items.get(position).getMark());
                holder.time.setBackground(this.context.getResources().getDrawable(R.drawable.bg_ad_border));

                if (!TextUtils.isEmpty(items.get(position).getApp_download_url())) {
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setText(items.get(position).getApp_download_desc());
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemDelete(v, position);
                            }
                        }
                    });
                } else {
                    holder.delete.setVisibility(View.GONE);
                }

            } else {
                holder.rl_ad.setVisibility(View.GONE);



            }
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });


        }
    }



    /**
     * Maps style_type 1, 2 and 3 to view types 1, 2 and 3. style_type 4 maps to 5, style_type 5
     * maps to 4, and both 6 and 88 map to 6. For style_type 0 with item_type 0 or 1, three or more
     * thumbnails give view type 4, none give 5, and one or two give 1, so an entry with 2
     * thumbnails gets view type 1.
     */
    @Override
    public int getItemViewType(int position) {

        // The == comparisons below unbox these values, so a null style_type or item_type throws
        // NullPointerException.
        Integer style_type = items.get(position).getStyle_type();
        Integer item_type = items.get(position).getItem_type();
        List<NewsBean1.ResultBean.Thumbnails> thumbnails = items.get(position).getThumbnails();
        //style_type为0时按item_type和缩略图数量决定布局
        if (style_type == 0) {
            if (item_type == 0 || item_type == 1) {
                if (thumbnails.size() >= 3) {
                    return styleType4;
                } else if (thumbnails.size() == 0) {
                    return styleType5;
                } else {
                    return styleType1;
                }
            } else if (item_type == 2) {
                // item_type 2 never gets view type 5: with fewer than three thumbnails, even none,
                // it gets view type 1.
                if (thumbnails.size() >= 3) {
                    return styleType4;
                } else {
                    return styleType1;
                }
            }
            else if (item_type == 8) {
                //广告条目直接从列表中移除
                // NewsFragment removes these before they reach the adapter, so no layout pass
                // shrinks the list here.
                items.remove(position);
            }

        } else if (style_type == 1) {
            return styleType1;
        } else if (style_type == 2) {
            return styleType2;
        } else if (style_type == 3) {
            return styleType3;
        } else if (style_type == 4) {
            return styleType5;
        } else if (style_type == 5) {
            return styleType4;
        } else if (style_type == 6) {
            return styleType6;
        }
        else if (style_type == 88) {
            return styleType6;
        }
        // Reached by style_type 0 with an item_type other than 0, 1 or 2, and by any unlisted
        // style_type.
        return styleType5;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The listener is read when a click happens, not when a row is bound, so setting it later
     * still affects rows already bound. Passing null makes clicks do nothing, because every
     * handler checks for null.
     */
    public void setListener(NewsInfomationRecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
