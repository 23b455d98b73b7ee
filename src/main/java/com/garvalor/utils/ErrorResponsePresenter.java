/*
 * Shows a service response's title and message in a dialog. When the response's action is to
 * contact the call center, the dialog gains a button that places the call and then runs an
 * optional follow-up action. Any other action, including a null one, gets a plain dialog.
 */
package com.garvalor.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.garvalor.net.dto.Action;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action0;

@Singleton
public class ErrorResponsePresenter {
    private DialogDisplayer dialogDisplayer;
    private ExperianPhoneCaller experianPhoneCaller;

    @Inject
    public ErrorResponsePresenter(DialogDisplayer dialogDisplayer, ExperianPhoneCaller experianPhoneCaller) {
        this.dialogDisplayer = dialogDisplayer;
        this.experianPhoneCaller = experianPhoneCaller;
    }

    public void present(final ServiceResponseDto response, final Context context, final Action0 afterCallingAction) {
        if (Action.CONTACT_CALL_CENTER == response.getAction()) {
            // This listener runs only when the custom button is tapped, so cancelling the dialog
            // places no call and skips the follow-up.
            DialogInterface.OnClickListener callLiveOperator = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    experianPhoneCaller.callCenter(context);
                    // The follow-up may be null, and it runs only after the call has been started.
                    if (afterCallingAction != null) {
                        afterCallingAction.call();
                    }
                }
            };
            dialogDisplayer.displayWithCustomActionAndCancel(context, response.getMessageTitle(),
                response.getMessage(), "Call Care Center", callLiveOperator);
        } else {
            dialogDisplayer.display(context, response.getMessageTitle(), response.getMessage());
        }
    }

}
