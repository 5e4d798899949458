/*
 * Wraps the server requests that touch, update or close user-related state. touch reads the
 * channel and the session JWT from their stores. updateField sends a form and writes the returned
 * user back into UserStore. updateUser sends a caller-built body and hands the result to a
 * callback instead. Most requests are chained with cancelBy on ActionType events, so a SHUTDOWN
 * action is set to cancel them; closePopUp is the exception.
 */
package com.dordavel.channel.plugin.android.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.repo.UserRepo;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.network.RetrofitException;
import com.dordavel.channel.plugin.android.open.callback.UserUpdateCallback;
import com.dordavel.channel.plugin.android.open.exception.ChannelException;
import com.dordavel.channel.plugin.android.open.model.User;
import com.dordavel.channel.plugin.android.open.model.UserData;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.GlobalStore;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.util.RequestUtils;
import okhttp3.RequestBody;

import io.channel.plugin.android.model.api.Channel;

public class UserAction {

    /**
     * Sends only when both a channel and a session JWT are present, otherwise it does nothing. The
     * request is tagged with TOUCH and set to be cancelled by a socket disconnect or shutdown.
     */
    public static void touch() {
        Channel channel = ChannelStore.get().channelState.get();
        String sessionJWT = GlobalStore.get().jwt.get();
        if (channel != null && sessionJWT != null) {
            Api
                    .touch(channel.getId(), sessionJWT)
                    .runBy(ActionType.TOUCH)
                    .cancelBy(ActionType.SOCKET_DISCONNECTED, ActionType.SHUTDOWN)
                    .run();
        }
    }

    /**
     * Sends a single boolean field as a form body. On success the returned user replaces the one
     * in UserStore, so readers of that store see the change. Errors get only the default
     * RestSubscriber handling.
     */
    public static void updateField(String key, boolean value) {
        RequestBody form = RequestUtils
                .form()
                .set(key, value)
                .create();

        Api
                .updateUser(form)
                .cancelBy(ActionType.SHUTDOWN)
                .run(new RestSubscriber<UserRepo>(){
                    @Override
                    public void onSuccess(@NonNull UserRepo repo) {
                        UserStore.get().user.set(repo.getUser());
                    }
                });
    }

    /**
     * The callback always receives exactly one non-null value: either a ChannelException carrying
     * the error message or a User built from the response. UserStore is not updated here. With a
     * null callback the request still runs but its result is dropped.
     */
    public static void updateUser(@Nullable UserData param, @Nullable UserUpdateCallback callback) {
        if (param != null && param.getRequestBody() != null) {
            Api.updateUser(param.getRequestBody())
                    .cancelBy(ActionType.SHUTDOWN)
                    .run(new RestSubscriber<UserRepo>() {
                        @Override
                        public void onError(RetrofitException e) {
                            if (callback != null) {
                                callback.onComplete(ChannelException.newInstance(e.getMessage()), null);
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull UserRepo userRepo) {
                            if (callback != null) {
                                callback.onComplete(null, User.newInstance(userRepo.getUser()));
                            }
                        }
                    });
        } else {
            // A null param or a null request body sends no request, and the callback is told at
            // once that the payload is empty.
            if (callback != null) {
                callback.onComplete(ChannelException.newInstance("Request payload cannot be empty"), null);
            }
        }

    }

    /**
     * No cancelBy is chained here, so a shutdown does not cancel this request, and its result is
     * ignored.
     */
    public static void closePopUp() {
        Api
                .closePopUp()
                .run(new RestSubscriber<>());
    }
}
