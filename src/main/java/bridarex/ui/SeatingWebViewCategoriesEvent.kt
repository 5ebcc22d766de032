/*
 * Carries the seat categories reported once the seating map finishes initializing.
 */
package bridarex.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory

data class SeatingWebViewCategoriesEvent(val categories: List<SeatingPlanAvailableCategory>)
