/*
 * Checks how network results are unwrapped: a wrapped response falls back to a default, and then
 * to its error. It also checks which message an error shows and how a missing next page reads.
 */
package app.network.result

import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.KPaginatedResponse
import com.jalverex.network.exceptions.NetworkError
import com.jalverex.network.exceptions.RestException
import com.jalverex.network.exceptions.WrappedNetworkResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NetworkResultTest {

    @Test
    fun wrappedResponseFallsBackToDefaultThenToItsErrorMessage() {
        // Data present in the response wins over the default.
        assertEquals(Result.Success("a"), WrappedNetworkResponse("a").fromResponse("b"))
        // Without data, the default b becomes the success value.
        assertEquals(Result.Success("b"), WrappedNetworkResponse<String>().fromResponse("b"))
        // With neither data nor a default, the wrapped NetworkError gives an Error whose message
        // is its text, down.
        val error = WrappedNetworkResponse<String>(error = NetworkError("E1", "down")).fromResponse(null)
        assertEquals("down", error.getErrorMessage())
    }

    @Test
    fun userErrorOfTheServerWinsOverThePlainMessage() {
        // A server error carrying a user-facing message reports that message instead of the plain
        // one.
        val withUserError = Result.Error<String>("plain", RestException(null, FeverError(userError = "shown")))
        assertEquals("shown", withUserError.getErrorMessage())
        assertEquals("plain", Result.Error<String>("plain", RestException(null)).getErrorMessage())
    }

    @Test
    fun missingNextPageReadsAsNull() {
        assertNull(KPaginatedResponse<String>(mNext = null).getNextOrNull())
        assertEquals(3, KPaginatedResponse<String>(mNext = 3).getNextOrNull())
    }
}
