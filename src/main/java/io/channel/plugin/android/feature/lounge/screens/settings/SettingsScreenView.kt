/*
 * Builds the lounge's settings tab. It inflates its layout, wires the top navigation and loading
 * box, and asks a presenter to load state for the current channel. The presenter reports back
 * through onStateChanged, which fills the language label and both subscription toggles once the
 * load is stable. The translation and sound toggles write straight to SettingsStore and
 * PrefSupervisor. The subscription toggles go through UserAction, and turning one on needs
 * confirmation in a dialog.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewSettingsScreenBinding
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.view.loader.SettingsScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.selector.SettingsScreenSelector
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

class SettingsScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate
) : TabScreenView<ChViewSettingsScreenBinding>(context), SettingsScreenContract.View {

    /**
     * Created lazily, so the presenter first exists when init is called below; the retry listener
     * reuses the same instance.
     */
    override val presenter: SettingsScreenContract.Presenter by lazy {
        SettingsScreenPresenter(this)
    }

    /**
     * What a loaded screen shows. A checked subscription toggle means the matching unsubscribe
     * flag is true.
     */
    data class State(
        val languageName: String?,
        val unsubscribeTexting: Boolean,
        val unsubscribeEmail: Boolean
    )

    override fun initBinding(): ChViewSettingsScreenBinding
        = ChViewSettingsScreenBinding.inflate(LayoutInflater.from(context), null, false)

    override fun onInitialized() {
        addView(binding.root)

        // Top View
        with(binding.chGnbSettings) {
            setTitleKey("ch.tab_title.setting")
            addButton(GlobalNavigation.Button.EXIT)
            setButtonClickListener(loungeActivityDelegate)
        }

        // Without a current channel the method stops here. The loading box, presenter load,
        // profile header and every toggle listener after this line are then never set up.
        val channel = ChannelStore.get().channelState.get() ?: return

        with(binding.chLoadingBoxSettings) {
            // Retry after an error reruns the same load with the channel id captured above.
            setOnErrorRefreshClickListener {
                presenter.init(channel.id)
            }
            setProgressView(
                SettingsScreenLoadingView(this@SettingsScreenView.context).apply {
                    setOnGlobalNavigationButtonClickListener(loungeActivityDelegate)
                }
            )
        }

        presenter.init(channel.id)

        // Settings
        // Profile
        SettingsScreenSelector.bindSettingsHeaderState {
            // The header redraws whenever the selector emits new profile state for the binding
            // registered under this view.
            binding.chViewSettingsHeader.setState(it)
        }.bind(this, BindAction.BIND_SETTINGS_PROFILE)

        // Language
        binding.chOptionSettingsLanguage.setOnClickListener {
            IntentUtils.setNextActivity(context, LanguageSelectorActivity::class.java).startActivity()
        }

        // The initial value is read once from the store. Each change writes both the in-memory
        // store and the saved preference so the two stay equal.
        binding.chSwitchSettingsTranslation.setChecked(SettingsStore.get().showTranslation.get())
        binding.chSwitchSettingsTranslation.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().showTranslation.set(isChecked)
            PrefSupervisor.setTranslateOption(context, isChecked)
        }

        binding.chSwitchSettingsSoundVibrate.setChecked(SettingsStore.get().raiseSoundVibrate.get())
        binding.chSwitchSettingsSoundVibrate.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().raiseSoundVibrate.set(isChecked)
            PrefSupervisor.setPopupAlarm(context, isChecked)
        }
        // Subscribe
        binding.chSwitchSettingsTextingSubscribe.setOnCheckedValueChangedListener { view, isChecked, isFromUserInteraction ->
            if (isFromUserInteraction) {
                if (isChecked) {
                    ResUtils.getString("ch.settings.subscribe.mobile.description").let {
                        showUnsubscribeAlertDialog(view, "unsubscribeTexting", it)
                    }
                } else {
                    UserAction.updateField("unsubscribeTexting", false)
                }
            }
        }

        // Same flow as texting, but it works on the email unsubscribe flag and shows the email
        // description in the dialog.
        binding.chSwitchSettingsEmailSubscribe.setOnCheckedValueChangedListener { view, isChecked, isFromUserInteraction ->
            if (isFromUserInteraction) {
                if (isChecked) {
                    ResUtils.getString("ch.settings.subscribe.email.description").let {
                        showUnsubscribeAlertDialog(view, "unsubscribeEmail", it)
                    }
                } else {
                    UserAction.updateField("unsubscribeEmail", false)
                }
            }
        }

        // The version label is formatted from a fixed string, giving "v12.3.5".
        binding.chTextSettingsVersion.text = "v%s".format("12.3.5")
    }

    /**
     * Confirms an unsubscribe. "No" puts the toggle back to unchecked and sends nothing; "Yes"
     * sends true for the given field.
     */
    private fun showUnsubscribeAlertDialog(view: ChToggleView, field: String, message: String) {
        val dialog = ChannelDialog(context).apply {
            setTitle(ResUtils.getString("ch.settings.subscribe.modal"))
            setDescription(message)
            addButton(
                ResUtils.getString("ch.common.no"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest),
            ) {
                view.setChecked(false, false)
            }.addButton(
                ResUtils.getString("ch.common.yes"),
                ColorSpec.Semantic(R.color.ch_bgtxt_navy_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_normal)
            ) {
                UserAction.updateField(field, true)
            }

            // Back press and outside touches are blocked, so the dialog ends only through one of
            // its two buttons.
            allowBackpress(false)
            setCanceledOnTouchOut(false)
        }
        dialog.show()
    }

    /**
     * Receives load results from the presenter. Views are filled only in the stable case. The
     * error close button shows only for ErrorState, and the delegate sets tab visibility from the
     * same state.
     */
    override fun onStateChanged(loadState: LoadState<State>) {
        binding.chLoadingBoxSettings.setState(loadState, onStable = {
            val (
                languageName, unsubscribeTexting, unsubscribeEmail
            ) = it

            binding.chTextSettingsLanguage.text = languageName
            binding.chSwitchSettingsTextingSubscribe.setChecked(unsubscribeTexting, false)
            binding.chSwitchSettingsEmailSubscribe.setChecked(unsubscribeEmail, false)
        })

        binding.chButtonSettingsErrorClose.showIf(loadState is ErrorState)

        with(loungeActivityDelegate) {
            setNavigationTabVisibility(loadState)
        }
    }
}
