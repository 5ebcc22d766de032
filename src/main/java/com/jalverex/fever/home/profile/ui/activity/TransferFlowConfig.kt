/*
 * Supplies the string resources for a transfer flow through FlowConfig: a link title, a continue
 * button label and a tickets title, with no subtitle.
 */
package com.jalverex.fever.home.profile.ui.activity

import androidx.annotation.StringRes
import flow.FlowConfig
import com.jalverex.fever.R

internal object TransferFlowConfig : FlowConfig {
    override fun getSubtitleRes(): Int? = null

    override fun getLinkTitleRes(): Int = R.string.transfer_via_link_module__title

    @StringRes
    override fun getContinueButtonRes(): Int = R.string.common__continue

    @StringRes
    override fun getTicketsTitleRes(): Int = R.string.transfer_tickets_module__title
}
