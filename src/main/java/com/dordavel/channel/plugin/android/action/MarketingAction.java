/*
 * Reports clicks on and views of marketing messages to the server. The type string picks a
 * one-time-message endpoint or a campaign endpoint. Both methods return without sending anything
 * when a required input is null or the type is not recognised. Each request runs with a bare
 * RestSubscriber, so neither method reports an outcome to its caller.
 */
package com.dordavel.channel.plugin.android.action;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.rest.Marketing;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.store.UserStore;

public class MarketingAction {

    /**
     * A click also needs the current user's id, which is read from UserStore at call time. The url
     * is passed through even when it is null.
     */
    public static void sendClickEvent(@Nullable Marketing marketing, @Nullable String url, @Nullable String chatId) {
        User user = UserStore.get().user.get();
        if (marketing == null
                || marketing.getType() == null
                || user == null
                || user.getId() == null
                || chatId == null) {
            return;
        }

        // Only "oneTimeMsg" and "campaign" are handled. Any other type string falls to default and
        // sends nothing.
        switch(marketing.getType()) {
            case "oneTimeMsg":
                Api.oneTimeMsgClick(marketing.getId(), user.getId(), chatId, url).run(new RestSubscriber());
                break;
            case "campaign":
                Api.sendCampaignClickEvent(marketing.getId(), user.getId(), chatId, url).run(new RestSubscriber());
                break;
            default:
                break;
        }
    }

    /**
     * A view needs no user: only the marketing id and the chat id are sent, and both must be
     * non-null.
     */
    public static void sendViewEvent(@Nullable Marketing marketing, @Nullable String chatId) {
        if (marketing == null
                || marketing.getId() == null
                || marketing.getType() == null
                || chatId == null) {
            return;
        }

        switch(marketing.getType()) {
            case "oneTimeMsg":
                Api.oneTimeMsgView(marketing.getId(), chatId).run(new RestSubscriber());
                break;
            case "campaign":
                Api.sendCampaignViewEvent(marketing.getId(), chatId).run(new RestSubscriber());
                break;
            default:
                break;
        }
    }
}
