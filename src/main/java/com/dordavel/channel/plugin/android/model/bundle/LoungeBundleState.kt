/*
 * Represents the lounge data load as one of three states: still loading, failed with a throwable,
 * or idle with the fetched data. The idle data combines the lounge response with the user chat
 * list response and an optional single user chat response. The lists from the two chat responses
 * are joined and deduplicated by id.
 */
package com.dordavel.channel.plugin.android.model.bundle

import com.dordavel.channel.plugin.android.model.repo.LoungeRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager
import kotlin.jvm.JvmStatic

internal sealed interface LoungeBundleState {
    object Loading : LoungeBundleState
    /**
     * Holds the throwable that ended the load, so observers can show or report it.
     */
    data class Error(val error: Throwable) : LoungeBundleState

    /**
     * Only the chat-related lists are merged and deduplicated; loungeMediaTypes and
     * appWidgetInstallations come straight from the lounge response.
     */
    data class Idle(
        val userChats: List<UserChat>,
        val sessions: List<Session>,
        val messages: List<Message>,
        val managers: List<Manager>,
        val bots: List<Bot>,
        val loungeMediaTypes: List<String>,
        val appWidgetInstallations: List<AppWidgetInstallation>
    ) : LoungeBundleState {
        /**
         * The list response goes first, so its copy wins on a shared id. For example, chats [a, b]
         * plus single chat b give [a, b], with the list's b. A null userChatResponse leaves only
         * the list data, and null lists become empty.
         */
        companion object {
            // Merges the list response with the single chat response, keeping the first item per id
            @JvmStatic
            fun newInstance(
                loungeResponse: LoungeRepo,
                userChatsResponse: UserChatsRepo,
                userChatResponse: UserChatRepo?
            ): Idle = Idle(
                userChats = (userChatsResponse.userChats.orEmpty() + listOfNotNull(userChatResponse?.userChat))
                    .distinctBy { it.id },
                sessions = (userChatsResponse.sessions.orEmpty() + listOfNotNull(userChatResponse?.session))
                    .distinctBy { it.id },
                messages = (userChatsResponse.messages.orEmpty() + listOfNotNull(userChatResponse?.message))
                    .distinctBy { it.id },
                managers = (userChatsResponse.managers.orEmpty() + (userChatResponse?.managers ?: emptyList()))
                    .distinctBy { it.id },
                bots = (userChatsResponse.bots.orEmpty() + listOfNotNull(userChatResponse?.bot))
                    .distinctBy { it.id },
                loungeMediaTypes = loungeResponse.loungeMediaTypes,
                appWidgetInstallations = loungeResponse.appWidgetInstallations
            )
        }
    }
}
