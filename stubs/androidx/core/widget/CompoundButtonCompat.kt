// Stand-in for androidx.core:core: CompoundButtonCompat, on the platform CompoundButton.
package androidx.core.widget

import android.content.res.ColorStateList
import android.widget.CompoundButton

object CompoundButtonCompat {
    @JvmStatic
    fun setButtonTintList(button: CompoundButton, tint: ColorStateList?) {
        button.buttonTintList = tint
    }
}
