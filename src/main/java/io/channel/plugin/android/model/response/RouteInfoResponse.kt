package io.channel.plugin.android.model.response

/**
 * Where the socket server is: the socket.io URL to connect to.
 */
data class RouteInfoResponse(val url: String)
