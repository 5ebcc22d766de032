/*
 * Declares a callback that receives the available seating plan categories.
 */
package prilator.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory

interface CategoriesListener {
    fun onCategoriesAvailable(categories: List<SeatingPlanAvailableCategory>)
}
