package com.jalverex.fever.profile.ui.fragment

import app.profile.model.LoginInput
import dialog.DialogActionListener
import support.help.HelpInfo
import navigation.HelpNavigation

class LegalSettingsListener internal constructor(
    private val emailAndUsername: LoginInput.EmailAndUsername,
    private val fragment: UserLegalSettingsFragment
) : DialogActionListener {
    override fun onContactSupport() {
        // Only the email field is filled in; all other help fields are passed as null.
        val helpInfo = HelpInfo(null, null, null, null, null, null, this.emailAndUsername.email)
        val launcher = HelpNavigation.component.launcher
        // requireActivity throws if the fragment is detached, so support must be opened while it
        // is attached.
        val fragmentActivityRequireActivity = this.fragment.requireActivity()
        launcher.open(fragmentActivityRequireActivity, helpInfo)
    }

    override fun onDeleteAccountSurvey() {
        this.fragment.handleDeleteAccountSurvey()
    }
}
