// Stand-in for androidx.core:core: ActivityOptionsCompat, on the platform's ActivityOptions.
package androidx.core.app

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle

/**
 * Only two factories here; the library also makes scene-transition and other options.
 */
open class ActivityOptionsCompat private constructor(private val options: ActivityOptions?) {
    open fun toBundle(): Bundle? = options?.toBundle()

    companion object {
        @JvmStatic
        fun makeCustomAnimation(context: Context, enterResId: Int, exitResId: Int): ActivityOptionsCompat =
            ActivityOptionsCompat(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId))

        @JvmStatic
        fun makeBasic(): ActivityOptionsCompat = ActivityOptionsCompat(ActivityOptions.makeBasic())
    }
}
