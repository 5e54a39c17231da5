/*
 * Shows the about_text string resource in one TextView that fills the screen, reading no intent
 * extras and holding no state.
 */
package com.jalrerix.jalrerix

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

// The About screen: a short text on what the app is.
class about : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.about_text) })
    }
}
