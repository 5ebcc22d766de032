/*
 * Renders a full-screen image loaded from a URL, with a back-arrow toolbar laid over its top edge.
 * NorsaLiaUI stacks the image view and the toolbar in one Box, so the toolbar draws over the
 * image. The toolbar's visibility comes from the passed SystemBarsState, and taps anywhere on the
 * image go out through onImageClick. NorsaLiaView keeps its own loading flag, set by the image
 * loader's callbacks, to decide whether a progress spinner shows.
 */
package norsalia.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.statusBarsPadding

import app.ui.cardicon.IgniteCircularProgressIndicator

import ab0.AvatarOptions
import ab0.AvatarView

import ui.theme.IgniteTheme

import sv.PlaceholderImage

import shared_ui.compose.toolbar.AppTopAppBar as FeverTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig

@Composable
fun NorsaLiaUI(
    url: String,
    systemBarsState: SystemBarsState,
    onToolbarBackClick: () -> Unit,
    onImageClick: () -> Unit,
) {
    // Children draw in order, so the image comes first and the toolbar, added after it, sits on
    // top.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        NorsaLiaView(
            url = url,
            onClick = onImageClick,
        )

        // The toolbar is drawn over the image and only shown while the system bars are visible
        AnimatedVisibility(
            visible = systemBarsState.isVisible,
            enter = fadeIn() + slideInVertically(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            // The title slot is empty, so only the back icon shows; statusBarsPadding keeps the
            // bar below the status bar, and zero elevation drops its shadow over the photo.
            FeverTopAppBar(
                title = {
                },
                modifier = Modifier.statusBarsPadding(),
                contentColor = Color.Black.copy(alpha = 0.3f),
                elevation = 0.dp,
                navigationIcon = NavigationIconConfig(
                    onNavigationIconClicked = onToolbarBackClick,
                    icon = painterResource(PlaceholderImage.navigationBack),
                ),
            )
        }
    }
}

@Composable
private fun NorsaLiaView(
    url: String,
    onClick: () -> Unit,
) {
    val colors = IgniteTheme.colors

    // The remembered interaction source with a null indication lets a tap run onClick without a
    // ripple, and fillMaxSize makes a tap anywhere count.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Tracks whether the photo is still being loaded
        var isLoading by remember { mutableStateOf(false) }

        // The spinner is added before AvatarView, so the image draws over it once loaded. Because
        // isLoading starts false, the spinner appears only after the loading callback fires and
        // goes away on success or error.
        if (isLoading) {
            IgniteCircularProgressIndicator()
        }

        AvatarView(
            data = url,
            avatarOptions = AvatarOptions(
                allowHardware = true,
            ),
            avatarWidth = 0.dp,
            avatarHeight = 0.dp,
            contentDescription = "User photo",
            contentScale = ContentScale.Fit,
            loading = { isLoading = true },
            success = { isLoading = false },
            error = { isLoading = false },
        )
    }
}
