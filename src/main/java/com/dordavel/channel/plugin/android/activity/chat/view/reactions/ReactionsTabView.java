/*
 * Shows one reaction tab: an emoji image loaded by name from a remote image path, and a count
 * label whose weight can be switched. Both constructors inflate the layout and look up the two
 * child views, so bind and setBold depend on that having already run.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.reactions;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.util.AssetUtils;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public class ReactionsTabView extends ChFrameLayout {
    private Context context;
    private ChImageView imageReactionItem;
    private ChTextView textReactionItemCount;

    public ReactionsTabView(@NonNull Context context) {
        super(context);
        init(context);
    }
    public ReactionsTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Initializer
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ch_view_reactions_tab, this);

        this.context = context;

        imageReactionItem = findViewById(R.id.ch_imageReactionItem);
        textReactionItemCount = findViewById(R.id.ch_textReactionItemCount);
    }

    /**
     * The emoji name is URL-encoded before it goes into the image path, so names with spaces or
     * symbols still form a valid URL. A null count is shown as 0, so the label is never empty.
     * Glide loads the image asynchronously into the tab's image view.
     */
    public void bind(String emojiName, @Nullable Integer count) {
        GlideManager.with(context)
                .load(String.format("https://cf.channel.io/asset/emoji/images/44/%s.png", AssetUtils.urlEncode(emojiName)))
                .centerCrop()
                .dontAnimate()
                .cacheOrigin()
                .into(imageReactionItem);
        textReactionItemCount.setText(Utils.getCount(count != null ? count : 0, false));
    }

    public void setBold(boolean isBold) {
        // A null typeface makes Android apply the style to the default font family. Any custom
        // family on the label is therefore replaced when this is called.
        textReactionItemCount.setTypeface(null,isBold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
