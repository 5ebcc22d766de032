/*
 * Dialog listener for the legal settings fragment: the primary action opens the delete-account
 * survey dialog, and the secondary action opens the help screen with the user's email.
 */
package com.jalverex.fever.profile.ui.fragment

import app.profile.model.LoginInput
import listeners.DialogActionListener
import support.help.HelpInfo
import app.help.HelpNavigator
import org.koin.core.context.GlobalContext

class LegalSettingsListener internal constructor(
    private val emailAndUsername: LoginInput.EmailAndUsername,
    private val fragment: UserLegalSettingsFragment
) : DialogActionListener {
    override fun onSecondaryAction() {
        // Only the email slot of HelpInfo is filled, and the other six arguments are null.
        val helpInfo = HelpInfo(null, null, null, null, null, null, this.emailAndUsername.email)
        // The navigator is fetched from the global Koin container on each tap, so Koin must
        // already be started.
        val launcher = GlobalContext.get().get<HelpNavigator>()
        val fragmentActivityRequireActivity = this.fragment.requireActivity()
        launcher.goToHelpScreen(fragmentActivityRequireActivity, helpInfo)
    }

    override fun onPrimaryAction() {
        this.fragment.showDeleteAccountSurveyDialog()
    }
}
