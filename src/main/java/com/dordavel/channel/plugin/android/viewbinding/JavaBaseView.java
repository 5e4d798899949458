package com.dordavel.channel.plugin.android.viewbinding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * A view built from its ViewBinding, which initBinding creates once in the constructor.
 */
public abstract class JavaBaseView<VB extends ViewBinding> extends ChFrameLayout {

    protected final VB binding;

    public JavaBaseView(@NonNull Context context) {
        this(context, null);
    }

    public JavaBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JavaBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = initBinding();
    }

    @NonNull
    public abstract VB initBinding();
}
