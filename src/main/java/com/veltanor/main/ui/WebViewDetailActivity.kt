/*
 * Shows a web page in a WebView, with the title bar text read from the launch intent. start writes
 * both extras under the keys that initView reads.
 */
package com.veltanor.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.veltanor.base.base.BaseDataBindActivity
import com.veltanor.main.databinding.ActivityWebviewDetailBinding

/** Article and agreement pages: the url in a WebView, the title in the title bar. */
class WebViewDetailActivity : BaseDataBindActivity<ActivityWebviewDetailBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing title extra gives null, which leaves the title empty.
        mBinding.tbTitle.title = intent.getStringExtra("title")
        mBinding.webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links open inside this WebView rather than in an external
        // browser.
        mBinding.webView.webViewClient = WebViewClient()
        // A missing url falls back to an empty string.
        mBinding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            // These extra keys must match the ones read in initView.
            context.startActivity(
                Intent(context, WebViewDetailActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }
}
