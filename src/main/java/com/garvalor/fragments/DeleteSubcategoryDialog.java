package com.garvalor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.DeleteSubcategoryRequest;
import com.garvalor.net.dto.UserSubcategoryRestServiceResponse;
import com.garvalor.utils.guava.JavaSucks;
import com.github.kevinsawicki.wishlist.Toaster;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Asks before deleting a subcategory. Delete sends the request to the server; once the server has
 * deleted it, the local row goes, its transactions fall back to the parent category, and
 * SubcategoriesChangedEvent lets lists reload.
 */
public class DeleteSubcategoryDialog extends BGBaseDialogFragment {

    private static final String SUBCATEGORY_ID_ARG = "subcategoryId";

    @Inject ServerApi serverApi;
    @Inject SubcategoryDao subcategoryDao;
    @Inject Bus bus;
    @Inject Tracker tracker;

    private Subcategory subcategory;

    /**
     * Only the id is stored; onCreate reloads the row from the local DAO.
     */
    public static DeleteSubcategoryDialog newInstance(Subcategory subcategory) {
        DeleteSubcategoryDialog dialog = new DeleteSubcategoryDialog();
        Bundle args = new Bundle();
        args.putLong(SUBCATEGORY_ID_ARG, subcategory.getId());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog reads the name and parent category, so the row must still exist locally.
        subcategory = subcategoryDao.queryForId(getArguments().getLong(SUBCATEGORY_ID_ARG));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.delete_subcategory_title, subcategory.getName()))
                .setMessage(getString(R.string.delete_subcategory_message, subcategory.getSuperCategory().getPrettyName()))
                .setPositiveButton(R.string.delete_all_caps, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Delete gets its listener here rather than from the builder, because a builder listener
     * closes the dialog on the tap; the dialog has to stay until the server answers, since the
     * answer is delivered only while this fragment is attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSubcategory();
            }
        });
    }

    private void deleteSubcategory() {
        // The progress dialog can't be cancelled, so only the server's answer or an error can end
        // it.
        pd = ProgressDialog.show(getActivity(), getString(R.string.deleting_subcategory), getString(R.string.almost_there), true, false);
        prepareCallOn(serverApi.deleteSubcategory(new DeleteSubcategoryRequest(subcategory.getId())))
                .onNextAction(deleteCompleted())
                .onErrorAction(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        showDeleteFailed();
                        // The request can finish after state is saved, so the dialog is closed
                        // with state loss allowed. It closes on failure as well as success.
                        dismissAllowingStateLoss();
                    }
                }).call();
    }

    private Action1<UserSubcategoryRestServiceResponse> deleteCompleted() {
        return new Action1<UserSubcategoryRestServiceResponse>() {
            @Override
            public void call(UserSubcategoryRestServiceResponse response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    tracker.recordEvent(TrackingEvent.REMOVE_SUBCATEGORY,
                            JavaSucks.<String, String>mapOf("name", subcategory.getName()));
                    // The local row is removed only after the server confirms the delete. On
                    // failure it stays, matching the server.
                    subcategoryDao.removeSubcategory(subcategory.getId());
                    // The event is posted after the removal, so lists that reload already find the
                    // subcategory gone.
                    bus.post(new SubcategoriesChangedEvent());
                } else {
                    showDeleteFailed();
                }
                // The dialog closes on both outcomes. A refusal has already been reported by the
                // toast.
                dismissAllowingStateLoss();
            }
        };
    }

    private void showDeleteFailed() {
        Toaster.showShort(getActivity(), getString(R.string.delete_subcategory_error));
    }
}
