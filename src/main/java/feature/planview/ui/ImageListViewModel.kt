/*
 * Screen model for the image list that logs a screen view when it is created and sends navigation
 * events to go back or to open a URL.
 */
package feature.planview.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.navigation3.NavigationEvent
import app.navigation3.Navigator
import tracking.UgcImageListEvent

class ImageListViewModel(
	private val navigator: Navigator,
	private val trackingService: AnalyticsTracker,
) : ViewModel() {
	fun goBack() {
		navigator.navigate(
			NavigationEvent.Back
		)
	}

	/**
	 * This runs once per instance, so a screen view is logged only when a new ViewModel is
	 * created.
	 */
	init {
		trackingService.trackAction(
			UgcImageListEvent.ScreenViewed
		)
	}

	fun openUrl(url: String) {
		navigator.navigate(NavigationEvent.NorsaLia(url))
		trackingService.trackAction(UgcImageListEvent.ItemClicked)
	}
}
