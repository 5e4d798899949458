package com.dordavel.channel.plugin.android.view.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChViewDateToastBinding;

import io.channel.plugin.android.view.base.ChFrameLayout;

public class DateToastView extends ChFrameLayout {

    public DateToastView(@NonNull Context context) {
        this(context, null);
    }

    public DateToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChViewDateToastBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
