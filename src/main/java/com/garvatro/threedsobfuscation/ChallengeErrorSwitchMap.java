/*
 * Lookup table turning ChallengeErrorMessageType ordinals into dense case numbers for switch
 * statements.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.domain.model.ChallengeErrorMessageType;

// Ordinal lookup table for switches over ChallengeErrorMessageType
public final class ChallengeErrorSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum, so any constant past the ninth keeps 0 and falls to a switch's
        // default case; the enum must have at least nine constants or this initializer throws.
        // Example: ordinal 3 maps to case 4.
        int[] map = new int[ChallengeErrorMessageType.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        map[3] = 4;
        map[4] = 5;
        map[5] = 6;
        map[6] = 7;
        map[7] = 8;
        map[8] = 9;
        $EnumSwitchMapping$0 = map;
    }
}
