/*
 * A frame layout whose background is a GradientDrawable it owns, so border width, border colour,
 * back colour and corner radius are all set on that one shape. Outline clipping uses the shape's
 * rounded corners, so children are cut to them. Each constructor calls init after the superclass,
 * which reads optional XML attributes and always applies both colours, transparent when none are
 * given.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * A rounded box with a border line (1dp unless XML gives another width) and a back colour; its
 * children are clipped to the rounded shape.
 */
public class ChBorderLayout extends ChFrameLayout {

    /**
     * Both the background and the source of the outline used for clipping.
     */
    private final GradientDrawable shape = new GradientDrawable();
    /**
     * In pixels; set only in init, and reused by every setBorderColor call.
     */
    private int borderWidth;

    public ChBorderLayout(@NonNull Context context) {
        super(context);
        // No attributes here, so init uses the defaults only.
        init(context, null);
    }

    public ChBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        // The shape must be the background so the view's outline follows its corners.
        setBackground(shape);
        setClipToOutline(true);

        // 1dp in pixels, cut down by the int cast: at density 2.75 this gives 2.
        borderWidth = (int) Utils.dpToPx(context, 1);
        ColorSpec borderColor = ColorSpec.TRANSPARENT;
        ColorSpec backColor = ColorSpec.TRANSPARENT;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChBorderLayout);
            try {
                borderWidth = typedArray.getDimensionPixelSize(R.styleable.ChBorderLayout_ch_bl_borderWidth, borderWidth);
                // Without the attribute the radius is 0, giving square corners.
                setBorderRadius(typedArray.getDimension(R.styleable.ChBorderLayout_ch_bl_borderRadius, 0));
            } finally {
                // The typed array is recycled even if reading throws.
                typedArray.recycle();
            }
            // Colours are read after recycling, through getThemedColor's own lookup of the
            // attributes.
            borderColor = getThemedColor(this, attrs, R.styleable.ChBorderLayout, R.styleable.ChBorderLayout_ch_bl_borderColor, borderColor);
            backColor = getThemedColor(this, attrs, R.styleable.ChBorderLayout, R.styleable.ChBorderLayout_ch_bl_backColor, backColor);
        }
        // Applied in every case so the stroke always takes the final border width.
        setBorderColor(borderColor);
        setBackColor(backColor);
    }

    public void setBorderColor(ColorSpec borderColor) {
        // The stroke width comes from the field, so changing the colour keeps the width.
        shape.setStroke(borderWidth, getThemedColor(this, borderColor));
    }

    public void setBackColor(ColorSpec backColor) {
        shape.setColor(getThemedColor(this, backColor));
    }

    /**
     * A state list colours the back for each state, such as pressed.
     */
    public void setBackColorStateList(ColorStateList backColors) {
        // Replaces any solid back colour; a later setBackColor replaces this list in turn.
        shape.setColor(backColors);
    }

    public void setBorderRadius(float radius) {
        shape.setCornerRadius(radius);
        // The outline is recomputed, so the clip follows the new radius.
        invalidateOutline();
    }
}
