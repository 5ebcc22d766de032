/*
 * Holds fixed lookup tables for reading styled attributes: int arrays of attribute resource ids,
 * and int constants that are positions inside those arrays. Nothing is computed at run time. Every
 * member is a public static final field set by its initializer when the class loads, and the class
 * declares no methods. A caller pairs one of the arrays with positions from the INDEX_ constants,
 * and each position it reads must be below that array's length. The two tables are declared
 * separately, so which position belongs to which array is fixed by the calling code, not by this
 * class.
 */
package app.resources2;

/**
 * A StyleableAttrs stores the {@code <declare-styleable>} keys of the resources.
 */
public final class StyleableAttrs {

    // Attribute positions inside the styleable arrays below.
    public static final int INDEX_4_1 = 4;
    /**
     * The number right after INDEX_ is the constant's value, and the trailing number only tells
     * apart constants that share a value. Here INDEX_26_1 and INDEX_26_2 through INDEX_26_4 all
     * hold 26. Two constants with the same value can be swapped at any use without changing
     * behavior. A value of 26 needs an array of at least 27 entries, such as ATTRS_7F04005F_29,
     * where position 26 holds 2130969988.
     */
    public static final int INDEX_26_1 = 26;
    /**
     * Position 17 is valid only for arrays of 18 or more entries. ATTRS_7F04002F has exactly 17
     * entries, so its last usable position is 16, and reading index 17 from it would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_17_1 = 17;
    public static final int INDEX_19_1 = 19;
    public static final int INDEX_13_1 = 13;
    /**
     * Value 1 is the most repeated after 0, with names running from INDEX_1_1 up to INDEX_1_39. It
     * is the second slot of an array, so it needs at least two entries. The one-entry arrays such
     * as ATTRS_010100B3_1 or ATTRS_7F040036 cannot take it.
     */
    public static final int INDEX_1_1 = 1;
    public static final int INDEX_6_1 = 6;
    /**
     * These are compile-time constants. Java copies their values into the bytecode of any class
     * that reads them, so changing a number here only takes effect in callers after those callers
     * are recompiled as well.
     */
    public static final int INDEX_42_1 = 42;
    public static final int INDEX_5_1 = 5;
    public static final int INDEX_27_1 = 27;
    public static final int INDEX_18_1 = 18;
    public static final int INDEX_20_1 = 20;
    public static final int INDEX_14_1 = 14;
    /**
     * Position 2 is the third entry. In ATTRS_7F040081_2, which holds two ids, the highest valid
     * index is 1, so this value would run past its end.
     */
    public static final int INDEX_2_1 = 2;
    public static final int INDEX_7_1 = 7;
    public static final int INDEX_43_1 = 43;
    /**
     * The second constant equal to 6, next to INDEX_6_1. Constants with the same value can point
     * into different arrays, where they select unrelated attributes. The name alone does not say
     * which array a constant is meant for.
     */
    public static final int INDEX_6_2 = 6;
    public static final int INDEX_28_1 = 28;
    public static final int INDEX_19_2 = 19;
    public static final int INDEX_21_1 = 21;
    /**
     * Zero selects the first entry. It works with every non-empty array in this class but not with
     * EMPTY_ATTRS or EMPTY_ATTRS_ALT, where any index read throws. Constants holding 0 run from
     * INDEX_0_1 to INDEX_0_44, the largest group.
     */
    public static final int INDEX_0_1 = 0;
    public static final int INDEX_15_1 = 15;
    public static final int INDEX_3_1 = 3;
    public static final int INDEX_8_1 = 8;
    /**
     * Value 44 needs at least 45 entries. ATTRS_01010034_42 is too short, but longer tables such
     * as ATTRS_010100C4_76 or ATTRS_01010057 have room for it.
     */
    public static final int INDEX_44_1 = 44;
    public static final int INDEX_7_2 = 7;
    public static final int INDEX_29_1 = 29;
    public static final int INDEX_20_2 = 20;
    /**
     * Another constant equal to 0. It can be used wherever INDEX_0_1 is used, because both compile
     * to the same literal.
     */
    public static final int INDEX_0_2 = 0;
    public static final int INDEX_1_2 = 1;
    public static final int INDEX_4_2 = 4;
    public static final int INDEX_9_1 = 9;
    /**
     * Value 45 is at the upper end of the mid range. It needs an array of 46 or more entries,
     * which holds for the 74-, 76-, 115-, 122-, 124- and 127-entry arrays further down.
     */
    public static final int INDEX_45_1 = 45;
    public static final int INDEX_8_2 = 8;
    public static final int INDEX_30_1 = 30;
    public static final int INDEX_21_2 = 21;
    public static final int INDEX_1_3 = 1;
    public static final int INDEX_0_3 = 0;
    public static final int INDEX_5_2 = 5;
    public static final int INDEX_10_1 = 10;
    /**
     * Value 46 fits only long arrays. For example, position 46 of the 76-entry ATTRS_010100C4_76
     * is the 47th id in that list.
     */
    public static final int INDEX_46_1 = 46;
    public static final int INDEX_9_2 = 9;
    public static final int INDEX_31_1 = 31;
    public static final int INDEX_22_1 = 22;
    public static final int INDEX_2_2 = 2;
    public static final int INDEX_1_4 = 1;
    public static final int INDEX_0_4 = 0;
    public static final int INDEX_6_3 = 6;
    /**
     * Value 12 is the thirteenth slot. In ATTRS_7F04005F_29 that slot holds 2130969164, and the
     * same id sits at position 0 of ATTRS_7F04024C, so an id's position depends on the array it is
     * read from.
     */
    public static final int INDEX_12_1 = 12;
    public static final int INDEX_47_1 = 47;
    public static final int INDEX_0_5 = 0;
    public static final int INDEX_10_2 = 10;
    public static final int INDEX_32_1 = 32;
    public static final int INDEX_23_1 = 23;
    public static final int INDEX_2_3 = 2;
    public static final int INDEX_1_5 = 1;
    public static final int INDEX_7_3 = 7;
    public static final int INDEX_14_2 = 14;
    public static final int INDEX_48_1 = 48;
    public static final int INDEX_1_6 = 1;
    public static final int INDEX_11_1 = 11;
    public static final int INDEX_33_1 = 33;
    public static final int INDEX_3_2 = 3;
    public static final int INDEX_8_3 = 8;
    /**
     * Value 49 can only be used with arrays of at least 50 entries, which rules out everything
     * here up to the 42-entry ATTRS_01010034_42.
     */
    public static final int INDEX_49_1 = 49;
    public static final int INDEX_2_4 = 2;
    public static final int INDEX_12_2 = 12;
    public static final int INDEX_34_1 = 34;
    public static final int INDEX_0_6 = 0;
    public static final int INDEX_9_3 = 9;
    public static final int INDEX_0_7 = 0;
    /**
     * Value 50 is the fifty-first slot. With the 74-entry ATTRS_0101000E_74 this stays within
     * bounds, leaving 23 positions after it.
     */
    public static final int INDEX_50_1 = 50;
    public static final int INDEX_3_3 = 3;
    public static final int INDEX_13_2 = 13;
    public static final int INDEX_35_1 = 35;
    public static final int INDEX_1_7 = 1;
    public static final int INDEX_1_8 = 1;
    public static final int INDEX_0_8 = 0;
    public static final int INDEX_51_1 = 51;
    public static final int INDEX_4_3 = 4;
    public static final int INDEX_14_3 = 14;
    public static final int INDEX_36_1 = 36;
    public static final int INDEX_2_5 = 2;
    public static final int INDEX_1_9 = 1;
    public static final int INDEX_0_9 = 0;
    public static final int INDEX_52_1 = 52;
    public static final int INDEX_5_3 = 5;
    public static final int INDEX_15_2 = 15;
    public static final int INDEX_37_1 = 37;
    public static final int INDEX_3_4 = 3;
    public static final int INDEX_2_6 = 2;
    /**
     * The tenth constant holding 0. Separate names for equal values let each name stand for its
     * own array and attribute even though the numbers coincide.
     */
    public static final int INDEX_0_10 = 0;
    public static final int INDEX_1_10 = 1;
    public static final int INDEX_53_1 = 53;
    public static final int INDEX_6_4 = 6;
    public static final int INDEX_16_1 = 16;
    public static final int INDEX_39_1 = 39;
    public static final int INDEX_4_4 = 4;
    public static final int INDEX_2_7 = 2;
    public static final int INDEX_54_1 = 54;
    public static final int INDEX_7_4 = 7;
    public static final int INDEX_17_2 = 17;
    public static final int INDEX_40_1 = 40;
    public static final int INDEX_5_4 = 5;
    public static final int INDEX_0_11 = 0;
    public static final int INDEX_3_5 = 3;
    /**
     * Value 55 needs 56 or more entries. That is well inside ATTRS_010100C4_124, whose valid
     * positions are 0 through 123.
     */
    public static final int INDEX_55_1 = 55;
    public static final int INDEX_8_4 = 8;
    public static final int INDEX_18_2 = 18;
    public static final int INDEX_41_1 = 41;
    public static final int INDEX_7_5 = 7;
    public static final int INDEX_1_11 = 1;
    public static final int INDEX_4_5 = 4;
    public static final int INDEX_56_1 = 56;
    public static final int INDEX_9_4 = 9;
    public static final int INDEX_19_3 = 19;
    public static final int INDEX_8_5 = 8;
    public static final int INDEX_2_8 = 2;
    public static final int INDEX_0_12 = 0;
    public static final int INDEX_5_5 = 5;
    /**
     * Value 57 reads the fifty-eighth id of its array. The same int would be an out-of-range index
     * for any array of 57 or fewer entries.
     */
    public static final int INDEX_57_1 = 57;
    public static final int INDEX_10_3 = 10;
    public static final int INDEX_20_3 = 20;
    public static final int INDEX_0_13 = 0;
    public static final int INDEX_9_5 = 9;
    public static final int INDEX_6_5 = 6;
    public static final int INDEX_58_1 = 58;
    public static final int INDEX_11_2 = 11;
    public static final int INDEX_21_3 = 21;
    public static final int INDEX_1_12 = 1;
    public static final int INDEX_10_4 = 10;
    public static final int INDEX_7_6 = 7;
    public static final int INDEX_59_1 = 59;
    public static final int INDEX_12_3 = 12;
    public static final int INDEX_23_2 = 23;
    public static final int INDEX_2_9 = 2;
    public static final int INDEX_0_14 = 0;
    public static final int INDEX_0_15 = 0;
    public static final int INDEX_0_16 = 0;
    public static final int INDEX_8_6 = 8;
    /**
     * Value 60 is usable with arrays of at least 61 entries. Any shorter array throws on access
     * rather than returning a default value.
     */
    public static final int INDEX_60_1 = 60;
    public static final int INDEX_13_3 = 13;
    public static final int INDEX_3_6 = 3;
    public static final int INDEX_0_17 = 0;
    public static final int INDEX_1_13 = 1;
    public static final int INDEX_1_14 = 1;
    public static final int INDEX_9_6 = 9;
    public static final int INDEX_61_1 = 61;
    public static final int INDEX_14_4 = 14;
    public static final int INDEX_4_6 = 4;
    public static final int INDEX_1_15 = 1;
    public static final int INDEX_2_10 = 2;
    public static final int INDEX_2_11 = 2;
    public static final int INDEX_10_5 = 10;
    /**
     * Value 64 is the first constant here above 61. It needs an array of at least 65 entries, such
     * as the 74-entry ATTRS_0101000E_74.
     */
    public static final int INDEX_64_1 = 64;
    public static final int INDEX_15_3 = 15;
    public static final int INDEX_5_6 = 5;
    public static final int INDEX_0_18 = 0;
    public static final int INDEX_2_12 = 2;
    public static final int INDEX_3_7 = 3;
    public static final int INDEX_3_8 = 3;
    public static final int INDEX_11_3 = 11;
    public static final int INDEX_65_1 = 65;
    public static final int INDEX_16_2 = 16;
    public static final int INDEX_3_9 = 3;
    public static final int INDEX_6_6 = 6;
    public static final int INDEX_0_19 = 0;
    public static final int INDEX_1_16 = 1;
    public static final int INDEX_3_10 = 3;
    public static final int INDEX_4_7 = 4;
    public static final int INDEX_0_20 = 0;
    public static final int INDEX_4_8 = 4;
    public static final int INDEX_12_4 = 12;
    /**
     * Value 66 reads the sixty-seventh entry. For ATTRS_010100C4_76, that leaves positions 67
     * through 75 after it.
     */
    public static final int INDEX_66_1 = 66;
    public static final int INDEX_17_3 = 17;
    public static final int INDEX_2_13 = 2;
    public static final int INDEX_4_9 = 4;
    public static final int INDEX_1_17 = 1;
    public static final int INDEX_5_7 = 5;
    public static final int INDEX_13_4 = 13;
    public static final int INDEX_67_1 = 67;
    public static final int INDEX_18_3 = 18;
    public static final int INDEX_0_21 = 0;
    public static final int INDEX_0_22 = 0;
    public static final int INDEX_3_11 = 3;
    public static final int INDEX_5_8 = 5;
    public static final int INDEX_2_14 = 2;
    public static final int INDEX_6_7 = 6;
    public static final int INDEX_14_5 = 14;
    public static final int INDEX_68_1 = 68;
    public static final int INDEX_19_4 = 19;
    public static final int INDEX_1_18 = 1;
    public static final int INDEX_4_10 = 4;
    public static final int INDEX_6_8 = 6;
    public static final int INDEX_3_12 = 3;
    public static final int INDEX_7_7 = 7;
    public static final int INDEX_15_4 = 15;
    public static final int INDEX_69_1 = 69;
    public static final int INDEX_20_4 = 20;
    public static final int INDEX_2_15 = 2;
    public static final int INDEX_5_9 = 5;
    public static final int INDEX_7_8 = 7;
    public static final int INDEX_4_11 = 4;
    public static final int INDEX_8_7 = 8;
    public static final int INDEX_16_3 = 16;
    /**
     * Value 70 stays within bounds only for the long tables, for example the 74-entry
     * ATTRS_0101000E_74, where it is the fourth slot from the end.
     */
    public static final int INDEX_70_1 = 70;
    public static final int INDEX_21_4 = 21;
    public static final int INDEX_0_23 = 0;
    public static final int INDEX_6_9 = 6;
    public static final int INDEX_0_24 = 0;
    public static final int INDEX_8_8 = 8;
    public static final int INDEX_5_10 = 5;
    public static final int INDEX_9_7 = 9;
    public static final int INDEX_17_4 = 17;
    public static final int INDEX_71_1 = 71;
    public static final int INDEX_22_2 = 22;
    public static final int INDEX_1_19 = 1;
    public static final int INDEX_0_25 = 0;
    public static final int INDEX_1_20 = 1;
    public static final int INDEX_9_8 = 9;
    public static final int INDEX_6_10 = 6;
    public static final int INDEX_10_6 = 10;
    public static final int INDEX_18_4 = 18;
    public static final int INDEX_72_1 = 72;
    public static final int INDEX_23_3 = 23;
    public static final int INDEX_3_13 = 3;
    public static final int INDEX_1_21 = 1;
    public static final int INDEX_0_26 = 0;
    public static final int INDEX_2_16 = 2;
    public static final int INDEX_7_9 = 7;
    public static final int INDEX_11_4 = 11;
    public static final int INDEX_19_5 = 19;
    /**
     * 73 is the largest position defined in this class. An array needs at least 74 entries to
     * accept it, and in ATTRS_0101000E_74, which has exactly 74, position 73 is the last element,
     * 2130969991.
     */
    public static final int INDEX_73_1 = 73;
    public static final int INDEX_24_1 = 24;
    public static final int INDEX_4_12 = 4;
    public static final int INDEX_1_22 = 1;
    public static final int INDEX_3_14 = 3;
    public static final int INDEX_0_27 = 0;
    public static final int INDEX_8_9 = 8;
    public static final int INDEX_12_5 = 12;
    public static final int INDEX_20_5 = 20;
    public static final int INDEX_25_1 = 25;
    public static final int INDEX_5_11 = 5;
    public static final int INDEX_0_28 = 0;
    public static final int INDEX_4_13 = 4;
    public static final int INDEX_1_23 = 1;
    public static final int INDEX_9_9 = 9;
    public static final int INDEX_13_5 = 13;
    public static final int INDEX_21_5 = 21;
    public static final int INDEX_0_29 = 0;
    public static final int INDEX_26_2 = 26;
    public static final int INDEX_6_11 = 6;
    public static final int INDEX_1_24 = 1;
    public static final int INDEX_0_30 = 0;
    public static final int INDEX_5_12 = 5;
    public static final int INDEX_2_17 = 2;
    public static final int INDEX_14_6 = 14;
    public static final int INDEX_22_3 = 22;
    public static final int INDEX_1_25 = 1;
    public static final int INDEX_7_10 = 7;
    public static final int INDEX_2_18 = 2;
    public static final int INDEX_1_26 = 1;
    public static final int INDEX_6_12 = 6;
    public static final int INDEX_3_15 = 3;
    public static final int INDEX_0_31 = 0;
    public static final int INDEX_0_32 = 0;
    public static final int INDEX_15_5 = 15;
    public static final int INDEX_23_4 = 23;
    public static final int INDEX_2_19 = 2;
    public static final int INDEX_1_27 = 1;
    public static final int INDEX_8_10 = 8;
    public static final int INDEX_2_20 = 2;
    public static final int INDEX_4_14 = 4;
    public static final int INDEX_1_28 = 1;
    public static final int INDEX_1_29 = 1;
    public static final int INDEX_16_4 = 16;
    public static final int INDEX_24_2 = 24;
    public static final int INDEX_2_21 = 2;
    public static final int INDEX_9_10 = 9;
    public static final int INDEX_0_33 = 0;
    public static final int INDEX_3_16 = 3;
    public static final int INDEX_0_34 = 0;
    public static final int INDEX_5_13 = 5;
    public static final int INDEX_2_22 = 2;
    public static final int INDEX_2_23 = 2;
    public static final int INDEX_17_5 = 17;
    public static final int INDEX_25_2 = 25;
    public static final int INDEX_3_17 = 3;
    public static final int INDEX_10_7 = 10;
    public static final int INDEX_1_30 = 1;
    /**
     * Many constants share the value 4, listed from INDEX_4_1 through INDEX_4_25. Arrays shorter
     * than five entries, such as ATTRS_7F040568 with four, reject all of them.
     */
    public static final int INDEX_4_15 = 4;
    public static final int INDEX_1_31 = 1;
    public static final int INDEX_6_13 = 6;
    public static final int INDEX_3_18 = 3;
    public static final int INDEX_3_19 = 3;
    public static final int INDEX_18_5 = 18;
    public static final int INDEX_26_3 = 26;
    public static final int INDEX_0_35 = 0;
    public static final int INDEX_4_16 = 4;
    public static final int INDEX_11_5 = 11;
    public static final int INDEX_2_24 = 2;
    public static final int INDEX_5_14 = 5;
    public static final int INDEX_2_25 = 2;
    public static final int INDEX_7_11 = 7;
    public static final int INDEX_4_17 = 4;
    public static final int INDEX_4_18 = 4;
    public static final int INDEX_19_6 = 19;
    public static final int INDEX_27_2 = 27;
    public static final int INDEX_1_32 = 1;
    public static final int INDEX_5_15 = 5;
    public static final int INDEX_12_6 = 12;
    public static final int INDEX_3_20 = 3;
    public static final int INDEX_6_14 = 6;
    public static final int INDEX_3_21 = 3;
    public static final int INDEX_11_6 = 11;
    public static final int INDEX_5_16 = 5;
    public static final int INDEX_20_6 = 20;
    public static final int INDEX_28_2 = 28;
    public static final int INDEX_2_26 = 2;
    public static final int INDEX_6_15 = 6;
    public static final int INDEX_13_6 = 13;
    public static final int INDEX_4_19 = 4;
    public static final int INDEX_7_12 = 7;
    public static final int INDEX_4_20 = 4;
    public static final int INDEX_12_7 = 12;
    public static final int INDEX_0_36 = 0;
    public static final int INDEX_6_16 = 6;
    public static final int INDEX_21_6 = 21;
    public static final int INDEX_29_2 = 29;
    public static final int INDEX_3_22 = 3;
    public static final int INDEX_7_13 = 7;
    public static final int INDEX_14_7 = 14;
    public static final int INDEX_5_17 = 5;
    public static final int INDEX_8_11 = 8;
    public static final int INDEX_5_18 = 5;
    public static final int INDEX_1_33 = 1;
    public static final int INDEX_9_11 = 9;
    public static final int INDEX_22_4 = 22;
    public static final int INDEX_30_2 = 30;
    public static final int INDEX_4_21 = 4;
    public static final int INDEX_8_12 = 8;
    public static final int INDEX_15_6 = 15;
    public static final int INDEX_6_17 = 6;
    public static final int INDEX_9_12 = 9;
    public static final int INDEX_6_18 = 6;
    public static final int INDEX_0_37 = 0;
    public static final int INDEX_2_27 = 2;
    public static final int INDEX_10_8 = 10;
    public static final int INDEX_23_5 = 23;
    public static final int INDEX_31_2 = 31;
    public static final int INDEX_5_19 = 5;
    public static final int INDEX_16_5 = 16;
    public static final int INDEX_7_14 = 7;
    public static final int INDEX_10_9 = 10;
    public static final int INDEX_7_15 = 7;
    public static final int INDEX_1_34 = 1;
    public static final int INDEX_3_23 = 3;
    public static final int INDEX_24_3 = 24;
    public static final int INDEX_32_2 = 32;
    public static final int INDEX_6_19 = 6;
    public static final int INDEX_17_6 = 17;
    public static final int INDEX_8_13 = 8;
    public static final int INDEX_11_7 = 11;
    public static final int INDEX_8_14 = 8;
    public static final int INDEX_2_28 = 2;
    public static final int INDEX_4_22 = 4;
    public static final int INDEX_2_29 = 2;
    public static final int INDEX_25_3 = 25;
    public static final int INDEX_33_2 = 33;
    public static final int INDEX_7_16 = 7;
    public static final int INDEX_0_38 = 0;
    public static final int INDEX_18_6 = 18;
    public static final int INDEX_9_13 = 9;
    public static final int INDEX_12_8 = 12;
    public static final int INDEX_9_14 = 9;
    public static final int INDEX_3_24 = 3;
    public static final int INDEX_5_20 = 5;
    public static final int INDEX_3_25 = 3;
    public static final int INDEX_26_4 = 26;
    public static final int INDEX_34_2 = 34;
    public static final int INDEX_8_15 = 8;
    public static final int INDEX_1_35 = 1;
    public static final int INDEX_19_7 = 19;
    public static final int INDEX_10_10 = 10;
    public static final int INDEX_15_7 = 15;
    public static final int INDEX_10_11 = 10;
    public static final int INDEX_4_23 = 4;
    public static final int INDEX_6_20 = 6;
    public static final int INDEX_4_24 = 4;
    public static final int INDEX_35_2 = 35;
    public static final int INDEX_2_30 = 2;
    public static final int INDEX_20_7 = 20;
    public static final int INDEX_11_8 = 11;
    public static final int INDEX_16_6 = 16;
    public static final int INDEX_11_9 = 11;
    public static final int INDEX_6_21 = 6;
    public static final int INDEX_7_17 = 7;
    public static final int INDEX_5_21 = 5;
    public static final int INDEX_0_39 = 0;
    public static final int INDEX_36_2 = 36;
    public static final int INDEX_21_7 = 21;
    /**
     * The largest counters show how often a value repeats. For instance, INDEX_12_11 is the
     * eleventh name for position 12, and all eleven names are interchangeable ints.
     */
    public static final int INDEX_12_9 = 12;
    public static final int INDEX_12_10 = 12;
    public static final int INDEX_7_18 = 7;
    public static final int INDEX_8_16 = 8;
    public static final int INDEX_6_22 = 6;
    public static final int INDEX_1_36 = 1;
    public static final int INDEX_37_2 = 37;
    public static final int INDEX_0_40 = 0;
    public static final int INDEX_0_41 = 0;
    public static final int INDEX_22_5 = 22;
    public static final int INDEX_13_7 = 13;
    public static final int INDEX_0_42 = 0;
    public static final int INDEX_13_8 = 13;
    public static final int INDEX_8_17 = 8;
    public static final int INDEX_9_15 = 9;
    public static final int INDEX_2_31 = 2;
    public static final int INDEX_38_1 = 38;
    public static final int INDEX_1_37 = 1;
    public static final int INDEX_1_38 = 1;
    public static final int INDEX_23_6 = 23;
    public static final int INDEX_14_8 = 14;
    public static final int INDEX_14_9 = 14;
    public static final int INDEX_9_16 = 9;
    public static final int INDEX_10_12 = 10;
    public static final int INDEX_3_26 = 3;
    public static final int INDEX_39_2 = 39;
    public static final int INDEX_2_32 = 2;
    public static final int INDEX_2_33 = 2;
    public static final int INDEX_24_4 = 24;
    public static final int INDEX_15_8 = 15;
    public static final int INDEX_0_43 = 0;
    public static final int INDEX_15_9 = 15;
    public static final int INDEX_10_13 = 10;
    public static final int INDEX_11_10 = 11;
    public static final int INDEX_4_25 = 4;
    public static final int INDEX_40_2 = 40;
    public static final int INDEX_3_27 = 3;
    public static final int INDEX_25_4 = 25;
    public static final int INDEX_16_7 = 16;
    public static final int INDEX_1_39 = 1;
    public static final int INDEX_16_8 = 16;
    public static final int INDEX_12_11 = 12;
    public static final int INDEX_0_44 = 0;
    public static final int INDEX_5_22 = 5;
    /**
     * The last position constant. The arrays below it are independent of these ints, so reordering
     * or changing an array's contents shifts which attribute each position selects, without any
     * compile error.
     */
    public static final int INDEX_41_2 = 41;

    // Attribute resource ids of each styleable, named after the first id and the length.
    public static final int[] ATTRS_7F04005F_29 = new int[]{2130968671, 2130968679, 2130968680, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
            2130969039, 2130969097, 2130969126, 2130969127, 2130969164, 2130969307, 2130969317, 2130969326,
            2130969327, 2130969331, 2130969351, 2130969377, 2130969530, 2130969721, 2130969790, 2130969800,
            2130969801, 2130969983, 2130969988, 2130970130, 2130970145};
    /**
     * Each array name is the first element in hexadecimal, and here 16842931 equals 0x010100B3. A
     * trailing count is added when several arrays start with the same id. This one-entry array
     * shares its first id with ATTRS_010100B3_7, ATTRS_010100B3_4 and ATTRS_010100B3_36.
     */
    public static final int[] ATTRS_010100B3_1 = new int[]{16842931};
    /**
     * Single-entry array beginning with 16843071, or 0x0101013F. The _1 suffix separates it from
     * the 13-entry ATTRS_0101013F_13, which starts with the same id.
     */
    public static final int[] ATTRS_0101013F_1 = new int[]{16843071};
    /**
     * Zero-length array. Looping over it does nothing, and reading any index, including 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * Shares its first id, 2130968671 (0x7F04005F), with the 29-entry array above it, so the
     * length suffix tells the two apart. Its six entries are not all taken from that longer array.
     * For example, 2130968926 appears here but not there.
     */
    public static final int[] ATTRS_7F04005F_6 = new int[]{2130968671, 2130968679, 2130968926, 2130969307, 2130969988, 2130970145};
    /**
     * This array has no length in its name because no other array here starts with 2130969197,
     * which is 0x7F04026D. Its two entries make 0 and 1 the only valid positions.
     */
    public static final int[] ATTRS_7F04026D = new int[]{2130969197, 2130969357};
    /**
     * Eight ascending ids, so positions 0 through 7 are valid. The one id below 2130000000 comes
     * first because the list is sorted by value.
     */
    public static final int[] ATTRS_010100F2 = new int[]{16842994, 2130968752, 2130968755, 2130969517, 2130969518, 2130969716, 2130969913, 2130969925};
    public static final int[] ATTRS_0101011C_6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_010100D0_2 = new int[]{16842960, 16843161};
    public static final int[] ATTRS_01010199_4 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries written across two source lines, with positions 0 to 8. The line break does not
     * affect the array's contents or order.
     */
    public static final int[] ATTRS_010100D4_9 = new int[]{16842964, 16843919, 16844096, 2130969164, 2130969198, 2130969506, 2130969507, 2130969508,
            2130969969};
    public static final int[] ATTRS_7F040568 = new int[]{2130969960, 2130969961, 2130969965, 2130969966};
    public static final int[] ATTRS_7F04039D = new int[]{2130969501, 2130969502, 2130969503};
    /**
     * A second zero-length array. It is a different object from EMPTY_ATTRS, so comparing the two
     * with == gives false, while Arrays.equals gives true.
     */
    public static final int[] EMPTY_ATTRS_ALT = new int[0];
    public static final int[] ATTRS_01010119 = new int[]{16843033, 2130969948, 2130970127, 2130970128};
    public static final int[] ATTRS_01010142 = new int[]{16843074, 2130970121, 2130970122, 2130970123};
    /**
     * One of eight arrays that start with 16842804 (0x01010034). They are told apart by length: 7,
     * 22, 42, 3, 13, 29 and 8, plus a second 3-entry one marked _ALT.
     */
    public static final int[] ATTRS_01010034_7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_01010034_22 = new int[]{16842804, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969147, 2130969148, 2130969149, 2130969150, 2130969168, 2130969239,
            2130969277, 2130969286, 2130969416, 2130969510, 2130970036, 2130970092};
    /**
     * The longest array here, with 127 ids, and its first id is not shared, so its name carries no
     * length. Valid positions are 0 through 126, which covers every INDEX_ constant, since the
     * largest is 73.
     */
    public static final int[] ATTRS_01010057 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968619, 2130968624, 2130968625, 2130968626, 2130968627, 2130968660,
            2130968721, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968757, 2130968758,
            2130968849, 2130968860, 2130968939, 2130968940, 2130968941, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968972, 2130968974, 2130968996, 2130969049, 2130969122, 2130969123, 2130969124,
            2130969132, 2130969137, 2130969155, 2130969156, 2130969159, 2130969160, 2130969163, 2130969326,
            2130969345, 2130969513, 2130969514, 2130969515, 2130969516, 2130969519, 2130969520, 2130969521,
            2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969752, 2130969753,
            2130969754, 2130969789, 2130969791, 2130969816, 2130969818, 2130969819, 2130969820, 2130969855,
            2130969859, 2130969860, 2130969861, 2130969935, 2130969936, 2130969999, 2130970059, 2130970061,
            2130970062, 2130970063, 2130970065, 2130970066, 2130970067, 2130970068, 2130970080, 2130970081,
            2130970148, 2130970149, 2130970153, 2130970154, 2130970208, 2130970223, 2130970224, 2130970225,
            2130970226, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232};
    /**
     * The larger ids here sit just above 2.13 billion. They still fit in a Java int, whose maximum
     * is 2147483647, so they can be stored as plain int literals without casts or negative values.
     */
    public static final int[] ATTRS_7F040052 = new int[]{2130968658, 2130968672, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697,
            2130968698, 2130968699, 2130969328, 2130969329, 2130969415, 2130969613, 2130969618, 2130969729,
            2130969731, 2130970204, 2130970205};
    public static final int[] ATTRS_01010139 = new int[]{16843065, 2130969312, 2130969352, 2130969660, 2130969903, 2130969905, 2130970163, 2130970166,
            2130970171};
    public static final int[] ATTRS_7F04002F = new int[]{2130968623, 2130968681, 2130969164, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969224, 2130969318, 2130969639, 2130969720, 2130969744, 2130969746, 2130969747,
            2130969830};
    public static final int[] ATTRS_01010140 = new int[]{16843072, 2130969017, 2130969371, 2130969867, 2130969875};
    /**
     * Twenty-four entries across three lines, starting with 16843039 (0x0101011F). The 8- and
     * 10-entry arrays further down start with the same id.
     */
    public static final int[] ATTRS_0101011F_24 = new int[]{16843039, 16843040, 16843840, 2130968681, 2130968707, 2130968708, 2130968709, 2130968710,
            2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130969296, 2130969552, 2130969553,
            2130969554, 2130969744, 2130969746, 2130969747, 2130969751, 2130969867, 2130969875, 2130969899};
    public static final int[] ATTRS_7F040036 = new int[]{2130968630};
    public static final int[] ATTRS_7F0404D1 = new int[]{2130969809, 2130969898};
    public static final int[] ATTRS_0101013F_13 = new int[]{16843071, 16843072, 2130968773, 2130968774, 2130968775, 2130968779, 2130968780, 2130968783,
            2130969040, 2130969041, 2130969043, 2130969044, 2130969046};
    public static final int[] ATTRS_7F0400D1 = new int[]{2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792,
            2130968793, 2130968794, 2130968795};
    public static final int[] ATTRS_01010108 = new int[]{16843016, 2130968846, 2130968847, 2130968848};
    /**
     * Nine ids on the first line, eight on each of the next four and one on the last add up to the
     * 42 named in the suffix. Index 41 is the last valid one.
     */
    public static final int[] ATTRS_01010034_42 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968852, 2130968853,
            2130968857, 2130968858, 2130968861, 2130968862, 2130968863, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968869, 2130968870, 2130968871, 2130968876, 2130968877, 2130968878, 2130968880,
            2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969183,
            2130969315, 2130969332, 2130969336, 2130969836, 2130969867, 2130969875, 2130969910, 2130970082,
            2130970098};
    public static final int[] ATTRS_7F040113 = new int[]{2130968851, 2130968872, 2130968873, 2130968874, 2130969862, 2130969926, 2130969927};
    public static final int[] ATTRS_7F040309 = new int[]{2130969353, 2130969355, 2130969356};
    public static final int[] ATTRS_7F040153 = new int[]{2130968915, 2130968918};
    public static final int[] ATTRS_7F040154 = new int[]{2130968916, 2130969591, 2130969864};
    public static final int[] ATTRS_7F040162 = new int[]{2130968930, 2130968931, 2130968932, 2130969047, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969217, 2130969288, 2130969617, 2130969844,
            2130969846, 2130969970, 2130970130, 2130970132, 2130970133, 2130970140, 2130970144, 2130970147};
    public static final int[] ATTRS_7F040357 = new int[]{2130969431, 2130969432};
    public static final int[] ATTRS_010101A5_5 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969411};
    public static final int[] ATTRS_01010107_4 = new int[]{16843015, 2130968749, 2130968760, 2130968761};
    /**
     * Holds 124 ids, so positions 0 to 123 are valid. Six arrays here start with 16842948
     * (0x010100C4), with lengths 124, 115, 122, 76, 12 and 1, and each needs its own set of
     * positions.
     */
    public static final int[] ATTRS_010100C4_124 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640,
            2130968702, 2130968703, 2130968704, 2130968845, 2130969029, 2130969030, 2130969141, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969300, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
            2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
            2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
            2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462,
            2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470,
            2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478,
            2130969480, 2130969481, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490,
            2130969491, 2130969494, 2130969505, 2130969710, 2130969711, 2130969761, 2130969772, 2130969782,
            2130969804, 2130969805, 2130969806, 2130970174, 2130970176, 2130970178, 2130970214};
    /**
     * Close to the 124-entry array in content, but its own ids and order differ. A position valid
     * there can select a different id here, or fall outside this array's 115 entries.
     */
    public static final int[] ATTRS_010100C4_115 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968702, 2130968703, 2130968704,
            2130968845, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130969026, 2130969029,
            2130969030, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969300, 2130969424, 2130969433, 2130969434, 2130969435,
            2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443,
            2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451,
            2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
            2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
            2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
            2130969476, 2130969477, 2130969478, 2130969480, 2130969481, 2130969485, 2130969486, 2130969487,
            2130969488, 2130969489, 2130969490, 2130969491, 2130969494, 2130969499, 2130969505};
    public static final int[] ATTRS_7F0401C8 = new int[]{2130969032, 2130969777};
    /**
     * The 122-entry variant starting with 16842948. Its sorted order puts 16843189 and 16843190
     * before 16843551, which shifts the later entries compared with the 124-entry list.
     */
    public static final int[] ATTRS_010100C4_122 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968637, 2130968640, 2130968702, 2130968703, 2130968704, 2130968845, 2130969025, 2130969029,
            2130969030, 2130969120, 2130969141, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969300, 2130969433, 2130969434,
            2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
            2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450,
            2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
            2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
            2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969475, 2130969476,
            2130969477, 2130969478, 2130969480, 2130969481, 2130969485, 2130969486, 2130969487, 2130969488,
            2130969489, 2130969490, 2130969491, 2130969494, 2130969505, 2130969710, 2130969711, 2130969761,
            2130969772, 2130969782, 2130969806, 2130970176, 2130970178};
    public static final int[] ATTRS_7F040342 = new int[]{2130969410, 2130969968};
    public static final int[] ATTRS_010100B3_7 = new int[]{16842931, 2130969428, 2130969429, 2130969430, 2130969479, 2130969492, 2130969493};
    public static final int[] ATTRS_7F040051 = new int[]{2130968657, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098,
            2130969099, 2130969100, 2130969657};
    public static final int[] ATTRS_7F04004A = new int[]{2130968650, 2130968653, 2130968700, 2130968938, 2130969146, 2130969295, 2130969934, 2130970105};
    /**
     * A one-id array holding 2130969164. The same value sits at position 12 of ATTRS_7F04005F_29,
     * which shows that a position is only meaningful together with its array.
     */
    public static final int[] ATTRS_7F04024C = new int[]{2130969164};
    public static final int[] ATTRS_7F040161 = new int[]{2130968929, 2130969164, 2130969208, 2130969209, 2130969315, 2130969910, 2130969917};
    public static final int[] ATTRS_7F040081_2 = new int[]{2130968705, 2130968706};
    public static final int[] ATTRS_0101000E_17 = new int[]{16842766, 2130968681, 2130968682, 2130968720, 2130969164, 2130969183, 2130969225, 2130969226,
            2130969315, 2130969330, 2130969615, 2130969797, 2130969836, 2130969867, 2130969875, 2130969910,
            2130970197};
    public static final int[] ATTRS_7F040081_1 = new int[]{2130968705};
    public static final int[] ATTRS_7F04032C = new int[]{2130969388, 2130969511};
    public static final int[] ATTRS_7F0402BE = new int[]{2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284};
    public static final int[] ATTRS_01010532 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969276, 2130969285, 2130969286, 2130969287,
            2130970183};
    public static final int[] ATTRS_01010109 = new int[]{16843017, 16843264, 2130969290};
    public static final int[] ATTRS_01010003_3 = new int[]{16842755, 16842960, 16842961};
    public static final int[] ATTRS_01010003_2 = new int[]{16842755, 16842961};
    public static final int[] ATTRS_0101019D = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_010101A5_2 = new int[]{16843173, 16844052};
    public static final int[] ATTRS_7F040039 = new int[]{2130968633, 2130968717, 2130968742, 2130969048, 2130969085, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969742, 2130969838, 2130969839, 2130969841, 2130970216};
    public static final int[] ATTRS_7F0403D0 = new int[]{2130969552, 2130969553, 2130969554, 2130969744, 2130969746, 2130969747, 2130969749, 2130969751};
    /**
     * Nineteen ids starting with 16843551 (0x0101031F). The two 21-entry arrays below share that
     * first id but not all of their entries.
     */
    public static final int[] ATTRS_0101031F_19 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969090, 2130969294, 2130969710, 2130969712, 2130970174, 2130970176,
            2130970178};
    /**
     * Same first id and length as ATTRS_0101031F_21_ALT, so the name alone cannot separate them.
     * Its last five entries are 2130970218 through 2130970222.
     */
    public static final int[] ATTRS_0101031F_21 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969090, 2130969294, 2130969710, 2130969712, 2130970176, 2130970178, 2130970218,
            2130970219, 2130970220, 2130970221, 2130970222};
    public static final int[] ATTRS_7F040202 = new int[]{2130969090, 2130969141, 2130969294, 2130969408, 2130969712, 2130969761, 2130969767, 2130969768,
            2130969769, 2130969770, 2130969928, 2130970176};
    /**
     * The _ALT suffix is added here because the first id and the length match ATTRS_0101031F_21.
     * Its last five entries run from 2130970217 to 2130970221, one lower than the other array's.
     */
    public static final int[] ATTRS_0101031F_21_ALT = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969090, 2130969294, 2130969710, 2130969712, 2130970176, 2130970178, 2130970217,
            2130970218, 2130970219, 2130970220, 2130970221};
    public static final int[] ATTRS_7F0402CE = new int[]{2130969294, 2130969712, 2130969713, 2130969714, 2130969732, 2130969734, 2130969735, 2130970180,
            2130970181, 2130970182, 2130970210, 2130970211, 2130970212};
    /**
     * Seventy-six entries, so 75 is the highest valid position. This is one of the few arrays that
     * can take INDEX_73_1.
     */
    public static final int[] ATTRS_010100C4_76 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968702, 2130968703, 2130968704, 2130968845, 2130969029, 2130969030, 2130969300, 2130969433,
            2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
            2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449,
            2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457,
            2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
            2130969466, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474,
            2130969475, 2130969476, 2130969477, 2130969478, 2130969480, 2130969481, 2130969485, 2130969486,
            2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969494, 2130969505, 2130969614,
            2130969620, 2130969659, 2130969663};
    public static final int[] ATTRS_010100AF_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969127, 2130969135, 2130969621, 2130969909};
    public static final int[] ATTRS_010100B3_4 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_7F040306 = new int[]{2130969350, 2130969354};
    public static final int[] ATTRS_010102AC = new int[]{16843436, 16843437};
    public static final int[] ATTRS_7F040062 = new int[]{2130968674, 2130968675, 2130968676, 2130968677, 2130968681};
    public static final int[] ATTRS_7F0403DB = new int[]{2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568};
    public static final int[] ATTRS_01010220 = new int[]{16843296, 16843916, 2130969154, 2130969921, 2130969922, 2130969923, 2130969924};
    /**
     * Twenty-two ids starting with 16842964 (0x010100D4), which is also the first id of the 9- and
     * 3-entry arrays. The length suffix keeps the names distinct.
     */
    public static final int[] ATTRS_010100D4_22 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968681, 2130968682, 2130969071,
            2130969164, 2130969331, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969836,
            2130969867, 2130969875, 2130969974, 2130969975, 2130970146};
    public static final int[] ATTRS_0101000E_4 = new int[]{16842766, 2130968850, 2130969862, 2130969927};
    public static final int[] ATTRS_0101020D = new int[]{16843277, 2130968681, 2130969107, 2130969108, 2130969109, 2130969110, 2130969726, 2130969817,
            2130970238, 2130970239, 2130970240};
    public static final int[] ATTRS_010101B7 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969369, 2130969381, 2130969382, 2130969389,
            2130969390, 2130969397};
    public static final int[] ATTRS_010101E5 = new int[]{16843237, 2130968776, 2130968852, 2130968854, 2130968855, 2130968856, 2130968857, 2130969836,
            2130969867, 2130969875, 2130969962, 2130969974, 2130969975};
    public static final int[] ATTRS_01010107_11 = new int[]{16843015, 2130968749, 2130968751, 2130968753, 2130968754, 2130968760, 2130968844, 2130968859,
            2130969186, 2130969193, 2130970199};
    public static final int[] ATTRS_7F04056B = new int[]{2130969963, 2130969964};
    public static final int[] ATTRS_7F040228 = new int[]{2130969128, 2130969133, 2130969134, 2130969136, 2130969417};
    public static final int[] ATTRS_7F0400B8 = new int[]{2130968760, 2130970199};
    public static final int[] ATTRS_7F04050B = new int[]{2130969867, 2130969875};
    public static final int[] ATTRS_7F0405FC = new int[]{2130970108, 2130970109, 2130970110, 2130970111, 2130970167, 2130970168, 2130970169};
    public static final int[] ATTRS_010104B6 = new int[]{16843958, 16844159, 2130969510};
    public static final int[] ATTRS_01010034_3 = new int[]{16842804, 16844159, 2130969510};
    public static final int[] ATTRS_7F040069 = new int[]{2130968681, 2130968917, 2130969409};
    public static final int[] ATTRS_7F0403BB = new int[]{2130969531, 2130969533, 2130969720, 2130969984, 2130970131};
    public static final int[] ATTRS_0101000E_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three ascending ids across three lines. The thirteen smaller values come first, then
     * the ten larger ones, because the list is sorted by value.
     */
    public static final int[] ATTRS_01010002_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968616, 2130968632, 2130969033,
            2130969337, 2130969338, 2130969730, 2130969904, 2130970156};
    public static final int[] ATTRS_010100AE = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969796, 2130969977};
    public static final int[] ATTRS_7F040440 = new int[]{2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669};
    public static final int[] ATTRS_7F04003D = new int[]{2130968637, 2130968640, 2130969141, 2130969709, 2130969711, 2130969761, 2130969804, 2130969805,
            2130969806, 2130970176};
    public static final int[] ATTRS_7F040485 = new int[]{2130969733, 2130969736};
    public static final int[] ATTRS_7F040045 = new int[]{2130968645, 2130969087, 2130969424, 2130969670, 2130969710, 2130969911};
    public static final int[] ATTRS_7F040217 = new int[]{2130969111, 2130969425};
    public static final int[] ATTRS_7F0405B0 = new int[]{2130970032, 2130970033, 2130970034};
    public static final int[] ATTRS_01010155 = new int[]{16843093, 16843097, 16843173, 2130969551, 2130969867};
    public static final int[] ATTRS_7F040029 = new int[]{2130968617, 2130968681, 2130969164, 2130969367, 2130969368, 2130969373, 2130969374, 2130969378,
            2130969379, 2130969380, 2130969394, 2130969395, 2130969396, 2130969397, 2130969414, 2130969638};
    public static final int[] ATTRS_7F0402DA = new int[]{2130969306, 2130969376, 2130969640, 2130969744, 2130969749, 2130969751, 2130969867, 2130969875};
    public static final int[] ATTRS_010100B3_36 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968723, 2130969133, 2130969134, 2130969152,
            2130969164, 2130969306, 2130969368, 2130969370, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969393, 2130969395, 2130969397, 2130969399, 2130969638, 2130969867, 2130969875, 2130969978,
            2130969979, 2130969980, 2130969981, 2130970157};
    public static final int[] ATTRS_7F040152 = new int[]{2130968914, 2130970030};
    public static final int[] ATTRS_7F040053 = new int[]{2130968659, 2130969138, 2130969139, 2130969140, 2130969509, 2130969610, 2130969619, 2130969715,
            2130969724, 2130969738, 2130969837, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947,
            2130970158, 2130970159, 2130970160};
    public static final int[] ATTRS_01010176 = new int[]{16843126, 16843465, 2130969741};
    public static final int[] ATTRS_7F040567 = new int[]{2130969959};
    public static final int[] ATTRS_010100DC = new int[]{16842972, 16843551, 2130969467, 2130969710, 2130970214};
    public static final int[] ATTRS_7F0403F7 = new int[]{2130969591};
    public static final int[] ATTRS_7F04043D = new int[]{2130969661, 2130970203};
    public static final int[] ATTRS_7F04048F = new int[]{2130969743, 2130969750};
    public static final int[] ATTRS_010100C4_12 = new int[]{16842948, 16842987, 16842993, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969426, 2130969834, 2130969933, 2130969949};
    public static final int[] ATTRS_7F04030E = new int[]{2130969358};
    public static final int[] ATTRS_7F040088 = new int[]{2130968712};
    public static final int[] ATTRS_01010034_13 = new int[]{16842804, 16843087, 16843088, 2130968681, 2130969112, 2130969115, 2130969164, 2130969289,
            2130969316, 2130969720, 2130969974, 2130969975, 2130970129};
    public static final int[] ATTRS_01010034_29 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639,
            2130968662, 2130968670, 2130968681, 2130968919, 2130969015, 2130969114, 2130969298, 2130969306,
            2130969316, 2130969340, 2130969423, 2130969807, 2130969808, 2130969852, 2130969853, 2130969854,
            2130969982, 2130969992, 2130970198, 2130970215};
    public static final int[] ATTRS_7F0401EA = new int[]{2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076};
    public static final int[] ATTRS_7F0401D0 = new int[]{2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969867,
            2130969875, 2130969974, 2130969975};
    public static final int[] ATTRS_0101011F_8 = new int[]{16843039, 16843040, 16843840, 2130968681, 2130968707, 2130969064, 2130969867, 2130969875};
    /**
     * Twenty-five entries, one of five arrays starting with 16842766 (0x0101000E). The others have
     * lengths 17, 4, 6 and 74.
     */
    public static final int[] ATTRS_0101000E_25 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969301, 2130969302, 2130969412, 2130969413,
            2130969662, 2130970106, 2130970107, 2130970112, 2130970113, 2130970114, 2130970118, 2130970119,
            2130970120, 2130970124, 2130970125, 2130970126, 2130970163, 2130970164, 2130970165, 2130970170};
    public static final int[] ATTRS_7F04054A = new int[]{2130969930, 2130969931, 2130969932};
    public static final int[] ATTRS_0101011F_10 = new int[]{16843039, 2130968614, 2130968641, 2130968678, 2130968681, 2130968682, 2130969164, 2130969611,
            2130969867, 2130969875};
    public static final int[] ATTRS_010100B2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969790};
    /**
     * Matches ATTRS_010100D0_2 in first id and length, which is why it is marked _ALT. It differs
     * at position 1, where it holds 2130969031 instead of 16843161.
     */
    public static final int[] ATTRS_010100D0_2_ALT = new int[]{16842960, 2130969031};
    /**
     * Holds the same six ids in the same order as ATTRS_0101011C_6, but it is a separate array
     * object. A change made through one name is not seen through the other, and == between them
     * gives false.
     */
    public static final int[] ATTRS_0101011C_6_ALT = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The only entry is 16843161. That id is also at position 1 of ATTRS_010100D0_2 and at
     * position 0 of ATTRS_01010199_4, so the same attribute can be found at different positions
     * depending on the array.
     */
    public static final int[] ATTRS_01010199_1 = new int[]{16843161};
    public static final int[] ATTRS_7F04021C = new int[]{2130969116};
    public static final int[] ATTRS_01010124 = new int[]{16843044, 16843045, 16843074, 2130969912, 2130969942, 2130969997, 2130969998, 2130970000,
            2130970115, 2130970116, 2130970117, 2130970162, 2130970172, 2130970173};
    public static final int[] ATTRS_7F040657 = new int[]{2130970199};
    public static final int[] ATTRS_01010002_3 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven ids from 2130970001 upward, mostly consecutive. The list skips 2130970023 and
     * 2130970026, so after position 21 the position no longer equals the id minus 2130970001.
     */
    public static final int[] ATTRS_7F040591 = new int[]{2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008,
            2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016,
            2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970024, 2130970025,
            2130970027, 2130970028, 2130970029};
    public static final int[] ATTRS_01010095 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969277, 2130969286, 2130970036, 2130970092};
    public static final int[] ATTRS_7F0405E7 = new int[]{2130970087};
    /**
     * Exactly 74 entries, so INDEX_73_1, the largest position defined here, reaches its last id,
     * 2130969991. Any larger position would throw.
     */
    public static final int[] ATTRS_0101000E_74 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968731, 2130968732,
            2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740,
            2130968741, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969088,
            2130969089, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194,
            2130969195, 2130969199, 2130969308, 2130969309, 2130969310, 2130969311, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969774,
            2130969775, 2130969776, 2130969793, 2130969794, 2130969795, 2130969867, 2130969875, 2130969952,
            2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969989, 2130969990,
            2130969991};
    /**
     * Same first id and length as ATTRS_01010034_3, hence _ALT. Its positions 1 and 2 hold
     * 2130969181 and 2130969182, where the other array has 16844159 and 2130969510.
     */
    public static final int[] ATTRS_01010034_3_ALT = new int[]{16842804, 2130969181, 2130969182};
    /**
     * Thirty entries across four lines, sharing the first id 16842927 (0x010100AF) with the
     * 9-entry ATTRS_010100AF_9.
     */
    public static final int[] ATTRS_010100AF_30 = new int[]{16842927, 16843072, 2130968750, 2130968927, 2130968928, 2130969034, 2130969035, 2130969036,
            2130969037, 2130969038, 2130969039, 2130969530, 2130969532, 2130969612, 2130969638, 2130969718,
            2130969719, 2130969790, 2130969983, 2130969986, 2130969987, 2130970130, 2130970134, 2130970135,
            2130970136, 2130970137, 2130970138, 2130970139, 2130970142, 2130970143};
    public static final int[] ATTRS_01010034_8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968681};
    public static final int[] ATTRS_01010320 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970174};
    public static final int[] ATTRS_010100D0_11 = new int[]{16842960, 2130968668, 2130969027, 2130969028, 2130969157, 2130969425, 2130969707, 2130969761,
            2130969950, 2130970175, 2130970177};
    public static final int[] ATTRS_7F0401C7 = new int[]{2130969031, 2130969826, 2130969827, 2130969828, 2130969829};
    public static final int[] ATTRS_01010000 = new int[]{16842752, 16842970, 2130969745, 2130969748, 2130970104};
    public static final int[] ATTRS_010100D4_3 = new int[]{16842964, 2130968681, 2130968682};
    /**
     * A single id, so only the constants equal to 0 can index it, and any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_010100C4_1 = new int[]{16842948};
    /**
     * The fourth array starting with 16842960 (0x010100D0), after the 2-entry, 2-entry _ALT and
     * 11-entry ones. Its three entries allow positions 0 to 2.
     */
    public static final int[] ATTRS_010100D0_3 = new int[]{16842960, 16842994, 16842995};
}
