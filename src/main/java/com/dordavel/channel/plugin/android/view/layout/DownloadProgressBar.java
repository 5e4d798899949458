/*
 * A progress bar type with no behaviour beyond ChProgressBar; each constructor passes its
 * arguments straight through, so it can be built from code or inflated from XML.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChProgressBar;

public class DownloadProgressBar extends ChProgressBar {

    public DownloadProgressBar(@NonNull Context context) {
        super(context);
    }

    public DownloadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
