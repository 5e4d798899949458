/*
 * Draws a round check box on its own canvas from two colours and a checked flag. Clicks toggle the
 * flag, and every state or colour change calls invalidate, so the next onDraw repaints from the
 * current fields. Sizes come from the smaller side of the view, keeping the circle round in any
 * box.
 */
package com.dordavel.channel.plugin.android.view.external.smooth_checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChView;

/**
 * A round check box: checked, a filled circle with a tick; unchecked, an outlined circle.
 */
public class SmoothCheckBox extends ChView implements Checkable {

    /**
     * Reused across draws; its style and colour are reset on every pass.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt from scratch on each checked draw.
     */
    private final Path tick = new Path();
    private boolean checked;
    /**
     * A resolved colour integer, filled when checked and used for the outline when not.
     */
    private int checkedColor;
    /**
     * Used for the tick when checked and as the inner fill when unchecked.
     */
    private int tickColor;

    public SmoothCheckBox(@NonNull Context context) {
        this(context, null);
    }

    public SmoothCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedColor = getThemedColor(this, ColorSpec.BLACK);
        tickColor = getThemedColor(this, ColorSpec.WHITE);
        // The box toggles itself on click, so callers only read isChecked or set it.
        setOnClickListener(v -> toggle());
    }

    public void setCheckedColor(ColorSpec color) {
        checkedColor = getThemedColor(this, color);
        invalidate();
    }

    public void setTickColor(ColorSpec color) {
        tickColor = getThemedColor(this, color);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // For a 48 by 48 view: size 48, stroke 4, radius 20, centre (24, 24), so the stroke spans
        // radii 18 to 22 and stays inside.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float radius = size / 2 - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        // Unchecked, the circle is filled with the tick colour before the outline is drawn over
        // it.
        paint.setColor(checked ? checkedColor : tickColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        if (checked) {
            tick.reset();
            // With radius 20 the tick runs from (14, 24) down to (21.5, 30.7) and up to (34,
            // 17.3), all relative to the view.
            tick.moveTo(cx - radius / 2, cy);
            tick.lineTo(cx - radius / 8, cy + radius / 3);
            tick.lineTo(cx + radius / 2, cy - radius / 3);
            paint.setColor(tickColor);
            canvas.drawPath(tick, paint);
        } else {
            // The outline reuses the same radius and stroke as the fill.
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
