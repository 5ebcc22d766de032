/*
 * Shows a code on its own screen: a toolbar with the title and a back action, and below it an
 * image loaded from a URL, described as a QR code, with the code's text under it. The screen is
 * forced bright while this body is composed. The image and text are stacked in a column centered
 * in the padded content area.
 */
package codedetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import designsystem.R
import brightness.ForceBrightness as KeepScreenBright
import app.ui.image.ImageBlock
import shared_ui.compose.toolbar.TopAppBarWithNavigation

/**
 * Only imageUrl is required; title and code default to empty strings, and the navigation click
 * does nothing by default.
 */
@Composable
public fun CodeDetailScreenView(
    title: String = "",
    imageUrl: String,
    code: String = "",
    onNavigationClick: () -> Unit = { },
) {
    // KeepScreenBright is called inside the content lambda, so it runs as part of the screen
    // body's composition.
    Scaffold(
        topBar = {
            TopAppBarWithNavigation(
                title = title,
                navigationAction = onNavigationClick,
                backgroundColor = colorResource(R.color.toolbar_background),
                contentColor = colorResource(R.color.toolbar_foreground),
                elevation = 20.dp,
            )
        }
    ) { paddingValues ->
        KeepScreenBright()
        // The Scaffold padding comes first so the content clears the toolbar, and the 24 dp side
        // margin is added inside the full-size box.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Full width with Fit scaling keeps the whole image visible at the available
                // width.
                ImageBlock(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    url = imageUrl,
                    contentDescription = "QR code",
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // A long code is cut to a single line ending in an ellipsis.
                Text(
                    text = code,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
        }
    }
}
