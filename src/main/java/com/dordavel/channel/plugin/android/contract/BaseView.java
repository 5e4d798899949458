/*
 * Extends the activity contract with a single progress call that takes a nullable label.
 */
package com.dordavel.channel.plugin.android.contract;

import androidx.annotation.Nullable;

import io.channel.plugin.android.base.contract.BaseActivityContract;

/**
 * An activity's screen as its presenter drives it; the progress may carry a label.
 */
public interface BaseView extends BaseActivityContract {

    void showProgress(@Nullable String content);
}
