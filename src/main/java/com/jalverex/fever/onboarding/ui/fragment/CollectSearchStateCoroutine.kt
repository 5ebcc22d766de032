/*
 * Suspend block that collects the adapter's load-state flow with collectLatest and hands each
 * state to a PagingItemCountCollector built on the fragment and adapter, so a newer state cancels
 * work on the older one.
 */
package com.jalverex.fever.onboarding.ui.fragment

import citypicker.CitySelectionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CollectSearchStateCoroutine(
    private val adapter: CitySelectionAdapter,
    private val fragment: CitySelectionFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        adapter
            .loadStateFlow
            .collectLatest(
                PagingItemCountCollector(
                    fragment,
                    adapter
                )
            )
    }
}
