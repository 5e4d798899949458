/*
 * Carries the loaded data; out T lets an IdleState of a subtype stand as a LoadState of its
 * supertype.
 */
package io.channel.plugin.android.view.loadingbox.model

data class IdleState<out T>(val data: T) : LoadState<T>()
