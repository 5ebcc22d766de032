/*
 * A singleton function object that inflates FragmentInviteFriendsBinding, so it can be passed
 * wherever an (inflater, parent, attach) binding factory is expected.
 */
package com.jalverex.fever.invite.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentInviteFriendsBinding

internal object InviteBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentInviteFriendsBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentInviteFriendsBinding {
        return FragmentInviteFriendsBinding.inflate(inflater, parent, attachToParent)
    }
}
