/*
 * Inflates a fixed layout into itself and keeps no state. The two shorter constructors chain to
 * the full one, so inflation happens exactly once per instance, whichever constructor runs.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChViewLoungeMediaErrorCardBinding;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * The card Home shows in place of the channel's media when they fail to load.
 */
public class LoungeMediaErrorCardView extends ChFrameLayout {

    public LoungeMediaErrorCardView(@NonNull Context context) {
        // A null attribute set and a zero default style mean no XML attributes or theme style
        // apply.
        this(context, null);
    }

    public LoungeMediaErrorCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoungeMediaErrorCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChViewLoungeMediaErrorCardBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
