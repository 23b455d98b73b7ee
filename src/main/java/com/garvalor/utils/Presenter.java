package com.garvalor.utils;

import com.garvalor.ui.popups.ProgressPopupPresenter;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Holds the logic of one view (a custom view, fragment or popup). The view hands itself over with
 * takeView and takes itself back with dropView; getView() is null in between. Taking a second view
 * drops the first.
 */
public abstract class Presenter<V> {
    // The module's main-thread scheduler (AndroidSchedulers.mainThread()).
    @Inject @Named("main") Scheduler mainThreadScheduler;

    private V view;
    private final PublishSubject<Object> viewDropped = PublishSubject.create();

    public void takeView(V view) {
        if (view == null) {
            throw new NullPointerException("view must not be null");
        }
        if (this.view != view) {
            if (this.view != null) {
                dropView(this.view);
            }
            this.view = view;
        }
    }

    /**
     * Does nothing unless view is the one held.
     */
    public void dropView(V view) {
        if (view == null) {
            throw new NullPointerException("view must not be null");
        }
        if (view == this.view) {
            this.view = null;
            viewDropped.onNext(view);
        }
    }

    protected V getView() {
        return view;
    }

    /**
     * Called by the view once it has inflated its children (after takeView).
     */
    public void onFinishInflate() {
    }

    /**
     * The source's items, error and completion delivered on the main thread, and nothing more
     * once the view held at subscription is dropped (the subscription then completes), so the
     * observer may touch the view.
     */
    protected <T> Observable<T> safeObserve(Observable<T> source) {
        return source.observeOn(mainThreadScheduler).takeUntil(viewDropped);
    }

    /**
     * safeObserve with the progress popup showing the message from subscription until the first
     * item, the error or a completion with no item.
     */
    protected <T> Observable<T> safeObserveWithProgress(Observable<T> source, ProgressPopupPresenter progressPopupPresenter, int messageId) {
        return ProgressPopupPresenterObserverableWrapper.showProgressOn(safeObserve(source), progressPopupPresenter, messageId);
    }
}
