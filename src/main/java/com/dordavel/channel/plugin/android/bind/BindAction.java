/*
 * These constants key the per-owner EnumMap in BinderCollection. Binding under a constant already
 * in use unbinds the earlier job, and isRunning and unbind find a job by its constant.
 */
package com.dordavel.channel.plugin.android.bind;

/**
 * Names of the jobs an owner binds: one running job per name and owner.
 */
public enum BindAction {
    BIND_BOT,
    BIND_COLOR,
    BIND_DIALOG,
    BIND_SETTINGS_PROFILE,
    BIND_SOCKET,
    BIND_SOCKET_STATE,
    BIND_USER,
    BIND_VIDEO_TIME,
    CONNECT_SOCKET,
    CREATE_CHAT,
    FETCH_COUNTRIES,
    FETCH_LANGUAGES,
    FETCH_LOUNGE,
    FETCH_MESSAGES,
    FETCH_USER_CHATS,
    GET_LOUNGE_MEDIA,
    HEARTBEAT,
    LEAVE_CHAT,
    READ_AVAILABLE_LANGUAGE,
    READ_CHAT,
    READ_CHATS,
    SHOW_WAM_CONTROLLER,
    SOCKET_RECONNECT_SUBSCRIPTION
}
