/*
 * Two-call contract: init starts the presenter, and handleAction takes each ActionType event
 * passed to it.
 */
package com.dordavel.channel.plugin.android.contract;

import com.dordavel.channel.plugin.android.enumerate.ActionType;

/**
 * A presenter that drives a list adapter: its screen starts it with init and hands it the SDK's
 * actions.
 */
public interface BaseAdapterPresenter {

    void init();

    void handleAction(ActionType actionType);
}
