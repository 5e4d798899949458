/*
 * Text view that stores its text and hint as TextSpec values and resolves them again whenever
 * either one changes or the app language changes. Layout attributes can supply a plain text, a
 * translation key and a hint key, along with themed text and hint colors. While the view is
 * attached, a language binding from SettingsSelector calls updateText, so translated specs follow
 * the current language; detaching releases that binding. Colors are set through ColorSpec
 * overloads, and the raw int color setters are final.
 */
package com.dordavel.channel.plugin.android.view.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.errorprone.annotations.DoNotCall;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public class ChTextView extends AppCompatTextView implements ChannelThemedView {

    private Context context;

    @Nullable
    private Binder binder;

    @Nullable
    private TextSpec textSpec;

    @Nullable
    private TextSpec hintTextSpec;

    public ChTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ChTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        // This must be stored before any setTextSpec call below, because updateText resolves specs
        // against this context.
        this.context = context;

        // Views built in code have no attributes, so only the context is kept and no text, colors
        // or background are read.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChTextView);
        try {
            String text = typedArray.getString(R.styleable.ChTextView_ch_tv_text);
            if (text != null) {
                setTextSpec(new TextSpec.Plain(text));
            }

            String uniqueKey = typedArray.getString(R.styleable.ChTextView_ch_tv_textKey);
            // This is read after the plain text, so when both attributes are present the
            // translation key replaces the plain text.
            if (uniqueKey != null) {
                setTextSpec(new TextSpec.Translate(uniqueKey));
            }

            String hintUnique = typedArray.getString(R.styleable.ChTextView_ch_tv_hintKey);
            if (hintUnique != null) {
                setHintTextSpec(new TextSpec.Translate(hintUnique));
            }
        } finally {
            typedArray.recycle();
        }

        // This calls the ColorStateList overload of TextView, not the int one. A null result
        // leaves the inherited color untouched.
        ColorStateList textColor = getThemedStateColorList(this, attrs, android.R.attr.textColor);
        if (textColor != null) {
            setTextColor(textColor);
        }

        ColorStateList hintTextColor = getThemedStateColorList(this, attrs, android.R.attr.textColorHint);
        if (hintTextColor != null) {
            setHintTextColor(hintTextColor);
        }

        overrideBackground(this, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no binding is made, so the text stays as it was set from the
        // attributes.
        if (isInEditMode()) return;

        // Each language update resolves both specs again. The Binder is kept so that detaching can
        // release it.
        binder = SettingsSelector.bindLanguage(language -> {
            updateText();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinding stops language updates to a view that is leaving the window. Setting the field
        // to null lets a later attach bind again.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    /*
        Text제어용 공개 API
     */
    public void setText(@Nullable String text) {
        // A plain spec is not translated, so a language change applies the same text again.
        setTextSpec(new TextSpec.Plain(text));
    }

    public void setText(@Nullable Spanned text) {
        setTextSpec(new TextSpec.Plain(text));
    }

    public void setTextKey(@Nullable String key) {
        setTextSpec(new TextSpec.Translate(key));
    }

    /**
     * Replaces the spec and resolves it at once; each later language change resolves it again.
     */
    public void setTextSpec(TextSpec textSpec) {
        this.textSpec = textSpec;
        updateText();
    }

    public void setHintTextSpec(TextSpec textSpec) {
        this.hintTextSpec = textSpec;
        updateText();
    }

    /**
     * A null spec leaves the current text or hint unchanged rather than clearing it. Both are
     * refreshed together, so setting only the hint also resolves the text again.
     */
    private void updateText() {
        if (textSpec != null) {
            super.setText(textSpec.getText(context));
        }

        if (hintTextSpec != null) {
            super.setHint(hintTextSpec.getText(context));
        }
    }

    /**
     * State 한 Theme을 적용지원하기 위해 ColorSpec 을 받기 위한 Method
     */
    public final void setTextColor(ColorSpec textColor) {
        // getThemedColor from ChannelThemedView turns the spec into a concrete color before
        // TextView receives it.
        super.setTextColor(getThemedColor(this, textColor));
    }

    public final void setLinkTextColor(ColorSpec textColor) {
        super.setLinkTextColor(getThemedColor(this, textColor));
    }

    public final void setHintTextColor(ColorSpec textColor) {
        super.setHintTextColor(getThemedColor(this, textColor));
    }

    /**
     * 오조작을 막기 위한 Deprecated
     */
    @DoNotCall
    @Deprecated
    @Override
    public final void setTextColor(@ColorInt int textColor) {
        // Delegates unchanged, so existing calls still work, while @DoNotCall makes new calls a
        // build-time error under Error Prone.
        super.setTextColor(textColor);
    }

    @DoNotCall
    @Deprecated
    @Override
    public final void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }
}
