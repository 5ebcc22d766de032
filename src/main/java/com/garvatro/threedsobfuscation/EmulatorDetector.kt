package com.garvatro.threedsobfuscation

import android.os.Build

import com.garvatro.threeds.Application

class EmulatorDetector() : ChallengeOption {

    val emulatorMarkers: List<String> = listOf(
        Application.IdcilIvg (""),
        Application.IdcilIvg (""),
        Application.IdcilIvg (""),
    )

    // True when the device fingerprint matches any of the known markers
    override fun isRequired(): Boolean {
        return emulatorMarkers.any { marker ->
            Build.FINGERPRINT.contains(marker)
        }

    }
}
