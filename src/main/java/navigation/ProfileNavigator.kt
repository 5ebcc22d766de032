package navigation

import gender.Gender

/** What the profile form opens for the user: the gender choice, whose pick goes to the callback. */
interface ProfileNavigator {
    fun showGenders(genders: List<Gender>, onGenderSelected: (Gender) -> Unit)
}
