/*
 * Turns a view's global layout passes into an Observable of its height, adding a layout listener
 * for each subscription and removing that listener when the subscription is cancelled.
 */
package com.dordavel.channel.plugin.android.util

import android.view.View
import android.view.ViewTreeObserver
import rx.Emitter
import rx.Observable

class HeightProcessor private constructor(val view: View) {
    companion object {
        @JvmStatic
        fun create(view: View) = HeightProcessor(view)
    }

    fun observe(): Observable<Int> {
        return Observable.create<Int>(
            {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    it.onNext(view.height)
                }

                view.viewTreeObserver.addOnGlobalLayoutListener(listener)

                it.setCancellation {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }, Emitter.BackpressureMode.LATEST
        ).distinctUntilChanged { t1, t2 -> t1 == t2 }
    }
}
