/*
 * Answers the four ChallengeSettings flags by asking device checks that are chosen once, at
 * construction, according to securityConfigEnabled.
 */
package com.garvatro.threedsobfuscation

import android.content.Context

internal class DeviceCapabilities(context: Context, securityConfigEnabled: Boolean) : ChallengeSettings {

    private val emulatorCheck: ChallengeOption
    private val rootCheck: ThreeDSFeature
    private val debugCheck: ThreeDSOption
    private val hookCheck: ToggleCheck

    init {
        // Both branches assign all four val fields, so each is set exactly once before any flag is
        // read.
        when (securityConfigEnabled) {
            true -> {
                // One instance serves every check
                val checks = SecurityChecks(context)
                emulatorCheck = checks
                rootCheck = checks
                debugCheck = checks
                hookCheck = checks
            }
            // With the config off, each check is a separate detector object instead of one shared
            // SecurityChecks.
            false -> {
                emulatorCheck = EmulatorDetector()
                rootCheck = RootDetector()
                debugCheck = DebuggerDetector()
                hookCheck = HookDetector()
            }
        }
    }

    /**
     * Each flag reads a different check: collect asks the hook check, challenge the debug check,
     * redirect the emulator check and auth the root check.
     */
    override fun isCollectEnabled() = hookCheck.isActive()

    override fun isChallengeEnabled() = debugCheck.isSupported()

    override fun isRedirectEnabled() = emulatorCheck.isRequired()

    override fun isAuthEnabled() = rootCheck.isAllowed()
}
