/*
 * Holds the message id, previews, current page and volume flag. Every setter rebinds all pages
 * through notifyDataSetChanged, so each page's root view gets the new active and volume state.
 * Pages are set up with setPreviewable when bound and reset when recycled.
 */
package io.channel.plugin.android.presentation.common.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChHolderFullScreenMediaBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable

/**
 * The pages of a full-screen popup's media pager. Only the page at the current position plays,
 * and every page follows the volume toggle; a page that leaves the pager releases its player.
 */
internal class FullScreenPopupContentMediaListAdapter(
    private val onMediaClick: () -> Unit,
) : RecyclerView.Adapter<FullScreenPopupContentMediaListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ChHolderFullScreenMediaBinding) : RecyclerView.ViewHolder(binding.root)

    private var messageId: String? = null
    private var previewables: List<Previewable> = emptyList()
    /**
     * The page index that gets active = true on bind, e.g. 2 makes only the third page active.
     */
    private var position = 0
    private var volumeOn = false

    fun setPreviewables(messageId: String?, previewables: List<Previewable>) {
        this.messageId = messageId
        this.previewables = previewables
        notifyDataSetChanged()
    }

    fun changePosition(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    fun changeVolume(volumeOn: Boolean) {
        this.volumeOn = volumeOn
        notifyDataSetChanged()
    }

    /**
     * Goes back to page 0 with the volume off, so the next setPreviewables starts muted on the
     * first page.
     */
    fun clear() {
        messageId = null
        previewables = emptyList()
        position = 0
        volumeOn = false
        notifyDataSetChanged()
    }

    override fun getItemCount() = previewables.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ChHolderFullScreenMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * position is this holder's index; this.position is the current page.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.root.setPreviewable(
            messageId,
            previewables[position],
            active = position == this.position,
            volumeOn = volumeOn,
            onClick = onMediaClick,
        )
    }

    /**
     * reset() runs before the holder is bound to another page.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.binding.root.reset()
    }
}
