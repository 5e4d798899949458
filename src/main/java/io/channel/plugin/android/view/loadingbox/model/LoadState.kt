package io.channel.plugin.android.view.loadingbox.model

/**
 * What a ChLoadingBox shows: progress while loading, the error view on failure, and its content
 * once the data is there.
 */
sealed class LoadState<out T>
