/*
 * Screen for reporting a problem with one transaction, identified by the id that newInstance
 * stores in the arguments and onCreate reads back. When the view is built, a spinner is filled
 * with a prompt followed by every FlagReason, and the dispute section is shown only for positive,
 * non-financial amounts. The report button checks that a reason and a description were given, then
 * passes the transaction, the reason's display name, the text and the dispute choice to the
 * controller while a progress dialog shows. Success closes the activity; failure shows a toast and
 * logs the error.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.FlagReason;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;

public class ReportChargeFragment extends BGBaseFragment {
  private static final String TXN_ID_ARG_NAME = "txnId";
  private static final Logger log = LoggerFactory.getLogger(ReportChargeFragment.class);

  @InjectView(R.id.flag_reason_spinner) Spinner flagReasonSpinner;
  @InjectView(R.id.flag_reason_freetext) TextView flagReasonFreetext;
  @InjectView(R.id.should_dispute_checkbox) CheckBox shouldDisputeCheckbox;
  @InjectView(R.id.dispute_section) LinearLayout disputeSection;
  @Inject TxnController txnController;

  private long txnId;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created through newInstance, because Bundle.getLong yields 0 when the
    // key is absent; onCreate runs before onCreateView, so txnId is set before the transaction is
    // looked up there.
    txnId = getArguments().getLong(TXN_ID_ARG_NAME);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.frag_report_charge, container, false);
    ButterKnife.inject(this, rootView);

    prepareSpinner(flagReasonSpinner, Lists.newArrayList(FlagReason.values()));
    showOrHideDisputeSectionAccordingToTxn();
    return rootView;
  }

  private void showOrHideDisputeSectionAccordingToTxn() {
    Transaction txn = txnController.queryForId(txnId);
    // An amount of 0 or below, or a financial transaction, hides the section, and unchecking the
    // box keeps the hidden option from being sent as true when reporting.
    if (txn.getAmount() <= 0 || txn.isFinancial()) {
      disputeSection.setVisibility(View.INVISIBLE);
      shouldDisputeCheckbox.setChecked(false);
    } else {
      disputeSection.setVisibility(View.VISIBLE);
      shouldDisputeCheckbox.setChecked(true);
    }
  }

  public static ReportChargeFragment newInstance(final long txnId) {
    ReportChargeFragment fragment = new ReportChargeFragment();
    Bundle args = new Bundle();
    args.putLong(TXN_ID_ARG_NAME, txnId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Null while the prompt is selected or before any selection is made, and reportButtonClicked
   * refuses to report in that case.
   */
  FlagReason selectedFlagReason;

  private void prepareSpinner(Spinner spinner, final List<FlagReason> flagReasons) {
    ArrayAdapter<String> spinnerAdapter =
        new ArrayAdapter<>(getActivity(), R.layout.flag_reason_spinner_menu_item,
            getFlagReasonTitles(flagReasons));
    spinner.setAdapter(spinnerAdapter);

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
        if (position == 0) {
          // first item is just a prompt
          selectedFlagReason = null;
        } else {
          // Positions are shifted by one for the prompt: with two reasons, position 2 maps to
          // flagReasons.get(1), the second reason.
          selectedFlagReason = flagReasons.get(position - 1);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) { }
    });
  }

  private List<String> getFlagReasonTitles(List<FlagReason> flagReasons) {
    List<String> actualValues = JavaSucks.transform(flagReasons, new Function<FlagReason, String>() {
      @Override public String apply(FlagReason flagReason) {
        return flagReason.getPrettyName();
      }
    });

    // The prompt title goes first so spinner positions line up with the offset used in
    // onItemSelected.
    ArrayList<String> res = Lists.newArrayList(getString(R.string.report_charge_select_from_list));
    res.addAll(actualValues);
    return res;
  }

  @OnClick(R.id.cancel_button) public void cancelButtonClicked() {
    getActivity().finish();
  }

  @OnClick(R.id.report_button) public void reportButtonClicked() {
    if (selectedFlagReason == null) {
      Toast.makeText(getActivity(), getString((R.string.please_select_problem_type)), Toast.LENGTH_SHORT)
          .show();
      return;
    }

    String reasonFreetext = flagReasonFreetext.getText().toString();
    // Whitespace-only text passes this check, since isEmpty tests only the length.
    if (reasonFreetext.isEmpty()) {
      Toast.makeText(getActivity(), getString(R.string.please_describe_what_happened), Toast.LENGTH_SHORT)
          .show();
      return;
    }

    reportCharge(reasonFreetext);
  }

  private void reportCharge(String reasonFreetext) {
    showProgressDialogWith(getString(R.string.reporting_charge), getString(R.string.almost_there));

    // The transaction is fetched again by id here, and the dispute flag is the checkbox state,
    // which is false whenever the section was hidden.
    prepareCallOn(txnController.flagTxn(txnController.queryForId(txnId),
        selectedFlagReason.getPrettyName(), reasonFreetext, shouldDisputeCheckbox.isChecked()))
        .onCompleted(new Action0() {
          @Override public void call() {
            dismissProgressDialog();
            getActivity().finish();
          }
        })
        .onErrorAction(new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            dismissProgressDialog();
            negativeToast(R.string.report_charge_error_msg);
            log.error("error while updating category", throwable);
          }
        })
        .call();
  }
}
