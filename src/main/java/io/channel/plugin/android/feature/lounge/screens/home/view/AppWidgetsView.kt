/*
 * A vertical list that rebuilds one card per app widget installation each time it gets a list.
 * Each card's tap reports the installation's channel id and widget id through a callback that is
 * set separately.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.databinding.ChViewAppWidgetBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import io.channel.plugin.android.view.base.ChLinearLayout

/**
 * The app widgets installed on the channel, one card each; a tap reports the widget.
 */
class AppWidgetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read at tap time, so setting it after the cards exist still works; while it is null, taps do
     * nothing.
     */
    private var onAppWidgetClick: ((channelId: String, appWidgetId: String) -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setOnAppWidgetClick(onAppWidgetClick: (channelId: String, appWidgetId: String) -> Unit) {
        this.onAppWidgetClick = onAppWidgetClick
    }

    fun setAppWidgetInstallations(appWidgetInstallations: List<AppWidgetInstallation>) {
        // Old cards go first, so each call replaces the cards instead of adding to them; an empty
        // list leaves the view empty.
        removeAllViews()
        appWidgetInstallations.forEach { installation ->
            val card = ChViewAppWidgetBinding.inflate(LayoutInflater.from(context), this, true)
            card.chTextAppWidgetTitle.text = installation.name
            card.chTextAppWidgetDescription.text = installation.description
            GlideManager.with(context).load(installation.iconUrl).centerCrop().into(card.chIconAppWidget)
            card.root.setOnClickListener {
                onAppWidgetClick?.invoke(installation.channelId, installation.appWidgetId)
            }
        }
    }
}
