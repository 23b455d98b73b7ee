/*
 * Shows the active account's inbox transactions in sections, with row and section swipe actions
 * and an optional swipe-demo video laid over the list. onCreateView builds a chain of adapters: a
 * query feeds a TxnListArrayAdapter sorted by section, which a SimpleSectionAdapter wraps with
 * headers, which a pending-adding adapter wraps in turn. The list view and its listeners all work
 * on that outer adapter. onResume and bus events call refreshData, and its completion callback
 * resizes the list and decides whether to show the demo. Swipe and dialog callbacks remove rows
 * with animation and pass the status change to txnController or the default listener.
 */
package com.garvalor.fragments;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.PendingTxnListActivity;
import com.garvalor.adapters.AdapterFactory;
import com.garvalor.adapters.InboxTxnSectionizer;
import com.garvalor.adapters.ListViewType;
import com.garvalor.adapters.SimpleSectionAdapter;
import com.garvalor.adapters.TxnListArrayAdapter;
import com.garvalor.controllers.UserStateController;
import com.garvalor.db.dao.GroupSwipeSource;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.DefaultSwipeEnabledDelegate;
import com.garvalor.logic.DefaultTxnListListener;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.logic.SmartSwipeEnabledDelegate;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.TxnListListener;
import com.garvalor.ui.TxnListSectionActionListener;
import com.garvalor.ui.TxnListView;
import com.garvalor.ui.UnsureDialogPresenter;
import com.garvalor.ui.UnsureDialogPresenterCallback;
import com.garvalor.ui.UnsureDialogPresenterFactory;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.Lists;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;

public class InboxTxnListFragment extends BaseBGListFragment implements AdapterView.OnItemClickListener, TxnListListener<Transaction>, TxnListSectionActionListener {

    private static final Logger log = LoggerFactory.getLogger(InboxTxnListFragment.class);

    @Inject
    TxnDao txnDao;
    @Inject
    BGPreferences prefs;
    @Inject
    InboxTxnSectionizer sectionizer;
    @Inject
    TxnController txnController;
    @Inject
    UnsureDialogPresenterFactory unsureDialogPresenterFactory;
    @Inject
    TxnStatsModel txnStatsModel;
    @Inject
    AdapterFactory adapterFactory;
    @Inject
    Tracker tracker;
    @Inject
    UserStateController userStateController;
    @Inject
    EventSendingTxnClickHandler txnClickHandler;
    @Inject
    TxnListListenerFactory txnListListenerFactory;
    @Inject
    AggregatedTxnSwipeTracker swipeTracker;
    @Inject
    ActiveAccountModel activeAccount;

    @InjectView(R.id.txnListView)
    TxnListView<Transaction> listView;
    @InjectView(R.id.background_view)
    LinearLayout backgroundView;
    @InjectView(R.id.swipe_demo)
    RelativeLayout swipeDemo;
    @InjectView(R.id.swipe_demo_video)
    VideoView swipeDemoVideo;
    @InjectView(R.id.txn_list_dim)
    View txnListDim;

    /**
     * Outermost adapter; positions in onItemClick and txnRowQuestioned index into it, so they
     * count section headers and the pending row as well as transactions.
     */
    private BaseAdapter adapter;
    /**
     * Innermost adapter holding only transactions; its isEmpty and refreshData decide list sizing
     * and whether the demo shows.
     */
    private TxnListArrayAdapter txnListArrayAdapter;
    private DefaultTxnListListener defaultTxnListListener;
    private ViewGroup rootView;
    /**
     * Once set, it stays true for this fragment instance, so after one playback error the demo is
     * never shown again.
     */
    private boolean videoHadError = false;

    @Inject
    public InboxTxnListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.new_frag_txn_list, container, false);
        // Views must be bound before the adapters are built below, since they use listView.
        ButterKnife.inject(this, rootView);

        // The query is built once per view creation with the account id as it is at this moment.
        PreparedQuery<Transaction> query = txnDao.getInboxPreparedQuery(activeAccount.getId());
        txnListArrayAdapter = adapterFactory.createTxnListArrayAdapter(query, listView, getTxnsSectionsComparator());
        SimpleSectionAdapter<Transaction> sectionAdapter = new SimpleSectionAdapter<Transaction>(getActivity(), txnListArrayAdapter, R.layout.inbox_section_header,
                R.id.section_header_title, sectionizer);
        adapter = adapterFactory.createPendingAddingAdapter(sectionAdapter);

        // The smart delegate wraps a default delegate over the same outer adapter, and together
        // they decide which rows may be swiped.
        listView.init(adapter, new SmartSwipeEnabledDelegate(adapter, new DefaultSwipeEnabledDelegate(adapter)), this, true);
        // swipeTracker listens alongside this fragment so swipes are queued; onPause records and
        // clears that queue.
        listView.addTxnListListeners(this, swipeTracker);
        listView.setTxnListSectionActionListener(this);

        defaultTxnListListener = txnListListenerFactory.createDefaultTxnListListener(adapter, getActivity(), listView);

        initSwipeDemo();

        // Places the inbox-clearing child fragment in its container inside this layout.
        replaceChildFragment(ClearInboxFragment.newInstance(ClearInboxFragment.InboxType.TXNS), false, R.id.clear_inbox_container, false);

        return rootView;
    }

    private void initSwipeDemo() {
        // The error handler is registered before the video is set up, so it is already in place
        // for errors raised during that setup.
        setVideoErrorHandler();
        Utils.initRepeatingVideo(getActivity(), swipeDemoVideo, R.raw.swipe_demo);
        enableVideoAntiFlickeringHack();
    }

    private void setVideoErrorHandler() {
        swipeDemoVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Sets the flag and hides the demo at once. Returning true marks the error as
                // handled, so VideoView does not show its own error dialog.
                log.error("Error playing swipe demo video. what: {}, extra: {}", what, extra);
                videoHadError = true;
                hideSwipeDemoAndEnableTxnListWithoutTransition();
                return true;
            }
        });
    }

    /**
     * The layout transition is removed so the demo disappears without animation, then restored so
     * later visibility changes still animate.
     */
    private void hideSwipeDemoAndEnableTxnListWithoutTransition() {
        LayoutTransition originalLayoutTransition = rootView.getLayoutTransition();
        rootView.setLayoutTransition(null);
        hideSwipeDemoAndEnableTxnList();
        rootView.setLayoutTransition(originalLayoutTransition);
    }

    /**
     * On prepare, seeking to 1 ms puts a frame on screen, and only then is the placeholder
     * background cleared to transparent.
     */
    private void enableVideoAntiFlickeringHack() {
        swipeDemoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                swipeDemoVideo.seekTo(1);
                swipeDemoVideo.setBackgroundResource(android.R.color.transparent);
            }
        });
    }

    @OnClick(R.id.swipe_demo_dismiss_button)
    void swipeDemoDismissClicked() {
        // The dismissal is persisted, so shouldShowSwipeDemo returns false on every later refresh.
        prefs.setUserDismissedSwipeDemo();
        hideSwipeDemoAndEnableTxnList();
        tracker.recordEvent(TrackingEvent.SWIPE_DEMO_DISMISSED);
    }

    /**
     * Runs after every data refresh. A playback error overrides the preference, so the demo stays
     * hidden even if it was never dismissed.
     */
    private void showSwipeDemoVideoIfNeeded() {
        if (shouldShowSwipeDemo() && !videoHadError) {
            showSwipeDemoAndDisableTxnList();
        } else {
            hideSwipeDemoAndEnableTxnList();
        }
    }

    private void hideSwipeDemoAndEnableTxnList() {
        swipeDemo.setVisibility(View.GONE);
        swipeDemoVideo.stopPlayback();
        listView.setEnabled(true);
        // INVISIBLE rather than GONE keeps the dim view's layout space while hiding it.
        txnListDim.setVisibility(View.INVISIBLE);
        // The background margin is recalculated only on this hide path, not when the demo is
        // shown.
        updateBackground();
    }

    private void showSwipeDemoAndDisableTxnList() {
        swipeDemo.setVisibility(View.VISIBLE);
        swipeDemoVideo.start();
        listView.setEnabled(false);
        txnListDim.setVisibility(View.VISIBLE);
        tracker.recordEvent(TrackingEvent.SWIPE_DEMO_DISPLAYED);
    }

    private boolean shouldShowSwipeDemo() {
        // The demo appears only when it has not been dismissed and there is at least one
        // transaction; an empty inbox always hides it.
        return !prefs.userDismissedSwipeDemo() && !txnListArrayAdapter.isEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the demo from playing in the background. Queued swipes are recorded as a
        // batch and the queue is emptied, so the next resume starts from an empty queue.
        swipeDemoVideo.pause();
        swipeTracker.recordAllTxnsSwipedAndResetQueue();
    }

    /**
     * Orders transactions by the position of their section in sectionOrder. For example, IMPORTANT
     * (0) sorts before UNREAD_FAMILIAR (2). Any section not in the list, or a null section, gets
     * -1 and sorts before IMPORTANT.
     */
    private Comparator<Transaction> getTxnsSectionsComparator() {
        final List<TransactionSection> sectionOrder = Lists.newArrayList(TransactionSection.IMPORTANT, TransactionSection.UNREAD_NEW, TransactionSection.UNREAD_FAMILIAR);
        return new Comparator<Transaction>() {
            @Override
            public int compare(Transaction txn1, Transaction txn2) {
                Integer txn1SectionOrder = sectionOrder.indexOf(txn1.getSection());
                Integer txn2SectionOrder = sectionOrder.indexOf(txn2.getSection());
                return txn1SectionOrder.compareTo(txn2SectionOrder);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only transaction rows and the pending-transactions row react to clicks; any other view
        // type, such as a section header, is ignored.
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == ListViewType.TXN.getValue()) {
            txnClickHandler.onItemClick(parent, view, position, id);
        } else if (itemViewType == ListViewType.PENDING_TXNS_ITEM.getValue()) {
            startActivity(new Intent(getActivity(), PendingTxnListActivity.class));
        }
    }

    @Override
    public void txnSectionChecked(int sectionHeaderPosition, List<Transaction> txnsInSection) {
        // The list is told about the removal before txnController changes the data, so it can
        // animate the section out.
        listView.aboutToRemoveSection(sectionHeaderPosition);
        // The source is taken from the first transaction's section. Anything other than
        // UNREAD_FAMILIAR, IMPORTANT included, is reported as UNREAD_NEW.
        GroupSwipeSource source = isFamiliarSectionHeader(txnsInSection) ? GroupSwipeSource.UNREAD_FAMILIAR : GroupSwipeSource.UNREAD_NEW;
        txnController.checkTxns(txnsInSection, source);
    }

    private boolean isFamiliarSectionHeader(List<Transaction> txnsInSection) {
        // txnsInSection must not be empty, since get(0) throws on an empty list.
        return txnsInSection.get(0).getSection() == TransactionSection.UNREAD_FAMILIAR;
    }

    @Override
    public void txnRowChecked(int position, Transaction txn, boolean isLongSwipe) {
        // The row is animated out first, then the default listener handles the check itself.
        listView.removeFromListWithAnimation(position);
        defaultTxnListListener.txnRowChecked(position, txn, isLongSwipe);
    }

    @Override
    public void txnRowQuestioned(final int position) {
        UnsureDialogPresenter unsureDialogPresenter = unsureDialogPresenterFactory.create(getActivity());
        // position must refer to a transaction row in the outer adapter, or the cast fails.
        unsureDialogPresenter.present((Transaction)adapter.getItem(position), unsureCallback(position));
    }

    /**
     * rowPosition is fixed when the dialog opens. Confirming removes that row before the status
     * changes, and cancelling restores the row's normal style.
     */
    private UnsureDialogPresenterCallback unsureCallback(final int rowPosition) {
        return new UnsureDialogPresenterCallback(txnController, new UnsureDialogPresenterCallback.UnsureDialogPresenterCallbackDelegate() {
            @Override
            public void beforeChangingTxnStatus() {
                listView.removeFromListWithAnimation(rowPosition);
            }

            @Override
            public void cancelled() {
                listView.resetRowStyle(rowPosition);
            }
        });
    }

    @Subscribe
    public void txnsFetched(TxnsUpdatedEvent event) {
        // A transaction update on the bus triggers the same full reload as onResume.
        refreshData();
    }

    @Subscribe
    public void onTxnStatusChangedEvent(TxnStatusChangedEvent event) {
        refreshData();
    }

    private void refreshData() {
        // Layout and demo decisions wait for the completion callback, because both read
        // txnListArrayAdapter.isEmpty(), which is only up to date after the reload.
        txnListArrayAdapter.refreshData(
                new Action0() {
                    @Override
                    public void call() {
                        showOrHideTxnList();
                        showSwipeDemoVideoIfNeeded();
                    }
                }
        );
    }

    private void showOrHideTxnList() {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // An empty list wraps its content, taking only its own height, while a non-empty list
        // fills its parent.
        layoutParams.height = txnListArrayAdapter.isEmpty() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);
    }

    private void updateBackground() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)backgroundView.getLayoutParams();
        // The background is pushed down by 61 dp when the account has pending transactions, and
        // sits at 0 dp otherwise.
        lp.topMargin = (int)Utils.dpToPx(getResources(), hasPending() ? 61 : 0);
        backgroundView.setLayoutParams(lp);
    }

    private boolean hasPending() {
        // True only when the active account's pending count is above zero.
        return txnStatsModel.getAccountNumPending(activeAccount.getId()) > 0;
    }

    @Override
    public void clearChoices() {
        listView.clearChoices();
    }

    @Override
    public String getName() {
        // Fixed name returned for this fragment, whatever account or data it shows.
        return "Inbox";
    }
}
