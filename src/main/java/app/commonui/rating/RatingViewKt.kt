/*
 * Renders an item's rating in Compose. RatingView picks one of three private composables: a "new"
 * badge, a compact one-star score, or a five-star bar with a review count. The star bars are
 * inflated Android view bindings, with Compose Text beside them. Each row is tagged with its
 * RatingVariant label.
 */
package app.commonui.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.state.ItemRating
import databinding.ViewMultiColumnRatingViewBinding
import java.text.DecimalFormat
import resources.R
import ui.theme.IgniteTheme as AppTheme

@Composable
private fun IsNewView() {
	Row(
		modifier = Modifier.testTag(RatingVariant.IsNewView.label),
		horizontalArrangement = Arrangement.spacedBy(4.dp),
	) {
		Icon(
			imageVector = ImageVector.vectorResource(id = R.drawable.ic_is_new),
			contentDescription = "New! label",
			modifier = Modifier.align(Alignment.CenterVertically),
			tint = colorResource(id = R.color.is_new_tint),
		)
		Text(
			text = stringResource(id = R.string.is_new),
			style = AppTheme.typography.labelSmall,
			color = AppTheme.colors.textHighlight,
		)
	}
}

@Composable
private fun LongRatingView(ratingView: ItemRating, color: Color) {
	Row(
		modifier = Modifier.testTag(RatingVariant.LongRatingView.label),
		horizontalArrangement = Arrangement.spacedBy(1.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The ".#" pattern keeps at most one decimal and forces no leading zero, so 4.36 shows
		// "4.4" and 0.5 shows ".5".
		val format = DecimalFormat(".#").format(ratingView.rating)
		Text(
			text = format,
			style = AppTheme.typography.labelMedium,
			color = color,
		)
		// The update block runs on inflation and again on recomposition, so the bar follows the
		// current rating on a five-star scale.
		AndroidViewBinding(ViewMultiColumnRatingViewBinding::inflate) {
			ratingBar.rating = ratingView.rating
			ratingBar.numStars = 5
		}
		// The review count is only shown when there is one
		if (ratingView.reviews.isNotEmpty()) {
			Text(
				text = "(" + ratingView.reviews + ")",
				style = AppTheme.typography.labelMedium,
				color = color,
			)
		}
	}
}

@Composable
private fun ShortRatingView(ratingView: ItemRating) {
	Row(
		modifier = Modifier.testTag(RatingVariant.ShortRatingView.label),
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// A single full star next to the numeric rating
		AndroidViewBinding(ViewMultiColumnRatingViewBinding::inflate) {
			// A fixed rating of 5.0 keeps the lone star full whatever the item's score; only the
			// text carries the value.
			ratingBar.rating = 5.0f
			ratingBar.numStars = 1
		}
		val format = DecimalFormat(".#").format(ratingView.rating)
		// The text always uses the theme's secondary colour, so RatingView's color argument does
		// not affect this variant.
		Text(
			text = format,
			style = AppTheme.typography.labelSmall,
			color = AppTheme.colors.textSecondary,
		)
	}
}

/**
 * The branches are checked in order: isNew wins even when a rating is given, and with no rating
 * and isNew false the Box stays empty. The color default is transparent, so the long variant's
 * text is invisible unless a colour is passed.
 */
@Composable
fun RatingView(
	modifier: Modifier = Modifier,
	ratingView: ItemRating? = null,
	isNew: Boolean = false,
	isShortRating: Boolean = false,
	color: Color = Color.Transparent,
) {
	Box(modifier = modifier) {
		if (isNew) {
			IsNewView()
		} else if ((ratingView != null) && isShortRating) {
			ShortRatingView(ratingView)
		} else if ((ratingView != null) && !isShortRating) {
			LongRatingView(ratingView, color)
		}
	}
}
