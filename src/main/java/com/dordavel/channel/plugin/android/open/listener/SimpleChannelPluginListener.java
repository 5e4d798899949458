/*
 * Gives a do-nothing implementation of ChannelPluginListener so a subclass overrides only the
 * callbacks it needs; both boolean callbacks, onUrlClicked and onPushNotificationClicked, return
 * false. The class is package-private, so only code in this package can extend it.
 */
package com.dordavel.channel.plugin.android.open.listener;

import com.dordavel.channel.plugin.android.open.model.PopupData;

import java.util.Map;

class SimpleChannelPluginListener implements ChannelPluginListener {

    @Override
    public void onShowMessenger() { }

    @Override
    public void onHideMessenger() { }

    @Override
    public void onChatCreated(String chatId) { }

    @Override
    public void onBadgeChanged(int count) { }

    @Override
    public void onBadgeChanged(int unread, int alert) { }

    @Override
    public void onFollowUpChanged(Map<String, String> data) { }

    @Override
    public boolean onUrlClicked(String url) {
        return false;
    }

    @Override
    public boolean onPushNotificationClicked(String chatId) {
        return false;
    }

    @Override
    public void onPopupDataReceived(PopupData popupData) {}
}
