package designsystem

/** Colour resources of the design system read as ids (R.color) by views that are not Compose. */
object ColorResources {
    val descriptionColor: Int = R.color.grey_secondary_midnight
}
