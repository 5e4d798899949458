/*
 * Base of every chat message holder. It draws the timestamp label and the tail padding from the
 * render options, and owns an optional subscription that is cancelled on each full bind and on
 * recycle. bind runs either as a full bind or as a time-only refresh that updates just the date
 * label.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import rx.Subscription;

import io.channel.plugin.android.feature.chat.enumerate.TimeVisibility;
import io.channel.plugin.android.util.TimeUtils;
import io.channel.plugin.android.view.base.ChView;

public abstract class AbsMessageHolder extends BaseViewHolder {
    private final static Long cutOff = 1000L * 60 * 60 * 24;

    private final ChView viewTail;
    private final ChTextView textDate;
    @Nullable
    private Subscription subscription;

    AbsMessageHolder(View itemView) {
        super(itemView);
        viewTail = itemView.findViewById(R.id.ch_viewMessageHolderTailPadding);
        textDate = itemView.findViewById(R.id.ch_textMessageHolderDate);
    }

    public void bind(Long createdAt,
                     MessageRenderOptions messageRenderOptions,
                     boolean isTimeVisibilityChange) {
        if (textDate != null) {
            TimeVisibility timeVisibility = messageRenderOptions.getTimeVisibility();
            // The label shows for VISIBLE and VISIBLE_ALWAYS, and only when createdAt is set; any
            // other state or a null time hides it with GONE.
            boolean shouldShowTime = timeVisibility == TimeVisibility.VISIBLE ||
                    timeVisibility == TimeVisibility.VISIBLE_ALWAYS;
            if (shouldShowTime && createdAt != null) {
                textDate.setVisibility(View.VISIBLE);
                // Formatted with the language from SettingsStore and the device's 24-hour clock
                // setting.
                textDate.setText(TimeUtils.formatDatetime(
                        itemView.getContext(),
                        createdAt,
                        SettingsStore.get().language.get(),
                        DateFormat.is24HourFormat(itemView.getContext())
                ));
            } else {
                textDate.setVisibility(View.GONE);
            }
        }

        // A time-only refresh ends after the date, so the subscription and tail padding stay as
        // they were.
        if (isTimeVisibilityChange) {
            return;
        }

        clearSubscription();
        Views.setVisibility(viewTail, messageRenderOptions.isTailOfContext());
    }


    @Override
    protected void onRecycled() {
        super.onRecycled();
        clearSubscription();
    }

    /**
     * Unsubscribes only a still-active subscription, then nulls the field in every case, so
     * repeated calls are harmless.
     */
    private void clearSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
