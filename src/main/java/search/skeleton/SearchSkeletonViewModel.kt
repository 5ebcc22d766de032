/*
 * Fetches search recommendations into Compose state and fetches them again on resume when the
 * user's city has changed. The constructor starts the first fetch, and each fetch sets Loading,
 * then Load with the result, inside viewModelScope.
 */
package search.skeleton

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city3.UserChangedCityUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import search3.SearchRecommenderUseCase

class SearchSkeletonViewModel (
    private val getSearchSkeletonUseCase: SearchRecommenderUseCase = GlobalContext.get().get(),
    private val userChangedCityUseCase: UserChangedCityUseCase = GlobalContext.get().get()
) : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    /**
     * Only this class writes it; screens read it through uiState, which is typed as read-only
     * State.
     */
    private val state = mutableStateOf<SearchSkeletonState>(SearchSkeletonState.Loading)
    val uiState: State<SearchSkeletonState> = state

    init {
        loadSkeleton()
    }

    fun loadSkeleton() {
        viewModelScope.launch {
            // Setting Loading first means a reload replaces the earlier result while the new
            // request runs.
            state.value = SearchSkeletonState.Loading
            val response = getSearchSkeletonUseCase.getRecommendations()
            state.value = SearchSkeletonState.Load(response)
        }
    }

    /**
     * Runs only once this view model is registered as a lifecycle observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reload when the user switched to another city in the meantime.
        if (userChangedCityUseCase.hasCityChanged()) loadSkeleton()
    }
}
