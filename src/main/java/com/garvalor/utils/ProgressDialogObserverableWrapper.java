/*
 * Wraps an Observable so that a progress dialog is up while it works: withProgressDialog builds a
 * wrapper holding the source, context and texts, and createObserverable returns a new Observable
 * whose subscribe logic shows the dialog and relays the source's events. Nothing is shown until
 * someone subscribes, and each subscription subscribes to the source again.
 */
package com.garvalor.utils;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Observable;
import rx.Subscriber;

/**
 * Shows a blocking progress dialog for each subscription and dismisses it at the first item, on
 * error or on completion.
 */
public class ProgressDialogObserverableWrapper<T> {
    private Observable<T> source;
    private Context context;
    private String title;
    private String message;

    public ProgressDialogObserverableWrapper(Observable<T> source, Context context, String title, String message) {
        this.source = source;
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public static <T> Observable<T> withProgressDialog(Observable<T> source, Context context, String title, String message) {
        return new ProgressDialogObserverableWrapper<T>(source, context, title, message).createObserverable();
    }

    private Observable<T> createObserverable() {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // Passing indeterminate true and cancelable false gives a spinner the user cannot
                // cancel with the back button, so only the source's events close it.
                final ProgressDialog pd = ProgressDialog.show(context, title, message, true, false);
                // onCompleted is forwarded to the downstream subscriber; each subscription keeps
                // its own dialog.
                source.subscribe(new ObserverAdapter<T>() {
                    @Override
                    public void onNext(T args) {
                        // Every item calls dismiss before relaying, not just the first, so the
                        // dialog is gone by the time the subscriber sees the first item.
                        if (pd != null) {
                            pd.dismiss();
                        }
                        if (subscriber != null) {
                            subscriber.onNext(args);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing before relaying means the dialog is already closed when the
                        // subscriber's error handler runs.
                        if (pd != null) {
                            pd.dismiss();
                        }
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        if (subscriber != null) {
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }
}
