/*
 * Callback that GlobalNavigation invokes with the clicked Button, BACK included.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

public interface OnGlobalNavigationButtonClickListener {

    void onButtonClick(GlobalNavigation.Button button);
}
