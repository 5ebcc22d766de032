/*
 * Activity hosting the Compose movies screen. Companion helpers pack a route, source, referral
 * code, params, position and tracking info into Intent extras. onCreate builds the view model from
 * the route extra, hands back presses to it, and collects presenter events, which either finish
 * the activity or pass through a navigator attached lazily to this activity's navigation host.
 * Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package com.jalverex.fever.feature.moviesview.ui

import analytics.TrackingInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import moviesflow.MoviesEvent
import moviesflow.MoviesPresenter
import moviesnavigation.MoviesNavigator
import moviesscreen.MoviesScreen
import moviesscreen.MoviesViewModel
import moviestracking.MoviesTrackingInfo
import navigationhost.NavigationHosts
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.theme.IgniteTheme as AppTheme

class MoviesViewActivity : ComponentActivity() {
    companion object {
        private const val EXTRA_MOVIE_ROUTE = "EXTRA_MOVIE_ROUTE"
        private const val EXTRA_TRACKING_INFO = "EXTRA_TRACKING_INFO"
        private const val EXTRA_PURCHASE_SOURCE = "EXTRA_PURCHASE_SOURCE"
        private const val EXTRA_REFERRAL_CODE = "EXTRA_REFERRAL_CODE"
        private const val EXTRA_PARAMS = "EXTRA_PARAMS"
        private const val EXTRA_PURCHASE_INDEX = "EXTRA_PURCHASE_INDEX"

        /**
         * Returns a single-entry map keyed by the same route extra name that the viewModel
         * delegate reads.
         */
        fun toExtras(movieRoute: String): Map<String, Any> = LinkedHashMap<String, Any>().apply {
            put(EXTRA_MOVIE_ROUTE, movieRoute)
        }

        fun createIntent(
            context: Context,
            source: String,
            movieRoute: String,
            trackingInfo: TrackingInfo? = null,
            referralCode: String? = null,
            position: Int = -1,
            params: HashMap<String, String> = hashMapOf()
        ) = Intent(context, MoviesViewActivity::class.java).apply {
            // Without explicit tracking info, a MoviesTrackingInfo is built from source and
            // position, so this extra is never null here, unlike in start.
            if (trackingInfo != null) {
                putExtra(EXTRA_TRACKING_INFO, trackingInfo)
            } else {
                putExtra(EXTRA_TRACKING_INFO, MoviesTrackingInfo(source, position))
            }
            putExtra(EXTRA_MOVIE_ROUTE, movieRoute)
            putExtra(EXTRA_PURCHASE_SOURCE, source)
            putExtra(EXTRA_REFERRAL_CODE, referralCode)
            putExtra(EXTRA_PARAMS, params)
            // position defaults to -1 when the caller gives none.
            putExtra(EXTRA_PURCHASE_INDEX, position)
        }

        /**
         * Returns silently for a null context. Unlike createIntent, it stores trackingInfo as
         * given, possibly null, with no MoviesTrackingInfo fallback, and it takes position before
         * trackingInfo, so positional callers must mind the order.
         */
        fun start(
            context: Context?,
            source: String,
            movieRoute: String,
            position: Int = -1,
            trackingInfo: TrackingInfo? = null,
            referralCode: String? = null,
            params: HashMap<String, String> = hashMapOf()
        ) {
            if (context == null) return

            val intent = Intent(context, MoviesViewActivity::class.java).apply {
                putExtra(EXTRA_MOVIE_ROUTE, movieRoute)
                putExtra(EXTRA_PURCHASE_SOURCE, source)
                putExtra(EXTRA_REFERRAL_CODE, referralCode)
                putExtra(EXTRA_PARAMS, params)
                putExtra(EXTRA_TRACKING_INFO, trackingInfo)
                putExtra(EXTRA_PURCHASE_INDEX, position)
            }
            context.startActivity(intent)
        }
    }

    private val presenter by lazy {
        get<MoviesPresenter>()
    }

    /**
     * Built on the first Navigate event and attached to the host once; the synchronized lazy keeps
     * this to a single navigator even if two threads touch it.
     */
    private val eventHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val navigationHost = NavigationHosts.from(this)
        get<MoviesNavigator>().apply { attach(navigationHost) }
    }

    private val viewModel: MoviesViewModel by viewModel {
        // getStringExtra gives null when the route extra is missing, and that null is passed as
        // is.
        parametersOf(intent.getStringExtra(EXTRA_MOVIE_ROUTE))
    }

    /**
     * Enabled from creation, so every back press goes to the view model instead of the default
     * handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the activity as owner ties the callback to its lifecycle, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        lifecycleScope.launch {
            presenter.events.collect {
                when (it) {
                    is MoviesEvent.Close -> finish()
                    is MoviesEvent.Navigate -> eventHandler.navigate(it.destination)
                }
            }
        }

        setContent {
            AppTheme {
                MoviesScreen(viewModel)
            }
        }
    }
}
