/*
 * Keeps one timer per typing person, keyed by chat, person type and person id. Each new "start"
 * cancels that person's timer and starts a fresh one, so the synthetic "stop" fires only after a
 * full quiet interval.
 */
package com.dordavel.channel.plugin.android.activity.chat.manager;

import com.dordavel.channel.plugin.android.global.RxBus;
import com.dordavel.channel.plugin.android.model.etc.Typing;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Clears typing indicators whose "stop" never comes: 15 seconds after someone's last "start" (the
 * idle time after which a typer sends "stop" itself), a "stop" of theirs is posted on the bus as
 * if the socket had sent it.
 */
public class TypingManager {
    private static final long STOP_AFTER_SECONDS = 15;

    private final Map<String, Subscription> stopSignals = new HashMap<>();

    public void registerStopSignal(Typing typing) {
        // Cancelling first keeps at most one live timer per key; without it, repeated starts would
        // each post their own stop.
        deregisterStopSignal(typing);
        Typing stop = typing.withAction("stop");
        stopSignals.put(key(typing), Observable.timer(STOP_AFTER_SECONDS, TimeUnit.SECONDS)
                .subscribe(tick -> RxBus.post(stop)));
    }

    public void deregisterStopSignal(Typing typing) {
        // A timer that already fired stays in the map until the next call for its key, and
        // unsubscribing it then does nothing; an absent key is a no-op.
        Subscription subscription = stopSignals.remove(key(typing));
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private static String key(Typing typing) {
        return typing.getChatId() + ":" + typing.getPersonType() + ":" + typing.getPersonId();
    }
}
