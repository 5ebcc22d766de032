/*
 * Defines a closed set of warnings, each a singleton with an id, message and severity. Because
 * Warning is sealed, a when over it can cover every case without an else branch.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

sealed class Warning(
    val id: String,
    val message: String,
    val severity: Severity,
) {
    object DeviceRooted : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.HIGH
    )

    object IntegrityTampered : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.HIGH
    )

    object EmulatorUsed : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.HIGH
    )

    /**
     * DebuggerAttached is the only warning with MEDIUM severity.
     */
    object DebuggerAttached : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.MEDIUM
    )

    object OsVersionNotSupported : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.HIGH
    )

    /**
     * This and AppUrlNotValid are the only LOW severity warnings.
     */
    object AppUrlTooLong : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.LOW
    )

    object AppUrlNotValid : Warning(
        Application.decodeString(""),
        Application.decodeString(""),
        Severity.LOW
    )
}
