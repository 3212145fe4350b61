/*
 * Shows a one-row list holding a no-results message for the searched keyword, worded according to
 * the category code passed in. onCreateViewHolder always inflates the same layout, and
 * onBindViewHolder builds the message from keyword and type.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;

/**
 * 全部搜索结果展示界面里面的适配器
 * @descption 无数据时显示
 */

public class AllSearchNoDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String keyword;
    private Context context;
    private int type;

    public AllSearchNoDataAdapter(Context context, String keyword, int type){
        this.context = context;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_search_no_data, parent, false);
        return new Type0Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof Type0Holder){
            Type0Holder h = (Type0Holder) holder;
            // The shortened keyword is written back to the field, so "basketball" becomes
            // "bask..."; a later bind cuts that to "bask" and re-adds "...", so the text stays the
            // same. A null keyword throws here.
            if (keyword.length() > 4){
                keyword = keyword.substring(0, 4) + "...";
            }
            // Types 0 to 6 select content, updates, teams, topics, activities, videos or users;
            // any other value sets no text.
            if(type == 0){
                h.text.setText("没有找到“" + keyword + "”的相关内容");
            }
            else if(type ==1){
                h.text.setText("没有找到“" + keyword + "”的相关动态");
            }
            else if(type ==2){
                h.text.setText("没有找到“" + keyword + "”的相关队伍");
            }
            else if(type ==3){
                h.text.setText("没有找到“" + keyword + "”的相关话题");
            }
            else if(type ==4){
                h.text.setText("没有找到“" + keyword + "”的相关活动");
            }
            else if(type ==5){
                h.text.setText("没有找到“" + keyword + "”的相关视频");
            }
            else if(type ==6){
                h.text.setText("没有找到“" + keyword + "”的相关用户");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row, regardless of keyword or type.
        return 1;
    }

    class Type0Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.text)
        TextView text;
        public Type0Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
