/*
 * Suspend block that feeds the city paging flow into the fragment's paging adapter, bound to the
 * fragment's view lifecycle so collection stops once the view is destroyed.
 */
package com.jalverex.fever.onboarding.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.citysearch.CityUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class LifecyclePagingCoroutine(
    private val fragment: CitySelectionFragment,
    private val pagingFlow: Flow<PagingData<CityUiState>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Re-collect the paging flow into the adapter while the view lifecycle is at least CREATED
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a still-running submitData when newer PagingData arrives, so
            // the adapter switches to the latest generation.
            pagingFlow.collectLatest { pagingData ->
                fragment.pagingAdapter.submitData(pagingData)
            }
        }
    }
}
