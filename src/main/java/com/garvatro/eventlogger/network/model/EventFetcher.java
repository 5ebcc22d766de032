package com.garvatro.eventlogger.network.model;

import bs0.c0_2;

import org.jetbrains.annotations.NotNull;

public interface EventFetcher {

    @NotNull
    Result<c0_2> fetchEvents(@NotNull String sessionId);
}
