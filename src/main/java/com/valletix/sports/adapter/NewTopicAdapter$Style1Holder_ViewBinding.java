/*
 * Connects each view field of a Style1Holder to its view in the inflated post layout, and later
 * disconnects them. The constructor looks up every field by resource id in the source view and
 * checks its type, so the layout must contain all of them; a missing or mistyped view throws
 * during binding. unbind nulls each field and then drops the holder reference, so a binding can be
 * released only once and a second unbind throws. The assignments here, the nulling in unbind and
 * the holder's @BindView fields have to stay in step with one another.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NewTopicAdapter$Style1Holder_ViewBinding<T extends NewTopicAdapter.Style1Holder> implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null once unbind has run, and that is how a
     * repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public NewTopicAdapter$Style1Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description. If R.id.cImageView is absent or is not a
        // CircleImageView, the thrown exception's message names this field.
        target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.share_cnt = Utils.findRequiredViewAsType(source, R.id.share_cnt, "field 'share_cnt'", TextView.class);
        target.comment_cnt = Utils.findRequiredViewAsType(source, R.id.comment_cnt, "field 'comment_cnt'", TextView.class);
        target.only_one_pic = Utils.findRequiredViewAsType(source, R.id.only_one_pic, "field 'only_one_pic'", ImageView.class);
        target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        // The field name differs from the id here: the layout id is videoplayer while the field is
        // jcVideoPlayer, so renaming either side means editing this line.
        target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
        target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
        target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
        target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets the item views be released even while the holder object itself
        // is still referenced elsewhere.
        target.cImageView = null;
        target.name = null;
        target.time = null;
        target.disc = null;
        target.tv_more = null;
        target.tv_like = null;
        target.rv_pic = null;
        target.rv_comment = null;
        target.ll_root = null;
        target.iv_like = null;
        target.iv_share = null;
        target.iv_comment = null;
        target.ll_like = null;
        target.ll_comment = null;
        target.ll_share = null;
        target.share_cnt = null;
        target.comment_cnt = null;
        target.only_one_pic = null;
        target.ll_team = null;
        target.team_name = null;
        target.jcVideoPlayer = null;
        target.rl_head = null;
        target.rl_user = null;
        target.delete = null;
        target.ll_step = null;
        target.tv_step = null;
        target.ll_location = null;
        target.tv_location = null;
        target.attention = null;

        // The holder reference is dropped last, so the null check at the top of unbind sees the
        // binding as cleared.
        this.target = null;
    }
}
