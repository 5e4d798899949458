/*
 * Chat text input bar with a blurred background, attach, send and command buttons, and per-chat
 * typing events and drafts. A single text watcher drives everything: it toggles the buttons, sends
 * typing start or stop over the socket with a 15-second stop timer, saves the draft, and notifies
 * the listeners. The typing events and draft saving run only after initUserChat has set a chat id.
 * Detaching from the window cancels the timer and sends a final stop.
 */
package io.channel.plugin.android.feature.chat

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair

import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatTextInputBinding
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.store.TypingTextSaveStore
import com.dordavel.channel.plugin.android.util.io.Keyboard
import com.dordavel.channel.plugin.android.util.lang.StringUtils
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.socket.SocketManager

import java.util.concurrent.TimeUnit

class ChatTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseView<ChPluginChatTextInputBinding>(context, attrs) {


    /**
     * Pending 15-second stop timer. It is replaced on every text change, so only the most recent
     * keystroke's window can fire.
     */
    private var typingSubscription: Subscription? = null

    /**
     * Stays null until initUserChat gets a non-null id. While it is null, no typing events are
     * sent and no drafts are saved.
     */
    private var userChatId: String? = null
    var typingListener: TypingListener? = null
    var chatInteractionActionListener: ChatTextInputActionListener? = null
    var chatInputStateChangedListener: ChatInputStateChangedListener? = null

    /**
     * The command button shows only when this flag is set and the field is completely empty.
     */
    private var commandButtonAvailable = false

    init {
        // The blur samples the activity's content root, so the context must be an Activity or this
        // cast throws.
        binding.chLayoutChatInputBackground.setupWith(
            (context as Activity).findViewById<ViewGroup>(
                android.R.id.content
            )
        ).setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(15f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(false)

        binding.chButtonChatInputAttach.setOnClickListener {
            chatInteractionActionListener?.onAttachmentButtonClick()
        }

        binding.chButtonChatInputSend.setOnClickListener {
            // A message whose stripped form is empty is not sent, but the field is still cleared.
            val message = StringUtils.stripEnd(binding.chEditChatInput.getString(), null)
            if (!TextUtils.isEmpty(message)) {
                chatInteractionActionListener?.onSendClick(message)
            }
            // Clearing fires the text watcher, which shows attach, hides send and sends a typing
            // stop.
            binding.chEditChatInput.setText("")
        }

        ColorSelector.bindFormSubmitButtonColorSet(context) { (textColor, backColor) ->
            binding.chButtonChatInputSend.setBackColor(backColor)
            binding.chButtonChatInputSend.setContentColor(textColor)
        }.bind(this)

        binding.chEditChatInput.setWatchedTextChangedListener { v ->
            val message = StringUtils.stripEnd(v, null)
            val hasText = !TextUtils.isEmpty(message)

            binding.chButtonChatInputAttach.visibility = if (!hasText) View.VISIBLE else View.GONE
            binding.chButtonChatInputSend.visibility = if (hasText) View.VISIBLE else View.GONE
            // This checks the raw field rather than the stripped text. For input "  ", attach
            // shows but the command button stays hidden.
            binding.chButtonChatInputCommand.visibility =
                if (binding.chEditChatInput.isEmpty() && commandButtonAvailable) View.VISIBLE else View.GONE

            // This uses the raw text, so whitespace-only input still counts as typing.
            typingListener?.onTypingStateChange(!TextUtils.isEmpty(v))
            userChatId?.let { safeUserChatId ->
                removeTypingSubscription()
                if (!TextUtils.isEmpty(v)) {
                    SocketManager.get().typing(Typing.create("start", safeUserChatId))

                    // Send a typing stop after 15 seconds without further input
                    typingSubscription = Observable.timer(15, TimeUnit.SECONDS)
                        .onBackpressureBuffer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            SocketManager.get().typing(Typing.create("stop", safeUserChatId))
                        }
                } else {
                    SocketManager.get().typing(Typing.create("stop", safeUserChatId))
                }

                // Drafts are saved only while the view is shown, so text changes made while it is
                // hidden leave the stored draft alone.
                if (isShown) {
                    TypingTextSaveStore.get().savedInputModes.upsert(Pair(safeUserChatId, InputMode.Text))
                    TypingTextSaveStore.get().savedTexts.upsert(Pair(safeUserChatId, v))
                }
            }

            chatInputStateChangedListener?.onChatInputStateChanged(v)
        }

        binding.chButtonChatInputCommand.setOnClickListener {
            // Inserting "/" at the start fires the watcher, which hides the command button because
            // the field is no longer empty.
            binding.chEditChatInput.text?.replace(0, 0, "/")
        }
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW
    override fun initBinding(): ChPluginChatTextInputBinding {
        // The binding is inflated straight into this view with attachToRoot true.
        return ChPluginChatTextInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun removeTypingSubscription() {
        // The field is cleared only while the subscription is still live. After the timer has
        // fired, the finished subscription stays until it is replaced.
        if (typingSubscription != null && !typingSubscription!!.isUnsubscribed) {
            typingSubscription!!.unsubscribe()
            typingSubscription = null
        }
    }

    fun setText(text: String) {
        binding.chEditChatInput.setText(text)
        // Moves the cursor to the end of the newly set text.
        binding.chEditChatInput.setSelection(text.length)
    }

    fun setHintTextKey(hintTextKey: String?) {
        binding.chEditChatInput.setHintTextKey(hintTextKey)
    }

    fun closeKeyboard() {
        Keyboard.close(context, binding.chEditChatInput)
    }

    fun initUserChat(userChatId: String?) {
        // The first non-null id wins, and later calls are ignored. Restoring a draft goes through
        // setText, so the watcher runs and may send a typing start.
        if (this.userChatId == null) {
            this.userChatId = userChatId
            // A saved draft is restored only into an empty field, so text already typed is not
            // overwritten.
            if (binding.chEditChatInput.isEmpty()) {
                val saveText = TypingTextSaveStore.get().savedTexts[userChatId]?.second
                if (saveText != null) {
                    binding.chEditChatInput.setText(saveText)
                }
            }
        }
    }

    fun setCommandButtonAvailable(available: Boolean) {
        commandButtonAvailable = available
        // Visibility is refreshed here because the watcher only runs when the text changes.
        binding.chButtonChatInputCommand.visibility =
            if (binding.chEditChatInput.isEmpty() && commandButtonAvailable) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is cancelled and a stop is sent, so a typing state does not outlive the view.
        removeTypingSubscription()

        userChatId?.let { safeUserChatId ->
            SocketManager.get().typing(Typing.create("stop", safeUserChatId))
        }
    }

    fun requestTextInputFocus() {
        binding.chEditChatInput.requestFocus()
        // Opening the keyboard is posted to run after the focus request has been handled.
        binding.chEditChatInput.post {
            Keyboard.open(context, binding.chEditChatInput)
        }
    }
}
