/*
 * Holds two reusable composable lambdas: one renders CitySelectorNoResultsItem inside a lazy-list
 * item scope, the other renders citySelectorItems in a LazyColumn.
 */
package app.location.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.location.state.CitySelectorState
import app.location.state.PlaceList

object CitySelectorNoResultsSingletons {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        CitySelectorNoResultsItem()
    }

    val `lambda-2`: @Composable () -> Unit = {
        LazyColumn {
            // The Content state passed here has search disabled and no places or cities.
            citySelectorItems(
                CitySelectorState.Content(
                    searchEnabled = false,
                    places = PlaceList(emptyList()),
                    searchText = "",
                    cities = emptyList()
                )
            )
        }
    }
}
