/*
 * Shows a paged timeline of bars whose pages map to dates, with an optional budget line over the
 * bars. newInstance packs the options and selected category into the arguments, and onCreate reads
 * them back. onCreateView picks one of three layouts, binds the views, and builds the adapter
 * starting from the oldest transaction date. updateUI runs on resume and after every reload. It
 * moves the pager to the page of the stored timeline filter and places the budget line, or it
 * hides the whole view for an add-card account. Bus events rebuild the adapter through
 * reloadAdapterAndUpdateUI. Selecting a page writes a new timeline filter back, and scrolling
 * slides the budget label along with the pages.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.garvalor.R;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.events.CategorySliceSelectedEvent;
import com.garvalor.events.DueDateUpdatedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.model.BudgetModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.TimelineFilter;
import com.garvalor.ui.TimelinePagerOptions;
import com.garvalor.ui.ViewPagerCustomDuration;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.DateUtils;
import com.garvalor.utils.Utils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimelinePagerFragment extends BGBaseFragment implements TimelineTapListener,
		ViewPager.OnPageChangeListener,
    SetDueDateDialogFragment.SetDueDateDialogListener {

	static final Logger log = LoggerFactory.getLogger(TimelinePagerFragment.class);

	private static final String OPTIONS_BUNDLE_KEY = "OPTIONS_BUNDLE_KEY";

	/**
	 * These are the fade strengths handed to TimelinePageTransformer; the clean layout fades at
	 * 0.5 and every other layout at 0.2.
	 */
	public static final float PAGER_TRANSFORMER_FADE_CLEAN = 0.5f;
	public static final float PAGER_TRANSFORMER_FADE_REGULAR = 0.2f;

	@Inject
	AccountController accountController;
	@Inject
	BGPreferences prefs;
	@Inject
	AccountDao accountDao;
	@Inject
	FragmentFactory fragmentFactory;
	@Inject
	TxnDao txnDao;
	@Inject
	BudgetModel budgetModel;
	@Inject
	ActiveAccountModel activeAccount;
	@Inject
	Tracker tracker;

	@InjectView(R.id.timeline_container)
	PagerContainer pagerContainer;
	@InjectView(R.id.timeline_pager)
	ViewPagerCustomDuration timelinePager;

	// Present only in layouts that show a budget line.
	@Optional
	@InjectView(R.id.budget_label)
	TextView budgetLabel;
	@Optional
	@InjectView(R.id.budget_line)
	View budgetLine;
	@Optional
	@InjectView(R.id.dashed_line)
	View dashedLine;

	TimelinePageTransformer timelinePageTransformer;
	TimelinePagerAdapter timelinePagerAdapter;

  /**
   * Replaced by CategorySliceSelectedEvent, and passed into each adapter that gets built.
   */
  private CategoryOrSubcategory selectedCategory;

  private TimelinePagerOptions options;
  /**
   * Set by updateUI and read by updateAdapterBarHeaderPos to decide whether the adapter receives a
   * bar head position.
   */
  private boolean displayingBudgetLine;


  /**
   * onCreate reads both values back from these arguments, so the fragment needs arguments holding
   * them before onCreate runs.
   */
  public static TimelinePagerFragment newInstance (TimelinePagerOptions options,
                                                   CategoryOrSubcategory selectedCategory) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(OPTIONS_BUNDLE_KEY, options);
    new CategoryBundleHandler().saveToBundle(bundle, selectedCategory);
    TimelinePagerFragment fragment = new TimelinePagerFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    options = getArguments().getParcelable(OPTIONS_BUNDLE_KEY);
    selectedCategory = new CategoryBundleHandler().parseFromBundle(getArguments());
  }

	@Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    View rootView;
    // Inline captions take precedence, so a layout that is both clean and inline-captioned
    // inflates the inline layout.
    if (options.shouldUseInlineCaptions()) {
      rootView = inflater.inflate(R.layout.frag_timeline_captions_inline_pager, container,false);
    } else if (options.isCleanLayout()) {
      rootView = inflater.inflate(R.layout.frag_timeline_clean_pager, container, false);
    } else {
      rootView = inflater.inflate(R.layout.frag_timeline_pager, container, false);
    }
		// Views must be bound before setupPager, which uses timelinePager and pagerContainer.
		ButterKnife.inject(this, rootView);
		setupPager();
		return rootView;
	}

	@Override
	public void onResume () {
		super.onResume();
		updateUI();
	}

	private void updateUI () {
		// An add-card account makes the view INVISIBLE, so it still takes up layout space.
		// Clearing the flag makes later page selections send a null head position.
		if (activeAccount.get().isAddCard()) {
			getView().setVisibility(View.INVISIBLE);
      displayingBudgetLine = false;
		} else {
			// The order matters. The current item is set first, and the flag is set before
			// updateAdapterBarHeaderPos reads both the flag and getCurrentItem.
			updatePagerCurrentItemAccordingToTimelineFilter();
			displayingBudgetLine = updateBudgetLabel();
			updateAdapterBarHeaderPos(timelinePager.getCurrentItem());
			getView().setVisibility(View.VISIBLE);
		}
	}

  // Returns true if the budget line is displayed.
	private boolean updateBudgetLabel () {
		boolean budgetLineShown = false;

		// A null budgetLabel means the layout has no budget views, so the method returns false.
		if (budgetLabel != null) {
			Double budget = budgetModel.getBudget(activeAccount.get(), selectedCategory);

			if (!shouldShowBudgetLine(budget)) {
				budgetLine.setVisibility(View.INVISIBLE);
			} else {
				updateBudgetLinePosition(budget);
				budgetLabel.setText(String.format(getResources().getString(R.string.barchart_budget_line_label),
						ModelUtils.engineeringNotation(budget)));
        budgetLine.setVisibility(View.VISIBLE);
        budgetLineShown = true;
			}
		}

    return budgetLineShown;
	}

	private void updateBudgetLinePosition (Double budget) {
		// percent is the budget as a fraction of the tallest bar value. For example, with a
		// timeline height of 200px, a bottom pad of 20 and a top pad of 10, space is 170. A budget
		// of 500 against a maximum of 1000 gives percent 0.5, so the label sits below the line.
		// The starting margin is 200-170-0-20 = 10 and the top margin is 170*0.5+10 = 95. A
		// percent of 1 puts the line at the top of the bar area.
		double percent = budget / timelinePagerAdapter.getBarMaxValue();
		float space = getTimelineBarMaxHeight();
		// Below 45% of the maximum, the label goes above the line. The budget line view is then
		// lifted by the label height, and the dashed line inside it is pushed down by the same
		// amount. This keeps the dashed line at the budget height.
		boolean isLabelAboveLine = percent < 0.45;
		float startingPointTopMargin = getTimelineHeight() - getTimelineBarMaxHeight() - (isLabelAboveLine ? getDimen(R.dimen.timeline_budget_label_height) : 0) - getBarsBottomPad();

		// Position the dashed line.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int)Utils.dpToPx(getResources(), 1));

		if (isLabelAboveLine) {
			params.setMargins(0, (int)getDimen(R.dimen.timeline_budget_label_height), 0, 0);
		} else {
			params.setMargins(0, 0, 0, 0);
		}
		dashedLine.setLayoutParams(params);

		// Position the budget line.
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int budgetLineTopMargin = (int)(space * (1 - percent));

		lineParams.setMargins(0, (int)(budgetLineTopMargin + startingPointTopMargin), 0, 0);
		budgetLine.setLayoutParams(lineParams);
	}

	/**
	 * Inline captions have no month-label row under the bars, so the bars start at the bottom
	 * edge.
	 */
	private float getBarsBottomPad () {
		return options.shouldUseInlineCaptions() ? 0f : getDimen(R.dimen.timeline_month_label_height);
	}

	/**
	 * The bar area is the timeline height minus the bottom label row and a fixed gap above the
	 * tallest bar.
	 */
	private float getTimelineBarMaxHeight () {
		return getTimelineHeight() - getBarsBottomPad() - getDimen(R.dimen.timeline_pad_from_max_bar_to_top);
	}

	private float getTimelineHeight () {
		return options.shouldUseInlineCaptions() ? getDimen(R.dimen.timeline_inline_captions_height) : getDimen(R.dimen.timeline_height);
	}

	private void setupPager () {
		timelinePageTransformer = new TimelinePageTransformer(getTimelineFadeStrength());
		timelinePagerAdapter = buildAdapter();
		timelinePager.setAdapter(timelinePagerAdapter);
		// This keeps up to 10 pages on each side of the current page alive while swiping.
		timelinePager.setOffscreenPageLimit(10);
		timelinePager.setPageTransformer(false, timelinePageTransformer);
		timelinePager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The initial page comes from the stored filter and is shown without animation.
		updatePagerCurrentItemAccordingToTimelineFilter();
		pagerContainer.setDelegate(this);
	}

	private float getTimelineFadeStrength () {
		return options.isCleanLayout() ? PAGER_TRANSFORMER_FADE_CLEAN : PAGER_TRANSFORMER_FADE_REGULAR;
	}

	private void updatePagerCurrentItemAccordingToTimelineFilter () {
		timelinePager.setCurrentItem(
				timelinePagerAdapter.getItemPositionForTimelineFilter(prefs.getTimelineFilter()), false);
	}

	private TimelinePagerAdapter buildAdapter () {
		// Called again on each reload so a rebuilt adapter picks up the current oldest date and
		// category.
		return new TimelinePagerAdapter(this, txnDao.getOldestTransactionDate(), options, selectedCategory);
	}

	@Subscribe
	public void txnsFetched (TxnsUpdatedEvent txnsUpdatedEvent) {
		// New transactions jump the pager to the adapter's last item.
		reloadAdapterAndUpdateUI(true);
	}

	private void reloadAdapterAndUpdateUI (boolean resetPosition) {
    // The current index is read before the adapter is swapped, so resetPosition false keeps the
    // same index in the new adapter.
    int newAdapterItemPos = timelinePager.getCurrentItem();
    timelinePagerAdapter = buildAdapter();
    if (resetPosition) {
      newAdapterItemPos = timelinePagerAdapter.getLastItem();
    }
		timelinePager.setAdapter(timelinePagerAdapter);
		timelinePager.setCurrentItem(newAdapterItemPos, true);
		updateUI();
	}

	@Subscribe
	public void activeAccountChanged (ActiveAccountChangedEvent event) {
		reloadAdapterAndUpdateUI(false);
	}

	/**
   * Called when one of the timeline's bars is tapped.
   * @param position The adapter position of the tapped bar.
   */
  @Override
  public void onTimelineItemTapped (int position) {
    timelinePager.setCurrentItem(position, true);
  }

  @Override
  public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
    updateBudgetLabelAccordingToScroll(position, positionOffset);
  }

  // Shifts the budget label's right margin so it follows the pages while scrolling.
  private void updateBudgetLabelAccordingToScroll (int position, float positionOffset) {
    if (budgetLabel != null) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)budgetLabel.getLayoutParams();
      // pagesOffset counts the pages to the right of the current one. For example, with count 12,
      // position 9, offset 0.5, a base margin of 16 and a width of 60, margin = (2-0.5)*76 = 114
      // and rightMargin = 16-114 = -98. On the last page with no offset, the margin stays at 16.
      int pagesOffset = timelinePagerAdapter.getCount() - 1 - position;
      float origRightMargin = getDimen(R.dimen.budget_label_orig_margin_right);
      int margin = (int)((pagesOffset - positionOffset) * (origRightMargin + budgetLabel.getWidth()));
      int rightMargin = (int)(origRightMargin - margin);

      params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin);
      budgetLabel.setLayoutParams(params);
      budgetLabel.invalidate();
    }
  }

  @Override
  public void onPageSelected (int position) {
    setTimelineFilterToMonth(position);
    updateAdapterBarHeaderPos(position);
  }

  private void updateAdapterBarHeaderPos (int position) {
    // No budget line means a null head position is passed instead of the page index.
    if (displayingBudgetLine) {
      timelinePagerAdapter.setBarHeadPosition(position, timelinePager);
    } else {
      timelinePagerAdapter.setBarHeadPosition(null, timelinePager);
    }
  }

	private void setTimelineFilterToMonth(int position) {
		// Only a page in a different month and year from the filter's end date triggers a filter
		// write and a tracking call. Pages within the same month change neither.
		DateTime selectedDate = timelinePagerAdapter.getDateAt(position);
		// Set filter only when we move onto a different month.
		if (!DateUtils.areInSameMonthAndYear(prefs.getTimelineFilter().asEndDate(), selectedDate)) {
			log.info("Setting timeline filter date to {}", selectedDate);
			accountController.setTimelineFilterDateTo(TimelineFilter.regularTimelineFilter(selectedDate));
			tracker.trackSwipedMonthFromSA(timelinePagerAdapter.getDateAt(position).getMonthOfYear(), selectedCategory);
		}
	}

	@Override
	public void onPageScrollStateChanged (int state) {
	}

  @Override
  public void onDismissDueDate () {
    // The pager is moved to the old adapter's last item first, and then the reload with reset
    // moves it to the new adapter's last item.
    timelinePager.setCurrentItem(timelinePagerAdapter.getLastItem());
    reloadAdapterAndUpdateUI(true);
  }

  @Subscribe
  public void onSetDueDate (DueDateUpdatedEvent event) {
    reloadAdapterAndUpdateUI(false);
  }

  @Subscribe
  public void categorySliceSelected (CategorySliceSelectedEvent event) {
    // The category from the event replaces the current one before the rebuild, so the new adapter
    // and the budget lookup both use it.
    selectedCategory = event.getCategory();
    reloadAdapterAndUpdateUI(false);
  }

  @Subscribe
  public void onBudgetUpdated (BudgetUpdatedEvent event) {
    reloadAdapterAndUpdateUI(false);
  }

	/**
	 * Only a null budget hides the line. A zero budget gives percent 0 and draws the line at the
	 * bottom of the bar area.
	 */
	private boolean shouldShowBudgetLine (Double budget) {
		return budget != null;
	}

  /**
   * Returns null until onCreate has read the arguments.
   */
  public TimelinePagerOptions getOptions () {
    return options;
  }
}
