/*
 * Backs a ViewPager with views kept in a list: addView appends one and tells the pager the count
 * changed, instantiateItem attaches the stored view to the container and returns it as the page
 * key, and destroyItem detaches it.
 */
package com.lorlevia.project.lvcapplication;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages for a ViewPager: one page per view, in the order they were added.
 */
public class SliderAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    public void addView(View view) {
        views.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The stored view itself is attached, not a copy, so it must not still have a parent when
        // the pager asks for it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
