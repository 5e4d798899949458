/*
 * A frame layout type with no behaviour of its own; each constructor passes its arguments straight
 * to ChFrameLayout, so it can be built from code or inflated from XML.
 */
package com.dordavel.channel.plugin.android.view.dock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChFrameLayout;

public class DockLayout extends ChFrameLayout {

    public DockLayout(@NonNull Context context) {
        super(context);
    }

    public DockLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DockLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
