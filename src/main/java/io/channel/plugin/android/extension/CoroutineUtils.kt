/*
 * Wraps suspending work in Result but rethrows cancellation, so a cancelled coroutine stops
 * instead of surfacing as an ordinary failure.
 */
package io.channel.plugin.android.extension

import java.util.concurrent.CancellationException

suspend inline fun <R> runSuspendCatching(block: suspend () -> R): Result<R> {
    return try {
        Result.success(block.invoke())
    } catch (c: CancellationException) {
        throw c
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

inline fun <T> Result<T>.onSuspendFailure(action: (exception: Throwable) -> Unit): Result<T> {
    exceptionOrNull()?.let {
        // A captured cancellation is rethrown before action can see it.
        if (it is CancellationException) throw it
        action(it)
    }

    return this
}
