/*
 * Wraps an Observable so a request can be set up by chained calls, with every callback running on
 * the main thread. run builds one Subscriber that first fires onBeforeComplete, then feeds each
 * event to the given RestSubscriber and then to the chained lambdas. Before subscribing, it links
 * the request to any cancelBy actions and to the shared per-tag registry. The setters only take
 * effect if they come before call or run, and bind only works after them.
 */
package com.dordavel.channel.plugin.android.network

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.global.Action
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * A request (or any Observable) with its callbacks. The callbacks run on the main thread: first
 * onBeforeComplete (once), then call's action for each item, or onError with a RetrofitException,
 * and then onComplete after success or failure. call/run subscribe; bind hands the running
 * subscription to an owner, which cancels it with its lifecycle. runBy(type) tags the request: a
 * new request with the same tag cancels the running one. cancelBy(types) cancels it when one of the
 * types is invoked through Action.
 */
class ApiCaller<T>(observable: Observable<T>) {

    /**
     * observeOn is applied once here, so every callback below runs on the main thread whatever
     * thread the source emits on.
     */
    private val observable: Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())

    private var onNext: ((T) -> Unit)? = null
    private var onError: ((RetrofitException) -> Unit)? = null
    private var onBeforeComplete: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var runBy: ActionType? = null
    private var cancelBy: List<ActionType> = emptyList()
    private var subscription: Subscription? = null

    fun onError(action: (RetrofitException) -> Unit): ApiCaller<T> = apply { onError = action }

    fun onBeforeComplete(action: () -> Unit): ApiCaller<T> = apply { onBeforeComplete = action }

    fun onComplete(action: () -> Unit): ApiCaller<T> = apply { onComplete = action }

    fun runBy(actionType: ActionType): ApiCaller<T> = apply { runBy = actionType }

    fun cancelBy(vararg actionTypes: ActionType): ApiCaller<T> = apply { cancelBy = actionTypes.toList() }

    fun call(): ApiCaller<T> = run()

    fun call(action: (T) -> Unit): ApiCaller<T> {
        onNext = action
        return run()
    }

    fun callWithoutResult(action: () -> Unit): ApiCaller<T> = call { action() }

    fun run(): ApiCaller<T> = run(RestSubscriber())

    fun run(restSubscriber: RestSubscriber<T>): ApiCaller<T> {
        val subscriber = object : Subscriber<T>() {
            // Makes onBeforeComplete fire at most once, on the first event of any kind, including
            // a stream that completes or fails without any item.
            private var started = false

            private fun before() {
                if (!started) {
                    started = true
                    onBeforeComplete?.invoke()
                }
            }

            override fun onNext(t: T) {
                before()
                // The RestSubscriber sees each item before the chained onNext lambda does.
                restSubscriber.onNext(t)
                onNext?.invoke(t)
            }

            override fun onError(e: Throwable) {
                before()
                val exception = RetrofitException.from(e)
                // The cast selects RestSubscriber.onError(Throwable), which calls
                // RetrofitException.from. That returns this same instance unchanged, so an
                // overriding onError(RetrofitException) gets the already-converted error.
                restSubscriber.onError(exception as Throwable)
                onError?.invoke(exception)
                // onComplete runs after a failure too, so it suits work that must follow either
                // outcome.
                onComplete?.invoke()
            }

            override fun onCompleted() {
                before()
                restSubscriber.onCompleted()
                onComplete?.invoke()
            }
        }
        if (cancelBy.isNotEmpty()) {
            // The Action listener is added to the subscriber itself, so it stops when the request
            // ends. Any listed ActionType that arrives through Action unsubscribes the request.
            subscriber.add(Action.observe().filter { it in cancelBy }.subscribe { subscriber.unsubscribe() })
        }
        // For example, if a request tagged X is still running, starting another tagged X stores
        // the new subscriber and unsubscribes the old one that put returned.
        runBy?.let { tag ->
            running.put(tag, subscriber)?.unsubscribe()
        }
        // The hooks above are set up before subscribing, so they already cover the request's first
        // event.
        subscription = observable.subscribe(subscriber)
        return this
    }

    fun bind(owner: BinderController): ApiCaller<T> = apply {
        // Does nothing if run has not been called yet, since subscription is still null then. Call
        // bind after call or run.
        subscription?.let { owner.binderCollection.add(it) }
    }

    fun bind(owner: BinderController, bindAction: BindAction): ApiCaller<T> = apply {
        subscription?.let { owner.binderCollection.add(bindAction, it) }
    }

    private companion object {
        /**
         * Shared by all ApiCaller instances and keyed by tag. It holds the last subscriber started
         * under each tag.
         */
        val running = HashMap<ActionType, Subscription>()
    }
}
