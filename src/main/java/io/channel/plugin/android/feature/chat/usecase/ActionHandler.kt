/*
 * Turns app-store actions (widget triggers, commands and events from a WAM view) into results that
 * are emitted on one shared flow. Widget triggers and commands call the app-store API. A command
 * can answer with another command, and that chain is followed until it ends in a Wam or Web
 * action. A Wam action is given an auth token, which is reused from AuthTokenStore, refreshed or
 * newly created, and a new wamId, and is then packaged as WamDataRequestBody. Every success and
 * failure goes to actionHandledSharedFlow, so collectors must be subscribed before these methods
 * run.
 */
package io.channel.plugin.android.feature.chat.usecase

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.UserStore
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.CommandActionResult
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.extension.runSuspendCatching
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.request_body.CallCommandRequestBody
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.AuthTokenStore
import io.channel.plugin.android.store.model.AuthTokenEntity
import io.channel.plugin.android.util.AppearanceProvider
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ActionHandler(
    private val appearanceProvider: AppearanceProvider,
) {

    /**
     * With no replay and no buffer, emit suspends until each current subscriber has taken the
     * value, and a value emitted while nobody collects is lost.
     */
    private val _actionHandledSharedFlow: MutableSharedFlow<ActionHandledResult> = MutableSharedFlow()
    val actionHandledSharedFlow: SharedFlow<ActionHandledResult> = _actionHandledSharedFlow.asSharedFlow()

    suspend fun triggerAppWidget(
        channelId: String,
        userId: String,
        appWidgetId: String,
    ) {
        // A failed trigger call is reported as Unknown, and its throwable is not passed on.
        runSuspendCatching {
            ApiService.appStoreApi.awaitTriggerAppWidget(
                channelId = channelId,
                appWidgetId = appWidgetId,
            )
        }.onFailure {
            emitError(ActionHandlerErrorType.Unknown)
        }.onSuccess { action ->
            when (action) {
                is Action.Command -> {
                    emitError(ActionHandlerErrorType.NotSupportedVersion)
                }
                is Action.Web -> {
                    emitError(ActionHandlerErrorType.NotSupportedVersion)
                }
                is Action.Wam -> {
                    handleWamAction(
                        channelId = channelId,
                        userId = userId,
                        chatId = null,
                        wamAction = action,
                    )
                }
            }
        }
    }

    suspend fun handleCommandAction(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        commandName: String,
        trigger: Trigger,
        input: Map<String, ParamDefinition.TypedValue<*>>,
    ) {
        // Exceptions from any step of the command chain, nested calls included, end here and are
        // emitted with the throwable attached.
        runSuspendCatching {
            resolveCommandAction(
                channelId = channelId,
                userId = userId,
                chatId = chatId,
                appId = appId,
                commandName = commandName,
                trigger = trigger,
                input = input,
            )
        }.onFailure {
            emitError(ActionHandlerErrorType.Exception(exception = it))
        }.onSuccess {
            // The chain resolver returns only Wam or Web results, so these two branches cover
            // every outcome.
            when (it) {
                is CommandActionResult.Wam -> {
                    handleWamAction(
                        channelId = channelId,
                        userId = userId,
                        chatId = chatId,
                        wamAction = it.wamAction,
                    )
                }
                is CommandActionResult.Web -> {
                    handleWebAction(
                        webAction = it.webAction,
                    )
                }
            }
        }
    }

    suspend fun handleWamAction(
        channelId: String,
        userId: String,
        chatId: String?,
        wamAction: Action.Wam,
    ) {
        // Token lookup, refresh or creation happens inside this block, so a network or storage
        // failure there emits an Exception error and no Wam result.
        runSuspendCatching {
            val appId = wamAction.attributes.appId
            val authToken = getOrCreateAuthToken(channelId, userId, appId)
            // A new random id is made for each opening, and the same value goes into agentArgs and
            // into the emitted result.
            val wamId = UUID.randomUUID().toString()
            val wamArgs = wamAction.attributes.wamArgs
            val agentArgs = WamDataRequestBody.AgentArgs(
                wamId = wamId,
                language = SettingsStore.get().language.get().toString(),
                appearance = appearanceProvider.getAppearance(),
            )
            val primitive = WamDataRequestBody.Primitive(
                name = wamAction.attributes.name,
                channelId = channelId,
                appId = wamAction.attributes.appId,
                accessToken = authToken.accessToken,
                refreshToken = authToken.refreshToken,
                trigger = "userChat",
                chatId = chatId,
            )
            val wamData = WamDataRequestBody(wamArgs, agentArgs, primitive)
            val wamAppId = wamAction.attributes.appId
            ActionHandledResult.Success.Wam(wamAppId, wamId, wamData)
        }.onFailure {
            emitError(ActionHandlerErrorType.Exception(exception = it))
        }.onSuccess {
            _actionHandledSharedFlow.emit(it)
        }
    }

    /**
     * Emits the URL straight away, with no network call and no catching.
     */
    suspend fun handleWebAction(webAction: Action.Web) {
        _actionHandledSharedFlow.emit(ActionHandledResult.Success.Web(url = webAction.attributes.url))
    }

    suspend fun handleWamEvent(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        wamEvent: WamEvent,
    ) {
        // Events of any other kind are ignored.
        when (wamEvent) {
            is WamEvent.Close -> {
                // Close is emitted before any follow-up command runs, so collectors see the close
                // before that command's result or error.
                _actionHandledSharedFlow.emit(ActionHandledResult.Close(wamId = wamEvent.wamId))

                wamEvent.attributes.wamEvent?.let {
                    // The follow-up command uses the appId carried in the event, not the appId
                    // parameter, and it sends no input arguments.
                    handleCommandAction(
                        channelId = channelId,
                        userId = userId,
                        chatId = chatId,
                        appId = it.attributes.appId,
                        commandName = it.attributes.name,
                        trigger = Trigger.Wam,
                        input = emptyMap(),
                    )
                }
            }
            is WamEvent.Command -> {
                handleCommandAction(
                    channelId = channelId,
                    userId = userId,
                    chatId = chatId,
                    appId = wamEvent.attributes.appId,
                    commandName = wamEvent.attributes.name,
                    trigger = Trigger.Wam,
                    input = emptyMap(),
                )
            }
            is WamEvent.AuthTokenUpdated -> {
                // The tokens pushed by the view are stored under the appId parameter, and the
                // stored entry is replaced with them.
                val authTokenEntity = AuthTokenEntity(
                    channelId = channelId,
                    userId = userId,
                    appId = appId,
                    accessToken = wamEvent.attributes.accessToken,
                    expiresAt = wamEvent.attributes.expiresAt,
                    refreshToken = wamEvent.attributes.refreshToken,
                    refreshTokenExpiresAt = wamEvent.attributes.refreshTokenExpiresAt,
                )
                AuthTokenStore.get().authTokens.upsert(authTokenEntity)
            }
            else -> Unit
        }
    }

    private suspend fun emitError(actionHandlerErrorType: ActionHandlerErrorType) {
        _actionHandledSharedFlow.emit(ActionHandledResult.Fail.Error(actionHandlerErrorType))
    }

    /**
     * When the API answers with another Command, the function calls itself with that command's
     * appId and name, keeping chatId, trigger and input, and it stops at the first Wam or Web
     * action. Because the function is tailrec, the chain runs as a loop and does not deepen the
     * stack.
     */
    private tailrec suspend fun resolveCommandAction(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        commandName: String,
        trigger: Trigger,
        input: Map<String, ParamDefinition.TypedValue<*>> = emptyMap(),
    ): CommandActionResult {
        val action = ApiService.appStoreApi.awaitCallCommand(
            channelId = channelId,
            appId = appId,
            commandName = commandName,
            requestBody = CallCommandRequestBody(
                input = chatId?.let {
                    CallCommandRequestBody.Input(
                        chatId = it,
                        trigger = "userChat",
                    )
                },
                args = input.mapValues { it.value.value },
                trigger = trigger,
                language = UserStore.get().user.get()?.language ?: "en",
            )
        )

        return when (action) {
            is Action.Command -> {
                resolveCommandAction(
                    channelId = channelId,
                    userId = userId,
                    chatId = chatId,
                    appId = action.attributes.appId,
                    commandName = action.attributes.name,
                    trigger = trigger,
                    input = input,
                )
            }
            is Action.Wam -> {
                CommandActionResult.Wam(action)
            }
            is Action.Web -> {
                CommandActionResult.Web(action)
            }
        }
    }

    private suspend fun getOrCreateAuthToken(
        channelId: String,
        userId: String,
        appId: String,
    ): AuthToken {
        // Entries are looked up by channel, user and app joined with dashes, for example
        // "ch1-u1-app1".
        val authTokenEntityStore = AuthTokenStore.get().authTokens
        val authTokenEntity =
            authTokenEntityStore.get("$channelId-$userId-$appId")

        return when {
            // A valid access token is reused without any network call.
            authTokenEntity != null && !authTokenEntity.isAccessTokenExpired() -> {
                AuthToken.fromEntity(authTokenEntity)
            }
            // When the access token has expired but the refresh token has not, a refresh is used
            // instead of a new token.
            authTokenEntity != null && !authTokenEntity.isRefreshTokenExpired() -> {
                refreshToken(authTokenEntity.refreshToken, appId)
            }
            else -> {
                // Both tokens have expired, or there is no entry. A stale entry is removed before
                // a new token is created.
                if (authTokenEntity != null) {
                    authTokenEntityStore.remove(authTokenEntity)
                }
                createAuthToken(channelId, appId)
            }
        }
    }

    private suspend fun createAuthToken(channelId: String, appId: String): AuthToken {
        val newToken = ApiService.appStoreApi.createAuthToken(
            channelId = channelId,
            appId = appId,
            requestBody = CreateAuthTokenRequestBody(
                jwtToken = PrefSupervisor.getJwt(ChannelIO.getAppContext()) ?: ""
            )
        )
        // The new token is cached so that later Wam openings reuse it until it expires.
        AuthTokenStore.get().authTokens.upsert(AuthTokenEntity.of(newToken, appId))
        return newToken
    }

    private suspend fun refreshToken(refreshToken: String, appId: String): AuthToken {
        val refreshedAuthToken = ApiService.appStoreApi.refreshAuthToken(
            requestBody = RefreshAuthTokenRequestBody(
                refreshToken = refreshToken,
            )
        )
        // The refreshed pair replaces the stored entry, so the next lookup sees the new expiry
        // times.
        AuthTokenStore.get().authTokens.upsert(AuthTokenEntity.of(refreshedAuthToken, appId))
        return refreshedAuthToken
    }
}
