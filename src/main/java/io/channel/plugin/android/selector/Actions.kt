/*
 * Function type aliases for callbacks that take one, two or three arguments and return nothing.
 */
package io.channel.plugin.android.selector

/**
 * The callbacks that the selectors of this package call like functions.
 */
typealias Action1<T> = (T) -> Unit
typealias Action2<A, B> = (A, B) -> Unit
typealias Action3<A, B, C> = (A, B, C) -> Unit
