/*
 * Draws a 40 by 24 dp card brand logo, taking the drawable resource from the brand's id and the
 * accessibility text from its description, and tags the image for UI tests.
 */
package dallanor.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.payment.CardBrand

@Composable
public fun CardBrandIconView(uiState: CardBrand, modifier: Modifier = Modifier) {
  // Keying on the resource id makes the painter lookup run again whenever the brand's drawable
  // changes.
  val drawablePainter = key(uiState.id) { painterResource(id = uiState.id) }
  Image(
      painter = drawablePainter,
      contentDescription = uiState.description,
      modifier =
          modifier.size(width = 40.dp, height = 24.dp)
              .testTag(tag = "CardBrandIconView"),
  )
}
