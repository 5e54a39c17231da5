package com.jalrerix.jalrerix

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it applies to every view inflated
        // afterwards; setting it later would leave the window's action bar in place.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)

        //This method call gets rid of the title text
        setSupportActionBar(toolbar)
        // supportActionBar is only non-null once setSupportActionBar has run, so this call must
        // stay after it.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        // syncState sets the toolbar icon to match whether the drawer is open, including a drawer
        // state restored from savedInstanceState.
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // shut.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        when (item.itemId) {
            R.id.action_about -> {
                startActivity(Intent(this, about::class.java))
                return true
            }
            else -> {
                // Unhandled items, including Home/Up, go to the default handling.
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        //starts activity webviews if nav_draw item clicked
        when (item.itemId) {
            R.id.nav_atuwebsite -> {
                val intentwebs = Intent(this, ATUWebsites::class.java)
                // Every drawer entry except the dining app opens ATUWebsites, and only the
                // "Search2" token tells them apart.
                intentwebs.putExtra("Search2", "atuxperience")
                startActivity(intentwebs)
            }
            R.id.nav_blackboard -> {
                val intentwebs = Intent(this, ATUWebsites::class.java)
                intentwebs.putExtra("Search2", "bblearnxperience")
                startActivity(intentwebs)
            }
            R.id.nav_academicCalendar -> {
                val intentwebs = Intent(this, ATUWebsites::class.java)
                intentwebs.putExtra("Search2", "academicCalendar")
                startActivity(intentwebs)
            }
            R.id.nav_onetech -> {
                val intentwebs = Intent(this, ATUWebsites::class.java)
                intentwebs.putExtra("Search2", "onetechxperience")
                startActivity(intentwebs)
            }
            R.id.nav_maps -> {
                val intentwebs = Intent(this, ATUWebsites::class.java)
                intentwebs.putExtra("Search2", "atumaps")
                startActivity(intentwebs)
            }
            R.id.nav_atuDiningApp -> {
                // getLaunchIntentForPackage returns null when that package is not installed, and
                // then the store page for it is opened instead.
                var atuDeliver = packageManager.getLaunchIntentForPackage("com.roaringsky.dineoncampus")
                if (atuDeliver == null){
                    atuDeliver = Intent(Intent.ACTION_VIEW)
                    atuDeliver.data = Uri.parse("market://details?id=com.roaringsky.dineoncampus")
                }
                    // Both the launch intent and the store intent get this flag, so each starts in
                    // its own task.
                    atuDeliver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(atuDeliver)
                }
            }



        // The drawer closes after any selection, even for an id with no branch above.
        drawer_layout.closeDrawer(GravityCompat.START)
        // Returning true marks the tapped item as selected.
        return true
    }

    //NOTE: Next five methods are for the Location Searches seen on Home screen
    //When a button on Home screen is pressed, this method will execute (parks/rec)
    fun searchNature(view: View){
        //Following four lines of code create and put an intent
        //into the intent with a query string inside it
        val intent = Intent(this, SearchResults::class.java)
        val queryString = "parks and rec in and around Russellville, AR"
        // SearchResults receives the query under the key "Search" as plain text.
        intent.putExtra("Search", queryString)
        startActivity(intent)
    }

    //When a button on Home screen is pressed, this method will execute (restaurants)
    fun searchFood(view: View){
        //Following four lines of code create and put an intent
        //into the intent with a query string inside it
        val intent = Intent(this, SearchResults::class.java)
        val queryString = "Places to eat in and around Russellville, AR"
        intent.putExtra("Search", queryString)
        startActivity(intent)
    }

    //When a button on Home screen is pressed, this method will execute (gas)
    fun searchGas(view: View){
        //Following four lines of code create and put an intent
        //into the intent with a query string inside it
        val intent = Intent(this, SearchResults::class.java)
        val queryString = "Gas Stations in and around Russellville, AR"
        intent.putExtra("Search", queryString)
        startActivity(intent)
    }

    //When a button on Home screen is pressed, this method will execute (health and emergency)
    fun searchHealth(view: View){
        //Following four lines of code create and put an intent
        //into the intent with a query string inside it
        val intent = Intent(this, SearchResults::class.java)
        val queryString = "emergency services in and around Russellville, AR"
        intent.putExtra("Search", queryString)
        startActivity(intent)
    }

     //When a button on Home screen is pressed, this method will execute (entertainment)
    fun searchEntertainment(view: View){
        //Following four lines of code create and put an intent
        //into the intent with a query string inside it
        val intent = Intent(this, SearchResults::class.java)
        val queryString = "entertainment in and around russellville arkansas"
        intent.putExtra("Search", queryString)
        startActivity(intent)
    }

    //When a button on the Home screen is pressed, this method will execute (ATU Events)
    fun openRSSFeed(view: View){
        //Following 4 make intent to go to different page for RSSFeed
        val intent = Intent(this, RSSFeed::class.java)
        val rssFeed = "https://atu.campuslabs.com/engage/events/events.rss"
        // The feed address goes to RSSFeed under the key "RSS".
        intent.putExtra("RSS", rssFeed)
        startActivity(intent)

    }

}
