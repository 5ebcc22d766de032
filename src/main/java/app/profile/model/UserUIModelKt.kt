/*
 * Maps a User to a UserUIModel, turning each null text field into an empty string.
 */
package app.profile.model

import com.jalverex.fever.login.model.User

fun User.toUserUIModel(): UserUIModel {
    // Each error flag is true only when its source value is non-null and non-empty, so a null
    // birthday gives birthdayError false.
    return UserUIModel(
        userName = this.fullName.orEmpty(),
        email = this.email.orEmpty(),
        gender = this.genderLabel.orEmpty(),
        genderError = !this.genderLabel.isNullOrEmpty(),
        birthday = this.birthday.orEmpty(),
        birthdayError = !this.birthday.isNullOrEmpty(),
        imageUrl = this.photoNormal.orEmpty()
    )
}
