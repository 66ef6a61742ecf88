package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the live-event page in the "url" extra (an event, its feedback) in a web view. */
class FenteRioEventWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }
}
