/*
 * Static empty state for a failed search request: a centred column with an illustration, a title
 * and a description, all taken from resources, with no inputs or callbacks.
 */
package emptystate.search

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import search.R
import ui.text.HtmlTextComposeView

@Composable
fun NetworkErrorEmptyView() {
    // Fills the width with 16dp side padding and 56dp top padding; children are spaced 16dp apart
    // and centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 56.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The extra 16dp of bottom padding adds to the column spacing, giving 32dp between the
        // image and the title.
        Image(
            painter = painterResource(id = R.drawable.search_empty_case),
            contentDescription = "search empty case image",
            modifier = Modifier
                .padding(bottom = 16.dp),
        )
        HtmlTextComposeView(
            text = stringResource(id = R.string.search_network_error_title),
            fontRes = R.font.title_font,
            gravityType = Gravity.CENTER
        )
        // Unlike the title, the description text is start-aligned.
        HtmlTextComposeView(
            text = stringResource(id = R.string.search_network_error_description),
            fontRes = R.font.body_font,
            gravityType = Gravity.START
        )
    }
}
