/*
 * Link button for popups that differs from its parent only in the default theme it supplies; the
 * three constructors forward their arguments unchanged.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.button.LinkButton;

import io.channel.plugin.android.model.color.ColorSpec;

public class PopupLinkButtonView extends LinkButton {

    public PopupLinkButtonView(@NonNull Context context) {
        super(context);
    }

    public PopupLinkButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupLinkButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The background is a color list resolved against this view's theme, and the text uses a
     * semantic color spec, so both follow the theme rather than fixed values. The two padding
     * numbers go to setTextPadding as given.
     */
    @Override
    protected void setDefaultTheme() {
        setBackColorStateList(getThemedStateColorList(this, R.color.ch_bg_black_lighter));
        setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_darkest));
        setTextPadding(12, 9);
    }
}
