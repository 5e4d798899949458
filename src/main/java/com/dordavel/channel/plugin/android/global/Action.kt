/*
 * Uses a single serialized PublishSubject, so invoke may be called from any thread. Observers see
 * only events sent after they subscribe, never earlier ones.
 */
package com.dordavel.channel.plugin.android.global

import com.dordavel.channel.plugin.android.enumerate.ActionType
import rx.Observable
import rx.subjects.PublishSubject

/**
 * SDK-wide events: [invoke] announces one to everything that [observe]s, such as requests that
 * end on it.
 */
object Action {
    private val actions = PublishSubject.create<ActionType>().toSerialized()

    @JvmStatic
    fun invoke(type: ActionType) {
        actions.onNext(type)
    }

    @JvmStatic
    fun observe(): Observable<ActionType> = actions
}
