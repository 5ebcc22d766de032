/*
 * Turns a caller's modifier into a full-width placeholder box with fixed proportions, a background
 * colour and a shimmer, all taking their colours from resources.
 */
package feature.planview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import planview.R
import effect.shimmerEffect

internal object ImageBackgroundModifier : @Composable (Modifier) -> Modifier {
	@Composable
	override fun invoke(modifier: Modifier): Modifier {
		// The order matters: aspectRatio takes its height from the filled width, so a 360dp width
		// gives about 192.7dp of height, and the background is drawn beneath the shimmer.
		val e2 = modifier
			.fillMaxWidth()
			.aspectRatio(1.8683468f)
			.background(colorResource(R.color.image_list_background))
			.shimmerEffect(color = colorResource(R.color.image_list_shimmer))
		return e2
	}
}
