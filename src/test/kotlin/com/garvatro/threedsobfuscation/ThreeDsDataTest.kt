/*
 * Checks the 3-D Secure SDK's data handling without the app. It covers CReq serialization with
 * Gson, lowercase enum names through SessionsTypeAdapterFactory, ACS signed content that must
 * carry an EC key, device-info collectors' absent values, and the DS key read from a certificate.
 * It also covers error mapping, timeouts on device checks and warnings, and the checking of
 * challenge parameters against DS roots. Keys are generated fresh each run, and the single
 * certificate in the companion serves both as a key source and, DER-encoded, as a DS root. The
 * run-blocking tests use real delays, so their timeouts are in wall-clock milliseconds.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.sessions.data.network.SessionsTypeAdapterFactory
import com.garvatro.sessions.standalonedochallenge.data.ChallengeParametersRepositoryImpl
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.data.acs.AcsChallengeCancelReason
import com.garvatro.threeds.data.acs.AcsYesIndicator
import com.garvatro.threeds.data.acs.AcsYesNoIndicator
import com.garvatro.threeds.domain.model.AppUrl
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.sessions.data.mapper.KeyMapper
import com.garvatro.threeds.sessions.domain.model.SessionError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.gen.ECKeyGenerator
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator
import com.nimbusds.jose.util.X509CertUtils
import java.security.interfaces.ECPublicKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.spongycastle.jce.provider.BouncyCastleProvider

// The SDK needs none of the app: a plain Application hosts these checks.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDsDataTest {

    /** A cardholder's cancel goes to the ACS as a CReq with the EMV field names and codes; unset fields are left out. */
    @Test
    fun cancelledChallengeRequestCarriesTheEmvCodes() {
        // Positional arguments with several nulls. messageType is not passed in, yet it must
        // serialize as CReq.
        val request = AcsChallengeRequest(
            "server-1", "acs-1", "2.2.0", "sdk-1", "003", null, null, null,
            AcsChallengeCancelReason.CARDHOLDER_SELECTED_CANCEL, AcsYesNoIndicator.NO, null, null, AcsYesIndicator.YES, null,
        )
        val json = Gson().toJsonTree(request).asJsonObject
        assertEquals("CReq", json["messageType"].asString)
        assertEquals("server-1", json["threeDSServerTransID"].asString)
        // The enums travel as their EMV codes: CARDHOLDER_SELECTED_CANCEL as "01", NO as "N" and
        // YES as "Y".
        assertEquals("01", json["challengeCancel"].asString)
        assertEquals("N", json["resendChallenge"].asString)
        assertEquals("Y", json["challengeNoEntry"].asString)
        // The exact key set shows that the fields left null are omitted from the JSON, as Gson
        // does by default for nulls.
        assertEquals(setOf("messageType", "threeDSServerTransID", "acsTransID", "messageVersion", "sdkTransID", "sdkCounterStoA",
            "challengeCancel", "resendChallenge", "challengeNoEntry"), json.keySet())
    }

    @Test
    fun sessionEnumsTravelAsLowerCaseNames() {
        val gson = GsonBuilder().registerTypeAdapterFactory(SessionsTypeAdapterFactory()).create()
        // The factory writes enum constants as their lowercase names, and reads them back the same
        // way.
        assertEquals("\"collect_channel_data\"", gson.toJson(ChallengeStep.COLLECT_CHANNEL_DATA))
        assertEquals(ChallengeStep.ISSUER_FINGERPRINT, gson.fromJson("\"issuer_fingerprint\"", ChallengeStep::class.java))
        // An unknown name reads as null rather than throwing.
        assertNull(gson.fromJson("\"no_such_step\"", ChallengeStep::class.java))
    }

    @Test
    fun acsEphemeralKeyIsReadAsAnEcKeyAndOtherKeysAreRefused() {
        // A fresh P-256 key each run, embedded as JSON in the acsEphemPubKey field.
        val ecKey = ECKeyGenerator(Curve.P_256).generate().toPublicJWK()
        val content = Gson().fromJson(
            """{"acsURL":"https://acs.test/creq","acsEphemPubKey":${ecKey.toJSONString()}}""",
            AcsSignedContent::class.java,
        )
        assertEquals("https://acs.test/creq", content.acsUrl)
        // The key is compared through its x coordinate.
        assertEquals(ecKey.x, content.acsEphemPubKey.x)

        val rsaKey = RSAKeyGenerator(2048).generate().toPublicJWK()
        // An RSA key in the same field must make parsing throw; any exception type passes.
        assertThrows(Exception::class.java) {
            Gson().fromJson("""{"acsURL":"u","acsEphemPubKey":${rsaKey.toJSONString()}}""", AcsSignedContent::class.java)
        }
    }

    @Test
    fun blankHostValuesAreReportedAsEmpty() {
        // A blank " " and an empty "" are both reported as EmptyValue, while "first" is kept as a
        // present value.
        val values = FormFieldsBuilder("first", " ", "").provideMap(RuntimeEnvironment.getApplication())
        assertEquals(DeviceInfoValue.PresentValue("first"), values[DeviceInfoKey.FIRST_FORM_FIELD])
        assertEquals(DeviceInfoValue.AbsentValue.EmptyValue, values[DeviceInfoKey.SECOND_FORM_FIELD])
        assertEquals(DeviceInfoValue.AbsentValue.EmptyValue, values[DeviceInfoKey.THIRD_FORM_FIELD])
    }

    /** Without the permission to read Wi-Fi, each Wi-Fi property goes into the device data as refused (RE03). */
    @Test
    fun wifiPropertiesWithoutPermissionAreReportedAsRefused() {
        val collector = WifiFeatureCollector()
        val values = collector.provideMap(RuntimeEnvironment.getApplication())
        // Every key the collector declares must be in the map, so no Wi-Fi property is silently
        // dropped.
        assertEquals(collector.getFeatureKeys().toSet(), values.keys)
        // Under Robolectric the permission is not granted, so every value is FailedValue.
        assertTrue(values.values.all { it == DeviceInfoValue.AbsentValue.FailedValue })
    }

    @Test
    fun directoryServerKeyComesFromItsCertificateInPemOrBase64Der() {
        val certificate = X509CertUtils.parse(DS_CERTIFICATE)
        val fromPem = KeyMapper().toDsPublicKey(DS_CERTIFICATE)
        // The same certificate as base64 DER, with no PEM header, must give the same public key.
        val der = java.util.Base64.getEncoder().encodeToString(certificate.encoded)
        assertEquals(certificate.publicKey, fromPem)
        assertEquals(certificate.publicKey, KeyMapper().toDsPublicKey(der))
        assertTrue(fromPem is ECPublicKey)
        // Input that is no certificate fails with SessionError.
        assertThrows(SessionError::class.java) { KeyMapper().toDsPublicKey("not a certificate") }
    }

    /** SDK failures reach the caller as errors of their own type and code; any other exception is an internal error. */
    @Test
    fun sdkFailuresMapToTheirAuthenticationErrorTypes() {
        val offline = ConnectivityException("offline", "1001", null).toAuthenticationErrorOrInternal()
        assertEquals(AuthenticationErrorType.ConnectivityError, offline.errorType)
        // A flow exception keeps its code and message under AuthenticationProcessError.
        val flow = (AuthenticationFlowException("2002", "flow").toFailureResultFromSdkError()).error
        assertEquals(AuthenticationError(AuthenticationErrorType.AuthenticationProcessError, "2002", "flow"), flow)
        val other = IllegalStateException("boom").toAuthenticationErrorOrInternal()
        // Any other exception becomes InternalError with the code "InternalError:4000" and the
        // exception's own message.
        assertEquals(AuthenticationError(AuthenticationErrorType.InternalError, "InternalError:4000", "boom"), other)
    }

    /** Device checks are awaited up to the timeout: a slower check reports a timeout, and no timeout waits for every check. */
    @Test
    fun deviceChecksAreAwaitedUpToTheirTimeout() = runBlocking {
        val slowCheck = launch { delay(300) }
        // With a 50 ms timeout the 300 ms job has not finished, so run reports false.
        assertFalse(TimeoutChecksCoroutine(50, listOf(slowCheck)).run())
        // A timeout of 0 waits for every check, so run returns true only after the slow job has
        // completed.
        assertTrue(TimeoutChecksCoroutine(0, listOf(slowCheck)).run())
        assertTrue(slowCheck.isCompleted)
    }

    /** The security warnings follow what the device checks report, and a check past the timeout makes the report partial. */
    @Test
    fun deviceWarningsFollowTheChecksAndATimeoutMakesThemPartial() {
        // Answers the ChallengeSettings calls that CollectorSession makes. The test expects
        // isAuthEnabled to drive DeviceRooted and isRedirectEnabled to drive EmulatorUsed, and
        // isCollectEnabled to sleep for hookDelayMillis before answering.
        class Checks(val rooted: Boolean, val emulator: Boolean, val hookDelayMillis: Long = 0) : ChallengeSettings {
            override fun isCollectEnabled(): Boolean { Thread.sleep(hookDelayMillis); return false }
            override fun isChallengeEnabled() = false
            override fun isRedirectEnabled() = emulator
            override fun isAuthEnabled() = rooted
        }
        val plainUrl = AppUrlHolder(AppUrl(null))
        // With 2000 ms to spare and both checks true, both warnings come back in this order and
        // the report is not partial.
        val report = WarningCollector(CollectorSession(Checks(rooted = true, emulator = true)), NoOpFlagChecker(), plainUrl).collectWarnings(2000)
        assertEquals(Warnings(listOf(Warning.DeviceRooted, Warning.EmulatorUsed), false), report)
        // A 500 ms check against a 50 ms timeout gives no warnings and a partial report.
        val slow = WarningCollector(CollectorSession(Checks(rooted = false, emulator = false, hookDelayMillis = 500)), NoOpFlagChecker(), plainUrl).collectWarnings(50)
        assertEquals(Warnings(emptyList(), true), slow)
    }

    /** Challenge parameters are checked as the service locator joins them: with no DS root nothing is verified; content that is no JWS is refused. */
    @Test
    fun challengeParametersAreCheckedAgainstTheDirectoryServerRoots() = runBlocking {
        val provider = BouncyCastleProvider()
        val useCase = ProcessChallengeParametersUseCase(
            AcsSignedContentValidator(JwsSignatureVerifier(provider, CertificateChainValidator(provider), true), Gson()), KeyMapper())
        // Builds the repository for the given roots with signed content that is no JWS.
        suspend fun process(roots: List<String>) = ChallengeParametersRepositoryImpl(
            RequestChallengeParameters("2.2.0", roots, "server-1", "acs-1", "ref-1", "not-a-jws"), useCase).getProcessedDoChallengeParameters()

        // With no roots nothing is verified: the call succeeds with the request's ids, and acsUrl
        // stays null.
        val unchecked = (process(emptyList()) as Result.Success).value
        assertEquals(listOf("2.2.0", "acs-1", "server-1"), listOf(unchecked.protocolVersion.value, unchecked.acsTransactionId, unchecked.threeDsServerTransactionId))
        assertNull(unchecked.acsUrl)
        val root = java.util.Base64.getEncoder().encodeToString(X509CertUtils.parse(DS_CERTIFICATE).encoded)
        // Given one root, the content is verified and, being no JWS, is refused with this protocol
        // error code.
        assertEquals("ThreeDS2ProtocolError: 3507", (process(listOf(root)) as Result.Failure).error.errorCode)
    }

    /** ACS content that one of the DS roots verifies is taken, whatever place that root has in the list. */
    @Test
    fun acsContentVerifiedByAnEarlierDirectoryServerRootIsTaken() = runBlocking {
        val ecKey = ECKeyGenerator(Curve.P_256).generate().toPublicJWK()
        var checks = 0
        // The counter is post-incremented: the first call sees 0 and returns the ACS content, and
        // every later call sees 1 or more and throws.
        val firstRootOnly = CertificateValidator2 { _, _ ->
            if (checks++ > 0) throw ThreeDsException("ThreeDS2ProtocolError: 3509", "Unable to establish Trust anchor for embedded certificates")
            """{"acsURL":"https://acs.test/creq","acsEphemPubKey":${ecKey.toJSONString()}}"""
        }
        val root = java.util.Base64.getEncoder().encodeToString(X509CertUtils.parse(DS_CERTIFICATE).encoded)
        val useCase = ProcessChallengeParametersUseCase(AcsSignedContentValidator(firstRootOnly, Gson()), KeyMapper())
        // The same root is listed twice. Only the first check succeeds, so success here shows that
        // one verifying root suffices and a later failure does not override it.
        val processed = ChallengeParametersRepositoryImpl(
            RequestChallengeParameters("2.2.0", listOf(root, root), "server-1", "acs-1", "ref-1", "signed-content"), useCase).getProcessedDoChallengeParameters()
        assertEquals("https://acs.test/creq", (processed as Result.Success).value.acsUrl)
    }

    private companion object {
        /**
         * One certificate in PEM form; the tests read its public key and also use its DER encoding
         * as a DS root.
         */
        const val DS_CERTIFICATE = "-----BEGIN CERTIFICATE-----\nMIIBfDCCASGgAwIBAgIUDnZfgV/h00lqwXVM4AEIypnpePUwCgYIKoZIzj0EAwIw\nEjEQMA4GA1UEAwwHZHMudGVzdDAgFw0yNjEyMTQwOTA3NTZaGA8yMTI2MTEyMDA5\nMDc1NlowEjEQMA4GA1UEAwwHZHMudGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEH\nA0IABN5ed/YHOPFx0gnN8vLtZFGRz4XVtzCYOIwIaavM+jH4Nma++ogmqAzr71Ld\nFLiXDvZ0zpnw3W3SofIFNs9gD3ajUzBRMB0GA1UdDgQWBBTfnhsK6zSV6lej9I5r\nGe9LpE5ZVjAfBgNVHSMEGDAWgBTfnhsK6zSV6lej9I5rGe9LpE5ZVjAPBgNVHRMB\nAf8EBTADAQH/MAoGCCqGSM49BAMCA0kAMEYCIQCgEJgoBEExlsPWLuPi8sVoi+Y6\nhMd93btqT9sNKZnYBQIhAJbwmHUCEeFKWgSFt1T+FvEIpGZN6P0Fegho7JXCtJ13\n-----END CERTIFICATE-----\n"
    }
}
