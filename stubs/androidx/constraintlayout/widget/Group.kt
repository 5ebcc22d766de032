// Stand-in for androidx.constraintlayout:constraintlayout: Group, which gives the views it references its own
// visibility.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class Group @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr) {
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        applyToReferenced()
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        applyToReferenced(container)
    }

    /**
     * Copies only visibility; the library's Group also adds its own positive elevation to the
     * referenced views' translationZ.
     */
    private fun applyToReferenced(container: ConstraintLayout? = parent as? ConstraintLayout) {
        val layout = container ?: return
        for (id in referencedIds) {
            val view: View = layout.findViewById(id) ?: continue
            if (view.visibility != visibility) view.visibility = visibility
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyToReferenced()
    }
}
