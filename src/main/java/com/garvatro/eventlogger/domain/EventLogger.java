/*
 * Declares the contract for logging one or more events at once, together with one shared map of
 * string metadata.
 */
package com.garvatro.eventlogger.domain;

import com.garvatro.eventlogger.domain.model.Event;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface EventLogger {

    void logEvents(@NotNull Map<String, String> metadata, @NotNull Event... events);
}
