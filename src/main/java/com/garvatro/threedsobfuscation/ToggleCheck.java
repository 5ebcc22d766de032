/*
 * Declares a single yes-or-no query, isActive, for implementations to answer.
 */
package com.garvatro.threedsobfuscation;

public interface ToggleCheck {
    boolean isActive();
}
