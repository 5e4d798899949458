/*
 * Parsed with a name, an icon url and localized titles. The transient title is never parsed, so
 * getTitle falls back to name until setTitle picks a title for a language.
 */
package com.dordavel.channel.plugin.android.model.rest;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.open.option.Language;

import java.util.Map;

/**
 * Another messenger the channel can be reached on ([name] "instagram", "line", ...), titled in the
 * messenger's language by [titleI18nMap], else by its name.
 */
public class AppMessenger implements Contact {
    private String name;
    private String iconUrl;
    private Map<String, String> titleI18nMap;

    private transient String title;

    public Contact setTitle(@Nullable Language language) {
        // Example: with a map entry under "ko" and a language whose toString is "ko", that entry
        // is used. A null map, a null language or a missing key falls back to name.
        String localized = titleI18nMap != null && language != null ? titleI18nMap.get(language.toString()) : null;
        this.title = localized != null ? localized : name;
        return this;
    }

    @Override
    public String getTitle() {
        return title != null ? title : name;
    }

    @Override
    public void setIcon(ImageView imageView) {
        // Loads iconUrl with Glide's defaults; the url goes to Glide as it is, null included.
        GlideManager.with(imageView.getContext()).load(iconUrl).into(imageView);
    }

    @Override
    public void doAction(@Nullable OnIntegrationClickListener listener) {
        // Passes name, not title, so the listener gets the same key whatever the language.
        if (listener != null) listener.onMessengerClick(name);
    }
}
