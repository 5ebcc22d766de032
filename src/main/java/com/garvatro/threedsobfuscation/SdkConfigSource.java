/*
 * Contract that yields a DeviceInfoBody or throws AuthenticationInternalError.
 */
package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.NotNull;

public interface SdkConfigSource {
    @NotNull
    DeviceInfoBody getConfig() throws AuthenticationInternalError;
}
