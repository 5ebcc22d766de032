/*
 * Holds a single boxed flag, OPTIMIZED_DRAWABLE_PRELOADING_ENABLED, fixed at false.
 */
package com.garvatro.threedsobfuscation;

public final class FeatureFlags {
    public static final Boolean OPTIMIZED_DRAWABLE_PRELOADING_ENABLED = Boolean.FALSE;
}
