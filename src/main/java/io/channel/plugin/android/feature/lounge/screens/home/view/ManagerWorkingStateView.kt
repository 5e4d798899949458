/*
 * Shows the lounge home's response status as one of several states: an in-operation row with delay
 * text and either an icon or up to three manager avatars, an out-of-operation row with an icon and
 * text, the Alf row, or nothing. State.create in the companion turns operating flags and the
 * manager list into one sealed State case. setState then draws that case by switching the
 * visibility of the two layouts and filling in their icons and text. The bound layout is reused
 * across calls, so every branch sets the visibility it needs and does not rely on the previous
 * state.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewManagerWorkingStateBinding
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.util.TimeUtils
import kotlin.collections.getOrNull

internal class ManagerWorkingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewManagerWorkingStateBinding>(context, attrs, defStyleAttr) {
    /**
     * Inflates with attachToParent set to true, so the layout is added under this view and
     * binding.root is what setState hides or shows.
     */
    override fun initBinding(): ChViewManagerWorkingStateBinding {
        return ChViewManagerWorkingStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every visible branch sets root visible again, because an earlier Hidden call leaves it gone.
     * Each branch also switches both the in-operation and out-of-operation layouts, so changing
     * state leaves no stale section showing.
     */
    fun setState(state: State) = with(binding) {
        when (state) {
            is State.InOperation -> {
                root.isVisible = true
                chLayoutInOperation.isVisible = true
                chLayoutOutOfOperation.isVisible = false

                // Both InOperation subclasses share this text, taken from the delay's shortKey
                // through the base class property.
                chTextExpectedResponseDelay.setTextKey(state.expectedResponseDelay.shortKey)

                when (state) {
                    is State.InOperation.IconType -> {
                        root.isVisible = true
                        chIconInOperationState.isVisible = true

                        // Tint and image both come from the delay enum, so the icon colour follows
                        // the expected delay.
                        chIconInOperationState.setTint(ColorSpec.Semantic(state.expectedResponseDelay.iconColorId))
                        chIconInOperationState.setImageResource(state.expectedResponseDelay.iconId)

                        chLayoutManagerAvatars.isVisible = false
                    }
                    is State.InOperation.ManagersType -> {
                        root.isVisible = true
                        chIconInOperationState.isVisible = false

                        chIconInOperationState.setTint(ColorSpec.Semantic(state.expectedResponseDelay.iconColorId))
                        chIconInOperationState.setImageResource(state.expectedResponseDelay.iconId)

                        chLayoutManagerAvatars.isVisible = true

                        // There are exactly three avatar slots. Slot n is shown only when the list
                        // has an index n, and profiles after the third are ignored. For example, a
                        // list of two managers shows the first two backgrounds and hides the
                        // third. Visibility is set on the background view, while the profile goes
                        // to the avatar inside it.
                        state.managerProfiles.getOrNull(0).let { profile ->
                            if (profile == null) {
                                chBackgroundManagerWorkingStateFirst.isVisible = false
                            } else {
                                chBackgroundManagerWorkingStateFirst.isVisible = true
                                chAvatarManagerWorkingStateFirst.set(profile)
                            }
                        }

                        state.managerProfiles.getOrNull(1).let { profile ->
                            if (profile == null) {
                                chBackgroundManagerWorkingStateSecond.isVisible = false
                            } else {
                                chBackgroundManagerWorkingStateSecond.isVisible = true
                                chAvatarManagerWorkingStateSecond.set(profile)
                            }
                        }

                        state.managerProfiles.getOrNull(2).let { profile ->
                            if (profile == null) {
                                chBackgroundManagerWorkingStateThird.isVisible = false
                            } else {
                                chBackgroundManagerWorkingStateThird.isVisible = true
                                chAvatarManagerWorkingStateThird.set(profile)
                            }
                        }
                    }
                }
            }
            is State.OutOfOperation -> {
                root.isVisible = true
                chLayoutInOperation.isVisible = false
                chLayoutOutOfOperation.isVisible = true

                // The icon comes from the subclass constructor: a clock for NextOperationTime, and
                // chat_error for AwayActive and OutOfOffice.
                chIconOutOfOperationState.setImageResource(state.iconResId)

                chTextOutOfOperationState.text = when (state) {
                    is State.OutOfOperation.NextOperationTime -> {
                        // Formats the next opening time in the language stored in SettingsStore,
                        // following the device's 12- or 24-hour setting.
                        TimeUtils.formatOperationTime(
                            context = context,
                            language = SettingsStore.get().language.get(),
                            is24Hours = DateFormat.is24HourFormat(context),
                            nextOperatingAt = state.nextOperatingAt
                        )
                    }
                    State.OutOfOperation.AwayActive -> "ch.response_status.away_active".translate(context)
                    State.OutOfOperation.OutOfOffice -> "ch.response_status.out_of_office".translate(context)
                }
            }

            is State.Alf -> {
                root.isVisible = true
                chLayoutInOperation.isVisible = true
                chLayoutOutOfOperation.isVisible = false
                chIconInOperationState.isVisible = true

                // Fixed green lightning icon that does not depend on any delay value.
                chIconInOperationState.setTint(ColorSpec.Semantic(R.color.ch_bgtxt_green_normal))
                chIconInOperationState.setImageResource(R.drawable.ch_icon_lightning_filled)

                // The out-of-operation layout is hidden just above, so its old text does not need
                // clearing here.
                chTextExpectedResponseDelay.setTextKey("ch.alf.now_operating")

                chLayoutManagerAvatars.isVisible = false
            }
            is State.Hidden -> {
                // Only root is hidden and the children keep their last visibility, which is why
                // every other branch sets root visible again.
                root.isVisible = false
            }
        }
    }

    sealed interface State {
        /**
         * Keeping the delay on the sealed base lets setState read it before checking which subtype
         * it has.
         */
        sealed class InOperation(val expectedResponseDelay: ExpectedResponseDelay) :
            State {
            class ManagersType(
                expectedResponseDelay: ExpectedResponseDelay,
                val managerProfiles: List<ProfileEntity>
            ) : InOperation(expectedResponseDelay = expectedResponseDelay)

            class IconType(expectedResponseDelay: ExpectedResponseDelay) :
                InOperation(expectedResponseDelay = expectedResponseDelay)
        }

        /**
         * The icon resource lives on the base class, so setState can set it once for all three
         * out-of-operation cases.
         */
        sealed class OutOfOperation(@DrawableRes val iconResId: Int) : State {
            /**
             * A data class, so two values with the same timestamp are equal. The cases without
             * data are singleton objects.
             */
            data class NextOperationTime(val nextOperatingAt: Long) :
                OutOfOperation(R.drawable.ch_icon_clock)

            object AwayActive : OutOfOperation(R.drawable.ch_icon_chat_error)
            object OutOfOffice : OutOfOperation(R.drawable.ch_icon_chat_error)
        }

        object Alf : State

        object Hidden : State

        companion object {
            /**
             * The checks run in this order: Alf, then the visibility gate, then in or out of
             * operation, then how the detail is shown.
             */
            fun create(
                shouldShowOperatorProfile: Boolean,
                inOperation: Boolean,
                expectedResponseDelay: ExpectedResponseDelay,
                awayOption: AwayOption,
                nextOperatingAt: Long?,
                operator: List<Manager>,
                useAlf: Boolean,
                isMultiOperation: Boolean,
                allowNewChat: Boolean
            ): State {
                // useAlf overrides every other flag, including isMultiOperation and allowNewChat.
                if (useAlf) {
                    return Alf
                }

                // The status row is shown only for a single operation that allows new chats.
                // Otherwise the result is Hidden, whatever the other arguments are.
                return if (!isMultiOperation && allowNewChat) {
                    when {
                        // Avatars need a non-empty operator list, shouldShowOperatorProfile set to
                        // true, and a delay other than Delayed. For example, two managers with
                        // profiles enabled but a Delayed delay give IconType. The List<Manager> is
                        // passed directly as List<ProfileEntity>, which compiles because Manager
                        // is a ProfileEntity subtype.
                        inOperation -> {
                            // 운영중
                            if (operator.isEmpty().not() && shouldShowOperatorProfile &&
                                expectedResponseDelay != ExpectedResponseDelay.Delayed
                            ) {
                                InOperation.ManagersType(
                                    expectedResponseDelay = expectedResponseDelay,
                                    managerProfiles = operator
                                )
                            } else {
                                InOperation.IconType(expectedResponseDelay = expectedResponseDelay)
                            }
                        }
                        else -> {
                            // 운영중단
                            val operation = if (nextOperatingAt == null) {
                                // With no next opening time, awayOption picks the text. This when
                                // is used as an expression, so it must cover every AwayOption
                                // value.
                                when (awayOption) {
                                    AwayOption.ACTIVE -> OutOfOperation.AwayActive
                                    AwayOption.DISABLED -> OutOfOperation.OutOfOffice
                                }
                            } else {
                                // Any non-null nextOperatingAt takes priority over awayOption.
                                OutOfOperation.NextOperationTime(nextOperatingAt)
                            }
                            operation
                        }
                    }
                } else {
                    Hidden
                }
            }
        }
    }
}
