/*
 * A ListView of transaction rows and section headers that turns swipe gestures into row and
 * section actions. init injects the factories, installs a Swiper as touch and scroll listener with
 * this view as its callbacks, and creates the section manipulator, so init must run before any
 * swipe or removal method. Swipe permission comes from the delegate. A dismissed row goes to the
 * TxnListListeners, and a dismissed header goes to the section listener. Removals ask a
 * TxnShrinker to animate and report through the TxnListAnimationListener.
 */
package com.garvalor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.adapters.ListViewType;
import com.garvalor.db.model.Transaction;
import com.garvalor.fragments.TxnShrinker;
import com.garvalor.fragments.TxnShrinkerFactory;
import com.garvalor.utils.guava.Lists;
import com.example.android.swipedismiss.Swiper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * T is the adapter item type handed to row listeners; items are cast to it unchecked.
 */
public class TxnListView<T> extends ListView implements Swiper.DismissCallbacks {

    @Inject SwiperFactory swiperFactory;
    @Inject TxnRowStylerFactory txnRowStylerFactory;
    @Inject SectionHeaderStylerFactory sectionHeaderStylerFactory;
    @Inject TxnShrinkerFactory txnShrinkerFactory;
    @Inject TxnListSectionManipulatorFactory sectionManipulatorFactory;

    private TxnListSectionManipulator sectionManipulator;
    private TxnListViewSwipeEnabledDelegate txnListSwipeEnabledDelegate;
    /**
     * Listeners are only ever added, never removed, and duplicates are kept, so a listener added
     * twice is notified twice.
     */
    private final List<TxnListListener<T>> txnListListeners = Lists.newArrayList();
    private TxnListAnimationListener animationListener;
    private TxnListSectionActionListener txnListSectionActionListener;

    public TxnListView(Context context) {
        super(context);
    }

    public TxnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(final BaseAdapter adapter, final TxnListViewSwipeEnabledDelegate txnListSwipeEnabledDelegate, final AdapterView.OnItemClickListener clickListener, final boolean shouldCheckedTxnsFlyOut) {
        Injector.inject(this);

        // The Swiper gets this view twice, as the list it watches and as its DismissCallbacks. It
        // also gets the row layout id and whether checked rows fly out.
        Swiper swiper = swiperFactory.create(this, R.id.txn_row_layout, this, shouldCheckedTxnsFlyOut);

        setOnTouchListener(swiper);
        // setOnScrollListener replaces any scroll listener set earlier on this list.
        setOnScrollListener(swiper.makeScrollListener());

        sectionManipulator = sectionManipulatorFactory.create(this);
        this.txnListSwipeEnabledDelegate = txnListSwipeEnabledDelegate;
        setOnItemClickListener(clickListener);
        setAdapter(adapter);
    }

    public void init(final BaseAdapter adapter, final TxnListViewSwipeEnabledDelegate txnListSwipeEnabledDelegate, final AdapterView.OnItemClickListener clickListener) {
        // Defaults to checked rows not flying out.
        init(adapter, txnListSwipeEnabledDelegate, clickListener, false);
    }

    public void addTxnListListeners(final TxnListListener<T> ... listeners) {
        for (TxnListListener<T> listener : listeners) {
            txnListListeners.add(listener);
        }
    }
    /**
     * All three swipe checks go straight to the delegate given to init; before init the delegate
     * is null and these calls throw.
     */
    @Override
    public boolean canSwipeRight(int position) {
        return txnListSwipeEnabledDelegate.canSwipeRight(position);
    }

    @Override
    public boolean canSwipeLeft(int position) {
        return txnListSwipeEnabledDelegate.canSwipeLeft(position);
    }

    @Override
    public boolean canSwipe(final int position) {
        return txnListSwipeEnabledDelegate.canSwipe(position);
    }

    @Override
    public void swipeStateChanged(final View swipingView, final int position, final TxnSwipeState newState) {
        // Rows are told apart by adapter view type; any type other than TXN or SECTION_HEADER gets
        // no style change.
        int itemViewType = getAdapter().getItemViewType(position);
        if (itemViewType == ListViewType.TXN.getValue()) {
            // A new styler is built on each call from the row's view holder, which must be stored
            // as the row view's tag.
            txnRowStylerFactory.newInstance((TxnRowViewHolder) swipingView.getTag()).swipeStateChanged(newState);
        } else if (itemViewType == ListViewType.SECTION_HEADER.getValue()) {
            // A header swipe restyles every visible row of its section as well as the header
            // itself.
            sectionManipulator.doActionForAllVisibleRowsInSection(position, new Action1<View>() {
                @Override
                public void call(View view) {
                    txnRowStylerFactory.newInstance((TxnRowViewHolder)view.getTag()).swipeStateChanged(newState);
                }
            });
            sectionHeaderStylerFactory.newInstance(swipingView).swipeStateChanged(newState);
        }
    }

    /**
     * Uses the same position-to-child-index conversion as elsewhere, so the row must be on screen.
     */
    public void resetRowStyle(final int rowPosition) {
        View view = getChildAt(rowPosition - getFirstVisiblePosition());
        swipeStateChanged(view, rowPosition, TxnSwipeState.SWIPE_BELOW_THRESHOLD);
    }

    @Override
    public void onDismiss(final int position, final boolean isRightSwipe, boolean isLongSwipe) {
        // A header dismissed with no section listener set falls through to the next branch. A
        // header is not TXN, so nothing happens.
        if (getAdapter().getItemViewType(position) == ListViewType.SECTION_HEADER.getValue() && txnListSectionActionListener != null) {
            // Passes every item of the section, including rows scrolled off screen.
            txnListSectionActionListener.txnSectionChecked(position, sectionManipulator.<Transaction>getAllItemsInSection(position));
        } else if (getAdapter().getItemViewType(position) == ListViewType.TXN.getValue()) {
            // A right swipe checks the row and a left swipe questions it; isLongSwipe is passed on
            // only for checks.
            if (isRightSwipe) {
                notifyListenersTxnRowChecked(position, isLongSwipe);
            } else {
                notifyListenersTxnRowQuestioned(position);
            }
        }
    }

    @Override
    public void onSwipingViewMotion(final int position, final float deltaX) {
        // The manipulator acts only when the position is a header, so only header swipes drag
        // their section's visible rows by deltaX.
        sectionManipulator.doActionForAllVisibleRowsInSection(position, new Action1<View>() {
            @Override
            public void call(View view) {
                view.setTranslationX(deltaX);
            }
        });
    }

    @Override
    public void onSwipingViewAnimation(final int position, final float translationX, final long animationTime) {
        sectionManipulator.doActionForAllVisibleRowsInSection(position, new Action1<View>() {
            @Override
            public void call(final View view) {
                // When the animation ends, each row snaps back to zero translation.
                view.animate().translationX(translationX).setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view != null) {
                            view.setTranslationX(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the header and every row of its section, including off-screen ones, to the shrinker.
     */
    public void aboutToRemoveSection(final int sectionHeaderPosition) {
        prepareAnimation(sectionManipulator.getSectionPositionsWithHeader(sectionHeaderPosition));
    }

    public void removeFromListWithAnimation(final int position) {
        prepareAnimation(Lists.newArrayList(position));
    }

    /**
     * Item ids are read before the shrinker starts, while positions still match the adapter.
     * animationPreparedForRemoval fires right after the shrinker is set up, and animationEnded
     * fires later from onShrinkDone. The animation listener must be set first, or both calls
     * throw.
     */
    private void prepareAnimation(final List<Integer> positionsBeingRemoved) {
        final List<Long> itemIdsBeingRemoved = getItemIdsAtPositions(positionsBeingRemoved);
        txnShrinkerFactory.createShrinker(this).prepareAnimation(positionsBeingRemoved, new TxnShrinker.TxnShrinkerCallback() {
            @Override
            public void onShrinkDone() {
                animationListener.animationEnded();
            }
        });
        animationListener.animationPreparedForRemoval(itemIdsBeingRemoved);
    }

    public void setTxnListAnimationListener(final TxnListAnimationListener listener) {
        this.animationListener = listener;
    }

    public TxnListViewSwipeEnabledDelegate getTxnListSwipeEnabledDelegate() {
        return txnListSwipeEnabledDelegate;
    }

    /**
     * Returns the field itself, so changes the caller makes affect who is notified.
     */
    public List<TxnListListener<T>> getTxnListListeners() {
        return txnListListeners;
    }

    private void notifyListenersTxnRowQuestioned(final int position) {
        for (TxnListListener<T> txnListListener : txnListListeners) {
            txnListListener.txnRowQuestioned(position);
        }
    }

    private void notifyListenersTxnRowChecked(final int position, final boolean isLongSwipe) {
        // The item is read once and handed as T to every listener.
        T item = (T) getItemAtPosition(position);
        for (TxnListListener<T> txnListListener : txnListListeners) {
            txnListListener.txnRowChecked(position, item, isLongSwipe);
        }
    }

    public void setTxnListSectionActionListener(final TxnListSectionActionListener txnListSectionActionListener) {
        this.txnListSectionActionListener = txnListSectionActionListener;
    }

    public TxnListSectionActionListener getTxnListSectionActionListener() {
        return txnListSectionActionListener;
    }

    /**
     * Keeps input order, one id per position, duplicates included.
     */
    private List<Long> getItemIdsAtPositions(final List<Integer> positions) {
        List<Long> result = Lists.newArrayList();
        for (int position : positions) {
            result.add(getItemIdAtPosition(position));
        }
        return result;
    }
}
