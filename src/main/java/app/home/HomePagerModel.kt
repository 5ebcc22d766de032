/*
 * Holds the filter strings, callbacks, tab lookup and page count that HomePagerAdapter reads when
 * it builds its pages.
 */
package app.home

import com.jalverex.fever.ui.view.FeverBottomNavigationView

internal data class HomePagerModel(
    val whatFilter: String,
    val whereFilter: String,
    val whenFilter: String,
    val onProfileUpdate: () -> Unit,
    val onCityChange: () -> Unit,
    val getTabAtPosition: (position: Int) -> FeverBottomNavigationView.Tab,
    val itemsCount: Int,
)
