/*
 * Base subscriber whose overridable hooks are all empty. It routes each item to onSuccess and
 * every failure through RetrofitException.from to onError(RetrofitException).
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.NonNull;

import rx.Subscriber;

/**
 * A subscriber for REST answers: the answer goes to onSuccess, any failure to
 * onError(RetrofitException). Every callback does nothing unless overridden.
 */
public class RestSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // from returns an existing RetrofitException as it is, so an error that is already
        // converted is not wrapped twice.
        onError(RetrofitException.from(e));
    }

    public void onError(RetrofitException e) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(@NonNull T t) {
    }
}
