package com.garvalor.fragments.pmid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.fragments.ExperianAlertDetailsPresenter;
import com.garvalor.ui.DialogDisplayer;

import javax.inject.Inject;

/**
 * One credit alert: its type, date, headline and labels, an info button for its description, and
 * the yes (it was me) and no (it wasn't) answers. All logic is in ExperianAlertDetailsPresenter,
 * whose alert id must be set before this view is inflated.
 */
public class ExperianAlertDetailsView extends RelativeLayout {

    @InjectView(R.id.alert_title) TextView titleView;
    @InjectView(R.id.alert_date) TextView dateView;
    @InjectView(R.id.alert_headline) TextView headlineView;
    @InjectView(R.id.alert_labels) ListView labelsView;
    @InjectView(R.id.alert_info_button) ImageButton infoButton;
    @InjectView(R.id.alert_yes_button) Button yesButton;

    @Inject ExperianAlertDetailsPresenter presenter;
    @Inject DialogDisplayer dialogDisplayer;

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public ExperianAlertDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's own children are added here, so onFinishInflate can bind them.
        inflate(context, R.layout.experian_alert_details_view, this);
        // The presenter must be injected before onFinishInflate uses it.
        Injector.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before the presenter takes this view, so the setters it calls from
        // onFinishInflate find them.
        ButterKnife.inject(this, this);
        // takeView must come before presenter.onFinishInflate, which fills this view in.
        presenter.takeView(this);
        presenter.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases this view from the singleton presenter.
        presenter.dropView(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setHeadline(String headline) {
        headlineView.setText(headline);
    }

    public void setLabelsAdapter(ListAdapter adapter) {
        labelsView.setAdapter(adapter);
    }

    /**
     * GONE rather than INVISIBLE, so the button takes no space.
     */
    public void hideInfoButton() {
        infoButton.setVisibility(GONE);
    }

    /**
     * The alert was already answered with yes.
     */
    public void setApprovedStyleForYesButton() {
        // The selected state lets the button's style show the answered look, and the new text
        // names it.
        yesButton.setSelected(true);
        yesButton.setText(R.string.experian_alert_approved);
    }

    /**
     * Uses the view's own context, so the dialog belongs to the hosting activity.
     */
    public void displayDialog(String title, String message) {
        dialogDisplayer.display(getContext(), title, message);
    }

    /**
     * Taps are only forwarded. Every decision is made in the presenter.
     */
    @OnClick(R.id.alert_yes_button)
    public void yesClicked() {
        presenter.tappedYes();
    }

    @OnClick(R.id.alert_no_button)
    public void noClicked() {
        presenter.tappedNo();
    }

    @OnClick(R.id.alert_info_button)
    public void infoClicked() {
        presenter.infoTapped();
    }
}
