/*
 * Maps a colour name to a text colour resource and a popup background resource. fromString matches
 * the lower-case name exactly, and the getters expose the pair, with the text colour wrapped as a
 * semantic ColorSpec. Black and Unknown share resources, so an unrecognised name still gets the
 * darkest black text.
 */
package com.dordavel.channel.plugin.android.enumerate;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.model.color.ColorSpec;

/**
 * The colour variant of a link button. An unknown or missing variant is Unknown, which leaves the
 * button's own colours.
 */
public enum LinkButtonColor {
    Cobalt("cobalt", R.color.ch_bgtxt_cobalt_normal, R.color.ch_bgtxt_cobalt_lightest),
    Green("green", R.color.ch_bgtxt_green_normal, R.color.ch_bgtxt_green_lightest),
    Orange("orange", R.color.ch_bgtxt_orange_normal, R.color.ch_bgtxt_orange_lightest),
    Red("red", R.color.ch_bgtxt_red_normal, R.color.ch_bgtxt_red_lightest),
    Pink("pink", R.color.ch_bgtxt_pink_normal, R.color.ch_bgtxt_pink_lightest),
    Purple("purple", R.color.ch_bgtxt_purple_normal, R.color.ch_bgtxt_purple_lightest),
    Black("black", R.color.ch_txt_black_darkest, R.color.ch_bg_black_lighter),
    Unknown("", R.color.ch_txt_black_darkest, R.color.ch_bg_black_lighter);

    private final String value;
    @ColorRes
    private final int textColorRes;
    @ColorRes
    private final int popupBackgroundRes;

    LinkButtonColor(String value, @ColorRes int textColorRes, @ColorRes int popupBackgroundRes) {
        this.value = value;
        this.textColorRes = textColorRes;
        this.popupBackgroundRes = popupBackgroundRes;
    }

    public static LinkButtonColor fromString(@Nullable String value) {
        for (LinkButtonColor color : values()) {
            // Unknown is skipped, so its empty value never matches. Matching is case-sensitive, so
            // "Cobalt" and null both fall through to Unknown.
            if (color != Unknown && color.value.equals(value)) {
                return color;
            }
        }
        return Unknown;
    }

    public ColorSpec.Semantic getTextColorSpec() {
        // A new Semantic is built on each call around the stored resource id.
        return new ColorSpec.Semantic(textColorRes);
    }

    @ColorRes
    public int getPopupBackgroundRes() {
        return popupBackgroundRes;
    }
}
