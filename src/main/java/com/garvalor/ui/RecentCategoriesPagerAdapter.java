/*
 * Feeds a ViewPager with one narrow page per recently used category taken from
 * RecentCategoriesModel, and tells a listener when a page is tapped. The list is loaded once in
 * the constructor and replaced only by refresh, which also makes the pager discard and rebuild
 * every page. Each page shows the category title and icon, a separator hidden on the last page,
 * and a pressed-state overlay driven by touch events.
 */
package com.garvalor.ui;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.model.RecentCategoriesModel;
import com.garvalor.services.CategoryHelper;

import java.util.List;

import javax.inject.Inject;

public class RecentCategoriesPagerAdapter
  extends PagerAdapter
{

  @Inject RecentCategoriesModel recentCategoriesModel;
  @Inject CategoryHelper categoryHelper;

  private final RecentCategoriesPagerAdapterListener listener;
  private List<CategoryOrSubcategory> recentCategories;

  public RecentCategoriesPagerAdapter(RecentCategoriesPagerAdapterListener listener)
  {
    this.listener = listener;
    // Injection must come before refreshData, because refreshData reads the injected model.
    Injector.inject(this);
    refreshData();
  }

  @Override
  public int getCount()
  {
    // Counts the list held since the last refresh, not the model's current contents.
    return recentCategories.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o)
  {
    // Pages are their own keys: instantiateItem returns the inflated view, so the object is
    // matched by identity.
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View pageView = View.inflate(container.getContext(), R.layout.recent_category_page, null);
    // Only the final position hides its separator. With five categories, position 4 gets an
    // invisible one and positions 0 to 3 keep theirs.
    setupRecentCategoryPageView(pageView, recentCategories.get(position), position == getCount() - 1);
    container.addView(pageView);
    return pageView;
  }

  @Override
  public float getPageWidth(int position)
  {
    // Each page takes 26% of the pager's width, so about 1 / 0.26 ≈ 3.8 pages show at once.
    return 0.26f;
  }

  @Override
  public int getItemPosition(Object object)
  {
    // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged in refresh destroys
    // and re-creates all pages instead of keeping stale ones.
    return POSITION_NONE;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    View view = (View) object;
    container.removeView(view);
  }

  public void refresh()
  {
    refreshData();
    // The data is swapped before notifying, so the rebuilt pages read the new list.
    notifyDataSetChanged();
  }

  private void refreshData()
  {
    recentCategories = recentCategoriesModel.getRecent();
  }

  private void setupRecentCategoryPageView(final View pageView, final CategoryOrSubcategory categoryOrSubcategory, boolean lastCategory)
  {
    TextView recentCategoryTitle = (TextView) pageView.findViewById(R.id.title);
    recentCategoryTitle.setText(categoryOrSubcategory.getTitle());
    ImageView recentCategoryIcon = (ImageView) pageView.findViewById(R.id.icon);
    categoryHelper.drawIconInto(categoryOrSubcategory, recentCategoryIcon);
    // INVISIBLE rather than GONE keeps the separator's space in the layout.
    pageView.findViewById(R.id.separator).setVisibility(lastCategory ? View.INVISIBLE : View.VISIBLE);

    pageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        listener.onCategorySelected(categoryOrSubcategory);
      }
    });

    pageView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        // DOWN shows the pressed overlay, UP and CANCEL hide it, and any other action, such as
        // MOVE, returns early without touching it.
        boolean isTouchDownOrMove = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          isTouchDownOrMove = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
          isTouchDownOrMove = false;
        }
        else
        {
          return false;
        }

        pageView.findViewById(R.id.icon_pressed_state).setVisibility(isTouchDownOrMove ? View.VISIBLE : View.INVISIBLE);
        // Returning false leaves the event unconsumed, so the click listener above still receives
        // the tap.
        return false;
      }
    });
  }
}
