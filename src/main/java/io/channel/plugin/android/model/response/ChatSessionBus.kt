package io.channel.plugin.android.model.response

import com.dordavel.channel.plugin.android.model.rest.Session

/**
 * A change of one of the user's sessions, as posted from the socket; [removed] when it was deleted.
 */
class ChatSessionBus(
    val removed: Boolean,
    val session: Session,
)
