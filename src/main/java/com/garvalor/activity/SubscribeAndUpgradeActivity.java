package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvalor.R;
import com.garvalor.events.MarketingScreenBigPlanSelectedEvent;
import com.garvalor.events.PaymentScreenPaymentCompletedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Becoming premium: the plans page of the given marketing type (REGULAR when none is given), then
 * payment for the chosen plan (Back returns to the plans), then the welcome to premium. Each
 * screen sets up the action bar itself.
 */
public class SubscribeAndUpgradeActivity extends BGBaseActivity {

    public static final String MARKETING_SCREEN_TYPE_EXTRA = "MARKETING_SCREEN_TYPE";

    @Inject FragmentFactory fragmentFactory;

    public static Intent getIntentForMarketingType(Context context, MarketingScreenType marketingScreenType) {
        return new Intent(context, SubscribeAndUpgradeActivity.class)
                .putExtra(MARKETING_SCREEN_TYPE_EXTRA, marketingScreenType.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_with_frag_container);
        // Only a first start picks the plans page; a recreated activity keeps whichever step the
        // fragment manager restores.
        if (savedInstanceState == null) {
            String typeName = getIntent().getStringExtra(MARKETING_SCREEN_TYPE_EXTRA);
            // No extra means REGULAR, and an unknown name makes valueOf throw.
            MarketingScreenType type = typeName == null ? MarketingScreenType.REGULAR : MarketingScreenType.valueOf(typeName);
            replaceFragment(fragmentFactory.createMarketingScreenFragment(type), false, R.id.fragment_container);
        }
    }

    @Subscribe
    public void bigPlanSelected(MarketingScreenBigPlanSelectedEvent event) {
        // true puts payment on the back stack; without it, Back would close the whole flow.
        replaceFragment(fragmentFactory.createPaymentFragment(), true, R.id.fragment_container);
    }

    @Subscribe
    public void paymentCompleted(PaymentScreenPaymentCompletedEvent event) {
        // The welcome screen is started before finish, so it takes this screen's place and Back
        // cannot return to payment.
        startActivity(new Intent(this, WelcomeToPremiumActivity.class));
        finish();
    }
}
