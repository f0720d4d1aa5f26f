/*
 * Loads one page. The url is loaded unless it is null or empty, and the progress bar hides when a
 * page finishes. showError hides the bar and the web view and shows the error text. It runs for a
 * missing url and for errors on the main frame only, so failed subresources leave the page up.
 */
package com.solnotro.bigfontclear.ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.databinding.ActivityWebviewBinding

/**
 * Shows the page at extra "extra_url" under the title in extra "extra_title".
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        // A missing title extra sets null, which leaves the title empty.
        binding.tvTitle.text = intent.getStringExtra("extra_title")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) showError()
            }
        }
        val url = intent.getStringExtra("extra_url")
        // isNullOrEmpty covers both a missing extra and an empty string.
        if (url.isNullOrEmpty()) showError() else binding.webView.loadUrl(url)
    }

    private fun showError() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
    }
}
