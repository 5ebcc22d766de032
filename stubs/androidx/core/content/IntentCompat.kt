// Stand-in for androidx.core:core: IntentCompat.getParcelableExtra and getSerializableExtra, on the platform Intent.
package androidx.core.content

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * Typed getters only, API 33 up, unlike the library.
 */
object IntentCompat {
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? = intent.getParcelableExtra(name, clazz)

    @JvmStatic
    fun <T : Serializable> getSerializableExtra(intent: Intent, name: String, clazz: Class<T>): T? = intent.getSerializableExtra(name, clazz)
}
