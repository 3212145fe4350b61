/*
 * Supplies a ViewPager with one full-page image per entry of a drawable-resource array.
 * instantiateItem inflates a page, sets the image as its background and adds it to the container,
 * and destroyItem removes it again. Only the last page reacts to taps, forwarding them to the
 * listener registered through setItemListener. That listener can be set or replaced at any time,
 * because the click handler reads the field when the tap happens.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valletix.sports.R;

public class GuidePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Drawable resource ids, one per page; the array length is the page count.
     */
    private Integer[] images;
    private GuidePageClickListener itemListener = null;

    public interface GuidePageClickListener {
        void onItemClick(View view, int position);
    }

    public GuidePagerAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.guide_viewpager_item , null);
        final ImageView imageView  = (ImageView) view.findViewById(R.id.iv);
        imageView.setBackgroundResource(images[position]);
        // Earlier pages get no click listener, so only the final page can trigger onItemClick;
        // with five images that is position 4.
        if (position == images.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, position);
                    }
                }
            });
        }
        // Returning the inflated view itself is what lets isViewFromObject match pages by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setItemListener(GuidePageClickListener itemListener){
        this.itemListener = itemListener;
    }
}
