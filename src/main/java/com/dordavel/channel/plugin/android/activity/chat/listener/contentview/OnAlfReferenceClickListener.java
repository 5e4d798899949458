/*
 * One callback carrying only the published URL string of the clicked reference.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview;

/**
 * A click on one of the AI answer's references that has a URL.
 */
public interface OnAlfReferenceClickListener {
    void onAlfReferenceContentClick(String publishedUrl);
}
