/*
 * Shows a credentials form for one provider and submits it to add a new item or to update the
 * credentials of an existing one. onCreateView reads ids and flags from the arguments, fetches
 * provider details if none are held, and createForm then builds one EditText or Spinner per form
 * field, splitting mandatory and optional fields into two containers and two maps. addCard reads
 * values back through those maps and calls ServerApi.addItem or updateItem. A shared callback
 * posts MfaRequiredEvent or ItemAddedEvent on the bus. The error count, the invalid-credentials
 * flag and optional-field visibility survive recreation through the saved-state bundle.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.AboutSecurityWebViewActivity;
import com.garvalor.activity.DowntimeAnnouncementActivity;
import com.garvalor.adapters.EnterCredentialsSpinnerAdapter;
import com.garvalor.events.addcard.ItemAddedEvent;
import com.garvalor.events.addcard.MfaRequiredEvent;
import com.garvalor.net.NoConnectivityException;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.ProviderDetails;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.FunnelCardColorfulBackground;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.DebugPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Predicates;
import com.garvalor.utils.Provider;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EnterCredentialsFragment extends BGBaseFragment {

  public static final String NAME = "EnterCredentialsFragment";
  /**
   * These keys are read from both the fragment arguments and the saved-state bundle by
   * restoreArgsFromBundle, so the caller must use them when building the arguments.
   */
  public static final String PROVIDER_ID_KEY = "PROVIDER_ID_KEY";
  public static final String ITEM_ID_KEY = "ITEM_ID_KEY";
  private static final String IS_INVALID_CREDENTIALS = "INVALID_CREDENTIALS";
  private static final String IS_SHOWING_OPTIONAL_FIELDS = "SHOWING_OPTIONAL";
  private static final String ERROR_COUNT = "ERROR_COUNT";

  @InjectView(R.id.form_area)
  LinearLayout formArea;

  @InjectView(R.id.optional_fields)
  LinearLayout optionalFieldsArea;

  @InjectView(R.id.card_logo)
  ImageView providerLogoImageView;

  @InjectView(R.id.card_name)
  TextView cardNameTextView;

  @InjectView(R.id.enter_creds_error_msg)
  TextView errorMsgTextView;

  @InjectView(R.id.form_container)
  FunnelCardColorfulBackground funnelCardColorfulBackground;

  @InjectView(R.id.optional_fields_button)
  ToggleButton optionalFieldsButton;

  /**
   * Last field of each group; only the last field of the currently shown tail gets the keyboard Go
   * action that submits the form.
   */
  private View lastMandatoryField;
  private View lastOptionalField;
  /**
   * Map each form field to its input view; extractFieldValues walks them and uses FormField.name
   * as the credential key.
   */
  private HashMap<ProviderDetails.FormField, View> mandatoryFieldsToViews;
  private HashMap<ProviderDetails.FormField, View> optionalFieldsToViews;
  private ProviderDetails providerDetails;
  private Long providerId;
  private Long itemId;
  /**
   * Both flags only pick which error text createForm shows; only invalidCredentialsDuringFunnel is
   * written in onSaveInstanceState, so fixInvalidCredentials returns to false after recreation
   * unless set again.
   */
  private boolean invalidCredentialsDuringFunnel = false;
  private boolean fixInvalidCredentials = false;
  /**
   * Raised from outside through increaseErrorCount; at 1 or more createForm opens the optional
   * fields, and at 2 or more onResume shows the contact dialog and resets it to 0.
   */
  private int errorCount = 0;
  private boolean showingOptionalFields;

  /**
   * Kept from onCreateView so getFieldView can inflate field rows later, including from the fetch
   * callback after onCreateView has returned.
   */
  private LayoutInflater inflater;
  private ViewGroup container;
  @Inject DialogDisplayer dialogDisplayer;
  @Inject ServerApi serverApi;
  @Inject BGPreferences prefs;
  @Inject IntentFactory intentFactory;

  Logger log = LoggerFactory.getLogger(EnterCredentialsFragment.class);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Restored here first; onCreateView then reads the arguments over these values, and
      // arguments win only for keys they contain, or for ids that are non-zero.
      restoreArgsFromBundle(savedInstanceState);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Read the ids and state from the fragment arguments
    restoreArgsFromBundle(getArguments());

    this.inflater = inflater;
    this.container = container;

    View rootView = inflater.inflate(R.layout.frag_enter_credentials, container, false);
    // The header stub is swapped for the error-message layout before ButterKnife.inject, because
    // enter_creds_error_msg is a required view and would be missing otherwise.
    ViewStub stub = (ViewStub) ButterKnife.findById(rootView, R.id.header_stub);
    stub.setLayoutResource(R.layout.enter_creds_error_msg);
    stub.inflate();

    ButterKnife.inject(this, rootView);

    // Logo and colour depend only on providerId, so they appear before provider details arrive.
    providerLogoImageView.setImageResource(Provider.getDashboardLogoResourceByProviderId(providerId));
    funnelCardColorfulBackground.updateColor(Provider.getFunnelColorResForProvider(providerId));

    // If no provider details were found for this provider, request them from server
    if (haveToFetchProviderDetails()) {
      showProgressDialogWith(R.string.enter_creds_fetching_provider_details_title,
          R.string.enter_creds_fetching_provider_details_body);
      fetchProviderDetails();
    } else {
      createForm(providerDetails);
    }

    setWindowAdjustPan();

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Checked on every resume so an increment made through increaseErrorCount since the last
    // resume takes effect here.
    showHelpDialogIfRequired();
  }

  private void showHelpDialogIfRequired() {
    if (errorCount >= 2) {
      // Example: two failed attempts bring the count to 2, the dialog shows, and the count drops
      // to 0, so two more failures are needed before it shows again.
      errorCount = 0; // Make sure we dont show contact us dialog too often

      log.debug("Showing contact us dialog because too many authentication attempts");

      String title = null;
      String message = getString(R.string.contact_us_dialog_message);
      String dismissCaption = getString(R.string.contact_us_dialog_negative_button);
      String supportEmailSubject = getString(R.string.help_dialog_subject);
      // providerDetails is null if the fetch has not succeeded yet, in which case the body gets an
      // empty provider name.
      String supportEmailText = getString(R.string.help_dialog_body,
          providerDetails != null ? providerDetails.getName() : "");
      String chooserTitle = getString(R.string.contact_us_dialog_chooser_title);
      dialogDisplayer.displayMessageWithContactSupportAction(getActivity(),
          title, message, dismissCaption, supportEmailSubject, supportEmailText, chooserTitle);
    }
  }

  private boolean haveToFetchProviderDetails() {
    return providerDetails == null;
  }

  private void fetchProviderDetails() {
    serverApi.fetchProviderDetails(providerId, new Callback<ProviderDetails>() {
      @Override public void success(ProviderDetails providerDetails, Response response) {
        dismissProgressDialog();
        EnterCredentialsFragment.this.providerDetails = providerDetails;
        // The announcement activity is started and the form is still built below, so the form is
        // ready when the user comes back.
        showAnnouncementIfAvailable(providerDetails);
        createForm(providerDetails);
      }

      @Override public void failure(RetrofitError retrofitError) {
        dismissProgressDialog();
        // A NoConnectivityException cause gets its own toast; every other failure gets the generic
        // fetch-error message.
        if (retrofitError.getCause() instanceof NoConnectivityException) {
          negativeToast(R.string.no_internet_connection);
        } else {
          negativeToast(R.string.fetch_provider_details_error_msg);
        }
        log.error("Failed to fetch provider " + providerId + " details", retrofitError);
        FragmentActivity activity = getActivity();
        // Without details there is no form to show, so the fragment is popped; the guard avoids
        // touching a detached fragment or a finishing activity.
        if (activity != null && !activity.isFinishing()) {
          activity.getSupportFragmentManager().popBackStack();
        }
      }
    });
  }

  private void showAnnouncementIfAvailable(ProviderDetails providerDetails) {
    String announcement = providerDetails.getAnnouncement();
    // isAdded guards the case where the fetch callback arrives after the fragment was detached and
    // getActivity would return null.
    if (!TextUtils.isEmpty(announcement) && isAdded()) {
      Intent intent = new Intent(getActivity(), DowntimeAnnouncementActivity.class);
      intent.putExtra("message", announcement);
      startActivity(intent);
    }
  }

  private void createForm(ProviderDetails providerDetails) {
    // The same late-callback guard: a detached fragment builds no form and leaves the maps unset.
    if (!isAdded()) {
      return;
    }
    // invalidCredentialsDuringFunnel takes priority over fixInvalidCredentials; with neither flag
    // set, the error view keeps whatever visibility the layout gives it.
    if (invalidCredentialsDuringFunnel) {
      errorMsgTextView.setText(R.string.invalid_credentials_error_msg);
      errorMsgTextView.setVisibility(View.VISIBLE);
    } else if (fixInvalidCredentials) {
      errorMsgTextView.setText(getString(R.string.invalid_creds_fix_msg, providerDetails.getName()));
      errorMsgTextView.setVisibility(View.VISIBLE);
    }
    cardNameTextView.setText(providerDetails.getName());

    // New maps on each build, so a rebuilt view never reads values from the views of an earlier
    // layout.
    mandatoryFieldsToViews = new HashMap<ProviderDetails.FormField, View>();
    optionalFieldsToViews = new HashMap<ProviderDetails.FormField, View>();
    List<ProviderDetails.FormField> formFields = providerDetails.getJsonForm();
    // Example: fields [user (mandatory), pass (mandatory), zip (optional)] put user and pass into
    // formArea, making pass the last mandatory field, and zip into optionalFieldsArea.
    lastMandatoryField = addFieldsToView(
        JavaSucks.filter(formFields, Predicates.<ProviderDetails.FormField>not(isOptionalField())),
        formArea,
        mandatoryFieldsToViews);
    makeKeyboardDoActionIfLastFieldIsText(lastMandatoryField);

    if (hasOptionalFields(formFields)) {
      lastOptionalField = addFieldsToView(JavaSucks.filter(formFields, isOptionalField()),
          optionalFieldsArea, optionalFieldsToViews);
      optionalFieldsButton.setVisibility(View.VISIBLE);
      // The optional area reopens if it was showing before recreation or after any failed attempt,
      // and the toggle is checked so its state matches.
      if (showingOptionalFields || errorCount >= 1) {
        optionalFieldsButton.setChecked(true);
        showOptionalFields();
      }
    }
  }

  private View addFieldsToView(List<ProviderDetails.FormField> formFields, LinearLayout container,
                               HashMap<ProviderDetails.FormField, View> fieldsMap) {
    // Returns null for an empty list; the keyboard helpers ignore null because instanceof is false
    // for it.
    View lastField = null;
    for (ProviderDetails.FormField formField : formFields) {
      View fieldView = getFieldView(formField);
      container.addView(fieldView);
      fieldsMap.put(formField, fieldView);
      // The returned view is the last one in list order; the HashMap keeps no order of its own.
      lastField = fieldView;
    }
    return lastField;
  }

  private boolean hasOptionalFields(List<ProviderDetails.FormField> formFields) {
    return JavaSucks.any(formFields, isOptionalField());
  }

  private Predicate<ProviderDetails.FormField> isOptionalField() {
    return new Predicate<ProviderDetails.FormField>() {
      @Override public boolean apply(ProviderDetails.FormField formField) {
        return formField.isOptional;
      }
    };
  }

  private View getFieldView(ProviderDetails.FormField formField) {
    View view;
    // OPTIONS fields become a Spinner filled from formField.options; every other type becomes an
    // EditText, and PASSWORD additionally masks the input.
    if (formField.type == ProviderDetails.FormFieldType.OPTIONS) {
      // container is passed only so the row gets proper layout params; attachToRoot is false
      // because addFieldsToView adds it to the right area.
      Spinner spinner = (Spinner) inflater.inflate(R.layout.enter_credentials_spinner_form_field, container, false);
      view = spinner;
      spinner.setPrompt(formField.displayName);
      spinner.setAdapter(new EnterCredentialsSpinnerAdapter(getActivity(), spinner, formField.options));
    } else {
      EditText text = (EditText) inflater.inflate(R.layout.enter_credentials_form_field, container, false);
      view = text;
      text.setHint(formField.displayName);
      if (formField.type == ProviderDetails.FormFieldType.PASSWORD) {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
    }
    return view;
  }

  private void makeKeyboardDoActionIfLastFieldIsText(View lastField) {
    if (lastField instanceof EditText) {
      EditText lastFieldEditText = (EditText) lastField;
      lastFieldEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
      lastFieldEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          if (enterClicked(actionId, event)) {
            addCard();
          }
          // Returns true for every editor action, so the event is consumed even when it does not
          // trigger addCard.
          return true;
        }
      });
    }
  }

  private void removeKeyboardAction(View view) {
    if (view instanceof EditText) {
      ((EditText) view).setImeOptions(EditorInfo.IME_NULL);
      ((EditText) view).setOnEditorActionListener(null);
    }
  }

  @OnClick(R.id.enter_creds_footer)
  public void showSecurityWebView() {
    AboutSecurityWebViewActivity.startActivity(getActivity());
  }

  public boolean enterClicked(int actionId, KeyEvent event) {
    // && binds tighter than ||, so this is true for any key-up event whatever actionId is, or for
    // IME_ACTION_GO; for example, a hardware Enter release with actionId 0 submits the form, while
    // its key-down does not.
    return event != null && event.getAction() == KeyEvent.ACTION_UP || actionId == EditorInfo.IME_ACTION_GO;
  }

  @OnClick(R.id.optional_fields_button)
  public void optionalFieldsButtonClicked() {
    // A ToggleButton flips its checked state before the click listener runs, so isChecked already
    // holds the new state here.
    if (optionalFieldsButton.isChecked()) {
      showOptionalFields();
    } else {
      hideOptionalFields();
    }
  }

  private void hideOptionalFields() {
    // Moves the Go action back to the last mandatory field so that the last field still visible is
    // the one that submits.
    showingOptionalFields = false;
    removeKeyboardAction(lastOptionalField);
    optionalFieldsArea.setVisibility(View.GONE);
    makeKeyboardDoActionIfLastFieldIsText(lastMandatoryField);
  }

  private void showOptionalFields() {
    // Moves the Go action from the last mandatory field to the last optional one, because the
    // optional area is shown below the mandatory fields.
    showingOptionalFields = true;
    removeKeyboardAction(lastMandatoryField);
    optionalFieldsArea.setVisibility(View.VISIBLE);
    makeKeyboardDoActionIfLastFieldIsText(lastOptionalField);
  }

  @OnClick(R.id.connect_button)
  void addCard() {
    Map<String, String> credentials = extractFieldValues();

    // When every collected value is empty, as judged by Predicates.isEmptyString, a dialog is
    // shown and no request is sent.
    if (allValuesAreEmpty(credentials)) {
      dialogDisplayer.display(getActivity(), getString(R.string.empty_credentials_error_title),
          getString(R.string.empty_credentials_error_message, providerDetails.getName()));
    } else {
      // If itemId exists, this is a retry with new credentials. If not, we need to add a new item.
      if (itemId != null) {
        updateCredentialsForItem(itemId, credentials);
      } else {
        addNewItem(credentials);
      }
    }
  }

  private boolean allValuesAreEmpty(Map<String, String> credentials) {
    return JavaSucks.all(credentials.values(), Predicates.isEmptyString());
  }

  private void updateCredentialsForItem(Long itemId, Map<String, String> credentials) {
    showProgressDialogWith(R.string.retry_with_new_credentials_title, R.string.retry_with_new_credentials_body);

    serverApi.updateItem(itemId, credentials, getAddOrUpdateItemCallback());
  }

  private void addNewItem(Map<String, String> credentials) {
    showProgressDialogWith(R.string.add_new_item_title, R.string.add_new_item_body);

    serverApi.addItem(providerId, credentials, getAddOrUpdateItemCallback());
  }

  /**
   * One callback serves both add and update; each path dismisses the progress dialog first, so the
   * dialog is closed whatever the outcome.
   */
  private Callback<AddAccountResponse> getAddOrUpdateItemCallback() {
    return new Callback<AddAccountResponse>() {
      @Override public void success(AddAccountResponse addAccountResponse, Response response) {
        dismissProgressDialog();

        // A response that arrives but reports failure reaches success, not failure; only
        // MAXIMUM_NUMBER_OF_CARDS_REACHED gets its own toast.
        if (!addAccountResponse.isSuccessful()) {
          log.error("Failed to add card ({}) (({}}))", addAccountResponse, response);
          if (addAccountResponse.getErrorCode() == AddAccountResponse.ErrorCode.MAXIMUM_NUMBER_OF_CARDS_REACHED) {
            negativeToast(R.string.unable_to_add_card_error_msg);
          } else {
            negativeToast(R.string.add_card_error_msg);
          }
        } else {
          YodleeItemDto item = addAccountResponse.getItem();
          // Bus subscribers decide what follows: MFA questions with their timeout, or the added
          // item's id and provider name.
          if (addAccountResponse.mfaRequired()) {
            bus.post(new MfaRequiredEvent(item, addAccountResponse.getQuestions(), addAccountResponse.getTimeout()));
          } else {
            // The debug flag forces the MFA path with mock questions and a timeout of 100 even
            // when the server needed no MFA.
            if (DebugPreferences.alwaysShowMfaMagicDebugBool) {
              bus.post(new MfaRequiredEvent(item, MfaQuestion.mockQuestions(), 100L));
            } else {
              bus.post(new ItemAddedEvent(item.getId(), item.getProviderDetails().getName()));
            }
          }
        }
      }

      @Override public void failure(RetrofitError retrofitError) {
        dismissProgressDialog();
        // getResponse can be null, for example when no HTTP response was received, so an empty
        // reason is logged instead.
        Response response = retrofitError.getResponse();
        log.error("EnterCredentials: Item add failed {}", response != null ? response.getReason() : "");
        negativeToast(R.string.add_card_error_msg);
      }
    };
  }

  private Map<String, String> extractFieldValues() {
    Map<String, String> fields = new HashMap<>();
    fields.putAll(extractFieldValues(mandatoryFieldsToViews));
    // Optional values are sent only while their area is shown, so filled but hidden optional
    // fields are left out; because they are added after the mandatory ones, an optional field with
    // the same name overrides the mandatory value.
    if (showingOptionalFields) {
      fields.putAll(extractFieldValues(optionalFieldsToViews));
    }

    return fields;
  }

  private Map<String, String> extractFieldValues(HashMap<ProviderDetails.FormField, View> fieldsToViews) {
    Map<String, String> fields = new HashMap<>();
    for (ProviderDetails.FormField formField : fieldsToViews.keySet()) {
      View view = fieldsToViews.get(formField);
      // Values are keyed by field name, so two fields sharing a name leave only one entry, chosen
      // by HashMap iteration order.
      fields.put(formField.name, extractValueFromView(view));
    }

    return fields;
  }

  private String extractValueFromView(View view) {
    String value = null;
    if (view instanceof EditText) {
      value = ((EditText) view).getText().toString();
    } else if (view instanceof Spinner) {
      // A Spinner contributes the value of its selected option rather than its display text; views
      // of any other type yield null.
      ProviderDetails.FormFieldOption option = (ProviderDetails.FormFieldOption) ((Spinner) view).getSelectedItem();
      value = option.value;
    }

    return value;
  }

  @Override public String getName() {
    return NAME;
  }

  /**
   * A non-null itemId makes addCard call updateItem for that item instead of adding a new one.
   */
  public void setItemId(Long itemId) {
    this.itemId = itemId;
  }

  public Long getItemId() {
    return itemId;
  }

  public Long getProviderId() {
    return providerId;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Ids are written only when set, while the flags and the count are always written.
    if (providerId != null) {
      outState.putLong(PROVIDER_ID_KEY, providerId);
    }
    if (itemId != null) {
      outState.putLong(ITEM_ID_KEY, itemId);
    }
    outState.putBoolean(IS_INVALID_CREDENTIALS, invalidCredentialsDuringFunnel);
    outState.putBoolean(IS_SHOWING_OPTIONAL_FIELDS, showingOptionalFields);
    outState.putInt(ERROR_COUNT, errorCount);
  }

  private void restoreArgsFromBundle(Bundle savedInstanceState) {
    // getLong returns 0 for an absent key, so 0 is read as "not present"; an id of 0 is therefore
    // never restored.
    long savedProviderId = savedInstanceState.getLong(PROVIDER_ID_KEY);
    if (savedProviderId != 0) {
      providerId = savedProviderId;
    }
    long savedItemId = savedInstanceState.getLong(ITEM_ID_KEY);
    if (savedItemId != 0) {
      this.itemId = savedItemId;
    }
    // Each read defaults to the current value, so a bundle that lacks a key leaves what onCreate
    // restored in place.
    invalidCredentialsDuringFunnel =
        savedInstanceState.getBoolean(IS_INVALID_CREDENTIALS, invalidCredentialsDuringFunnel);
    errorCount = savedInstanceState.getInt(ERROR_COUNT, errorCount);
    showingOptionalFields =
        savedInstanceState.getBoolean(IS_SHOWING_OPTIONAL_FIELDS, showingOptionalFields);
  }

  public void setInvalidCredentialsDuringFunnel(boolean invalidCredentialsDuringFunnel) {
    this.invalidCredentialsDuringFunnel = invalidCredentialsDuringFunnel;
  }

  public boolean isInvalidCredentialsDuringFunnel() {
    return invalidCredentialsDuringFunnel;
  }

  public boolean isFixInvalidCredentials() {
    return fixInvalidCredentials;
  }

  /**
   * Read only in createForm, so it has to be set before the view is built to show the fix message.
   */
  public void setFixInvalidCredentials(boolean fixInvalidCredentials) {
    this.fixInvalidCredentials = fixInvalidCredentials;
  }

  /**
   * The new count is seen at the next createForm, which opens the optional fields, and the next
   * onResume, which may show the contact dialog.
   */
  public void increaseErrorCount() {
    this.errorCount++;
  }
}
