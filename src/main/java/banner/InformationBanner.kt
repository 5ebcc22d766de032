package banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import banner.styles.InformationBannerStyleProvider
import banner.styles.UrgencyBannerStyleProvider
import style.StyleProvider

/** A banner row with the information style's icon and background beside [text]. */
@Composable
fun InformationBanner(text: String, modifier: Modifier = Modifier) {
    val style = InformationBannerStyleProvider.getStyle(StyleProvider.StyleType.DEFAULT)
    BannerView(modifier = modifier, title = text, config = BannerViewUIConfig(backgroundRes = style.bgColor, iconRes = style.icon))
}

/** A banner row with the urgency style's icon and background beside [text]. */
@Composable
fun UrgencyBanner(text: String, modifier: Modifier = Modifier) {
    val style = UrgencyBannerStyleProvider.getStyle(StyleProvider.StyleType.DEFAULT)
    BannerView(modifier = modifier, title = text, config = BannerViewUIConfig(backgroundRes = style.bgColor, iconRes = style.icon))
}
