/*
 * Derives the chat input's state from one held chat and the user store's current user. The
 * constructor binds a lambda to the store's user value that ignores the value passed in and calls
 * getState, which reads the store again, so both paths give the same answer. setUserChat swaps the
 * chat that later calls read.
 */
package com.dordavel.channel.plugin.android.activity.chat.binder;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.enumerate.ChatInteractionState;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.util.TimeUtils;

import rx.functions.Action1;

/**
 * What the user may do in the chat's input: write (NORMAL), start the chat first
 * (WAITING_TO_START), or nothing because the chat is closed or the user is blocked. The action
 * gets the state now, on every change of the user, and on every newer chat.
 */
public class ChatInteractionBinder extends Binder {
    private UserChat userChat;
    private final StoreBinder binder;

    public ChatInteractionBinder(UserChat userChat, Action1<ChatInteractionState> action) {
        // Set before the binder is made, so a call from the binding already has a chat to read.
        this.userChat = userChat;
        this.binder = new Binder1<>(UserStore.get().user)
                .bind(user -> action.call(getState(TimeUtils.getCurrentTime())));
    }

    public void setUserChat(UserChat userChat) {
        this.userChat = userChat;
        binder.revoke();
    }

    /**
     * The state at the given time; it follows the chat and the user, whatever the time.
     */
    public ChatInteractionState getState(long timestamp) {
        // Checked first, so a constrained user sees BLOCKED even in a closed chat. A null user
        // falls through to the chat checks, and a null chat state or handling type ends at NORMAL.
        User user = UserStore.get().user.get();
        if (user != null && user.getConstrainted()) {
            return ChatInteractionState.BLOCKED;
        } else if ("closed".equals(userChat.getState())) {
            return ChatInteractionState.CLOSED;
        } else if ("waitingToStartChat".equals(userChat.getHandlingType())) {
            return ChatInteractionState.WAITING_TO_START;
        }
        return ChatInteractionState.NORMAL;
    }

    @Override
    public void unbind() {
        binder.unbind();
    }
}
