/*
 * Lays out card views in one vertical column, the first card at the top. Each setCards call
 * replaces everything the stack shows.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.stack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.channel.plugin.android.view.base.ChLinearLayout

/**
 * Cards stacked from top to bottom, the first one on top.
 */
class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChLinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setCards(cards: List<View>) {
        // Clearing first keeps cards from an earlier call from piling up. An empty list leaves the
        // stack empty.
        removeAllViews()
        cards.forEach { addView(it) }
    }
}
