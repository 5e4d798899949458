/*
 * Declares the messenger's HTTP calls for Retrofit, which builds the implementation from these
 * annotations. Most calls return an RxJava 1 Observable that sends nothing until subscribed and
 * then emits the parsed answer once. The app-store calls are suspend functions that return the
 * answer directly and throw retrofit2.HttpException on a 4xx or 5xx. Calls typed Void do not parse
 * the answer body. Retrofit URL-encodes path values and leaves out any query parameter passed as
 * null.
 */
package io.channel.plugin.android.network

import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.model.repo.BootRepo
import com.dordavel.channel.plugin.android.model.repo.ChannelOperationsRepo
import com.dordavel.channel.plugin.android.model.repo.ChatRepo
import com.dordavel.channel.plugin.android.model.repo.EmptyRepo
import com.dordavel.channel.plugin.android.model.repo.LoungeMediaRepo
import com.dordavel.channel.plugin.android.model.repo.LoungeRepo
import com.dordavel.channel.plugin.android.model.repo.MessageRepo
import com.dordavel.channel.plugin.android.model.repo.MessagesRepo
import com.dordavel.channel.plugin.android.model.repo.MessengerConnectRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.repo.UserRepo
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.Country
import com.dordavel.channel.plugin.android.model.rest.Language
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.api.ProfileSchema
import io.channel.plugin.android.model.request_body.CallCommandAutoCompleteRequestBody
import io.channel.plugin.android.model.request_body.CallCommandRequestBody
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.model.response.CommandAutoCompleteResponse
import io.channel.plugin.android.model.response.RouteInfoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

/**
 * The messaging server's REST API (Retrofit 2, RxJava 1 adapter, Gson). Paths are relative to the
 * base URL (string resource `api_endpoint`, overridden by the JVM property `channel.api.endpoint`).
 * Every request carries the session JWT in the `x-session` header: from GlobalStore.jwt, unless
 * the call passes it itself (touch, push token and push receipt calls). `body` is a JSON object
 * (RequestUtils.form()); answers are JSON; an error answers 4xx/5xx with
 * {"errors":[{"path":"inputs[0].value","message":"..."}]}.
 *
 *   POST   plugins/{pluginKey}/boot                     body                       -> BootRepo
 *   PUT    channels/{channelId}/touch                   (x-session given)          -> (empty)
 *   PATCH  user                                         body                       -> UserRepo
 *   DELETE user/popup                                                             -> (empty)
 *   GET    languages                                                              -> [Language]
 *   GET    countries                                                              -> [Country]
 *   GET    channels/{channelId}/lounge                  ?page                      -> LoungeRepo
 *   GET    channels/{channelId}/lounge-media            ?types (repeated)          -> LoungeMediaRepo
 *   GET    channels/{channelId}/operations                                        -> ChannelOperationsRepo
 *   GET    channels/{channelId}/follow-up-schemas                                 -> [ProfileSchema]
 *   GET    app-messengers/{name}/connect                                          -> MessengerConnectRepo
 *   GET    {socket_gateway_endpoint}                    ?channelId&service&client  -> RouteInfoResponse
 *   GET    chats                                        ?sortOrder&since&limit     -> UserChatsRepo
 *   POST   chats                                        ?page, body                -> ChatRepo
 *   POST   workflows/{workflowId}/chats                 ?page, body                -> ChatRepo
 *   POST   workflows/{workflowId}/revisions/{revisionId}/chats  ?page, body        -> ChatRepo
 *   PUT    chats/read                                                             -> (empty)
 *   GET    chats/{chatId}                                                         -> UserChatRepo
 *   DELETE chats/{chatId}                                                         -> (empty)
 *   PUT    chats/{chatId}/read                                                    -> (empty)
 *   POST   chats/{chatId}/start                         ?page                      -> MessageRepo
 *   POST   chats/{chatId}/push-receipt                  (x-session given)          -> (empty)
 *   POST   chats/{chatId}/workflow-buttons/{buttonId}   ?requestId                 -> MessageRepo
 *   GET    chats/{chatId}/messages                      ?since&limit&sortOrder     -> MessagesRepo
 *   POST   chats/{chatId}/messages                      ?page, body                -> MessageRepo
 *   POST   chats/{chatId}/messages/file                 multipart: requestId, file -> MessageRepo
 *   DELETE chats/{chatId}/messages/{messageId}                                    -> MessageRepo
 *   POST   chats/{chatId}/messages/{messageId}/form     body                       -> MessageRepo
 *   GET    chats/{chatId}/messages/{messageId}/translate  ?language              -> [Block] (the message's, translated)
 *   PUT    push-tokens                                  body {key, token} (x-session given) -> EmptyRepo
 *   DELETE push-tokens/{key}                            (x-session given, Accept-Language) -> (empty)
 *   DELETE push-tokens/{key}/people/{personId}                                    -> (empty)
 *   POST   marketing/one-time-msgs/{id}/click           ?userId&chatId&url         -> (empty)
 *   POST   marketing/one-time-msgs/{id}/view            ?chatId                    -> (empty)
 *   POST   marketing/campaigns/{id}/click               ?userId&chatId&url         -> (empty)
 *   POST   marketing/campaigns/{id}/view                ?chatId                    -> (empty)
 *   GET    app-store/channels/{channelId}/commands                                -> AppsResponse
 *   PUT    app-store/channels/{channelId}/apps/{appId}/commands/{commandName}     body -> Action
 *   PUT    app-store/channels/{channelId}/apps/{appId}/commands/{commandName}/auto-complete  body -> CommandAutoCompleteResponse
 *   PUT    app-store/channels/{channelId}/app-widgets/{appWidgetId}/trigger       -> Action
 *   POST   app-store/channels/{channelId}/apps/{appId}/auth-tokens                body -> AuthToken
 *   PUT    app-store/auth-tokens/refresh                body                       -> AuthToken
 */
interface ApiService {

    /**
     * body is a ready RequestBody, so it goes out byte for byte without passing through Gson.
     */
    @POST("plugins/{pluginKey}/boot")
    fun boot(@Path("pluginKey") pluginKey: String, @Body body: RequestBody): Observable<BootRepo>

    /**
     * The session token is an argument here and is set as this request's x-session header.
     */
    @PUT("channels/{channelId}/touch")
    fun touch(@Path("channelId") channelId: String, @Header(Const.X_SESSION) jwt: String): Observable<Void>

    /**
     * The JSON in body goes as is; the answer is parsed into UserRepo.
     */
    @PATCH("user")
    fun updateUser(@Body body: RequestBody): Observable<UserRepo>

    /**
     * On success the Observable emits once with no value.
     */
    @DELETE("user/popup")
    fun closePopUp(): Observable<Void>

    /**
     * Parsed as a bare JSON array straight into a list, with no wrapping object.
     */
    @GET("languages")
    fun getAvailableLanguages(): Observable<List<Language>>

    /**
     * Like getAvailableLanguages, this expects a bare JSON array, here of Country.
     */
    @GET("countries")
    fun getCountries(): Observable<List<Country>>

    /**
     * A null page leaves ?page out; any other value is sent as given.
     */
    @GET("channels/{channelId}/lounge")
    fun getLounge(@Path("channelId") channelId: String, @Query("page") page: String?): Observable<LoungeRepo>

    /**
     * Each entry becomes its own parameter, e.g. [a, b] gives ?types=a&types=b; an empty list adds
     * none.
     */
    @GET("channels/{channelId}/lounge-media")
    fun getLoungeMedia(@Path("channelId") channelId: String, @Query("types") types: List<String>): Observable<LoungeMediaRepo>

    @GET("channels/{channelId}/operations")
    fun getOperationsAndOperators(@Path("channelId") channelId: String): Observable<ChannelOperationsRepo>

    /**
     * Expects a bare JSON array of ProfileSchema.
     */
    @GET("channels/{channelId}/follow-up-schemas")
    fun getFollowUpSchemas(@Path("channelId") channelId: String): Observable<List<ProfileSchema>>

    @GET("app-messengers/{name}/connect")
    fun getMessengerConnect(@Path("name") name: String): Observable<MessengerConnectRepo>

    @GET
    fun getRouteInfo(
        @Url endpoint: String,
        @Query("channelId") channelId: String?,
        @Query("service") service: String,
        @Query("client") client: String
    ): Observable<RouteInfoResponse>

    /**
     * A null since leaves that parameter out; sortOrder and limit are always sent.
     */
    @GET("chats")
    fun getUserChats(
        @Query("sortOrder") sortOrder: String,
        @Query("since") since: String?,
        @Query("limit") limit: Int
    ): Observable<UserChatsRepo>

    /**
     * A null page leaves ?page out; body is prepared JSON and is sent unchanged.
     */
    @POST("chats")
    fun createUserChat(@Query("page") page: String?, @Body body: RequestBody): Observable<ChatRepo>

    /**
     * Same as createUserChat, with the workflow id added to the path.
     */
    @POST("workflows/{workflowId}/chats")
    fun createUserChatByWorkflow(
        @Path("workflowId") workflowId: String,
        @Query("page") page: String?,
        @Body body: RequestBody
    ): Observable<ChatRepo>

    /**
     * Like createUserChatByWorkflow, but with a revision id as well; both ids are path-encoded.
     */
    @POST("workflows/{workflowId}/revisions/{revisionId}/chats")
    fun createUserChatByWorkflowRevision(
        @Path("workflowId") workflowId: String,
        @Path("revisionId") revisionId: String,
        @Query("page") page: String?,
        @Body body: RequestBody
    ): Observable<ChatRepo>

    /**
     * Takes no chat id and reads no answer body.
     */
    @PUT("chats/read")
    fun readAll(): Observable<Void>

    @GET("chats/{chatId}")
    fun getUserChat(@Path("chatId") chatId: String): Observable<UserChatRepo>

    /**
     * The chat is left through a DELETE; the answer body is not read.
     */
    @DELETE("chats/{chatId}")
    fun leaveUserChat(@Path("chatId") chatId: String): Observable<Void>

    /**
     * Per-chat counterpart of readAll, also with no answer body.
     */
    @PUT("chats/{chatId}/read")
    fun read(@Path("chatId") chatId: String): Observable<Void>

    /**
     * A null page leaves ?page out; the answer is parsed into MessageRepo.
     */
    @POST("chats/{chatId}/start")
    fun handleUserChat(@Path("chatId") chatId: String, @Query("page") page: String?): Observable<MessageRepo>

    /**
     * Like touch, this takes the session token as an argument, and it reads no answer body.
     */
    @POST("chats/{chatId}/push-receipt")
    fun receivePushNotification(@Path("chatId") chatId: String, @Header(Const.X_SESSION) jwt: String): Observable<Void>

    /**
     * requestId is a required query parameter here and cannot be null.
     */
    @POST("chats/{chatId}/workflow-buttons/{buttonId}")
    fun submitWorkflowButton(
        @Path("chatId") chatId: String,
        @Path("buttonId") buttonId: String,
        @Query("requestId") requestId: String
    ): Observable<MessageRepo>

    /**
     * A null since leaves that parameter out; limit and sortOrder are always sent.
     */
    @GET("chats/{chatId}/messages")
    fun getMessages(
        @Path("chatId") chatId: String,
        @Query("since") since: String?,
        @Query("limit") limit: Int,
        @Query("sortOrder") sortOrder: String
    ): Observable<MessagesRepo>

    /**
     * A null page leaves ?page out; body goes as is.
     */
    @POST("chats/{chatId}/messages")
    fun sendMessage(
        @Path("chatId") chatId: String,
        @Query("page") page: String?,
        @Body body: RequestBody
    ): Observable<MessageRepo>

    @Multipart
    @POST("chats/{chatId}/messages/file")
    fun uploadFile(
        @Path("chatId") chatId: String,
        @Part("requestId") requestId: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<MessageRepo>

    /**
     * Unlike the other DELETE calls, this one parses its answer, into a MessageRepo.
     */
    @DELETE("chats/{chatId}/messages/{messageId}")
    fun deleteMessage(@Path("chatId") chatId: String, @Path("messageId") messageId: String): Observable<MessageRepo>

    /**
     * body holds the form values as JSON and is sent unchanged.
     */
    @POST("chats/{chatId}/messages/{messageId}/form")
    fun submitForm(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Body body: RequestBody
    ): Observable<MessageRepo>

    /**
     * language is sent as a query parameter; the answer is a bare JSON array of Block.
     */
    @GET("chats/{chatId}/messages/{messageId}/translate")
    fun translateMessage(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Query("language") language: String
    ): Observable<List<Block>>

    /**
     * The only call here that takes both a body and an explicit session header.
     */
    @PUT("push-tokens")
    fun sendToken(@Body body: RequestBody, @Header(Const.X_SESSION) jwt: String): Observable<EmptyRepo>

    /**
     * Sets Accept-Language for this request from language, next to the given session token.
     */
    @DELETE("push-tokens/{key}")
    fun deleteToken(
        @Header(Const.ACCEPT_LANGUAGE) language: String,
        @Path("key") key: String,
        @Header(Const.X_SESSION) jwt: String
    ): Observable<Void>

    /**
     * Two-argument overload: it passes no headers itself, and both ids go into the path.
     */
    @DELETE("push-tokens/{key}/people/{personId}")
    fun deleteToken(@Path("key") key: String, @Path("personId") personId: String): Observable<Void>

    /**
     * A null url leaves that parameter out; userId and chatId are always sent.
     */
    @POST("marketing/one-time-msgs/{id}/click")
    fun oneTimeMsgClick(
        @Path("id") id: String,
        @Query("userId") userId: String,
        @Query("chatId") chatId: String,
        @Query("url") url: String?
    ): Observable<Void>

    /**
     * Only chatId goes as a query parameter, and the answer body is not read.
     */
    @POST("marketing/one-time-msgs/{id}/view")
    fun oneTimeMsgView(@Path("id") id: String, @Query("chatId") chatId: String): Observable<Void>

    /**
     * Same parameters as oneTimeMsgClick, sent to the campaign path.
     */
    @POST("marketing/campaigns/{id}/click")
    fun sendCampaignClickEvent(
        @Path("id") id: String,
        @Query("userId") userId: String,
        @Query("chatId") chatId: String,
        @Query("url") url: String?
    ): Observable<Void>

    /**
     * Same shape as oneTimeMsgView, sent to the campaign path.
     */
    @POST("marketing/campaigns/{id}/view")
    fun sendCampaignViewEvent(@Path("id") id: String, @Query("chatId") chatId: String): Observable<Void>

    /**
     * Suspends until the answer is parsed; a failed request throws instead of returning.
     */
    @GET("app-store/channels/{channelId}/commands")
    suspend fun awaitGetAppsAndCommands(@Path("channelId") channelId: String): AppsResponse

    /**
     * requestBody is a data class, so Gson turns it into JSON, unlike the RequestBody calls above
     * that are sent unchanged.
     */
    @PUT("app-store/channels/{channelId}/apps/{appId}/commands/{commandName}")
    suspend fun awaitCallCommand(
        @Path("channelId") channelId: String,
        @Path("appId") appId: String,
        @Path("commandName") commandName: String,
        @Body requestBody: CallCommandRequestBody
    ): Action

    /**
     * Same ids and body handling as awaitCallCommand, on the auto-complete path.
     */
    @PUT("app-store/channels/{channelId}/apps/{appId}/commands/{commandName}/auto-complete")
    suspend fun awaitCallCommandAutoComplete(
        @Path("channelId") channelId: String,
        @Path("appId") appId: String,
        @Path("commandName") commandName: String,
        @Body requestBody: CallCommandAutoCompleteRequestBody
    ): CommandAutoCompleteResponse

    /**
     * Sends no body: the widget id alone picks what runs, and the answer parses as an Action.
     */
    @PUT("app-store/channels/{channelId}/app-widgets/{appWidgetId}/trigger")
    suspend fun awaitTriggerAppWidget(
        @Path("channelId") channelId: String,
        @Path("appWidgetId") appWidgetId: String
    ): Action

    /**
     * A JWT goes in the Gson-converted body; the answer parses into AuthToken.
     */
    @POST("app-store/channels/{channelId}/apps/{appId}/auth-tokens")
    suspend fun createAuthToken(
        @Path("channelId") channelId: String,
        @Path("appId") appId: String,
        @Body requestBody: CreateAuthTokenRequestBody
    ): AuthToken

    /**
     * Needs only the refresh token: no channel or app id goes in the path.
     */
    @PUT("app-store/auth-tokens/refresh")
    suspend fun refreshAuthToken(@Body requestBody: RefreshAuthTokenRequestBody): AuthToken

    /**
     * appStoreApi is a getter, so Api.getApi() runs on every read and nothing is held here.
     */
    companion object {
        /** The same service; the app-store calls are its suspend members. */
        val appStoreApi: ApiService
            get() = Api.getApi()
    }
}
