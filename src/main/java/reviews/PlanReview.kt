/*
 * Review data with rating and user; translatedDescription is mutable and starts null.
 */
package reviews

import com.jalverex.fever.login.model.User

data class PlanReview(
    val id: String,
    val rating: Int,
    val description: String,
    val user: User,
    val createdAt: String
) {
    var translatedDescription: String? = null
}
