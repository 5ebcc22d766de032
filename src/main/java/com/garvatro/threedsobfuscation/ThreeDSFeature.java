/*
 * Declares a single yes-or-no query, isAllowed, for implementations to answer.
 */
package com.garvatro.threedsobfuscation;

public interface ThreeDSFeature {
    boolean isAllowed();
}
