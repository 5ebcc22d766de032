/*
 * Contract for a single yes/no compromise check.
 */
package com.garvatro.threedsobfuscation;

public interface CompromiseCheck {
    boolean isCompromised();
}
