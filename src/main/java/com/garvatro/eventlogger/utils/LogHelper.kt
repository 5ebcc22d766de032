/*
 * Gives one logging entry point whose tag and level default per call, while the body discards
 * every message.
 */
package com.garvatro.eventlogger.utils

import com.garvatro.eventlogger.domain.model.MonitoringLevel

object LogHelper {

    @SuppressWarnings("LongParameterList")
    fun log(
        message: String,
        tag: String = "Cko-Logger",
        monitoringLevel: MonitoringLevel = MonitoringLevel.DEBUG,
        throwable: Throwable? = null,
    ) {
        // No-op: nothing is written out.
    }
}
