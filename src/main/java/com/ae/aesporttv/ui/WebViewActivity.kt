/*
 * Shows either an HTML fragment passed in the "json" extra, wrapped in a page styled with
 * Const.webViewCSS, or the page at the "url" extra. The fragment takes priority, and the URL is
 * used only when it is empty. The toolbar's left button closes the activity.
 */
package com.ae.aesporttv.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.WebViewClient
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseActivity
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity<ActivityWebviewBinding>(){

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras default to empty strings, so with neither extra present, loadUrl receives an
        // empty string.
        val urlString = intent.extras?.getString("url") ?: ""
        val jsonString = intent.extras?.getString("json") ?: ""
        binding.toolbar.setBackgroundToolbarColor(R.color.color_bg_navigation_default)
        binding.toolbar.showLogo(true)
        binding.toolbar.leftButton(R.drawable.ic_left_arrow)
        binding.toolbar.setLeftButtonClickListener { finish() }

        if(!TextUtils.isEmpty(jsonString)){
            val htmlDocument = "<html><head><meta name=\"viewport\"/>" +
                    "<style>${Const.webViewCSS}</style></head><body>${jsonString}</body></html>"
            // Loaded this way the document is taken as it is: '#' and '%' are not read as parts of
            // a data URL.
            binding.webView.loadDataWithBaseURL(null, htmlDocument, "text/html", "UTF-8", null)
        }else{
            binding.webView.loadUrl(urlString)
        }
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
    }

}
