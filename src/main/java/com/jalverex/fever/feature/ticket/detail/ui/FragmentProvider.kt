/*
 * Hands back the same fragment instance on every call.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
