/*
 * A two-outcome callback: onSuccess gets the typed result, and onError passes no details.
 */
package com.garvalor.net;

public interface ResponseCallback<T> {
    void onSuccess(T data);
    void onError();
}
