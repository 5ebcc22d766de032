/*
 * Non-null user fields for the UI, with flags for gender and birthday.
 */
package app.profile.model

data class UserUIModel(
    val userName: String,
    val email: String,
    val gender: String,
    val genderError: Boolean,
    val birthday: String,
    val birthdayError: Boolean,
    val imageUrl: String,
)
