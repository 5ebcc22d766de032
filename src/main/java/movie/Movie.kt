package movie

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem

/** A movie that the movies API lists; [action] is what tapping it opens. */
data class Movie(
    val id: Long,
    val name: String,
    val coverImage: String,
    val action: ActionItem,
    val advisoryRating: String,
    val runtimeMinutes: Int?,
    val type: Type
) {
    enum class Type { MOVIE }
}
