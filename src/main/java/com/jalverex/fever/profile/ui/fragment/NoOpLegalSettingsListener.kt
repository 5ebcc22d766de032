package com.jalverex.fever.profile.ui.fragment

import dialog.DialogActionListener

/**
 * Dialog listener whose two actions do nothing.
 */
class NoOpLegalSettingsListener internal constructor() : DialogActionListener {

    override fun onContactSupport() {
    }

    override fun onDeleteAccountSurvey() {
    }
}
