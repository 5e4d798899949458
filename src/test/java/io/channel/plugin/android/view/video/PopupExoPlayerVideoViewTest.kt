/*
 * Checks under Robolectric that a popup video view prepares its ExoPlayer at the progress already
 * recorded in ChatVideoManager for that video, so that a stored 42 seconds reads back as 42000
 * milliseconds.
 */
package io.channel.plugin.android.view.video

import android.view.ContextThemeWrapper
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.manager.ChatVideoManager
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PopupExoPlayerVideoViewTest {

    @Test
    fun aPopupVideoIsPreparedAtItsStoredSecondInMilliseconds() {
        val view = PopupExoPlayerVideoView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ChannelTheme))
        val file = ParseUtils.getCustomGson().fromJson(
            """{"id":"f1","type":"video/mp4","url":"http://localhost:1/v.mp4"}""", File::class.java
        )
        // The key joins the "v1" later given to setVideo with the file's id "f1". The assertion
        // relies on the view reading its progress under that key.
        ChatVideoManager.get().onVideoProgressChanged("v1:f1", 42L)

        view.setVideo("v1", file, false) {}

        val player = view.findViewById<PlayerView>(R.id.ch_videoExoPlayer).player!!
        assertEquals(42_000L, player.currentPosition)
        view.reset()
    }
}
