package io.channel.plugin.android.extension

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.network.RetrofitException
import rx.Observable
import rx.Subscription

/** Runs the Observable through an ApiCaller: the action gets each item on the main thread. */
fun <T> Observable<T>.call(action: (T) -> Unit): ApiCaller<T> = ApiCaller(this).call(action)

/** Starts an ApiCaller chain on the Observable with an error callback. */
fun <T> Observable<T>.onError(action: (RetrofitException) -> Unit): ApiCaller<T> = ApiCaller(this).onError(action)

/** Hands the subscription to the controller, which unsubscribes it with its lifecycle or a later bind under the same action. */
fun Subscription.bind(controller: BinderController, bindAction: BindAction) {
    controller.binderCollection.add(bindAction, this)
}
