/*
 * Keeps the chat's rows in a map keyed by string and, on every change, rebuilds a sorted row list
 * and dispatches a DiffUtil diff against the previous list to RecyclerView. The typing row and the
 * workflow's handling buttons are held apart from the map and join the list only inside refresh.
 * Each row also carries render options worked out from its neighbours, marking where a run of one
 * person's rows within one minute starts and ends. Form values, errors and states live in maps
 * keyed by message id and are read when a host row is bound. The changed set forces a rebind for
 * keys whose item object did not change.
 */
package com.dordavel.channel.plugin.android.activity.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.activity.chat.contract.ChatAdapterContract
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAlfReferenceClickListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnFormActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.activity.chat.model.TypingItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HandlingButtonView
import com.dordavel.channel.plugin.android.activity.chat.viewholder.HostMessageHolder
import com.dordavel.channel.plugin.android.activity.chat.viewholder.TypingHolder
import com.dordavel.channel.plugin.android.activity.chat.viewholder.UploadStateHolder
import com.dordavel.channel.plugin.android.activity.chat.viewholder.UserMessageHolder
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder
import com.dordavel.channel.plugin.android.databinding.ChHolderItemChatPlaceholderBinding
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageHandlingButtonBinding
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageLanguageChangeBinding
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageUnreadDividerBinding
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.feature.chat.enumerate.MessageItemUpdateResult
import io.channel.plugin.android.model.api.WorkflowButton
import io.channel.plugin.android.model.text.TextSpec

/**
 * The chat list. Rows are kept by key and listed in order: the start of the chat, the messages
 * by time (an unread divider and language rows among them), the unsent items, the workflow's
 * buttons and the typing row. Every change is diffed against what is shown.
 */
internal class ChatAdapter(
    private val view: ChatAdapterContract.View,
    private val messageActionListener: OnMessageActionListener,
    private val formActionListener: OnFormActionListener,
    private val alfReferenceClickListener: OnAlfReferenceClickListener,
    private val uploadActionListener: OnAttachmentUploadContentActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatAdapterContract.Model {

    /**
     * Pairs an item with its render options; the options are computed in refresh from the
     * neighbouring rows and compared during the diff.
     */
    private class Row(val item: MessageItem, val options: MessageRenderOptions)

    /**
     * Its createdAt is the session's readAt, so it sorts between messages read and unread; a fixed
     * key means at most one divider exists.
     */
    private class UnreadDividerItem(private val readAt: Long) : MessageItem {
        override fun getType() = MessageType.UNREAD_DIVIDER
        override fun getKey() = "unread"
        override fun getCreatedAt() = readAt
    }

    /**
     * createdAt is 0, but group 3 in refresh still places it after every message and unsent item.
     */
    private class HandlingButtonsItem(val buttons: List<WorkflowButton>, val clicked: Boolean) : MessageItem {
        override fun getType() = MessageType.HANDLING_BUTTONS
        override fun getKey() = "handling"
        override fun getCreatedAt() = 0L
    }

    /**
     * One entry per key: a message stored again under "message-<id>" replaces the old one rather
     * than adding a row.
     */
    private val items = LinkedHashMap<String, MessageItem>()
    /**
     * The list the RecyclerView sees; it is replaced only in refresh, right before the diff is
     * dispatched.
     */
    private var rows: List<Row> = emptyList()
    /** Keys whose row must be bound again though its item is the same. */
    private val changed = HashSet<String>()
    private var hasOlderMessages = false
    private var typingItem: TypingItem? = null
    private var handlingButtonsItem: HandlingButtonsItem? = null
    /**
     * Consumed at the first bind of that message's host row, so focus is requested once.
     */
    private var shouldFocusFormMessageId: String? = null
    private val formErrors = HashMap<String, Map<Int, String>>()
    private val formStates = HashMap<String, FormState>()
    private val cachedFormValues = HashMap<String, Map<Int, Any>>()

    fun getItem(position: Int): MessageItem? = rows.getOrNull(position)?.item

    override fun setMessages(messages: List<Message>, unsentItems: List<SendItem>, session: Session?, next: String?) {
        // Language rows stay: the presenter keeps its latest one across fetches.
        items.values.retainAll { it is ChatLanguageChangeLogItem }
        messages.forEach { items[messageKey(it.id)] = ChatMessageItem(it) }
        unsentItems.forEach { items[it.key] = it }
        val readAt = session?.readAt ?: 0L
        // A divider is added only if the session has a readAt and a message not written by the
        // user arrived after it. Example: readAt 1000 and a host message at 1500 add it; only user
        // messages after 1000 do not.
        if (readAt > 0 && messages.any { it.personType != "user" && it.createdAt > readAt }) {
            UnreadDividerItem(readAt).let { items[it.key] = it }
        }
        hasOlderMessages = next != null
        // A typing row is created on the first load if none exists, so the typing row is always in
        // the list afterwards, even when nobody is typing.
        typingItem = typingItem ?: TypingItem(emptyList())
        refresh()
    }

    override fun addMessages(messages: List<Message>, session: Session?, next: String?) {
        // Added pages only merge messages; the divider and unsent items are left as they are.
        messages.forEach { items[messageKey(it.id)] = ChatMessageItem(it) }
        hasOlderMessages = next != null
        refresh()
    }

    override fun addMessageItem(item: MessageItem) {
        items[item.key] = item
        // Marked as changed so the row rebinds even when the same object is stored again, as
        // updateItem does.
        changed.add(item.key)
        refresh()
    }

    override fun addMessage(message: Message) {
        // The server copy of a sent message replaces the pending SendItem with the same requestId.
        items.values.removeAll { it is SendItem && it.requestId == message.requestId }
        items[messageKey(message.id)] = ChatMessageItem(message)
        changed.add(messageKey(message.id))
        refresh()
    }

    override fun updateMessage(message: Message): MessageItemUpdateResult {
        val key = messageKey(message.id)
        // A listed message is replaced and rebound; an unlisted one is not added here, and only
        // the result tells the caller where it belongs.
        if (items.containsKey(key)) {
            items[key] = ChatMessageItem(message)
            changed.add(key)
            refresh()
            return MessageItemUpdateResult.UPDATED
        }
        // A message older than the oldest one listed belongs to a page not loaded yet.
        val oldest = items.values.filterIsInstance<ChatMessageItem>().minOfOrNull { it.createdAt }
        // Example: with older pages left and the oldest listed message at 5000, a message at 4000
        // returns NONE; with no message listed, or no older pages, the result is NEWEST.
        return if (hasOlderMessages && oldest != null && message.createdAt < oldest) {
            MessageItemUpdateResult.NONE
        } else {
            MessageItemUpdateResult.NEWEST
        }
    }

    override fun removeMessageItem(item: MessageItem) {
        items.remove(item.key)
        refresh()
    }

    override fun updateItem(item: MessageItem) = addMessageItem(item)

    override fun upsertTyping(typing: Typing) {
        // Any entry for the same person is dropped and the new one appended, so a person appears
        // once and moves to the end.
        val typings = typingItem?.typings.orEmpty().filterNot { isSamePerson(it, typing) } + typing
        typingItem = TypingItem(typings)
        refresh()
    }

    override fun removeTyping(typing: Typing) {
        typingItem = TypingItem(typingItem?.typings.orEmpty().filterNot { isSamePerson(it, typing) })
        refresh()
    }

    override fun updateHandlingButtonClicked(clicked: Boolean) {
        // With no buttons showing, the field stays null and only a refresh happens.
        handlingButtonsItem = handlingButtonsItem?.let { HandlingButtonsItem(it.buttons, clicked) }
        refresh()
    }

    fun setHandlingButtons(buttons: List<WorkflowButton>?) {
        // Equal lists, with null treated as empty, skip all work; an empty or null list removes
        // the buttons row.
        if (buttons.orEmpty() == handlingButtonsItem?.buttons.orEmpty()) return
        handlingButtonsItem = buttons?.takeIf { it.isNotEmpty() }?.let { HandlingButtonsItem(it, false) }
        refresh()
    }

    override fun setShouldFocusFormMessageId(messageId: String) {
        shouldFocusFormMessageId = messageId
        changed.add(messageKey(messageId))
        refresh()
    }

    override fun setFormErrors(item: ChatMessageItem, errors: Map<Int, String>?) {
        // Null errors remove the entry instead of storing null.
        formErrors.putOrRemove(item.message.id, errors)
        changed.add(item.key)
        refresh()
    }

    override fun setFormState(item: ChatMessageItem, formState: FormState) {
        formStates[item.message.id] = formState
        changed.add(item.key)
        refresh()
    }

    override fun updateCachedFormValues(item: ChatMessageItem, values: Map<Int, Any>?) {
        cacheFormValues(item, values)
        changed.add(item.key)
        refresh()
    }

    /**
     * Keeps what the user entered in a form, so a row bound again shows it; the row being edited
     * is not bound again.
     */
    fun cacheFormValues(item: ChatMessageItem, values: Map<Int, Any>?) {
        // Only caches; callers that need the row rebound use updateCachedFormValues, which also
        // marks the key as changed.
        cachedFormValues.putOrRemove(item.message.id, values)
    }

    fun getCachedFormValues(item: ChatMessageItem): Map<Int, Any>? = cachedFormValues[item.message.id]

    fun resetFormError(item: ChatMessageItem, index: Int) {
        // Drops one field's error without marking the row or refreshing.
        formErrors[item.message.id]?.let { formErrors[item.message.id] = it - index }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back with
     * values()[viewType], so both depend on MessageType's order.
     */
    override fun getItemViewType(position: Int): Int = rows[position].item.type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (MessageType.values()[viewType]) {
            MessageType.HOST -> HostMessageHolder.newInstance(parent, messageActionListener, formActionListener, alfReferenceClickListener)
            MessageType.USER, MessageType.SENDING_TEXT -> UserMessageHolder.newInstance(parent, messageActionListener)
            MessageType.SENDING_FILE, MessageType.FAILED_FILE -> UploadStateHolder.newInstance(parent, uploadActionListener)
            MessageType.TYPING -> TypingHolder.newInstance(parent)
            MessageType.PLACEHOLDER -> BindingHolder(ChHolderItemChatPlaceholderBinding.inflate(inflater, parent, false))
            MessageType.UNREAD_DIVIDER -> BindingHolder(ChPluginItemMessageUnreadDividerBinding.inflate(inflater, parent, false))
            MessageType.LANGUAGE_CHANGE -> BindingHolder(ChPluginItemMessageLanguageChangeBinding.inflate(inflater, parent, false))
            MessageType.HANDLING_BUTTONS -> BindingHolder(ChPluginItemMessageHandlingButtonBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (val item = row.item) {
            is ChatMessageItem -> {
                // Message items may bind to either holder: host rows get the form data, and user
                // rows get only the item and options.
                if (holder is HostMessageHolder) {
                    val messageId = item.message.id
                    val shouldFocus = messageId == shouldFocusFormMessageId
                    // The focus id is cleared when the row binds, so a later rebind does not focus
                    // the form again.
                    if (shouldFocus) shouldFocusFormMessageId = null
                    holder.bind(
                        item,
                        row.options,
                        false,
                        cachedFormValues[messageId],
                        formErrors[messageId],
                        formStates[messageId] ?: if (item.message.form?.submitted == true) FormState.COMPLETE else FormState.EDITING,
                        shouldFocus,
                    )
                } else {
                    (holder as UserMessageHolder).bind(item, row.options, false)
                }
            }
            is SendTextItem -> (holder as UserMessageHolder).bind(item, row.options)
            is SendFileItem -> (holder as UploadStateHolder).bind(item, row.options.isTailOfContext)
            is TypingItem -> (holder as TypingHolder).bind(item)
            is ChatLanguageChangeLogItem -> bindLanguageChange(holder as BindingHolder<*>, item)
            is HandlingButtonsItem -> bindHandlingButtons(holder as BindingHolder<*>, item)
            else -> if (item.type == MessageType.PLACEHOLDER) bindPlaceholder(holder as BindingHolder<*>)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.recycle()
    }

    private fun bindPlaceholder(holder: BindingHolder<*>) {
        val binding = holder.binding as ChHolderItemChatPlaceholderBinding
        // Without a channel in the store the placeholder is left unbound.
        val channel = ChannelStore.get().channelState.get() ?: return
        binding.chAvatarChatPlaceholder.set(channel)
        binding.chTextChatPlaceholderName.setTextSpec(TextSpec.Plain(channel.name))
        binding.chViewChatPlaceholderDescription.setText(channel.defaultDescription)
    }

    private fun bindLanguageChange(holder: BindingHolder<*>, item: ChatLanguageChangeLogItem) {
        val root = (holder.binding as ChPluginItemMessageLanguageChangeBinding).root
        val key = if (item.isConfirm) "ch.language_change.done" else "ch.language_change.suggest"
        // The localized template takes the expected language name, and a tap goes back to the
        // activity with the item.
        root.setTextSpec(TextSpec.Plain(String.format(ResUtils.getString(root.context, key), item.expectedChangeLanguageName)))
        root.setOnClickListener { view.onLanguageChangeClick(item) }
    }

    private fun bindHandlingButtons(holder: BindingHolder<*>, item: HandlingButtonsItem) {
        val root = (holder.binding as ChPluginItemMessageHandlingButtonBinding).root
        // Old buttons are removed first because a recycled holder may still hold the previous set.
        root.removeAllViews()
        // While a choice is being sent the buttons are dimmed and take no tap.
        root.alpha = if (item.clicked) 0.5f else 1f
        item.buttons.forEachIndexed { index, button ->
            root.addView(HandlingButtonView(root.context, button.text, index) {
                // Reads the adapter's current item, not the one bound, so once the buttons are
                // marked clicked even a stale view ignores taps.
                if (handlingButtonsItem?.clicked == false) view.onHandlingButtonClick(button)
            })
        }
    }

    private fun refresh() {
        val listed = items.values.toMutableList()
        handlingButtonsItem?.let { listed.add(it) }
        typingItem?.let { listed.add(it) }
        // Order: group first, then createdAt, then rank, then key. Example: a divider and a
        // message at the same time sort divider, message, language row, because ranks are 0, 1 and
        // 2.
        listed.sortWith(compareBy<MessageItem>({ group(it) }, { it.createdAt }, { rank(it) }, { it.key }))
        // The first option is true when the row starts a new run, and the second when the row ends
        // its run.
        val newRows = listed.mapIndexed { index, item ->
            MessageRenderOptions(
                !isSameContext(listed.getOrNull(index - 1), item),
                !isSameContext(item, listed.getOrNull(index + 1)),
            ).let { Row(item, it) }
        }
        val oldRows = rows
        // The forced set is emptied every refresh, so a forced rebind applies to one diff only.
        val updated = HashSet(changed)
        changed.clear()
        rows = newRows
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldRows.size
            override fun getNewListSize() = newRows.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldRows[oldPosition].item.key == newRows[newPosition].item.key

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val old = oldRows[oldPosition]
                val new = newRows[newPosition]
                // Unchanged only when it is the same object with the same options and is not
                // forced, so a rebuilt item always rebinds.
                return old.item === new.item && old.options == new.options && new.item.key !in updated
            }
        }).dispatchUpdatesTo(this)
    }

    /**
     * The placeholder is first and messages with dividers and language rows come next, then unsent
     * items, buttons, and typing last, whatever their createdAt.
     */
    private fun group(item: MessageItem) = when (item.type) {
        MessageType.PLACEHOLDER -> 0
        MessageType.SENDING_TEXT, MessageType.SENDING_FILE, MessageType.FAILED_FILE -> 2
        MessageType.HANDLING_BUTTONS -> 3
        MessageType.TYPING -> 4
        else -> 1
    }

    private fun rank(item: MessageItem) = when (item.type) {
        MessageType.UNREAD_DIVIDER -> 0
        MessageType.LANGUAGE_CHANGE -> 2
        else -> 1
    }

    /** Two rows of one person in one minute. */
    private fun isSameContext(first: MessageItem?, second: MessageItem?): Boolean {
        // A null or person-less first row returns false before the !! runs; a null second row
        // gives a null person that does not match, so its !! is never reached. Minutes are whole
        // 60 000 ms buckets: 59 999 and 60 000 fall in different minutes.
        val firstPerson = person(first) ?: return false
        return firstPerson == person(second) && first!!.createdAt / 60_000 == second!!.createdAt / 60_000
    }

    private fun person(item: MessageItem?): String? = when (item) {
        is ChatMessageItem -> "${item.message.personType}:${item.message.personId}"
        is SendItem -> "user:${UserStore.get().user.get()?.id}"
        else -> null
    }

    private fun isSamePerson(first: Typing, second: Typing) =
        first.personType == second.personType && first.personId == second.personId

    /**
     * The prefix keeps message keys apart from fixed keys such as "unread" and "handling".
     */
    private fun messageKey(messageId: String) = "message-$messageId"

    private fun <V> HashMap<String, V>.putOrRemove(key: String, value: V?) {
        if (value == null) remove(key) else put(key, value)
    }

    /**
     * Holds any view binding for rows with no holder class of their own; bind code casts the
     * binding back to its type.
     */
    private class BindingHolder<B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
