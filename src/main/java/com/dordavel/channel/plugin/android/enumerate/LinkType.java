/*
 * There is a single link kind, URL, so every switch over this enum has one case.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum LinkType {
    URL
}
