/*
 * Copies text to the system clipboard through the context that ContextHolder keeps.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.ContextHolder;

public class ClipboardUtils {

    /**
     * Puts the text on the clipboard; false when there is no text or no clipboard.
     */
    public static boolean copyToClipBoard(@Nullable String text) {
        Context context = ContextHolder.get();
        // Both checks come before getSystemService, which needs a context.
        if (text == null || context == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied.
        if (clipboard == null) {
            return false;
        }
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        return true;
    }
}
