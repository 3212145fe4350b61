/*
 * Shows the three guide images in a ViewPager through GuidePagerAdapter. A click reported by the
 * adapter stores the flag, opens MainActivity and finishes this screen. The order matters: the
 * flag is written before leaving, so the guide is not offered again.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valletix.sports.R;
import com.valletix.sports.adapter.GuidePagerAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.utils.PreferenceUtils;

/**
 * New-user guide, shown by SplashActivity until it is finished once. A tap on the last page
 * stores "show_new_guide_page" = false and opens MainActivity.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Drawable ids in page order; the adapter receives this array as given.
     */
    private Integer[] images = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected View getImmersionView() {
        // No toolbar view on this screen, so null is handed back.
        return null;
    }

    @Override
    protected void initData() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, images);
        adapter.setItemListener(new GuidePagerAdapter.GuidePageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PreferenceUtils.putBoolean(GuideActivity.this, "show_new_guide_page", false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so back from MainActivity does
                // not return here.
                finish();
            }
        });
        viewPager.setAdapter(adapter);
    }
}
