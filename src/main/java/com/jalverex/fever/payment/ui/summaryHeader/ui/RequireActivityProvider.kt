/*
 * Supplies the fragment's host activity on demand through requireActivity, which throws when the
 * fragment is not attached.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
