package extensions

import android.content.Intent
import androidx.core.os.bundleOf
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment

/**
 * Hands the pairs to a popup dialog as the extras of its data intent, which the dialog reads in
 * onNewIntent (and keeps across its recreation); returns the dialog.
 */
fun <T : PopupDialogFragment> T.withArgs(vararg args: Pair<String, Any?>): T = apply { onNewIntent(Intent().putExtras(bundleOf(*args))) }
