/*
 * Shows a progress popup through a shared ProgressPopupPresenter while a source Observable runs,
 * relaying the source's items, error and completion to the subscriber. showProgressOn builds the
 * wrapper, and createObserverable gives an Observable that shows the popup on each subscribe.
 * Every subscription drives the same presenter, and the emitted flag decides whether completion
 * still has a popup to close.
 */
package com.garvalor.utils;

import com.garvalor.ui.popups.Progress;
import com.garvalor.ui.popups.ProgressPopupPresenter;

import rx.Observable;
import rx.Subscriber;

public class ProgressPopupPresenterObserverableWrapper<T> {
    private Observable<T> source;
    private ProgressPopupPresenter progressPopupPresenter;
    private int messageId;

    public ProgressPopupPresenterObserverableWrapper(Observable<T> source, ProgressPopupPresenter progressPopupPresenter, int messageId) {
        this.source = source;
        this.progressPopupPresenter = progressPopupPresenter;
        this.messageId = messageId;
    }

    public static <T> Observable<T> showProgressOn(Observable<T> source, ProgressPopupPresenter progressPopupPresenter, int messageId) {
        return new ProgressPopupPresenterObserverableWrapper<T>(source, progressPopupPresenter, messageId).createObserverable();
    }

    public Observable<T> createObserverable() {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                progressPopupPresenter.show(new Progress(messageId));
                // onCompleted is forwarded, so downstream completion arrives through this wrapper.
                source.subscribe(new ObserverAdapter<T>() {
                    // Set by the first item and never cleared; each subscription gets its own
                    // observer and so its own flag.
                    private boolean emitted;

                    @Override
                    public void onNext(T args) {
                        emitted = true;
                        if (progressPopupPresenter != null) {
                            progressPopupPresenter.dismiss();
                        }
                        if (subscriber != null) {
                            subscriber.onNext(args);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error dismisses even after an item, so with one item then an error
                        // the presenter receives dismiss twice.
                        if (progressPopupPresenter != null) {
                            progressPopupPresenter.dismiss();
                        }
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // After an item the popup is already dismissed, and the presenter may
                        // show the progress of a request that the item started.
                        if (!emitted && progressPopupPresenter != null) {
                            // With an empty source, completion is the first event, so the popup is
                            // closed here; with one item then completion, onNext already closed it
                            // and this is skipped.
                            progressPopupPresenter.dismiss();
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
