/*
 * Base for the user's own messages: it inflates the user message layout and aligns web page
 * previews and attachments to the end side through setGravity(Gravity.END) in the constructor.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnBaseMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.UserMessageTextView;

public abstract class AbsUserMessageHolder extends BaseMessageHolder<UserMessageTextView> {
    AbsUserMessageHolder(View itemView, @Nullable OnBaseMessageActionListener listener) {
        super(itemView, listener);
        this.setGravity(Gravity.END);
    }

    /**
     * The parent supplies layout parameters only; the view is not attached here.
     */
    protected static View getItemView(ViewGroup parent) {
        return LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ch_holder_user_message, parent, false);
    }
}
