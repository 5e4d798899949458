/*
 * Callback interface that receives a boot's status and, when the boot succeeded, the booted user;
 * user may be null otherwise.
 */
package com.dordavel.channel.plugin.android.open.callback;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.model.User;

/**
 * Gets the result of a boot: its status, and the booted user when it succeeded.
 */
public interface BootCallback {
    void onComplete(BootStatus status, @Nullable User user);
}
