/*
 * Builds ViewPager pages in code, one centered black TextView per title, and reports the same
 * strings as page titles. getItemPosition looks up a page's current text in the list. After the
 * titles change and notifyDataSetChanged is called, pages whose text is still present move to its
 * new index, and the rest are dropped.
 */
package com.valletix.sports.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TextPagerAdapter extends PagerAdapter {

    private List<String> titles;

    public TextPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return null == titles ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        String title = ((TextView) object).getText().toString();
        // indexOf returns the first match, so pages with duplicate titles all map to the first
        // index. For titles [A, B] changed to [C, A], the page showing A moves to 1, and the page
        // showing B gets POSITION_NONE and is destroyed.
        int index = titles.indexOf(title);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
