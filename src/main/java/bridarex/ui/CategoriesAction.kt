/*
 * Actions for the categories view; only Load carries data, namely the remote categories and the
 * language used to map them.
 */
package bridarex.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory

sealed class CategoriesAction {
    data class Load(
        val categories: List<SeatingPlanAvailableCategory>,
        val localeLanguage: String
    ) : CategoriesAction()

    object Reset : CategoriesAction()
    object Dismiss : CategoriesAction()
}
