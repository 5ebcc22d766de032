/*
 * Immutable settings bundle that LogEventRepository receives under the name logEventMapper.
 */
package com.garvatro.eventlogger.data

import com.garvatro.eventlogger.domain.model.RemoteProcessorMetadata

internal class LoggerConfig(
    val productName: String,
    val remoteProcessorMetadata: RemoteProcessorMetadata,
    val eventIdGenerator: ActivityHelper,
    val enabled: Boolean
)
