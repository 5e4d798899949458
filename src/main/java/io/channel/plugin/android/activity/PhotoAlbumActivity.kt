/*
 * Full-screen image viewer: it looks up the files saved under a storage id in PhotoAlbumStorage,
 * opens a ViewPager on the file whose id matches the given attachment id, and keeps a page counter
 * up to date. Buttons close the screen, copy the current file's URL to the clipboard, or hand its
 * URL and name to DownloadActivity. Taps on or beside the photo arrive through
 * PhotoViewAttacher.OnPhotoTapListener and fade the overlay in or out. menuVisible records which
 * state the overlay is in, and animatorListener flips it.
 */
package io.channel.plugin.android.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dordavel.channel.plugin.android.activity.download.DownloadActivity
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityPhotoAlbumBinding
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.model.entity.FileMeta
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.UIUtils
import com.dordavel.channel.plugin.android.view.external.photoview.PhotoViewAttacher
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.ifTrue

class PhotoAlbumActivity : BaseActivity<ChPluginActivityPhotoAlbumBinding>(),
    PhotoViewAttacher.OnPhotoTapListener {
    companion object {
        private const val ANIMATION_DURATION = 200L
    }
    private lateinit var photoAlbumPagerAdapter: PhotoAlbumPagerAdapter
    /**
     * Starts true; it is flipped when each fade starts, not when the tap arrives, and
     * animateOverlay reads it to choose the fade direction.
     */
    private var menuVisible = true // Menu visibility status.
    /**
     * Returns false when either extra is missing or the storage has no files for the id; otherwise
     * it builds the pager and buttons and returns true. The key "attachementId" is read as
     * spelled, so the sender must use the same spelling.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        // Handle local storage.
        val storageId = getInt("storageId") ?: return false
        val attachmentId = getString("attachementId") ?: return false
        val files = PhotoAlbumStorage.getFiles(storageId)
        if (files.isNullOrEmpty()) return false
        // Find current index of image.
        val initIndex = findInitIndex(files, attachmentId)
        setupViewPager(initIndex, files)
        setupClickListeners()
        return true
    }

    override fun onDestroy() {
        // Detaches the adapter before teardown so the pager drops its reference to the adapter,
        // which was built with this activity.
        binding.chViewPagerPhotoAlbum.adapter = null
        super.onDestroy()
    }

    private fun findInitIndex(
        fileMetas: List<FileMeta>,
        attachmentId: String?
    ): Int {
        // Example: ids [a, b, c] with attachmentId b gives 1; an id not in the list gives -1,
        // which falls back to the first page.
        val index = fileMetas.indexOfFirst { it.id == attachmentId }
        return if (index >= 0) index else 0
    }

    private fun setupViewPager(initIndex: Int, files: List<File>) {
        binding.chViewPagerPhotoAlbum.apply {
            photoAlbumPagerAdapter = PhotoAlbumPagerAdapter(
                this@PhotoAlbumActivity,
                files,
                this@PhotoAlbumActivity
            )
            adapter = this@PhotoAlbumActivity.photoAlbumPagerAdapter
            // Set after the adapter is attached so the index refers to its pages.
            currentItem = initIndex
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var init = true
                @SuppressLint("SetTextI18n")
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The init flag lets this branch run only once, on the first callback that
                    // reports the pager at rest.
                    if (init && positionOffset == 0f && positionOffsetPixels == 0) {
                        onPageSelected(position)
                        init = false
                    }
                    // Rewritten on every scroll callback; position is zero-based, so position 2 of
                    // 5 pages shows "3/5".
                    binding.chTextPhotoAlbumPageInfo.text = "${position + 1}/${photoAlbumPagerAdapter.count}"
                }
            })
        }
    }

    private fun setupClickListeners() {
        binding.chButtonPhotoAlbumClose.setOnClickListener {
            finish()
        }
        binding.chButtonPhotoAlbumCopyLink.setOnClickListener {
            copyLink()
        }
        binding.chButtonPhotoAlbumDownload.setOnClickListener {
            download()
        }
    }

    private fun copyLink() {
        // A missing item or any exception while copying goes to onFailure, which shows the
        // read-failure toast instead of crashing.
        runCatching {
            val fileMeta = photoAlbumPagerAdapter.getItem(binding.chViewPagerPhotoAlbum.currentItem) ?: throw IllegalStateException("FileMeta is null")
            // Copy link and show toast.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is "text" and the content is the current file's URL.
            val clip = ClipData.newPlainText("text", fileMeta.url)
            clipboard.setPrimaryClip(clip)
        }.onSuccess {
            // Copy success.
            UIUtils.showToast(this, ResUtils.getString(this, "ch.photo.url_copied_to_clipboard"))
        }.onFailure {
            // Copy failed.
            UIUtils.showToast(this, ResUtils.getString(this, "ch.photo.read_file_info_failed"))
        }
    }

    private fun download() {
        // With no item at the current index, nothing is launched and no message is shown.
        val fileMeta = photoAlbumPagerAdapter.getItem(binding.chViewPagerPhotoAlbum.currentItem) ?: return
        // DownloadActivity gets the URL, the file name and an image type, and opens with no
        // transition.
        IntentUtils.setNextActivity(this, DownloadActivity::class.java)
            .putExtra("url", fileMeta.url)
            .putExtra("filename", fileMeta.name)
            .putExtra("EXTRA_TYPE", "image")
            .setTransition(Transition.NONE)
            .startActivity()
    }

    /**
    * Listener for photo tap event, inherit from PhotoViewAttacher.OnPhotoTapListener.
    * When the photo tap, should handle photopage view show/hide.
    */
    override fun onPhotoTap(view: View?, x: Float, y: Float) {
        animateOverlay()
    }

    /**
     * Taps beside the image toggle the overlay the same way as taps on it.
     */
    override fun onOutsidePhotoTap() {
        animateOverlay()
    }

    // Hide or show(with animation) photo overlay.
    private fun animateOverlay() {
        // ifTrue picks between fully transparent and fully opaque from menuVisible; the listener
        // below sets visibility around the fade.
        val animateAlpha = menuVisible.ifTrue(0.0f, 1.0f)
        binding.chLayoutPhotoAlbumImage.animate()
            .alpha(animateAlpha)
            .setDuration(ANIMATION_DURATION)
            .setListener(animatorListener)
            .start()
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
            // A hidden overlay is GONE, so it must become visible before fading in or the fade
            // would not be seen; the flag then flips to the state the fade leads to.
            if (!menuVisible) {
                binding.chLayoutPhotoAlbumImage.visibility = View.VISIBLE
            }
            menuVisible = !menuVisible
        }

        override fun onAnimationEnd(p0: Animator) {
            // By now the flag already holds the new state; a finished fade-out sets GONE, so the
            // overlay takes no touches and no layout space.
            if (menuVisible) {
                binding.chLayoutPhotoAlbumImage.visibility = View.VISIBLE
            } else {
                binding.chLayoutPhotoAlbumImage.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(p0: Animator) {
            // Do nothing.
        }

        override fun onAnimationRepeat(p0: Animator) {
            // Do nothing.
        }
    }
}
