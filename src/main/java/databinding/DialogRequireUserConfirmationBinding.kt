/*
 * Binds the confirmation dialog's layout, looking up its text, yes, no and close views as the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalverex.fever.R

/** ViewBinding for `dialog_require_user_confirmation.xml`: the text to confirm, its yes and no buttons and the close button. */
class DialogRequireUserConfirmationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property is declared non-null and filled from findViewById, so a missing id fails when
     * the binding is constructed rather than at first use.
     */
    val requireText: TextView = rootView.findViewById(R.id.requireText)
    val requireYes: Button = rootView.findViewById(R.id.requireYes)
    val requireNo: Button = rootView.findViewById(R.id.requireNo)
    val requireCancel: ImageButton = rootView.findViewById(R.id.requireCancel)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * attachToParent goes straight to the inflater. When it is true, inflate returns parent
         * rather than the dialog layout, so the lookups search parent and getRoot returns it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogRequireUserConfirmationBinding(inflater.inflate(R.layout.dialog_require_user_confirmation, parent, attachToParent))
    }
}
