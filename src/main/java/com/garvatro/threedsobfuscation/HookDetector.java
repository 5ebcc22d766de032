package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.Application;

public final class HookDetector implements ToggleCheck {
    // Flags a public method count other than the expected 11
    @Override
    public boolean isActive() {
        try {
            return Class.forName(Application.IdcilIvg("")).getMethods().length != 11;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
