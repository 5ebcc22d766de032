// Stand-in for androidx.appcompat:appcompat: AppCompatDialog, a platform Dialog.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context

open class AppCompatDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : Dialog(context, theme)
