/*
 * Shows the command's name in a single label; text reads and writes that label directly, so the
 * view keeps no copy of its own.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandNameBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * The command's name, "/name", first in the command input.
 */
class CommandNameView(context: Context) : BaseView<ChViewChatCommandNameBinding>(context) {

    override fun initBinding() = ChViewChatCommandNameBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence?
        get() = binding.chTextChatCommandName.text
        set(value) {
            binding.chTextChatCommandName.text = value
        }
}
