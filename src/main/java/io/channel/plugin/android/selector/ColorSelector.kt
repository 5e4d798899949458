/*
 * Turns the channel's brand color into color specs for the new-chat button, form submit button,
 * message bubbles, channel icon and tab, swapping in fixed semantic colors when the channel color
 * would be hard to see. Each bind method builds a store binder over channel state, most of them
 * also over appearance, and hands the resulting color set to the caller's callback. When the
 * channel is null the callback is not called. getStatusBarColor is a plain resource lookup with no
 * binding.
 */
package io.channel.plugin.android.selector

import android.content.Context

import androidx.annotation.ColorInt

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2
import com.dordavel.channel.plugin.android.util.ResUtils
import rx.functions.Action1

import io.channel.plugin.android.model.api.channelColorSpec
import io.channel.plugin.android.model.api.isBackgroundHardToSee
import io.channel.plugin.android.model.api.isIconHardToSee
import io.channel.plugin.android.model.api.textColorSpec
import io.channel.plugin.android.model.color.BubbleColorSet
import io.channel.plugin.android.model.color.ChatStartButtonColorSet
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.color.FormSubmitButtonColorSet
import io.channel.plugin.android.store.AppearanceStore
import io.channel.plugin.android.util.ThemeUtils

object ColorSelector {

    /**
     * Background falls back to the grey semantic color when the channel color is -1, while the
     * gradient and icon colors come straight from the channel; this method reads neither
     * appearance nor any hard-to-see check.
     */
    fun bindNewChatButtonColor(
        action1: Action1<ChatStartButtonColorSet>,
    ): Binder {
        return Binder1(ChannelStore.get().channelState)
            .bind { channel ->
                channel?.let {
                    // -1 means the channel has no color of its own
                    val backColor: ColorSpec = ColorSpec.Argb(channel.color).takeIf { it.colorInt != -1 }
                        ?: ColorSpec.Semantic(R.color.ch_bg_grey_lighter)

                    action1.call(
                        ChatStartButtonColorSet(
                            backColor = backColor,
                            backGradientColor = ColorSpec.Argb(channel.gradientColor),
                            iconColorSpec = channel.textColorSpec,
                        )
                    )
                }
            }
    }

    /**
     * Submit button colors: when the channel color fails the icon visibility check for the current
     * theme, a dark semantic title sits on a dark semantic background; otherwise the title uses
     * the channel color and the background uses the same color at alpha 0.2.
     */
    @JvmStatic
    fun bindFormSubmitButtonColorSet(
        context: Context,
        action: (FormSubmitButtonColorSet) -> Unit,
    ): Binder = Binder2(ChannelStore.get().channelState, AppearanceStore.get().appearance)
        .bind { channel, appearance ->
            channel?.let {
                // The theme flag comes from both the context and the bound appearance value, so
                // the outcome depends on the theme as well as on the channel color.
                if (channel.isIconHardToSee(ThemeUtils.isShownInDarkTheme(context, appearance))) {
                    val cancelButtonColorSet = FormSubmitButtonColorSet(
                        titleColorSpec = ColorSpec.Semantic(R.color.ch_txt_black_darkest),
                        backColorSpec = ColorSpec.Semantic(R.color.ch_bg_black_dark),
                    )
                    action.invoke(cancelButtonColorSet)
                } else {
                    val cancelButtonColorSet = FormSubmitButtonColorSet(
                        titleColorSpec = channel.channelColorSpec,
                        backColorSpec = channel.channelColorSpec.withAlpha(0.2),
                    )
                    action.invoke(cancelButtonColorSet)
                }
            }
        }

    @JvmStatic
    fun bindBubbleColorSet(
        context: Context,
        action: Action1<BubbleColorSet>,
    ): Binder = Binder2(ChannelStore.get().channelState, AppearanceStore.get().appearance)
        .bind { channel, appearance ->
            channel?.let {
                // Bubbles use the background visibility check, unlike the icon check in the
                // button, icon and tab methods, since here the channel color becomes the bubble's
                // fill behind the text.
                if (channel.isBackgroundHardToSee(ThemeUtils.isShownInDarkTheme(context, appearance))) {
                    action.call(
                        BubbleColorSet(
                            textColorSet = ColorSpec.Semantic(R.color.ch_txt_black_darkest),
                            backColorSet = ColorSpec.Semantic(R.color.ch_bg_black_light),
                        )
                    )
                } else {
                    action.call(
                        BubbleColorSet(
                            textColorSet = channel.textColorSpec,
                            backColorSet = channel.channelColorSpec,
                        )
                    )
                }
            }
        }

    @JvmStatic
    fun bindChannelIconColor(
        context: Context,
        action: Action1<ColorSpec>,
    ): Binder = Binder2(ChannelStore.get().channelState, AppearanceStore.get().appearance)
        .bind { channel, appearance ->
            channel?.let {
                // The icon falls back to the darker text color; bindChannelTabColor below runs the
                // same check but falls back to the darkest one.
                if (channel.isIconHardToSee(ThemeUtils.isShownInDarkTheme(context, appearance))) {
                    action.call(ColorSpec.Semantic(R.color.ch_txt_black_darker))
                } else {
                    action.call(channel.channelColorSpec)
                }
            }
        }

    fun bindChannelTabColor(
        context: Context,
        action: Action1<ColorSpec>,
    ): Binder = Binder2(ChannelStore.get().channelState, AppearanceStore.get().appearance)
        .bind { channel, appearance ->
            channel?.let {
                if (channel.isIconHardToSee(ThemeUtils.isShownInDarkTheme(context, appearance))) {
                    action.call(ColorSpec.Semantic(R.color.ch_txt_black_darkest))
                } else {
                    action.call(channel.channelColorSpec)
                }
            }
        }

    /**
     * Resolves a themed color int once instead of binding, so it does not follow later appearance
     * changes; white is used with navigation, otherwise the same grey-lighter color the new-chat
     * button falls back to.
     */
    @ColorInt
    @JvmStatic
    fun getStatusBarColor(context: Context, useNavigation: Boolean): Int {
        return ResUtils.getThemedColor(
            context,
            if (useNavigation) R.color.ch_bg_white_normal else R.color.ch_bg_grey_lighter,
        )
    }
}
