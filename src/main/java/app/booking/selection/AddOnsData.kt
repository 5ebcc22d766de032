/*
 * Holds add-ons keyed by string, plus a manual pagination flag.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn

class AddOnsData(val addOns: Map<String, List<AddOn>>, val hasManualPagination: Boolean)
