/*
 * Declares a single yes-or-no query, isRequired, for implementations to answer.
 */
package com.garvatro.threedsobfuscation;

public interface ChallengeOption {
    boolean isRequired();
}
