/*
 * Maps each action constant to its snake_case string in actionName.
 */
package analytics

enum class ActionType(val actionName: String) {
    SEE_ALL("see_all"),
    SEE_MORE("see_more"),
    COVER_IMAGE("cover_image")
}
