/*
 * Read-only holder of a widget's ids, name, description and icon url as parsed. No field has a
 * default, so any field the answer omits reads as null.
 */
package com.dordavel.channel.plugin.android.model.rest;

/**
 * An app widget the channel installed on the lounge home; a tap triggers it.
 */
public class AppWidgetInstallation {
    private String channelId;
    private String appWidgetId;
    private String name;
    private String description;
    private String iconUrl;

    public String getChannelId() {
        return channelId;
    }

    public String getAppWidgetId() {
        return appWidgetId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
