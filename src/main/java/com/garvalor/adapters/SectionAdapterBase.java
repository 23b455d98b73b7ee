package com.garvalor.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This Adapter wraps another Adapter and splits up its items into sections.
 */

public abstract class SectionAdapterBase<T> extends AdapterWrapper {

    static final String TAG = SimpleSectionAdapter.class.getSimpleName();
    static final boolean DEBUG = false;

    protected BaseAdapter mListAdapter;
    protected Context mContext;
    protected Sectionizer<T> mSectionizer;

    /**
     * Maps section key to header. Insertion order follows the scan order in findSections(), so
     * headers come in ascending position.
     */
    protected LinkedHashMap<String, SectionHeader> mSections;

    /**
     * Create a new SectionAdapterBase from a given context and an underlying ListAdapter.
     *
     * @param context the context.
     * @param listAdapter the underlying list adapter.
     * @param sectionizer the sectionizer that groups items into sections
     */
    public SectionAdapterBase(Context context, BaseAdapter listAdapter, Sectionizer<T> sectionizer) {
        super(listAdapter);

        if (context == null) {
            throw new IllegalArgumentException("context cannot be null." );
        }
        if (listAdapter == null) {
            throw new IllegalArgumentException("listAdapter cannot be null." );
        }

        if (sectionizer == null) {
            throw new IllegalArgumentException("sectionizer cannot be null.");
        }
        mSections = new LinkedHashMap<String, SectionHeader>();
        mListAdapter = listAdapter;
        mContext = context;
        mSectionizer = sectionizer;
        // Fields are assigned before this call because findSections() is overridable. It runs
        // before any subclass constructor body, so overrides may use only these base fields.
        findSections();
    }

    public BaseAdapter getInnerAdapter() {
        return mListAdapter;
    }



    /**
     * Calculate the array index for an item at the given position, taking into account the section headers.
     *
     * @param position
     * @return the index for the underlying list adapter.
     */
    public int getIndexForPosition(int position) {
        // Counts the headers strictly before the position. With headers at 0 and 4, position 5
        // maps to index 3 and positions 1 to 3 map to indexes 0 to 2. Callers check for a header
        // first, because a header position also maps to an index.
        int nSections = 0;

        // There is probably a more elegant formula for this, e.g. using the height of the stack and sectionviewtypesize - 1
        Set<Map.Entry<String, SectionHeader>> entrySet = mSections.entrySet();
        for (Map.Entry<String, SectionHeader> entry : entrySet) {
            if (entry.getValue().position < position) {
                nSections++;
            }
        }

        return position - nSections;
    }

    public boolean isSectionHeader(int position) {
        return getItemViewType(position) == ListViewType.SECTION_HEADER.getValue();
    }

    @Override public long getItemId(int position) {
        SectionHeader sectionHeader = getSectionHeaderAtPosition(position);
        // A header's id is the negation of its key-derived id; an item's id comes from the inner
        // adapter at the mapped index.
        return sectionHeader != null ? -sectionHeader.itemId : mListAdapter.getItemId(getIndexForPosition(position));
    }

    @Override public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The observer is registered on the inner adapter too, so its changes reach the list
        // directly. AdapterWrapper's own observer on the inner adapter then recomputes the
        // sections through notifyDataSetChanged and notifies the list again.
        mListAdapter.registerDataSetObserver(observer);
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        mListAdapter.unregisterDataSetObserver(observer);
    }

    @Override public boolean areAllItemsEnabled() {
        return getSectionCount() == 0 && mListAdapter.areAllItemsEnabled();
    }

    protected boolean isTextView(Context context, int layout, int viewId) {
        View chkView = View.inflate(context, layout, null);
        View view = chkView.findViewById(viewId);

        return view instanceof TextView;
    }

    @Override
    public int getCount() {
        // One extra row is added per header, including headers of sections with no items.
        return mListAdapter.getCount() + getSectionCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View res = convertView;
        if (getItemViewType(position) == ListViewType.SECTION_HEADER.getValue()) {
            // convertView may be a recycled item row; header builders choose whether to reuse it.
            res = getSectionHeaderView(position, res);
        } else {
            res = mListAdapter.getView(getIndexForPosition(position), convertView, parent);
        }
        return res;
    }

    protected abstract View getSectionHeaderView(int position, View convertView);

    @Override public int getItemViewType(int position) {
        // Computed even at header positions, but it is used only for item rows.
        int positionInCustomAdapter = getIndexForPosition(position);

        // The inner adapter's view types must differ from SECTION_HEADER's value, or
        // isSectionHeader() reports items as headers.
        return isSectionHeaderPosition(position)
            ? ListViewType.SECTION_HEADER.getValue()
            : mListAdapter.getItemViewType(positionInCustomAdapter);
    }

    @Override public boolean isEnabled(int position) {
        return !isSectionHeaderPosition(position) && mListAdapter.isEnabled(getIndexForPosition(position));
    }

    @Override public Object getItem(int position) {
        // At a header position the item is the sectionizer's title string, not an element of type
        // T.
        return isSectionHeaderPosition(position)
            ? sectionTitleForPosition(position)
            : mListAdapter.getItem(getIndexForPosition(position));
    }

    @Override public void notifyDataSetChanged() {
        // Headers are recomputed from the inner adapter before observers are notified.
        findSections();
        super.notifyDataSetChanged();
    }



    /**
     * Items with the same key must be adjacent in the inner adapter. A key that reappears later
     * only raises numberOfRows, and its header stays at the first occurrence. Items with a null
     * key get no header.
     */
    protected void findSections() {
        int currentPosition = 0;
        int currentSectionIndex = 0;

        int n = mListAdapter.getCount();

        mSections.clear();

        for (int i = 0; i < n; i++) {
            String sectionKey = mSectionizer.getSectionKeyForItem((T) mListAdapter.getItem(i));
            if (sectionKey != null) {
                if (!mSections.containsKey(sectionKey)) {
                    // The position is the item index plus the headers already placed. For keys A,
                    // A, B, B, header A lands at 0 and header B at 3.
                    currentPosition = i + currentSectionIndex;
                    SectionHeader value = new SectionHeader(currentPosition, 1);
                    value.itemId = getConsistentItemIdForSectionHeader(sectionKey);
                    mSections.put(sectionKey, value);
                    currentSectionIndex++;
                } else {
                    SectionHeader value = mSections.get(sectionKey);
                    value.numberOfRows++;
                }
            }
        }
    }

    /** Derives a stable, non-positive id for a section header from its key. */
    private int getConsistentItemIdForSectionHeader(String sectionKey) {
        // Keys with equal hash codes get the same id. Positive hashes are negated, so 7 becomes -7
        // and -3 stays -3.
        int itemId = sectionKey.hashCode();
        if (itemId > 0) {
            itemId = -itemId;
        }
        return itemId;
    }

    private int getSectionCount() {
        return mSections.size();
    }

    /**
     * Get the title for the section that starts at the given position.
     *
     * @param position
     * @return the title of the section starting at the given position.
     */
    protected String sectionTitleForPosition(int position) {
        // Stays null when no header starts at the position.
        String res = null;

        Set<Map.Entry<String, SectionHeader>> entrySet = mSections.entrySet();
        for (Map.Entry<String, SectionHeader> entry : entrySet) {
            SectionHeader sectionHeader = entry.getValue();
            if (sectionHeader.position == position) {
                res = mSectionizer.getSectionTitle(entry.getKey(), sectionHeader.numberOfRows);
                break;
            }
        }

        return res;
    }

    private boolean isSectionHeaderPosition(int position) {
        return getSectionHeaderAtPosition(position) != null;
    }

    private SectionHeader getSectionHeaderAtPosition(int position) {
        SectionHeader res = null;
        // Linear scan; the first header at the position wins.
        Iterator<SectionHeader> iterator = mSections.values().iterator();
        while (iterator.hasNext()) {
            SectionHeader sectionHeader = iterator.next();
            if (sectionHeader.position == position) {
                res = sectionHeader;
                break;
            }
        }

        return res;
    }

    /**
     * Class to remember section titles and positions
     */
    protected static class SectionHeader {
        /**
         * position is the header row's own position in this adapter. numberOfRows counts the items
         * under it. itemId stays 0 unless findSections() sets it.
         */
        int position;
        int numberOfRows;
        long itemId;

        public SectionHeader(int position, int numberOfRows) {
            this.position = position;
            this.numberOfRows = numberOfRows;
        }

        @Override public String toString() {
            return "SectionHeader{" +
                "position=" + position +
                ", numberOfRows=" + numberOfRows +
                '}';
        }
    }
}
