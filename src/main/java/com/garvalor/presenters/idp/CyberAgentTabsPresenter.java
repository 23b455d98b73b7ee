/*
 * Drives a tabbed screen with eight personal-data categories, from email through phone. Three
 * sequences share one index order: the tabs list, the action bar tabs and the ViewPager pages. A
 * single shared CyberAgentPresenter serves every tab. Selecting a tab, by click or by swipe,
 * builds a fresh source and model for that tab's type and hands the presenter that tab's own view.
 * Data-state callbacks from that presenter switch tab icons between on and off. setActionBar must
 * be called before takeView, since setting up the tabs uses the action bar and the view's context.
 */
package com.garvalor.presenters.idp;

import android.content.res.Resources;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.factories.CyberAgentModelFactory;
import com.garvalor.factories.CyberAgentSourceFactory;
import com.garvalor.factories.CyberAgentTabIconFactory;
import com.garvalor.factories.ViewFactory;
import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.model.cyberagent.CyberAgentSource;
import com.garvalor.model.cyberagent.CyberAgentSourceType;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.ui.idp.CyberAgentTabsView;
import com.garvalor.ui.idp.CyberAgentView;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.Lists;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_DRIVERS_LICENSE_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_EMAIL_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_FINANCIAL_ACCOUNT_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_IBAN_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_MEDICAL_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_PASSPORT_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_PHONE_SOURCE_TYPE;
import static com.garvalor.model.cyberagent.CyberAgentSourceType.CYBER_AGENT_SSN_SOURCE_TYPE;

@Singleton
public class CyberAgentTabsPresenter extends Presenter<CyberAgentTabsView> implements ViewPager.OnPageChangeListener, CyberAgentPresenterStateChangeListener, ActionBar.TabListener {

    /**
     * Index i matches action bar tab i and pager page i, and the list is rebuilt on every
     * takeView.
     */
    private ArrayList<CyberAgentTab> tabs;
    private CyberAgentPresenter cyberAgentPresenter;
    private CyberAgentModelFactory modelFactory;
    private CyberAgentSourceFactory sourceFactory;
    private ViewFactory viewFactory;
    private CyberAgentTabIconFactory iconFactory;
    private ActionBar actionBar;
    /**
     * False until the first data-state callback arrives. The first callback sets the icons of all
     * tabs, and later callbacks update only the selected tab.
     */
    private boolean cyberPresenterHasData = false;

    /**
     * Each state carries the indicator drawable that the icon factory combines with a tab's
     * category icon.
     */
    public enum TabState{
        ON(R.drawable.cyber_tab_indicator_on),
        OFF(R.drawable.cyber_tab_indicator_off);

        private final int icon;

        TabState(int icon){
            this.icon = icon;
        }

        public int getIndicatorIcon(){
            return icon;
        }
    }

    @Inject
    public CyberAgentTabsPresenter(CyberAgentPresenter cyberAgentPresenter, CyberAgentModelFactory modelFactory, CyberAgentSourceFactory sourceFactory, ViewFactory viewFactory, CyberAgentTabIconFactory iconFactory){
        this.cyberAgentPresenter = cyberAgentPresenter;
        this.modelFactory = modelFactory;
        this.sourceFactory = sourceFactory;
        this.viewFactory = viewFactory;
        this.iconFactory = iconFactory;

        // Registering here means data-state changes reach this presenter whenever the shared
        // presenter reports them, not only after a view is taken.
        cyberAgentPresenter.setStateChangeListener(this);
    }

    @Override
    public void takeView(CyberAgentTabsView view) {
        // The superclass call comes first so that getView returns the new view when setupTabs
        // creates per-tab views from its context.
        super.takeView(view);
        setupTabs();
        // The adapter is set after setupTabs because its page count reads the tabs list.
        getView().setViewPagerAdapter(new CyberPagerAdapter());
        getView().setViewPagerListener(this);
    }

    private void setupTabs(){
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // A fresh list each time the view is taken, and the action bar tabs added earlier are
        // removed here so positions keep matching the list.
        actionBar.removeAllTabs();
        tabs = Lists.newArrayList();

        // The call order fixes the positions: email is 0, financial account 1, IBAN 2, SSN 3,
        // medical 4, driver's license 5, passport 6 and phone 7.
        addTab(CYBER_AGENT_EMAIL_SOURCE_TYPE, R.drawable.cyber_tab_icon_email);
        addTab(CYBER_AGENT_FINANCIAL_ACCOUNT_SOURCE_TYPE, R.drawable.cyber_tab_icon_financial_accounts);
        addTab(CYBER_AGENT_IBAN_SOURCE_TYPE, R.drawable.cyber_tab_icon_iban);
        addTab(CYBER_AGENT_SSN_SOURCE_TYPE, R.drawable.cyber_tab_icon_ssn);
        addTab(CYBER_AGENT_MEDICAL_SOURCE_TYPE, R.drawable.cyber_tab_icon_medical);
        addTab(CYBER_AGENT_DRIVERS_LICENSE_SOURCE_TYPE, R.drawable.cyber_tab_icon_driver);
        addTab(CYBER_AGENT_PASSPORT_SOURCE_TYPE, R.drawable.cyber_tab_icon_passport);
        addTab(CYBER_AGENT_PHONE_SOURCE_TYPE, R.drawable.cyber_tab_icon_phone);
        // When the view is taken again after data has arrived, the icons are recomputed at once.
        // Otherwise every tab keeps the off icon from addTab until the first callback.
        if(cyberPresenterHasData)
            initializeTabStates();
    }

    private void addTab(CyberAgentSourceType sourceType, int iconResId){
        CyberAgentTab cyberAgentTab = createCyberAgentTab(sourceType, iconResId);
        tabs.add(cyberAgentTab);
        // New tabs start with the off icon. Passing this as the listener routes a selection to
        // onTabSelected.
        actionBar.addTab(actionBar.
                newTab().
                setIcon(cyberAgentTab.iconOff).
                setTabListener(this));
    }

    private CyberAgentTab createCyberAgentTab(CyberAgentSourceType sourceType, int iconResId){
        // Each tab gets its own view instance, which the pager later shows as that tab's page.
        CyberAgentView cyberAgentView = viewFactory.createCyberAgentView(getView().getNiceContext());
        Resources resources = getView().getNiceContext().getResources();
        // Both icon variants are built up front from one drawable resource, so later state changes
        // only swap between them.
        return new CyberAgentTab(cyberAgentView, sourceType, iconFactory.createIcon(iconResId, TabState.ON, resources), iconFactory.createIcon(iconResId, TabState.OFF, resources));
    }

    public void tabClicked(int position){
        getView().changeToTab(position);
        setTab(position);
    }

    private void setTab(int position){
        // A new source and model are made on every switch, replacing the shared presenter's model
        // before it takes the tab's view.
        CyberAgentSource source = sourceFactory.createSource(tabs.get(position).sourceType);
        cyberAgentPresenter.setModel(modelFactory.createModelWithSource(source));
        cyberAgentPresenter.takeView(tabs.get(position).view);

        getView().collapseMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the action bar selection in step with a swiped page.
        actionBar.setSelectedNavigationItem(position);
        setTab(position);
        // Only the financial-account tab at position 1 gets the financial add menu, whose choices
        // come back through addFinancialClicked.
        if(tabs.get(position).sourceType == CYBER_AGENT_FINANCIAL_ACCOUNT_SOURCE_TYPE){
            getView().setAddButtonToFinancialMenu();
        }
        else
            getView().setAddButtonToRegular();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void addButtonClicked(){
        // Acts on whichever model setTab last gave the shared presenter.
        cyberAgentPresenter.addButtonClicked();
    }

    public void addFinancialClicked(CSIDFinancialAccountType type){
        cyberAgentPresenter.addFinancialClicked(type);
    }

    @Override
    public void onDataStateChanged(DataState state) {
        // The add button is hidden only when the state is DATA_STATE_FULL, and shown for any other
        // state.
        getView().setAddButtonVisibility(state == DataState.DATA_STATE_FULL ? View.GONE : View.VISIBLE);
        // For example, the first callback checks all eight tabs. A later callback with
        // DATA_STATE_EMPTY sets the selected tab's icon to off, and any other state sets it to on.
        if(cyberPresenterHasData)
            updateCurrentTabState(state);
        else{
            initializeTabStates();
            cyberPresenterHasData = true;
        }
    }

    private void updateCurrentTabState(DataState state){
        // The selected navigation index doubles as the index into tabs.
        CyberAgentTab tab = tabs.get(actionBar.getSelectedNavigationIndex());
        actionBar.
                getSelectedTab().
                setIcon(state == DataState.DATA_STATE_EMPTY ? tab.iconOff : tab.iconOn);
    }

    private void initializeTabStates(){
        for(int i = 0; i < tabs.size(); i++){
            // A separate model is built for each tab only to ask modelHasItems. The shared
            // presenter's current model, set through setModel, is left as it is.
            CyberAgentSource source = sourceFactory.createSource(tabs.get(i).sourceType);
            CyberAgentModel model = modelFactory.createModelWithSource(source);
            if(cyberAgentPresenter.modelHasItems(model))
                actionBar.getTabAt(i).setIcon(tabs.get(i).iconOn);
            else
                actionBar.getTabAt(i).setIcon(tabs.get(i).iconOff);
        }
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmentTransaction) {
        // Action bar selections take the same path as tabClicked: the pager moves, then the tab's
        // model and view are installed.
        tabClicked(tab.getPosition());
    }

    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmentTransaction) {

    }



    /**
     * Pages are the views already held in tabs, so the adapter never creates views of its own.
     */
    private class CyberPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CyberAgentView view = tabs.get(position).view;
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // The view is only detached from the container and stays in tabs for reuse when the
            // page is instantiated again.
            container.removeView((CyberAgentView)view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}
