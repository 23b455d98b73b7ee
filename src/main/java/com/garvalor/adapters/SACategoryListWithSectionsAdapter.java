/*
 * Splits the category list into an included and an excluded section. The included header is an
 * empty ViewStub, and any other header is an inflated row whose edit button posts
 * EditExcludedCategoriesClicked on the injected Bus. An excluded header is kept even when no item
 * falls in it.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.events.EditExcludedCategoriesClicked;
import com.garvalor.model.CategoryAndSpend;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class SACategoryListWithSectionsAdapter extends SectionAdapterBase<CategoryAndSpend> {


  @Inject Bus bus;

  private final SACategoryListAdapter adapter;




  public SACategoryListWithSectionsAdapter(Context context, SACategoryListAdapter listAdapter,
      SACategoryListSectionizer sectionizer) {
    // The base constructor already runs findSections, so bus is still null here; it is read only
    // later, when the edit button is clicked.
    super(context, listAdapter, sectionizer);
    adapter = listAdapter;
    Injector.inject(this);
  }

  @Override protected View getSectionHeaderView(int position, View view) {
    if (isSectionHeaderOfIncludedCategories(position)) {
      return new ViewStub(mContext);
    } else {
      View headerView = View.inflate(mContext, R.layout.excluded_from_spent_section_header, null);
      ImageButton editButton = ButterKnife.findById(headerView, R.id.button_edit_excluded_categories);

      editButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          bus.post(new EditExcludedCategoriesClicked());
        }
      });

      return headerView;
    }
  }

  private boolean isSectionHeaderOfIncludedCategories(int position) {
    SectionHeader includedCategoriesSectionHeader = mSections.get("INCLUDED");
    return includedCategoriesSectionHeader != null && includedCategoriesSectionHeader.position == position;
  }

  /**
   * Example: with 3 included items and no excluded ones, INCLUDED is at 0 and the items are at 1
   * to 3, so getCount is 4 and EXCLUDED is put at 4, giving 5 rows.
   */
  @Override protected void findSections() {
    super.findSections();

    if (!mSections.containsKey("EXCLUDED")) {  // No excluded items: still show the excluded header ...
      SectionHeader value = new SectionHeader(getCount(), 0);  // ... as an empty section at the end of the list
      mSections.put("EXCLUDED", value);
    }
  }

  @Override public boolean isEmpty() {
    return mListAdapter.isEmpty();
  }

  /**
   * With no items at all this returns 0, which hides the lone forced EXCLUDED header that would
   * otherwise make the count 1.
   */
  @Override public int getCount() {
    return (this.isEmpty() ? 0 : super.getCount());
  }

}
