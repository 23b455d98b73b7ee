/*
 * Observer whose three callbacks do nothing, so subclasses override only the callbacks they need.
 */
package com.garvalor.utils;

import rx.Observer;

public class ObserverAdapter<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T args) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
