/*
 * Button roles CANCEL and CONFIRM, with ordinals 0 and 1.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum ButtonType {
    CANCEL,
    CONFIRM
}
