/*
 * Hosts a tabbed pager with a floating add control. The control is either a single add button or,
 * in financial-account mode, an expandable menu offering credit card, debit card and bank account.
 * isFinancialAccount picks which control is shown, and addButtonVisibility remembers the requested
 * visibility, so switching mode reapplies it to the right control. Opening the menu shows a shadow
 * overlay. Tapping the overlay or choosing an entry collapses the menu, and the collapse callback
 * hides the overlay again. Taps go to CyberAgentTabsPresenter.
 */
package com.garvalor.ui.idp;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.presenters.idp.CyberAgentTabsPresenter;
import com.garvalor.ui.ViewWithPresenter;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import javax.inject.Inject;

public class CyberAgentTabsView extends ViewWithPresenter<CyberAgentTabsPresenter>
    implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    @InjectView(R.id.cyber_agent_view_container) ViewPager viewPager;
    @InjectView(R.id.add_cyber_item_button) FloatingActionButton addButton;
    @InjectView(R.id.cyber_financial_add_menu) FloatingActionsMenu financialAddMenu;
    @InjectView(R.id.shadowView) View shadowView;
    @InjectView(R.id.shadowViewContainer) RelativeLayout shadowViewContainer;

    @Inject CyberAgentTabsPresenter presenter;
    @Inject CyberAgentPresenter cyberAgentPresenter;

    /**
     * Selects the control mode; false means the single add button is the one shown.
     */
    private boolean isFinancialAccount = false;
    /**
     * Last visibility passed to setAddButtonVisibility, kept so that a mode switch can reapply it;
     * it starts as VISIBLE.
     */
    private int addButtonVisibility = VISIBLE;

    @Override
    protected CyberAgentTabsPresenter getPresenter() {
        return presenter;
    }

    public CyberAgentTabsView(final Context context) {
        super(context);

        inflate(context, R.layout.cyber_agent_tabs_view, this);
        ButterKnife.inject(this);

        // Registering this view lets onMenuExpanded and onMenuCollapsed toggle the shadow overlay
        // as the menu opens and closes.
        financialAddMenu.setOnFloatingActionsMenuUpdateListener(this);

        // Zero start delays make the overlay container's appear and disappear animations begin at
        // once. The container must already have a LayoutTransition, since getLayoutTransition
        // returns null without one.
        shadowViewContainer.getLayoutTransition().setStartDelay(LayoutTransition.APPEARING, 0);
        shadowViewContainer.getLayoutTransition().setStartDelay(LayoutTransition.DISAPPEARING, 0);
    }

    public void setViewPagerAdapter(PagerAdapter cyberTabAdapter) {
        this.viewPager.setAdapter(cyberTabAdapter);
    }

    public void setViewPagerListener(ViewPager.OnPageChangeListener listener) {
        this.viewPager.setOnPageChangeListener(listener);
    }

    public void changeToTab(int tabNumber) {
        // true animates the scroll to the tab; ViewPager clamps an index outside its page range.
        this.viewPager.setCurrentItem(tabNumber, true);
    }

    @OnClick(R.id.add_cyber_item_button) public void addButtonClicked() {
        this.presenter.addButtonClicked();
    }

    @OnClick(R.id.cyber_financial_add_credit) public void addCreditClicked() {
        // Collapsing first closes the menu, which also hides the overlay through onMenuCollapsed,
        // before the presenter handles the chosen account type; the debit and bank handlers follow
        // the same order.
        this.financialAddMenu.collapse();
        this.presenter.addFinancialClicked(CSIDFinancialAccountType.CREDIT_CARD_TYPE);
    }

    @OnClick(R.id.cyber_financial_add_debit) public void addDebitClicked() {
        this.financialAddMenu.collapse();
        this.presenter.addFinancialClicked(CSIDFinancialAccountType.DEBIT_CARD_TYPE);
    }

    @OnClick(R.id.cyber_financial_add_bank) public void addBankClicked() {
        this.financialAddMenu.collapse();
        this.presenter.addFinancialClicked(CSIDFinancialAccountType.BANK_ACCOUNT_TYPE);
    }

    public void setAddButtonToFinancialMenu() {
        this.isFinancialAccount = true;
        // Reapplies the stored visibility so that the newly selected control takes over the
        // current visibility.
        this.setAddButtonVisibility(this.addButtonVisibility);
    }

    public void setAddButtonToRegular() {
        this.isFinancialAccount = false;
        this.setAddButtonVisibility(this.addButtonVisibility);
    }

    /**
     * Example: in financial mode with INVISIBLE, addButton becomes GONE and financialAddMenu
     * INVISIBLE; in regular mode the two swap. At most one control can therefore be shown.
     */
    public void setAddButtonVisibility(int visibility) {
        this.addButtonVisibility = visibility;

        this.addButton.setVisibility(isFinancialAccount ? GONE : visibility);
        this.financialAddMenu.setVisibility(isFinancialAccount ? visibility : GONE);
    }

    @OnClick(R.id.shadowView) public void shadowViewClicked() {
        financialAddMenu.collapse();
    }

    @Override
    public void onMenuExpanded() {
        // Shown only while the menu is open; a tap on it calls shadowViewClicked, which collapses
        // the menu.
        shadowView.setVisibility(VISIBLE);
    }

    @Override
    public void onMenuCollapsed() {
        shadowView.setVisibility(GONE);
    }

    public void collapseMenu() {
        // Gives callers the same collapse the overlay tap uses; the overlay then hides through
        // onMenuCollapsed.
        financialAddMenu.collapse();
    }
}
