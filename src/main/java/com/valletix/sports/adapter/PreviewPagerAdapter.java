/*
 * Pages through a list of image URLs in a ViewPager, inflating one preview page per URL and
 * loading its image with Glide. Pages are added to the container on creation and removed on
 * destruction, and each page view also serves as the key object the pager tracks.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    /**
     * The list is kept by reference, so later changes to it show up once the pager is notified of
     * the change.
     */
    public PreviewPagerAdapter(Context context, List imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.preview_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (imageUrls.size() != 0) {
            // Glide loads asynchronously and ties the request to the context, so the page is added
            // right away and the image fills in later.
            Glide.with(context).load(imageUrls.get(position)).into(imageView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
