// Stand-in for androidx.core:core: IntentCompat.getParcelableExtra, on the platform Intent.
package androidx.core.content

import android.content.Intent
import android.os.Parcelable

object IntentCompat {
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? = intent.getParcelableExtra(name, clazz)
}
