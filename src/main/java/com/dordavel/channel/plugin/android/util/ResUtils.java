/*
 * Resolves strings through a context cached per language and tied to one application context, and
 * colours through a context set to the SDK's night mode. A string lookup runs from ContextHolder,
 * to the language in SettingsStore, to a resource found by name, with the key itself as the
 * fallback.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.global.ContextHolder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.SettingsStore;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import io.channel.plugin.android.util.ThemeUtils;

/**
 * Resources by key and for the SDK's language and appearance. A translation key such as
 * "ch.common.yes" is the string resource with each '.' and '-' turned into '_' (ch_common_yes);
 * a key with no such resource reads as itself.
 */
public class ResUtils {
    /**
     * One configuration context per language, valid only for localizedBase and cleared when
     * another base arrives.
     */
    private static final Map<Language, Context> localizedContexts = new EnumMap<>(Language.class);
    /**
     * The application context that the cached contexts were made from, compared by identity.
     */
    private static Context localizedBase;

    /**
     * Reads the key with the application context that the SDK's start keeps.
     */
    public static String getString(String key) {
        // ContextHolder has to hold a context unless the key is empty, since the lookup below
        // calls into it.
        return getString(ContextHolder.get(), key);
    }

    public static String getString(Context context, String key) {
        // The language is read from SettingsStore on every call, so a change there shows at the
        // next lookup.
        return getString(context, SettingsStore.get().language.get(), key);
    }

    public static String getString(Context context, Language language, String key) {
        // A null or empty key gives "" before any context is touched.
        if (key == null || key.isEmpty()) {
            return "";
        }
        // The cache is keyed on the application context, so every activity shares the same
        // localized contexts.
        Context localized = localized(context.getApplicationContext(), language);
        // The name is looked up in the app's own package: "ch.user-name" becomes ch_user_name, and
        // a name with no such string gives id 0.
        int id = localized.getResources().getIdentifier(
                key.replace('.', '_').replace('-', '_'), "string", localized.getPackageName());
        return id == 0 ? key : localized.getString(id);
    }

    public static String getUnknown(Context context) {
        // Looks up "ch.unknown" in the SDK's language, as any other key.
        return getString(context, "ch.unknown");
    }

    public static float getDimen(Context context, @DimenRes int dimenRes) {
        // Uses the given context's own configuration, not the SDK's language or appearance.
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * The colour for the SDK's appearance (light or dark), whatever the app's own mode.
     */
    @ColorInt
    public static int getThemedColor(Context context, @ColorRes int colorRes) {
        // themed switches only the night bits, so a colour defined for night resources follows the
        // SDK's dark setting.
        return ContextCompat.getColor(themed(context), colorRes);
    }

    public static ColorStateList getThemedColorStateList(Context context, @ColorRes int colorRes) {
        // Same theming as getThemedColor, for a colour state list.
        return ContextCompat.getColorStateList(themed(context), colorRes);
    }

    /**
     * synchronized guards both the EnumMap and localizedBase, so threads never share a
     * half-updated cache.
     */
    private static synchronized Context localized(Context context, Language language) {
        // A different application context makes every cached context stale.
        if (localizedBase != context) {
            localizedContexts.clear();
            localizedBase = context;
        }
        Context localized = localizedContexts.get(language);
        if (localized == null) {
            // Copying keeps the rest of the configuration, night mode included, and changes only
            // the locale.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale(language.toString()));
            // createConfigurationContext returns a new context whose resources use this locale;
            // the base context keeps its own.
            localized = context.createConfigurationContext(configuration);
            localizedContexts.put(language, localized);
        }
        return localized;
    }

    /**
     * Unlike localized, nothing is cached here: each call whose night bits differ builds a new
     * context.
     */
    private static Context themed(Context context) {
        Configuration current = context.getResources().getConfiguration();
        int nightMode = ThemeUtils.isShownInDarkTheme(context)
                ? Configuration.UI_MODE_NIGHT_YES
                : Configuration.UI_MODE_NIGHT_NO;
        // Returns the context itself when its night bits already match, with no new context made.
        if ((current.uiMode & Configuration.UI_MODE_NIGHT_MASK) == nightMode) {
            return context;
        }
        Configuration configuration = new Configuration(current);
        // Clears only the night bits and puts the chosen ones in their place, keeping the UI mode
        // type and the other bits of the current configuration.
        configuration.uiMode = nightMode | (current.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        return context.createConfigurationContext(configuration);
    }
}
