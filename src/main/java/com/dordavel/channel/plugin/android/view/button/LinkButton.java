/*
 * A button view that styles its text, border and background according to a type. Each constructor
 * calls init, which inflates the layout into this frame, looks up the border layout and the text
 * view inside it, and then applies the subclass's default theme. The public color setters take a
 * LinkButtonColor and fall back to that default theme for Unknown. The protected setters pass
 * values to the two child views and do nothing while a view is null.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * 타입에 따라 텍스트, 테두리, 배경색 등을 관리하는 버튼입니다.
 */
public abstract class LinkButton extends ChFrameLayout {

    /**
     * Null until init finds it; every setter that touches it checks for null first.
     */
    private ChBorderLayout layoutLinkButton;
    private ChTextView textLinkButton;

    public LinkButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LinkButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Initializer
    private void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the two lookups below
        // search the newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.ch_view_link_button, this, true);
        layoutLinkButton = view.findViewById(R.id.ch_layoutLinkButton);
        textLinkButton = view.findViewById(R.id.ch_textMessageLinkButton);

        // This runs inside the constructor, so the subclass override executes before any of the
        // subclass's own field initializers.
        setDefaultTheme();
    }

    public void setText(String value) {
        if (textLinkButton != null) {
            textLinkButton.setText(value);
        }
    }

    /**
     * Only the text color changes here; background and border are left as they are, unless Unknown
     * resets the whole default theme.
     */
    public void setMessageButtonColor(LinkButtonColor linkButtonColor) {
        if (linkButtonColor != LinkButtonColor.Unknown) {
            setTextColor(linkButtonColor.getTextColorSpec());
        } else {
            setDefaultTheme();
        }
    }

    /**
     * Unlike the message variant, this also replaces the background with a themed state list built
     * from the color's popup background resource.
     */
    public void setPopupButtonColor(LinkButtonColor linkButtonColor) {
        if (linkButtonColor != LinkButtonColor.Unknown) {
            setBackColorStateList(getThemedStateColorList(this, linkButtonColor.getPopupBackgroundRes()));
            setTextColor(linkButtonColor.getTextColorSpec());
        } else {
            setDefaultTheme();
        }
    }

    abstract protected void setDefaultTheme();

    protected void setBorderRadius(float radius) {
        if (layoutLinkButton != null) {
            layoutLinkButton.setBorderRadius(radius);
        }
    }

    protected void setBorderColor(ColorSpec colorSpec) {
        if (layoutLinkButton != null) {
            layoutLinkButton.setBorderColor(colorSpec);
        }
    }

    protected void setTextColor(ColorSpec colorSpec) {
        if (textLinkButton != null) {
            textLinkButton.setTextColor(colorSpec);
        }
    }

    protected void setBackColor(ColorSpec colorSpec) {
        if (layoutLinkButton != null) {
            layoutLinkButton.setBackColor(colorSpec);
        }
    }

    /**
     * The text view's background is cleared as well, so only the layout's state list shows behind
     * the text.
     */
    protected void setBackColorStateList(ColorStateList colorSpec) {
        if (layoutLinkButton != null) {
            layoutLinkButton.setBackColorStateList(colorSpec);
        }

        if (textLinkButton != null) {
            textLinkButton.setBackground(null);
        }
    }

    /**
     * Both arguments are dp values that Utils.dpToPx converts and the int cast truncates, so a
     * result of 23.9 becomes 23. The horizontal value pads left and right, and the vertical value
     * pads top and bottom.
     */
    protected void setTextPadding(int horizontal, int vertical) {
        if (textLinkButton != null) {
            int hPadding = (int) Utils.dpToPx(getContext(), horizontal);
            int vPadding = (int) Utils.dpToPx(getContext(), vertical);
            textLinkButton.setPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }
}
