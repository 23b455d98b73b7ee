/*
 * Shows the tabs view built by ViewFactory below a custom action bar with a white up button, and
 * closes itself when CyberAgentPresenter reports a data fetch error. onCreate sets up the action
 * bar before the content, then registers itself as the presenter's error listener and hands the
 * action bar to the tabs presenter.
 */
package com.garvalor.activity.idp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.factories.ViewFactory;
import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.presenters.idp.CyberAgentTabsPresenter;

import javax.inject.Inject;

public class CyberAgentActivity extends BGBaseActivity implements CyberAgentPresenter.ErrorListener {

    @Inject CyberAgentPresenter cyberAgentPresenter;
    @Inject CyberAgentTabsPresenter tabsPresenter;
    @Inject ViewFactory viewFactory;

    @InjectView(R.id.up_button) ImageButton upButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        setContentView(viewFactory.createCyberAgentTabsView(this));

        cyberAgentPresenter.setErrorListener(this);
        tabsPresenter.setActionBar(getSupportActionBar());
    }

    @Override
    public void onDataFetchError() {
        finish();
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setCustomView(R.layout.cyber_agent_action_bar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Injecting against the custom view fills upButton from R.layout.cyber_agent_action_bar;
        // it must run before upButton is used below.
        ButterKnife.inject(this, getSupportActionBar().getCustomView());

        upButton.setColorFilter(getResources().getColor(R.color.white));
        bindUpButton();
    }

    private void bindUpButton() {
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }
}
