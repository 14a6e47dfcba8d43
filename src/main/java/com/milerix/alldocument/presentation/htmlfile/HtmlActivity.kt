/*
 * Displays a local HTML file named by the launching intent in a WebView, with its file name as the
 * title and an action button. Both the system back gesture and the on-screen back button go
 * through onBackPressedAction, which uses the session count to decide whether to show an
 * interstitial before finishing. The WebView's pause, resume and destroy calls follow the
 * activity's own lifecycle callbacks.
 */
package com.milerix.alldocument.presentation.htmlfile

import androidx.activity.addCallback
import app.print.DebouncedClickListener
import app.print.SessionState
import app.select.ShareFileUseCase
import app.ui.ComponentActivityBase
import android.os.Bundle
import android.view.LayoutInflater
import com.milerix.alldocument.databinding.ActivityHtmlBinding
import com.milerix.alldocument.helper.extension.showInterAdInActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.htmlview.HtmlFileClickListener

@AndroidEntryPoint
class HtmlActivity : ComponentActivityBase<ActivityHtmlBinding>(15) {
    lateinit var shareFileUseCase: ShareFileUseCase

    lateinit var sessionStorage: SessionState

    var htmlPath: String = ""

    override val bindingInflater: (LayoutInflater) -> ActivityHtmlBinding
        get() = ActivityHtmlBinding::inflate

    /**
     * Even counts show the interstitial and finish once it is done; odd counts finish at once. For
     * example, a count of 4 shows the ad and 3 does not.
     */
    fun onBackPressedAction() {
        val currentCount = sessionStorage.count
        if (currentCount % 2 == 0) showInterAdInActivity("open_file_inter_main") { finish() }
        else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this activity's lifecycle, so system back takes the same path
        // as the back button.
        onBackPressedDispatcher.addCallback(this) { onBackPressedAction() }
        // Without a path no page is loaded, but the title is still set below.
        intent?.getStringExtra("HTML_PATH_KEY")?.let { path ->
            htmlPath = path
            // Any exception from the settings or the load is caught here, leaving the view blank.
            runCatching {
                binding.webView.settings.apply {
                    javaScriptEnabled = true
                    allowFileAccess = true
                    allowContentAccess = true
                    @Suppress("DEPRECATION")
                    allowFileAccessFromFileURLs = false
                    @Suppress("DEPRECATION")
                    allowUniversalAccessFromFileURLs = false
                }
                binding.webView.loadUrl("file://$htmlPath")
            }
        }
        intent?.getStringExtra("HTML_FILE_NAME_KEY")?.let {
            binding.titleText.text = it
        }
        binding.backButton.setOnClickListener(DebouncedClickListener({ onBackPressedAction() }, false))
        // This button shares the page's file.
        binding.actionButton.setOnClickListener(DebouncedClickListener(HtmlFileClickListener(this, 1), false))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView so its resources are released along with the activity.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
