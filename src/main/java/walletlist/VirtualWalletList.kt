/*
 * Renders wallets in a padded full-width column, each as a fixed-height rounded card filled with
 * its primary colour, holding an optional cropped background image and the wallet name in its text
 * colour. Tapping a card passes the wallet's id to onClick, and an optional see-all button follows
 * the cards.
 */
package walletlist

import android.graphics.Color as ColorParser
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.image.ImageBlock
import com.jalverex.fever.R
import wallet.cards.DorraLioCardUI

/**
 * The wallets as cards in their own colours, one under another; a tap on a card hands its id to
 * [onClick], and with [showSeeAll] a link under the cards calls [onViewAllClicked].
 */
@Composable
fun VirtualWalletList(
    wallets: List<DorraLioCardUI>,
    showSeeAll: Boolean,
    onViewAllClicked: () -> Unit,
    onClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The cards sit in a plain Column built with forEach, not a lazy list, so every wallet is
        // composed at once.
        wallets.forEach { wallet ->
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .height(72.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(ColorParser.parseColor(wallet.primaryColor)))
                    .clickable { onClick(wallet.id) },
                contentAlignment = Alignment.CenterStart,
            ) {
                // The image is drawn first and matches the box's size, so the name is drawn over
                // it; with no image the primary colour shows through.
                wallet.backgroundImage?.let { ImageBlock(it, ContentScale.Crop, Modifier.matchParentSize()) }
                // Colour strings go through android.graphics.Color.parseColor, which throws
                // IllegalArgumentException on a string it can't read, such as an empty one; it
                // accepts forms like #RRGGBB.
                Text(
                    text = wallet.name,
                    color = Color(ColorParser.parseColor(wallet.textColor)),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
        if (showSeeAll) {
            TextButton(onClick = onViewAllClicked) {
                Text(text = stringResource(R.string.superfeed__generic__see_all))
            }
        }
    }
}
