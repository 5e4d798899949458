/*
 * Home tab of the lounge, shown as a view that fills its layout from a binding, passes taps on to
 * the lounge delegate or to its presenter, and draws whatever the presenter reports back through
 * the contract callbacks. onInitialized sets up the loading box, starts the presenter, wires the
 * listeners and binds the channel cover. After that the presenter drives the screen through
 * callbacks for load state, chats, media, app widgets, contacts and action results. The one WAM
 * bottom sheet is kept in a field from the moment it opens until it closes, so activity results
 * can reach it.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewHomeScreenBinding
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import com.dordavel.channel.plugin.android.model.rest.media.instagram.Instagram
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.ClipboardUtils
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.toTextSpec
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.view.loader.HomeScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.ChannelSelectorKt.bindChannel
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.util.showPermissionDeniedToast
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal class HomeScreenView(
    context: Context,
    internal val loungeActivityDelegate: LoungeActivityDelegate,
) : TabScreenView<ChViewHomeScreenBinding>(context), HomeScreenContract.View {

    /**
     * Set by onWamActionHandled and cleared by onWamCloseHandled; while it is null,
     * handleFileUploadIntent does nothing.
     */
    private var wamControllerWebViewBottomSheet: WamControllerWebViewBottomSheet? = null

    /**
     * Made on first access, with the call permission read once at that moment, so a later change
     * to the permission does not reach this value.
     */
    override val presenter: HomeScreenPresenter by lazy {
        HomeScreenPresenter(
            this,
            Executor.canCall(context),
            AppearanceProvider(context)
        )
    }

    /**
     * Inflated with no parent and not attached, which is why onInitialized adds binding.root to
     * this view itself.
     */
    override fun initBinding() = ChViewHomeScreenBinding.inflate(
        LayoutInflater.from(context),
        null,
        false,
    )

    override fun onInitialized() {
        addView(binding.root)

        // The progress view and refresh action are set before presenter.init(), so any state the
        // presenter reports lands on a box that is already set up.
        binding.chLoadingBoxHomeScreen.apply {
            setProgressView(HomeScreenLoadingView(context))
            setOnErrorRefreshClickListener { loungeActivityDelegate.refreshLoungeData() }
        }

        presenter.init()

        binding.chLoadingBoxHomeScreenMediaInstagram.clipChildren = false

        binding.chButtonHomeScreenClose.setOnClickListener {
            loungeActivityDelegate.onCloseButtonClick()
        }
        binding.chCardHomeScreenMainChatCard.setOnChatClick {
            loungeActivityDelegate.startChat(
                chatType = ChatContentType.USER_CHAT,
                chatId = it,
                transition = Transition.SLIDE_FROM_RIGHT,
            )
        }
        // A long press only opens a confirm dialog; the chat is left only when the leave button is
        // pressed, and cancel or back just closes the dialog.
        binding.chCardHomeScreenMainChatCard.setOnChatLongClick { chatId ->
            ChannelDialog(context)
                .setTitle("ch.chat.menu.leave_chat".translate(context))
                .setDescription("ch.chat.menu.leave_chat.content".translate(context))
                .addButton(ButtonType.CANCEL)
                .addButton(
                    "ch.chat.menu.leave".translate(context),
                    ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                    ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark)
                ) { presenter.leaveChat(chatId) }
                .allowBackpress(true)
                .show()
        }
        binding.chCardHomeScreenWelcomeChatCard.onNewChatClick = {
            loungeActivityDelegate.startNewChat(
                transition = Transition.SLIDE_FROM_RIGHT,
            )
        }
        // Chat taps open the chat, read-all goes to the presenter, and see-all switches to the
        // Chats tab instead of opening a chat.
        binding.chStackHomeScreenUnreadChats.apply {
            setOnChatClickListener { loungeActivityDelegate.startChat(ChatContentType.USER_CHAT, it, Transition.SLIDE_FROM_RIGHT) }
            setOnReadAllClickListener { presenter.readAll() }
            setOnSeeAllClickListener { loungeActivityDelegate.switchTab(LoungeScreenType.Chats) }
        }

        // Fades the cover as the page scrolls, with alpha = (threshold - scrollY) / threshold kept
        // within 0.2 to 1. For a threshold of 200, scrollY 0 gives 1, 100 gives 0.5, and 180 gives
        // 0.1, which is raised to 0.2, so the cover never fades out fully.
        binding.chScrollHomeScreen.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val threshold = ResUtils.getDimen(context, R.dimen.ch_brand_cover_image_height)
            val diff = (threshold - scrollY.toFloat()) / threshold
            val value = diff.coerceIn(0.2f..1f)

            binding.chViewHomeScreenBrandCoverImage.alpha = value
        }

        // Runs again on each channel change while bound to this view; with no cover URL the cover
        // is hidden, otherwise it shows the image over the parsed cover colour.
        bindChannel { channel ->
            val coverData = channel?.coverImageUrl?.let { url ->
                url to channel.coverImageColor
            }

            binding.chViewHomeScreenBrandCoverImage.apply {
                if (coverData != null) {
                    isVisible = true
                    val (coverImageUrl, coverImageColor) = coverData
                    setBrandCover(
                        imageUrl = coverImageUrl,
                        backgroundColor = ColorSpec.Argb(Color.parseColor(coverImageColor)),
                    )
                } else {
                    isVisible = false
                }
            }
        }.bind(this)

        binding.chCardHomeScreenAppWidgets.setOnAppWidgetClick { channelId, appWidgetId ->
            presenter.triggerAppWidget(channelId, appWidgetId)
        }

        // Clears any pending popup message in the shared store when the home tab is set up.
        PopupStore.get().popupMessage.set(null)
    }

    /**
     * Passes the host's resume and pause on to the Instagram view; the view is cleared once it is
     * detached, after the superclass has handled the detach.
     */
    override fun onResume() {
        binding.chViewHomeScreenInstagram.onResume()
    }

    override fun onPause() {
        binding.chViewHomeScreenInstagram.onPause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.chViewHomeScreenInstagram.clear()
    }

    /**
     * The separate error close button shows only for ErrorState, and the navigation tab's
     * visibility follows the same state.
     */
    override fun onHomeStateChange(state: LoadState<Unit>) {
        binding.chLoadingBoxHomeScreen.setState(loadState = state)

        binding.chButtonHomeScreenErrorClose.isVisible = state is ErrorState
        loungeActivityDelegate.setNavigationTabVisibility(state)
    }

    override fun scrollToTop() {
        binding.chScrollHomeScreen.scrollTo(0, 0)
    }

    /**
     * The main chat card and the welcome card are never shown together: a null main chat shows the
     * welcome card instead. An empty unread list hides the unread stack.
     */
    override fun onChatsChange(
        mainChatItem: ChatMessageContentItem?,
        unreadChatItems: List<ChatMessageContentItem>,
    ) {
        binding.chCardHomeScreenMainChatCard.apply {
            if (mainChatItem == null) {
                isVisible = false
            } else {
                isVisible = true
                setItem(mainChatItem)
            }
        }

        binding.chCardHomeScreenWelcomeChatCard.isVisible = mainChatItem == null

        binding.chStackHomeScreenUnreadChats.apply {
            if (unreadChatItems.isNotEmpty()) {
                isVisible = true
                setItems(unreadChatItems)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Of the loaded media, only the first Instagram item is shown and the rest are ignored; with
     * no Instagram item the Instagram view is hidden.
     */
    override fun onLoungeMediaStateChange(state: LoadState<List<LoungeMedia>>) {
        binding.chLoadingBoxHomeScreenMediaInstagram.setState(
            loadState = state
        ) { media ->
            val instagram = media.filterIsInstance<Instagram>().firstOrNull()

            binding.chViewHomeScreenInstagram.apply {
                if (instagram == null) {
                    isVisible = false
                } else {
                    isVisible = true
                    setInstagram(instagram)
                }
            }
        }
    }

    override fun onAppWidgetStateChange(appWidgetInstallations: List<AppWidgetInstallation>) {
        binding.chCardHomeScreenAppWidgets.apply {
            if (appWidgetInstallations.isNotEmpty()) {
                isVisible = true
                setAppWidgetInstallations(appWidgetInstallations)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Opens the URL the presenter reports in an external browser, outside this screen.
     */
    override fun onConnectFetch(url: String) {
        Executor.openExternalBrowser(context, url)
    }

    override fun onReadingChange(isReading: Boolean) {
        binding.chStackHomeScreenUnreadChats.setIsReading(isReading)
    }

    /**
     * An empty contact list hides the whole messenger card; otherwise each kind of contact gets
     * its own click handler.
     */
    override fun onContactsChange(contacts: List<Contact>) {
        binding.chCardHomeScreenIntegratedMessengers.apply {
            if (contacts.isNotEmpty()) {
                isVisible = true
                setContacts(
                    contacts = contacts,
                    onLinkClickListener = { key ->
                        if (ClipboardUtils.copyToClipBoard(key)) {
                            Toast.makeText(context, ResUtils.getString("ch.integrations.copy_link.success"), Toast.LENGTH_SHORT).show()
                        }
                    },
                    onCallClickListener = { source ->
                        if (Executor.canCall(context)) {
                            Executor.openCall(context, source)
                        } else {
                            context.showPermissionDeniedToast()
                        }
                    },
                    onMessengerClickListener = { id -> presenter.fetchConnect(id) },
                )
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Builds a new sheet for each handled WAM action, replacing the stored reference. It is shown
     * under BindAction.SHOW_WAM_CONTROLLER so that onWamCloseHandled can unbind it by the same
     * key. WAM events go to the presenter with this action's app id, and the close callback
     * ignores both of its arguments.
     */
    override fun onWamActionHandled(result: ActionHandledResult.Success.Wam) {
        wamControllerWebViewBottomSheet = WamControllerWebViewBottomSheet(
            context = context,
            appId = result.appId,
            wamDataRequestBody = result.wamDataRequestBody,
            onUpdateWamData = { wamEvent ->
                presenter.handleWamEvent(wamEvent, result.appId)
            },
            closeWam = { _, _ ->
                onWamCloseHandled()
            }
        ).also { bottomSheet ->
            bottomSheet.show(this, BindAction.SHOW_WAM_CONTROLLER)
        }
    }

    /**
     * Unbinds the sheet by its key, then drops the reference so later file-upload results are
     * ignored.
     */
    override fun onWamCloseHandled() {
        unbind(BindAction.SHOW_WAM_CONTROLLER)
        wamControllerWebViewBottomSheet = null
    }

    override fun onWebActionHandled(url: String) {
        IntentUtils.setUrl(context, url).startActivity()
    }

    /**
     * Uses the error type's own text, or the temporary error text when that comes out null, and
     * shows it in the plugin's toast, named in full because android.widget.Toast is also imported.
     */
    override fun onActionErrorHandled(type: ActionHandlerErrorType) {
        val translatedMessage = type.toTextSpec().getText(context)?.toString()
            ?: "ch.command.action.toast.temporary_error".translate(context)

        io.channel.plugin.android.view.toast.Toast.show(
            context,
            translatedMessage,
            io.channel.plugin.android.view.toast.Toast.Image(
                icon = R.drawable.ch_icon_error_triangle_filled,
                iconColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light)
            )
        )
    }

    /**
     * Hands an activity result on to the open WAM sheet, if there is one, so its file upload can
     * finish.
     */
    fun handleFileUploadIntent(resultCode: Int, data: Intent?) {
        wamControllerWebViewBottomSheet?.handleFileUploadIntent(resultCode, data)
    }

    /**
     * Passes the lounge's bundle state straight to the presenter, which decides what to show.
     */
    fun updateLoungeDataState(state: LoungeBundleState) {
        presenter.updateLoungeDataState(state)
    }
}
