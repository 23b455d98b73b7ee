/*
 * Displays one cyber agent tab in one of two states. The data state is a scrollable list with a
 * title and description; the empty state has its own title and description. The view also exposes
 * a progress popup and an alert popup for callers to use. The constructor inflates the layout,
 * binds the views and creates both popups; the presenter then fills in texts, sets the list
 * adapter and switches states.
 */
package com.garvalor.ui.idp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.CyberAgentAdapter;
import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.ui.ViewWithPresenter;
import com.garvalor.ui.linearviewlist.LinearListView;
import com.garvalor.ui.popups.AlertPopup;
import com.garvalor.ui.popups.ProgressPopup;

import javax.inject.Inject;

public class CyberAgentView extends ViewWithPresenter<CyberAgentPresenter> {

    private final ProgressPopup progressPopup;
    private final AlertPopup alertPopup;

    @InjectView(R.id.cyber_list) LinearListView listView;

    @InjectView(R.id.cyber_agent_data_state) ScrollView dataStateLayout;
    @InjectView(R.id.cyber_agent_empty_state) LinearLayout emptyStateLayout;

    @InjectView(R.id.cyber_tab_title) TextView title;
    @InjectView(R.id.cyber_tab_desc) TextView desc;
    @InjectView(R.id.cyber_tab_empty_title) TextView emptyTitle;
    @InjectView(R.id.cyber_tab_empty_desc) TextView emptyDesc;

    @Inject CyberAgentPresenter presenter;

    @Override
    protected CyberAgentPresenter getPresenter() {
        return presenter;
    }

    /**
     * Takes an AttributeSet, so the view can be created from an XML layout, unlike the
     * single-argument constructors of the tabs and credit score views.
     */
    public CyberAgentView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.cyber_agent_view, this);
        ButterKnife.inject(this);

        // Both popups are created once per view; the getters return these same instances every
        // time.
        this.progressPopup = new ProgressPopup(context);
        this.alertPopup = new AlertPopup(context);
    }

    /**
     * The empty body means that whatever the superclass does when the view is attached to a window
     * does not run for this view.
     */
    @Override
    protected void onAttachedToWindow() {
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    public AlertPopup getAlertPopup() {
        return alertPopup;
    }

    public void setAdapter(CyberAgentAdapter cyberAdapter) {
        this.listView.setAdapter(cyberAdapter);
    }

    /**
     * The two layouts are toggled together, so only the empty state is visible.
     */
    public void showEmptyState() {
        dataStateLayout.setVisibility(GONE);
        emptyStateLayout.setVisibility(VISIBLE);
    }

    public void showDataState() {
        dataStateLayout.setVisibility(VISIBLE);
        emptyStateLayout.setVisibility(GONE);
    }

    /**
     * Applies the same visibilities as showDataState: the data layout is visible and the empty
     * layout is gone.
     */
    public void showFullState() {
        dataStateLayout.setVisibility(VISIBLE);
        emptyStateLayout.setVisibility(GONE);
    }

    public void setTitle(String titleText) {
        this.title.setText(titleText);
    }

    public void setDesc(String descText) {
        this.desc.setText(descText);
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle.setText(emptyTitle);
    }

    public void setEmptyDesc(String emptyDesc) {
        this.emptyDesc.setText(emptyDesc);
    }
}
