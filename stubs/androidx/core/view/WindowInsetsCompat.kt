// Stand-in for androidx.core:core: WindowInsetsCompat.Type, the platform WindowInsets types.
package androidx.core.view

import android.view.WindowInsets

/**
 * Four platform types only; the library offers more.
 */
class WindowInsetsCompat private constructor() {
    object Type {
        @JvmStatic
        fun systemBars(): Int = WindowInsets.Type.systemBars()

        @JvmStatic
        fun statusBars(): Int = WindowInsets.Type.statusBars()

        @JvmStatic
        fun navigationBars(): Int = WindowInsets.Type.navigationBars()

        @JvmStatic
        fun ime(): Int = WindowInsets.Type.ime()
    }
}
