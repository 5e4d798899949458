/*
 * Fills a chat header with a title, zero to two avatars, an AI badge and a status line under the
 * title. setState applies a LoadState through the binding root's own setState, and its block lays
 * out avatars from the loaded profiles. setOperationTimeVisibility separately sets the status line
 * from an OperationTime, which OperationTime.of picks from operating flags. Each run of the
 * setState block makes the status line visible again, so Hidden only holds if
 * setOperationTimeVisibility runs after it.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewChatTitleBinding
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal class ChatTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ChViewChatTitleBinding>(context, attrs, defStyleAttr) {
    /**
     * Only the first two profiles are ever drawn; an empty list hides the avatar area.
     */
    data class State(
        val profiles: List<ProfileEntity>,
        val title: String?,
        val isAlf: Boolean,
    )

    /**
     * One case per status line; setOperationTimeVisibility maps each to a translated or formatted
     * text, or hides the line for Hidden.
     */
    sealed interface OperationTime {
        data class ExpectedResponse(val expectedResponseDelay: ExpectedResponseDelay): OperationTime
        data class NextOperation(val nextOperatingAt: Long): OperationTime
        object AwayActive: OperationTime
        object OutOfOffice: OperationTime
        object Hidden: OperationTime
        object ALF: OperationTime

        companion object {
            // Picks the status shown under the title, checked in priority order.
            fun of(
                isMultiOperation: Boolean,
                handling: String?,
                inOperation: Boolean,
                expectedResponseDelay: ExpectedResponseDelay,
                awayOption: AwayOption,
                nextOperatingAt: Long?,
                isAlf: Boolean,
            ): OperationTime =
                when {
                    // ALF wins over every other flag, e.g. isAlf true with inOperation false still
                    // yields ALF.
                    isAlf -> ALF
                    // Hidden needs both multi-operation and a non-null handling other than
                    // "followUpMandatory"; a null handling falls through to the inOperation check.
                    isMultiOperation && (handling != null && handling != "followUpMandatory") -> Hidden
                    inOperation -> ExpectedResponse(expectedResponseDelay)
                    // A known next operating time is preferred over the away option, so an away
                    // team with nextOperatingAt set shows the time.
                    nextOperatingAt != null -> NextOperation(nextOperatingAt = nextOperatingAt)
                    awayOption == AwayOption.ACTIVE -> AwayActive
                    else -> OutOfOffice
                }
        }
    }

    init {
        // Lets child views draw outside this view's bounds.
        clipChildren = false
    }

    override fun initBinding(): ChViewChatTitleBinding {
        // Passing true attaches the inflated layout to this view as a child.
        return ChViewChatTitleBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun setState(loadState: LoadState<State>) = with(binding) {
        root.setState(loadState) { state ->
            chLayoutChatTitleAvatar.showIf(true)
            chTextChatTitleTitle.setTextSpec(TextSpec.Plain(state.title))
            // Forced visible on every run, which undoes an earlier Hidden status.
            chTextChatTitleOperationTime.showIf(true)
            chImageChatTitleAi.showIf(state.isAlf)

            // With three profiles, the double layout shows profiles[0] on top and profiles[1]
            // below, and the third is ignored.
            when {
                state.profiles.size > 1 -> {
                    chLayoutChatTitleSingleAvatar.showIf(false)
                    chLayoutChatTitleDoubleAvatar.showIf(true)
                    chAvatarChatTitleTopAvatar.set(state.profiles[0])
                    chAvatarChatTitleBottomAvatar.set(state.profiles[1])
                }
                state.profiles.size == 1 -> {
                    chLayoutChatTitleDoubleAvatar.showIf(false)
                    chLayoutChatTitleSingleAvatar.showIf(true)
                    chAvatarChatTitleSingleAvatar.set(state.profiles.first())
                }
                else -> {
                    // The avatar container shown a few lines above is hidden again when there are
                    // no profiles.
                    chLayoutChatTitleAvatar.showIf(false)
                    chLayoutChatTitleSingleAvatar.showIf(false)
                    chLayoutChatTitleDoubleAvatar.showIf(false)
                }
            }
        }
    }

    fun setOperationTimeVisibility(operationTime: OperationTime) = with(binding) {
        when (operationTime) {
            is OperationTime.ExpectedResponse -> {
                chTextChatTitleOperationTime.showIf(true)
                chTextChatTitleOperationTime.setTextSpec(
                    TextSpec.Translate(operationTime.expectedResponseDelay.shortKey)
                )
            }
            is OperationTime.NextOperation -> {
                chTextChatTitleOperationTime.showIf(true)
                // The language is read from the settings store on each call, so a changed language
                // applies on the next call.
                val language: Language = SettingsStore.get().language.get()
                // The timestamp is formatted with the device's 12- or 24-hour setting.
                chTextChatTitleOperationTime.setTextSpec(
                    TextSpec.Plain(
                        TimeUtils.formatOperationTime(
                            context,
                            language,
                            DateFormat.is24HourFormat(context),
                            operationTime.nextOperatingAt,
                        )
                    )
                )
            }
            // Only this case hides the line; the previous text stays set and reappears when the
            // line is shown again.
            OperationTime.Hidden -> {
                chTextChatTitleOperationTime.showIf(false)
            }
            OperationTime.ALF -> {
                chTextChatTitleOperationTime.showIf(true)
                chTextChatTitleOperationTime.setTextSpec(
                    TextSpec.Translate("ch.alf.now_operating")
                )
            }
            OperationTime.AwayActive -> {
                chTextChatTitleOperationTime.showIf(true)
                chTextChatTitleOperationTime.setTextSpec(
                    TextSpec.Translate("ch.response_status.away_active")
                )
            }
            OperationTime.OutOfOffice -> {
                chTextChatTitleOperationTime.showIf(true)
                chTextChatTitleOperationTime.setTextSpec(
                    TextSpec.Translate("ch.response_status.out_of_office")
                )
            }
        }
    }
}
