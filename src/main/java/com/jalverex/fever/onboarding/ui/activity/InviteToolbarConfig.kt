/*
 * Supplies fixed resource ids for the invite flow's toolbar: titles, confirm button text and a
 * non-null close icon, for use by InviteFriendsPresenter.
 */
package com.jalverex.fever.onboarding.ui.activity

import com.jalverex.fever.R
import invite.ToolbarConfig

object InviteToolbarConfig: ToolbarConfig {
    override val titleRes: Int
        get() = R.string.invite_via_link_module__title
    override val screenTitleRes: Int
        get() = R.string.onboarding_contacts_pre_permissions__screen__title
    override val closeIconRes: Int?
        get() = R.drawable.ic_navbar_close_24
    override val confirmTextRes: Int
        get() = R.string.invite_contacts_screen__confirm_view__button_text
}
