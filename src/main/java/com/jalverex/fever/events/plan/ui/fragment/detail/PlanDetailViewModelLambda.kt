/*
 * Resolves a WebViewOpener from the plan detail fragment's Koin scope and injects a navigator
 * found through a second fragment as the parameter.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.fragment.app.Fragment
import app.dialog.Navigator
import navigation.FragmentNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import aldeto.WebViewOpener

public class PlanDetailViewModelLambda(private val fragment: Fragment, private val planDetailFragment: PlanDetailFragment) :
    Function0<WebViewOpener> {
    public override fun invoke(): WebViewOpener {
        // Navigation comes from the fragment argument, while the Koin scope comes from
        // planDetailFragment.
        val navigator: Navigator = FragmentNavigation.findNavController(fragment)
        // With no qualifier, the scope's default WebViewOpener binding is used, and the navigator
        // reaches it through PlanDetailFragmentOwnerLambda.
        val qualifier: Qualifier? = null
        return planDetailFragment.getKoinScope().get<WebViewOpener>(WebViewOpener::class,
            qualifier, PlanDetailFragmentOwnerLambda(navigator))
    }
}
