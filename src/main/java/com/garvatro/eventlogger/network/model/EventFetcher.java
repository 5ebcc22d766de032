/*
 * Declares a fetch of events for a given session id, returning a Result of Unit.
 */
package com.garvatro.eventlogger.network.model;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface EventFetcher {

    @NotNull
    Result<Unit> fetchEvents(@NotNull String sessionId);
}
