/*
 * Loads one of five fixed campus pages into a full-screen WebView, chosen by the "Search2" extra
 * of the starting intent. onCreate builds the view and then loads whatever pageUrl returns, so a
 * subclass can override only pageUrl to show another address the same way.
 */
package com.jalrerix.jalrerix

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient

// Shows the campus page for the drawer's "Search2" token in a WebView that fills the screen.
open class ATUWebsites : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Followed links stay inside this WebView.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(pageUrl())
    }

    /**
     * getValue throws when the extra is missing or is not one of the five keys below.
     */
    open fun pageUrl(): String = pages.getValue(intent.getStringExtra("Search2"))

    private val pages = mapOf(
        "atuxperience" to "https://www.atu.edu",
        "bblearnxperience" to "https://blackboard.atu.edu",
        "academicCalendar" to "https://www.atu.edu/registrar/academic-calendar.php",
        "onetechxperience" to "https://onetech.atu.edu",
        "atumaps" to "https://www.atu.edu/maps/")
}
