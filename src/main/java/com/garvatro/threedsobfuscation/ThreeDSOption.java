/*
 * Declares a single yes-or-no query, isSupported, for implementations to answer.
 */
package com.garvatro.threedsobfuscation;

public interface ThreeDSOption {
    boolean isSupported();
}
