/*
 * Holds the launcher button's icon, side and margins, serialised by Gson under the keys named in
 * the annotations. Constructors that omit values fill in the Channel icon, the RIGHT position and
 * margins of 16, which is exactly what DEFAULT_OPTION uses.
 */
package com.dordavel.channel.plugin.android.open.option;

import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;

import com.google.gson.annotations.SerializedName;
import io.channel.plugin.android.open.enumerate.ChannelButtonIcon;

public class ChannelButtonOption {

    /**
     * Used for both the x and the y margin whenever a constructor is not given margins.
     */
    private static final int DEFAULT_MARGIN = 16;

    public static final ChannelButtonOption DEFAULT_OPTION =
            new ChannelButtonOption(ChannelButtonIcon.Channel, ChannelButtonPosition.RIGHT, DEFAULT_MARGIN, DEFAULT_MARGIN);

    @SerializedName("icon") private ChannelButtonIcon icon;
    @SerializedName("position") private ChannelButtonPosition position;
    /**
     * Margins are stored as given; no unit conversion happens in this class.
     */
    @SerializedName("xMargin") private float xMargin;
    @SerializedName("yMargin") private float yMargin;

    public ChannelButtonOption(
            ChannelButtonIcon icon,
            ChannelButtonPosition position,
            float xMarginDp,
            float yMarginDp) {
        this.icon = icon;
        this.position = position;
        this.xMargin = xMarginDp;
        this.yMargin = yMarginDp;
    }

    public ChannelButtonOption(ChannelButtonPosition position, float xMarginDp, float yMarginDp) {
        this(ChannelButtonIcon.Channel, position, xMarginDp, yMarginDp);
    }

    public ChannelButtonOption(ChannelButtonIcon icon) {
        this(icon, ChannelButtonPosition.RIGHT, DEFAULT_MARGIN, DEFAULT_MARGIN);
    }

    public ChannelButtonIcon getIcon() {
        return icon;
    }

    public ChannelButtonPosition getPosition() {
        return position;
    }

    public float getXMargin() {
        return xMargin;
    }

    public float getYMargin() {
        return yMargin;
    }

    /**
     * Maps the position to 0 for LEFT and to 1 otherwise; calling equals on the constant means a
     * null position also yields 1 rather than throwing.
     */
    public int getLauncherGravity() {
        if (ChannelButtonPosition.LEFT.equals(position)) {
            return 0;
        } else {
            return 1;
        }
    }
}
