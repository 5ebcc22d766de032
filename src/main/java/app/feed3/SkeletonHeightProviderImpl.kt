/*
 * Supplies a skeleton height that is the sum of three dimension resources, computed lazily once.
 */
package app.feed3

import android.content.Context
import com.jalverex.fever.R
import component.AppComponent

class SkeletonHeightProviderImpl (
    private val appContext: Context = AppComponent.get().provideApplication(),
): SkeletonHeightProvider {
    /**
     * Each dimension is truncated before adding, so 10.5, 8.5 and 6.5 give 24, not 25.
     */
    private val height = lazy {
        appContext.resources.getDimension(R.dimen.size_10).toInt() +
        appContext.resources.getDimension(R.dimen.size_8).toInt() +
        appContext.resources.getDimension(R.dimen.size_6).toInt()
    }

    override fun getHeight(): Int {
        return height.value
    }
}
