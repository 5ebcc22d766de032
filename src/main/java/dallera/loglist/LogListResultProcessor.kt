/*
 * Routes a raw fetch result to a LogListState. Failures become NetworkInvalid, ServerInvalid or
 * UnknownFailure. On success, the signature is checked over the raw bytes, and only verified bytes
 * are decoded as UTF-8 and handed to the parser. The verifier and parser come through the
 * constructor, with defaults.
 */
package dallera.loglist

import dallera.LogListState
import dallera.RawLogListResult
import dallera.result.NetworkFailure
import dallera.result.NetworkInvalid
import dallera.result.ServerFailure
import dallera.result.ServerInvalid
import dallera.result.SignatureInvalid
import dallera.result.SignatureResult
import dallera.result.UnknownFailure

class LogListResultProcessor(
    private val verifier: LogListSignatureVerifier = LogListSignatureVerifier(),
    private val parser: LogListParser = DefaultLogListParser(),
) {
    fun parseRawLogList(rawLogListResult: RawLogListResult): LogListState {
        return when (rawLogListResult) {
            is RawLogListResult.Success -> verifyAndParse(rawLogListResult)
            is RawLogListResult.Failure -> toFailureResult(rawLogListResult)
        }
    }

    private fun toFailureResult(rawLogListResult: RawLogListResult.Failure): LogListState.Invalid {
        // Only network and server failures keep their cause; any other Failure subtype collapses
        // to UnknownFailure.
        return when (rawLogListResult) {
            is NetworkFailure -> NetworkInvalid(rawLogListResult.cause)
            is ServerFailure -> ServerInvalid(rawLogListResult.cause)
            else -> UnknownFailure
        }
    }

    private fun verifyAndParse(rawLogListResult: RawLogListResult.Success): LogListState {
        // The signature is checked over the exact bytes received, before decoding, so the parser
        // never sees unverified content.
        return when (val signatureResult = verifier.verify(rawLogListResult.logList, rawLogListResult.signature)) {
            is SignatureResult.Verified -> parser.parse(rawLogListResult.logList.toString(Charsets.UTF_8))
            is SignatureResult.Failure -> SignatureInvalid(signatureResult)
        }
    }
}
