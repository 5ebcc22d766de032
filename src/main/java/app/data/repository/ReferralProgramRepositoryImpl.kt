/*
 * Saves and restores the four ReferralProgram fields through SessionPreferences properties. What
 * setLocalState writes is what getLocalState reads back, as long as the preferences keep their
 * values.
 */
package app.data.repository

import app.remote.api.LocalStateHolder
import referral.program.ReferralProgram
import session.SessionPreferences

/**
 * Implementation of [LocalStateHolder]
 */
class ReferralProgramRepositoryImpl(
    private val appPreferences: SessionPreferences
) : LocalStateHolder {

    /**
     * Stores the referral program state in the preferences
     */
    override fun setLocalState(referralProgram: ReferralProgram) {
        // Each field maps one-to-one onto a preference property. A field added to ReferralProgram
        // must be written here and read in getLocalState, or it will not round-trip.
        appPreferences.apply {
            referralVoucherDialogCount = referralProgram.modalCount
            referralVoucherDialogDate = referralProgram.modalDate
            isReferralVoucherDialogCtaClicked = referralProgram.isModalCtaClicked
            referralVoucherViewCount = referralProgram.viewCount
        }
    }

    /**
     * Get the current state of local modal
     */
    override fun getLocalState(): ReferralProgram =
        ReferralProgram(
            modalCount = appPreferences.referralVoucherDialogCount,
            modalDate = appPreferences.referralVoucherDialogDate,
            isModalCtaClicked = appPreferences.isReferralVoucherDialogCtaClicked,
            viewCount = appPreferences.referralVoucherViewCount,
        )
}
