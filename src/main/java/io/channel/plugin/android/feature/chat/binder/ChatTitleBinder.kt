/*
 * Turns the channel, its operations, teams, managers and operators into a chat title and hands it
 * to the Action4 given in the constructor. The title is a list of profiles, a name, a bot flag and
 * an operation-time state. The store subscription is set up when the binder is constructed, and
 * the block reads the current userChat each time it runs. setUserChat replaces the chat and then
 * calls revoke on the store binder, and unbind ends the subscription.
 */
package io.channel.plugin.android.feature.chat.binder

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.bind.StoreBinder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.binder.Binder7
import rx.functions.Action4

import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.TeamStore

internal class ChatTitleBinder(
    private var userChat: UserChat,
    private var action: Action4<List<ProfileEntity>, String, Boolean, ChatTitleView.OperationTime>
) : Binder() {
    /**
     * Seven store streams are combined here; the bots and language values are received but never
     * read in the block.
     */
    private val binder: StoreBinder = Binder7(
        ChannelStore.get().channelState,
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams,
        ManagerStore.get().managers,
        ManagerStore.get().operators,
        BotStore.get().bots,
        SettingsStore.get().language
    ).bind { channel, channelOperations, teams, managers, operators, _, _ ->
        val channelOperation = getChannelOperation(channelOperations, teams)
        // A handling type of "alf" marks the chat as handled by a bot, and that changes both the
        // operation time and the first branch below.
        val isAlf = userChat.handlingType == "alf"
        // When no operation is found for the chat, the channel counts as out of operation.
        val operation = channelOperation?.inOperation ?: false
        // Having more than one channel operation is passed to OperationTime.of as a flag of its
        // own.
        val multipleChannelOperation = channelOperations.size > 1
        val operationTime = ChatTitleView.OperationTime.of(
            multipleChannelOperation,
            userChat.handling?.type,
            operation,
            ExpectedResponseDelay.fromValue(channelOperation?.expectedResponseDelay),
            AwayOption.fromValue(channelOperation?.awayOption),
            channelOperation?.nextOperatingAt,
            isAlf
        )
        val responseDelay = ExpectedResponseDelay.fromValue(channelOperation?.expectedResponseDelay)

        // The order of the branches sets the priority: a handling bot, then the assignee, then the
        // channel when operator profiles are hidden, then two operators, and the channel
        // otherwise.
        when {
            isAlf && userChat.handling?.bot != null -> {
                val bot = userChat.handling?.bot
                action.call(listOfNotNull(bot), bot?.name, true, operationTime)
            }
            userChat.assigneeId != null -> {
                // An assignee id missing from the managers map gives an empty profile list and a
                // null name, and does not fall back to the channel.
                val assignee = managers?.get(userChat.assigneeId)

                if (assignee?.displayAsChannel == true) {
                    action.call(listOf(channel), channel?.name, false, operationTime)
                } else {
                    action.call(listOfNotNull(assignee), assignee?.name, false, operationTime)
                }
            }

            channel != null && !channel.showOperatorProfile -> {
                action.call(listOf(channel), channel.name, false, operationTime)
            }
            (operators?.size ?: 0) >= 2 && operation && responseDelay != ExpectedResponseDelay.Delayed -> {
                // subList(0, 2) cannot go out of range because the condition has already checked
                // for at least two operators.
                action.call(operators?.toList()?.subList(0, 2), channel?.name, false, operationTime)
            }
            else -> action.call(listOf(channel), channel?.name, false, operationTime)
        }
    }

    fun setUserChat(userChat: UserChat) {
        this.userChat = userChat
        binder.revoke()
    }

    override fun unbind() {
        binder.unbind()
    }

    // Uses the operation of the chat's team, falling back to the default operation
    private fun getChannelOperation(channelOperations: Map<String, ChannelOperation>?, teams: Map<String, Team>): ChannelOperation? {
        // A null teamId, or a team missing from the map, leaves team null.
        val team = userChat.teamId?.let { teams[it] }

        // A team whose operation id has no entry also falls back to the default operation. The
        // result is null when no operation is flagged as default or the map is null.
        return team?.channelOperationId
            ?.let { channelOperations?.get(it) }
            ?: channelOperations?.values?.firstOrNull { it.defaultOperation }
    }
}
