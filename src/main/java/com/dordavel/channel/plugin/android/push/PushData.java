/*
 * Reads a push message's fields out of its Bundle by the Const extra keys. isChannelPluginMessage
 * lets the caller tell these pushes from the host app's own before reading any other field.
 */
package com.dordavel.channel.plugin.android.push;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Const;

/**
 * The data of a push message as the host app's messaging service receives it. The messaging
 * server marks its own pushes with provider "channel".
 */
class PushData {
    static final String PROVIDER = "channel";

    private final Bundle data;

    PushData(Bundle data) {
        this.data = data;
    }

    boolean isChannelPluginMessage() {
        // equals is called on the constant, so a bundle without a provider gives false instead of
        // throwing.
        return PROVIDER.equals(data.getString(Const.EXTRA_PROVIDER));
    }

    @Nullable
    String getMessage() {
        // This getter and the ones below return null when their key is absent.
        return data.getString(Const.EXTRA_MESSAGE);
    }

    @Nullable
    String getAvatarUrl() {
        return data.getString(Const.EXTRA_AVATAR_URL);
    }

    @Nullable
    String getChannelId() {
        return data.getString(Const.EXTRA_CHANNEL_ID);
    }

    @Nullable
    String getPersonType() {
        return data.getString(Const.EXTRA_PERSON_TYPE);
    }

    @Nullable
    String getPersonId() {
        return data.getString(Const.EXTRA_PERSON_ID);
    }

    @Nullable
    String getChatId() {
        return data.getString(Const.EXTRA_CHAT_ID);
    }
}
