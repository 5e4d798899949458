/*
 * Text view that fulfills MessageContentView with no state of its own, so resetView and clear do
 * nothing and all display behavior comes from ChTextView.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public class GiantEmojiTextView extends ChTextView implements MessageContentView {
    public GiantEmojiTextView(Context context) {
        super(context);
    }

    public GiantEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiantEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetView() {

    }

    @Override
    public void clear() {

    }
}
