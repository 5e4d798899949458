/*
 * Opens PhotoAlbumActivity on three image files served by a booted server and drives its pager,
 * copy-link and download buttons. The files are handed over through PhotoAlbumStorage: the id from
 * putFiles travels in the intent with the id of the image to open first. The activity looks the
 * files up by that id and finishes when none are found. The copy and download actions act on
 * whichever page is current, so the test moves the pager before clicking.
 */
package io.channel.plugin.android.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedServer
import com.dordavel.channel.plugin.android.activity.download.DownloadActivity
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The album of a message's images: it opens on the tapped one, pages, copies a link and downloads. */
@RunWith(RobolectricTestRunner::class)
class PhotoAlbumActivityTest {

    private val server = BootedServer()

    @After
    fun tearDown() = server.close()

    /**
     * The album opens on p2, the second of the three files.
     */
    private fun album(storageId: Int) = Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity::class.java)
        .putExtra(Const.EXTRA_STORAGE_ID, storageId)
        .putExtra(Const.EXTRA_ATTACHMENT_ID, "p2")

    @Test
    fun pagesCopiesALinkAndDownloads() {
        // Three image files, p1 to p3, whose urls point at the booted server.
        val files = (1..3).map {
            Gson().fromJson("""{"id":"p$it","name":"photo$it.png","type":"image/png","url":"${server.server.url}files/p$it"}""", File::class.java)
        }
        // setup runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(PhotoAlbumActivity::class.java, album(PhotoAlbumStorage.putFiles(files))).setup().get()
        val pageInfo = activity.findViewById<ChTextView>(R.id.ch_textPhotoAlbumPageInfo)
        // The page info reads current/total, so 2/3 confirms the album opened on p2 as asked.
        until { pageInfo.text.toString() == "2/3" }

        // a swipe to the third image: the buttons act on it
        activity.findViewById<ViewPager>(R.id.ch_viewPagerPhotoAlbum).currentItem = 2

        activity.findViewById<View>(R.id.ch_buttonPhotoAlbumCopyLink).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link is the third file's url, which shows the button acts on the current page
        // rather than on the one first opened.
        assertEquals(files[2].url, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.ch_buttonPhotoAlbumDownload).performClick()
        // The download button starts DownloadActivity with the current file's url and name.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, download.component!!.className)
        assertEquals(files[2].url, download.getStringExtra(Const.EXTRA_URL))
        assertEquals("photo3.png", download.getStringExtra(Const.EXTRA_FILE_NAME))

        // an album whose files are gone closes at once
        assertTrue(Robolectric.buildActivity(PhotoAlbumActivity::class.java, album(-1)).setup().get().isFinishing)
    }
}
