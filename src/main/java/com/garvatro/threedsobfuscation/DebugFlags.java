/*
 * Holds a single boxed flag, DEBUG_MODE_ENABLED, fixed at false.
 */
package com.garvatro.threedsobfuscation;

public final class DebugFlags {
    public static final Boolean DEBUG_MODE_ENABLED = Boolean.FALSE;
}
