/*
 * Injectable factory that builds the identity-protection views from a Context, one new view per
 * call, so code that needs them can get them through an injected instance.
 */
package com.garvalor.factories;

import android.content.Context;
import android.view.View;

import com.garvalor.ui.idp.AddEditCyberDialogView;
import com.garvalor.ui.idp.CreditScoreView;
import com.garvalor.ui.idp.CyberAgentTabsView;
import com.garvalor.ui.idp.CyberAgentView;

import javax.inject.Inject;

public class ViewFactory {

    @Inject
    public ViewFactory() {
    }

    public AddEditCyberDialogView createAddEditCyberDialogView(Context context) {
        return new AddEditCyberDialogView(context);
    }

    public CyberAgentView createCyberAgentView(Context context) {
        return new CyberAgentView(context, null);
    }

    /**
     * Declared to return plain View, so callers need a cast to use anything specific to
     * CyberAgentTabsView.
     */
    public View createCyberAgentTabsView(Context context) {
        return new CyberAgentTabsView(context);
    }

    public CreditScoreView createCreditScoreView(Context context) {
        return new CreditScoreView(context);
    }
}
