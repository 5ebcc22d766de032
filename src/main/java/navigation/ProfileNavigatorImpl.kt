package navigation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import gender.Gender

/** Offers the country's genders by name in a list dialog; tapping one hands it on. */
class ProfileNavigatorImpl(private val context: Context) : ProfileNavigator {
    override fun showGenders(genders: List<Gender>, onGenderSelected: (Gender) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(genders.map { it.name }.toTypedArray()) { _, which -> onGenderSelected(genders[which]) }
            .show()
    }
}
