/*
 * Reacts to ON_START and ON_STOP lifecycle events by connecting or disconnecting the socket and by
 * starting or stopping a 20-second timer that writes the current time into TimerStore. On start,
 * it acts only once ChannelIO reports it is booted. On stop, it always cancels any pending retry,
 * disconnects the socket and stops the timer. While the display is locked, activation is put off
 * by a single one-second check.
 */
package com.dordavel.channel.plugin.android.global;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.store.TimerStore;
import com.dordavel.channel.plugin.android.util.L;
import com.dordavel.channel.plugin.android.util.TimeUtils;
import com.dordavel.channel.plugin.android.util.draw.Display;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.channel.plugin.android.socket.SocketManager;

import java.util.concurrent.TimeUnit;

public class LifecycleController implements LifecycleObserver {
  private boolean isForeground = false;

  @Nullable
  private Subscription workingTimer;

  @Nullable
  private Subscription activeActionDelayHolder;

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    L.d("Application on foreground");
    isForeground = true;
    // Before boot only the foreground flag changes; neither the socket connection nor the timer is
    // started here.
    if (ChannelIO.isBooted()) {
      doOnActivated();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    L.d("Application on background");
    isForeground = false;
    doOnDeactivated();
  }

  public boolean isForeground() {
    return isForeground;
  }

  public void doOnActivated() {
    L.d("Do action on activated: Locked: " + Display.isLocked());

    if (!Display.isLocked()) {
      SocketManager.get().connect();
      attachTimestampTimer();
    } else {
      // Retry after 1000ms while the display is locked
      if (activeActionDelayHolder == null || activeActionDelayHolder.isUnsubscribed()) {
        activeActionDelayHolder = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                  L.d("Try to do action on activated: Locked: " + Display.isLocked());
                  // Observable.timer emits only once, so if the display is still locked at this
                  // point nothing further is scheduled.
                  if (!Display.isLocked()) {
                    SocketManager.get().connect();
                    attachTimestampTimer();
                  }
                });
      }
    }
  }

  public void doOnDeactivated() {
    L.d("Do action on deactivated");
    if (activeActionDelayHolder != null && !activeActionDelayHolder.isUnsubscribed()) {
      activeActionDelayHolder.unsubscribe();
      activeActionDelayHolder = null;
    }
    SocketManager.get().disconnect();
    detachTimestampTimer();
  }

  public void attachTimestampTimer() {
    // Detaching first means a second call replaces the running interval instead of adding another
    // one.
    detachTimestampTimer();
    // The interval first fires after 20 seconds rather than at once, so TimerStore's now value is
    // not refreshed at the moment the timer is attached.
    workingTimer = Observable.interval(20,
                             TimeUnit.SECONDS)
                         .onBackpressureBuffer()
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(tick -> TimerStore.get().now.set(TimeUtils.getCurrentTime()));
  }

  public void detachTimestampTimer() {
    if (workingTimer != null) {
      if (!workingTimer.isUnsubscribed()) workingTimer.unsubscribe();
      workingTimer = null;
    }
  }
}
