/*
 * Serializes one batch of events to a JSON array and posts it through the repository's network
 * client, logging only Failure results.
 */
package com.garvatro.eventlogger.data

import com.garvatro.eventlogger.data.model.LoggingCloudEventDTO
import com.garvatro.eventlogger.network.model.Result
import com.garvatro.eventlogger.utils.LogHelper

internal class SendLogEventsAction(
    private val repository: LogEventRepository,
    private val events: List<LoggingCloudEventDTO>
) {
    suspend operator fun invoke() {
        val jsonString = repository.gson.toJson(events)


        // Only Failure reaches LogHelper; Success and Error both end the call quietly.
        when (val it = repository.networkApi.fetchEvents(jsonString)) {
            is Result.Success -> {}

            is Result.Error -> {
                // errors are not reported
            }

            is Result.Failure -> {
                LogHelper.log("Failed to send logging data: ${it.errorMessage}")
            }
        }
    }
}
