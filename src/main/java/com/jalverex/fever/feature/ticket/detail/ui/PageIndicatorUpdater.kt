/*
 * Rewrites the attachments page indicator text for a zero-based position, using the count fixed at
 * construction.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import resources.StringResources

import databinding.AttachmentsBinding

class PageIndicatorUpdater(
    private val binding: AttachmentsBinding,
    private val fragment: TicketDetailFragment,
    private val count: Int,
) : (Int) -> Unit {

    /**
     * The shown number is one-based: position 0 with count 4 formats as 1 and 4.
     */
    override fun invoke(position: Int) {
        binding.pageIndicatorText.text = fragment.getString(
            StringResources.pageIndicator,
            position + 1,
            count
        )
    }
}
