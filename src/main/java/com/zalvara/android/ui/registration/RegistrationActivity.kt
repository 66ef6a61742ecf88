package com.zalvara.android.ui.registration

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.utils.tracking.FirebaseTracking

/**
 * Continues a registration on the page the server named: extra "REG_PAGE" tells which step,
 * "reg_page2_url" where it goes on.
 */
class RegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = intent.getStringExtra("reg_page2_url")
        if (url.isNullOrBlank()) finish() else webView.loadUrl(url)
    }

    companion object {
        /** Tracks that the member finished registration page [page]. */
        fun trackPage(context: Context, page: String) {
            FirebaseTracking.trackEvent("registration", Bundle().apply {
                putString("page", page)
                putString("package", context.packageName)
            })
        }
    }
}
