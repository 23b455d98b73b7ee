/*
 * Sets the enrollment action bar's title and step label from the membership model's current
 * enrollment state. The action bar's custom view must contain R.id.title and R.id.progress_title.
 */
package com.garvalor.activity.idp;

import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.dto.IDPEnrollmentState;

import javax.inject.Inject;

public class EnrollmentActionBarUpdater {

    private IDPMembershipModel membershipModel;

    @Inject
    public EnrollmentActionBarUpdater(IDPMembershipModel membershipModel) {
        this.membershipModel = membershipModel;
    }

    public void updateActionBarForCurrentEnrollmentState(ActionBar actionBar) {
        TextView titleField = (TextView) ButterKnife.findById(actionBar.getCustomView(), R.id.title);
        TextView progressTitleField = (TextView) ButterKnife.findById(actionBar.getCustomView(), R.id.progress_title);

        IDPEnrollmentState enrollmentState = membershipModel.getEnrollmentState();
        // Only NOT_ENROLLED shows step 1; every other state, including null, shows the
        // authentication title with step 2 of 2.
        if (enrollmentState == IDPEnrollmentState.NOT_ENROLLED) {
            titleField.setText(R.string.personal_info);
            progressTitleField.setText(R.string.enrollment_step_1_of_2);
        } else {
            titleField.setText(R.string.authentication);
            progressTitleField.setText(R.string.enrollment_step_2_of_2);
        }
    }
}
