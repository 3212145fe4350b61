/*
 * Feeds a ViewPager with banner pictures that repeat endlessly. Each page maps to position % size,
 * builds a fresh ImageView, loads the image base URL plus the banner's path, and passes clicks to
 * BannerActionHandler. Pages are added to the container on creation and removed on destroy, so the
 * pager holds only the pages it keeps alive.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.utils.BannerActionHandler;

import java.util.List;

/**
 * 首页轮播：一张图一页，页数近乎无限（position % size 取图），点击按 banner 的 operTag 跳转。
 * The caller starts the pager at a large multiple of the size so it can be swiped both ways.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SaveMoneyBannerBean.ResultBean> banners;

    /**
     * The list must not be empty: page positions are taken modulo its size.
     */
    public BannerPagerAdapter(Context context, List<SaveMoneyBannerBean.ResultBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager never calls instantiateItem, which
        // takes the position modulo the list size.
        return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        final SaveMoneyBannerBean.ResultBean banner = banners.get(position % banners.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(ApiUrls.imageBaseUrl + banner.getPicUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this page's banner, so a click acts on the picture shown.
                BannerActionHandler.dispatchBanner(banner);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
