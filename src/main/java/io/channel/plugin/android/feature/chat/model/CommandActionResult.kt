/*
 * Each case wraps its matching Action subtype as it is, so its data is read from the action
 * itself.
 */
package io.channel.plugin.android.feature.chat.model

import io.channel.plugin.android.model.api.Action

/**
 * Where a chain of app commands ends: a web module or a web page.
 */
sealed class CommandActionResult {
    data class Wam(val wamAction: Action.Wam) : CommandActionResult()
    data class Web(val webAction: Action.Web) : CommandActionResult()
}
