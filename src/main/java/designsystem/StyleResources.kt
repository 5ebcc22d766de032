package designsystem

/** Text appearances of the design system read as style ids by views that are not Compose. */
object StyleResources {
    val descriptionTextStyle: Int = android.R.style.TextAppearance_Material_Body1
}
