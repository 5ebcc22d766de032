/*
 * Draws a pill-shaped chip with a text label that reacts to taps. One rounded shape clips the
 * ripple and outlines the border, and the theme supplies the border colour, text colour and label
 * style.
 */
package rx

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

@Composable
fun ChipItemView(
   title: String,
   onClick: () -> Unit = {},
) {

   // RoundedCornerShape caps each corner at half the shorter side, so any chip under 128 dp tall
   // gets fully round ends.
   val cornerRadius = 64f

   // Remembered so the same interaction source survives recomposition.
   val interactionSource = remember { MutableInteractionSource() }
   // A bounded ripple stays within the clip, so it follows the rounded outline.
   val rippleTheme = rememberRipple(bounded = true)

   // Clip comes first so the ripple is clipped. Padding comes last, so it insets the label inside
   // both the border and the tap area.
   Box(
      modifier = Modifier
         .clip(RoundedCornerShape(cornerRadius.dp))
         .clickable(
            interactionSource = interactionSource,
            indication = rippleTheme,
            onClick = { onClick() }
         )
         .border(
            1.dp, IgniteTheme.colors.borderColor(),
            RoundedCornerShape(cornerRadius.dp)
         )
         .padding(horizontal = 12.dp, vertical = 6.dp),
      contentAlignment = Alignment.Center
   ) {
      Text(
         text = title,
         color = IgniteTheme.colors.textColor(),
         style = IgniteTheme.typography.labelStyle()
      )
   }
}
