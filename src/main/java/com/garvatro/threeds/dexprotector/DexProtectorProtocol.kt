package com.garvatro.threeds.dexprotector

import android.content.Context

class DexProtectorProtocol {

    // The checks of the protection tool's runtime, which the tool adds when it protects a release;
    // this build is not protected, so no check detects anything.
    enum class ProtectionCheck { TAMPERING, HOOKING, EMULATOR, ROOT, DEBUGGER }

    companion object {
        fun isDetected(context: Context, check: ProtectionCheck): Boolean = false
    }
}
