/*
 * Shows the subscription screen. It sets a custom action bar with a back button, places a
 * MySubscriptionFragment as the content, and opens a popup menu under the overflow icon when it is
 * tapped.
 */
package com.garvalor.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.fragments.MySubscriptionFragment;
import com.garvalor.ui.MySubscriptionOverflowMenu;

import javax.inject.Inject;

public class MySubscriptionActivity extends BGBaseActivity {

	@Inject MySubscriptionOverflowMenu overflowMenu;
    @Inject FragmentReplacer fragmentReplacer;
	@InjectView(R.id.overflow) ImageView overflow;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomActionBarLayout(R.layout.my_subscription_bar, true);
		bindBackButton(R.id.back_button);
        // Uses the whole content area as the container. The false argument is passed through to
        // FragmentReplacer, whose meaning is not shown here.
        fragmentReplacer.replaceFragment(this, new MySubscriptionFragment(), android.R.id.content, false);
	}

	@OnClick(R.id.overflow) public void onOverflowClicked() {
		overflowMenu.openPopupUnder(overflow, this);
	}

}
