/*
 * An edit text that registers one text watcher in every constructor and forwards the full text
 * after each change to a single optional listener. It also reads its text as a never-null string
 * and sets its hint from a string key.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.util.ResUtils;

import io.channel.plugin.android.view.base.ChEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An edit text that reports its whole text after every change.
 */
public class WatchedEditText extends ChEditText {

    /**
     * One listener at most; a new one replaces the old, and null stops the reports.
     */
    @Nullable
    private Function1<String, Unit> listener;

    public WatchedEditText(@NonNull Context context) {
        super(context);
        init();
    }

    public WatchedEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatchedEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registered once per view; before and during changes are ignored, only the settled text
        // is reported.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made with no listener are not replayed when one is set later.
                if (listener != null) {
                    // The editable is turned into a String, so spans are not passed on.
                    listener.invoke(s.toString());
                }
            }
        });
    }

    public void setWatchedTextChangedListener(@Nullable Function1<String, Unit> listener) {
        this.listener = listener;
    }

    @NonNull
    public String getString() {
        Editable text = getText();
        // A null editable reads as "".
        return text == null ? "" : text.toString();
    }

    public boolean isEmpty() {
        return getString().isEmpty();
    }

    /**
     * The hint is the translation of the key; null clears it.
     */
    public void setHintTextKey(@Nullable String key) {
        setHint(key == null ? null : ResUtils.getString(getContext(), key));
    }
}
