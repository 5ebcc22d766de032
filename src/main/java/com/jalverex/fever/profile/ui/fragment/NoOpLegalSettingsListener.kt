/*
 * Dialog action listener whose primary and secondary actions both do nothing.
 */
package com.jalverex.fever.profile.ui.fragment

import listeners.DialogActionListener

class NoOpLegalSettingsListener internal constructor() : DialogActionListener {

    override fun onSecondaryAction() {
    }

    override fun onPrimaryAction() {
    }
}
