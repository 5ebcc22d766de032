/*
 * Loads the movies for a route once, when the view model is created, and exposes the outcome as a
 * Loading, Failed or Loaded state that the screen collects; clicks and back presses become events
 * sent through MoviesPresenter to the activity.
 */
package moviesscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.carousel.data.api.MoviesAPI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import movie.Movie
import moviesflow.MoviesEvent
import moviesflow.MoviesPresenter

/** The movies that [route] lists, loaded once when the screen opens. */
class MoviesViewModel(
    private val route: String?,
    private val api: MoviesAPI,
    private val presenter: MoviesPresenter
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data object Failed : State
        data class Loaded(val movies: List<Movie>) : State
    }

    /**
     * Starts as Loading, so the screen is blank until the launch in init sets a value.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch {
            // A movie whose action has no domain form is dropped (MovieDTO.toDomain).
            _state.value = runCatching {
                // A null route fails checkNotNull and, like any API error, ends in Failed; nothing
                // retries the load.
                State.Loaded(api.getCarouselMovies(checkNotNull(route), emptyMap()).movies.mapNotNull { it.toDomain() })
            }.getOrDefault(State.Failed)
        }
    }

    fun onMovieClicked(movie: Movie) {
        presenter.send(MoviesEvent.Navigate(movie.action))
    }

    fun onBackPressed() {
        presenter.send(MoviesEvent.Close)
    }
}
