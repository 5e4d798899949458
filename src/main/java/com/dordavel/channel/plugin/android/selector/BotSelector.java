/*
 * Looks up bots in the shared BotStore, returning null when nothing matches. The default lookup
 * follows the stored default bot id into the bots map, and the name lookup scans every stored bot
 * for one whose default name equals the argument.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.store.BotStore;

import io.channel.plugin.android.model.api.Bot;

import java.util.Collection;

public class BotSelector {

    @Nullable
    public static Bot getDefaultBot() {
        String defaultBotId = BotStore.get().defaultBotId.get();
        if(defaultBotId != null) {
            return BotStore.get().bots.get(defaultBotId);
        }
        return null;
    }

    @Nullable
    public static Bot getBotByName(@Nullable String name) {
        Collection<Bot> bots = BotStore.get().bots.get().values();
        for(Bot bot : bots) {
            if(bot.getDefaultName().equals(name)) {
                return bot;
            }
        }
        return null;
    }
}
