/*
 * Gives every part of a message row the same three calls, so the row can empty, release and hide
 * each part alike before it binds the next message.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

/**
 * A piece of a message row below the text (attachments, web page, reactions, giant emoji). The
 * row resets, clears and hides each one before it binds the next message.
 */
public interface MessageContentView {
    /** Puts the view back to its empty look. */
    void resetView();

    /** Lets go of what a bind started, such as image loads and players. */
    void clear();

    /**
     * The row passes View constants such as VISIBLE or GONE.
     */
    void setVisibility(int visibility);
}
