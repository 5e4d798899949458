/*
 * Inflates a small attribution badge into itself, fills its label from a translated HTML string,
 * and opens a web page for the current channel when tapped. Visibility comes from the channel
 * store: outside the layout editor, a channel binding passes the negation of the channel's
 * white-label flag as the badge's visibility. All three constructors lead into the same init step.
 */
package com.dordavel.channel.plugin.android.activity.common.powered_by;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.base.DisposableView;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.IntentUtils;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChLinearLayout;

public class ChannelPoweredByView extends DisposableView {

    private ChLinearLayout root;
    /**
     * Kept from init so the click handler can start the browser intent with the same context the
     * view was built with.
     */
    private Context context;

    public ChannelPoweredByView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChannelPoweredByView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelPoweredByView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Initializer
    private void init(Context context) {
        this.context = context;

        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // returned view is this view and the root lookup searches inside it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ch_plugin_view_channel_powered_by, this, true);
        root = view.findViewById(R.id.ch_rootChannelPoweredByView);
        root.setBackgroundColor(ColorSpec.TRANSPARENT);
        root.setOnClickListener(v -> {
            // The channel is read at click time, not at init; if no channel has loaded yet, the
            // tap does nothing.
            Channel channel = ChannelStore.get().channelState.get();
            if (channel != null) {
                // The path carries the current settings language and the query tags the visit with
                // source powered_by plus the channel name and id; for a language value of en the
                // path is /en/.
                IntentUtils.setUrl(
                        this.context,
                        String.format(
                                "https://channel.io/%s/?utm_source=%s&utm_medium=plugin&utm_campaign=android&utm_content=%s&utm_channel_id=%s",
                                SettingsStore.get().language.get(),
                                "powered_by",
                                channel.getName(),
                                channel.getId()
                        )
                ).startActivity();
            }
        });

        ((ChTextView) root.findViewById(R.id.ch_textPoweredBy))
                .setTextSpec(new TextSpec.Translate("ch.powered_by", Utils::getHtmlFormattedText));

        // The store binding runs only outside the layout editor preview, and bind(this) ties the
        // subscription to this view; each channel update passes !isWhiteLabelFeature as the
        // visibility flag.
        if (!isInEditMode()) {
            ChannelSelector.bindChannel(channel ->
                            Views.setVisibility(
                                    this, !channel.isWhiteLabelFeature())
                    )
                    .bind(this);
        }
    }
}
