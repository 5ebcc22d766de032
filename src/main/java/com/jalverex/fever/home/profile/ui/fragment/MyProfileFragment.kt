package com.jalverex.fever.home.profile.ui.fragment

import androidx.fragment.app.Fragment

/**
 * The profile tab's screen, which no file held: only what the home fragment factory calls, the
 * callbacks for the legal settings and for a change of city.
 */
class MyProfileFragment : Fragment() {
    private var legalSettingsCallback: (() -> Unit)? = null
    private var citySelectionCallback: (() -> Unit)? = null

    fun setLegalSettingsCallback(callback: () -> Unit) { legalSettingsCallback = callback }

    fun setCitySelectionCallback(callback: (() -> Unit)?) { citySelectionCallback = callback }
}
