/*
 * Builds test tags for item views. A plan row's tag embeds its id.
 */
package feature.search.itemcontent

sealed class ItemViewKey(val tag: String) {
    /**
     * For id "42" the tag is "PlanItemView(42)".
     */
    data class PlanItemKey(val id: String) : ItemViewKey("PlanItemView($id)")
}
