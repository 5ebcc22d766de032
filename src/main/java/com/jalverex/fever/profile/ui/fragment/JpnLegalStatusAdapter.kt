/*
 * Passes each boolean straight to the fragment's setJpnTermsVisible call.
 */
package com.jalverex.fever.profile.ui.fragment

internal class JpnLegalStatusAdapter(private val fragment: UserLegalSettingsFragment) : Function1<Boolean, Unit> {
    override fun invoke(z: Boolean) {
        this.fragment.setJpnTermsVisible(z)
    }
}
