package io.channel.plugin.android.extension

import com.dordavel.channel.plugin.android.network.RetrofitException

/**
 * Whether the server refused the request as the client's fault (HTTP 4xx).
 */
fun Throwable.is4xxClientError(): Boolean = RetrofitException.from(this).statusCode in 400..499
