/*
 * Hands back the same Fragment instance each time it is invoked, as a zero-argument lambda.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
