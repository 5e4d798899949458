/*
 * Turns channel operation data from ChannelOperationStore into view states and plain values for
 * the lounge and chat screens. Each function wraps a set of stores in a Binder, and its bind
 * lambda receives their values and passes one derived result to the caller's action. Most results
 * come from the default operation, which is the first entry with defaultOperation set. When more
 * than one operation exists, each function handles it its own way: the view is hidden, new chats
 * are allowed, a flag is set, or the operation is chosen by team.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.WorkflowEntryStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2
import com.dordavel.channel.plugin.android.store.binder.Binder5
import com.dordavel.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.TeamStore
import io.channel.plugin.android.view.bottomsheet.operation.HolidayRange
import io.channel.plugin.android.view.bottomsheet.operation.OperationTime
import io.channel.plugin.android.view.button.OperationTimeView

object ChannelOperationSelectorKt {

    internal fun bindOperationTimeViewState(
        action: Action1<OperationTimeView.State>,
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            SettingsStore.get().language
        ).bind { operations, _ ->
            if ((operations?.size ?: 0) > 1) {
                action(OperationTimeView.State.Hidden)
                return@bind
            }

            // If no operation is marked default, both flags below become false and the state is
            // Away.
            val defaultChannelOperation = operations?.values?.find { it.defaultOperation }
            val inOperation = defaultChannelOperation?.inOperation ?: false
            val showOperationTime = defaultChannelOperation?.operationTimeScheduling ?: false
            // Order matters: scheduling wins over the in-operation flag. For example,
            // scheduling=true and inOperation=false gives ShowingOperationTime, and
            // scheduling=false with inOperation=true gives Operate24Hours.
            val state = when {
                showOperationTime -> OperationTimeView.State.ShowingOperationTime
                !inOperation -> OperationTimeView.State.Away
                else -> OperationTimeView.State.Operate24Hours
            }

            action(state)
        }
    }

    internal fun bindDefaultChannelOperationTimes(
        action: Action3<String, List<OperationTime>, List<HolidayRange>>,
    ): Binder {
        return Binder1(
            ChannelOperationStore.get().channelOperations
        ).bind { channelOperations ->
            val defaultChannelOperation = channelOperations?.values?.find { it.defaultOperation }
            // With no default operation, the action gets an empty time zone and empty lists.
            val timeZone = defaultChannelOperation?.timeZone.orEmpty()
            // Each range becomes one row that pairs its day-of-week label with the range string
            // formatted by TimeUtils.
            val operationTimes = defaultChannelOperation?.operationTimeRanges?.map { timeRange ->
                val day = timeRange.dayOfWeeksMessage
                val timeRangeStr = TimeUtils.getTimeRangeString(timeRange)
                OperationTime(day, timeRangeStr)
            }.orEmpty()
            val holidays = defaultChannelOperation?.holidays.orEmpty()
            // todayHoliday is compared with true so null counts as false; the time zone is passed
            // as is and may be null.
            val holidayRanges = HolidayRange.fromHolidays(
                holidays,
                defaultChannelOperation?.todayHoliday == true,
                defaultChannelOperation?.timeZone
            )

            action(timeZone, operationTimes, holidayRanges)
        }
    }

    fun bindAllowNewChat(
        action1: Action2<Boolean, Long?>
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            WorkflowEntryStore.get().workflowEntry
        ).bind { channelOperations, workflowEntry ->
            val hasMultiChannelOperations = (channelOperations?.size ?: 0) > 1
            // With several operations, new chats are allowed and the next operating time is null.
            if (hasMultiChannelOperations) {
                action1(true, null)
                return@bind
            }

            val defaultChannelOperation = channelOperations?.values.orEmpty().firstOrNull {
                it.defaultOperation
            }

            // Any one of three conditions allows a new chat. For example, inOperation=false, an
            // awayOption other than ACTIVE and no workflow entry give false, together with the
            // default operation's nextOperatingAt.
            val allowNewChat = (defaultChannelOperation?.inOperation ?: false) ||
                AwayOption.fromValue(defaultChannelOperation?.awayOption) == AwayOption.ACTIVE ||
                workflowEntry != null
            action1(allowNewChat, defaultChannelOperation?.nextOperatingAt)
        }
    }

    internal fun bindWelcomeCardManagerWorkingState(
        action1: Action1<ManagerWorkingStateView.State>
    ): Binder {
        return Binder5(
            ChannelStore.get().channelState,
            ChannelOperationStore.get().channelOperations,
            ManagerStore.get().operators,
            WorkflowEntryStore.get().workflowEntry,
            SettingsStore.get().language
        ).bind { channel, channelOperations, operators, workflowEntry, _ ->
            val hasMultiChannelOperations = (channelOperations?.size ?: 0) > 1
            // Unlike bindAllowNewChat, having several operations does not stop here; the default
            // operation is still read and isMultiOperation is passed on.
            val defaultChannelOperation = channelOperations?.values.orEmpty().firstOrNull {
                it.defaultOperation
            }
            // Same three-way rule as in bindAllowNewChat.
            val allowNewChat = (defaultChannelOperation?.inOperation ?: false) ||
                AwayOption.fromValue(defaultChannelOperation?.awayOption) == AwayOption.ACTIVE ||
                workflowEntry != null
            // useAlf is true only when a workflow entry exists and its useAlf is exactly true; a
            // null useAlf counts as false.
            val state = ManagerWorkingStateView.State.create(
                shouldShowOperatorProfile = channel?.showOperatorProfile ?: false,
                inOperation = defaultChannelOperation?.inOperation ?: false,
                expectedResponseDelay = ExpectedResponseDelay.fromValue(defaultChannelOperation?.expectedResponseDelay),
                awayOption = AwayOption.fromValue(defaultChannelOperation?.awayOption),
                nextOperatingAt = defaultChannelOperation?.nextOperatingAt,
                operator = operators.orEmpty().toList(),
                useAlf = workflowEntry != null && workflowEntry.useAlf == true,
                isMultiOperation = hasMultiChannelOperations,
                allowNewChat = allowNewChat
            )
            action1(state)
        }
    }

    fun bindChatOperation(
        userChat: UserChat?,
        action1: Action1<ChannelOperation?>,
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            TeamStore.get().teams
        ).bind { channelOperations, teams ->
            if (userChat == null) {
                action1(null)
                return@bind
            }

            val hasMultiChannelOperations = (channelOperations?.size ?: 0) > 1
            // With zero or one operation, the chat gets the default operation whatever its team or
            // handling type.
            if (!hasMultiChannelOperations) {
                val defaultChannelOperation = channelOperations?.values.orEmpty().firstOrNull {
                    it.defaultOperation
                }

                action1(defaultChannelOperation)
                return@bind
            }

            // With several operations, any non-null handling type other than followUpMandatory
            // yields no operation; a null handling type goes on to the team lookup.
            if (userChat.handlingType != null && userChat.handlingType != "followUpMandatory" ) {
                action1(null)
                return@bind
            }

            // A missing teamId, teams map or team entry also leads to the default operation, as
            // does a channelOperationId that is not in the map.
            val team = userChat.teamId?.let { teams?.get(it) }
            // Falls back to the default operation when the team has none
            val channelOperation = team?.let { channelOperations?.get(it.channelOperationId) }
                ?: channelOperations?.values.orEmpty().firstOrNull { it.defaultOperation }

            action1(channelOperation)
        }
    }
}
