/*
 * Shows or hides the soft keyboard for a view through the input method service; both calls do
 * nothing when that service is not available.
 */
package com.dordavel.channel.plugin.android.util.io;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    public static void open(Context context, View view) {
        // Focus comes first because the input method shows its keyboard for the focused view;
        // SHOW_IMPLICIT lets the system decline.
        view.requestFocus();
        InputMethodManager manager = manager(context);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void close(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null) {
            // Hiding goes by the view's window token, so any view in the keyboard's window will
            // do.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
