/*
 * Presents one stored alert in a details view. setExperianAlertId loads the alert from the DAO
 * into a field, and onFinishInflate copies its type, date, headline, labels and status into the
 * view. The tap handlers then report the user's answer through the controller and the event bus.
 * Because the presenter is a singleton, it keeps one current alert that each setExperianAlertId
 * call replaces. That call must come before the view inflates and before any tap handler runs,
 * since every later method dereferences the alert.
 */
package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.db.model.ExperianAlert;
import com.garvalor.events.ExperianAlertCheckedEvent;
import com.garvalor.events.ExperianAlertFlaggedEvent;
import com.garvalor.fragments.pmid.ExperianAlertDetailsView;
import com.garvalor.model.ExperianAlertLabel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.AlertStatus;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class ExperianAlertDetailsPresenter extends Presenter<ExperianAlertDetailsView> {
    private ExperianAlertsDao experianAlertsDao;
    private Bus bus;
    private ExperianAlert experianAlert;
    private ExperianAlertsController alertsController;
    private DateFormatter dateFormatter;
    private AdapterFactory adapterFactory;
    private Tracker tracker;

    @Inject public ExperianAlertDetailsPresenter(ExperianAlertsDao experianAlertsDao, Bus bus,
                                                 ExperianAlertsController alertsController, DateFormatter dateFormatter,
                                                 AdapterFactory adapterFactory, Tracker tracker) {
        this.experianAlertsDao = experianAlertsDao;
        this.bus = bus;
        this.alertsController = alertsController;
        this.dateFormatter = dateFormatter;
        this.adapterFactory = adapterFactory;
        this.tracker = tracker;
    }

    public void setExperianAlertId(Long experianAlertId) {
        fetchAlertFromDB(experianAlertId);
    }

    @Override public void onFinishInflate() {
        getView().setTitleText(experianAlert.getType());
        getView().setDate(dateFormatter.formatPrettyDate(experianAlert.getDate()));
        getView().setHeadline(experianAlert.getHeadline());
        getView().setLabelsAdapter(adapterFactory.createExperianAlertLabelsAdapter(getLabels()));

        // The info button is hidden when the description is null or empty, because infoTapped
        // shows that description as the dialog body.
        if (Strings.isNullOrEmpty(experianAlert.getDescription())) {
            getView().hideInfoButton();
        }

        // Only a CHECKED alert gets the approved style on the yes button; any other status leaves
        // the button untouched.
        if (experianAlert.getStatus() == AlertStatus.CHECKED) {
            getView().setApprovedStyleForYesButton();
        }
    }

    /**
     * Turns the alert's raw label maps into label objects by reading each map's "name" and "value"
     * entries. For example, one map with name "Source" and value "Card" gives one label. A null
     * list gives an empty list, and a map lacking a key gives a label with null in that slot.
     */
    private List<ExperianAlertLabel> getLabels() {
        List<Map<String, String>> alertLabel = experianAlert.getAlertLabel();

        List<ExperianAlertLabel> labels;
        if (alertLabel == null) {
            labels = Lists.newArrayList();
        } else {
            labels = Lists.newArrayList();
            for (Map<String, String> label : alertLabel) {
                labels.add(new ExperianAlertLabel(label.get("name"), label.get("value")));
            }
        }

        return labels;
    }

    public void tappedYes() {
        // The controller records the answer first, so the event carrying the alert id is posted
        // only after checkAlert returns; tappedNo follows the same order with flagAlert.
        alertsController.checkAlert(experianAlert);
        bus.post(new ExperianAlertCheckedEvent(experianAlert.getId()));
    }

    public void tappedNo() {
        alertsController.flagAlert(experianAlert);
        bus.post(new ExperianAlertFlaggedEvent(experianAlert.getId()));
    }

    private void fetchAlertFromDB(Long experianAlertId) {
        experianAlert = experianAlertsDao.queryForId(experianAlertId);
    }

    public void infoTapped() {
        // The tracking event carries the alert id as a string under the "alertId" key, and the
        // dialog then uses the alert type as its title.
        tracker.recordEvent(TrackingEvent.PMID_ALERT_INFO_ICON_TAPPED, JavaSucks.hashMapOf("alertId", String.valueOf(experianAlert.getId())));
        getView().displayDialog(experianAlert.getType(), experianAlert.getDescription());
    }
}
