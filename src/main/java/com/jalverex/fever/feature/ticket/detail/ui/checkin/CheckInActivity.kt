/*
 * Hosts the check-in screen in Compose, fed by two intent extras. The companion's start puts a URL
 * and tracking info into a bundle under private keys and launches the activity for a result. The
 * lazy fields read them back with the same keys on first use during composition. A missing URL
 * throws, while absent tracking info falls back to a default instance.
 */
package com.jalverex.fever.feature.ticket.detail.ui.checkin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import helper.ActivityHelper
import screen.CheckInScreen
import ui.theme.IgniteTheme as AppTheme
import tracking.ReleaseConditionTrackingInfo

class CheckInActivity : ComponentActivity() {

    /**
     * Read on first access inside composition, not at construction; a missing extras bundle or key
     * throws there.
     */
    private val checkInUrlLazy = lazy {
        intent.extras?.getString(CHECK_IN_URL)
            ?: throw RuntimeException("Check In URL cannot be null")
    }
    private val trackingInfoLazy = lazy {
        // The safe cast turns a missing or differently typed extra into null, which then becomes a
        // default instance.
        intent.extras?.getSerializable(TRACKING_INFO) as? ReleaseConditionTrackingInfo
            ?: ReleaseConditionTrackingInfo()
    }

    private val checkInUrl get() = checkInUrlLazy.value
    private val trackingInfo get() = trackingInfoLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = ActivityHelper(this)
        setContent {
            AppTheme {
                CheckInScreen(
                    checkInUrl = checkInUrl,
                    activityHelper = helper,
                    releaseConditionTrackingInfo = trackingInfo,
                    onBack = { super.onBackPressed() }
                )
            }
        }
    }

    companion object {
        private const val CHECK_IN_URL = "CHECK_IN_URL"
        private const val TRACKING_INFO = "TRACKING_INFO"

        // Starts the check-in screen for a result, routed through the fragment when one is given
        fun start(
            parent: Activity,
            childFragment: Fragment?,
            requestCode: Int,
            checkInUrl: String,
            releaseConditionTrackingInfo: ReleaseConditionTrackingInfo,
        ) {
            val arguments = arrayOf(CHECK_IN_URL to checkInUrl, TRACKING_INFO to releaseConditionTrackingInfo)
            val intent = Intent(parent, CheckInActivity::class.java).apply {
                // Clears any data URI so the extras carry all input.
                setData(null)
                putExtras(bundleOf(*arguments))
            }
            // Routing through the fragment needs both a fragment and an AppCompatActivity parent;
            // otherwise the parent launches and receives the result.
            if ((childFragment != null) && (parent is AppCompatActivity)) {
                parent.startActivityFromFragment(childFragment, intent, requestCode)
            } else {
                parent.startActivityForResult(intent, requestCode)
            }
        }
    }
}
