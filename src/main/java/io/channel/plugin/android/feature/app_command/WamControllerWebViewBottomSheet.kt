package io.channel.plugin.android.feature.app_command

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomsheetWamControllerWebViewBinding
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog
import io.channel.plugin.android.bind.DialogBinder
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.model.web_view.WamEvent

/**
 * A bottom sheet with an app's web module (WAM): the web view loads the WAM's page
 * ("app-store/apps/{appId}/wams/{name}" on the API server), which reads the [WamDataRequestBody] it
 * was opened with as JSON from `window.WamController.getWamData()` and tells the messenger what it
 * wants through `window.WamController.postMessage(json)` with a [WamEvent]: the sheet takes a new
 * height itself and hands every event to [onUpdateWamData] (the screen's presenter runs the rest).
 * [closeWam] (appId, wamId) is called once the sheet is gone, however it was closed.
 */
class WamControllerWebViewBottomSheet(
    context: Context,
    private val appId: String,
    private val wamDataRequestBody: WamDataRequestBody,
    private val onUpdateWamData: (WamEvent) -> Unit,
    private val closeWam: (String, String) -> Unit,
) : BaseBottomSheetDialog(context) {

    /** The screen that opened the sheet (the dialog's own context is a themed wrapper of it). */
    private val ownerContext = context

    private val binding = ChDialogBottomsheetWamControllerWebViewBinding.inflate(LayoutInflater.from(context))
    private val mainHandler = Handler(Looper.getMainLooper())
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    init {
        addContentView(binding.root)
        setOnDismissListener { closeWam(appId, wamDataRequestBody.agentArgs.wamId) }
        setUpWebView(binding.chWebViewWamControllerWebView)
        load()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(this, "WamController")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.chProgressWamControllerWebView.isVisible = false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?,
            ): Boolean {
                val activity = ownerContext as? Activity ?: return false
                val intent = params?.createIntent() ?: return false
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                if (activity is LoungeActivityDelegate) {
                    activity.showFileChooser(intent)
                } else {
                    activity.startActivityForResult(intent, Const.REQUEST_WEB_VIEW_FILE_UPLOAD)
                }
                return true
            }
        }
    }

    private fun load() {
        binding.chProgressWamControllerWebView.isVisible = true
        binding.chWebViewWamControllerWebView.loadUrl(
            "${Api.getBaseUrl()}app-store/apps/${Uri.encode(appId)}/wams/${Uri.encode(wamDataRequestBody.primitive.name)}"
        )
    }

    @JavascriptInterface
    fun getWamData(): String = ParseUtils.getCustomGson().toJson(wamDataRequestBody)

    /** What the WAM's page posts; it comes on the web view's own thread. */
    @JavascriptInterface
    fun postMessage(json: String) {
        mainHandler.post { handleWamEvent(ParseUtils.getCustomGson().fromJson(json, WamEvent::class.java)) }
    }

    private fun handleWamEvent(event: WamEvent) {
        if (event is WamEvent.Resize) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = Utils.dpToPx(context, event.attributes.height.toFloat()).toInt()
            }
        }
        onUpdateWamData(event)
    }

    fun show(controller: BinderController, action: BindAction) {
        super.show()
        DialogBinder(this).bind(controller, action)
    }

    /** The result of the file chooser that the page opened, handed on to it. */
    fun handleFileUploadIntent(resultCode: Int, data: Intent?) {
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }
}
