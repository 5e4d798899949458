/*
 * User-side text bubble whose background, text and link colors follow the bubble color set while
 * it is attached to a window. It binds on attach and unbinds on detach. Its rounding puts the
 * connector radius on the second and third corner arguments, the opposite pair from the host
 * variant.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.model.color.BubbleColorSet;
import io.channel.plugin.android.selector.ColorSelector;

public class UserMessageTextView extends AbsMessageTextView {
    @Nullable
    private Binder colorBinder;

    public UserMessageTextView(Context context) {
        super(context);
    }

    public UserMessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserMessageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier binder is released first, so repeated attaches never keep more than one
        // subscription.
        if (colorBinder != null) {
            colorBinder.unbind();
            colorBinder = null;
        }
        colorBinder = ColorSelector.bindBubbleColorSet(getContext(), colorSet -> {
            setBackColor(colorSet.getBackColor());
            setTextColor(colorSet.getTextColor());
            // Links use the same color as the message text, so they match the bubble's text color.
            setTextLinkColor(colorSet.getTextColor());
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (colorBinder != null) {
            colorBinder.unbind();
            colorBinder = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch_holder_item_text_user;
    }

    @Override
    public void setBubbleStyle(MessageRenderOptions messageRenderOptions) {
        bubbleView.setRoundCornerRadius(
                cornerRadius,
                messageRenderOptions.connectBubbleToTop() ? connectorCornerRadius : cornerRadius,
                messageRenderOptions.connectBubbleToBottom() ? connectorCornerRadius : cornerRadius,
                cornerRadius
        );
    }
}
