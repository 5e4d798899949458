/*
 * Decides whether a message is eligible for translation and binds a caller to one entry of the
 * shared translation state. The eligibility check reads the show-translation setting once per call
 * instead of binding to it.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.TranslationStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.annimon.stream.Optional;
import rx.functions.Action1;

public class TranslationSelector {

    /**
     * The null check comes first so equals is never called on a missing language; a message
     * already in the device language, compared with its toString form, or sent by a "user" person
     * type, is rejected before the setting is read.
     */
    public static boolean canTranslate(Message message, Language deviceLanguage) {
        return message.getLanguage() != null 
            && !message.getLanguage().equals(deviceLanguage.toString())
            && !"user".equals(message.getPersonType())
            && SettingsStore.get().showTranslation.get();
    }

    @Nullable
    public static Binder bindTranslation(@Nullable String key, Action1<TranslationInfo> callback) {
        if(key != null) {
            // Each new translation value is looked up by the fixed key; a null state value or a
            // null lookup result both reach the callback as null.
            return new Binder1<>(TranslationStore.get().translation)
                .bind(translation -> callback.call(
                    Optional.ofNullable(translation)
                        .map(it -> it.get(key))
                        .orElse(null)));
        }
        else {
            // Without a key nothing is bound, and callers get null instead of a Binder.
            return null;
        }
    }
}
