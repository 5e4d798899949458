/*
 * Nests the outcomes so that a caller can test Success or Fail as a whole, with Close standing
 * apart from both. Each case carries only the ids, body or URL needed to act on it.
 */
package io.channel.plugin.android.feature.chat.model

/**
 * What came of an app's action for the screen to show: a web module (WAM) to open, a web page, a
 * WAM to close, or an error.
 */
sealed class ActionHandledResult {
    data class Close(val wamId: String) : ActionHandledResult()

    sealed class Fail : ActionHandledResult() {
        data class Error(val type: ActionHandlerErrorType) : Fail()
    }

    sealed class Success : ActionHandledResult() {
        data class Wam(val appId: String, val wamId: String, val wamDataRequestBody: WamDataRequestBody) : Success()

        data class Web(val url: String) : Success()
    }
}
