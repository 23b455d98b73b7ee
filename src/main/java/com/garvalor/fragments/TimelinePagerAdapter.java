/*
 * Feeds a ViewPager with one page per timeline bar, each labelled with its month and drawn from a
 * TimelineBarsModel built in the constructor through the injected factory. instantiateItem picks
 * one of three layouts from the options, fills the label and, if the layout has one, the bar, then
 * tags the page so setBarHeadPosition can find a live page through the pager and restyle its bar
 * head in place. notifyDataSetChanged refreshes the model before the pager is told, and
 * getItemPosition makes the pager rebuild every page. Taps are passed by position to an optional
 * listener.
 */
package com.garvalor.fragments;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.factories.TimelineBarsModelFactory;
import com.garvalor.logic.TimelineBarsModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.TimelineFilter;
import com.garvalor.ui.DashboardTimelineBar;
import com.garvalor.ui.TimelinePagerOptions;
import com.garvalor.utils.DateUtils;

import java.text.DateFormatSymbols;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TimelinePagerAdapter extends PagerAdapter {
    /**
     * The same tag is set in instantiateItem and looked up in setHeadForBarAtPos, so both go
     * through calcTimelineEntryTagForPos; position 3 gives "TE_3".
     */
    private static final String TIMELINE_ENTRY_TAG_FORMAT = "TE_%s";

    @Inject
    TimelineBarsModelFactory timelineBarsModelFactory;

    private final TimelinePagerOptions options;
    private final TimelineBarsModel timelineBarsModel;
    private TimelineTapListener timelineTapListener;

    public TimelinePagerAdapter(DateTime oldestTxnDate, TimelinePagerOptions options, CategoryOrSubcategory selectedCategory) {
        // Must run before the factory field is read two lines below.
        Injector.inject(this);
        this.options = options;
        this.timelineBarsModel = timelineBarsModelFactory.create(oldestTxnDate, selectedCategory);
    }

    public TimelinePagerAdapter(TimelineTapListener timelineTapListener, DateTime oldestTxnDate, TimelinePagerOptions options, CategoryOrSubcategory selectedCategory) {
        this(oldestTxnDate, options, selectedCategory);
        this.timelineTapListener = timelineTapListener;
    }

    @Override
    public int getCount() {
        return timelineBarsModel.getNumBars();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View timelineEntry;
        // Only the no-bars layout skips bar setup, because it has no bar view to find.
        boolean shouldSetBarDecorations = true;

        // Inline captions win when both inline captions and the clean layout are set.
        if (options.shouldUseInlineCaptions()) {
            timelineEntry = View.inflate(container.getContext(), R.layout.timeline_entry_inline_captions, null);
        } else if (options.isCleanLayout()) {
            timelineEntry = View.inflate(container.getContext(), R.layout.timeline_entry_no_bars, null);
            shouldSetBarDecorations = false;
        } else {
            timelineEntry = View.inflate(container.getContext(), R.layout.timeline_entry, null);
        }

        prepareTimelineEntryWithData(position, timelineEntry, shouldSetBarDecorations);
        timelineEntry.setTag(calcTimelineEntryTagForPos(position));
        container.addView(timelineEntry);

        return timelineEntry;
    }

    private void prepareTimelineEntryWithData(final int position, View timelineEntry, boolean shouldSetBarDecorations) {
        setEntryLabel(position, timelineEntry);

        if (shouldSetBarDecorations) {
            setEntryBar(timelineEntry, position);
        }

        // The captured final position makes each page report its own index; taps are ignored when
        // the listener-less constructor was used.
        timelineEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timelineTapListener != null) {
                    timelineTapListener.onTimelineItemTapped(position);
                }
            }
        });
    }

    private void setEntryBar(View timelineEntry, int position) {
        DashboardTimelineBar bar = ((DashboardTimelineBar) timelineEntry.findViewById(R.id.bar));
        bar.setFillPercent(timelineBarsModel.getBarFillPercentAtPos(position), timelineBarsModel.getBudgetPercent());
        bar.setHead(timelineBarsModel.getHeadForPos(position));
    }

    private void setEntryLabel(int position, View timelineEntry) {
        ((TextView) timelineEntry.findViewById(R.id.month_name_label)).setText(calcTimelineEntryLabel(position));
    }

    private String calcTimelineEntryLabel(int position) {
        // Joda months run from 1 to 12 while getShortMonths is indexed from 0, so March (3) reads
        // index 2; names follow the default locale.
        return new DateFormatSymbols().getShortMonths()[timelineBarsModel.getDateAtPos(position).monthOfYear().get() - 1].toUpperCase();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        timelineBarsModel.refresh();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // make it always refresh
        return POSITION_NONE;
    }

    /**
     * Gives -1 when the model has no bars.
     */
    public int getLastItem() {
        return getCount() - 1;
    }

    public Double getBarMaxValue() {
        return timelineBarsModel.getBarMaxValue();
    }

    /**
     * The old head is reset to NORMAL only when it moves to a different position, and the model is
     * updated before getHeadForPos is asked about the new one; a null pos clears the selection
     * without setting any head.
     */
    public void setBarHeadPosition(Integer pos, ViewPager pager) {
        Integer barHeadPosition = timelineBarsModel.getBarHeadPosition();
        if (barHeadPosition != null && !barHeadPosition.equals(pos)) {
            setHeadForBarAtPos(DashboardTimelineBar.DashboardTimelineBarHead.NORMAL, barHeadPosition, pager);
        }

        timelineBarsModel.setBarHeadPosition(pos);

        if (pos != null) {
            setHeadForBarAtPos(timelineBarsModel.getHeadForPos(pos), pos, pager);
        }
    }

    private void setHeadForBarAtPos(DashboardTimelineBar.DashboardTimelineBarHead head, int pos, ViewPager pager) {
        // Pages the pager has not instantiated are not found here; they take their head from the
        // model later through setEntryBar.
        View timelineEntry = pager.findViewWithTag(calcTimelineEntryTagForPos(pos));
        if (timelineEntry != null) {
            DashboardTimelineBar bar = (DashboardTimelineBar) timelineEntry.findViewById(R.id.bar);
            if (bar != null) {
                bar.setHead(head);
            }
        }
    }

    private String calcTimelineEntryTagForPos(int position) {
        return String.format(TIMELINE_ENTRY_TAG_FORMAT, position);
    }

    public DateTime getDateAt(int position) {
        return timelineBarsModel.getDateAtPos(position);
    }

    /**
     * Falls back to the last bar when the filter is null or no bar shares month and year with its
     * end date; the first match wins, so with 12 bars and no match the result is 11.
     */
    public int getItemPositionForTimelineFilter(TimelineFilter timelineFilter) {
        int lastPos = timelineBarsModel.getNumBars() - 1;
        if (timelineFilter!=null) {
            for (int i = 0; i < timelineBarsModel.getNumBars(); i++) {
                if (DateUtils.areInSameMonthAndYear(timelineBarsModel.getDateAtPos(i), timelineFilter.asEndDate())) {
                    lastPos = i;
                    break;
                }
            }
        }

        return lastPos;
    }
}
