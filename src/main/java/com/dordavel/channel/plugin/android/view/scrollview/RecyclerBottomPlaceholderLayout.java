package com.dordavel.channel.plugin.android.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChFrameLayout;

public class RecyclerBottomPlaceholderLayout extends ChFrameLayout {

    public RecyclerBottomPlaceholderLayout(@NonNull Context context) {
        super(context);
    }

    public RecyclerBottomPlaceholderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerBottomPlaceholderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
