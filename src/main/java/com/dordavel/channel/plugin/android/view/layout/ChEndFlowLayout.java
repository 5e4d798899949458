/*
 * A flexbox layout that always wraps its children onto new rows and packs each row toward the end
 * edge. Every constructor leads to the three-argument one, so both settings apply whether it is
 * built in code or from XML.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;

/**
 * Lays its children out in rows that wrap and line up at the end.
 */
public class ChEndFlowLayout extends ChFlexboxLayout {

    public ChEndFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChEndFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChEndFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the superclass constructor, so these two values override the same settings
        // given in XML.
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.FLEX_END);
    }
}
