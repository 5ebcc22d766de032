/*
 * Opens a full-screen Compose check-in view for a URL and tracking info passed in Intent extras.
 * The companion start method packs both values into the intent and launches this screen for a
 * result. Properties read the extras lazily when the content is first composed. A missing URL
 * throws, while missing tracking info falls back to a default instance. The view's back action
 * runs the activity's default back handling.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import profile.checkin.CheckInScreenView
import ui.theme.CalendarSurface as TaxDetailScaffold
import app.tracking2.ReleaseConditionTrackingInfo

class CheckInActivity : ComponentActivity() {
    companion object {
        /**
         * These keys are shared by start and the lazy readers below, so the two sides must use the
         * same strings.
         */
        private const val CHECK_IN_URL_KEY: String = "CHECK_IN_URL"
        private const val TRACKING_INFO_KEY: String = "TRACKING_INFO"
        fun start(
            parent: Activity,
            fragment: Fragment?,
            requestCode: Int,
            checkInUrl: String,
            releaseConditionTrackingInfo: ReleaseConditionTrackingInfo
        ) {
            val intent = Intent(parent, CheckInActivity::class.java)
            intent.data = null
            intent.putExtras(
                bundleOf(
                    CHECK_IN_URL_KEY to checkInUrl,
                    TRACKING_INFO_KEY to releaseConditionTrackingInfo
                )
            )
            // Launching through the fragment sends the result to that fragment's onActivityResult.
            // Without a fragment, or when the parent is not an AppCompatActivity, the parent
            // activity receives it.
            if (fragment != null && parent is AppCompatActivity) {
                parent.startActivityFromFragment(fragment, intent, requestCode)
            } else {
                parent.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Read on first access inside setContent, so a launch without the URL extra fails there rather
     * than at start.
     */
    private val checkInUrl: String by lazy {
        intent.extras
            ?.getString(CHECK_IN_URL_KEY)
            ?: throw RuntimeException("Check In URL cannot be null")
    }

    private val trackingInfo: ReleaseConditionTrackingInfo by lazy {
        // The as? cast yields null when the key is absent or holds another type. In both cases a
        // default ReleaseConditionTrackingInfo is used instead.
        intent.extras
            ?.getSerializable(TRACKING_INFO_KEY) as? ReleaseConditionTrackingInfo
            ?: ReleaseConditionTrackingInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TaxDetailScaffold {
                CheckInScreenView(
                    checkInUrl = checkInUrl,
                    releaseConditionTrackingInfo = trackingInfo,
                    onNavigateBack = { super.onBackPressed() }
                )
            }
        }
    }
}
