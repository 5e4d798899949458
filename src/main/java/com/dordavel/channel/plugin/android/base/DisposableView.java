/*
 * Holds one BinderCollection for its whole life and gives it to BinderController. unbindAll runs
 * on detach, and a view attached again later keeps the same collection.
 */
package com.dordavel.channel.plugin.android.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.BinderCollection;
import com.dordavel.channel.plugin.android.bind.BinderController;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * A view that owns the binders bound to it and ends them when it leaves the window.
 */
public class DisposableView extends ChFrameLayout implements BinderController {

    /**
     * Final and made with the view, so getBinderCollection never returns null.
     */
    private final BinderCollection binderCollection = new BinderCollection();

    public DisposableView(@NonNull Context context) {
        super(context);
    }

    public DisposableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisposableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public BinderCollection getBinderCollection() {
        return binderCollection;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Binders end before the superclass handles the detach.
        unbindAll();
        super.onDetachedFromWindow();
    }
}
