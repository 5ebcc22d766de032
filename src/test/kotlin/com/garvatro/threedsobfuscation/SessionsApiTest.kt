/*
 * Calls SessionsRestApi against a MockWebServer through Retrofit with ResultCallAdapterFactory, so
 * each call answers a CallResponse. That response is then mapped through a SessionsApi whose
 * request hands back the session id. The tests pin how answers map: 200 to success, 401 to
 * InvalidSessionException quoting the error body, 404 to invalid_session_id, 500 to a protocol
 * error code, and no connection to NetworkException. Answers are queued and taken in order, one
 * per getSession. The adapters' clones are also expected to send a fresh request, and chunked
 * error bodies to read like others.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

/** The SDK's sessions calls: the call adapter turns each answer into a CallResponse, and SessionsApi into a result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionsApiTest {

    private val server = MockWebServer()
    /**
     * Gson converts the bodies and ResultCallAdapterFactory wraps each answer in a CallResponse.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
        .create(SessionsRestApi::class.java)

    /**
     * request casts the mapped value to SessionDetailsDto and returns its id, so a successful
     * mapResult yields "sid_1" for the body below.
     */
    private val sessions = object : SessionsApi<String>() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> request(value: T) = (value as SessionDetailsDto).sessionId
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * runBlocking lets the plain tests call the API and wait for its answer; the result's
     * nullability is forced with `!!`.
     */
    private fun getSession(): CallResponse<SessionDetailsDto> = runBlocking {
        api.getSession("Bearer secret", "correlation-1", "sid_1")!!
    }

    /**
     * Queues one answer; an empty body is the default.
     */
    private fun answer(code: Int, body: String = "") = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun aSessionIsReadWithItsStatusAndLogged() {
        answer(200, """{"id":"sid_1","transaction_id":"tx_1","scheme":"visa","status":"pending","protocol_version":"2.2.0","next_actions":["collect_channel_data"]}""")

        val response = getSession()
        val request = server.takeRequest()
        // The session id goes into the path, and the secret and correlation id go out as headers.
        assertEquals("/sessions/sid_1", request.path)
        assertEquals("Bearer secret", request.getHeader("Authorization"))
        assertEquals("correlation-1", request.getHeader("Cko-Correlation-Id"))
        assertEquals(200, (response as CallResponse.Success).code)
        // Logging is only called, so the test just requires that logging a success does not throw.
        SessionLogger.logSessionResult(SessionStep.GET_SESSION_RECEIVED, response)
        assertEquals("sid_1", (sessions.mapResult(response) as Result.Success).value)
    }

    /** A refused secret, an unknown session, a server failure and no answer at all each fail with their own code. */
    @Test
    fun failedAnswersMapToTheirSessionErrors() {
        // Three answers queued in order: the three getSession calls below take the 401, then the
        // 404, then the 500.
        answer(401, """{"request_id":"req_1","error_type":"unauthorised"}""")
        answer(404)
        answer(500)

        val refused = (sessions.mapResult(getSession()) as Result.Failure).error
        assertTrue(refused is InvalidSessionException)
        assertEquals("invalid_session_secret", refused.errorCode)
        // The message joins the body's error_type with the HTTP status.
        assertEquals("Invalid session secret - unauthorised (HttpStatus: 401)", refused.message)
        val unknown = (sessions.mapResult(getSession()) as Result.Failure).error
        // A 404 with no body still gets its own code, and its message has nothing after the dash.
        assertEquals("invalid_session_id" to "Invalid session id - (HttpStatus: 404)", unknown.errorCode to unknown.message)
        // A 500 maps to this protocol error code rather than to a session error.
        assertEquals("ThreeDS2ProtocolError: 3501", (sessions.mapResult(getSession()) as Result.Failure).error.errorCode)

        // With the server shut down, the next call cannot connect and must fail as a
        // NetworkException with connection_failed.
        server.shutdown()
        val offline = (sessions.mapResult(getSession()) as Result.Failure).error
        assertTrue(offline is NetworkException)
        assertEquals("connection_failed", offline.errorCode)
    }

    /**
     * Retrofit shapes that make ResponseCallAdapterFactory wrap bodies in NetworkResult: one with
     * a String body and one with Unit.
     */
    interface ChallengeCalls {
        @GET("form") fun form(): Call<NetworkResult<String>>
        @GET("error") fun error(): Call<NetworkResult<Unit>>
    }

    internal interface AckCalls {
        @GET("ack") fun ack(): Call<CallResponse<Unit>>
    }

    /** The challenge and sessions calls' adapters: a clone of an answered call, with a body or without, is sent again. */
    @Test
    fun aClonedCallOfAnAnsweredOneIsSentAgain() {
        val calls = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .build()
            .create(ChallengeCalls::class.java)
        // Four answers: two bodies for form and its clone, then two 204s for error and its clone.
        answer(200, "first")
        answer(200, "second")
        answer(204)
        answer(204)

        val form = calls.form()
        assertEquals("first", (form.execute().body() as NetworkResult.Success).data)
        // The clone gets the second queued answer, so it made its own request instead of reusing
        // the first body.
        assertEquals("second", (form.clone().execute().body() as? NetworkResult.Success)?.data)
        val error = calls.error()
        // A 204 with no body still yields NetworkResult.Success for a Unit call.
        assertTrue(error.execute().body() is NetworkResult.Success)
        assertTrue(error.clone().execute().body() is NetworkResult.Success)
        answer(204)
        answer(204)
        // A separate Retrofit built with ResultCallAdapterFactory covers the sessions adapter's
        // clone the same way.
        val ack = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory()).build()
            .create(AckCalls::class.java).ack()
        assertTrue(ack.execute().body() is CallResponse.Success)
        assertTrue(ack.clone().execute().body() is CallResponse.Success)
        // 6 counts two requests each for form, error and ack; nothing else in this test hits the
        // server.
        assertEquals(6, server.requestCount)
    }

    /** An error answer sent in chunks, with no length given, is read as one with a length is. */
    @Test
    fun aChunkedErrorAnswerIsReadLikeAnyOther() {
        // The same 401 body is sent in 8-byte chunks without a Content-Length, and must map to the
        // same message as the plain answer.
        server.enqueue(MockResponse().setResponseCode(401).setChunkedBody("""{"request_id":"req_1","error_type":"unauthorised"}""", 8))

        val refused = (sessions.mapResult(getSession()) as Result.Failure).error
        assertEquals("Invalid session secret - unauthorised (HttpStatus: 401)", refused.message)
    }
}
