/*
 * Opens VideoViewerActivity with a video url and a start position in milliseconds. It checks that
 * the player sits at that position and is set to play, and that the controller shows the position.
 * It also checks that the controller's download button hands the same url to DownloadActivity.
 */
package io.channel.plugin.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.download.DownloadActivity
import com.dordavel.channel.plugin.android.global.Const
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A message's video opened full screen where it stopped playing in the row, with the controller's download. */
@RunWith(RobolectricTestRunner::class)
class VideoViewerActivityTest {

    @Test
    fun playsFromTheGivenPositionAndDownloads() {
        val url = "http://localhost/files/clip.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity::class.java)
            .putExtra(Const.EXTRA_URL, url)
            .putExtra(Const.EXTRA_START_AT, 65_000L)
        val activity = Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup().get()

        val player = activity.findViewById<PlayerView>(R.id.ch_viewVideoPlayer).player!!
        // The position is exactly the EXTRA_START_AT value: 65,000 ms is 65 s, which the
        // controller shows below as 1:05.
        assertEquals(65_000L, player.currentPosition)
        // playWhenReady is true, so playback starts as soon as the media is ready.
        assertTrue(player.playWhenReady)
        // the clip's length is not known yet
        assertEquals(listOf("1:05", "0:00"), listOf(R.id.ch_exo_position, R.id.ch_exo_duration)
            .map { activity.findViewById<TextView>(it).text.toString() })

        // The download button sits in the player's controller; clicking it starts DownloadActivity
        // carrying the same url.
        activity.findViewById<View>(R.id.exo_download).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, download.component!!.className)
        assertEquals(url, download.getStringExtra(Const.EXTRA_URL))
    }
}
