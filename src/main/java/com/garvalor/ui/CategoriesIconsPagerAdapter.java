/*
 * Splits a flat list of icon filenames into pages of five and serves each page to a ViewPager as a
 * CategoryIconPageView. getCount derives the page count from the list size. instantiateItem slices
 * out one page's names and builds a view wired to the shared tap listener, and destroyItem removes
 * that view again.
 */
package com.garvalor.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoriesIconsPagerAdapter extends PagerAdapter {
    public static final int ICONS_PER_PAGE = 5;
    private List<String> icons;
    private Context context;
    private CategoryIconTappedListener categoryIconTappedListener;
    private static Logger log = LoggerFactory.getLogger(CategoriesIconsPagerAdapter.class);


    public CategoriesIconsPagerAdapter(List<String> icons, CategoryIconTappedListener categoryIconTappedListener, Context context) {
        this.icons = icons;
        this.categoryIconTappedListener = categoryIconTappedListener;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Float division followed by a ceiling rounds a partial page up. For example, 12 icons
        // give 2.4, which becomes 3.0, so there are three pages. An empty list gives zero pages.
        double numPages = icons.size() / (float) ICONS_PER_PAGE;
        return (int) Math.round(Math.ceil(numPages));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This local list shadows the icons field and holds only this page's names.
        List<String> icons = getIconsForPage(position);
        CategoryIconPageView view = new CategoryIconPageView(context, icons);
        view.setCategoryIconTappedListener(categoryIconTappedListener);
        container.addView(view);
        return view;
    }

    private List<String> getIconsForPage(int position) {
        int startIndex = position*ICONS_PER_PAGE;
        int endIndex = (position + 1) * ICONS_PER_PAGE;
        // Clamps the last page to the list end. With 12 icons, page 2 spans 10 to 15, which is cut
        // to 10 to 12.
        endIndex = Math.min(endIndex, icons.size());

        log.debug("Loading icons {} to {}", startIndex,  endIndex);
        // subList returns a view onto the adapter's list rather than a copy.
        return icons.subList(startIndex, endIndex);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }



}
