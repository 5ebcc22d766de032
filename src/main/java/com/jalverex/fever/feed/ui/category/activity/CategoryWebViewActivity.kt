/*
 * Shows a Compose category screen whose view model is built from a URL and tracking info that
 * start passes as intent extras. onCreate renders CategoryScreen and collects the view model's
 * events. A Finish event closes the activity, and an Open event is handed to the presenter. The
 * presenter and the view model are both created lazily on first use.
 */
package com.jalverex.fever.feed.ui.category.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import di.DependencyProvider
import kotlinx.coroutines.flow.collectLatest
import presentation.CategoryPresenter
import presenter.CategoryPresenterImpl
import tracking.EmptyTrackingInfo
import tracking.TrackingInfo
import ui.CategoryScreen
import viewmodel.CategoryViewModel

class CategoryWebViewActivity : BaseActivity() {

    /**
     * Built on first access from dependencies resolved for this activity.
     */
    private val presenter: CategoryPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CategoryPresenterImpl(DependencyProvider.from(this))
    }

    private val viewModel: CategoryViewModel by lazy {
        // A custom factory is needed because CategoryViewModel takes constructor arguments.
        // ViewModelProvider reuses a stored instance, so this runs only when none exists.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // A missing URL becomes an empty string rather than failing.
                val url = intent.getStringExtra(EXTRA_URL) ?: ""
                // Falls back to empty tracking info when the extra is missing or of another type
                val trackingInfo = if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 adds the typed overload. Older levels use the untyped call with a
                    // safe cast.
                    intent.getSerializableExtra(EXTRA_TRACKING_INFO, TrackingInfo::class.java)
                } else {
                    intent.getSerializableExtra(EXTRA_TRACKING_INFO) as? TrackingInfo
                } ?: EmptyTrackingInfo()
                // This unchecked cast holds only because the factory is requested for
                // CategoryViewModel.
                @Suppress("UNCHECKED_CAST")
                return CategoryViewModel(trackingInfo, url) as U
            }
        }).get(CategoryViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CategoryScreen(viewModel)
            // Collection restarts only if the events flow instance changes. collectLatest cancels
            // handling of an earlier event when a new one arrives.
            LaunchedEffect(viewModel.events) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        CategoryViewModel.Event.Finish -> finish()
                        is CategoryViewModel.Event.Open -> presenter.open(
                            event.url,
                            event.title,
                            event.searchLimit
                        )
                    }
                }
            }
        }
    }

    companion object {

        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TRACKING_INFO = "extra_tracking_info"

        /**
         * Starts an activity displaying a category webview for a given [url], with the associated [trackingInfo]
         * @param context could be null. If it's null it won't be able to start the activity
         */
        fun start(context: Context?, url: String, trackingInfo: TrackingInfo) {
            context?.let {
                context.startActivity(
                    Intent(context, CategoryWebViewActivity::class.java).also {
                        it.putExtra(EXTRA_URL, url)
                        // Stored as a Serializable, to match the getSerializableExtra read in the
                        // factory.
                        it.putExtra(EXTRA_TRACKING_INFO, trackingInfo)
                    }
                )
            }
        }
    }
}
