/*
 * Draws the movies screen from the view model's state: nothing while loading, the generic error
 * message on failure, and once loaded a scrolling list with one clickable row per movie showing
 * its name and advisory rating. A tap goes back to the view model's onMovieClicked, which turns it
 * into a navigation event for the activity.
 */
package moviesscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import ui.theme.IgniteTheme

/** The movies of the view model's route, one row each with its advisory rating; a tap opens what the movie leads to. */
@Composable
fun MoviesScreen(viewModel: MoviesViewModel) {
    // collectAsState recomposes the screen on each new state, and the when covers every State
    // case, so a new case must be drawn here too.
    when (val state = viewModel.state.collectAsState().value) {
        // While loading, the screen stays blank: no spinner or placeholder is drawn.
        MoviesViewModel.State.Loading -> Unit
        MoviesViewModel.State.Failed -> Text(
            text = stringResource(R.string.generic__error__message),
            modifier = Modifier.padding(16.dp)
        )
        is MoviesViewModel.State.Loaded -> LazyColumn {
            // Rows follow the API's order, minus the movies the view model dropped when mapping.
            items(state.movies) { movie ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.onMovieClicked(movie) }
                        .padding(16.dp)
                ) {
                    Text(text = movie.name, style = IgniteTheme.typography.bodyBaseBold)
                    Text(text = movie.advisoryRating, style = IgniteTheme.typography.bodySmRegular)
                }
            }
        }
    }
}
