/*
 * Toggles view visibility, walks a ViewGroup's direct children, searches up the view hierarchy and
 * replaces RecyclerView decorations. The child iterator reads childCount and getChildAt on every
 * step, so views added or removed during a loop change what is visited. Its remove keeps the index
 * in step.
 */
package io.channel.plugin.android.extension

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import io.channel.plugin.android.view.recyclerview.ChRecyclerView

internal inline fun <V : View> V.showIf(
    condition: Boolean,
    invisibleValue: Int = View.GONE,
    onTrue: (V) -> Unit = {}
) {
    if (condition) {
        visibility = View.VISIBLE
        onTrue.invoke(this)
    } else {
        // Passing INVISIBLE keeps the view's layout space, and onTrue is skipped whenever the view
        // is hidden.
        visibility = invisibleValue
    }
}

internal inline fun <V : View, D> V.showIfNotNull(
    data: D?,
    invisibleValue: Int = View.GONE,
    onNotNull: (V, D) -> Unit = { _, _ -> }
): D? {
    if (data == null) {
        visibility = invisibleValue
    } else {
        visibility = View.VISIBLE
        onNotNull(this, data)
    }
    // Returning data lets callers chain on the same nullable value, so a null hides the view and
    // also returns null.
    return data
}

internal fun ViewGroup.loopChild(action: (View) -> Unit) {
    for (i in 0 until this.childCount) {
        this.getChildAt(i)?.let {
            action.invoke(it)
        }
    }
}

internal inline fun <reified T: View> ViewGroup.loopTypedChild(action: (T) -> Unit) {
    for (i in 0 until this.childCount) {
        this.getChildAt(i)?.let {
            if (it is T) {
                action.invoke(it)
            }
        }
    }
}

internal fun View?.findParentView(parentClass: Class<*>): View? {
    var view = this
    var parent: ViewParent?
    while (view != null) {
        parent = view.parent
        if (parent == null) {
            return null
        }
        if (parentClass.isInstance(parent)) {
            return parent as? View
        }
        // A parent that is not a View, such as the hierarchy's root, makes view null and ends the
        // search with null.
        view = parent as? View
    }
    return null
}

internal fun ChRecyclerView.setItemDecoration(decorationItem: RecyclerView.ItemDecoration) {
    this.removeAllItemDecoration()
    this.addItemDecoration(decorationItem)
}

internal fun ChRecyclerView.removeAllItemDecoration() {
    // Always removing index 0 avoids skipping decorations as indices shift after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

internal val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = this@children.iterator()
    }

internal operator fun ViewGroup.iterator(): Iterator<View> {
    return object : MutableIterator<View> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < childCount
        }

        override fun next(): View {
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            // Pre-decrementing removes the view last returned by next and steps back, so the child
            // that shifts into that slot is not skipped.
            removeViewAt(--index)
        }
    }

}
