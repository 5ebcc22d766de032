/*
 * Holds Compose state for one city-selection item. setCity runs SetCityForUserUseCase in the
 * caller's coroutine scope, sets isLoading around the call and publishes Success or Error through
 * cityState. Readers get read-only State views, and only setCity writes the private mutable
 * holders.
 */
package app.city2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.network.result.Result
import com.jalverex.webview.utils.Event as Resource
import user.city.SetCityForUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools

data class CityItemContentState(
    val setCityForUserUseCase: SetCityForUserUseCase = KoinPlatformTools.defaultContext().get().get(),
) {
    /**
     * CITY
     */
    private val mutableCityState = mutableStateOf<Resource<CityState>>(Resource(CityState.StandBy))
    val cityState: State<Resource<CityState>> = mutableCityState

    sealed class CityState {
        data object StandBy : CityState()
        data object Success : CityState()
        data object Error : CityState()
    }

    fun setCity(
        scope: CoroutineScope,
        cityCode: String,
    ) {
        scope.launch {
            // Set before the use case suspends, so the UI shows progress for the whole call.
            mutableLoading.value = true
            when(setCityForUserUseCase.invoke(cityCode)) {
                is Result.Success -> {
                    mutableCityState.value = Resource(CityState.Success)
                }

                is Result.Error -> {
                    mutableCityState.value = Resource(CityState.Error)

                }
            }
            mutableLoading.value = false
        }
    }

    /**
     * Loading
     */
    private val mutableLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = mutableLoading
}
