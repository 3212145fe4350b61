/*
 * Lists the fields of an application form, one row per PersonConfigListBean, each shown either as
 * a text input or as a picture slot. onBindViewHolder shows the field name and then picks the
 * views by the bean's input type. Type 1 shows the text box filled from initValue, and type 2
 * shows the picture and portrait icon, with the picture loaded from initValue. Text the user types
 * goes back into the row's bean through the watcher each ItemViewHolder adds in its constructor,
 * so the bean list holds the form's current values. Row taps go to the OnItemClickListener along
 * with the holder.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.text.TextWatcherAdapter;
import com.valletix.sports.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class EditApplyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final int itemType = 2;
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> items = new ArrayList<>();
    private EditApplyInfoAdapter.OnItemClickListener listener;
    /**
     * The list is kept by reference, so typed text ends up in the caller's own beans.
     */
    public EditApplyInfoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_apply_info,parent,false);
        return new EditApplyInfoAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof EditApplyInfoAdapter.ItemViewHolder){
            final EditApplyInfoAdapter.ItemViewHolder viewHolder = (EditApplyInfoAdapter.ItemViewHolder) holder;
            EditApplyInfoBean.ResultBean.PersonConfigListBean bean = items.get(position);
            viewHolder.tv_defined.setText(bean.getZhName());
            // Input type 1 shows the text box and hides both picture views, and type 2 does the
            // reverse. Any other type leaves the visibilities the recycled holder last had.
            if(bean.getInputType()==1){
                viewHolder.tv_defined_content.setVisibility(View.VISIBLE);
                viewHolder.circle_image.setVisibility(View.GONE);
                viewHolder.tv_defined_content.setHint("请输入"+bean.getZhName());
                // The text is the row's own, from its bean, so a reused holder drops the text it
                // showed for another row.
                viewHolder.tv_defined_content.setText(bean.getInitValue());
                viewHolder.iv_head_portrait.setVisibility(View.GONE);
            }else if(bean.getInputType()==2){
                viewHolder.circle_image.setVisibility(View.VISIBLE);
                viewHolder.tv_defined_content.setVisibility(View.GONE);
                viewHolder.iv_head_portrait.setVisibility(View.VISIBLE);
                // The row's picked picture. A null path makes Glide cancel the holder's earlier
                // load and clear the picture, so a row without one shows none.
                GlideLoader.loadRoundedFromString(context, TextUtils.isEmpty(bean.getInitValue()) ? null : bean.getInitValue(), viewHolder.circle_image, 4);
            }
            // The holder itself is passed on so the listener can reach its public circle_image and
            // tv_defined_content.
            viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(viewHolder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(EditApplyInfoAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }
    public interface OnItemClickListener {
        void onItemClick(EditApplyInfoAdapter.ItemViewHolder viewHolder, int position);
    }
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.empty_view)
        ImageView empty_view;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
    /**
     * Public, so that the listener interface can hand it to code outside this class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.tv_defined)
        TextView tv_defined;
        @BindView(R.id.circle_image)
        public ImageView circle_image;
        @BindView(R.id.tv_defined_content)
        public EditText tv_defined_content;
        @BindView(R.id.iv_head_portrait)
        ImageView iv_head_portrait;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Typed text is kept in the bean of the row the holder shows, where the activities
            // read it at submit.
            tv_defined_content.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void handleText(CharSequence text) {
                    // A holder with no adapter position reports NO_POSITION (-1), which would
                    // index items out of range, so the write is skipped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read when the text changes rather than captured at
                        // construction, because one holder serves many rows over its life.
                        items.get(getAdapterPosition()).setInitValue(text.toString());
                    }
                }
            });
        }
    }
}
