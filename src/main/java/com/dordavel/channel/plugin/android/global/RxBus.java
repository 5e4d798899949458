/*
 * Fans each posted object out, through one static serialized subject, to every receiver bound at
 * that moment, so posts from several threads reach receivers one at a time. bind gives the new
 * subscription to the controller's binder collection, which then owns ending it. Nothing posted
 * before a bind is replayed to it.
 */
package com.dordavel.channel.plugin.android.global;

import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.BinderController;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Hands what the socket receives to the screens. Posting works from any thread; receivers get
 * each item on the main thread until their owner unbinds them.
 */
public class RxBus {
    private static final Subject<Object, Object> bus = PublishSubject.create().toSerialized();

    public static void post(Object item) {
        bus.onNext(item);
    }

    public static void bind(Action1<Object> action, BinderController controller) {
        controller.getBinderCollection().add(subscribe(action));
    }

    public static void bind(Action1<Object> action, BinderController controller, BindAction bindAction) {
        controller.getBinderCollection().add(bindAction, subscribe(action));
    }

    private static Subscription subscribe(Action1<Object> action) {
        // Without this buffer, a subject that outruns the main thread would make observeOn fail
        // with a MissingBackpressureException; with it, items queue instead.
        return bus.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }
}
