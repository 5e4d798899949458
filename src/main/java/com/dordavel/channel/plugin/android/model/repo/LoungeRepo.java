/*
 * Both lists start empty, so an answer that leaves either one out reads as an empty list, not
 * null. The type names are kept as sent and not checked here.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation;

import java.util.ArrayList;
import java.util.List;

/**
 * What the lounge home shows besides chats: the kinds of channel media to fetch ("instagram") and
 * the installed app widgets.
 */
public class LoungeRepo {
    private List<String> loungeMediaTypes = new ArrayList<>();
    private List<AppWidgetInstallation> appWidgetInstallations = new ArrayList<>();

    public List<String> getLoungeMediaTypes() {
        return loungeMediaTypes;
    }

    public List<AppWidgetInstallation> getAppWidgetInstallations() {
        return appWidgetInstallations;
    }
}
