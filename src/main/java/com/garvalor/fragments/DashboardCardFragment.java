/*
 * Renders one dashboard card, either for a single account or for the totals of all accounts,
 * depending on the selection read from the fragment arguments in onCreate. onCreateView binds the
 * views, and onResume plus the Otto subscribers then repaint the card whenever stats, account
 * names or refresh status change. For a single account, the DAO query runs on the IO scheduler and
 * its result fills the views through prepareCallOn. The all-accounts path reads the aggregated
 * totals directly. The refresh button's spinner mirrors ItemsRefresher's isRefreshing flag, and
 * the card's colors and logo follow the account's top provider.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.RefreshFinishedEvent;
import com.garvalor.events.RefreshStartedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.net.UpdateAccountNameServerResponseEvent;
import com.garvalor.logic.TopProvider;
import com.garvalor.logic.TopProviderResolver;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ProviderType;
import com.garvalor.services.ItemsRefresher;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.DashboardCardBackground;
import com.garvalor.ui.ImageRotator;
import com.garvalor.ui.ProviderCardColorPalette;
import com.garvalor.ui.TopProviderLogoProvider;
import com.garvalor.utils.AutoResizeTextView;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Listens for text resizes on the left value so that the right value can match its size.
 */
public class DashboardCardFragment extends BGBaseFragment implements AutoResizeTextView.OnTextResizeListener {

    /**
     * Bundle key under which the factory methods store the SelectedAccountWithType, despite the
     * id-like name.
     */
    public static final String ACCOUNT_ID_KEY = "accountId";
    /**
     * The single-account DAO lookup subscribes on this scheduler.
     */
    @Inject @Named("io") Scheduler schedulerForIO;
    @Inject AccountDao accountDao;
    @Inject TxnStatsModel txnStatsModel;
    @Inject DateFormatter dateFormatter;
    @Inject ImageRotator imageRotator;
    @Inject ItemsRefresher itemsRefresher;
    @Inject ServerApi serverApi;
    @Inject AccountDisconnectedHandler accountDisconnectedHandler;
    @Inject ProviderCardColorPalette colorPalette;
    @Inject TopProviderResolver topProviderResolver;
    @Inject TopProviderLogoProvider logoProvider;

    @InjectView(R.id.account_name) TextView accountNameView;
    @InjectView(R.id.account_number) TextView accountNumberView;

    @InjectView(R.id.left_title) TextView leftTitleView;
    @InjectView(R.id.left_value) AutoResizeTextView leftValueView;
    @InjectView(R.id.right_title) TextView rightTitleView;
    @InjectView(R.id.right_value) TextView rightValueView;

    @InjectView(R.id.last_updated) TextView lastUpdatedView;
    @InjectView(R.id.apr_title) TextView aprTitleView;
    @InjectView(R.id.apr_value) TextView aprValueView;
    @InjectView(R.id.card_refresh_button) ImageButton cardRefreshButton;
    @InjectView(R.id.card_footer_normal) View cardFooterNormal;
    @InjectView(R.id.card_footer_account_disconnected) View cardFooterAccountDisconnected;
    @InjectView(R.id.card_background) DashboardCardBackground cardBackground;
    @InjectView(R.id.card_logo) ImageView cardLogo;
    @InjectView(R.id.reconnect_button) Button reconnectButton;

    /**
     * Stays null until onCreate. Whether it is a regular account decides between the per-account
     * and the all-accounts rendering.
     */
    private SelectedAccountWithType selectedAccount;

    /**
     * Every resume repaints the data and syncs the spinner with the refresher's current state, not
     * only when events arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateAccountData();
        updateRefreshIconState();
    }

    /**
     * Any change to spending stats repaints the whole card, because the right value shows this
     * month's spend.
     */
    @Subscribe public void txnStatsUpdated(TxnSpendStatsUpdatedDueToDataChangeEvent event) {
        updateAccountData();
    }

    @Subscribe public void onCardRenameEvent(UpdateAccountNameServerResponseEvent event) {
        updateAccountData();
    }

    /**
     * Only the account's id goes into the arguments, and the account row is queried again on each
     * repaint.
     */
    public static DashboardCardFragment newInstanceForAccount(YodleeAccount account) {
        return newInstanceWithAccountId(SelectedAccountWithType.regular(account.getId()));
    }

    public static DashboardCardFragment newInstanceForAllAccounts() {
        return newInstanceWithAccountId(SelectedAccountWithType.allAccounts());
    }

    /**
     * Storing the selection in the arguments Bundle lets Android rebuild the fragment with the
     * same selection after recreation.
     */
    private static DashboardCardFragment newInstanceWithAccountId(SelectedAccountWithType selectedAccount) {
        DashboardCardFragment frag = new DashboardCardFragment();
        Bundle bdl = new Bundle();
        bdl.putParcelable(ACCOUNT_ID_KEY, selectedAccount);
        frag.setArguments(bdl);
        return frag;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was created without one of the factory methods, because
        // getArguments is then null.
        selectedAccount = getArguments().getParcelable(ACCOUNT_ID_KEY);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard_card, container, false);
        // The views must be bound before the resize listener is set, because leftValueView is null
        // until inject runs.
        ButterKnife.inject(this, view);

        leftValueView.setOnResizeListener(this);

        return view;
    }

    /**
     * Only starts a refresh; the spinner changes later through the RefreshStartedEvent and
     * RefreshFinishedEvent handlers.
     */
    @OnClick(R.id.card_refresh_button) public void onRefreshClicked() {
        itemsRefresher.refreshItems();
    }

    @Subscribe public void itemsRefreshFinished(RefreshFinishedEvent event) {
        updateRefreshIconState();
    }

    @Subscribe public void itemsRefreshStarted(RefreshStartedEvent event) {
        updateRefreshIconState();
    }


    /**
     * Starts or stops the spin on cardRefreshButton, based only on the refresher's flag at call
     * time.
     */
    private void updateRefreshIconState() {
        if (itemsRefresher.isRefreshing()) {
            imageRotator.rotateForever(cardRefreshButton, getActivity());
        } else {
            imageRotator.stopRotating(cardRefreshButton);
        }
    }

    private void updateAccountData() {

        // The all-accounts case reads aggregated values synchronously on the calling thread. Only
        // the regular-account case goes through the async query.
        if (!selectedAccount.isRegularAccount()) {

            updateDataForAllAccounts();

        } else {

            prepareCallOn(fetchYodleeAccount())
                    .onNextAction(new Action1<YodleeAccount>() {
                        @Override public void call(YodleeAccount account) {
                            // A null result leaves the card showing whatever it showed before.
                            if (account != null) {
                                updateDataFromAccount(account);
                            }
                        }
                    })
                    .call();

        }
    }

    /**
     * Emits the DAO row for the selected account's id. The query runs only when subscribed, and
     * then on schedulerForIO.
     */
    private Observable<YodleeAccount> fetchYodleeAccount() {
        return Observable
                .create(new Observable.OnSubscribe<YodleeAccount>() {
                    @Override public void call(Subscriber<? super YodleeAccount> subscriber) {
                        subscriber.onNext(accountDao.queryForId(selectedAccount.getActiveAccount()));
                    }
                })
                .subscribeOn(schedulerForIO);
    }

    /**
     * Fills every view from one account row, and picks the footer by whether the account is
     * disconnected.
     */
    private void updateDataFromAccount(YodleeAccount account) {
        updateBackground(account.getProviderId());
        accountNameView.setText(account.getPrettyName());
        accountNumberView.setText(account.getAccountNumber());

        ProviderType providerType = account.getProviderType();

        // BANK gets the cash label; every other provider type, including null, gets the
        // credit-balance label.
        leftTitleView.setText(providerType == ProviderType.BANK ? R.string.cash : R.string.credit_balance);
        Double balance = account.getBalance();
        // A null balance shows "--". Otherwise the value is formatted with decimals, unlike the
        // all-accounts totals.
        leftValueView.setText(balance == null ? "--" : ModelUtils.currencyFormat(balance));

        // The current short month is substituted into the title, and the amount is shown without
        // decimals.
        rightTitleView.setText(getContext().getString(R.string.total_spent_this_month, dateFormatter.getCurrentShortMonth()));
        rightValueView.setText(ModelUtils.currencyFormatWithoutDecimal(
                txnStatsModel.getAccountTotalSpentThisMonth(account.getId())));

        // In the disconnected footer, last-updated and APR are not written, so those views keep
        // their earlier text.
        if (accountDisconnectedHandler.isAccountDisconnected(account)) {
            cardFooterNormal.setVisibility(View.GONE);
            cardFooterAccountDisconnected.setVisibility(View.VISIBLE);
        } else {
            cardFooterNormal.setVisibility(View.VISIBLE);
            cardFooterAccountDisconnected.setVisibility(View.GONE);
            lastUpdatedView.setText(dateFormatter.formatTimeOrDate(account.getLastUpdated()));
            // Non-credit-card accounts leave the APR views untouched.
            if (providerType == ProviderType.CREDIT_CARD) {
                aprTitleView.setText(R.string.apr);
                Double apr = account.getApr();
                // "%%" prints a literal percent sign, so an APR of 19.5 shows as "19.50%" in the
                // default locale, and null shows "--".
                aprValueView.setText(apr != null ? String.format("%.2f%%", apr) : "--");
            }
        }

    }

    /**
     * The provider's palette color tints both the card background and the reconnect button text,
     * so the two always match.
     */
    private void updateBackground(Long providerId) {
        TopProvider topProvider = topProviderResolver.getTopProvider(providerId);
        int color = colorPalette.getColorForTopProvider(topProvider);
        cardBackground.updateBackground(color);
        reconnectButton.setTextColor(color);

        cardLogo.setImageResource(logoProvider.getLogoForProvider(topProvider));
    }

    /**
     * Unlike updateBackground, this leaves the reconnect button color as it was.
     */
    private void updateBackgroundToAllCards() {
        cardBackground.updateBackground(colorPalette.getColorForAllCards());
        cardLogo.setImageResource(logoProvider.getLogoForAllAccounts());
    }

    /**
     * Swaps the sides compared with a single account: credit balance on the left and cash on the
     * right, both summed per provider type and shown without decimals.
     */
    private void updateDataForAllAccounts() {

        updateBackgroundToAllCards();

        accountNameView.setText(getString(R.string.all_accounts));
        // INVISIBLE rather than GONE keeps the number's space in the layout, so the name does not
        // shift.
        accountNumberView.setVisibility(View.INVISIBLE);

        leftTitleView.setText(R.string.credit_balance);
        Double creditBalance = txnStatsModel.getTotalBalance(ProviderType.CREDIT_CARD);
        leftValueView.setText(creditBalance == null ? "--" : ModelUtils.currencyFormatWithoutDecimal(creditBalance));

        rightTitleView.setText(R.string.cash);
        Double cash = txnStatsModel.getTotalBalance(ProviderType.BANK);
        rightValueView.setText(cash == null ? "--" : ModelUtils.currencyFormatWithoutDecimal(cash));

        // The footers' visibility is not changed here, so the all-accounts card keeps the footer
        // state from its layout.
        lastUpdatedView.setText(dateFormatter.formatTimeOrDate(accountDao.getLastUpdatedDate()));
        aprTitleView.setText(R.string.max_apr);
        Double apr = txnStatsModel.getMaxApr();
        // Shows the highest APR across accounts, in the same two-decimal percent format.
        aprValueView.setText(apr == null ? "--" : String.format("%.2f%%", apr));
    }

    /**
     * Unlike fetchYodleeAccount, this queries the DAO on the thread that delivers the click.
     */
    @OnClick(R.id.reconnect_button) public void onReconnectClick() {
        YodleeAccount yodleeAccount = accountDao.queryForId(selectedAccount.getActiveAccount());
        accountDisconnectedHandler.fixAccount(yodleeAccount, this, true);
    }

    /**
     * newSize arrives in pixels, so COMPLEX_UNIT_PX copies it exactly: if the left value shrinks
     * to 42px, the right value is set to 42px too.
     */
    @Override public void onTextResize(TextView textView, float oldSize, float newSize) {
        // keep the right balance the same size
        rightValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    }
}
