/*
 * Two callbacks: the click gives the URL, the long press gives nothing.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview;

/**
 * A click or a long press on a message's web page preview.
 */
public interface OnWebPageContentActionListener {
    void onWebPageClick(String url);

    void onWebPageLongClick();
}
