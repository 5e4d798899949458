/*
 * Holds the SDK's process-wide session state and drives it from the host's calls. initialize
 * stores the application, loads saved settings, starts the socket manager and registers activity
 * callbacks that add the launcher view to host activities and track the SDK's own activities; the
 * listener bindings and lifecycle observer are set up only on the first call. boot resets every
 * store, posts the member id and user fields, and on success fills the stores, saves the token and
 * user id, and sets the boot state that the launcher and openMessenger check. shutdown and each
 * new boot go through reset, which broadcasts SHUTDOWN to cancel requests tied to it. All state is
 * static, so the calls must come in order: initialize, then boot, then the messenger calls.
 */
package com.dordavel.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.databinding.ChPluginLayoutChannelViewBinding;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.global.Action;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.global.Const;
import com.dordavel.channel.plugin.android.global.ContextHolder;
import com.dordavel.channel.plugin.android.global.LifecycleController;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.model.repo.BootRepo;
import com.dordavel.channel.plugin.android.model.rest.Marketing;
import com.dordavel.channel.plugin.android.network.ApiCaller;
import com.dordavel.channel.plugin.android.network.HttpStatus;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.network.RetrofitException;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.open.callback.UserUpdateCallback;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.listener.ChannelPluginListener;
import com.dordavel.channel.plugin.android.open.model.User;
import com.dordavel.channel.plugin.android.open.model.UserData;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.push.ChannelPushManager;
import com.dordavel.channel.plugin.android.selector.GlobalSelector;
import com.dordavel.channel.plugin.android.selector.PopupSelector;
import com.dordavel.channel.plugin.android.store.AppMessengerStore;
import com.dordavel.channel.plugin.android.store.BotStore;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.GlobalStore;
import com.dordavel.channel.plugin.android.store.PopupStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.store.WorkflowEntryStore;
import com.dordavel.channel.plugin.android.util.IntentUtils;
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.channel.plugin.android.feature.lounge.LoungeActivity;
import io.channel.plugin.android.model.etc.PopupMessage;
import io.channel.plugin.android.open.option.BubbleOption;
import io.channel.plugin.android.presentation.feature.popup.view.PopupContainerView;
import io.channel.plugin.android.socket.SocketManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The SDK's entry point for the host app: initialize once with the application, boot with the
 * plugin key, then show the messenger. While booted, every host activity shows the launcher.
 */
public class ChannelIO {

    /**
     * Set by initialize and never cleared. While it is null, boot reports NOT_INITIALIZED, and the
     * push and shutdown calls skip their device work.
     */
    @Nullable
    private static Application application;
    /**
     * The bindings read this field on each store change, so a listener set after initialize still
     * gets later events; each binding checks it for null every time.
     */
    @Nullable
    private static ChannelPluginListener listener;
    /**
     * Also serves as the once-a-process flag: when it is non-null, the observers below are already
     * registered.
     */
    @Nullable
    private static LifecycleController lifecycleController;
    /**
     * Holds the SDK activities that have been created and not yet destroyed; the lifecycle
     * callbacks keep it, and only hideMessenger reads it.
     */
    private static final List<Activity> messengerActivities = new ArrayList<>();

    /**
     * Sets the SDK going: the socket, the process lifecycle that connects it, the launcher on the
     * host's activities and the listener's callbacks. Call it from Application.onCreate.
     */
    public static void initialize(Application application) {
        ChannelIO.application = application;
        ContextHolder.set(application);
        // The saved preferences seed the settings store on every initialize call, not only the
        // first.
        SettingsStore.get().showTranslation.set(PrefSupervisor.isEnabledTranslateOption(application));
        SettingsStore.get().raiseSoundVibrate.set(PrefSupervisor.isEnabledPopupAlarm(application));
        SocketManager.initialize(application);
        // Registered on every call; the check for an existing launcher view in onActivityStarted
        // keeps an activity from getting a second channel view.
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());

        // once a process: the process lifecycle and the stores outlive an application object
        if (lifecycleController == null) {
            lifecycleController = new LifecycleController();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleController);

            // A visibility change maps to onShowMessenger or onHideMessenger; nothing is called
            // while no listener is set.
            GlobalSelector.bindMessengerVisibility(shown -> {
                if (listener != null && shown) {
                    listener.onShowMessenger();
                } else if (listener != null) {
                    listener.onHideMessenger();
                }
            });
            GlobalSelector.bindLauncherBadge((unread, alert) -> {
                if (listener != null) {
                    // Both badge callbacks fire on every change: the alert-only one first, then
                    // the one with unread and alert.
                    listener.onBadgeChanged(alert);
                    listener.onBadgeChanged(unread, alert);
                }
            });
            GlobalSelector.bindPopup(popupData -> {
                if (listener != null) {
                    listener.onPopupDataReceived(popupData);
                }
            });
            // A messenger that reports itself closed sets the messenger state back to false,
            // undoing the true that openMessenger sets.
            Action.observe()
                    .filter(type -> type == ActionType.MESSENGER_CLOSED)
                    .subscribe(type -> GlobalStore.get().messengerState.set(false));
        }
    }

    /**
     * Starts a session of the plugin's channel for the member (null: an anonymous user, the one of
     * the last session on this device if any) with the user's fields, and reports the status. The
     * launcher follows the option (null: the default one). A new boot ends the earlier session.
     */
    public static void boot(
            String pluginKey,
            @Nullable String memberId,
            @Nullable ChannelButtonOption buttonOption,
            @Nullable UserData userData,
            @Nullable BootCallback callback) {
        Application context = application;
        // A null application means initialize never ran; the callback gets NOT_INITIALIZED and
        // nothing is reset.
        if (context == null) {
            report(callback, BootStatus.NOT_INITIALIZED, null);
            return;
        }
        // The earlier session is ended first (requests cancelled, socket closed, stores cleared),
        // so no data of the previous user stays while this boot runs.
        reset();
        SettingsStore.get().channelButtonOptionState.set(buttonOption != null ? buttonOption : ChannelButtonOption.DEFAULT_OPTION);
        // Restores the token saved by the last successful boot before the request; shutdown clears
        // the saved one, so after a shutdown nothing is restored.
        GlobalStore.get().jwt.set(PrefSupervisor.getJwt(context));

        RequestBody body;
        try {
            // If the body can't be written, the result is UNKNOWN_ERROR and no request is sent;
            // the stores have already been reset by then.
            body = bootBody(memberId, userData);
        } catch (IOException e) {
            report(callback, BootStatus.UNKNOWN_ERROR, null);
            return;
        }
        // cancelBy ties the request to SHUTDOWN, which reset invokes, so a later shutdown or boot
        // cancels this one.
        new ApiCaller<>(Api.getApi().boot(pluginKey, body))
                .cancelBy(ActionType.SHUTDOWN)
                .run(new RestSubscriber<BootRepo>() {
                    @Override
                    public void onSuccess(@NonNull BootRepo repo) {
                        // All other stores are filled before bootState becomes true, so anything
                        // reacting to the boot state already sees the channel, user and bot.
                        GlobalStore.get().jwt.set(repo.getJwt());
                        ChannelStore.get().channelState.set(repo.getChannel());
                        UserStore.get().user.set(repo.getUser());
                        // The bot is optional; without one, the bot store keeps what reset left.
                        if (repo.getBot() != null) {
                            BotStore.get().bots.upsert(repo.getBot());
                            BotStore.get().defaultBotId.set(repo.getBot().getId());
                        }
                        AppMessengerStore.get().appMessengers.set(repo.getAppMessengers());
                        WorkflowEntryStore.get().getWorkflowEntry().set(repo.getWorkflowEntry());
                        SettingsStore.get().language.set(Language.fromString(repo.getUser().getLanguage()));
                        // The token and user id are saved so that the next boot can restore the
                        // token.
                        PrefSupervisor.setJwt(context, repo.getJwt());
                        PrefSupervisor.setLatestBootedUserId(context, repo.getUser().getId());
                        // The socket only gets the channel id here; connecting is left to the
                        // lifecycle controller.
                        SocketManager.get().setChannelId(repo.getChannel().getId());
                        GlobalStore.get().bootState.set(true);

                        ChannelPushManager.registerPushToken(context);
                        // already in the foreground: no ON_START comes to connect the socket
                        if (lifecycleController != null && lifecycleController.isForeground()) {
                            lifecycleController.doOnActivated();
                        }
                        // The callback comes last, after every store is set, with a User built
                        // from the repo's user.
                        report(callback, BootStatus.SUCCESS, User.newInstance(repo.getUser()));
                    }

                    @Override
                    public void onError(RetrofitException e) {
                        // A status code of 0 is reported as NETWORK_TIMEOUT, 401 as ACCESS_DENIED,
                        // and any other failure, e.g. 500, as UNKNOWN_ERROR.
                        if (e.getStatusCode() == 0) {
                            report(callback, BootStatus.NETWORK_TIMEOUT, null);
                        } else if (e.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                            report(callback, BootStatus.ACCESS_DENIED, null);
                        } else {
                            report(callback, BootStatus.UNKNOWN_ERROR, null);
                        }
                    }
                });
    }

    /**
     * The boot body: the user's fields with the member id.
     */
    private static RequestBody bootBody(@Nullable String memberId, @Nullable UserData userData) throws IOException {
        // Starts from the user data's own JSON body, or an empty object if there is none. memberId
        // is added last and so replaces any memberId key already there: a body {"a":1} with member
        // "m" becomes {"a":1,"memberId":"m"}.
        JsonObject body = new JsonObject();
        if (userData != null && userData.getRequestBody() != null) {
            Buffer buffer = new Buffer();
            userData.getRequestBody().writeTo(buffer);
            // The user data's request body is written into a buffer and parsed back as a JSON
            // object so it can be extended.
            body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        }
        // A null member id leaves the key out, which makes the boot anonymous.
        if (memberId != null) {
            body.addProperty("memberId", memberId);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    private static void report(@Nullable BootCallback callback, BootStatus status, @Nullable User user) {
        if (callback != null) {
            callback.onComplete(status, user);
        }
    }

    /**
     * Ends the session: the device token is deleted for the user, the socket closed, running
     * requests cancelled, and the next anonymous boot makes a new user.
     */
    public static void shutdown() {
        // Without an application, only the in-memory state is reset and the saved token stays.
        if (application != null) {
            ChannelPushManager.deregisterPushToken(application);
            // With the saved token cleared, the next boot restores none, so an anonymous boot
            // makes a new user.
            PrefSupervisor.setJwt(application, null);
        }
        reset();
    }

    private static void reset() {
        // SHUTDOWN goes out first, so running requests tied to it are cancelled before the stores
        // they would write to are cleared.
        Action.invoke(ActionType.SHUTDOWN);
        SocketManager.get().disconnect();
        GlobalStore.get().reset();
        ChannelStore.get().reset();
        UserStore.get().reset();
        BotStore.get().reset();
        AppMessengerStore.get().reset();
        WorkflowEntryStore.get().reset();
    }

    public static boolean isBooted() {
        // A successful boot sets this flag last, after all other stores; reset goes through
        // GlobalStore.reset.
        return GlobalStore.get().bootState.get();
    }

    /**
     * Hands the device token of the host's messaging service to the SDK; it is sent to the server
     * for the booted user.
     */
    public static void initPushToken(String token) {
        // Ignored before initialize. Otherwise the token is saved and registration is tried at
        // once, and boot tries it again after each successful boot.
        if (application != null) {
            PrefSupervisor.setDeviceToken(application, token);
            ChannelPushManager.registerPushToken(application);
        }
    }

    public static void setListener(@Nullable ChannelPluginListener listener) {
        ChannelIO.listener = listener;
    }

    @Nullable
    public static ChannelPluginListener getListener() {
        return listener;
    }

    @Nullable
    public static Context getAppContext() {
        return application;
    }

    /**
     * Opens the messenger over the activity, once booted.
     */
    public static void showMessenger(Activity activity) {
        // An empty intent opens the lounge on its first screen.
        openMessenger(activity, new Intent());
    }

    /**
     * Opens the messenger on the chat (null: its first screen), once booted. The context may be
     * other than an activity, such as a notification's receiver.
     */
    public static void openChat(Context context, @Nullable String chatId) {
        openMessenger(context, chatId != null ? chatIntent(chatId) : new Intent());
    }

    /**
     * Opens the messenger on a new chat that the workflow starts (null: its first screen), once
     * booted. The context may be other than an activity.
     */
    public static void openWorkflow(Context context, @Nullable String workflowId) {
        // Uses the same handleOpenChat flag as chatIntent, plus the workflow id and a marker that
        // the chat comes from openWorkflow.
        openMessenger(context, workflowId != null
                ? new Intent().putExtra("handleOpenChat", true)
                        .putExtra(Const.EXTRA_WORKFLOW_ID, workflowId)
                        .putExtra(Const.EXTRA_ENTERED_FROM_OPEN_WORKFLOW, true)
                : new Intent());
    }

    /**
     * The lounge opens the chat named in these extras.
     */
    private static Intent chatIntent(String chatId) {
        return new Intent().putExtra("handleOpenChat", true).putExtra("chatId", chatId);
    }

    private static void openMessenger(Context context, Intent intent) {
        // Before boot, or after shutdown, the call does nothing and raises no error.
        if (!isBooted()) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task; from an activity,
            // the lounge opens in that activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent.setClass(context, LoungeActivity.class));
        // Set after the start so that listeners get onShowMessenger; MESSENGER_CLOSED sets it back
        // to false.
        GlobalStore.get().messengerState.set(true);
    }

    /**
     * Closes every screen of the messenger.
     */
    public static void hideMessenger() {
        // Iterates over a copy because onActivityDestroyed removes entries from the list while
        // activities finish.
        for (Activity activity : new ArrayList<>(messengerActivities)) {
            activity.finish();
        }
    }

    public static void updateUser(UserData userData, @Nullable UserUpdateCallback callback) {
        UserAction.updateUser(userData, callback);
    }

    private static boolean isMessengerActivity(Activity activity) {
        String name = activity.getClass().getName();
        // Any activity class under io.channel.plugin.android or under this class's package counts
        // as the SDK's own; e.g. io.channel.plugin.android.feature.lounge.LoungeActivity is one,
        // while example.host.ExampleActivity is a host activity.
        return name.startsWith("io.channel.plugin.android.") || name.startsWith(ChannelIO.class.getPackage().getName() + ".");
    }

    /**
     * Puts the channel view (launcher and popups) on each host activity and keeps the messenger's
     * own activities for hideMessenger.
     */
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (isMessengerActivity(activity)) {
                messengerActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Runs on every start, so the check for an existing launcher keeps one channel view
            // per activity across stops and starts; SDK activities and those without a content
            // frame get none.
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (!isMessengerActivity(activity) && content != null && content.findViewById(R.id.ch_viewLauncher) == null) {
                ChPluginLayoutChannelViewBinding binding =
                        ChPluginLayoutChannelViewBinding.inflate(LayoutInflater.from(activity), content, true);
                // the launcher ends its binders, and so this one, when the channel view goes
                bindPopup(activity, binding.chViewPopupContainer).bind(binding.chViewLauncher);
            }
        }

        /**
         * Shows the popups over the activity: a marketing message full screen, any other one as a
         * bubble. A click opens its chat, or the button's web address.
         */
        private Binder bindPopup(Activity activity, PopupContainerView popup) {
            // A popup click hides the popup and opens its chat over this activity.
            popup.setListener(new OnPopupClickListener() {
                @Override
                public void onPopupClick(@NonNull String chatId) {
                    popup.hidePopup();
                    openChat(activity, chatId);
                }

                @Override
                public void onPopupActionButtonClick(@NonNull String plainText, @Nullable Marketing marketing, @NonNull String url,
                        io.channel.plugin.android.model.api.Action action) {
                    PopupMessage message = PopupStore.get().popupMessage.get();
                    // A button with a URL goes to the listener first; the SDK opens the URL itself
                    // only when there is no listener or the listener returns false. A button
                    // without a URL opens the current popup message's chat at that message,
                    // carrying the action.
                    if (!url.isEmpty()) {
                        if (listener == null || !listener.onUrlClicked(url)) {
                            IntentUtils.setUrl(activity, url).startActivity();
                        }
                    } else if (message != null) {
                        popup.hidePopup();
                        openMessenger(activity, chatIntent(message.getItem().getChatId())
                                .putExtra("EXTRA_MESSAGE_ID", message.getItem().getMessageId())
                                .putExtra("EXTRA_ACTION", action));
                    }
                }
            });
            return PopupSelector.bindPopup(message -> {
                // A null message hides whatever popup is showing.
                if (message == null) {
                    popup.hidePopup();
                } else if (message.getItem().getMarketing() != null) {
                    popup.showPopup(message, PopupContainerView.Type.Full.INSTANCE);
                } else {
                    popup.showPopup(message, new PopupContainerView.Type.Bubble(new BubbleOption()));
                }
            });
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Called for every activity; removing a host activity, which was never added, has no
            // effect.
            messengerActivities.remove(activity);
        }
    }
}
