/*
 * Lists six challenge-flow steps, from COLLECT_CHANNEL_DATA to COMPLETE; the declaration order
 * sets their ordinals.
 */
package com.garvatro.threedsobfuscation;

public enum ChallengeStep {
    COLLECT_CHANNEL_DATA,
    ISSUER_FINGERPRINT,
    CHALLENGE_CARDHOLDER,
    REDIRECT_CARDHOLDER,
    AUTHENTICATE,
    COMPLETE;

    private ChallengeStep() {
    }
}
