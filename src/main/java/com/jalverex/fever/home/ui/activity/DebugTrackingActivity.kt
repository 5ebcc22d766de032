/*
 * Hosts a DebugTrackingFragment that lists tracked events for one TrackingType, which the starting
 * intent passes under TRACKING_TYPE_ARGS. The screen has a back-arrow toolbar and a menu action
 * that clears events. onCreate must set the layout before the toolbar and fragment are looked up,
 * because both are found by id in it.
 */
package com.jalverex.fever.home.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import analytics.AnalyticsTracker
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.fragment.DebugTrackingFragment
import tracking.TrackingType

class DebugTrackingActivity : ForceUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_tracking)
        setupToolbar()
        initTrackingFragment()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_white)

        supportActionBar?.apply {
            v(true)
            x(true)
        }
    }

    private fun initTrackingFragment() {
        val fragment = supportFragmentManager
            .findFragmentById(R.id.fragment) as DebugTrackingFragment
        // The extra must be present and must be a TrackingType. A missing or different value makes
        // this cast throw during onCreate.
        val trackingType = intent.getSerializableExtra(TRACKING_TYPE_ARGS) as TrackingType
        fragment.showTrackingList(trackingType!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.debug_tracking_events_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_clear_events -> {
                (rz0.a_2.a().j().d().e(AnalyticsTracker::class, null, null) as AnalyticsTracker).flush()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TRACKING_TYPE_ARGS = "TRACKING_TYPE_ARGS"
    }
}
