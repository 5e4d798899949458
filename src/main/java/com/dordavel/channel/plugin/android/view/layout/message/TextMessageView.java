/*
 * Renders message content as a vertical stack of TextBlockView rows inside an inner layout, built
 * either from a list of Block objects or from a CharSequence. Style values read from XML
 * attributes or given to setters are copied into each row when it is built. The colour setters
 * also restyle existing rows, while maxLines, maxNewLines and the URL listener affect only rows
 * built later. The render mode decides whether blocks become one row each or are joined into one
 * spanned text, optionally with runs of line breaks collapsed.
 */
package com.dordavel.channel.plugin.android.view.layout.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.util.DimenUtils;
import io.channel.plugin.android.view.base.ChLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class TextMessageView extends ChLinearLayout {

    /**
     * A value of -1 turns off line break collapsing in renderSingle, and any value of 0 or more
     * turns it on.
     */
    private static final int MAX_NEW_LINE_IGNORE = -1;
    /**
     * These values match the integer read from the ch_tmv_renderMode attribute. MODE_SINGLE_VIEW
     * and MODE_PLAIN both join blocks into one row, and MODE_PLAIN also builds rows as plain text.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_SINGLE_VIEW = 1;
    private static final int MODE_PLAIN = 2;

    /**
     * Holds every row, so clearing it resets the content without touching this view's own
     * children.
     */
    private ChLinearLayout linearLayout;

    private int renderMode = MODE_NORMAL;
    private int maxLines = Integer.MAX_VALUE;
    private int maxNewLines = MAX_NEW_LINE_IGNORE;
    /**
     * The sp to pixel conversion of the size defaults happens only when attributes are given, so a
     * view built from code alone keeps these raw numbers; lineSpacingExtra is never converted.
     */
    private int textSize = 15;
    private int bigTextSize = 54;
    private int lineSpacingExtra = 2;
    private ColorSpec textColor = new ColorSpec.Semantic(R.color.ch_txt_black_darkest);
    private ColorSpec textLinkColor = new ColorSpec.Semantic(R.color.ch_txt_black_darkest);
    @Nullable
    private Consumer<String> urlClickListener;

    public TextMessageView(Context context) {
        super(context);
        init(context, null);
    }

    public TextMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        this.linearLayout = new ChLinearLayout(context);
        this.linearLayout.setOrientation(LinearLayout.VERTICAL);
        // This leaves the inner layout as the only direct child.
        removeAllViews();
        addView(linearLayout, new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ));

        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TextMessageView, 0, 0
            );
            try {
                this.textColor = getThemedColor(
                    this,
                    attrs,
                    R.styleable.TextMessageView,
                    R.styleable.TextMessageView_ch_tmv_textColor,
                    this.textColor
                );
                this.textLinkColor = getThemedColor(
                    this,
                    attrs,
                    R.styleable.TextMessageView,
                    R.styleable.TextMessageView_ch_tmv_textLinkColor,
                    this.textLinkColor
                );
                this.textSize = arr.getDimensionPixelSize(R.styleable.TextMessageView_ch_tmv_textSize, DimenUtils.spToPx(context, this.textSize));
                this.bigTextSize = arr.getDimensionPixelSize(R.styleable.TextMessageView_ch_tmv_bigTextSize, DimenUtils.spToPx(context, this.bigTextSize));
                this.lineSpacingExtra = arr.getDimensionPixelSize(R.styleable.TextMessageView_ch_tmv_lineSpacingExtra, this.lineSpacingExtra);
                this.renderMode = arr.getInt(R.styleable.TextMessageView_ch_tmv_renderMode, renderMode);
                this.maxLines = arr.getInt(R.styleable.TextMessageView_ch_tmv_maxLines, maxLines);
                this.maxNewLines = arr.getInt(R.styleable.TextMessageView_ch_tmv_maxNewLines, maxNewLines);

                // The text attribute is read last so setText builds its rows with the sizes,
                // colours and mode read just above.
                String text = arr.getString(R.styleable.TextMessageView_ch_tmv_text);

                if (text != null) {
                    this.setText(text);
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                arr.recycle();
            }
        }
    }

    /**
     * The limit is only stored; rows already shown keep the old limit until content is set again.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxNewLines(int maxNewLines) {
        this.maxNewLines = maxNewLines;
    }

    /** Links of the views built afterwards go to the listener instead of opening themselves. */
    public void setOnUrlClickListener(@Nullable Consumer<String> urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    /**
     * Replaces all rows. A render mode other than the three constants leaves the view empty.
     */
    public void setBlocks(@NonNull List<Block> blocks) {
        this.linearLayout.removeAllViews();

        switch (this.renderMode) {
            case MODE_NORMAL:
                renderNormal(blocks);
                break;

            case MODE_SINGLE_VIEW:
            case MODE_PLAIN:
                renderSingle(blocks);
                break;
        }

    }

    /**
     * Each text or code block becomes its own row, and each bullet list adds one row per item.
     * Blocks with a null or other type are skipped. Large text is possible only when the list
     * holds exactly one block.
     */
    private void renderNormal(@NonNull List<Block> blocks) {
        Stream.of(blocks)
            .forEach(block -> Optional.ofNullable(block.getType())
                .ifPresent(type -> {
                    switch (block.getType()) {
                        case "text":
                        case "code":
                            addTextBlock(block, blocks.size() == 1);
                            break;
                        case "bullets":
                            addBulletsBlock(block);
                            break;
                    }
                }));
    }

    /**
     * Joins every block into one builder and shows it as a single row that is never drawn at the
     * large size.
     */
    private void renderSingle(@NonNull List<Block> blocks) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        Stream.of(blocks).forEach(block -> {
            // The separator is added before the type check, so a block with a null or unknown type
            // still adds a line break once anything precedes it.
            if (builder.length() > 0) {
                builder.append("\n");
            }
            Optional.ofNullable(block.getType())
                .ifPresent(type -> {
                    switch (block.getType()) {
                        case "text":
                        case "code":
                            // A text block without a formatted message adds an empty line instead
                            // of being dropped.
                            Optional.ofNullable(block.getFormattedSpanMessage())
                                .ifPresentOrElse(
                                    builder::append,
                                    () -> builder.append("\n")
                                );
                            break;
                        case "bullets":
                            // Unlike renderNormal, bullet items are not filtered by type. Items
                            // with a null message are skipped, and a break follows every item
                            // except the one at the last index.
                            Stream.ofNullable(block.getBlocks())
                                .forEachIndexed((i, textBlock) -> {
                                    if (textBlock.getFormattedSpanMessage() != null) {
                                        builder.append("• ");
                                        builder.append(textBlock.getFormattedSpanMessage());
                                        if (block.getBlocks() != null && i != block.getBlocks().size() - 1) {
                                            builder.append("\n");
                                        }
                                    }
                                });
                            break;
                    }
                });
        });

        if (this.maxNewLines >= 0) {
            this.addTextBlock(null, this.combineMultiNewLine(builder), false);
        } else {
            this.addTextBlock(null, builder, false);
        }
    }

    // Replaces each run of more than maxNewLines line breaks with maxNewLines half-height ones
    // and drops trailing line breaks.
    private SpannableStringBuilder combineMultiNewLine(SpannableStringBuilder builder) {

        // ret holds exactly maxNewLines breaks and serves both in the pattern and as the
        // replacement.
        StringBuilder ret = new StringBuilder();
        for(int i = 0; i < this.maxNewLines; i++) {
            ret.append("\n");
        }

        // The star applies only to the last break of ret, so the pattern matches any whole run of
        // at least maxNewLines breaks. With maxNewLines 2 it is two breaks followed by a starred
        // break, and in "a\n\n\n\nb" it matches the run of four at indices 1 to 4.
        Regex regex = new Regex("\n" + ret.toString() + "*");

        List<IntRange> ranges = new ArrayList<>();
        Sequence<MatchResult> sequence = regex.findAll(builder, 0);
        Iterator<MatchResult> iter = sequence.iterator();

        while(iter.hasNext()) {
            MatchResult r = iter.next();
            ranges.add(r.getRange());
        }

        // Replacing from the last match first keeps the earlier ranges' indices valid, because
        // each replacement can change the text length.
        Collections.reverse(ranges);

        for (IntRange range: ranges){
            // Each match gets a new SpannableString with its own half-size span. In the example,
            // the run of four becomes two half-height breaks, giving "a\n\nb". A run of exactly
            // two is replaced too, which only shrinks its height.
            SpannableString ss = SpannableString.valueOf(ret.toString());
            ss.setSpan(
                new RelativeSizeSpan(0.5f),
                0,
                ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // IntRange's last index is inclusive, hence the +1 for replace's exclusive end.
            builder.replace(range.getFirst(), range.getLast() + 1, ss);
        }


        // Scans back to the last character that is not a break and deletes everything after it. If
        // the text is empty or holds only breaks, nothing is found and nothing is trimmed.
        for (int i = builder.length() - 1; i >= 0; i--) {
            if (builder.charAt(i) != '\n') {
                builder.replace(i + 1, builder.length(), "");
                break;
            }
        }

        return builder;
    }

    /**
     * A String is split on line breaks into one row per line. String.split drops trailing empty
     * pieces but keeps empty middle lines as empty rows. Any other CharSequence, such as a spanned
     * one, stays whole in one row with its spans.
     */
    public void setText(@NonNull CharSequence text) {
        linearLayout.removeAllViews();
        if (text instanceof String) {
            Stream.of(new String[]{text.toString()})
                .flatMap(each -> Stream.of(each.toString().split("\n")))
                .forEach(each -> {
                    addTextBlock(null, each, false);
                });
        } else {
            addTextBlock(null, text, false);
        }
    }

    /**
     * The colour is stored for future rows and also pushed to every existing TextBlockView row.
     */
    public final void setTextColor(ColorSpec textColor) {
        this.textColor = textColor;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof TextBlockView) {
                ((TextBlockView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * Same pattern as setTextColor, applied to link colour.
     */
    public final void setTextLinkColor(ColorSpec textLinkColor) {
        this.textLinkColor = textLinkColor;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof TextBlockView) {
                ((TextBlockView) view).setTextLinkColor(textLinkColor);
            }
        }
    }

    /**
     * The large size needs both the caller's permission and a block that contains only emoji. A
     * block without a formatted message is passed on as null text.
     */
    private void addTextBlock(Block block, boolean bigTextAllowed) {
        final CharSequence text = Optional.ofNullable(block.getFormattedSpanMessage())
            .orElse(null);

        addTextBlock(
            null, text, bigTextAllowed && block.hasOnlyEmoji()
        );
    }

    /**
     * Only items of type text that have a message become rows, each one prefixed with a bullet.
     */
    private void addBulletsBlock(Block block) {
        Stream.ofNullable(block.getBlocks())
            .filter(bulletBlock ->
                "text".equals(bulletBlock.getType())
                    && bulletBlock.getFormattedSpanMessage() != null
            )
            .map(Block::getFormattedSpanMessage)
            .forEach(sb -> {
                addTextBlock("• ", sb, false);
            });
    }

    /**
     * Builds one row from the current style fields, and index -1 appends it after the existing
     * rows.
     */
    private void addTextBlock(@Nullable String prefix, CharSequence text, boolean bigSize) {
        linearLayout.addView(
            new TextBlockView(getContext())
                .setPrefix(prefix)
                .setTextSize(bigSize ? bigTextSize : textSize)
                .setLineSpacingExtra(lineSpacingExtra)
                .setTextColor(textColor)
                .setTextLinkColor(textLinkColor)
                .setPlainText(renderMode == MODE_PLAIN)
                .setOnUrlClickListener(urlClickListener)
                .setMaxLines(this.maxLines)
                .build(text),
            -1,
            new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        );
    }

    /**
     * Returns true as soon as any row reports ellipsized text, and false when there are no rows.
     */
    public boolean hasEllipsizeText() {
        for (int i = 0; i < this.linearLayout.getChildCount(); i++) {
            View view = this.linearLayout.getChildAt(i);
            if (view instanceof TextBlockView) {
                if (((TextBlockView) view).hasEllipsizeText()) {
                    return true;
                }
            }
        }
        return false;
    }
}
