/*
 * Contract for popup click callbacks: one method receives a tapped URL, and the other receives a
 * button's text, optional marketing data, URL and action.
 */
package com.dordavel.channel.plugin.android.view.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.Marketing;

import io.channel.plugin.android.model.api.Action;

public interface OnPopupClickListener {

    void onPopupClick(@NonNull String url);

    void onPopupActionButtonClick(@NonNull String plainText, @Nullable Marketing marketing, @NonNull String url, Action action);
}
