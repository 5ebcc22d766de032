/*
 * Renders a query search result as a row that shows its name and forwards taps to onClick.
 */
package feature.search.itemcontent

import androidx.compose.runtime.Composable
import searchviews.QueryItemView
import app.search.ui2.SearchItem

@Composable
fun QueryItemContentView(
    item: SearchItem.Query,
    onClick: () -> Unit = {}
) {
    QueryItemView(item.name, onClick)
}
