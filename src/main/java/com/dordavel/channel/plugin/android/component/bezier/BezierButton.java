/*
 * Compound button view built in code. init creates the two image views and the label, reads the
 * XML attributes, then pushes size, type and colours through the public setters, which later calls
 * can repeat. One GradientDrawable serves as the background for the view's whole life: setSize
 * changes its corner radius and setBackColor its fill. type and backColor are both kept so that
 * either setter can recompute the fill from the two.
 */
package com.dordavel.channel.plugin.android.component.bezier;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * A rounded button with an optional left icon, label and right icon. PRIMARY fills its back colour,
 * TERTIARY draws no fill; the content colour tints the label and icons. A disabled button is faded.
 */
public class BezierButton extends ChLinearLayout {

    /**
     * Sizes are given in dp and text in sp. S is the compact size, with 20dp icons, 13sp text, 6dp
     * padding and 8dp corners.
     */
    public enum Size {
        S(20, 13, 6, 8),
        M(24, 15, 12, 12);

        private final int iconDp;
        private final int textSp;
        private final int paddingDp;
        private final int radiusDp;

        Size(int iconDp, int textSp, int paddingDp, int radiusDp) {
            this.iconDp = iconDp;
            this.textSp = textSp;
            this.paddingDp = paddingDp;
            this.radiusDp = radiusDp;
        }
    }

    public enum Type {
        PRIMARY,
        TERTIARY
    }

    private ChImageView imageLeft;
    private ChTextView textLabel;
    private ChImageView imageRight;

    private final GradientDrawable shape = new GradientDrawable();
    private Type type = Type.PRIMARY;
    /**
     * Kept even while TERTIARY hides the fill, so switching back to PRIMARY restores it.
     */
    private ColorSpec backColor = ColorSpec.TRANSPARENT;

    public BezierButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BezierButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BezierButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackground(shape);

        // Children are added as left icon, label, right icon, and the horizontal centred layout
        // keeps that order.
        imageLeft = new ChImageView(context);
        textLabel = new ChTextView(context);
        imageRight = new ChImageView(context);
        addView(imageLeft);
        addView(textLabel);
        addView(imageRight);
        // Every part starts GONE, and only a set text or a non-zero icon shows it, so an empty
        // button is just its padding.
        Views.setVisibility(imageLeft, false);
        Views.setVisibility(textLabel, false);
        Views.setVisibility(imageRight, false);

        // These defaults apply when there are no attributes or an attribute is absent.
        Size size = Size.M;
        ColorSpec contentColor = ColorSpec.BLACK;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierButton);
            try {
                String textKey = typedArray.getString(R.styleable.BezierButton_ch_bb_textKey);
                if (textKey != null) {
                    setTextSpec(new TextSpec.Translate(textKey));
                }
                // A missing leftIcon attribute yields 0, which keeps the left icon hidden.
                setLeftIcon(typedArray.getResourceId(R.styleable.BezierButton_ch_bb_leftIcon, 0));
                // The enum attribute's integer is taken as an ordinal: 0 is S and 1 is M. The
                // current value's ordinal is the default.
                size = Size.values()[typedArray.getInt(R.styleable.BezierButton_ch_bb_size, size.ordinal())];
                type = Type.values()[typedArray.getInt(R.styleable.BezierButton_ch_bb_type, type.ordinal())];
            } finally {
                // Recycling in finally returns the TypedArray even when reading throws.
                typedArray.recycle();
            }
            backColor = getThemedColor(this, attrs, R.styleable.BezierButton, R.styleable.BezierButton_ch_bb_backColor, backColor);
            contentColor = getThemedColor(this, attrs, R.styleable.BezierButton, R.styleable.BezierButton_ch_bb_contentColor, contentColor);
        }
        // These run even without attributes, so padding, corner radius, text size, icon sizes and
        // fill are always set by the end of construction.
        setSize(size);
        setType(type);
        setContentColor(contentColor);
    }

    public void setTextSpec(@Nullable TextSpec textSpec) {
        textLabel.setTextSpec(textSpec);
        // A null spec hides the label, and any non-null spec shows it.
        Views.setVisibility(textLabel, textSpec != null);
    }

    public void setText(@Nullable String text) {
        setTextSpec(new TextSpec.Plain(text));
    }

    public void setLeftIcon(@DrawableRes int resId) {
        setIcon(imageLeft, resId);
    }

    public void setRightIcon(@DrawableRes int resId) {
        setIcon(imageRight, resId);
    }

    private void setIcon(ChImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
        // Resource id 0 both clears the image and hides the view.
        Views.setVisibility(imageView, resId != 0);
    }

    public void setSize(Size size) {
        // The cast truncates padding and icon sizes to whole pixels; only the corner radius keeps
        // a fraction.
        int padding = (int) Utils.dpToPx(getContext(), size.paddingDp);
        setPadding(padding, padding, padding, padding);
        shape.setCornerRadius(Utils.dpToPx(getContext(), size.radiusDp));
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.textSp);
        int iconSize = (int) Utils.dpToPx(getContext(), size.iconDp);
        // Icons get fixed square LinearLayout params, which replace any params they had.
        imageLeft.setLayoutParams(new LayoutParams(iconSize, iconSize));
        imageRight.setLayoutParams(new LayoutParams(iconSize, iconSize));
    }

    public void setType(Type type) {
        this.type = type;
        // Re-applies the stored back colour so the fill follows the new type.
        setBackColor(backColor);
    }

    public void setBackColor(ColorSpec backColor) {
        this.backColor = backColor;
        // PRIMARY paints backColor and any other type paints transparent. The requested colour is
        // stored either way.
        shape.setColor(getThemedColor(this, type == Type.PRIMARY ? backColor : ColorSpec.TRANSPARENT));
    }

    public void setContentColor(ColorSpec contentColor) {
        textLabel.setTextColor(contentColor);
        imageLeft.setTint(contentColor);
        imageRight.setTint(contentColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Fading the whole view dims the background and the children together.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
