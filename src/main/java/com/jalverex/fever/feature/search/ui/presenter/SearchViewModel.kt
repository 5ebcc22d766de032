/*
 * Loads search screen data through a use case and exposes it as read-only Compose state that
 * starts at Loading and moves to Load once a result arrives. Loading runs at construction, and
 * again on resume when the city-change use case reports a change. The resume check only runs if
 * the model is registered as a lifecycle observer. A failed request still ends in Load, so the
 * screen has no error state.
 */
package com.jalverex.fever.feature.search.ui.presenter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope

import apiresult.ApiResult

import citychange.UserChangedCityUseCase

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import searchscreen.GetSearchScreenDataUseCase
import searchscreen.SearchScreenData

class SearchViewModel(
    private val getSearchScreenDataUseCase: GetSearchScreenDataUseCase,
    private val userChangedCityUseCase: UserChangedCityUseCase = GlobalContext.get().get(),
) : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val uiState = mutableStateOf<UiState>(UiState.Loading)
    val state: State<UiState> = uiState

    init {
        loadScreenData()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        if (userChangedCityUseCase.hasUserChangedCity()) {
            loadScreenData()
        }
    }

    /**
     * State is not reset to Loading first, so a reload keeps the previous content shown until the
     * new result replaces it.
     */
    fun loadScreenData() {
        viewModelScope.launch {
            val result: ApiResult<SearchScreenData> = getSearchScreenDataUseCase.execute()

            when {
                result is ApiResult.Success -> uiState.value = UiState.Load(result.data)
                // A failure is turned into an empty list with a null second value, which the
                // screen renders like an empty response.
                result is ApiResult.Failure -> uiState.value = UiState.Load(SearchScreenData(emptyList(), null))
            }
        }
    }

    sealed class UiState {
        data object Loading : UiState()
        data class Load(val response: SearchScreenData) : UiState()
    }
}
