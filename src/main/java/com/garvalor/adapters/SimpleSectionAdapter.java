package com.garvalor.adapters;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adds a header row per section, built from a layout whose title view must be a TextView; the
 * constructor rejects anything else.
 */
public class SimpleSectionAdapter<T> extends SectionAdapterBase<T> {
	
    static class SectionHolder {
        public TextView titleTextView;
    }

    private int mSectionHeaderLayoutId;
    private int mSectionTitleTextViewId;

    /**
     * Constructs a SimpleSectionAdapter, wrapping an existing adapter.
     * @param context The current context.
     * @param baseAdapter The adapter to wrap.
     * @param sectionHeaderLayoutId The layout id for section headers.
     * @param sectionTitleTextViewId The text view id in the section header layout.
     * @param sectionizer The object responsible for getting the section text of an item.
     */
    public SimpleSectionAdapter(Context context, BaseAdapter baseAdapter, int sectionHeaderLayoutId, int sectionTitleTextViewId, Sectionizer<T> sectionizer) {
        super(context, baseAdapter, sectionizer);
        // Checked before the ids are stored, so a bad layout fails at construction instead of as a
        // ClassCastException while the list scrolls.
        if (!isTextView(context, sectionHeaderLayoutId, sectionTitleTextViewId)) {
            throw new IllegalArgumentException("sectionTitleTextViewId should be a TextView.");
        }
        mSectionHeaderLayoutId = sectionHeaderLayoutId;
        mSectionTitleTextViewId = sectionTitleTextViewId;
    }

    @Override
    protected View getSectionHeaderView(int sectionIndex, View section) {
        SectionHolder holder;
        // A recycled header already carries its SectionHolder in the tag, so inflation and the
        // findViewById lookup run only once per view.
        if (section == null || !(section.getTag() instanceof SectionHolder)) {
            section = View.inflate(mContext, mSectionHeaderLayoutId, null);
            holder = new SectionHolder();
            holder.titleTextView = (TextView)section.findViewById(mSectionTitleTextViewId);
            section.setTag(holder);
        } else {
            holder = (SectionHolder)section.getTag();
        }

        String title = sectionTitleForPosition(sectionIndex);
        holder.titleTextView.setText(title);

        return section;
    }
}
