/*
 * Declares the callbacks a host app implements to hear messenger events: visibility changes, chat
 * creation, badge counts in a deprecated and a two-count form, follow-up data, popups, and URL or
 * push clicks that return a boolean.
 */
package com.dordavel.channel.plugin.android.open.listener;

import com.dordavel.channel.plugin.android.open.model.PopupData;

import java.util.Map;

public interface ChannelPluginListener {

    void onShowMessenger();

    void onHideMessenger();

    void onChatCreated(String chatId);

    @Deprecated
    void onBadgeChanged(int count);

    void onBadgeChanged(int unread, int alert);

    void onFollowUpChanged(Map<String, String> data);

    boolean onUrlClicked(String url);

    boolean onPushNotificationClicked(String chatId);

    void onPopupDataReceived(PopupData popupData);
}
