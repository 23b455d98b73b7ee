/*
 * Binds seven views in CyberAgentView's layout to its fields by id, casting each to the field's
 * type, and reset clears those seven references. No click handlers are attached here. Every lookup
 * is required, so a missing id stops inject with an error naming the field.
 */
package com.garvalor.ui.idp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.linearviewlist.LinearListView;

public class CyberAgentView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.idp.CyberAgentView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cyber_list, "field 'listView'");
    target.listView = (LinearListView) view;
    view = finder.findRequiredView(source, R.id.cyber_agent_data_state, "field 'dataStateLayout'");
    // The data-state container must be a ScrollView and the empty-state container a LinearLayout;
    // other classes fail at these casts.
    target.dataStateLayout = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.cyber_agent_empty_state, "field 'emptyStateLayout'");
    target.emptyStateLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cyber_tab_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.cyber_tab_desc, "field 'desc'");
    target.desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.cyber_tab_empty_title, "field 'emptyTitle'");
    target.emptyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.cyber_tab_empty_desc, "field 'emptyDesc'");
    target.emptyDesc = (TextView) view;
  }

  /**
   * Clears only the stored view references; the views themselves are left as they are.
   */
  public static void reset(com.garvalor.ui.idp.CyberAgentView target) {
    target.listView = null;
    target.dataStateLayout = null;
    target.emptyStateLayout = null;
    target.title = null;
    target.desc = null;
    target.emptyTitle = null;
    target.emptyDesc = null;
  }
}
