/*
 * Hosts the lounge as a ViewPager of tab screens under a navigation tab bar, and starts chat
 * screens from it. onActivityCreate wires the pager adapter, the tab bar, the user and colour
 * bindings, and then asks the presenter to fetch lounge data. Each state passed to
 * updateLoungeDataState is cached and handed to the Home screen, and the first Idle state opens
 * any chat the launching intent asks for. Every chat is started with request code 21, and its
 * result can reinitialise the first page, start a new chat or show an error. Selecting a page
 * resumes that tab screen and pauses the others, and finish releases their presenters.
 */
package io.channel.plugin.android.feature.lounge

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityLoungeBinding
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.global.Action
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.network.HttpStatus
import com.dordavel.channel.plugin.android.network.RetrofitException
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.channel.plugin.android.util.IntentUtils
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.feature.lounge.pager.LoungeScreenPagerAdapter
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.model.api.Action as ApiAction
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.error.ChFullScreenErrorView
import io.channel.plugin.android.view.error.ChannelErrorView
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal class LoungeActivity :
    BaseActivity<ChPluginActivityLoungeBinding>(),
    LoungeContract.View,
    LoungeActivityDelegate {
    override val presenter: LoungeContract.Presenter = LoungePresenter(this)

    /**
     * This page value is passed into every chat intent built in this class.
     */
    override fun getPage(): String? = getString("page")

    /**
     * True while the current intent asks to open a chat. While it is set, the Home screen is not
     * initialised when the pager creates it, and a code 21 result clears it.
     */
    private var fromOpenChat: Boolean = false
    /**
     * Set by the first Idle lounge state and never reset here, so the intent's chat is opened at
     * most once per instance.
     */
    private var isLoungeInit: Boolean = false

    /** The lounge data last handed on, for a Home page that the pager makes after it came. */
    private var loungeDataState: LoungeBundleState? = null

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        setOutTransition(Transition.SLIDE_FROM_BOTTOM)

        // Read before the adapter is set, so the screen-creation callback below already sees it.
        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        val screenChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Not used
                }

                override fun onPageSelected(position: Int) {
                    val type = LoungeScreenType.fromPosition(position)

                    // Home uses the normal status bar colour and Chats and Settings use the
                    // inverted one. Any other type leaves the colour as it is.
                    when (type) {
                        LoungeScreenType.Home -> {
                            setThemedStatusBarColor(invert = false)
                        }

                        LoungeScreenType.Chats, LoungeScreenType.Settings -> {
                            setThemedStatusBarColor(invert = true)
                        }

                        else -> {
                            // do nothing
                        }
                    }

                    // The child at the selected index is taken as that page's view, the same rule
                    // getCurrentTabView uses.
                    binding.chPagerScreen.getChildAt(position)?.let {
                        (it as? TabScreenView<*>)?.initialize()
                    }

                    with(binding.chPagerScreen) {
                        // Exactly the selected tab screen is resumed. For example, selecting
                        // position 2 resumes child 2 and pauses children 0 and 1.
                        children.forEachIndexed { index, view ->
                            (view as? TabScreenView<*>)?.let {
                                when (index == position) {
                                    true -> it.resume()
                                    false -> it.pause()
                                }
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Not used
                }
            }

        binding.chPagerScreen.adapter =
            LoungeScreenPagerAdapter(
                screens = LoungeScreenType.values().toList(),
                activity = this,
            ) { screenView ->
                if (!fromOpenChat && screenView is HomeScreenView) {
                    screenView.initialize()
                }
                // A Home view created after data already arrived gets the cached state here,
                // because updateLoungeDataState only reaches views that exist at that time.
                if (screenView is HomeScreenView) loungeDataState?.let { screenView.updateLoungeDataState(it) }
                // Registered from inside the creation callback, so page changes are handled only
                // once a screen view has been made.
                binding.chPagerScreen.addOnPageChangeListener(screenChangeListener)
            }

        // set up navigation tab
        binding.chNavigationTab.setTabItems(LoungeScreenType.values().toList())
        binding.chNavigationTab.setOnTabPositionSelectedListener { position ->
            binding.chPagerScreen.setCurrentItem(position)
        }

        // make observing alert count for chat tab
        UserSelector.bindUser {
            // Alert and unread counts go to the Chats tab badge and fall back to 0 when there is
            // no user.
            binding.chNavigationTab.showBadge((it?.alert ?: 0), it?.unread ?: 0, LoungeScreenType.Chats)
            if (it != null) {
                // Forwarded only for a non-null user. The presenter may answer through
                // showConstraintError.
                presenter.setUserConstrainted(it.constrainted)
            }
        }.bind(this)

        // Set selected tab icon tint color
        ColorSelector.bindChannelTabColor(context) {
            binding.chNavigationTab.setSelectedTabIconColor(it)
        }.bind(this)

        // Handle error close click
        binding.chButtonLoungeErrorClose.setOnClickListener {
            finish()
        }

        // Fetching starts last, after the pager, the tab bar and the bindings are set up.
        presenter.bindFetchLoungeData()

        return true
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every chat launched here uses code 21, so any return from a chat initialises the first
        // page and clears fromOpenChat. Home views created after that initialise themselves.
        if (requestCode == 21) {
            binding.chPagerScreen.getChildAt(0)?.let { (it as? TabScreenView<*>)?.initialize() }
            fromOpenChat = false
        }
        // Result 22 from a chat opens a fresh chat with no transition.
        if (requestCode == 21 && resultCode == 22) {
            startNewChat(Transition.NONE)
        }

        if (requestCode == 21 && resultCode == 23) {
            // Result 23 carries an ErrorState extra. With no data or no ErrorState the method
            // returns at once.
            val errorState =
                data
                    ?.let {
                        // API 33 and later use the typed getter, and older versions cast the
                        // untyped result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializableExtra(
                                "errorState",
                                ErrorState::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializableExtra("errorState") as? ErrorState
                        }
                    } ?: return

            // The error replaces the lounge content: the close button is shown and the tab bar is
            // hidden.
            binding.chLoaderLounge.setState(errorState)
            binding.chButtonLoungeErrorClose.showIf(true)
            binding.chNavigationTab.showIf(false)
        }

        // A file chooser result is used only when Home is the current tab, and Home handles it.
        if (requestCode == 4000) {
            getCurrentTabView()?.let { currentTabView ->
                if (currentTabView is HomeScreenView) {
                    currentTabView.handleFileUploadIntent(
                        resultCode,
                        data,
                    )
                }
            }
        }
    }

    private fun getCurrentTabView(): View? =
        binding.chPagerScreen.children.toList().let { views ->
            val currentPosition = binding.chPagerScreen.currentItem
            return@let views.getOrNull(currentPosition)
        }

    override fun onResume() {
        super.onResume()
        (getCurrentTabView() as? TabScreenView<*>)?.resume()
    }

    /**
     * Every tab screen is paused, not only the current one. The close action is sent only when the
     * activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        binding.chPagerScreen.children.forEach {
            (it as? TabScreenView<*>)?.pause()
        }
        if (isFinishing) {
            Action.invoke(type = ActionType.MESSENGER_CLOSED)
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish, so isFinishing is true and each tab screen's presenter is
        // released.
        if (isFinishing) {
            repeat(binding.chPagerScreen.childCount) {
                (binding.chPagerScreen.getChildAt(it) as? TabScreenView<*>)?.presenter?.release()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent, such as the single-top relaunch in showConstraintError, runs the
        // chat-opening logic again with its own extras.
        intent?.let { handleOpenChat(it) }
    }

    override fun onCloseButtonClick() {
        finish()
    }

    override fun startNewChat(transition: Transition) = startNewChat(transition, null)

    override fun startChat(
        contentType: ChatContentType,
        chatId: String,
        transition: Transition,
    ) {
        // Only user chats open a chat screen, and any other content type is ignored.
        when (contentType) {
            ChatContentType.USER_CHAT -> {
                ChatUtils.createChatActivityIntent(this, getPage())
                    .putExtra("chatId", chatId)
                    .setTransition(transition)
                    .startActivityForResult(21)
            }

            else -> Unit
        }
    }

    override fun switchTab(type: LoungeScreenType) {
        // The ordinal works as a page index because the adapter and the tab bar both receive
        // values() in declaration order.
        binding.chNavigationTab.setPage(type.ordinal)
    }

    override fun setNavigationTabVisibility(loadState: LoadState<*>) {
        // An HTTP 401 or 422 error hides the tab bar, and other errors leave it as it is. Any
        // state that is not an error shows the tab bar.
        if (loadState is ErrorState) {
            when ((loadState.throwable as? RetrofitException)?.httpStatus) {
                HttpStatus.UNAUTHORIZED, HttpStatus.UNPROCESSABLE_ENTITY -> binding.chNavigationTab.showIf(false)
                else -> Unit
            }
        } else {
            binding.chNavigationTab.showIf(true)
        }
    }

    override fun showFileChooser(intent: Intent) {
        // The result comes back through onActivityResult under code 4000.
        startActivityForResult(intent, 4000)
    }

    override fun refreshLoungeData() {
        presenter.fetchLoungeData()
    }

    /**
     * Built once on first use and then reused for every add and remove in showConstraintError.
     */
    private val errorView by lazy {
        ChFullScreenErrorView(this).apply {
            setState(
                ChFullScreenErrorView.State(
                    errorState = ChannelErrorView.State.UnAvailableChannel,
                    showCloseButton = true,
                ),
            )

            setOnCloseButtonClickListener {
                finish()
            }
        }
    }

    private fun startNewChat(
        transition: Transition,
        presetMessage: String?,
    ) {
        // The preset message may be null, in which case the extra is put with no value.
        ChatUtils.createChatActivityIntent(this, getPage())
            .putExtra("chatPresetMessage", presetMessage)
            .setTransition(transition)
            .startActivityForResult(21)
    }

    private fun handleOpenChat(intent: Intent) {
        val chatId = intent.getStringExtra("chatId")
        val workflowId = intent.getStringExtra("workflowId")
        val enteredFromWorkflow =
            intent.getBooleanExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", false)
        val presetMessage = intent.getStringExtra("chatPresetMessage")
        val action =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "EXTRA_ACTION",
                    ApiAction::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<ApiAction>("EXTRA_ACTION")
            }
        val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")
        // The flag is taken from this intent, so a later intent without it turns the opening logic
        // off.
        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        // When the flag is false, the extras read above are ignored.
        if (!fromOpenChat) return

        // chatId comes first. With an action, the message id and action are forwarded as well.
        // Next comes a workflow entry, and otherwise a new chat opens with the preset message.
        if (chatId != null) {
            if (action == null) {
                startChat(ChatContentType.USER_CHAT, chatId, Transition.NONE)
            } else {
                ChatUtils.createChatActivityIntent(this, getPage())
                    .putExtra("chatId", chatId)
                    .putExtra("EXTRA_MESSAGE_ID", messageId)
                    .putExtra("EXTRA_ACTION", action)
                    .setTransition(Transition.NONE)
                    .startActivityForResult(21)
            }
        } else if (enteredFromWorkflow) {
            ChatUtils.createChatActivityIntent(this, getPage())
                .putExtra("workflowId", workflowId)
                .putExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true)
                .putExtra("chatPresetMessage", presetMessage)
                .setTransition(Transition.NONE)
                .startActivityForResult(21)
        } else {
            startNewChat(Transition.NONE, presetMessage)
        }
    }

    override fun updateLoungeDataState(state: LoungeBundleState) {
        // Cached for Home views the pager creates later.
        loungeDataState = state
        // Open the requested chat only once, when the lounge data first becomes idle.
        if (!isLoungeInit && state is LoungeBundleState.Idle) {
            isLoungeInit = true
            handleOpenChat(intent)
        }

        // Only the first HomeScreenView among the current children receives the state.
        binding.chPagerScreen.children
            .filterIsInstance<HomeScreenView>()
            .firstOrNull()?.updateLoungeDataState(state)
    }

    override fun showConstraintError(showError: Boolean) {
        // On true, the activity relaunches itself with clear-top and single-top, which delivers
        // onNewIntent to an existing instance, and lays the error view over its content. On false,
        // it finishes, starts a new instance and removes the overlay.
        if (showError) {
            IntentUtils.setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE)
                .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startActivity()

            binding.root.addView(errorView)
        } else {
            finish()

            IntentUtils.setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE)
                .startActivity()

            binding.root.removeView(errorView)
        }
    }
}
