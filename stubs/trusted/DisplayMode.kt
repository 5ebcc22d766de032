// Stand-in for androidx.browser:browser's TrustedWebActivityDisplayMode, under the name the code uses.
package trusted

import android.os.Bundle

sealed class DisplayMode {
    abstract fun toBundle(): Bundle

    /** The browser's default: system bars shown. */
    class DefaultMode : DisplayMode() {
        override fun toBundle(): Bundle = Bundle().apply { putInt(KEY_ID, 0) }
    }

    companion object {
        const val KEY_ID = "androidx.browser.trusted.displaymode.KEY_ID"
    }
}
