/*
 * Predicate over carousel items that returns true only for LegalInformation items.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

internal object IsPlanSummaryFilter : Function1<CarouselsViewModel.UiItem, Boolean> {

    override fun invoke(item: CarouselsViewModel.UiItem) = item is CarouselsViewModel.UiItem.LegalInformation
}
