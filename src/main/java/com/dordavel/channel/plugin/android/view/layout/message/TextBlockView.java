/*
 * A frame view holding a prefix text view and a main text view. Its setters return the view so
 * calls can be chained; styling setters apply to both texts so they line up, while link colour,
 * maximum lines and the text itself touch the main text only. build applies the plain-text flag
 * and the URL listener as they stand at that moment, so they must be set before it is called.
 */
package com.dordavel.channel.plugin.android.view.layout.message;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewBlockTextBinding;
import com.dordavel.channel.plugin.android.extension.Views;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * One text block of a message, with an optional prefix such as a bullet. It is set up through its
 * fluent setters and build gives the view itself with the text in it. Plain text shows no spans
 * and no clickable links.
 */
public class TextBlockView extends ChFrameLayout {
    /**
     * Created in the constructor, so it is ready before any setter runs.
     */
    private final ChPluginViewBlockTextBinding binding;
    /**
     * Read only in build.
     */
    private boolean plainText = false;
    @Nullable
    private Consumer<String> urlClickListener;

    public TextBlockView(Context context) {
        super(context);
        binding = ChPluginViewBlockTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts with the prefix hidden until a prefix is given.
        setPrefix(null);
    }

    public TextBlockView setPrefix(@Nullable String prefix) {
        // The prefix is shown only for a non-null prefix; an empty string still shows it.
        Views.setVisibility(binding.chTextBlockPrefix, prefix != null);
        binding.chTextBlockPrefix.setText(prefix);
        return this;
    }

    /** The size in pixels. */
    public TextBlockView setTextSize(int textSize) {
        binding.chTextBlockPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both texts share the size so the prefix sits level with the first line.
        binding.chTextBlock.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return this;
    }

    public TextBlockView setLineSpacingExtra(int lineSpacingExtra) {
        // Extra pixels per line with multiplier 1, applied to both so their lines keep step.
        binding.chTextBlockPrefix.setLineSpacing(lineSpacingExtra, 1f);
        binding.chTextBlock.setLineSpacing(lineSpacingExtra, 1f);
        return this;
    }

    public TextBlockView setTextColor(ColorSpec textColor) {
        binding.chTextBlockPrefix.setTextColor(textColor);
        binding.chTextBlock.setTextColor(textColor);
        return this;
    }

    public TextBlockView setTextLinkColor(ColorSpec textLinkColor) {
        binding.chTextBlock.setLinkTextColor(textLinkColor);
        return this;
    }

    public TextBlockView setPlainText(boolean plainText) {
        this.plainText = plainText;
        return this;
    }

    /** The text's links go to the listener instead of opening themselves; null leaves them as they are. */
    public TextBlockView setOnUrlClickListener(@Nullable Consumer<String> urlClickListener) {
        this.urlClickListener = urlClickListener;
        return this;
    }

    public TextBlockView setMaxLines(int maxLines) {
        binding.chTextBlock.setMaxLines(maxLines);
        // Integer.MAX_VALUE means no limit, so no ellipsis; any other limit ends the last line
        // with one.
        binding.chTextBlock.setEllipsize(maxLines == Integer.MAX_VALUE ? null : TextUtils.TruncateAt.END);
        return this;
    }

    public View build(@Nullable CharSequence text) {
        if (plainText) {
            // No movement method, so taps do not follow links.
            binding.chTextBlock.setMovementMethod(null);
            // toString drops any spans, so styling and links vanish.
            binding.chTextBlock.setTextSpec(new TextSpec.Plain(text != null ? text.toString() : null));
        } else {
            // Makes the URL spans in the text respond to taps.
            binding.chTextBlock.setMovementMethod(LinkMovementMethod.getInstance());
            // Without a listener the text keeps its own links unchanged.
            binding.chTextBlock.setTextSpec(new TextSpec.Plain(urlClickListener != null ? withUrlClicks(text) : text));
        }
        return this;
    }

    /** A copy of the text whose links call the listener. */
    @Nullable
    private CharSequence withUrlClicks(@Nullable CharSequence text) {
        // Text without spans has no links to replace, so it is returned as is.
        if (!(text instanceof Spanned)) {
            return text;
        }
        SpannableString links = new SpannableString(text);
        // getSpans returns an array, so the spans can be swapped while looping.
        for (URLSpan span : links.getSpans(0, links.length(), URLSpan.class)) {
            // The new span keeps the URL, range and flags of the old one but sends taps to the
            // listener.
            links.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    urlClickListener.accept(getURL());
                }
            }, links.getSpanStart(span), links.getSpanEnd(span), links.getSpanFlags(span));
            // The old span is removed so each link has a single handler.
            links.removeSpan(span);
        }
        return links;
    }

    /** Whether the text was cut to the maximum lines at its last laid-out line. */
    public boolean hasEllipsizeText() {
        Layout layout = binding.chTextBlock.getLayout();
        // Before the first layout there is nothing to check, so the answer is false.
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        // With maxLines 2 and text needing four lines, the layout holds two lines and the second
        // shows a non-zero ellipsis count.
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }
}
