/*
 * Answer of a command's auto-complete call; choices may be null.
 */
package io.channel.plugin.android.model.response

import io.channel.plugin.android.model.api.Choice

data class CommandAutoCompleteResponse(val choices: List<Choice>?)
