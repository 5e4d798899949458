package com.dordavel.channel.plugin.android.view.text_field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewSearchBinding;

import io.channel.plugin.android.view.base.ChFrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A search field that reports its keyword after every change.
 */
public class ChSearchView extends ChFrameLayout {

    private final ChPluginViewSearchBinding binding =
            ChPluginViewSearchBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public ChSearchView(@NonNull Context context) {
        super(context);
    }

    public ChSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangeListener(@Nullable Function1<String, Unit> listener) {
        binding.chTextFieldViewSearchKeyword.setWatchedTextChangedListener(listener);
    }

    @Nullable
    public String getText() {
        return binding.chTextFieldViewSearchKeyword.getString();
    }
}
