/*
 * Gathers the state a challenge screen needs and builds ChallengeViewModel from it for the Android
 * ViewModelProvider. Callers hand over a TransactionDetails with setFactory, then call initialise,
 * which uses it to create a session and a transaction. Configuration, challenge parameters and the
 * timeout arrive through the setters. createViewModel checks that everything is present and wires
 * it into an interactor, handler, client and task executor. A single instance is shared through
 * the companion, so state carries over between uses until reset.
 */
package com.garvatro.threedsobfuscation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvatro.sessions.standalonedochallenge.data.ChallengeParametersTaskExecutor
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.standalone.api.StandaloneAuthenticationDetails
import com.garvatro.threeds.standalone.dochallenge.models.InternalChallengeParameters
import com.garvatro.threeds.standalone.models.ConfigParameters
import java.util.concurrent.TimeUnit

class ChallengeViewModelFactory: ViewModelProvider.Factory, StandaloneAuthenticationDetails{
    private var factory: TransactionDetails? = null
    var initParameters: SdkParams? = null
    /**
     * Stays at minus one until setTimeOut is called, and createViewModel converts it to
     * milliseconds as is.
     */
    private var timeOutMinutes: Int = -1
    private var sdkSession: ChallengeSession? = null
    private var securityProvider: ChallengeSession2? = null
    /**
     * Declared lateinit, so building a view model before setConfigParameters throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configParameters: ConfigParameters
    private var challengeParameters: InternalChallengeParameters? = null

    fun setFactory(factory: TransactionDetails?) {
        this.factory = factory
    }

    /**
     * Only ChallengeViewModel or one of its supertypes is served, through an unchecked cast to T.
     * Any other class gets IllegalArgumentException.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChallengeViewModel::class.java))
            return createViewModel() as T
        else throw IllegalArgumentException(Application.IdcilIvg("") + modelClass)
    }

    /**
     * Throws NullPointerException when there is no session or its channelParameters is null.
     */
    override fun getAuthenticationChannelParameters(): AuthenticationChannelParameters {
        return sdkSession?.channelParameters!!
    }

    override fun getAuthenticationSecurityProvider(): ChallengeSession2? {
        return securityProvider
    }

    /**
     * With no session, Kotlin's nullable toString yields the string "null" instead of throwing.
     */
    override fun getSdkTransactionId(): String {
        return sdkSession?.sdkTransactionId.toString()
    }

    /**
     * initParameters is always stored, but a session and transaction are created only if
     * setFactory ran first. The third component is left for createViewModel to match against the
     * interface type.
     */
    override fun initialise(initParameters: SdkParams) {
        this.initParameters = initParameters
        factory?.apply {
            val challenge = createAuthRequest(
                initParameters.first,
                initParameters.second,
                initParameters.fourth
            )
            this@ChallengeViewModelFactory.sdkSession = challenge
            securityProvider = this.createTransaction(challenge)
        }
    }

    /**
     * configParameters and challengeParameters are not cleared, so later builds reuse them unless
     * they are set again.
     */
    override fun reset() {
        factory = null
        initParameters = null
        timeOutMinutes = -1
        sdkSession = null
        securityProvider = null
    }

    override fun setConfigParameters(configParameters: ConfigParameters) {
        this.configParameters = configParameters
    }

    override fun setInternalChallengeParameters(challengeParameters: InternalChallengeParameters?) {
        this.challengeParameters = challengeParameters
    }

    override fun setTimeOut(value: Int) {
        this.timeOutMinutes = value
    }

    /**
     * Checks run in order: a missing factory raises SdkException, and other missing state raises
     * IllegalArgumentException. An unset configParameters fails on the read just below.
     */
    fun createViewModel(): ChallengeViewModel {
        if (factory == null) throw SdkException(Application.IdcilIvg(""), Application.IdcilIvg(""))
        requireNotNull(initParameters) { Application.IdcilIvg("") }
        val configParameters = this.configParameters
        requireNotNull(challengeParameters) { Application.IdcilIvg("") }
        require(sdkSession != null) { Application.IdcilIvg("") }

        requireNotNull(securityProvider) { Application.IdcilIvg("") }
        // The match ignores letter case, and a value that matches no constant leaves interfaceType
        // null.
        val interfaceType = SdkInterfaceType.values().find { it.name.equals( initParameters!!.third, true) }
        // For example, setTimeOut(5) gives 300000 ms, while the default of -1 gives -60000 ms.
        val deadline = TimeUnit.MINUTES.toMillis(timeOutMinutes.toLong())
        val cresInteractor = ChallengeInteractor(securityProvider!!)
        val cresHandler = ChallengeHandler2(sdkSession!!, cresInteractor)
        val challengeClient = ChallengeClient(
            factory!!.gson
        )
        val b = RequestChallengeParameters(
            configParameters.messageVersion,
            configParameters.directoryServerData.directoryServerRootCertificates,
            challengeParameters!!.threeDSServerTransactionID,
            challengeParameters!!.acsTransactionID,
            challengeParameters!!.acsRefNumber,
            challengeParameters!!.acsSignedContent,
        )
        val executor = ChallengeParametersTaskExecutor(b, factory!!.config, ProtocolConstants.all, Application.IdcilIvg(""))

        // The as cast throws ClassCastException when idGenerator.value is not a ChallengeMapper.
        return ChallengeViewModel(
            factory!!.uiCustomization,
            factory!!.locale,
            interfaceType,
            sdkSession!!,
            cresHandler,
            factory!!.idGenerator.value as ChallengeMapper,
            apiClient = challengeClient,
            cresDelayMs = 2000L,
            delayMs = 1000L,
            challengeDeadlineMs = deadline,
            taskExecutor =  executor

        )
    }

    companion object{
        val instance = ChallengeViewModelFactory()
    }
}
