/*
 * Uploads a file to a new chat through Api, then starts DownloadActivity with the file's url and a
 * file name as intent extras. Once the activity finishes, the test reads its result code and looks
 * for the file under Const.EXTERNAL_DOWNLOAD_PATH in the public Downloads directory. A second run,
 * with a url the server has no file for, checks the failure path.
 */
package com.dordavel.channel.plugin.android.activity.download

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.dordavel.channel.plugin.android.activity.BootedServer
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.Const
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A chat's file downloaded from the stand-in server into the device's Download/ChannelPlugin folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    /**
     * Booted as each test instance is made, one per test method, and closed in tearDown.
     */
    private val server = BootedServer()

    @After
    fun tearDown() = server.close()

    private fun download(url: String, filename: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadActivity::class.java)
            .putExtra(Const.EXTRA_URL, url)
            .putExtra(Const.EXTRA_FILE_NAME, filename)
        // setup() drives the activity to resumed. The download completes asynchronously, so until
        // polls until the activity finishes.
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        until { activity.isFinishing }
        return activity
    }

    @Test
    fun savesTheFileAndLeavesNothingWhenItFails() {
        val chatId = newChat()
        val bytes = "a report of 2024".toByteArray()
        val part = MultipartBody.Part.createFormData("file", "report.txt", RequestBody.create(MediaType.get("text/plain"), bytes))
        // The upload takes the chat id, a plain-text body and the multipart part. The url of the
        // first file in the returned message is what gets downloaded.
        val url = Api.getApi().uploadFile(chatId, RequestBody.create(MediaType.get("text/plain"), "r-1"), part)
            .toBlocking().first().message.files[0].url
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Const.EXTERNAL_DOWNLOAD_PATH)

        val done = download(url, "report.txt")
        assertEquals(Const.DOWNLOAD_COMPLETE, shadowOf(done).resultCode)
        // The saved file must hold exactly the uploaded bytes.
        assertArrayEquals(bytes, File(folder, "report.txt").readBytes())

        // Appending "-gone" gives a url with no file behind it. The result is DOWNLOAD_FAILED, and
        // no gone.txt is left behind.
        val failed = download(url + "-gone", "gone.txt")
        assertEquals(Const.DOWNLOAD_FAILED, shadowOf(failed).resultCode)
        assertFalse(File(folder, "gone.txt").exists())
    }
}
