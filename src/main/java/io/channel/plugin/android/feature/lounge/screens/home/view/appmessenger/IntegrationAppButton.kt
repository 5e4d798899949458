/*
 * Shows one integration contact as a tappable button with an icon and a title. Assigning item
 * picks one of two image views by whether the contact is an AppMessenger, makes that view visible,
 * and has the contact set its icon there. A tap forwards to the contact's doAction with the
 * current listener. On detach, Glide is cleared for the messenger image view.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.view.base.ChImageView

class IntegrationAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BaseView<ChPluginViewIntegrationAppButtonBinding>(context, attrs, defStyleAttrs) {
    var listener: OnIntegrationClickListener? = null

    var item: Contact? = null
        set(value) {
            field = value
            value?.let {
                it.setIcon(
                    (field is AppMessenger).ifTrue<ChImageView>(
                        binding.chImageIntegrationMessengerApp,
                        binding.chImageIntegrationAnotherApp
                    ).apply {
                        visibility = View.VISIBLE
                    }
                )
            }
            binding.chTextIntegrationAppName.text = value?.title
        }

    init {
        binding.root.setOnClickListener {
            // Taps before an item is assigned are ignored. The listener is read at tap time, so it
            // can be set before or after the item.
            item?.doAction(listener)
        }
    }

    override fun initBinding(): ChPluginViewIntegrationAppButtonBinding {
        return ChPluginViewIntegrationAppButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onDetachedFromWindow() {
        // Clears the Glide request for the messenger image before the view detaches.
        GlideManager.with(context).clear(binding.chImageIntegrationMessengerApp)
        super.onDetachedFromWindow()
    }
}
