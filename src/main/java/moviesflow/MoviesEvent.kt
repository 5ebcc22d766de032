package moviesflow

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem

/** What the movies screen's view model asks of its activity. */
sealed interface MoviesEvent {
    data object Close : MoviesEvent

    data class Navigate(val destination: ActionItem) : MoviesEvent
}
