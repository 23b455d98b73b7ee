/*
 * Hosts the add-card flow as a series of fragments in one container: provider search, credential
 * entry, a connecting screen, MFA questions and card picking. Otto events received by the
 * @Subscribe handlers drive each step. Every handler except onAccountPicked records its event in
 * lastFunnelEvent, which onSaveInstanceState stores so that restoreState can resume the same step
 * after recreation. Two launch intents skip the search: getInvalidCredentialsIntent reopens
 * credential entry for a stored account, and getFixMfaIntent opens the MFA screen through
 * ACTION_FIX_MFA and JSON extras. Once a card is chosen, it posts NewCardAddedEvent and finishes.
 */
package com.garvalor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.NewCardAddedEvent;
import com.garvalor.events.addcard.AccountPickedEvent;
import com.garvalor.events.addcard.AddCardStateEvent;
import com.garvalor.events.addcard.ItemAddedEvent;
import com.garvalor.events.addcard.ItemIsReadyEvent;
import com.garvalor.events.addcard.ItemNotReadyEvent;
import com.garvalor.events.addcard.MfaRequiredEvent;
import com.garvalor.events.addcard.ProviderSelectedEvent;
import com.garvalor.factories.EnterCredentialsFragmentFactory;
import com.garvalor.fragments.CardConnectingFragment;
import com.garvalor.fragments.CardPickerFragment;
import com.garvalor.fragments.EnterCredentialsFragment;
import com.garvalor.fragments.EnterMfaQuestionsFragment;
import com.garvalor.fragments.ProviderSearchFragment;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.services.NotificationPresenter;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.JavaSucks;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.normezo.sdk.NormeZoAnnotations;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NormeZoAnnotations.NormeZoDontInvokeEventsForListener
public class AddCardActivity extends BGBaseActivity {
    /**
     * Gson needs the full generic element type, which this anonymous TypeToken subclass captures;
     * loadFromBundle uses it to parse the questions extra back into a List.
     */
    public static final Type         MFA_QUESTION_LIST_TYPE          = new TypeToken<List<MfaQuestion>>() {
    }.getType();
    public static final String       EXTRA_MFA_QUESTIONS_JSON        = "com.garvalor.EXTRA_MFA_QUESTIONS_JSON";
    public static final String       EXTRA_MFA_TIMEOUT               = "com.garvalor.EXTRA_MFA_TIMEOUT";
    public static final String       EXTRA_MFA_ITEM_JSON             = "com.garvalor.EXTRA_MFA_ITEM_JSON";
    public static final String       ACTION_FIX_MFA = "com.garvalor.ACTION_FIX_MFA";
    /**
     * The same key serves as the intent extra set by getInvalidCredentialsIntent and as the
     * saved-state entry, so either source fills accountToRetry.
     */
    public static final String       INVALID_CREDENTIALS_ACCOUNT_ID  = "INVALID_CREDENTIALS_ACCOUNT_ID";
    public static final String       ENTER_CREDENTIALS_FRAGMENT_TAG = "EnterCredentialsFragmentTag";
    public static final String       LAST_FUNNEL_EVENT               = "LAST_FUNNEL_EVENT";
    @Inject
    NotificationPresenter notifPresenter;
    @Inject
    Tracker               tracker;
    @Inject
    EnterCredentialsFragmentFactory       enterCredentialsFragmentFactory;
    @Inject
    InputMethodManager    inputMethodManager;
    @Inject
    AccountDao            accountDao;
    @InjectView(R.id.fragment_container)
    LinearLayout linearLayout;
    Logger   log                    = LoggerFactory.getLogger(AddCardActivity.class);
    /**
     * Non-null only when the activity was launched or saved with an account to fix; restoreState
     * then reopens credential entry for that account.
     */
    private AccountToRetry accountToRetry;
    /**
     * These three MFA fields are filled only from an ACTION_FIX_MFA intent and are never written
     * to saved state.
     */
    private List<MfaQuestion> mfaQuestions;
    private long                  mfaTimeout;
    private YodleeItemDto         mfaItem;
    /**
     * The last funnel event handled; when it is present it takes priority over every other entry
     * mode in restoreState.
     */
    private AddCardStateEvent     lastFunnelEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug("AddCardActivity onCreate");
        setContentView(R.layout.add_card_layout);
        // Saved state wins over the intent extras, so after recreation the funnel resumes where it
        // was instead of restarting from the launch intent. A first launch reads the extras, which
        // may be null.
        restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
    }

    private void restoreState(Bundle bundle) {
        loadFromBundle(bundle);

        // The order of the checks sets the priority: funnel in progress, then MFA fix, then
        // credential fix, and provider search otherwise. Example: a rotation after picking a
        // provider saves a ProviderSelectedEvent, so the first branch runs even if the intent
        // action is ACTION_FIX_MFA.
        if (funnelInProgress()) {
            lastFunnelEvent.restoreState(this);
        } else if (inFixMfaMode()) {
            gotoMFA(mfaItem, mfaQuestions, mfaTimeout);
        } else if (fixCredentialsState()) {
            fixEnterCredentials(accountToRetry);
        } else {
            gotoProviderSearch();
        }
    }

    private void loadFromBundle(Bundle bundle) {
        if (bundle == null) { // nothing to restore, so start fresh
            // No field is reset here, so restoreState then branches on whatever values the fields
            // already hold.
            gotoProviderSearch();
        } else {
            // Both reads give null when the key is absent, which is how an ordinary launch ends up
            // with neither fix state nor resume state.
            accountToRetry = bundle.getParcelable(INVALID_CREDENTIALS_ACCOUNT_ID);
            lastFunnelEvent = (AddCardStateEvent) bundle.getSerializable(LAST_FUNNEL_EVENT);

            // The MFA extras are only read when the intent action is ACTION_FIX_MFA, and always
            // from the launching intent, as the saved state does not hold them; otherwise these
            // fields keep their current values.
            if (inFixMfaMode()) {
                mfaItem = Utils.fromJson(getIntent().getStringExtra(EXTRA_MFA_ITEM_JSON), YodleeItemDto.class);
                mfaQuestions = Utils.fromJson( getIntent().getStringExtra(EXTRA_MFA_QUESTIONS_JSON), MFA_QUESTION_LIST_TYPE );
                mfaTimeout = getIntent().getLongExtra(EXTRA_MFA_TIMEOUT, 0);
            }
        }
    }

    private boolean inFixMfaMode() {
        // Reads the current intent, which onNewIntent replaces, so a reused activity follows the
        // newest action.
        String action = getIntent().getAction();
        return action != null && action.equals(ACTION_FIX_MFA);
    }

    private void gotoProviderSearch() {
        replaceFragment(new ProviderSearchFragment(), false, R.id.fragment_container);
    }

    private void fixEnterCredentials(AccountToRetry accountToRetry) {
        // The account must exist locally, because its result is used directly for the provider and
        // item ids. Passing true marks the fragment as fixing an existing item rather than as a
        // failure inside the funnel.
        YodleeAccount account = accountDao.queryForId(accountToRetry.getAccountId());
        gotoInvalidCredentials(account.getProviderId(), account.getItemId(), true);
    }

    private boolean fixCredentialsState() {
        return accountToRetry != null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before restoreState so that inFixMfaMode and the MFA reads in
        // loadFromBundle see the new intent rather than the original one.
        setIntent(intent);
        restoreState(intent.getExtras());
    }

    private boolean funnelInProgress() { return lastFunnelEvent != null; }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two fields are saved; the MFA fields are rebuilt from the intent, which
        // Android keeps across recreation.
        if (accountToRetry != null) outState.putParcelable(INVALID_CREDENTIALS_ACCOUNT_ID, accountToRetry);
        if (lastFunnelEvent != null) outState.putSerializable(LAST_FUNNEL_EVENT, lastFunnelEvent);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onProviderSelected(ProviderSelectedEvent event) {
        // Storing the event first lets a recreation return to credential entry for this provider.
        lastFunnelEvent = event;
        hideKeyboard();
        gotoEnterCredentials(event);
        tracker.recordEvent(TrackingEvent.SELECTED_PROVIDER,
                JavaSucks.hashMapOf(
                        "providerId", event.getProviderId().toString(),
                        "providerName", event.getProviderName()
                )
        );
    }

    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With nothing focused there is no window token, so the keyboard is left as it is.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onItemAdded(ItemAddedEvent event) {
        lastFunnelEvent = event;
        hideKeyboard();
        gotoConnectingCard(event);
        tracker.recordEvent(TrackingEvent.SIGNUP_CONNECTING_DISPLAYED);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onItemIsReady(ItemIsReadyEvent event) {
        lastFunnelEvent = event;
        YodleeItemDto item = event.getItem();
        // When the item already has a picked card, the first account's id is reported, so
        // getAccounts must be non-empty here. Otherwise the user picks a card.
        if (item.isCardPicked()) {
            bus.post(new NewCardAddedEvent(item.getAccounts().get(0).getId()));
            finish();
        } else {
            goToCardPicker(event);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onAccountPicked(AccountPickedEvent event) {
        // lastFunnelEvent is not updated because the activity finishes right away; the
        // connect-card notification is also cleared.
        bus.post(new NewCardAddedEvent(event.getAccountId()));
        notifPresenter.clearConnectCardNotification();
        finish();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onItemNotReady(ItemNotReadyEvent event) {
        lastFunnelEvent = event;
        tracker.recordEvent(TrackingEvent.ENTER_CARD_CREDENTIALS_FAILED, JavaSucks.hashMapOf("error", event.getError()));
        ItemState itemState = event.getItemState();
        // Items that need reauthorization reopen credential entry and keep the activity open. Any
        // other state ends the flow, with a toast for TEMPORARY_FAILURE or ACCOUNT_LOCKED and no
        // message for other states.
        if (itemState.requiresReauthorization()) {
            gotoInvalidCredentials(event);
            Toast.makeText(this, getString(R.string.funnel_invalid_creds), Toast.LENGTH_LONG).show();
        } else {
            if (itemState == ItemState.TEMPORARY_FAILURE) {
                Toast.makeText(this, getString(R.string.funnel_temp_failure, event.getItem().getProviderDetails().getName()), Toast.LENGTH_LONG).show();
            } else if (itemState == ItemState.ACCOUNT_LOCKED) {
                Toast.makeText(this, getString(R.string.funnel_account_locked, event.getItem().getProviderDetails().getName()), Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMfaRequired(MfaRequiredEvent event) {
        lastFunnelEvent = event;
        gotoMFA(event);
    }

    private void gotoEnterCredentials(ProviderSelectedEvent event) {
        setBlackBackground();
        // Skips the replace when the tagged credentials fragment already exists, so a repeated
        // ProviderSelectedEvent, such as one replayed through restoreStateFrom after the fragment
        // manager restores its fragments, does not stack a duplicate.
        if (!enterCredentialsFragmentIsDisplayed()) {
            replaceFragment(enterCredentialsFragmentFactory.create(event.getProviderId()), true, R.id.fragment_container, ENTER_CREDENTIALS_FRAGMENT_TAG);
        }
    }

    private boolean enterCredentialsFragmentIsDisplayed() {
        return getSupportFragmentManager().findFragmentByTag(ENTER_CREDENTIALS_FRAGMENT_TAG) != null;
    }

    private void setBlackBackground() { linearLayout.setBackgroundColor(getResources().getColor(R.color.black_80_trans)); }

    private void gotoConnectingCard(ItemAddedEvent event) {
        // In ARGB, 0xFFFFFFFF is opaque white; the other screens use the translucent black set by
        // setBlackBackground.
        linearLayout.setBackgroundColor(0xFFFFFFFF); // White background
        replaceFragment(CardConnectingFragment.newInstance(event.getItemId(), event.getProviderName()), true, R.id.fragment_container);
    }

    private void goToCardPicker(ItemIsReadyEvent event) {
        setBlackBackground();
        // Passes false as replaceFragment's flag, where the credentials and connecting screens
        // pass true.
        replaceFragment(CardPickerFragment.newInstance(event.getItem()), false, R.id.fragment_container);
    }

    private void gotoInvalidCredentials(ItemNotReadyEvent event) {
        YodleeItemDto item = event.getItem();
        Long providerId = item.getProviderDetails().getId();
        Long itemId = item.getId();
        gotoInvalidCredentials(providerId, itemId, false);
    }

    /**
     * Reuses the tagged credentials fragment if there is one, and otherwise creates one for
     * providerId. Either way it sets the item id and mode and bumps the error count before showing
     * the fragment.
     */
    private void gotoInvalidCredentials(Long providerId, Long itemId, boolean isFixingItem) {
        setBlackBackground();
        EnterCredentialsFragment enterCredentialsFragment = (EnterCredentialsFragment)
                getSupportFragmentManager().findFragmentByTag(ENTER_CREDENTIALS_FRAGMENT_TAG);
        boolean newFragmentCreated = false;
        if (enterCredentialsFragment == null) {
            enterCredentialsFragment = enterCredentialsFragmentFactory.create(providerId);
            newFragmentCreated = true;
        }
        setInvalidCredentialsState(itemId, enterCredentialsFragment, isFixingItem);

        // The count rises on every call, so each failure routed here adds one.
        enterCredentialsFragment.increaseErrorCount();
        if (newFragmentCreated) {
            replaceFragment(enterCredentialsFragment, true, R.id.fragment_container, ENTER_CREDENTIALS_FRAGMENT_TAG);
        } else {
            // For an existing fragment, this pops the back stack to the entry named
            // EnterCredentialsFragment. Flag 0 keeps that entry and removes only the entries added
            // above it.
            getSupportFragmentManager().popBackStack("EnterCredentialsFragment", 0);
        }
    }

    /**
     * itemId is a primitive long, so the Long passed in must be non-null or unboxing throws
     * NullPointerException. isFixingItem chooses which of the two flags is set, and the other flag
     * is left as it was.
     */
    private void setInvalidCredentialsState(long itemId, EnterCredentialsFragment enterCredentialsFragment, boolean isFixingItem) {
        enterCredentialsFragment.setItemId(itemId);
        if (isFixingItem) {
            enterCredentialsFragment.setFixInvalidCredentials(true);
        } else {
            enterCredentialsFragment.setInvalidCredentialsDuringFunnel(true);
        }
    }

    private void gotoMFA(final YodleeItemDto item, final List<MfaQuestion> mfaQuestions, final long mfaTimeout) {
        setBlackBackground();
        EnterMfaQuestionsFragment fragment = EnterMfaQuestionsFragment.newInstance(item, mfaQuestions, mfaTimeout);
        // Example: when opened by getFixMfaIntent, inFixMfaMode is true and false is passed.
        // Inside the normal funnel true is passed, as with the other forward steps.
        replaceFragment(fragment, !inFixMfaMode(), R.id.fragment_container);
    }

    private void gotoMFA(MfaRequiredEvent event) { gotoMFA(event.getItem(), event.getQuestions(), event.getTimeout()); }

    /**
     * Each overload returns to the screen its event's handler shows on the path that keeps the
     * activity open, without the tracking, toasts or finish calls. For ItemNotReadyEvent that is
     * always credential entry, and the error count is bumped again.
     */
    public void restoreStateFrom(ItemIsReadyEvent event) { goToCardPicker(event); }

    public void restoreStateFrom(MfaRequiredEvent event) { gotoMFA(event); }

    public void restoreStateFrom(ItemAddedEvent event) { gotoConnectingCard(event); }

    public void restoreStateFrom(ProviderSelectedEvent event) { gotoEnterCredentials(event); }

    public void restoreStateFrom(ItemNotReadyEvent event) { gotoInvalidCredentials(event); }

    /**
     * On launch, loadFromBundle reads the AccountToRetry extra and restoreState opens credential
     * entry for that account's provider and item.
     */
    public static Intent getInvalidCredentialsIntent(Activity activity, Long accountId) {
        Intent intent = new Intent(activity, AddCardActivity.class);
        intent.putExtra(INVALID_CREDENTIALS_ACCOUNT_ID, new AccountToRetry(accountId));
        return intent;
    }

    /**
     * The item and questions travel as JSON strings, and the ACTION_FIX_MFA action is what makes
     * loadFromBundle parse them. Example: a launch with no saved state fills the MFA fields, and
     * restoreState shows the MFA screen.
     */
    public static Intent getFixMfaIntent(Context context, YodleeItemDto item, List<MfaQuestion> mfaQuestions, long timeout) {
        return new Intent(context, AddCardActivity.class)
                .setAction(ACTION_FIX_MFA)
                .putExtra(EXTRA_MFA_ITEM_JSON, Utils.toJson(item))
                .putExtra(EXTRA_MFA_QUESTIONS_JSON, Utils.toJson(mfaQuestions))
                .putExtra(EXTRA_MFA_TIMEOUT, timeout);
    }
}
