/*
 * Two constants, Auto and Hidden, whose name() matches their spelling exactly.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum AlfWarningType {
    Auto,
    Hidden
}
