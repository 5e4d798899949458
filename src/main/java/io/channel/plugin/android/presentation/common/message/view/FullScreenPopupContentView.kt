/*
 * Renders one message content item as a full-screen popup: a profile header, a swipeable media
 * pager, the message blocks or a web page link, link buttons and a file-count row. setItem first
 * clears the previous item through reset, then fills each section in turn. The previewableFiles
 * and webPage fields are shared with onPageChanged, which runs on every page selection to update
 * the page counter, the volume button and the adapter position. Clicks on media, volume, the web
 * page link and action buttons all reach one listener as ContentItem values.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewFullScreenPopupContentBinding
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.presentation.common.message.adapter.FullScreenPopupContentMediaListAdapter
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.util.UrlUtils
import io.channel.plugin.android.util.fileComparator
import java.util.Locale
import kotlin.jvm.JvmOverloads

internal class FullScreenPopupContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseView<ChViewFullScreenPopupContentBinding>(
    context,
    attrs,
    defStyle
) {
    /**
     * Values sent to the click listener: Media comes from the adapter, Volume from the volume
     * button, Link carries the URL after it has been opened, and ActionButton carries the tapped
     * button's action.
     */
    interface ContentItem {
        object Media : ContentItem
        object Volume : ContentItem
        data class Link(val link: String) : ContentItem
        data class ActionButton(val action: Action) : ContentItem
    }

    /**
     * Set by setPreviewables to the previewable files in fileComparator order. onPageChanged uses
     * it to label the counter and to decide the volume button, even when the pager is showing the
     * web page instead.
     */
    private var previewableFiles: List<File>? = null
    private var webPage: WebPage? = null
    private var volumeOn: Boolean = false

    private var onContentItemClickListener: ((ContentItem) -> Unit)? = null

    /**
     * The page update is posted to the pager view, so onPageChanged runs after this callback
     * returns rather than inside it.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.chViewFullScreenPopupContentMedia.post {
                onPageChanged(position)
            }
        }
    }

    /**
     * Created once and reused for every item. reset clears it and detaches it from the pager, and
     * setPreviewables attaches it again.
     */
    private val viewPagerAdapter = FullScreenPopupContentMediaListAdapter(
        onMediaClick = {
            onContentItemClickListener?.invoke(ContentItem.Media)
        }
    )

    init {
        binding.chViewFullScreenPopupContentMedia.apply {
            // Keeps up to three pages on each side of the current page built while swiping.
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                itemAnimator = null
            }
        }

        binding.chButtonFullScreenPopupContentVolume.setOnClickListener {
            onClickVolumeButton()
        }
    }

    override fun initBinding(): ChViewFullScreenPopupContentBinding {
        return ChViewFullScreenPopupContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Order matters: reset must run first so buttons and the page callback do not pile up. webPage
     * must be assigned before setPreviewables, because that call ends in onPageChanged(0), which
     * reads webPage.
     */
    fun setItem(
        item: BaseMessageContentItem
    ) {
        reset()

        webPage = item.webPage

        setContentLayout(
            item.blocks.orEmpty(),
            item.webPage,
            item.files.orEmpty(),
            item.buttons.orEmpty()
        )

        setProfile(
            item.name,
            item.timestamp,
            item.buttons,
            item.blocks,
            item.files,
            item.webPage
        )

        setPreviewables(
            item.messageId,
            item.files,
            item.webPage
        )

        setScreenMessage(
            item.blocks,
            item.webPage
        )

        setLinkButtons(
            item.buttons
        )

        setFileRow(
            item.files,
            item.blocks
        )
    }

    fun setOnContentItemClickListener(listener: (ContentItem) -> Unit) {
        onContentItemClickListener = listener
    }

    private fun setProfile(
        name: String?,
        timestamp: Long,
        linkButtons: List<Button>?,
        blocks: List<Block>?,
        files: List<File>?,
        webPage: WebPage?
    ) {
        val language = SettingsStore.get().language.get() as Language
        // The header is hidden only when there are buttons, no blocks, and either a previewable
        // file or a web page URL. For example, one button plus a web page with a URL hides it,
        // while adding a single block shows it again.
        val shouldHideProfile = !linkButtons.isNullOrEmpty() && blocks.isNullOrEmpty() &&
            (files?.any { it.isPreviewable() } ?: false ||
                webPage?.url != null)

        if (shouldHideProfile.not()) {
            binding.chLayoutFullScreenPopupContentProfile.visibility = View.VISIBLE
            binding.chTextFullScreenPopupContentName.text = name.orElse { ResUtils.getUnknown(context) }
            binding.chTextFullScreenPopupContentTime.text = TimeUtils.formatRelativeDatetime(
                context = context,
                timestamp = timestamp,
                language = language
            )
        } else {
            binding.chLayoutFullScreenPopupContentProfile.visibility = View.GONE
        }
    }

    private fun setPreviewables(
        messageId: String?,
        files: List<File>?,
        webPage: WebPage?
    ) {
        // This ends as an empty list, never null, even when files is null, so onPageChanged then
        // treats the size as 0.
        previewableFiles = files?.filter { it.isPreviewable() }
            ?.sortedWith(fileComparator)
            .orEmpty()

        // A web page with a non-empty previewUrl wins: the pager shows only that page and none of
        // the files. Without one, the sorted previewable files are paged.
        val previewables = if (webPage?.previewUrl.isNullOrEmpty().not()) {
            listOfNotNull(webPage)
        } else if (previewableFiles.orEmpty().isNotEmpty()) {
            previewableFiles.orEmpty()
        } else {
            emptyList()
        }
        if (previewables.isEmpty()) {
            viewPagerAdapter.clear()
            binding.chViewFullScreenPopupContentMedia.visibility = View.GONE
            return
        } else {
            binding.chViewFullScreenPopupContentMedia.visibility = View.VISIBLE
        }

        // The adapter is attached again here because reset set it to null.
        binding.chViewFullScreenPopupContentMedia.adapter = viewPagerAdapter
        (binding.chViewFullScreenPopupContentMedia.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // The pager's aspect ratio comes from the first previewable only, so later pages use
            // the same frame.
            it.dimensionRatio = getPreviewableRatio(
                width = previewables.firstOrNull()?.width,
                height = previewables.firstOrNull()?.height
            )
        }
        // Registered only when media is shown; reset unregisters it, so each setItem leaves at
        // most one registration.
        binding.chViewFullScreenPopupContentMedia.registerOnPageChangeCallback(onPageChangeCallback)
        viewPagerAdapter.setPreviewables(messageId, previewables)

        // 이미지 여러개인 경우에 몇번째 이미지인지를 표시.
        if (previewables.size > 1) {
            binding.chLayoutFullScreenPopupContentImageMultiple.visibility = View.VISIBLE
            // The counter starts at 1/N, and onPageChanged rewrites it as pages change.
            binding.chTextFullScreenPopupContentImageMultiple.text = "1/${previewables.size}"
        } else {
            binding.chLayoutFullScreenPopupContentImageMultiple.visibility = View.GONE
        }

        // Updates the volume button and adapter position for the first page directly, without
        // waiting for a page-selected callback.
        onPageChanged(0)
    }

    private fun setScreenMessage(
        blocks: List<Block>?,
        webPage: WebPage?
    ) {
        // Blocks take priority over the web page link. With neither, both views are hidden and
        // emptied.
        when {
            blocks.isNullOrEmpty().not() -> {
                binding.chViewFullScreenPopupContentMessage.visibility = View.VISIBLE
                binding.chTextFullScreenPopupContentWebPageLink.visibility = View.GONE
                binding.chViewFullScreenPopupContentMessage.setBlocks(blocks!!)
            }

            webPage != null -> {
                binding.chViewFullScreenPopupContentMessage.visibility = View.GONE
                binding.chTextFullScreenPopupContentWebPageLink.apply {
                    visibility = View.VISIBLE
                    // Shows the title, falls back to the URL, and finally to an empty string.
                    text = webPage.title.orElse(webPage.url).orEmpty()
                    setOnClickListener {
                        webPage.url?.also {
                            // The link is opened before the listener hears of it. Nothing happens
                            // when the URL is null.
                            Executor.executeLinkAction(
                                context,
                                it,
                                LinkType.URL
                            )
                            onContentItemClickListener?.invoke(ContentItem.Link(it))
                        }
                    }
                }
            }

            else -> {
                binding.chViewFullScreenPopupContentMessage.apply {
                    visibility = View.GONE
                    setText("")
                }
                binding.chTextFullScreenPopupContentWebPageLink.apply {
                    visibility = View.GONE
                    text = ""
                }
            }
        }
    }

    private fun setLinkButtons(
        linkButtons: List<Button>?
    ) {
        // reset removed the previous item's buttons, so the loop below starts from an empty
        // container.
        binding.chLayoutFullScreenPopupContentLinkButtons.apply {
            if (linkButtons.isNullOrEmpty().not()) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

            linkButtons?.forEach { linkButton ->
                addView(
                    PopupLinkButtonView(context).apply {
                        // Each button is added with weight 1f, and its colour comes from the
                        // button's colorVariant.
                        setText(linkButton.title)
                        setPopupButtonColor(LinkButtonColor.fromString(linkButton.colorVariant))
                        setOnClickListener {
                            onContentItemClickListener?.invoke(ContentItem.ActionButton(linkButton.action))
                        }
                    },
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                )
            }
        }
    }

    private fun setFileRow(
        files: List<File>?,
        blocks: List<Block>?
    ) {
        // The row appears only when there are files, none of them is previewable, and there are no
        // blocks. For example, three plain files with no blocks show the plural text formatted
        // with 3, while adding one image hides the row.
        val displayFiles = files?.takeIf {
            !it.isNullOrEmpty() &&
                it.none { file -> file.isPreviewable() } &&
                blocks.isNullOrEmpty()
        }
        if (displayFiles.isNullOrEmpty()) {
            binding.chTextFullScreenPopupContentFileName.visibility = View.GONE
        } else {
            binding.chTextFullScreenPopupContentFileName.apply {
                visibility = View.VISIBLE
                text = if (displayFiles.size == 1) {
                    translate("ch.popup.alt_text.file", context)
                } else {
                    translate("ch.popup.alt_text.files", context).format(displayFiles.size)
                }
            }
        }
    }

    private fun setContentLayout(
        blocks: List<Block>,
        webPage: WebPage?,
        files: List<File>,
        buttons: List<Button>
    ) {
        val hasAttachments = files.isNotEmpty()
        // Because && binds tighter than ||, this is true when any file is previewable, or when a
        // web page exists with a non-null previewUrl.
        val hasPreviewOrWebPage =
            files.any { it.isPreviewable() } ||
            webPage != null && webPage.previewUrl != null

        // Example: no blocks and a web page whose previewUrl is null gives true, so the link area
        // shows. Give the page a previewUrl and the area hides, leaving the body visible only if
        // there are buttons.
        val shouldDisplayMessageContent =
            blocks.isNotEmpty() ||
            hasAttachments && hasPreviewOrWebPage.not() ||
            webPage != null && hasPreviewOrWebPage.not()
        val shouldDisplayBody = shouldDisplayMessageContent || buttons.isNotEmpty()

        binding.chLayoutFullScreenPopupContentMessage.visibility =
            if (shouldDisplayMessageContent) View.VISIBLE else View.GONE
        binding.chLayoutFullScreenPopupContentBody.visibility =
            if (shouldDisplayBody) View.VISIBLE else View.GONE
    }

    private fun onPageChanged(position: Int) {
        // A null list gives -1 and a single file gives 1; either way the counter text is left
        // unchanged.
        val previewableFilesSize = previewableFiles?.size ?: -1
        if (previewableFilesSize > 1) {
            binding.chTextFullScreenPopupContentImageMultiple.text =
                "${position + 1}/$previewableFilesSize"
        }
        // The button shows when the current file is a video, or whenever the web page URL yields a
        // YouTube video id, whatever the position.
        val shouldDisplayVolumeButton =
            previewableFiles?.getOrNull(position)?.isVideo() == true ||
                UrlUtils.getYouTubeVideoId(webPage?.url) != null
        binding.chButtonFullScreenPopupContentVolume
            .visibility = if (shouldDisplayVolumeButton) View.VISIBLE else View.GONE
        // Passes the page position on to the adapter for its media handling.
        viewPagerAdapter.changePosition(position)
    }

    private fun onClickVolumeButton() {
        // The toggle lives only in this view. The icon, the adapter's volume and the listener are
        // all updated from the new value.
        volumeOn = volumeOn.not()
        binding.chImageFullScreenPopupContentVolume.setImageResource(
            if (volumeOn) R.drawable.ch_icon_volume_up_filled
            else R.drawable.ch_icon_volume_off_filled
        )

        viewPagerAdapter.changeVolume(volumeOn)
        onContentItemClickListener?.invoke(ContentItem.Volume)
    }

    /**
     * Puts the view back to its empty state: volume off, media and counter hidden, first page
     * selected before the adapter is detached, callback unregistered, link buttons removed and
     * adapter cleared.
     */
    fun reset() {
        previewableFiles = null
        webPage = null
        volumeOn = false

        binding.chButtonFullScreenPopupContentVolume.visibility = View.GONE
        binding.chViewFullScreenPopupContentMedia.visibility = View.GONE
        binding.chLayoutFullScreenPopupContentImageMultiple.visibility = View.GONE
        binding.chViewFullScreenPopupContentMedia.setCurrentItem(0)
        binding.chViewFullScreenPopupContentMedia.adapter = null
        binding.chViewFullScreenPopupContentMedia.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.chImageFullScreenPopupContentVolume
            .setImageResource(R.drawable.ch_icon_volume_off_filled)
        binding.chLayoutFullScreenPopupContentLinkButtons.removeAllViews()

        viewPagerAdapter.clear()
    }

    /**
     * Clamps the width-to-height ratio between 1:1 and 16:9, and gives 1:1 when a size is missing
     * or the height is not positive. For example, 600x800 (0.75) gives "1:1", 3000x1000 (3.0)
     * gives "16:9", and 800x600 (1.33) gives "800:600".
     */
    private fun getPreviewableRatio(
        width: Int?,
        height: Int?
    ): String {
        if (width == null || height == null || height <= 0) {
            return "1:1"
        }

        val minRatio = 1f // 1:1
        val maxRatio = 16f / 9f // 16:9
        val ratio = width.toFloat() / height

        return when {
            ratio < minRatio -> "1:1"
            // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale is.
            ratio > maxRatio -> "16:9"
            else -> String.format(Locale.ENGLISH, "%d:%d", width, height)
        }
    }
}
