/*
 * Binds the container field to the R.id.container view found in source; findRequiredView fails
 * when that view is absent, and reset clears the field again.
 */
package com.garvalor.activity.idp;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvalor.R;

public class EnrollmentActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final EnrollmentActivity target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (ViewGroup) view;
  }

  public static void reset(EnrollmentActivity target) {
    target.container = null;
  }

}
