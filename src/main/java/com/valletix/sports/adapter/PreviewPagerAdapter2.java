package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.bean.TeamVideoBean;

import java.util.List;

/**
 * Image preview pager over the pictures of a moment, one picture per page. Same as
 * PreviewPagerAdapter, but takes the moment's image beans instead of path strings.
 */
public class PreviewPagerAdapter2 extends PagerAdapter {
    private Context context;
    private List<TeamVideoBean.ResultBean.TeamImageBean> images;

    /**
     * A null list shows no pages.
     */
    public PreviewPagerAdapter2(Context context, List<TeamVideoBean.ResultBean.TeamImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.preview_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        Glide.with(context).load(images.get(position).getThumbnailUrl()).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
