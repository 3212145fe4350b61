/*
 * Shows a list of message rows, each with a description, a short date and a delete image inside a
 * swipe menu. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the
 * item at the same position. The row count follows the size of the list passed to the constructor.
 * Taps on the delete image go, with the row position, to an OnDeleteClickListener registered
 * through setOnDeleteClickListener; the adapter itself removes nothing. A selected position can
 * also be stored and read back.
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

import com.valletix.sports.R;
import com.valletix.sports.bean.MessageBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so
     * changes the caller makes are read at the next bind.
     */
    private List<MessageBean.ResultBean> items = new ArrayList<>();
    private Context context;
    private OnDeleteClickListener deleteListener;
    /**
     * -1 means no row has been selected; only setSelectedPosition changes it.
     */
    private int selectedPosition = -1;
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last, not to any
     * particular row.
     */
    private ItemViewHolder currentHolder;

    public MessageRecyclerViewAdapter(Context context, List list){
        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder){
            currentHolder = (ItemViewHolder) holder;

            currentHolder.desc.setText(items.get(position).getReferentDsc());
            // Rows with no creation time show an empty date instead of passing an empty string to
            // formatDate. Clearing the text also removes a date left over from a recycled row.
            if(!TextUtils.isEmpty(items.get(position).getCreateTime())){
                currentHolder.date.setText(formatDate(items.get(position).getCreateTime()));
            } else {
                currentHolder.date.setText("");
            }

            // 让删除图片与条目等高
            final ItemViewHolder boundHolder = currentHolder;
            // The posted task runs after layout, when the swipe layout has a measured height. It
            // uses the local boundHolder, so a later bind that reassigns currentHolder cannot
            // point it at another row. Example: a row laid out 180 px tall gets a delete image 180
            // px tall.
            currentHolder.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = boundHolder.delete.getLayoutParams();
                    params.height = boundHolder.scrollView.getHeight();
                    boundHolder.delete.setLayoutParams(params);
                }
            });


            // A new listener is set on each bind, replacing the one from the row's previous use.
            // It reports the position value this bind received and does nothing while no listener
            // is registered.
            currentHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener != null){
                        deleteListener.onDeleteClick(v,position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /*
    ** 设置删除图片的点击事件
    * */
    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        deleteListener = listener;
    }
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }

    /*
    * 删除图片点击接口
    * */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    //2017-01-01格式化为17/01/01
    private String formatDate(String date){
        // Only a leading yyyy-MM-dd date is read, because DateFormat.parse may stop before the end
        // of the text; "2017-03-05 08:30" gives 17/03/05.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Format format = new SimpleDateFormat("yy/MM/dd");
        return format.format(date1);
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.image_view)
        ImageView image_view;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.scrollView)
        SwipeMenuLayout scrollView;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view through
            // MessageRecyclerViewAdapter$ItemViewHolder_ViewBinding, so the fields are usable as
            // soon as the constructor returns.
            ButterKnife.bind(this, view);
        }
    }

}
