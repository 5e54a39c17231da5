/*
 * Reuses ATUWebsites' WebView and overrides only pageUrl, building a map search address from the
 * percent-encoded "Search" extra.
 */
package com.jalrerix.jalrerix

import android.net.Uri

// Shows the map search for the home button's "Search" query, in a WebView like ATUWebsites'.
class SearchResults : ATUWebsites() {

    override fun pageUrl() =
        "https://www.google.com/maps/search/?api=1&query=" + Uri.encode(intent.getStringExtra("Search"))
}
