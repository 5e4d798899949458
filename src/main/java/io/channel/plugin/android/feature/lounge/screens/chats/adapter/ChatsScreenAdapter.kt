/*
 * Keeps a plain list of chat items. setItems swaps the list, redraws every row and then calls back
 * at once. Each bound row passes its taps and long presses on to the listener with its chat id.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChHolderChatsBinding
import io.channel.plugin.android.feature.lounge.screens.chats.listener.OnChatItemClickListener
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

/**
 * The rows of the Chats tab, one chat each.
 */
class ChatsScreenAdapter(
    private val listener: OnChatItemClickListener,
) : RecyclerView.Adapter<ChatsScreenAdapter.ChatHolder>(), ChatsScreenAdapterContract.Model {

    private var items: List<ChatMessageContentItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<ChatMessageContentItem>, commitCallback: () -> Unit) {
        this.items = items
        // Every row is redrawn because no diff is taken; commitCallback runs right after, in the
        // same call.
        notifyDataSetChanged()
        commitCallback()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatHolder(ChHolderChatsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val item = items[position]
        holder.binding.chViewChats.item = item
        // Listeners are set again on every bind because holders are reused; capturing item ties
        // the row to the chat it shows now.
        holder.binding.root.setOnClickListener { listener.onClick(item.chatId) }
        holder.binding.root.setOnLongClickListener {
            listener.onLongClick(item.chatId)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    class ChatHolder(val binding: ChHolderChatsBinding) : RecyclerView.ViewHolder(binding.root)
}
