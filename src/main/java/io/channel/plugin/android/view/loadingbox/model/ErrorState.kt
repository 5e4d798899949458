package io.channel.plugin.android.view.loadingbox.model

import java.io.Serializable

/**
 * Serializable, so a screen can hand its error back to the one that started it.
 */
data class ErrorState(val throwable: Throwable) : LoadState<Nothing>(), Serializable
