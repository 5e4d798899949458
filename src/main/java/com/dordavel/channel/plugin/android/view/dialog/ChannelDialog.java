/*
 * A dialog whose body is a single description text. setDescription inflates a text view, sets its
 * text and gravity (centered unless a gravity is given), and passes the view to setContent.
 */
package com.dordavel.channel.plugin.android.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public class ChannelDialog extends BaseDialog<ChannelDialog> {
    public ChannelDialog(@NonNull Context context) {
        super(context);
    }

    public ChannelDialog setDescription(String desc) {
        return setDescription(desc, Gravity.CENTER);
    }

    public ChannelDialog setDescription(String desc, int gravity) {
        ChTextView textView = (ChTextView) LayoutInflater.from(getContext()).inflate(R.layout.ch_dialog_description, null);
        textView.setText(desc);
        textView.setGravity(gravity);
        // The base dialog adds stored content only in onCreate, so this has to be called before
        // the dialog is first shown.
        return setContent(textView);
    }
}
