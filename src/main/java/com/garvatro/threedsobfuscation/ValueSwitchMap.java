/*
 * Lookup table turning FlowState ordinals into dense case numbers for switch statements.
 */
package com.garvatro.threedsobfuscation;

// Ordinal lookup table for switches over FlowState
public final class ValueSwitchMap {
    public static final int[] $SwitchMap$com$checkout$threedsobfuscation$FlowState;

    static {
        // Sized from FlowState, so constants past the sixth keep 0 and reach a switch's default
        // case; the enum must have at least six constants. Example: ordinal 5 maps to case 6.
        int[] map = new int[FlowState.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        map[3] = 4;
        map[4] = 5;
        map[5] = 6;
        $SwitchMap$com$checkout$threedsobfuscation$FlowState = map;
    }
}
