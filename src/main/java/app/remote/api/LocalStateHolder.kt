/*
 * Declares a synchronous getter and setter that hold one ReferralProgram value as local state.
 */
package app.remote.api

import referral.program.ReferralProgram

interface LocalStateHolder {

    fun setLocalState(localState:ReferralProgram)
    fun getLocalState():ReferralProgram
}
