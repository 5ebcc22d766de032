/*
 * Names the three rating layouts; each label doubles as a Compose test tag.
 */
package app.commonui.rating

sealed class RatingVariant private constructor(val label: String) {
	data object LongRatingView : RatingVariant("LongRatingView")

	data object ShortRatingView : RatingVariant("ShortRatingView")

	data object IsNewView : RatingVariant("IsNewView")
}
