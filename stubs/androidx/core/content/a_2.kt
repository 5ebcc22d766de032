// ContextCompat (stand-in) under the shrunk name the code calls: a(context, permission) is
// checkSelfPermission.
package androidx.core.content

import android.content.Context

object a_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
