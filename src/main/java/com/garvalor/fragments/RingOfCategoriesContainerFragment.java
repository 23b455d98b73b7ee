/*
 * Hosts the category ring for the active account together with a child content-circle fragment and
 * a timeline pager. The account is read once in onCreate and kept in selectedAccount. The ring is
 * redrawn on resume and whenever the spend stats, a budget or the timeline filter change, by
 * fetching slice models for the current filter, reloading their icons and handing both maps to the
 * ring. Tapping a slice toggles its selection, tapping outside it or touching the root view clears
 * it, and each selection change is posted on the bus with the account.
 */
package com.garvalor.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.events.CategorySliceSelectedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.logic.CategorySliceModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.RingOfCategories;
import com.garvalor.ui.TimelinePagerOptions;
import com.garvalor.ui.utils.CategoryIconLoader;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class RingOfCategoriesContainerFragment extends BGBaseFragment
    implements RingOfCategories.OnCategorySliceTappedListener {

  @Inject BGPreferences prefs;
  @Inject TxnStatsModel txnStatsModel;
  @Inject FragmentFactory fragmentFactory;
  @Inject CategoryIconLoader categoryIconLoader;
  @Inject ActiveAccountModel activeAccount;
  @Inject FragmentReplacer fragmentReplacer;
  @InjectView(R.id.ring_of_categories) RingOfCategories ringOfCategories;
  @InjectView(R.id.roc_empty_state_container) View emptyStateContainer;
  @InjectView(R.id.roc_with_data_container) View nonEmptyStateContainer;

  SelectedAccountWithType selectedAccount;

  public static RingOfCategoriesContainerFragment newInstance() {
    RingOfCategoriesContainerFragment rocFragment = new RingOfCategoriesContainerFragment();
    return rocFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Captured once, so later UI updates and selection events use this value even though
    // onCreateView reads activeAccount again.
    selectedAccount = activeAccount.get();

    DashboardContentCircleFragment circleFragment = fragmentFactory.createDashboardContentCircle(selectedAccount);
    replaceChildFragment(circleFragment, false, R.id.dashboard_content_circle_container, false);

    addTimeline();
  }

  private void addTimeline() {
    TimelinePagerOptions options = new TimelinePagerOptions();
    options.setShouldUseInlineCaptions(false);

    TimelinePagerFragment timelinePagerFragment = fragmentFactory.createTimelinePagerFragment(options, null);
    fragmentReplacer.replaceChildFragment(getChildFragmentManager(), timelinePagerFragment, false,
        R.id.timeline_fragment_container);
  }

  @Override public void onResume() {
    super.onResume();
    updateAllUI();
  }


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_ring_of_categories_container, container, false);
    ButterKnife.inject(this, view);

    // An account in the add-card state shows only the empty-state container and gets no touch or
    // slice listeners.
    if (activeAccount.get().isAddCard()){
      emptyStateContainer.setVisibility(View.VISIBLE);
      nonEmptyStateContainer.setVisibility(View.GONE);
    } else {
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          deselectSelectedCategorySlice();
          // Returning false leaves the event unconsumed, so the view's normal touch handling
          // continues after the selection is cleared.
          return false;
        }
      });

      ringOfCategories.setOnCategorySliceTappedListener(this);
    }

    return view;
  }

  @Subscribe
  public void txnSpendStatsUpdated(TxnSpendStatsUpdatedDueToDataChangeEvent unneededEvent) {
    updateAllUI();
  }

  @Subscribe
  public void onBudgetUpdated(BudgetUpdatedEvent budgetUpdatedEvent) {
    updateAllUI();
  }

  @Subscribe public void onTimelineFilterUpdated(TimelineFilterChangedEvent unneededEvent) {
    updateAllUI();
  }

  private void updateAllUI() {
    final Map<CategoryOrSubcategory, CategorySliceModel> accountCategorySliceModels =
        getCategoryOrSubcategoryCategorySliceModelMap();

    // Icons are reloaded for exactly the slice keys, and the ring update runs in the next
    // callback, pairing those models with the loaded bitmaps.
    prepareCallOn(categoryIconLoader.reloadIcons(accountCategorySliceModels.keySet()))
        .onNextAction(new Action1<Map<CategoryOrSubcategory, Bitmap>>() {
          @Override public void call(Map<CategoryOrSubcategory, Bitmap> categoryOrSubcategoryBitmapMap) {
            ringOfCategories.update(accountCategorySliceModels,
                categoryOrSubcategoryBitmapMap);
          }
        })
        .call();
  }

  private Map<CategoryOrSubcategory, CategorySliceModel> getCategoryOrSubcategoryCategorySliceModelMap() {
    Map<CategoryOrSubcategory, CategorySliceModel> accountCategorySliceModelsForTimelineFilter =
        txnStatsModel.getAccountCategorySliceModelsForTimelineFilter(selectedAccount.getActiveAccount(),
            prefs.getTimelineFilter());
    // Runs before the null check, so a null map still clears any selection.
    unselectCategoryIfGoneFromRing(accountCategorySliceModelsForTimelineFilter);

    // A null result becomes an empty map, so keySet and the ring update never see null.
    return (accountCategorySliceModelsForTimelineFilter == null ?
        new HashMap<CategoryOrSubcategory, CategorySliceModel>() :
        accountCategorySliceModelsForTimelineFilter);
  }

  @Override public void onCategorySliceTapped(CategoryOrSubcategory category) {
    // Tapping the selected slice again clears it, and any other slice replaces the selection.
    if (ringOfCategories.isCategorySelected(category)) {
      deselectSelectedCategorySlice();
    } else {
      selectCategorySlice(category);
    }
  }

  @Override public void onTappedOutside() {
    deselectSelectedCategorySlice();
  }

  private void unselectCategoryIfGoneFromRing(Map<CategoryOrSubcategory, CategorySliceModel> accountCategorySliceModels) {
    CategoryOrSubcategory selectedCategory = ringOfCategories.getSelectedCategorySlice();
    if (selectedCategory == null) {
      return;
    }

    // a missing map means the ring is empty, so the selection is gone too
    CategorySliceModel categorySliceModel =
        accountCategorySliceModels == null ? null : accountCategorySliceModels.get(selectedCategory);
    // A slice that vanished from the map or now sums to 0.0 spent is deselected, for example a
    // category with no spending under the new timeline filter.
    if (categorySliceModel == null || categorySliceModel.getSumSpent().doubleValue() == 0.0) {
      deselectSelectedCategorySlice();
    }
  }

  private void selectCategorySlice(CategoryOrSubcategory category) {
    ringOfCategories.setSelectedCategorySlice(category);
    bus.post(new CategorySliceSelectedEvent(selectedAccount.getActiveAccount(), category));
  }

  private void deselectSelectedCategorySlice() {
    // Selecting null both clears the ring's selection and posts an event with a null category, so
    // listeners learn of the deselection too.
    selectCategorySlice(null);
  }
}
