/*
 * Connects CyberAgentTabsView to its inflated layout. Five views are stored in fields, and click
 * listeners route taps on the add button, the shadow overlay and the three financial-menu entries
 * to the view's handler methods. The credit, debit and bank entries are looked up only to attach
 * listeners and are not kept, so reset clears just the five stored references. Every lookup is
 * required, so a layout lacking any of these eight ids fails during inject.
 */
package com.garvalor.ui.idp;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class CyberAgentTabsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.idp.CyberAgentTabsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cyber_agent_view_container, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.add_cyber_item_button, "field 'addButton' and method 'addButtonClicked'");
    target.addButton = (FloatingActionButton) view;
    // Each listener is debounced, so rapid repeated taps do not each reach the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cyber_financial_add_menu, "field 'financialAddMenu'");
    target.financialAddMenu = (FloatingActionsMenu) view;
    // shadowView is both a field and a click target; a tap calls shadowViewClicked, which
    // collapses the financial menu.
    view = finder.findRequiredView(source, R.id.shadowView, "field 'shadowView' and method 'shadowViewClicked'");
    target.shadowView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.shadowViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.shadowViewContainer, "field 'shadowViewContainer'");
    target.shadowViewContainer = (RelativeLayout) view;
    // The description names only the method, because this view is not stored in a field.
    view = finder.findRequiredView(source, R.id.cyber_financial_add_credit, "method 'addCreditClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addCreditClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cyber_financial_add_debit, "method 'addDebitClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addDebitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cyber_financial_add_bank, "method 'addBankClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addBankClicked();
        }
      });
  }

  /**
   * Listeners attached by inject stay on their views after reset.
   */
  public static void reset(com.garvalor.ui.idp.CyberAgentTabsView target) {
    target.viewPager = null;
    target.addButton = null;
    target.financialAddMenu = null;
    target.shadowView = null;
    target.shadowViewContainer = null;
  }
}
