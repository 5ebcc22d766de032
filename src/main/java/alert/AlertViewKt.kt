/*
 * Draws an alert banner in Compose. AlertView looks up an AlertStyle for the alert type and draws
 * a rounded row with a coloured strip on the left and a padded column beside it. The column's
 * first line is built by AlertTitleBar: an icon, the text, optional caller content and an optional
 * close icon. Colours and an icon passed by the caller replace the style's defaults; otherwise the
 * values come from AlertStyles.styleFor. When a title is given, the subtitle is drawn as a second
 * line under the title bar.
 */
package alert

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import hb0.AlertStyle
import hb0.AlertStyles
import hb0.AlertType

@Composable
fun AlertView(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    accentColor: Color? = null,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {},
    @DrawableRes iconRes: Int? = null,
    title: String? = null,
    subtitle: String = "",
    alertType: AlertType = AlertType.DEFAULT,
    content: (@Composable () -> Unit)? = null
) {
    // The style is looked up on each composition and supplies every fallback: background, accent
    // and title colours, text styles and the default icon.
    val style = AlertStyles.styleFor(alertType)

    // IntrinsicSize.Min limits the row to its content's height, so the strip's fillMaxHeight
    // matches the column's height. Clip comes before background, so the background follows the 8dp
    // rounded corners.
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min).clip(RoundedCornerShape(8.dp)).background(backgroundColor ?: style.colors.defaultBackground)
    ) {
        // The strip is 4dp wide and uses the caller's accent colour when one is given, else the
        // style's accent colour.
        Box(
            modifier = Modifier.width(4.dp)
                .fillMaxHeight()
                .background(accentColor ?: style.colors.accentColor)
        )

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a title, the title is shown in bold and the subtitle below it; otherwise the subtitle is the title line
            val (displayText, itallic) = (title?.let { Pair(it, true) } ?: Pair(subtitle, false))
            // A caller accent colour also replaces the style's title colour for the text, so the
            // strip and the text share one colour.
            AlertTitleBar(
                color = accentColor ?: style.textStyles.titleColor,
                titleText = displayText,
                isBold = itallic,
                iconRes = iconRes ?: style.defaultIcon,
                styleData = style,
                showCloseButton = showCloseButton,
                onClose = onClose,
                content = content
            )

            // Only runs when a title exists. For example, title "Saved" with subtitle "3 files"
            // gives a bold "Saved" bar above a regular "3 files" line. With a null title, "3
            // files" is the bar text and this block is skipped. An empty subtitle still adds the
            // 8dp spacer here.
            title?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    color = accentColor ?: style.textStyles.titleColor,
                    style = style.textStyles.regular,
                    modifier = Modifier.padding(end = 32.dp)
                )
            }
        }
    }
}

/**
 * Lays out a single row: an icon and text group that takes the spare width, then any trailing
 * content, then the close icon when showCloseButton is true.
 */
@Composable
fun AlertTitleBar(
    color: Color,
    titleText: String,
    isBold: Boolean,
    @DrawableRes iconRes: Int,
    styleData: AlertStyle,
    modifier: Modifier = Modifier,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this group the width the other children leave free, which pushes the
        // content and the close icon to the row's end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f)
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(24.dp)

            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = titleText,
                color = color,
                style = styleData.textStyles.let { if (isBold) it.bold else it.regular },
                modifier = Modifier.padding(top = 2.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // The spacer is added only when a close icon follows, so trailing content gets no extra
        // gap when there is no close button.
        content?.let { optionalContent ->
            optionalContent()
            if (showCloseButton) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        if (showCloseButton) {
            // The tint comes from AppColors, not from the alert style, so the close icon keeps one
            // colour across alert types. The clickable area is the 20dp icon.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Close",
                modifier = Modifier.padding(top = 2.dp).size(20.dp)
                    .clickable {
                        onClose()
                    },
                tint = AppColors.iconTint
            )
        }
    }

}
