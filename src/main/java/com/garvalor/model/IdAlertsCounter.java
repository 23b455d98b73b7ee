/*
 * Counts inbox alerts by picking one of two alert DAOs, depending on what
 * experianUserModel.isExperianUser() reports.
 */
package com.garvalor.model;

import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.logic.ExperianUserModel;

import javax.inject.Inject;

public class IdAlertsCounter {

    private final ExperianUserModel experianUserModel;
    private final ExperianAlertsDao experianAlertsDao;
    private final IdAlertDao idAlertsDao;

    @Inject
    public IdAlertsCounter(ExperianUserModel experianUserModel, ExperianAlertsDao experianAlertsDao, IdAlertDao idAlertsDao) {
        this.experianUserModel = experianUserModel;
        this.experianAlertsDao = experianAlertsDao;
        this.idAlertsDao = idAlertsDao;
    }

    /**
     * The flag is read on every call, so a change in it switches the source at once. The cast
     * narrows the chosen DAO's count to int.
     */
    public int numberOfAlertsInInbox() {
        return (int)(experianUserModel.isExperianUser() ? experianAlertsDao.numberOfAlertsInInbox() : idAlertsDao.numberOfAlertsInInbox());
    }
}
