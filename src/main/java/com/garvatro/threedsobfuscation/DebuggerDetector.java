/*
 * Reports whether a debugger is attached right now.
 */
package com.garvatro.threedsobfuscation;

import android.os.Debug;

public final class DebuggerDetector implements ThreeDSOption {
    @Override
    public boolean isSupported() {
        // Returns the live state from the platform call, so the answer can change between calls.
        return Debug.isDebuggerConnected();
    }
}
