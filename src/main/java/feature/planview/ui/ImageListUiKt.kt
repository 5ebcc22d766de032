/*
 * Draws a plan's photo list screen: a full-width column with a toolbar showing the plan name above
 * content chosen from state. The content crossfades between loading, error and success views keyed
 * on state.contentState, and the success list adds a footer row keyed on state.refreshState.
 * ImageListUI passes its callbacks down unchanged to the view that uses them. Test tags from
 * ImageListViewState mark each view and each image by its index.
 */
package feature.planview.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalverex.shared_ui.common.view.EmptyCaseView
import app.ui.error.ComposeEmptyCaseView as ErrorContent
import image.ImageOptions
import image.RemoteImage
import refresh.RefreshState
import resources.R
import ui.theme.IgniteTheme
import shared_ui.compose.toolbar.AppTopAppBar as AppToolbar
import shared_ui.compose.toolbar.NavigationIconConfig

@Composable
private fun ContentView(
    state: ImageListState,
    onErrorRetryClick: () -> Unit,
    onSuccessImageClick: (String) -> Unit,
    onSuccessRetryClick: () -> Unit,
) {
    // The lambda's refreshState is the state being drawn, not state.contentState, so the view
    // fading out keeps showing its own state during the animation. Any value other than Loading,
    // Error or Success draws nothing here.
    Crossfade(
        targetState = state.contentState,
        label = "image_list_content_view_crossfade",
    ) { refreshState ->
        if (refreshState == RefreshState.Loading) {
            LoadingView()
        } else if (refreshState is RefreshState.Error) {
            ErrorView(onErrorRetryClick)
        } else if (refreshState is RefreshState.Success) {
            // SuccessView takes the whole state because it reads the photo count, each photo and
            // refreshState.
            SuccessView(state, onSuccessImageClick, onSuccessRetryClick)
        }
    }
}

@Composable
private fun ErrorView(onRetryClick: () -> Unit) {
    // The retry callback goes to the shared empty-case view in its error mode.
    ErrorContent(EmptyCaseView.ViewMode.ErrorType, onRetryClick)
}

@Composable
fun ImageListUI(
    planName: String,
    state: ImageListState,
    onToolbarBackClick: () -> Unit,
    onErrorRetryClick: () -> Unit,
    onSuccessImageClick: (String) -> Unit,
    onSuccessRetryClick: () -> Unit,
) {
    // The toolbar sits above the content, and the themed background fills the screen width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(IgniteTheme.colors.background),
    ) {
        Toolbar(planName, onToolbarBackClick)
        ContentView(state, onErrorRetryClick, onSuccessImageClick, onSuccessRetryClick)
    }
}

@Composable
private fun ImagesColumn(modifier: Modifier, content: LazyListScope.() -> Unit) {
    // Loading and success views share this column, so both get 12dp padding at top and bottom,
    // 12dp gaps between rows and centred items.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

@Composable
private fun LoadingView() {
    ImagesColumn(modifier = Modifier.testTag(ImageListViewState.LoadingView.tag)) {
        // Placeholder rows shown while the first page loads
        items(10) {
            // Each placeholder is a full-width shimmering image slot, so ten of them fill the
            // screen like real photo rows would.
            Box(modifier = ImageBackgroundModifier(Modifier))
        }
    }
}

@Composable
private fun SuccessView(
    state: ImageListState,
    onImageClick: (String) -> Unit,
    onRetryClick: () -> Unit,
) {
    ImagesColumn(modifier = Modifier.testTag(ImageListViewState.SuccessView.tag)) {
        // Rows are built lazily, so photoAt is called only for indexes between 0 and photoCount
        // minus 1 as they scroll into view.
        items(state.photoCount) { index ->
            val photo = state.photoAt(index)
            // A click passes the photo's URL rather than its index. The test tag carries the index
            // so a test can reach a given row, and FillWidth scales each image to the row width.
            RemoteImage(
                Modifier
                    .photoItem()
                    .clickable { onImageClick(photo.photoUrl) }
                    .testTag(ImageListViewState.ImageView(index).tag),
                photo.photoUrl,
                ImageOptions(crossfade = true),
                0.dp,
                0.dp,
                "User photo",
                ContentScale.FillWidth,
            )
        }
        // The footer depends on refreshState, not contentState. With contentState Success and
        // refreshState Loading, the loaded photos stay visible with a spinner below them. With
        // refreshState Error, a retry row is shown below them instead.
        if (state.refreshState == RefreshState.Loading) {
            item { CircularProgressIndicator() }
        } else if (state.refreshState is RefreshState.Error) {
            item { ErrorContent(EmptyCaseView.ViewMode.ErrorType, onRetryClick) }
        }
    }
}

@Composable
private fun Toolbar(planName: String, onBackClick: () -> Unit) {
    // The plan name is cut to one line with an ellipsis. Elevation is 0 and the background matches
    // the screen.
    AppToolbar(
        title = {
            Text(
                text = planName,
                style = IgniteTheme.typography.title,
                color = IgniteTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        contentColor = IgniteTheme.colors.textPrimary,
        backgroundColor = IgniteTheme.colors.background,
        elevation = 0.dp,
        navigationIcon = NavigationIconConfig(onBackClick, painterResource(R.drawable.ic_back)),
    )
}

// Shared layout for every photo row in the list
private fun Modifier.photoItem(): Modifier = composed { fillMaxWidth() }
