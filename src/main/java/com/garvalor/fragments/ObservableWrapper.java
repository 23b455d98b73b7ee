/*
 * Builder that collects optional Rx callbacks and subscribes an observable on behalf of a
 * SubscribableFragment. The setters only store actions and return the wrapper for chaining.
 * Nothing runs until call, which builds an observer that forwards each event to its action when
 * one is set. call then binds the observable to the fragment through AppObservable, subscribes,
 * and registers the subscription in the fragment's subscription list.
 */
package com.garvalor.fragments;

import android.support.v4.app.Fragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Action0;
import rx.functions.Action1;

class ObservableWrapper<T> {
    private Action1<T> onNextAction;
    private Action0 onCompleted;
    private Action0 finallyDoAction;
    private Action1<Throwable> onErrorAction;
    private SubscribableFragment frag;
    private Observable<T> observable;
    private Observer<? super T> observer;

    ObservableWrapper(SubscribableFragment frag, Observable<T> observable) {
        this.frag = frag;
        this.observable = observable;
    }

    public ObservableWrapper<T> withFrag(SubscribableFragment frag) {
        this.frag = frag;
        return this;
    }

    public ObservableWrapper<T> onNextAction(Action1<T> onNext) {
        onNextAction = onNext;
        return this;
    }

    public ObservableWrapper<T> onErrorAction(Action1<Throwable> onError) {
        onErrorAction = onError;
        return this;
    }

    public ObservableWrapper<T> onCompleted(Action0 onCompleted) {
        this.onCompleted = onCompleted;
        return this;
    }

    public ObservableWrapper<T> finallyDo(Action0 action) {
        finallyDoAction = action;
        return this;
    }

    /**
     * This method must be called otherwise all the action which are set will not be executed
     */
    public void call() {
        // If an observer was supplied through withObserver before the first call, the stored
        // actions, including finallyDo, are ignored.
        if (observer == null) {
            // Each callback checks its action for null, so an unset action makes that event a
            // no-op; an error with no onErrorAction is swallowed rather than rethrown.
            observer = new Observer<T>() {
                @Override
                public void onCompleted() {
                    if (ObservableWrapper.this.onCompleted != null) {
                        ObservableWrapper.this.onCompleted.call();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (onErrorAction != null) {
                        onErrorAction.call(throwable);
                    }
                }

                @Override
                public void onNext(T t) {
                    if (onNextAction != null) {
                        onNextAction.call(t);
                    }
                }
            };

            if (finallyDoAction != null) {
                // finallyDo is applied only inside this branch, so the observable is wrapped once;
                // later calls reuse the wrapped observable and the same observer.
                observable = observable.finallyDo(finallyDoAction);
            }
        }

        // The cast fails unless frag is also a support-library Fragment; bindSupportFragment ties
        // delivery of events to that fragment.
        Subscription subscription = AppObservable.bindSupportFragment((Fragment) frag, observable)
                                        .subscribe(observer);
        // The fragment's list holds the subscription, and each call adds a new subscription to it.
        frag.getSubscriptions().add(subscription);
    }

    public ObservableWrapper<T> withObserver(Observer<? super T> observer) {
        this.observer = observer;
        return this;
    }
}
