/*
 * Supplies the transaction and session identifiers, as UUIDs, and a version string for a flow.
 */
package com.garvatro.threedsobfuscation;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public interface IdentifierProvider {
    @NotNull
    UUID getTransactionId();

    @NotNull
    String getVersion();

    @NotNull
    UUID getSessionId();
}
