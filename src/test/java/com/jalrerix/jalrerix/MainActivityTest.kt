/*
 * Robolectric tests that drive MainActivity's toolbar buttons, drawer items and menu, then check
 * which screen each one starts and what it shows. Each test gets a fresh MainActivity that is
 * already set up. sent takes the next intent it started, and open builds the named activity from
 * that intent and returns its content view. url and showFeed use this to inspect the WebView,
 * ListView or TextView inside.
 */
package com.jalrerix.jalrerix

import android.app.Activity
import android.content.*
import android.os.Looper
import android.support.v4.view.GravityCompat.START
import android.support.v7.app.ActionBar
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.*
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val main = buildActivity(MainActivity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun sent(): Intent = shadowOf(main).nextStartedActivity

    private fun open(type: Class<out Activity>, intent: Intent = sent()): ViewGroup {
        // Checks that the intent targets the expected class before building it, so a wrong target
        // fails here and not later.
        assertEquals(type.name, intent.component!!.className)
        return buildActivity(type, intent).setup().get().findViewById(android.R.id.content)
    }

    private fun url(type: Class<out Activity>): String {
        // The WebView is the content frame's only child because ATUWebsites passes it straight to
        // setContentView.
        val page = open(type).getChildAt(0) as WebView
        assertTrue(page.settings.javaScriptEnabled)
        return shadowOf(page).lastLoadedUrl
    }

    /**
     * Picks buttons by their position among the toolbar's parent's children, so the indices follow
     * the layout's order.
     */
    private fun click(button: Int) = assertTrue((main.toolbar.parent as ViewGroup).getChildAt(button).performClick())

    private fun select(id: Int) = assertTrue(main.nav_view.menu.performIdentifierAction(id, 0))

    @Test
    fun startsWithToolbarAsActionBarAndDrawerToggle() {
        // The title bit must be cleared, so masking leaves 0.
        assertEquals(0, main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE)
        assertNotNull(main.toolbar.navigationIcon)
    }

    @Test
    fun backClosesAnOpenDrawerThenLeaves() {
        main.drawer_layout.openDrawer(START, false)
        main.onBackPressed()
        // Closing is animated, so the looper is run ahead and the drawer's scroll settled before
        // checking that the first back press closed the drawer without finishing.
        looper.idleFor(Duration.ofSeconds(2))
        main.drawer_layout.computeScroll()
        looper.idle()
        assertFalse(main.drawer_layout.isDrawerOpen(START) || main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aboutShowsWhatTheAppIs() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_about))
        assertEquals(main.getString(R.string.about_text), (open(about::class.java).getChildAt(0) as TextView).text)
    }

    @Test
    fun drawerItemsOpenCampusPages() {
        mapOf(R.id.nav_atuwebsite to "https://www.atu.edu", R.id.nav_blackboard to "https://blackboard.atu.edu",
            R.id.nav_academicCalendar to "https://www.atu.edu/registrar/academic-calendar.php",
            R.id.nav_onetech to "https://onetech.atu.edu", R.id.nav_maps to "https://www.atu.edu/maps/").forEach {
            select(it.key)
            assertEquals(it.value, url(ATUWebsites::class.java))
        }
    }

    @Test
    fun diningItemOpensTheAppOrElseItsStorePage() {
        select(R.id.nav_atuDiningApp)
        val store = sent()
        // With no dining package installed, selecting the item falls back to the store page.
        assertEquals("market://details?id=com.roaringsky.dineoncampus", store.dataString)
        val app = ComponentName("com.roaringsky.dineoncampus", "Main")
        val packages = shadowOf(main.packageManager)
        // Registers a launcher activity for the package, so the second selection finds the app and
        // starts it directly.
        packages.addActivityIfNotPresent(app)
        packages.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        select(R.id.nav_atuDiningApp)
        val launch = sent()
        assertEquals(app, launch.component)
        // Both intents must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(store.flags and launch.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun homeButtonsOpenMapSearches() {
        // These queries pair with buttons 1 to 5 in order and need no encoding, so the prefix
        // match is exact.
        listOf("parks", "Places", "Gas", "emergency", "entertainment").forEachIndexed { i, query ->
            click(i + 1)
            assertTrue(url(SearchResults::class.java).startsWith("https://www.google.com/maps/search/?api=1&query=$query"))
        }
    }

    private fun showFeed(text: String): Any {
        click(6)
        val intent = sent()
        assertEquals("https://atu.campuslabs.com/engage/events/events.rss", intent.getStringExtra("RSS"))
        // The feed is served from a temporary file through a file: URL, so URL.openStream reads it
        // without the network.
        val file = File.createTempFile("events", ".rss")
        file.deleteOnExit()
        file.writeText(text)
        val content = open(RSSFeed::class.java, intent.putExtra("RSS", file.toURI().toString()))
        // The feed is read on another thread; its result shows once the main looper runs.
        repeat(100) {
            // Waits about two seconds at most. Once the adapter is set or a TextView has replaced
            // the list, the remaining rounds do nothing.
            if (content.getChildAt(0).let { it is ListView && it.adapter == null }) {
                Thread.sleep(20)
                looper.idle()
            }
        }
        return content.getChildAt(0)
    }

    @Test
    fun eventsListTheFeedItemTitlesOrAMessage() {
        // The third <title> lies outside any item, so only two titles are expected. The second
        // item's title is still found after another tag.
        val list = showFeed("<rss><channel><item><title>Concert</title></item>" +
            "<item><link>x</link><title>Career fair</title></item><title>Events</title></channel></rss>") as ListView
        assertEquals(listOf("Concert", "Career fair"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Text that is not XML makes readTitles throw, so the content becomes the error TextView.
        assertEquals(main.getString(R.string.feed_error), (showFeed("not a feed") as TextView).text)
    }
}
