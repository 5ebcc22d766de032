/*
 * Loads the user's favorite plans for the current city each time the screen resumes and shows
 * either their titles in a tappable list or an empty message with an explore button. The fetch
 * builds the favorites API from the Retrofit instance qualified with AlternateHost and reads the
 * city from the session preferences, both from the global Koin context. Until the first answer
 * arrives the screen draws nothing.
 */
package screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import com.jalverex.fever.data.favorites.data.api.FavoritesAPI
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import favoriteplan.FavoritePlan
import kotlin.coroutines.cancellation.CancellationException
import network.AlternateHost
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import session.SessionPreferences

/**
 * The favorites tab: the user's favorite plans in the current city, from the favorites API; with
 * none (or when they can't be loaded), a button to go exploring.
 */
@Composable
fun FavoritesScreen(onPlanClick: (planId: Long, index: Int) -> Unit, onExploreClick: () -> Unit) {
    // The lifecycle is a key of produceState, so a different lifecycle owner restarts the loading
    // coroutine.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Loaded each time the screen is resumed, so a plan saved on another screen meanwhile shows.
    val plans by produceState<List<FavoritePlan>?>(null, lifecycle) {
        // The block runs each time the screen enters RESUMED and is cancelled when it leaves; the
        // last list stays shown until a new fetch replaces it.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Any failure becomes an empty list, so an error looks the same as having no
            // favorites; a CancellationException is rethrown so that leaving the resumed state
            // stops the fetch instead of writing an empty list.
            value = runCatching {
                val koin = GlobalContext.get()
                // Dependencies are looked up anew on every load, and a missing city id is sent as
                // an empty string.
                koin.get<Retrofit>(AlternateHost).create(FavoritesAPI::class.java)
                    .getFavoritePlans(koin.get<SessionPreferences>().currentCityId.orEmpty(), 1, 0).toDomain().result
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
        }
    }
    // null means the first load has not finished, so nothing is drawn yet.
    val favorites = plans ?: return
    if (favorites.isEmpty()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.favorites__empty__title))
            Button(onClick = onExploreClick) { Text(stringResource(R.string.favorites__empty__explore)) }
        }
    } else {
        LazyColumn {
            // The index handed to onPlanClick is the plan's position in this list.
            itemsIndexed(favorites) { index, plan ->
                Text(plan.title, Modifier.fillMaxWidth().clickable { onPlanClick(plan.planId, index) }.padding(16.dp))
            }
        }
    }
}
