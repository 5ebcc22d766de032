/*
 * Converts the public ChallengeParameters into InternalChallengeParameters by copying the four
 * transaction and ACS fields across one to one.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.standalone.api.Mapper
import com.garvatro.threeds.standalone.dochallenge.models.ChallengeParameters
import com.garvatro.threeds.standalone.dochallenge.models.InternalChallengeParameters

internal class ChallengeParametersMapper : Mapper<ChallengeParameters, InternalChallengeParameters> {

    override fun map(source: ChallengeParameters): InternalChallengeParameters {
        // No validation or conversion happens here, so each value reaches the internal model
        // exactly as given.
        return InternalChallengeParameters(
            threeDSServerTransactionID = source.threeDSServerTransactionID,
            acsTransactionID = source.acsTransactionID,
            acsRefNumber = source.acsRefNumber,
            acsSignedContent = source.acsSignedContent
        )
    }
}
