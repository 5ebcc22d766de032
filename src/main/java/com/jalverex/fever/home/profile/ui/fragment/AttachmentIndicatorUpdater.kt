/*
 * Callback that rewrites the attachment counter label whenever the shown attachment position
 * changes.
 */
package com.jalverex.fever.home.profile.ui.fragment

import ui.binding.AttachmentsBinding
import com.jalverex.fever.R

internal class AttachmentIndicatorUpdater(
    private val binding: AttachmentsBinding,
    private val fragment: TicketDetailFragment,
    private val count: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Adds one to the zero-based position, so position 0 with count 3 formats with arguments 1
        // and 3.
        binding.attachmentsCount.text = fragment.getString(
            R.string.ticket_detail__attachment_indicator,
            position + 1,
            count
        )
    }
}
