/*
 * A frame view that fills itself with the refresh button layout. Every constructor leads to the
 * three-argument one, so the layout is inflated exactly once, whether the button is built in code
 * or from XML.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewRefreshButtonBinding;

import io.channel.plugin.android.view.base.ChFrameLayout;

public class RefreshButton extends ChFrameLayout {

    public RefreshButton(@NonNull Context context) {
        // Chains with null attributes and, next, style attribute 0.
        this(context, null);
    }

    public RefreshButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout is attached as this view's child; the binding itself is not kept.
        ChPluginViewRefreshButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
