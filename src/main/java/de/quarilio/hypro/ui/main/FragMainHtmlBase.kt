/*
 * Shows a web page in a WebView with JavaScript, database and DOM storage turned on, plus a
 * progress bar that follows the loading. Subclasses supply the address through uri. setupGUI
 * attaches both clients to the binding's progress indicator and then loads that address. Links to
 * the two hosts in allowedHosts stay inside the view, and any other link opens in a Custom Tab
 * tinted with the primary colour.
 */
package de.quarilio.hypro.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.transition.MaterialFadeThrough
import com.kroegerama.kaiteki.baseui.ViewBindingFragment
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.FragMainHtmlBinding
import java.lang.ref.WeakReference
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
abstract class FragMainHtmlBase :
    ViewBindingFragment<FragMainHtmlBinding>(FragMainHtmlBinding::inflate) {

    private class HypWebViewClient(
        context: Context,
        indicator: LinearProgressIndicator,
        private val mainUri: String
    ) : WebViewClient() {

        /**
         * The WebView keeps this client, so the indicator and context are held weakly to avoid
         * keeping them alive through it. Once they are collected, the callbacks do nothing.
         */
        private val weakIndicator = WeakReference(indicator)
        private val weakContext = WeakReference(context)

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri = request.url
            // Returning false lets the WebView load the link itself. The host must equal a listed
            // one exactly, so a subdomain or a null host falls through to the Custom Tab.
            if (uri.host in allowedHosts) return false
            Timber.d("forward to custom tab [${uri.host}] !in $allowedHosts")
            weakContext.get()?.run {
                CustomTabsIntent.Builder().apply {
                    setShowTitle(true)
                    setToolbarColor(ContextCompat.getColor(this@run, R.color.primary))
                }.build().launchUrl(this, uri)
                // True tells the WebView the link is handled. If the context is already gone, the
                // method returns false instead and the WebView loads the link.
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            weakIndicator.get()?.show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            weakIndicator.get()?.hide()
        }
    }

    private class HypWebViewChromeClient(
        indicator: LinearProgressIndicator
    ) : WebChromeClient() {

        private val weakIndicator = WeakReference(indicator)

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The WebView reports progress from 0 to 100, and the value goes straight into the
            // indicator.
            weakIndicator.get()?.progress = newProgress
        }
    }

    init {
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun FragMainHtmlBinding.setupGUI() {

        with(webView.settings) {
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
        }
        // Both clients are set before loadUrl, so the first page's start, progress and finish
        // already reach the indicator.
        webView.webViewClient =
            HypWebViewClient(requireContext(), binding.progress, uri)
        webView.webChromeClient = HypWebViewChromeClient(binding.progress)
        webView.loadUrl(uri)
    }

    abstract val uri: String

    companion object {
        private val allowedHosts = listOf("www.vendor.example", "vendor.example")
    }
}
