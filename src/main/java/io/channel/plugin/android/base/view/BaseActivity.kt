package io.channel.plugin.android.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.enumerate.Transition
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.selector.ColorSelector
import java.lang.reflect.ParameterizedType

/**
 * A screen built from its ViewBinding, whose class is the type argument: subclasses give the
 * presenter, if any, and build the screen in onActivityCreate.
 */
abstract class BaseActivity<VB : ViewBinding> :
    com.dordavel.channel.plugin.android.activity.base.BaseActivity() {

    open val presenter: BasePresenterContract? = null

    lateinit var binding: VB
        private set

    val context: Context
        get() = this

    private var savedInstanceState: Bundle? = null

    private var outTransition: Transition? = null

    /**
     * Builds the screen; false closes it.
     */
    abstract fun onActivityCreate(savedInstanceState: Bundle?): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    final override fun onCreate(): Boolean {
        binding = inflateBinding()
        frameView.setContentView(binding.root)
        bindPresenter(presenter)
        return onActivityCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var screenClass: Class<*> = javaClass
        while (screenClass.superclass != BaseActivity::class.java) {
            screenClass = screenClass.superclass
        }
        val bindingClass = (screenClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    /**
     * Reads a string extra of the starting intent.
     */
    fun getString(key: String): String? = intent.getStringExtra(key)

    /**
     * Reads an int extra of the starting intent; null when it has none.
     */
    fun getInt(key: String): Int? = if (intent.hasExtra(key)) intent.getIntExtra(key, 0) else null

    /**
     * How the screen leaves when it finishes: NONE leaves without animation.
     */
    fun setOutTransition(transition: Transition) {
        outTransition = transition
    }

    /**
     * The status bar takes the navigation bar's colour when invert is true, else the screen's.
     */
    fun setThemedStatusBarColor(invert: Boolean) {
        window.statusBarColor = ColorSelector.getStatusBarColor(this, invert)
    }

    override fun finish() {
        super.finish()
        if (outTransition == Transition.NONE) {
            overridePendingTransition(0, 0)
        }
    }
}
