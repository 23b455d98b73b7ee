package com.garvalor.factories;

import android.support.v4.app.Fragment;

import com.garvalor.Injector;
import com.garvalor.net.dto.IDPBenefit;
import com.garvalor.ui.BenefitView;

import javax.inject.Inject;

/**
 * Builds the row of one membership benefit; tapping a benefit that has a custom action opens it
 * (cyber agent, identity restoration, lost wallet).
 */
public class BenefitViewFactory {

    @Inject
    ClickListenerFactory clickListenerFactory;

    public BenefitViewFactory() {
        // Fields are injected in the constructor, so a factory made with new has
        // clickListenerFactory ready.
        Injector.inject(this);
    }

    public BenefitView makeBenefitView(Fragment fragment, IDPBenefit benefit) {
        // getActivity() is null once the fragment is detached, so call this only while the
        // fragment is attached.
        BenefitView benefitView = new BenefitView(fragment.getActivity());
        benefitView.setBenefit(benefit,
                clickListenerFactory.createCustomActionClickListener(fragment.getActivity(), benefit.getCustomActionType()));
        return benefitView;
    }
}
