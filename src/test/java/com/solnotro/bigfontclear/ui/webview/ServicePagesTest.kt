/*
 * Drives the More tab of MainScreen on a Robolectric device and checks where three rows lead: the
 * about-us row opens ContactServiceActivity with its heading and body text, and the agreement and
 * license rows open WebViewActivity. For each web page, the toolbar title, the loaded URL and the
 * shipped asset must all name the same page. Each target activity is built with startedIntent()
 * after its click.
 */
package com.solnotro.bigfontclear.ui.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.contact.ContactServiceActivity
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.startedIntent
import com.solnotro.bigfontclear.ui.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h2000dp qualifier runs the test on a 2000dp-tall screen configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ServicePagesTest {
    /**
     * Collects the text of every TextView in the tree, depth first in child order, so containsAll
     * finds a text anywhere on screen; views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun moreRowsOpenTheServicePageAndTheShippedWebPages() {
        val more = (MainScreen.launch().go(R.id.nav_more) as MoreFragment).binding!!
        more.llAboutUs.performClick()
        val service = Robolectric.buildActivity(ContactServiceActivity::class.java, startedIntent()).setup().get()
        assertTrue(texts(service.window.decorView).containsAll(listOf("联系客服", service.getString(R.string.contact_service_body))))

        for ((row, title, page) in listOf(
            Triple(more.llAgreement, "隐私政策", "privacy_policy.html"),
            Triple(more.llLicense, "第三方SDK目录", "third_party_sdk.html"),
        )) {
            row.performClick()
            val web = Robolectric.buildActivity(WebViewActivity::class.java, startedIntent()).setup().get()
            assertEquals(title, web.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals("file:///android_asset/$page", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            assertTrue(web.assets.open(page).reader().readText().contains("<title>$title</title>"))
        }
    }
}
