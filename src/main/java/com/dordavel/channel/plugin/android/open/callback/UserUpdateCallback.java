/*
 * Callback interface for a user update. Either argument may be null, so the implementer checks e
 * before using user.
 */
package com.dordavel.channel.plugin.android.open.callback;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.open.exception.ChannelException;
import com.dordavel.channel.plugin.android.open.model.User;

/**
 * Gets the result of a user update: the error, or the updated user.
 */
public interface UserUpdateCallback {
    void onComplete(@Nullable ChannelException e, @Nullable User user);
}
