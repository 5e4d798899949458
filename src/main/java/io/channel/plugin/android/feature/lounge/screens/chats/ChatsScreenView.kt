/*
 * Builds the lounge tab that lists the user's chats. It inflates a view binding and wires up the
 * navigation bar, the read-all button, the loading box, an infinitely scrolling list and the
 * new-chat button, then calls presenter.init last. The presenter is built with this view and with
 * the same adapter the list displays, and the contract overrides below change visibility and text
 * when it calls them. Item taps reach this class from the adapter through OnChatItemClickListener.
 * They become chat navigation on the delegate, or a leave-chat dialog that calls the presenter.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityChatsBinding
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.handler.InfiniteScrollListener
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapter
import io.channel.plugin.android.feature.lounge.screens.chats.listener.OnChatItemClickListener
import io.channel.plugin.android.feature.lounge.screens.chats.loader.ChatsScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

class ChatsScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate
) : TabScreenView<ChPluginActivityChatsBinding>(context),
    ChatsScreenContract.View, OnChatItemClickListener {

    /**
     * The adapter gets this view as its click listener, so it drives onClick and onLongClick. It
     * must be declared before presenter, because the presenter's initializer reads it and Kotlin
     * initializes properties in declaration order.
     */
    private val adapter: ChatsScreenAdapter = ChatsScreenAdapter(this)
    override val presenter: ChatsScreenContract.Presenter = ChatsScreenPresenter(this, adapter)

    /**
     * Inflated with no parent and attachToParent false; the root is attached later by addView in
     * onInitialized.
     */
    override fun initBinding(): ChPluginActivityChatsBinding {
        return ChPluginActivityChatsBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Only IdleState looks at the list: canScrollVertically(-1) returns false once the list cannot
     * move further up, which means it is at the top. Any other state counts as being at the top.
     */
    override fun isScrollOnTop(): Boolean {
        return when (binding.chLoaderChats.getState()) {
            is IdleState -> !binding.chRecyclerChats.canScrollVertically(-1)
            else -> true
        }
    }

    override fun onInitialized() {
        addView(binding.root)

        // gnb
        binding.chGnbChats.apply {
            setTitleKey("ch.tab_title.user_chats")
            addButton(GlobalNavigation.Button.EXIT)
            // The cast throws ClassCastException unless the delegate also implements
            // OnGlobalNavigationButtonClickListener; the same applies to the loading view below.
            setButtonClickListener(loungeActivityDelegate as OnGlobalNavigationButtonClickListener)
        }

        // 읽음 처리 버튼
        binding.chButtonReadChats.setOnClickListener {
            presenter.readAll()
        }

        // loading box
        setLoadState(LoadingState)
        // The box has just been put into LoadingState. Its progress view carries its own exit
        // button, wired to the delegate, and the error refresh action retries fetchChats.
        binding.chLoaderChats.apply {
            setProgressView(
                ChatsScreenLoadingView(
                    context
                ).apply {
                    setOnGlobalNavigationButtonClickListener(loungeActivityDelegate as OnGlobalNavigationButtonClickListener)
                }
            )
            setOnErrorRefreshClickListener { presenter.fetchChats() }
        }

        // recycler
        binding.chRecyclerChats.apply {
            this.adapter = this@ChatsScreenView.adapter
            // With no item animator, rows change in place without the default change or move
            // animations.
            this.itemAnimator = null
            // Reaching the bottom asks the presenter for the next page; reaching the top does
            // nothing.
            addOnScrollListener(object : InfiniteScrollListener() {
                override fun scrollAttachedToBottom() {
                    presenter.fetchNextChats()
                }

                override fun scrollAttachedToTop() {}
            })
            val divider = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ch_divider_2dp,
                null
            )
            // The divider decoration is added only when the drawable resource resolves; otherwise
            // rows have no separator.
            if (divider != null) {
                val dividerItem = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                dividerItem.setDrawable(divider)
                binding.chRecyclerChats.addItemDecoration(dividerItem)
            }
        }

        // new chat button
        binding.chButtonChatsStartNewChat.setOnClickListener {
            // A null user or a null main chat id both fall through to run and start a new chat
            // directly. A present id opens the dialog that lets the user choose instead.
            val mainChat = UserStore.get().user.get()?.getMainChatId()
            mainChat?.let {
                showAlreadyHaveMainChatDialog(it)
            } ?: run {
                loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
            }
        }

        // Called last so that every view and listener above exists before the presenter starts
        // loading.
        presenter.init()
    }

    override fun setLoadState(loadState: LoadState<Boolean>) {
        // The block receives the Boolean carried by the state. True shows the empty layout and
        // hides the list, and false does the reverse. Either way the new-chat button becomes
        // visible.
        binding.chLoaderChats.setState(loadState) {
            binding.chButtonChatsStartNewChat.visibility = View.VISIBLE
            if (it) {
                binding.chLayoutChatsEmpty.visibility = View.VISIBLE
            } else {
                binding.chLayoutChatsEmpty.visibility = View.GONE
            }
            if (it.not()) {
                binding.chRecyclerChats.visibility = View.VISIBLE
            } else {
                binding.chRecyclerChats.visibility = View.GONE
            }
        }

        // The error close button is visible only for ErrorState and hidden for every other state.
        binding.chButtonChatsErrorClose.apply {
            visibility = when (loadState) {
                is ErrorState -> View.VISIBLE
                else -> View.GONE
            }
        }

        // The same state is forwarded so the delegate can show or hide the lounge's tab bar to
        // match.
        loungeActivityDelegate.setNavigationTabVisibility(loadState)
    }

    override fun onReadingChange(isReading: Boolean) {
        binding.chProgressReadChats.visibility =
            if (isReading) View.VISIBLE else View.GONE
    }

    /**
     * A count of 3, for example, shows the bar with the translated template formatted with "3".
     * Zero or a negative count hides the whole bar.
     */
    override fun onUnreadChange(unread: Int) {
        with(binding.chLayoutReadChats) {
            if (unread > 0) {
                visibility = View.VISIBLE
                binding.chTextReadChats.text =
                    String.format(translate("ch.unread.count", context), unread.toString())
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun setNewChatButtonVisibility(visible: Boolean) {
        binding.chLayoutChatsStartNewChat.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        binding.chRecyclerChats.scrollToPosition(0)
    }

    override fun onClick(chatId: String) {
        loungeActivityDelegate.startChat(
            ChatContentType.USER_CHAT,
            chatId,
            Transition.SLIDE_FROM_RIGHT
        )
    }

    /**
     * A long press only asks for confirmation. Only the leave button calls presenter.leaveChat,
     * while cancel or back press closes the dialog and leaves the chat as it is.
     */
    override fun onLongClick(chatId: String) {
        ChannelDialog(context)
            .setTitle(translate("ch.chat.menu.leave_chat", context))
            .setDescription(translate("ch.chat.menu.leave_chat.content", context))
            .addButton(ButtonType.CANCEL)
            .addButton(
                translate("ch.chat.menu.leave", context),
                ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark)
            ) {
                presenter.leaveChat(chatId)
            }
            .allowBackpress(true)
            .show()
    }

    /**
     * Offers three choices: open the existing main chat, start a new chat anyway, or cancel. The
     * texts come from ResUtils.getString rather than translate.
     */
    private fun showAlreadyHaveMainChatDialog(mainChatId: String) {
        ChannelDialog(context)
            .setTitle(ResUtils.getString(context, "ch.new_chat_confirm.title"))
            .setDescription(ResUtils.getString(context, "ch.new_chat_confirm.description"))
            .addButton(
                ResUtils.getString(context, "ch.new_chat_confirm.go_main_chat"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                loungeActivityDelegate.startChat(
                    ChatContentType.USER_CHAT,
                    mainChatId,
                    Transition.SLIDE_FROM_RIGHT
                )
            }
            .addButton(
                ResUtils.getString(context, "ch.chat.start_new_chat"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
            }
            .addButton(ButtonType.CANCEL)
            .show()
    }
}
