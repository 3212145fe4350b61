/*
 * Connects TeachingDetailActivity to its layout: the constructor looks up each view by id in
 * source, stores it in the matching field and routes clicks on the like row to click(View). unbind
 * reverses this by clearing every field and the click listener. A second unbind throws.
 */
package com.valletix.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valletix.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeachingDetailActivity_ViewBinding<T extends TeachingDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can remove the click listener after the target's field has been cleared.
	 */
	private View llGiveStarView;

	@UiThread
	public TeachingDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
		// type, and names the field in the message.
		target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
		target.rlPlayerView = Utils.findRequiredViewAsType(source, R.id.rl_playerView, "field 'rlPlayerView'", RelativeLayout.class);
		target.txtTeachName = Utils.findRequiredViewAsType(source, R.id.txt_teach_name, "field 'txtTeachName'", TextView.class);
		target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", TextView.class);
		target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target
				.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
		target.cImageView = Utils.findRequiredViewAsType(source, R.id.cImageView, "field 'cImageView'", CircleImageView.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
		target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
		target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
		View view;
		// A single lookup serves both the ll_give_star field and the click binding.
		view = Utils.findRequiredView(source, R.id.ll_give_star, "field 'll_give_star' and method 'click'");
		target.ll_give_star = Utils.castView(view, R.id.ll_give_star, "field 'll_give_star'", LinearLayout.class);
		llGiveStarView = view;
		// DebouncingOnClickListener drops clicks that come too soon after the previous one, so
		// rapid taps do not send several like requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click(clicked);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mSuperPlayerView = null;
		target.rlPlayerView = null;
		target.txtTeachName = null;
		target.status_bar = null;
		target.txtLabel = null;
		target.recyclerView = null;
		target.refreshLayout = null;
		target.ll_label = null;
		target.cImageView = null;
		target.userName = null;
		target.iv_like = null;
		target.tv_like = null;
		target.ll_give_star = null;

		// Detaching the listener keeps a late click from calling click on a target whose fields
		// are now null.
		llGiveStarView.setOnClickListener(null);
		llGiveStarView = null;

		// Clearing target makes any later unbind call throw.
		this.target = null;
	}
}
