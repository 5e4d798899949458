/*
 * One shared object, since the loading state carries no data.
 */
package io.channel.plugin.android.view.loadingbox.model

object LoadingState : LoadState<Nothing>()
