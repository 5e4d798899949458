/*
 * Finds every generated ViewBinding class by turning each ch_ layout name into its binding class
 * name in this package. It inflates each one under the SDK theme and records a message for each
 * binding that throws or leaves a public field null. All failures are joined and compared with "",
 * so one failing run lists every broken binding.
 */
package com.dordavel.channel.plugin.android.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/**
 * Each binding of the build inflates its layout in an activity with the SDK theme (some views blur
 * the activity's content) and finds every view it binds. The bindings are found from the layouts:
 * ch_view_foo is ChViewFooBinding (those left out of the build are skipped).
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutWithNoMissingView() {
        val context = Robolectric.buildActivity(Activity::class.java).create().get()
        // The theme is set before the inflater is taken from the activity, so inflated views use
        // it.
        context.setTheme(R.style.ChannelTheme)
        val inflater = LayoutInflater.from(context)
        // Example: ch_view_foo splits into ch, view and foo, each capitalised, giving
        // ChViewFooBinding. A layout with no class is dropped because Class.forName fails inside
        // runCatching.
        val bindings = R.layout::class.java.fields.map { it.name }
            .filter { it.startsWith("ch_") }
            .mapNotNull { layout ->
                val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
                runCatching { Class.forName("${javaClass.`package`!!.name}.${name}Binding") }.getOrNull()
            }
        // Guards against a lookup that finds nothing, which would otherwise pass with no bindings
        // checked.
        assertTrue("no binding in the build", bindings.isNotEmpty())

        val failures = bindings.mapNotNull { type ->
            try {
                // Each binding gets a new parent, so merge layouts never pile into a shared one.
                val binding = inflate(type, inflater, LinearLayout(context))
                // A public field left null means the binding did not find that view in the
                // inflated layout.
                val unbound = type.fields.filter { it.get(binding) == null }.map { it.name }
                if (unbound.isEmpty()) null else "${type.simpleName}: $unbound unbound"
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** A layout with a merge root inflates into its parent; the others inflate on their own. */
    private fun inflate(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Generated bindings for merge roots have only inflate(inflater, parent), while others
        // have one- and three-parameter inflate methods. A two-parameter match therefore marks a
        // merge layout. An exception thrown inside the layout reaches the caller wrapped in
        // InvocationTargetException.
        val merge = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 2 }
        return if (merge != null) {
            merge.invoke(null, inflater, parent) as ViewBinding
        } else {
            type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
        }
    }
}
