/*
 * Shows a gallery pager for gallery data passed in the launching intent, and closes itself when
 * that data is missing. The companion's start method packs the gallery data, optional tracking
 * info and a scope id into extras, and onCreate reads them back with getters chosen by API level.
 * The scope id picks a Koin scope that holds shared gallery state. If resolving that scope throws,
 * the error goes to the view model and the pager gets null instead. The pager also gets a callback
 * that finishes the activity.
 */
package com.jalverex.fever.feature.planview.gallery

import activitysetup.prepareActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import dependencies.ScopedDependency
import designsystem.Scaffold
import gallerymodel.GalleryData
import gallerymodel.GalleryState
import galleryui.GalleryPager
import org.koin.core.context.GlobalContext
import tracking.TrackingInfo
import viewmodel.GalleryViewModel

class GalleryActivity : BaseActivity() {

    /**
     * Resolved from the global Koin context when the activity is constructed, so Koin must already
     * be started by then.
     */
    private val viewModel : GalleryViewModel = GlobalContext.get().get<GalleryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val galleryData : GalleryData? = when {
            // API 33 and newer use the typed getParcelable overload. Older releases use the
            // untyped one, with the type inferred as GalleryData?.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.extras?.getParcelable(ARG_GALLERY, GalleryData::class.java)
            else -> (intent.extras?.getParcelable(ARG_GALLERY))
        }

        // Without tracking info from the caller, tracking falls back to no properties
        val trackingInfo : TrackingInfo = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getSerializableExtra(
                ARG_TRACKING_INFO, TrackingInfo::class.java) as? TrackingInfo
            else -> intent.getSerializableExtra(ARG_TRACKING_INFO) as? TrackingInfo
        } ?: TrackingInfo { emptyTrackingData() }

        // A missing scope id becomes an empty string rather than null.
        val scopedId = intent?.getStringExtra(ARG_SCOPED_ID) ?: ""

        prepareActivity(this)
        // The gallery state lives in a scope shared with the screen that opened the gallery
        val scopedDependency: ScopedDependency<GalleryState>? =  try {
            GlobalContext.get().getOrCreateScope<ScopedDependency<GalleryState>>(scopedId).get<ScopedDependency<GalleryState>>()
        } catch (e: Exception) {
            // The scope id goes into the report. The gallery is still shown, with no shared state.
            viewModel.reportError(e, "GalleryActivity - getScopedDependency - scopedId = $scopedId")
            null
        }

        when {
            // Content is set only when the gallery data was read. Otherwise the activity finishes
            // right away without drawing anything.
            galleryData != null -> setContent(parent = null) {
                Scaffold {
                    GalleryPager(galleryData, trackingInfo, scopedDependency, { finish() })
                }
            }
            else -> finish()
        }
    }

    companion object {

        private const val ARG_GALLERY = "ARG_GALLERY"
        private const val ARG_TRACKING_INFO = "ARG_TRACKING_INFO"
        private const val ARG_SCOPED_ID = "ARG_SCOPED_ID"

        private fun emptyTrackingData(): Map<String, Any> = emptyMap()

        /**
         * A null trackingInfo is stored as a null extra, so onCreate falls back to empty tracking
         * properties.
         */
        fun start(context: Context, galleryData: GalleryData, trackingInfo: TrackingInfo?, scopedId: String) {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putExtra(ARG_TRACKING_INFO, trackingInfo)
            intent.putExtra(ARG_GALLERY, galleryData)
            intent.putExtra(ARG_SCOPED_ID, scopedId)

            context.startActivity(intent)
        }
    }
}
