/*
 * Shows the category icons that can be picked, in a paged view with a dot indicator, and reports
 * picks over the bus. onCreateView binds the views, starts a request for all icons from the server
 * and creates a tap listener that posts CategoryIconSelectedEvent with the tapped URL. On success,
 * the icons not already used by a stored subcategory go to the pager adapter. On failure,
 * ErrorLoadingCategoryIconsEvent is posted so the hosting dialog can react.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.CategoryIconsResponse;
import com.garvalor.ui.CategoriesIconsPagerAdapter;
import com.garvalor.ui.CategoryIconTappedListener;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Predicate;
import com.squareup.otto.Bus;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class AddSubcategoriesIconsFragment extends BGBaseFragment {

    private static Logger log = LoggerFactory.getLogger(AddSubcategoriesIconsFragment.class);

    @Inject ServerApi serverApi;
    @Inject Bus bus;
    @Inject SubcategoryDao subcategoryDao;
    @InjectView(R.id.view_pager) ViewPager viewPager;
    @InjectView(R.id.indicator) CirclePageIndicator circlePageIndicator;

    private CategoryIconTappedListener categoryIconTappedListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(R.layout.frag_add_subcategories_icons, container, false);
        ButterKnife.inject(this, view);

        // Every view creation starts a new icon request; the callbacks below fill the pager or
        // report the error.
        prepareCallOn(serverApi.getAllCategoryIcons()).onNextAction(onSuccess()).onErrorAction(onError()).call();

        // Taps are not handled here; posting the URL lets the dialog's onIconSelected receive it.
        categoryIconTappedListener = new CategoryIconTappedListener() {
            @Override
            public void iconTapped(String iconUrl) {
                bus.post(new CategoryIconSelectedEvent(iconUrl));
            }
        };

        return view;
    }

    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The throwable is dropped, so subscribers see only the event type.
                bus.post(new ErrorLoadingCategoryIconsEvent());
            }
        };
    }

    private Action1<CategoryIconsResponse> onSuccess() {
        return new Action1<CategoryIconsResponse>() {
            @Override
            public void call(CategoryIconsResponse categoryIconsResponse) {
                // The indicator is attached after the adapter is set, so it follows the pager's
                // pages.
                viewPager.setAdapter(new CategoriesIconsPagerAdapter(filterUsedIcons(categoryIconsResponse.getIcons()), categoryIconTappedListener, getActivity()));
                circlePageIndicator.setViewPager(viewPager);
            }
        };
    }

    /**
     * Keeps, in their server order, the icons that no stored subcategory uses. For example, server
     * icons [a, b, c] with used icons [b] give [a, c], and an empty used list returns all of them.
     * Each test is List.contains, which scans usedIcons linearly.
     */
    private List<String> filterUsedIcons(List<String> icons) {
        final List<String> usedIcons = subcategoryDao.getUsedIcons();

        return JavaSucks.filter(icons, new Predicate<String>() {
            @Override
            public boolean apply(String s) {
                return !usedIcons.contains(s);
            }
        });
    }

    /**
     * This is the payload the dialog reads in onIconSelected, where the URL also becomes
     * iconView's tag.
     */
    public static class CategoryIconSelectedEvent {

        private String iconUrl;

        public CategoryIconSelectedEvent(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }

    /**
     * Carries no data; its type alone tells the dialog to show a toast and close.
     */
    public static class ErrorLoadingCategoryIconsEvent {
    }
}
