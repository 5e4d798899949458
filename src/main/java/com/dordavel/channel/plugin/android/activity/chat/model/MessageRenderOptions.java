/*
 * An immutable pair of flags, and every bubble-joining answer is the negation of one of them.
 * Example: a lone message is both head and tail, so it shows the time and joins neither side; a
 * middle one is neither, so it joins both sides and hides the time.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import io.channel.plugin.android.feature.chat.enumerate.TimeVisibility;

/**
 * How a message row sits among its neighbours. A context is a run of messages of one person in
 * one minute: its head shows the author, its tail the avatar and the time, and the bubbles between
 * join.
 */
public class MessageRenderOptions {
    private final boolean headOfContext;
    private final boolean tailOfContext;

    public MessageRenderOptions(boolean headOfContext, boolean tailOfContext) {
        this.headOfContext = headOfContext;
        this.tailOfContext = tailOfContext;
    }

    public TimeVisibility getTimeVisibility() {
        return tailOfContext ? TimeVisibility.VISIBLE : TimeVisibility.HIDDEN;
    }

    public boolean isHeadOfContext() {
        return headOfContext;
    }

    public boolean isTailOfContext() {
        return tailOfContext;
    }

    public boolean connectBubbleToTop() {
        return !headOfContext;
    }

    public boolean connectBubbleToBottom() {
        return !tailOfContext;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageRenderOptions
                && ((MessageRenderOptions) o).headOfContext == headOfContext
                && ((MessageRenderOptions) o).tailOfContext == tailOfContext;
    }

    @Override
    public int hashCode() {
        // Head weighs 2 and tail 1, so the four flag combinations hash to 0 through 3, all
        // distinct and in step with equals.
        return (headOfContext ? 2 : 0) + (tailOfContext ? 1 : 0);
    }
}
