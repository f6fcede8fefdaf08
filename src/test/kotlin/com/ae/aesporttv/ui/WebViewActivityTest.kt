/*
 * Checks the two ways WebViewActivity shows content: loading a page URL, reached here through the
 * home footer's terms link, and rendering HTML passed in a "json" extra. The intent started by the
 * footer click is reused to build the activity, so the test covers the extras the footer puts on
 * it.
 */
package com.ae.aesporttv.ui

import android.content.Intent
import com.ae.aesporttv.AppTest
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {

    // a footer link opens its page on the web domain; a "json" extra is shown as HTML instead
    @Test
    fun footerLinkOpensPageAndJsonIsShownAsHtml() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .binding.footer.tvTerms.performClick()
        val link = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, link.component?.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, link).setup().get()
        // The terms link must load the "term" page on the server's base URL.
        assertEquals(server.baseUrl() + "term", shadowOf(page.binding.webView).lastLoadedUrl)

        // With "json" set, the extra becomes the body of a document whose head holds
        // Const.webViewCSS in a style element. That document is loaded with loadDataWithBaseURL,
        // and the "url" extra is not loaded, as the null lastLoadedUrl shows.
        val json = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", server.baseUrl() + "faq").putExtra("json", "<p style=\"color:#FF0000\">Refunds: 100% in 7 days</p>")
        val view = Robolectric.buildActivity(WebViewActivity::class.java, json).setup().get().binding.webView
        // The whole document is given as it is ('#' and '%' included), not as a data URL
        val data = shadowOf(view).lastLoadDataWithBaseURL
        assertTrue(data.data.contains("<style>${Const.webViewCSS}</style></head>" +
            "<body><p style=\"color:#FF0000\">Refunds: 100% in 7 days</p></body>"))
        // The HTML is passed as text/html in UTF-8.
        assertEquals(listOf("text/html", "UTF-8"), listOf(data.mimeType, data.encoding))
        assertEquals(null, shadowOf(view).lastLoadedUrl)
    }
}
