// Stand-in for androidx.activity:activity: ActivityResultLauncher, which starts what its contract describes.
package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityResultLauncher<I> {
    fun launch(input: I) = launch(input, null)

    abstract fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?)

    abstract fun unregister()

    abstract val contract: ActivityResultContract<I, *>
}
