/*
 * Static gateway to the REST service. getApi lazily builds and caches one Retrofit ApiService and
 * rebuilds it only when the resolved base URL changes. Every static call wraps one ApiService
 * Observable in a new ApiCaller. Most calls pass the Observable through untouched, but updateUser2
 * and getOperationsAndOperators also write the answer into stores on the main thread, and
 * getLoungeBundle zips three requests into one state.
 */
package com.dordavel.channel.plugin.android.global;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState;
import com.dordavel.channel.plugin.android.model.repo.ChannelOperationsRepo;
import com.dordavel.channel.plugin.android.model.repo.EmptyRepo;
import com.dordavel.channel.plugin.android.model.repo.LoungeMediaRepo;
import com.dordavel.channel.plugin.android.model.repo.LoungeRepo;
import com.dordavel.channel.plugin.android.model.repo.MessageRepo;
import com.dordavel.channel.plugin.android.model.repo.MessagesRepo;
import com.dordavel.channel.plugin.android.model.repo.MessengerConnectRepo;
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo;
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo;
import com.dordavel.channel.plugin.android.model.repo.UserRepo;
import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.model.rest.Language;
import com.dordavel.channel.plugin.android.network.ApiCaller;
import com.dordavel.channel.plugin.android.store.GlobalStore;
import com.dordavel.channel.plugin.android.store.ManagerStore;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.util.ParseUtils;
import com.dordavel.channel.plugin.android.util.ResUtils;

import java.util.List;

import io.channel.plugin.android.network.ApiService;
import io.channel.plugin.android.store.ChannelOperationStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The REST facade. getApi() gives the Retrofit service; the static calls wrap its Observables in
 * ApiCallers. The base URL is the JVM system property channel.api.endpoint when it is set, else the
 * string resource api_endpoint (it must end with '/'). Requests are made on the io scheduler and
 * carry the session JWT of GlobalStore in the x-session header unless the call sets it.
 */
public class Api {

    public static final String PROPERTY_API_ENDPOINT = "channel.api.endpoint";

    /**
     * Cached service, built on first use and replaced by getApi whenever the base URL changes.
     */
    private static ApiService api;
    /**
     * The base URL the cached service was built with, compared on each getApi call.
     */
    private static String apiBaseUrl;

    public static String getBaseUrl() {
        // Read on every call, so setting the property at runtime redirects the next getApi.
        String baseUrl = System.getProperty(PROPERTY_API_ENDPOINT);
        return baseUrl != null ? baseUrl : ResUtils.getString("api_endpoint");
    }

    /**
     * Synchronized so that concurrent first callers build only one service and never see the api
     * and apiBaseUrl pair half-updated.
     */
    public static synchronized ApiService getApi() {
        String baseUrl = getBaseUrl();
        // Rebuilt only when the cache is null or the URL differs; an equal URL reuses the same
        // client and service.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            // Each newly built client gets the interceptor again, so a rebuild keeps the session
            // header behaviour.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The JWT is read on every request, so a new session applies without
                        // rebuilding the client.
                        String jwt = GlobalStore.get().jwt.get();
                        // A request that already carries x-session keeps it, and with no stored
                        // JWT the header is left off.
                        if (request.header(Const.X_SESSION) == null && jwt != null) {
                            request = request.newBuilder().header(Const.X_SESSION, jwt).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create(ParseUtils.getCustomGson()))
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so if the build throws, the next call tries
            // again.
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    // user

    public static ApiCaller<Void> touch(String channelId, String jwt) {
        return new ApiCaller<>(getApi().touch(channelId, jwt));
    }

    public static ApiCaller<UserRepo> updateUser(RequestBody body) {
        // Leaves UserStore untouched; updateUser2 is the variant that makes the stored user follow
        // the answer.
        return new ApiCaller<>(getApi().updateUser(body));
    }

    /**
     * Like updateUser, and the answer's user also replaces the stored one.
     */
    public static ApiCaller<UserRepo> updateUser2(RequestBody body) {
        // Switches to the main thread before doOnNext, so the UserStore write happens there,
        // before the subscriber sees the repo.
        return new ApiCaller<>(getApi().updateUser(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(repo -> UserStore.get().user.set(repo.getUser())));
    }

    public static ApiCaller<Void> closePopUp() {
        return new ApiCaller<>(getApi().closePopUp());
    }

    public static ApiCaller<List<Language>> getAvailableLanguages() {
        return new ApiCaller<>(getApi().getAvailableLanguages());
    }

    // push tokens

    public static ApiCaller<EmptyRepo> sendToken(RequestBody body, String jwt) {
        return new ApiCaller<>(getApi().sendToken(body, jwt));
    }

    public static ApiCaller<Void> deleteToken(String key, String personId) {
        return new ApiCaller<>(getApi().deleteToken(key, personId));
    }

    // marketing

    public static ApiCaller<Void> oneTimeMsgClick(String marketingId, String userId, String chatId, @Nullable String url) {
        return new ApiCaller<>(getApi().oneTimeMsgClick(marketingId, userId, chatId, url));
    }

    public static ApiCaller<Void> oneTimeMsgView(String marketingId, String chatId) {
        return new ApiCaller<>(getApi().oneTimeMsgView(marketingId, chatId));
    }

    public static ApiCaller<Void> sendCampaignClickEvent(String marketingId, String userId, String chatId, @Nullable String url) {
        return new ApiCaller<>(getApi().sendCampaignClickEvent(marketingId, userId, chatId, url));
    }

    public static ApiCaller<Void> sendCampaignViewEvent(String marketingId, String chatId) {
        return new ApiCaller<>(getApi().sendCampaignViewEvent(marketingId, chatId));
    }

    // lounge

    /**
     * The lounge, the newest user chats and the main chat (when there is one), merged into one
     * LoungeBundleState.Idle.
     */
    public static ApiCaller<LoungeBundleState> getLoungeBundle(String channelId, @Nullable String page, @Nullable String mainChatId) {
        // Observable.just(null) emits one null item, so zip still emits once when there is no main
        // chat, passing null as the third value.
        Observable<UserChatRepo> mainChat = mainChatId == null
                ? Observable.just(null)
                : getApi().getUserChat(mainChatId);
        // zip emits only after all three requests answer, and an error in any of them fails the
        // whole bundle. The chats part always asks for the newest ones: descending order, no since
        // cursor, and at most Const.USER_CHATS_LIMIT.
        return new ApiCaller<>(Observable.<LoungeRepo, UserChatsRepo, UserChatRepo, LoungeBundleState>zip(
                getApi().getLounge(channelId, page),
                getApi().getUserChats(Const.DESC, null, Const.USER_CHATS_LIMIT),
                mainChat,
                LoungeBundleState.Idle::newInstance));
    }

    /**
     * The channel's operations and operators go into ChannelOperationStore and ManagerStore.
     */
    public static ApiCaller<ChannelOperationsRepo> getOperationsAndOperators(String channelId) {
        // The stores are updated on the main thread before the subscriber receives the same repo.
        return new ApiCaller<>(getApi().getOperationsAndOperators(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(repo -> {
                    ChannelOperationStore.get().getChannelOperations().upsert(repo.getChannelOperations());
                    ManagerStore.get().operators.set(repo.getOperators());
                }));
    }

    public static ApiCaller<LoungeMediaRepo> getLoungeMedia(String channelId, List<String> types) {
        return new ApiCaller<>(getApi().getLoungeMedia(channelId, types));
    }

    public static ApiCaller<MessengerConnectRepo> getMessengerConnect(String name) {
        return new ApiCaller<>(getApi().getMessengerConnect(name));
    }

    // chats

    public static ApiCaller<UserChatsRepo> getUserChats(String sortOrder, @Nullable String since, int limit) {
        return new ApiCaller<>(getApi().getUserChats(sortOrder, since, limit));
    }

    public static ApiCaller<Void> readAll() {
        return new ApiCaller<>(getApi().readAll());
    }

    public static ApiCaller<Void> read2(String chatId) {
        return new ApiCaller<>(getApi().read(chatId));
    }

    public static ApiCaller<MessageRepo> handleUserChat(String chatId, @Nullable String page) {
        return new ApiCaller<>(getApi().handleUserChat(chatId, page));
    }

    public static ApiCaller<Void> leaveUserChat(String chatId) {
        return new ApiCaller<>(getApi().leaveUserChat(chatId));
    }

    // messages

    public static ApiCaller<MessagesRepo> getMessages(String chatId, @Nullable String since, int limit, String sortOrder) {
        return new ApiCaller<>(getApi().getMessages(chatId, since, limit, sortOrder));
    }

    public static ApiCaller<MessageRepo> submitWorkflowButton(String chatId, String buttonId, String requestId) {
        return new ApiCaller<>(getApi().submitWorkflowButton(chatId, buttonId, requestId));
    }

    public static ApiCaller<MessageRepo> submitForm(String chatId, String messageId, RequestBody body) {
        return new ApiCaller<>(getApi().submitForm(chatId, messageId, body));
    }

    public static ApiCaller<MessageRepo> deleteMessage(String chatId, String messageId) {
        return new ApiCaller<>(getApi().deleteMessage(chatId, messageId));
    }

    public static ApiCaller<List<Block>> translateMessage(String chatId, String messageId, String language) {
        return new ApiCaller<>(getApi().translateMessage(chatId, messageId, language));
    }
}
