/*
 * Static view helper. GONE, unlike INVISIBLE, also frees the hidden view's layout space.
 */
package com.dordavel.channel.plugin.android.extension;

import android.view.View;

public class Views {

    /**
     * VISIBLE when shown, GONE otherwise.
     */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
