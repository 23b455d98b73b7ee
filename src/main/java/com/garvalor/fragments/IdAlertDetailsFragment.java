/*
 * Shows one identity alert. onCreateView loads the stored IdAlert by the id that newInstance put
 * into the arguments, fills the header views, then asks the server for the alert's detail fields.
 * For credit alerts the response yields a page address whose HTML is fetched in the background and
 * shown in a WebView; other alerts get their name/value pairs laid out as grouped field views. The
 * two buttons either mark the alert checked or flag it and open the resolution center, with a
 * progress dialog shown while each request runs.
 */
package com.garvalor.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.IDPResolutionCenterActivity;
import com.garvalor.activity.IDPResolutionScreenType;
import com.garvalor.controllers.IdAlertsController;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.db.model.IdAlert;
import com.garvalor.events.IdAlertCheckedEvent;
import com.garvalor.events.IdAlertFailedPressedCancelEvent;
import com.garvalor.logic.UrlGetter;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.AlertResponseDto;
import com.garvalor.net.dto.AlertStatus;
import com.garvalor.net.dto.NameValuePair;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.IdAlertFieldGroupView;
import com.garvalor.ui.IdAlertFieldView;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.guava.JavaSucks;

import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;

public class IdAlertDetailsFragment extends BGBaseFragment {

    private static final Logger log = LoggerFactory.getLogger(IdAlertDetailsFragment.class);

    @InjectView(R.id.title) TextView titleTextView;
    @InjectView(R.id.date) TextView dateTextView;
    @InjectView(R.id.headline) TextView headlineTextView;
    @InjectView(R.id.fields_container) LinearLayout fieldsContainer;
    @InjectView(R.id.action_title) TextView actionTitleTextView;
    @InjectView(R.id.action_yes) Button yesButton;
    @InjectView(R.id.action_no) Button noButton;
    @InjectView(R.id.web_view) WebView webView;
    @InjectView(R.id.reported_by) TextView reportedByTextView;
    @InjectView(R.id.web_view_container) LinearLayout webViewContainer;
    @InjectView(R.id.top_image) ImageView topImage;

    @Inject IdAlertDao idAlertDao;
    @Inject DateFormatter dateFormatter;
    @Inject ServerApi serverApi;
    @Inject IdAlertsController idAlertsController;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject UrlGetter urlGetter;
    @Inject Tracker tracker;

    /**
     * Set in onCreateView and read by every later handler; onResume and the click handlers rely on
     * it because the view is always created before the fragment resumes or can be clicked.
     */
    private IdAlert alert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentRoot = inflater.inflate(R.layout.frag_id_alert_details, container, false);
        ButterKnife.inject(this, fragmentRoot);

        // The key must match the one newInstance writes; if the key is absent, getLong returns 0.
        long alertId = getArguments().getLong("alertId");
        // Title, date and headline come from this locally stored copy, while the detail fields are
        // fetched from the server below.
        alert = idAlertDao.queryForId(alertId);
        titleTextView.setText(alert.getTitle());
        dateTextView.setText(dateFormatter.formatPrettyDate(alert.getDate()));
        headlineTextView.setText(alert.getHeadline());

        setButtonsTitles();
        setReportedBy();
        setTopImage();

        fetchAndShowAlertDetails(alertId);

        return fragmentRoot;
    }

    /**
     * Button state and action title are reapplied on every resume, not only at creation; a CHECKED
     * alert keeps its yes button disabled so it cannot be checked twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActionTitle();
        yesButton.setEnabled(alert.getStatus() != AlertStatus.CHECKED);
    }

    private void setActionTitle() {
        if (alert.getStatus() == AlertStatus.CHECKED) {
            actionTitleTextView.setText(getString(R.string.you_dismissed_this_alert));
        } else {
            actionTitleTextView.setText(alert.getActionTitle());
        }
    }

    private void setTopImage() {
        if (alert.isCyberAgentAlert()) {
            topImage.setImageResource(R.drawable.image_cyber_alert_360x200);
        }
    }

    private void setReportedBy() {
        // The line appears only for credit alerts that name a source, shown upper-cased, so a
        // source of "abc" reads as the reported_by text with "ABC". All other alerts use GONE so
        // the view takes no space.
        if (alert.isCreditAlert() && alert.getSource() != null) {
            reportedByTextView.setVisibility(View.VISIBLE);
            reportedByTextView.setText(getString(R.string.reported_by,
                    alert.getSource().toUpperCase()));
        } else {
            reportedByTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The SSN trace check comes first, so an alert that is both an SSN trace report and a credit
     * alert gets Looks Good and Get Help.
     */
    private void setButtonsTitles() {
        if (alert.isSSNTraceReport()) {
            yesButton.setText("Looks Good");
            noButton.setText("Get Help");
        } else if (alert.isCreditAlert()) {
            yesButton.setText("Yes");
            noButton.setText("No");
        } else  {
            yesButton.setText("Dismiss");
            noButton.setText("Get Help");
        }
    }

    @OnClick(R.id.action_yes)
    public void checkAlert() {
        showProgressDialogWith(null, getString(R.string.almost_there));
        // On a successful response, IdAlertCheckedEvent is posted to the bus; finallyDo dismisses
        // the dialog whether or not the request succeeded.
        prepareCallOn(idAlertsController.checkAlert(alert))
                .onNextAction(new Action1<ServiceResponseDto>() {
                    @Override public void call(ServiceResponseDto r) {
                        bus.post(new IdAlertCheckedEvent());
                    }
                })
                .finallyDo(dismissProgressDialogAction())
                .call();
        // Recorded as soon as the request starts rather than when it succeeds, with the alert id
        // as a string.
        tracker.recordEvent(TrackingEvent.ID_ALERT_CHECKED, JavaSucks.mapOf("alert id", alert.getId().toString()));
    }

    @OnClick(R.id.action_no)
    public void flagAlert() {
        showProgressDialogWith(null, getString(R.string.almost_there));
        // The resolution center opens in finallyDo, so the user reaches it even if the flag
        // request fails.
        prepareCallOn(idAlertsController.flagAlert(alert))
                .finallyDo(new Action0() {
                    @Override public void call() {
                        dismissProgressDialog();
                        startActivity(IDPResolutionCenterActivity
                                .newIntent(getActivity(), getResolutionScreenType()));
                    }
                })
                .call();
        tracker.recordEvent(TrackingEvent.ID_ALERT_FLAGGED, JavaSucks.mapOf("alert id", alert.getId().toString()));
    }

    /**
     * Checks run in order, so an alert that is both an SSN trace and a cyber agent alert maps to
     * SSN; one that matches neither maps to CREDIT.
     */
    private IDPResolutionScreenType getResolutionScreenType() {
        return alert.isSSNTrace() ? IDPResolutionScreenType.SSN :
                alert.isCyberAgentAlert() ? IDPResolutionScreenType.CYBER :
                        IDPResolutionScreenType.CREDIT;
    }

    /**
     * On the credit path the loading dialog stays up after the response arrives, until the WebView
     * finishes the page or the error handler runs.
     */
    private void fetchAndShowAlertDetails(long alertId) {
        showProgressDialogWith(null, "Loading...");
        prepareCallOn(serverApi.getIdAlertFields(alertId))
                .onNextAction(new Action1<AlertResponseDto>() {
                    @Override public void call(AlertResponseDto dto) {
                        if (alert.isCreditAlert()) {
                            // Credit alerts expect the page address as the value of the first pair
                            // in the first group.
                            String alertUrl = dto.alertKeyValues.get(0).get(0).getValue();
                            showWebView(alertUrl);
                        } else {
                            showAlertFields(dto.alertKeyValues);
                            dismissProgressDialog();
                        }
                    }
                })
                .onErrorAction(onFetchAlertError())
                .call();
    }

    /**
     * Shared by the server call and by showWebView; the throwable is never read, which is why
     * showWebView can pass null. The dialog's cancel action posts IdAlertFailedPressedCancelEvent.
     */
    private Action1<Throwable> onFetchAlertError() {
        return new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                dismissProgressDialog();
                dialogDisplayer.displayWithCancelAction(getActivity(),
                        getString(R.string.something_went_wrong),
                        getString(R.string.cant_load_alert), "OK", new Action0() {
                            @Override
                            public void call() {
                                bus.post(new IdAlertFailedPressedCancelEvent());
                            }
                        });
            }
        };
    }

    private void showWebView(final String url) {
        webViewContainer.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        // The HTML is downloaded through urlGetter on a background thread and loaded into the
        // WebView in onPostExecute on the main thread; a malformed address or any fetch failure is
        // logged and becomes null.
        new AsyncTask<Void, Void, String>() {
            @Override protected String doInBackground(Void... params) {
                try {
                    return urlGetter.getUrl(new URL(url));
                } catch (Exception e) {
                    log.error("Error fetching webview content", e);
                    return null;
                }
            }
            @Override protected void onPostExecute(String html) {
                // The user may have left the screen while the page was fetched.
                if (!isAdded()) return;
                // A null result means the fetch failed, so the same error dialog as for a failed
                // server call is shown.
                if (html == null) {
                    onFetchAlertError().call(null);
                } else {
                    // limit the width of the page's divs so the content fits the screen
                    String htmlToShow = html.replaceFirst("<body", "<style>div {max-width: 300px;}</style><body");
                    // Passing the original url as the base URL lets relative links and resources
                    // in the page resolve against it.
                    webView.loadDataWithBaseURL(url, htmlToShow, "text/html", null, null);
                }
            }
        }.execute();
    }

    /**
     * Each inner list becomes one group view and each pair one row in it, in the order received;
     * rows are appended to fieldsContainer, not replacing what is there.
     */
    private void showAlertFields(List<List<NameValuePair>> alertKeyValues) {
        for (List<NameValuePair> group : alertKeyValues) {
            IdAlertFieldGroupView fieldGroupView = new IdAlertFieldGroupView(getActivity());
            for (NameValuePair field : group) {
                IdAlertFieldView fieldView = new IdAlertFieldView(getActivity());
                fieldView.setName(field.getName());
                fieldView.setValue(field.getValue());
                fieldGroupView.addField(fieldView);
            }
            fieldsContainer.addView(fieldGroupView);
        }
    }

    /**
     * This is the path by which the alert id reaches onCreateView; the bare constructor leaves no
     * arguments to read.
     */
    public static IdAlertDetailsFragment newInstance(long alertId) {
        IdAlertDetailsFragment fragment = new IdAlertDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("alertId", alertId);
        fragment.setArguments(args);
        return fragment;
    }
}
