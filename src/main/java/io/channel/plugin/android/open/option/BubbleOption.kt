/*
 * Holds a single position, TOP unless one is given; @JvmOverloads adds a no-argument constructor
 * for Java.
 */
package io.channel.plugin.android.open.option

/**
 * Where the bubble popup shows: at the top or the bottom of the screen.
 */
class BubbleOption @JvmOverloads constructor(
    val position: Position = Position.TOP,
) {
    enum class Position {
        TOP,
        BOTTOM,
    }
}
