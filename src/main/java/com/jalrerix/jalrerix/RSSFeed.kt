/*
 * Reads an RSS feed on a worker thread and lists its item titles, or shows an error text instead.
 * onCreate first shows an empty ListView. The worker calls readTitles, and its result goes back to
 * the UI thread, which either sets an adapter on the list or replaces the whole content with a
 * TextView.
 */
package com.jalrerix.jalrerix

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Xml
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import org.xmlpull.v1.XmlPullParser
import java.net.URL

// Lists the title of each <item> of the feed at the "RSS" address.
class RSSFeed : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        // Read off the UI thread, shown on it.
        Thread {
            // Any exception from a bad or missing address, the network or parsing becomes null,
            // which selects the error message.
            val titles = try { readTitles(URL(intent.getStringExtra("RSS"))) } catch (e: Exception) { null }
            runOnUiThread {
                if (titles != null) list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, titles)
                else setContentView(TextView(this).apply { setText(R.string.feed_error) })
            }
        }.start()
    }

    private fun readTitles(url: URL): List<String> = url.openStream().use {
        val parser = Xml.newPullParser()
        parser.setInput(it, null)
        val titles = ArrayList<String>()
        var inItem = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // The flag turns true on <item>'s start tag and false on its end tag, so only titles
            // inside items are kept; in
            // <channel><title>Events</title><item><title>Concert</title></item>, only Concert is
            // added.
            if (parser.name == "item") inItem = parser.eventType == XmlPullParser.START_TAG
            else if (inItem && parser.name == "title" && parser.eventType == XmlPullParser.START_TAG) titles.add(parser.nextText())
        }
        titles
    }
}
