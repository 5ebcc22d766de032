/*
 * Answers four interface queries from DexProtectorProtocol checks on the given Context: tampering
 * or hooking, emulator, root and debugger each back one method.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import com.garvatro.threeds.dexprotector.DexProtectorProtocol

internal class SecurityChecks(private val context: Context) :
    ChallengeOption,
    ThreeDSFeature,
    ThreeDSOption,
    ToggleCheck {

    /**
     * Detection of either check makes this true, and hooking is not queried once tampering is
     * found; every call queries again, with nothing cached.
     */
    override fun isActive() =
        DexProtectorProtocol.isDetected(context, DexProtectorProtocol.ProtectionCheck.TAMPERING) ||
            DexProtectorProtocol.isDetected(context, DexProtectorProtocol.ProtectionCheck.HOOKING)

    override fun isSupported() =
        DexProtectorProtocol.isDetected(context, DexProtectorProtocol.ProtectionCheck.EMULATOR)

    override fun isRequired() =
        DexProtectorProtocol.isDetected(context, DexProtectorProtocol.ProtectionCheck.ROOT)

    override fun isAllowed() =
        DexProtectorProtocol.isDetected(context, DexProtectorProtocol.ProtectionCheck.DEBUGGER)
}
