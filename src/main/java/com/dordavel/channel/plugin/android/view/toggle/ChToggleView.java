/*
 * Switch whose label follows a translation key from the layout attributes, and whose check
 * listener also learns whether a change came from the user. An internal OnCheckedChangeListener,
 * installed at construction, passes each change to the one stored listener together with the
 * isInUserAction flag. setChecked with an explicit flag changes that flag only for the duration of
 * the change. While the view is attached, a language binding renders the label again from textKey;
 * detaching releases the binding.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.errorprone.annotations.DoNotCall;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public final class ChToggleView extends SwitchCompat implements ChannelThemedView {

    /**
     * Defaults to true, so taps and plain setChecked calls report a user action. Only
     * setChecked(boolean, boolean) changes it, and it resets the flag straight afterwards.
     */
    private boolean isInUserAction = true;

    @Nullable
    private String textKey;

    @Nullable
    private Binder binder;

    @Nullable
    private OnCheckedValueChangedListener listener;

    public ChToggleView(Context context) {
        super(context);
        init(null);
    }

    public ChToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Initializer
    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChToggleView);
            try {
                // The key is only stored here; the label is rendered from it by the language
                // binding made on attach.
                textKey = typedArray.getString(R.styleable.ChToggleView_ch_toggle_textKey);
            } finally {
                typedArray.recycle();
            }

            ColorStateList textColor = getThemedStateColorList(this, attrs, android.R.attr.textColor);
            if (textColor != null) {
                setTextColor(textColor);
            }

            ColorStateList trackTint = getThemedStateColorList(this, attrs, androidx.appcompat.R.attr.trackTint);
            if (trackTint != null) {
                setTrackTintList(trackTint);
            }

            if (isInEditMode()) {
                setTextOn("");
                setTextOff("");
            }
        }

        // Calls the parent directly because this class's override only stores a listener. This
        // internal listener stays installed and reads listener and isInUserAction at each change.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckValueChanged(this, isChecked, isInUserAction);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // Wraps a standard listener so it uses the same single slot, dropping the user-action
        // flag. Setting it replaces any OnCheckedValueChangedListener, and the reverse is also
        // true.
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = (view, newValue, isUserAction) -> listener.onCheckedChanged(view, newValue);
        }
    }

    public void setOnCheckedValueChangedListener(@Nullable OnCheckedValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The internal listener reads the flag synchronously during setChecked, and it is then reset
     * so later changes count as user actions. For example, setChecked(true, false) on an unchecked
     * toggle reports newValue true and isUserAction false. An unchanged state reports nothing.
     */
    public void setChecked(boolean checked, boolean isUserAction) {
        isInUserAction = isUserAction;
        setChecked(checked);
        isInUserAction = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;

        // Each emitted language renders textKey through ResUtils, and a null key clears the label.
        binder = SettingsSelector.bindLanguage(language ->
                setTextKey(language, textKey)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the binding stops label updates after detach, and setting the field to null
        // lets a later attach bind again.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    private void setTextKey(Language language, @Nullable String key) {
        if (key != null) {
            setText(ResUtils.getString(getContext(), language, key));
        } else {
            setText(null);
        }
    }

    /**
     * State 한 Theme을 적용지원하기 위해 ColorSpec 을 받기 위한 Method
     */
    public void setTextColor(ColorSpec textColor) {
        // The spec is resolved against this view's theme by getThemedColor before it reaches the
        // switch.
        super.setTextColor(getThemedColor(this, textColor));
    }

    public void setBackgroundColor(ColorSpec color) {
        super.setBackgroundColor(getThemedColor(this, color));
    }

    /**
     * 오조작을 막기 위한 Deprecated
     */
    @DoNotCall
    @Deprecated
    @Override
    public void setTextColor(@ColorInt int textColor) {
        // Delegates unchanged; @DoNotCall makes new calls a build-time error under Error Prone.
        super.setTextColor(textColor);
    }

    @DoNotCall
    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    public interface OnCheckedValueChangedListener {
        void onCheckValueChanged(ChToggleView toggleView, boolean newValue, boolean isUserAction);
    }
}
