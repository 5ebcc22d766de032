/*
 * Detaches the given observer from its LiveData when Compose disposes the effect that returned
 * this object.
 */
package compose.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataDisposable<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) : DisposableEffectResult {

    override fun dispose() {

        liveData.removeObserver(observer)

    }

}
