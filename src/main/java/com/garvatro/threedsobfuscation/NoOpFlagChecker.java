package com.garvatro.threedsobfuscation;

/**
 * No-op implementation that always returns false.
 */
public final class NoOpFlagChecker implements CompromiseCheck {
    @Override
    public boolean isCompromised() {
        return false;
    }
}
