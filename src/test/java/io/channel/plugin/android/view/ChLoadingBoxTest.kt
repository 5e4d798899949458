/*
 * Moves a ChLoadingBox through the loading, error and idle states and checks that exactly one of
 * its three layers is visible for each. setState takes a callback that receives the idle data; the
 * test records those calls in stable, and only the idle state with "chats" adds to it.
 */
package io.channel.plugin.android.view

import android.view.ContextThemeWrapper
import android.view.View
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChLoadingBoxTest {

    /**
     * The box is built on a ContextThemeWrapper with ChannelTheme, so its theme attributes resolve
     * without an activity.
     */
    private val box = ChLoadingBox(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ChannelTheme))
    private val stable = mutableListOf<String>()

    @Test
    fun showsTheLayerOfEachStateAndHandsOnTheIdleData() {
        assertShown(LoadingState, R.id.ch_layoutLoadingBoxProgress)
        assertShown(ErrorState(IllegalStateException("offline")), R.id.ch_layoutLoadingBoxError)
        assertShown(IdleState("chats"), R.id.ch_layoutLoadingBoxContent)

        // Loading and error pass no data, so only the idle call added to stable.
        assertEquals(listOf("chats"), stable)
        assertEquals(IdleState("chats"), box.getState())
    }

    private fun assertShown(state: LoadState<String>, layerId: Int) {
        box.setState(state) { stable.add(it) }
        val layers = listOf(R.id.ch_layoutLoadingBoxProgress, R.id.ch_layoutLoadingBoxError, R.id.ch_layoutLoadingBoxContent)
        // Compares all three layers at once: VISIBLE for the expected one and GONE for the other
        // two.
        assertEquals(
            layers.map { if (it == layerId) View.VISIBLE else View.GONE },
            layers.map { box.findViewById<View>(it)!!.visibility },
        )
    }
}
