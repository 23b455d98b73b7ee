/*
 * Shows a +1 button and turns each of its clicks into a PlusOneClickedEvent posted on the bus
 * inherited from BGBaseFragment, so other components can react to the click.
 */
package com.garvalor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.PlusOneClickedEvent;
import com.garvalor.fragments.BGBaseFragment;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOneFragment
  extends BGBaseFragment
{
  @InjectView(R.id.plus_one_button)
  PlusOneButton plusOneButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.plus_one_fragment, container, false);
    // Binding before returning makes sure plusOneButton is set by the time onResume runs.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Runs on every resume, so the button is initialized again with the configured URL and
    // listener each time the fragment returns to the foreground.
    plusOneButton.initialize(getString(R.string.plus_one_url), new PlusOneButton.OnPlusOneClickListener()
    {
      @Override
      public void onPlusOneClick(Intent intent)
      {
        bus.post(new PlusOneClickedEvent(intent));
      }
    });
  }
}
