/*
 * Declares four flags that say whether collect, challenge, redirect and auth are enabled.
 */
package com.garvatro.threedsobfuscation;

public interface ChallengeSettings {
    boolean isCollectEnabled();

    boolean isChallengeEnabled();

    boolean isRedirectEnabled();

    boolean isAuthEnabled();
}
