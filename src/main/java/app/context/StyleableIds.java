/*
 * Groups int arrays of attribute resource ids in the R.styleable form. A caller passes one array
 * to obtainStyledAttributes and reads the returned TypedArray by position: index i holds the value
 * for the id at element i of that same array. Five fields reuse arrays from the generated
 * R.styleable class, and the rest are literal arrays. Ids within an array must stay in ascending
 * order, as obtainStyledAttributes expects. The class has only static final fields, set once when
 * it loads, and no methods; final fixes only the reference, so writing into an element changes
 * that array for every later caller.
 */
package app.context;

/** Attribute id arrays for obtaining styled attributes. */
public final class StyleableIds {

    /** The attributes of SectionView (res/values/attrs_profile.xml): icon, highlighted, subtitle, title. */
    public static final int[] sectionView = com.jalverex.fever.R.styleable.SectionView;

    /** The attributes of ItemSectionSwitchView (res/values/attrs_profile.xml): icon, subtitle, title. */
    public static final int[] ItemSectionSwitchView = com.jalverex.fever.R.styleable.ItemSectionSwitchView;

    /** The attributes of ButtonIconText (res/values/attrs_login.xml): icon, icon colour, background, text, text appearance. */
    public static final int[] ButtonIconText = com.jalverex.fever.R.styleable.ButtonIconText;

    /** The attributes of ValidationView (res/values/attrs_tickets.xml): accent colour, base colour, max height, track colour, size. */
    public static final int[] VALIDATION_VIEW = com.jalverex.fever.R.styleable.ValidationView;

    /** The attributes of GiveAwayTimerView (res/values/attrs_plans.xml): its layout, standard or the plan page's. */
    public static final int[] giveAwayTimerAttrs = com.jalverex.fever.R.styleable.GiveAwayTimerView;

    /**
     * Holds 29 ids, so TypedArray indices run from 0 to 28. 0x7f04024c sits at index 12 here, but
     * the same id is index 3 in attrArray014 and index 0 in attrArray076. An index taken from one
     * array therefore never carries over to another.
     */
    public static final int[] attrArray001 = {
            0x7f04005f, 0x7f040067, 0x7f040068, 0x7f0401ca, 0x7f0401cb,
            0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f040209,
            0x7f040226, 0x7f040227, 0x7f04024c, 0x7f0402db, 0x7f0402e5,
            0x7f0402ee, 0x7f0402ef, 0x7f0402f3, 0x7f040307, 0x7f040321,
            0x7f0403ba, 0x7f040479, 0x7f0404be, 0x7f0404c8, 0x7f0404c9,
            0x7f04057f, 0x7f040584, 0x7f040612, 0x7f040621
    };

    /**
     * Holds a single id, so the only valid index is 0. attrArray068 and attrArray113 also start
     * with 0x010100b3 at index 0, but more entries follow it there.
     */
    public static final int[] attrArray002 = {
            0x010100b3
    };

    /**
     * The one id is index 0 here. The same id is index 11 in attrArray061, because each array's
     * positions come only from its own sorted contents.
     */
    public static final int[] attrArray003 = {
            0x0101013f
    };

    /**
     * Empty, so it requests no attributes and the TypedArray obtained with it has length 0.
     */
    public static final int[] attrArray004 = {

    };

    /**
     * Holds six ids, five of which also appear in attrArray001. Their positions differ: 0x7f0402db
     * is index 3 here and index 13 in attrArray001, so a reader must use the index that matches
     * the array it passed in.
     */
    public static final int[] attrArray005 = {
            0x7f04005f, 0x7f040067, 0x7f04015e, 0x7f0402db, 0x7f040584,
            0x7f040621
    };

    /**
     * Two ids, read at indices 0 and 1.
     */
    public static final int[] attrArray006 = {
            0x7f04026d, 0x7f04030d
    };

    /**
     * Two ids, read at indices 0 and 1. Swapping their order would break the ascending order and
     * swap what each index returns.
     */
    public static final int[] attrArray007 = {
            0x7f04002a, 0x7f04002c
    };

    /**
     * Five ids. 0x01010003 comes first because it is numerically smaller than every 0x7f value.
     * 0x7f040002 is index 1 here and also index 1 in attrArray152.
     */
    public static final int[] attrArray008 = {
            0x01010003, 0x7f040002, 0x7f040211, 0x7f040212, 0x7f0405af
    };

    /**
     * Holds a single id, read at index 0.
     */
    public static final int[] attrArray009 = {
            0x7f04003a
    };

    /**
     * Eight ids, indices 0 to 7. The one 0x0101 value leads and seven 0x7f values follow it.
     */
    public static final int[] attrArray010 = {
            0x010100f2, 0x7f0400b0, 0x7f0400b3, 0x7f0403ad, 0x7f0403ae,
            0x7f040474, 0x7f040539, 0x7f040545
    };

    /**
     * Six ids with exactly the same values and order as attrArray196. The two are still distinct
     * array objects, so an element written into one does not show up in the other.
     */
    public static final int[] attrArray011 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c,
            0x0101030d
    };

    /**
     * 0x01010199 is index 1 here but index 0 in attrArray013 and attrArray197, because 0x010100d0
     * sorts ahead of it only in this array.
     */
    public static final int[] attrArray012 = {
            0x010100d0, 0x01010199
    };

    /**
     * Four ids, all 0x0101 values, with 0x01010199 at index 0.
     */
    public static final int[] attrArray013 = {
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b
    };

    /**
     * Nine ids, indices 0 to 8: three 0x0101 values, then six 0x7f values. 0x7f04024c lands at
     * index 3.
     */
    public static final int[] attrArray014 = {
            0x010100d4, 0x0101048f, 0x01010540, 0x7f04024c, 0x7f04026e,
            0x7f0403a2, 0x7f0403a3, 0x7f0403a4, 0x7f040571
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray015 = {
            0x7f040568, 0x7f040569, 0x7f04056d, 0x7f04056e
    };

    /**
     * Three consecutive ids, 0x7f04039d to 0x7f04039f, at indices 0 to 2.
     */
    public static final int[] attrArray016 = {
            0x7f04039d, 0x7f04039e, 0x7f04039f
    };

    /**
     * Empty, like attrArray004: obtaining attributes with it yields a TypedArray of length 0.
     */
    public static final int[] attrArray017 = {

    };

    /**
     * Four ids: one 0x0101 value at index 0, then three 0x7f values at indices 1 to 3.
     */
    public static final int[] attrArray018 = {
            0x01010119, 0x7f04055c, 0x7f04060f, 0x7f040610
    };

    /**
     * Four ids with the same shape as attrArray018: a single 0x0101 value first, then three 0x7f
     * values.
     */
    public static final int[] attrArray019 = {
            0x01010142, 0x7f040609, 0x7f04060a, 0x7f04060b
    };

    /**
     * Seven ids, all in the 0x0101 range, so indices 0 to 6.
     */
    public static final int[] attrArray020 = {
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170,
            0x01010392, 0x01010393
    };

    /**
     * 22 ids, indices 0 to 21. 0x7f0405b4 and 0x7f0405ec close this array at indices 20 and 21; in
     * attrArray208 the same pair sits at indices 14 and 15.
     */
    public static final int[] attrArray021 = {
            0x01010034, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a,
            0x7f04005b, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239,
            0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f040250,
            0x7f040297, 0x7f0402bd, 0x7f0402c6, 0x7f040348, 0x7f0403a6,
            0x7f0405b4, 0x7f0405ec
    };

    /**
     * With 127 ids, indices 0 to 126, this is the longest array in the class. Two 0x0101 values
     * come first and 125 0x7f values follow, which is what ascending order gives. Inserting an id
     * anywhere shifts every later index by one.
     */
    public static final int[] attrArray022 = {
            0x01010057, 0x010100ae, 0x7f040003, 0x7f040004, 0x7f040005,
            0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a,
            0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000f, 0x7f040010,
            0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016,
            0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b,
            0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020,
            0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f04002b,
            0x7f040030, 0x7f040031, 0x7f040032, 0x7f040033, 0x7f040054,
            0x7f040091, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab,
            0x7f0400ac, 0x7f0400b5, 0x7f0400b6, 0x7f040111, 0x7f04011c,
            0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016f, 0x7f040170,
            0x7f040171, 0x7f040172, 0x7f04018c, 0x7f04018e, 0x7f0401a4,
            0x7f0401d9, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f04022c,
            0x7f040231, 0x7f040243, 0x7f040244, 0x7f040247, 0x7f040248,
            0x7f04024b, 0x7f0402ee, 0x7f040301, 0x7f0403a9, 0x7f0403aa,
            0x7f0403ab, 0x7f0403ac, 0x7f0403af, 0x7f0403b0, 0x7f0403b1,
            0x7f0403b2, 0x7f0403b3, 0x7f0403b4, 0x7f0403b5, 0x7f0403b6,
            0x7f0403b7, 0x7f040498, 0x7f040499, 0x7f04049a, 0x7f0404bd,
            0x7f0404bf, 0x7f0404d8, 0x7f0404da, 0x7f0404db, 0x7f0404dc,
            0x7f0404ff, 0x7f040503, 0x7f040504, 0x7f040505, 0x7f04054f,
            0x7f040550, 0x7f04058f, 0x7f0405cb, 0x7f0405cd, 0x7f0405ce,
            0x7f0405cf, 0x7f0405d1, 0x7f0405d2, 0x7f0405d3, 0x7f0405d4,
            0x7f0405e0, 0x7f0405e1, 0x7f040624, 0x7f040625, 0x7f040629,
            0x7f04062a, 0x7f040660, 0x7f04066f, 0x7f040670, 0x7f040671,
            0x7f040672, 0x7f040673, 0x7f040674, 0x7f040675, 0x7f040676,
            0x7f040677, 0x7f040678
    };

    /**
     * A single id at index 0. The same id is index 9 in attrArray166.
     */
    public static final int[] attrArray023 = {
            0x7f0404e8
    };

    /**
     * Four ids. 0x7f0405df is the last, at index 3; in attrArray219 it is index 8.
     */
    public static final int[] attrArray024 = {
            0x7f04018b, 0x7f04048b, 0x7f04048c, 0x7f0405df
    };

    /**
     * 27 ids, indices 0 to 26, all in the 0x7f range.
     */
    public static final int[] attrArray025 = {
            0x7f040052, 0x7f040060, 0x7f04006b, 0x7f04006c, 0x7f04006d,
            0x7f04006e, 0x7f04006f, 0x7f040071, 0x7f040072, 0x7f040073,
            0x7f040074, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078,
            0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f0402f0, 0x7f0402f1,
            0x7f040347, 0x7f04040d, 0x7f040412, 0x7f040481, 0x7f040483,
            0x7f04065c, 0x7f04065d
    };

    /**
     * Nine ids, indices 0 to 8, led by one 0x0101 value.
     */
    public static final int[] attrArray026 = {
            0x01010139, 0x7f0402e0, 0x7f040308, 0x7f04043c, 0x7f04052f,
            0x7f040531, 0x7f040633, 0x7f040636, 0x7f04063b
    };

    /**
     * A single id, read at index 0.
     */
    public static final int[] attrArray027 = {
            0x7f0401b8
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray028 = {
            0x7f040338, 0x7f040339, 0x7f04033b
    };

    /**
     * 17 ids, indices 0 to 16. 0x7f04024c is index 2 here.
     */
    public static final int[] attrArray029 = {
            0x7f04002f, 0x7f040069, 0x7f04024c, 0x7f040282, 0x7f040283,
            0x7f040284, 0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288,
            0x7f0402e6, 0x7f040427, 0x7f040478, 0x7f040490, 0x7f040492,
            0x7f040493, 0x7f0404e6
    };

    /**
     * Five ids. The last two, 0x7f04050b and 0x7f040513, form all of attrArray132 and recur in
     * many other arrays, each time at a different position.
     */
    public static final int[] attrArray030 = {
            0x01010140, 0x7f0401b9, 0x7f04031b, 0x7f04050b, 0x7f040513
    };

    /**
     * 24 ids, indices 0 to 23. 0x7f04050b is index 21 and 0x7f040513 index 22. The run 0x7f0403d0
     * to 0x7f040497 occupies indices 14 to 20 here but indices 0 to 7 in attrArray100.
     */
    public static final int[] attrArray031 = {
            0x0101011f, 0x01010120, 0x01010440, 0x7f040069, 0x7f040083,
            0x7f040084, 0x7f040085, 0x7f040086, 0x7f040087, 0x7f040089,
            0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f0402d0, 0x7f0403d0,
            0x7f0403d1, 0x7f0403d2, 0x7f040490, 0x7f040492, 0x7f040493,
            0x7f040497, 0x7f04050b, 0x7f040513, 0x7f04052b
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray032 = {
            0x7f040036
    };

    /**
     * Five ids. 0x7f0402f3 at index 0 and 0x7f0405b3 at index 3 also make up all of attrArray098,
     * where they are indices 0 and 1.
     */
    public static final int[] attrArray033 = {
            0x7f0402f3, 0x7f0404ca, 0x7f040507, 0x7f0405b3, 0x7f0405f3
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray034 = {
            0x7f0404d1, 0x7f04052a
    };

    /**
     * Three consecutive ids, 0x7f04052c to 0x7f04052e.
     */
    public static final int[] attrArray035 = {
            0x7f04052c, 0x7f04052d, 0x7f04052e
    };

    /**
     * Four ids: one 0x0101 value, then three 0x7f values.
     */
    public static final int[] attrArray036 = {
            0x01010544, 0x7f0400ca, 0x7f0400cd, 0x7f0400ce
    };

    /**
     * 13 ids, indices 0 to 12. The first two, 0x0101013f and 0x01010140, also open attrArray138 at
     * the same indices 0 and 1.
     */
    public static final int[] attrArray037 = {
            0x0101013f, 0x01010140, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7,
            0x7f0400cb, 0x7f0400cc, 0x7f0400cf, 0x7f0401d0, 0x7f0401d1,
            0x7f0401d3, 0x7f0401d4, 0x7f0401d6
    };

    /**
     * Eleven consecutive ids, 0x7f0400d1 to 0x7f0400db. Index i holds 0x7f0400d1 plus i, so index
     * 4 is 0x7f0400d5.
     */
    public static final int[] attrArray038 = {
            0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5,
            0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 0x7f0400da,
            0x7f0400db
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray039 = {
            0x7f0400ec, 0x7f0400ee
    };

    /**
     * 27 ids, indices 0 to 26. The numbers skip values, so index i is not a fixed offset from the
     * first id.
     */
    public static final int[] attrArray040 = {
            0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0400e0,
            0x7f0400e1, 0x7f0400e2, 0x7f0400e6, 0x7f0400e9, 0x7f0400ea,
            0x7f0400eb, 0x7f0400ef, 0x7f0400f3, 0x7f0400f8, 0x7f0400fb,
            0x7f0400fc, 0x7f0400fd, 0x7f0400ff, 0x7f040100, 0x7f040101,
            0x7f040102, 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040107,
            0x7f040108, 0x7f040109
    };

    /**
     * Six ids, indices 0 to 5.
     */
    public static final int[] attrArray041 = {
            0x7f0400e4, 0x7f0400e5, 0x7f0400e7, 0x7f0400e8, 0x7f0400f2,
            0x7f04010b
    };

    /**
     * 20 ids, indices 0 to 19. Several values also occur in attrArray040 at other positions.
     */
    public static final int[] attrArray042 = {
            0x7f0400e3, 0x7f0400e6, 0x7f0400e9, 0x7f0400ea, 0x7f0400f3,
            0x7f0400f5, 0x7f0400f6, 0x7f0400f7, 0x7f0400f9, 0x7f0400fb,
            0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f0400ff, 0x7f040106,
            0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b
    };

    /**
     * Four ids: one 0x0101 value, then three 0x7f values.
     */
    public static final int[] attrArray043 = {
            0x01010108, 0x7f04010e, 0x7f04010f, 0x7f040110
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray044 = {
            0x7f04049b
    };

    /**
     * 42 ids, indices 0 to 41: seven 0x0101 values, then 35 0x7f values.
     */
    public static final int[] attrArray045 = {
            0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f,
            0x0101014f, 0x010101e5, 0x7f040114, 0x7f040115, 0x7f040119,
            0x7f04011a, 0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040121,
            0x7f040122, 0x7f040123, 0x7f040124, 0x7f040125, 0x7f040126,
            0x7f040127, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f040130,
            0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b,
            0x7f04015c, 0x7f04015d, 0x7f04025f, 0x7f0402e3, 0x7f0402f4,
            0x7f0402f8, 0x7f0404ec, 0x7f04050b, 0x7f040513, 0x7f040536,
            0x7f0405e2, 0x7f0405f2
    };

    /**
     * Seven ids. 0x7f040506 is index 4 and 0x7f040547 index 6 here; in attrArray124 the same ids
     * are indices 2 and 3.
     */
    public static final int[] attrArray046 = {
            0x7f040113, 0x7f040128, 0x7f040129, 0x7f04012a, 0x7f040506,
            0x7f040546, 0x7f040547
    };

    /**
     * Eight consecutive ids, 0x7f040139 to 0x7f040140, so index i is 0x7f040139 plus i.
     */
    public static final int[] attrArray047 = {
            0x7f040139, 0x7f04013a, 0x7f04013b, 0x7f04013c, 0x7f04013d,
            0x7f04013e, 0x7f04013f, 0x7f040140
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray048 = {
            0x7f040309, 0x7f04030b, 0x7f04030c
    };

    /**
     * Twelve ids, indices 0 to 11.
     */
    public static final int[] attrArray049 = {
            0x7f040141, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040145,
            0x7f040147, 0x7f040148, 0x7f040149, 0x7f04014b, 0x7f04014c,
            0x7f04014d, 0x7f04014f
    };

    /**
     * Two ids. 0x7f04014a is index 1, as it is in attrArray051, which differs only in its first
     * entry.
     */
    public static final int[] attrArray050 = {
            0x7f040146, 0x7f04014a
    };

    /**
     * Two ids. Index 1 reads the same id as index 1 of attrArray050; index 0 does not.
     */
    public static final int[] attrArray051 = {
            0x7f0400b8, 0x7f04014a
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray052 = {
            0x7f040153, 0x7f040156
    };

    /**
     * Three ids. 0x7f0403f7 is index 1 here and the only entry, index 0, of attrArray170.
     */
    public static final int[] attrArray053 = {
            0x7f040154, 0x7f0403f7, 0x7f040508
    };

    /**
     * 24 ids, indices 0 to 23, all in the 0x7f range.
     */
    public static final int[] attrArray054 = {
            0x7f040162, 0x7f040163, 0x7f040164, 0x7f0401d7, 0x7f040270,
            0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275,
            0x7f040276, 0x7f040277, 0x7f040281, 0x7f0402c8, 0x7f040411,
            0x7f0404f4, 0x7f0404f6, 0x7f040572, 0x7f040612, 0x7f040614,
            0x7f040615, 0x7f04061c, 0x7f040620, 0x7f040623
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray055 = {
            0x7f040357, 0x7f040358
    };

    /**
     * Five ids: three 0x0101 values, then two 0x7f values.
     */
    public static final int[] attrArray056 = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040037, 0x7f040343
    };

    /**
     * 32 ids, indices 0 to 31, with the same values and order as attrArray214. The two are
     * separate array objects.
     */
    public static final int[] attrArray057 = {
            0x01010031, 0x010103ac, 0x7f040172, 0x7f040174, 0x7f040177,
            0x7f040179, 0x7f04017e, 0x7f040182, 0x7f04018c, 0x7f040193,
            0x7f040195, 0x7f040199, 0x7f04019a, 0x7f0402bd, 0x7f040310,
            0x7f040313, 0x7f040511, 0x7f040512, 0x7f040514, 0x7f0405b5,
            0x7f0405b6, 0x7f0405ba, 0x7f0405bb, 0x7f0405bf, 0x7f0405c0,
            0x7f0405c1, 0x7f0405c2, 0x7f0405c3, 0x7f0405c4, 0x7f0405d0,
            0x7f0405d5, 0x7f0405d6
    };

    /**
     * Six ids, equal element for element to attrArray215. All six also appear in attrArray182,
     * where 0x7f0401f0 is index 5 instead of 1.
     */
    public static final int[] attrArray058 = {
            0x7f0401ea, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3,
            0x7f0401f4
    };

    /**
     * 16 ids, indices 0 to 15, identical in content and order to attrArray216.
     */
    public static final int[] attrArray059 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010161,
            0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x010104b6,
            0x010104b7, 0x01010570, 0x0101057f, 0x01010585, 0x7f0402bd,
            0x7f0403a6
    };

    /**
     * Four ids. The first two, 0x01010107 and 0x7f0400ad, also open attrArray128 at indices 0 and
     * 1.
     */
    public static final int[] attrArray060 = {
            0x01010107, 0x7f0400ad, 0x7f0400b8, 0x7f0400b9
    };

    /**
     * 124 ids, indices 0 to 123. 0x7f040235 is index 35 here but index 34 in attrArray065, which
     * lacks 0x7f0401c6, and index 39 in attrArray066, which adds four earlier ids. One missing or
     * extra entry shifts every later index.
     */
    public static final int[] attrArray061 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320,
            0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6,
            0x010103fa, 0x01010440, 0x7f04003d, 0x7f040040, 0x7f04007e,
            0x7f04007f, 0x7f040080, 0x7f04010d, 0x7f0401c5, 0x7f0401c6,
            0x7f040235, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac,
            0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1,
            0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b7,
            0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402d4,
            0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035d,
            0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040362,
            0x7f040363, 0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367,
            0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b, 0x7f04036c,
            0x7f04036d, 0x7f04036e, 0x7f04036f, 0x7f040370, 0x7f040371,
            0x7f040372, 0x7f040373, 0x7f040374, 0x7f040375, 0x7f040376,
            0x7f040377, 0x7f040378, 0x7f040379, 0x7f04037a, 0x7f04037b,
            0x7f04037c, 0x7f04037d, 0x7f04037e, 0x7f04037f, 0x7f040380,
            0x7f040381, 0x7f040382, 0x7f040383, 0x7f040384, 0x7f040385,
            0x7f040386, 0x7f040388, 0x7f040389, 0x7f04038d, 0x7f04038e,
            0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040392, 0x7f040393,
            0x7f040396, 0x7f0403a1, 0x7f04046e, 0x7f04046f, 0x7f0404a1,
            0x7f0404ac, 0x7f0404b6, 0x7f0404cc, 0x7f0404cd, 0x7f0404ce,
            0x7f04063e, 0x7f040640, 0x7f040642, 0x7f040666
    };

    /**
     * 115 ids, indices 0 to 114. 0x7f0401c2 is index 34 here and the sole entry, index 0, of
     * attrArray239.
     */
    public static final int[] attrArray062 = {
            0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8,
            0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
            0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c,
            0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f04010d, 0x7f040134,
            0x7f040135, 0x7f040136, 0x7f040137, 0x7f040138, 0x7f0401c2,
            0x7f0401c5, 0x7f0401c6, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab,
            0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0,
            0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5,
            0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb,
            0x7f0402d4, 0x7f040350, 0x7f040359, 0x7f04035a, 0x7f04035b,
            0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f040360,
            0x7f040361, 0x7f040362, 0x7f040363, 0x7f040364, 0x7f040365,
            0x7f040366, 0x7f040367, 0x7f040368, 0x7f040369, 0x7f04036a,
            0x7f04036b, 0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f,
            0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374,
            0x7f040375, 0x7f040376, 0x7f040377, 0x7f040378, 0x7f040379,
            0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d, 0x7f04037e,
            0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040382, 0x7f040383,
            0x7f040384, 0x7f040385, 0x7f040386, 0x7f040388, 0x7f040389,
            0x7f04038d, 0x7f04038e, 0x7f04038f, 0x7f040390, 0x7f040391,
            0x7f040392, 0x7f040393, 0x7f040396, 0x7f04039b, 0x7f0403a1
    };

    /**
     * Four consecutive ids, 0x7f0404dd to 0x7f0404e0.
     */
    public static final int[] attrArray063 = {
            0x7f0404dd, 0x7f0404de, 0x7f0404df, 0x7f0404e0
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray064 = {
            0x7f0401c8, 0x7f0404b1
    };

    /**
     * 108 ids, indices 0 to 107. It shares most of its values with attrArray061 but omits several,
     * so the two arrays' indices agree only up to index 33 and diverge after it.
     */
    public static final int[] attrArray065 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320,
            0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6,
            0x010103fa, 0x01010440, 0x7f04003d, 0x7f040040, 0x7f04007e,
            0x7f04007f, 0x7f040080, 0x7f04010d, 0x7f0401c5, 0x7f040235,
            0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
            0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2,
            0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b7, 0x7f0402b8,
            0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402d4, 0x7f040359,
            0x7f04035a, 0x7f04035b, 0x7f04035f, 0x7f040363, 0x7f040364,
            0x7f040365, 0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b,
            0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f, 0x7f040370,
            0x7f040371, 0x7f040372, 0x7f040373, 0x7f040376, 0x7f04037b,
            0x7f04037c, 0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040382,
            0x7f040383, 0x7f040384, 0x7f040385, 0x7f040386, 0x7f040388,
            0x7f040389, 0x7f04038d, 0x7f04038e, 0x7f04038f, 0x7f040390,
            0x7f040391, 0x7f040392, 0x7f040393, 0x7f040396, 0x7f0403a1,
            0x7f04046e, 0x7f04046f, 0x7f040470, 0x7f0404a1, 0x7f0404ac,
            0x7f0404b6, 0x7f0404cc, 0x7f0404cd, 0x7f0404ce, 0x7f04063e,
            0x7f040640, 0x7f040642, 0x7f040666
    };

    /**
     * 122 ids, indices 0 to 121. 0x010101b5 and 0x010101b6 sit at indices 13 and 14, which pushes
     * every later entry four places past where attrArray061 puts it.
     */
    public static final int[] attrArray066 = {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6,
            0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f04003d,
            0x7f040040, 0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f04010d,
            0x7f0401c1, 0x7f0401c5, 0x7f0401c6, 0x7f040220, 0x7f040235,
            0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
            0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2,
            0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b7, 0x7f0402b8,
            0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402d4, 0x7f040359,
            0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035d, 0x7f04035e,
            0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040362, 0x7f040363,
            0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367, 0x7f040368,
            0x7f040369, 0x7f04036a, 0x7f04036c, 0x7f04036d, 0x7f04036e,
            0x7f04036f, 0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373,
            0x7f040374, 0x7f040375, 0x7f040376, 0x7f040377, 0x7f040378,
            0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d,
            0x7f04037e, 0x7f04037f, 0x7f040380, 0x7f040381, 0x7f040383,
            0x7f040384, 0x7f040385, 0x7f040386, 0x7f040388, 0x7f040389,
            0x7f04038d, 0x7f04038e, 0x7f04038f, 0x7f040390, 0x7f040391,
            0x7f040392, 0x7f040393, 0x7f040396, 0x7f0403a1, 0x7f04046e,
            0x7f04046f, 0x7f0404a1, 0x7f0404ac, 0x7f0404b6, 0x7f0404ce,
            0x7f040640, 0x7f040642
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray067 = {
            0x7f040342, 0x7f040570
    };

    /**
     * Seven ids. 0x010100b3 is index 0, as in attrArray002.
     */
    public static final int[] attrArray068 = {
            0x010100b3, 0x7f040354, 0x7f040355, 0x7f040356, 0x7f040387,
            0x7f040394, 0x7f040395
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray069 = {
            0x7f040051, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206,
            0x7f040207, 0x7f040208, 0x7f04020a, 0x7f04020b, 0x7f04020c,
            0x7f040439
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray070 = {
            0x7f0400ed, 0x7f0400f0, 0x7f0400f4, 0x7f0400fa
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray071 = {
            0x7f04020d, 0x7f040627, 0x7f04067d
    };

    /**
     * Three consecutive ids, 0x7f04020e to 0x7f040210.
     */
    public static final int[] attrArray072 = {
            0x7f04020e, 0x7f04020f, 0x7f040210
    };

    /**
     * 13 ids, indices 0 to 12.
     */
    public static final int[] attrArray073 = {
            0x7f04002d, 0x7f04002e, 0x7f04007d, 0x7f0400a7, 0x7f0404b2,
            0x7f0404b3, 0x7f0404f7, 0x7f0404f8, 0x7f0404f9, 0x7f0404fa,
            0x7f0404fb, 0x7f040631, 0x7f040652
    };

    /**
     * A single id, 0x01010003, with the same content as attrArray094 but a separate array object.
     * The same id is also index 0 in attrArray008, attrArray092, attrArray093 and attrArray151.
     */
    public static final int[] attrArray074 = {
            0x01010003
    };

    /**
     * Eight ids, indices 0 to 7.
     */
    public static final int[] attrArray075 = {
            0x7f04004a, 0x7f04004d, 0x7f04007c, 0x7f04016a, 0x7f04023a,
            0x7f0402cf, 0x7f04054e, 0x7f0405f9
    };

    /**
     * Only 0x7f04024c, at index 0. Other arrays here place the same id at indices 1, 2, 3, 4 or
     * 12.
     */
    public static final int[] attrArray076 = {
            0x7f04024c
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray077 = {
            0x7f040251, 0x7f040252, 0x7f040581, 0x7f04061d
    };

    /**
     * Seven ids. 0x7f04024c is index 1.
     */
    public static final int[] attrArray078 = {
            0x7f040161, 0x7f04024c, 0x7f040278, 0x7f040279, 0x7f0402e3,
            0x7f040536, 0x7f04053d
    };

    /**
     * Two ids. 0x7f040081 is index 0 here and also the only entry of attrArray087.
     */
    public static final int[] attrArray079 = {
            0x7f040081, 0x7f040082
    };

    /**
     * Only 0x7f040578, the same content as attrArray201. The same id is index 1 in attrArray081
     * and index 0 in attrArray082.
     */
    public static final int[] attrArray080 = {
            0x7f040578
    };

    /**
     * Two ids. 0x7f04033a is index 0 here and the sole entry of attrArray102.
     */
    public static final int[] attrArray081 = {
            0x7f04033a, 0x7f040578
    };

    /**
     * Three ids, with 0x7f040578 at index 0.
     */
    public static final int[] attrArray082 = {
            0x7f040578, 0x7f04065f, 0x7f040665
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray083 = {
            0x7f040291
    };

    /**
     * Twelve ids, indices 0 to 11.
     */
    public static final int[] attrArray084 = {
            0x7f040034, 0x7f040035, 0x7f040229, 0x7f04022a, 0x7f04022b,
            0x7f040298, 0x7f040299, 0x7f04033d, 0x7f040410, 0x7f040532,
            0x7f040533, 0x7f040534
    };

    /**
     * Ten ids, indices 0 to 9.
     */
    public static final int[] attrArray085 = {
            0x7f040353, 0x7f04038a, 0x7f04038b, 0x7f04038c, 0x7f040397,
            0x7f040398, 0x7f040399, 0x7f04039a, 0x7f04039c, 0x7f0403a0
    };

    /**
     * 17 ids, indices 0 to 16: one 0x0101 value first, then sixteen 0x7f values.
     */
    public static final int[] attrArray086 = {
            0x0101000e, 0x7f040069, 0x7f04006a, 0x7f040090, 0x7f04024c,
            0x7f04025f, 0x7f040289, 0x7f04028a, 0x7f0402e3, 0x7f0402f2,
            0x7f04040f, 0x7f0404c5, 0x7f0404ec, 0x7f04050b, 0x7f040513,
            0x7f040536, 0x7f040655
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray087 = {
            0x7f040081
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray088 = {
            0x7f04032c, 0x7f0403a7
    };

    /**
     * Seven consecutive ids, 0x7f0402be to 0x7f0402c4, so index i is 0x7f0402be plus i.
     */
    public static final int[] attrArray089 = {
            0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4
    };

    /**
     * Ten ids: five 0x0101 values at indices 0 to 4, then five 0x7f values at 5 to 9.
     */
    public static final int[] attrArray090 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
            0x7f0402bc, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f040647
    };

    /**
     * Three ids: two 0x0101 values, then one 0x7f value.
     */
    public static final int[] attrArray091 = {
            0x01010109, 0x01010200, 0x7f0402ca
    };

    /**
     * Three ids. 0x010100d1 is index 2 here but index 1 in attrArray093, which lacks 0x010100d0.
     */
    public static final int[] attrArray092 = {
            0x01010003, 0x010100d0, 0x010100d1
    };

    /**
     * Two ids, a subset of attrArray092, with 0x010100d1 moved to index 1.
     */
    public static final int[] attrArray093 = {
            0x01010003, 0x010100d1
    };

    /**
     * Only 0x01010003, like attrArray074, as a separate array object.
     */
    public static final int[] attrArray094 = {
            0x01010003
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray095 = {
            0x7f0402d1
    };

    /**
     * Twelve ids, all in the 0x0101 range, indices 0 to 11.
     */
    public static final int[] attrArray096 = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
            0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
            0x01010512, 0x01010513
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray097 = {
            0x010101a5, 0x01010514
    };

    /**
     * Two ids that also appear in attrArray033 at indices 0 and 3.
     */
    public static final int[] attrArray098 = {
            0x7f0402f3, 0x7f0405b3
    };

    /**
     * 14 ids, indices 0 to 13.
     */
    public static final int[] attrArray099 = {
            0x7f040039, 0x7f04008d, 0x7f0400a6, 0x7f0401d8, 0x7f0401fd,
            0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f04048e,
            0x7f0404ee, 0x7f0404ef, 0x7f0404f1, 0x7f040668
    };

    /**
     * Eight ids, indices 0 to 7. The seven it shares with attrArray031 sit there at indices 14 to
     * 20.
     */
    public static final int[] attrArray100 = {
            0x7f0403d0, 0x7f0403d1, 0x7f0403d2, 0x7f040490, 0x7f040492,
            0x7f040493, 0x7f040495, 0x7f040497
    };

    /**
     * Three ids. 0x7f04057f is index 1 here and index 2 in attrArray181, which adds 0x7f04030f
     * ahead of it.
     */
    public static final int[] attrArray101 = {
            0x7f0402fb, 0x7f04057f, 0x7f040612
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray102 = {
            0x7f04033a
    };

    /**
     * 19 ids: twelve 0x0101 values, then seven 0x7f values.
     */
    public static final int[] attrArray103 = {
            0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f040202, 0x7f0402ce, 0x7f04046e,
            0x7f040470, 0x7f04063e, 0x7f040640, 0x7f040642
    };

    /**
     * 21 ids, indices 0 to 20. It ends with the run 0x7f04066a to 0x7f04066e.
     */
    public static final int[] attrArray104 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f040202, 0x7f0402ce, 0x7f04046e, 0x7f040470, 0x7f040640,
            0x7f040642, 0x7f04066a, 0x7f04066b, 0x7f04066c, 0x7f04066d,
            0x7f04066e
    };

    /**
     * Empty; the TypedArray obtained with it has length 0.
     */
    public static final int[] attrArray105 = {

    };

    /**
     * Empty; it requests no attributes.
     */
    public static final int[] attrArray106 = {

    };

    /**
     * Empty; it requests no attributes.
     */
    public static final int[] attrArray107 = {

    };

    /**
     * Twelve ids, indices 0 to 11, all in the 0x7f range.
     */
    public static final int[] attrArray108 = {
            0x7f040202, 0x7f040235, 0x7f0402ce, 0x7f040340, 0x7f040470,
            0x7f0404a1, 0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa,
            0x7f040548, 0x7f040640
    };

    /**
     * 21 ids. It matches attrArray104 up to index 15, then runs 0x7f040669 to 0x7f04066d where
     * attrArray104 runs 0x7f04066a to 0x7f04066e, so indices 16 to 20 read different ids in the
     * two.
     */
    public static final int[] attrArray109 = {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f040202, 0x7f0402ce, 0x7f04046e, 0x7f040470, 0x7f040640,
            0x7f040642, 0x7f040669, 0x7f04066a, 0x7f04066b, 0x7f04066c,
            0x7f04066d
    };

    /**
     * 13 ids, indices 0 to 12.
     */
    public static final int[] attrArray110 = {
            0x7f0402ce, 0x7f040470, 0x7f040471, 0x7f040472, 0x7f040484,
            0x7f040486, 0x7f040487, 0x7f040644, 0x7f040645, 0x7f040646,
            0x7f040662, 0x7f040663, 0x7f040664
    };

    /**
     * 76 ids, indices 0 to 75. 0x010100c4 is index 0, as it is in attrArray061, attrArray062,
     * attrArray065 and attrArray066.
     */
    public static final int[] attrArray111 = {
            0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8,
            0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f04007e,
            0x7f04007f, 0x7f040080, 0x7f04010d, 0x7f0401c5, 0x7f0401c6,
            0x7f0402d4, 0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f04035c,
            0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361,
            0x7f040362, 0x7f040363, 0x7f040364, 0x7f040365, 0x7f040366,
            0x7f040367, 0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b,
            0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f, 0x7f040370,
            0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374, 0x7f040375,
            0x7f040376, 0x7f040377, 0x7f040378, 0x7f040379, 0x7f04037a,
            0x7f04037c, 0x7f04037d, 0x7f04037e, 0x7f04037f, 0x7f040380,
            0x7f040381, 0x7f040382, 0x7f040383, 0x7f040384, 0x7f040385,
            0x7f040386, 0x7f040388, 0x7f040389, 0x7f04038d, 0x7f04038e,
            0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040392, 0x7f040393,
            0x7f040396, 0x7f0403a1, 0x7f04040e, 0x7f040414, 0x7f04043b,
            0x7f04043f
    };

    /**
     * Nine ids. 0x010100c4 is index 1 here because 0x010100af sorts before it.
     */
    public static final int[] attrArray112 = {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128,
            0x7f040227, 0x7f04022f, 0x7f040415, 0x7f040535
    };

    /**
     * Four ids, all in the 0x0101 range.
     */
    public static final int[] attrArray113 = {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray114 = {
            0x7f040306, 0x7f04030a
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray115 = {
            0x010102ac, 0x010102ad
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray116 = {
            0x7f040131, 0x7f0402ff, 0x7f040300
    };

    /**
     * 15 consecutive ids, 0x7f0403be to 0x7f0403cc, so index i is 0x7f0403be plus i.
     */
    public static final int[] attrArray117 = {
            0x7f0403be, 0x7f0403bf, 0x7f0403c0, 0x7f0403c1, 0x7f0403c2,
            0x7f0403c3, 0x7f0403c4, 0x7f0403c5, 0x7f0403c6, 0x7f0403c7,
            0x7f0403c8, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb, 0x7f0403cc
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray118 = {
            0x7f040314
    };

    /**
     * 26 ids, indices 0 to 25.
     */
    public static final int[] attrArray119 = {
            0x7f04003b, 0x7f040060, 0x7f0400be, 0x7f0400bf, 0x7f0400c0,
            0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4, 0x7f04034a,
            0x7f04034b, 0x7f04034c, 0x7f04034d, 0x7f0403b8, 0x7f0403cd,
            0x7f0403ce, 0x7f04064a, 0x7f04064b, 0x7f04064c, 0x7f04064d,
            0x7f04064e, 0x7f04064f, 0x7f040650, 0x7f040651, 0x7f040658,
            0x7f040681
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray120 = {
            0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040069
    };

    /**
     * Six consecutive ids, 0x7f0403db to 0x7f0403e0.
     */
    public static final int[] attrArray121 = {
            0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de, 0x7f0403df,
            0x7f0403e0
    };

    /**
     * Seven ids: two 0x0101 values, then five 0x7f values.
     */
    public static final int[] attrArray122 = {
            0x01010220, 0x0101048c, 0x7f040242, 0x7f040541, 0x7f040542,
            0x7f040543, 0x7f040544
    };

    /**
     * 22 ids, indices 0 to 21: six 0x0101 values, then sixteen 0x7f values.
     */
    public static final int[] attrArray123 = {
            0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x010101e5, 0x7f040069, 0x7f04006a, 0x7f0401ef, 0x7f04024c,
            0x7f0402f3, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f9,
            0x7f0402fa, 0x7f0404ec, 0x7f04050b, 0x7f040513, 0x7f040576,
            0x7f040577, 0x7f040622
    };

    /**
     * Four ids. 0x7f040506 and 0x7f040547 sit at indices 2 and 3, against 4 and 6 in attrArray046.
     */
    public static final int[] attrArray124 = {
            0x0101000e, 0x7f040112, 0x7f040506, 0x7f040547
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray125 = {
            0x0101020d, 0x7f040069, 0x7f040213, 0x7f040214, 0x7f040215,
            0x7f040216, 0x7f04047e, 0x7f0404d9, 0x7f04067e, 0x7f04067f,
            0x7f040680
    };

    /**
     * Ten ids: four 0x0101 values, then six 0x7f values.
     */
    public static final int[] attrArray126 = {
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f040319,
            0x7f040325, 0x7f040326, 0x7f04032d, 0x7f04032e, 0x7f040335
    };

    /**
     * 13 ids, indices 0 to 12.
     */
    public static final int[] attrArray127 = {
            0x010101e5, 0x7f0400c8, 0x7f040114, 0x7f040116, 0x7f040117,
            0x7f040118, 0x7f040119, 0x7f0404ec, 0x7f04050b, 0x7f040513,
            0x7f04056a, 0x7f040576, 0x7f040577
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray128 = {
            0x01010107, 0x7f0400ad, 0x7f0400af, 0x7f0400b1, 0x7f0400b2,
            0x7f0400b8, 0x7f04010c, 0x7f04011b, 0x7f040262, 0x7f040269,
            0x7f040657
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray129 = {
            0x7f04056b, 0x7f04056c
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray130 = {
            0x7f040228, 0x7f04022d, 0x7f04022e, 0x7f040230, 0x7f040349
    };

    /**
     * Two ids. 0x7f040657 is index 1 here and the only entry of attrArray205.
     */
    public static final int[] attrArray131 = {
            0x7f0400b8, 0x7f040657
    };

    /**
     * The pair 0x7f04050b and 0x7f040513 on its own, at indices 0 and 1.
     */
    public static final int[] attrArray132 = {
            0x7f04050b, 0x7f040513
    };

    /**
     * Seven ids, indices 0 to 6.
     */
    public static final int[] attrArray133 = {
            0x7f0405fc, 0x7f0405fd, 0x7f0405fe, 0x7f0405ff, 0x7f040637,
            0x7f040638, 0x7f040639
    };

    /**
     * Three ids. 0x0101057f and 0x7f0403a6 are indices 1 and 2, the same as in attrArray135, which
     * differs only at index 0.
     */
    public static final int[] attrArray134 = {
            0x010104b6, 0x0101057f, 0x7f0403a6
    };

    /**
     * Three ids. Only index 0 differs from attrArray134.
     */
    public static final int[] attrArray135 = {
            0x01010034, 0x0101057f, 0x7f0403a6
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray136 = {
            0x7f040069, 0x7f040155, 0x7f040341
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray137 = {
            0x7f0403bb, 0x7f0403bd, 0x7f040478, 0x7f040580, 0x7f040613
    };

    /**
     * Five ids, with the same first two as attrArray037.
     */
    public static final int[] attrArray138 = {
            0x0101013f, 0x01010140, 0x7f04027f, 0x7f040280, 0x7f040419
    };

    /**
     * Six ids, all in the 0x0101 range.
     */
    public static final int[] attrArray139 = {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df,
            0x010101e0
    };

    /**
     * 23 ids, indices 0 to 22: thirteen 0x0101 values, then ten 0x7f values.
     */
    public static final int[] attrArray140 = {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194,
            0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3,
            0x010101e4, 0x010101e5, 0x0101026f, 0x7f040011, 0x7f040025,
            0x7f040028, 0x7f040038, 0x7f0401c9, 0x7f0402f9, 0x7f0402fa,
            0x7f040482, 0x7f040530, 0x7f04062c
    };

    /**
     * Nine ids: seven 0x0101 values, then two 0x7f values.
     */
    public static final int[] attrArray141 = {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f,
            0x01010130, 0x01010131, 0x7f0404c4, 0x7f040579
    };

    /**
     * Six consecutive ids, 0x7f040440 to 0x7f040445.
     */
    public static final int[] attrArray142 = {
            0x7f040440, 0x7f040441, 0x7f040442, 0x7f040443, 0x7f040444,
            0x7f040445
    };

    /**
     * Ten ids, indices 0 to 9.
     */
    public static final int[] attrArray143 = {
            0x7f04003d, 0x7f040040, 0x7f040235, 0x7f04046d, 0x7f04046f,
            0x7f0404a1, 0x7f0404cc, 0x7f0404cd, 0x7f0404ce, 0x7f040640
    };

    /**
     * Eight consecutive ids, 0x7f040463 to 0x7f04046a.
     */
    public static final int[] attrArray144 = {
            0x7f040463, 0x7f040464, 0x7f040465, 0x7f040466, 0x7f040467,
            0x7f040468, 0x7f040469, 0x7f04046a
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray145 = {
            0x7f040485, 0x7f040488
    };

    /**
     * 25 ids, indices 0 to 24.
     */
    public static final int[] attrArray146 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x010100af,
            0x0101014f, 0x01010164, 0x010103ac, 0x01010535, 0x7f04008e,
            0x7f04008f, 0x7f0404f2, 0x7f0405da, 0x7f0405db, 0x7f0405dc,
            0x7f0405dd, 0x7f0405de, 0x7f0405ee, 0x7f0405ef, 0x7f0405f0,
            0x7f0405f1, 0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405f7
    };

    /**
     * Six ids, indices 0 to 5.
     */
    public static final int[] attrArray147 = {
            0x7f040045, 0x7f0401ff, 0x7f040350, 0x7f040446, 0x7f04046e,
            0x7f040537
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray148 = {
            0x7f040217, 0x7f040351
    };

    /**
     * Three consecutive ids, 0x7f0405b0 to 0x7f0405b2.
     */
    public static final int[] attrArray149 = {
            0x7f0405b0, 0x7f0405b1, 0x7f0405b2
    };

    /**
     * Eleven ids, with one 0x0101 value at index 0.
     */
    public static final int[] attrArray150 = {
            0x010100d0, 0x7f040221, 0x7f040260, 0x7f04026c, 0x7f04034e,
            0x7f0404b7, 0x7f0404b8, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb,
            0x7f0404e9
    };

    /**
     * Four ids. 0x01010003 is index 0.
     */
    public static final int[] attrArray151 = {
            0x01010003, 0x010101ed, 0x7f040047, 0x7f040480
    };

    /**
     * Four ids. 0x7f040002 is index 1, as in attrArray008.
     */
    public static final int[] attrArray152 = {
            0x010104ee, 0x7f040002, 0x7f04043a, 0x7f040654
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray153 = {
            0x7f04055f
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray154 = {
            0x7f040475
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray155 = {
            0x7f040219
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray156 = {
            0x7f0402d3
    };

    /**
     * Five ids: three 0x0101 values, then two 0x7f values.
     */
    public static final int[] attrArray157 = {
            0x01010155, 0x01010159, 0x010101a5, 0x7f0403cf, 0x7f04050b
    };

    /**
     * 16 ids, indices 0 to 15.
     */
    public static final int[] attrArray158 = {
            0x7f040029, 0x7f040069, 0x7f04024c, 0x7f040317, 0x7f040318,
            0x7f04031d, 0x7f04031e, 0x7f040322, 0x7f040323, 0x7f040324,
            0x7f040332, 0x7f040333, 0x7f040334, 0x7f040335, 0x7f040346,
            0x7f040426
    };

    /**
     * Eight ids, ending with 0x7f04050b and 0x7f040513 at indices 6 and 7.
     */
    public static final int[] attrArray159 = {
            0x7f0402da, 0x7f040320, 0x7f040428, 0x7f040490, 0x7f040495,
            0x7f040497, 0x7f04050b, 0x7f040513
    };

    /**
     * 36 ids, indices 0 to 35: four 0x0101 values, then 32 0x7f values.
     */
    public static final int[] attrArray160 = {
            0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f040093,
            0x7f04022d, 0x7f04022e, 0x7f040240, 0x7f04024c, 0x7f0402da,
            0x7f040318, 0x7f04031a, 0x7f04031c, 0x7f04031d, 0x7f04031e,
            0x7f04031f, 0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327,
            0x7f040328, 0x7f040329, 0x7f04032a, 0x7f04032b, 0x7f040331,
            0x7f040333, 0x7f040335, 0x7f040337, 0x7f040426, 0x7f04050b,
            0x7f040513, 0x7f04057a, 0x7f04057b, 0x7f04057c, 0x7f04057d,
            0x7f04062d
    };

    /**
     * Three ids: two 0x0101 values, then one 0x7f value.
     */
    public static final int[] attrArray161 = {
            0x01010001, 0x010100d0, 0x7f0404f0
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray162 = {
            0x7f040152, 0x7f0405ae
    };

    /**
     * 19 ids, indices 0 to 18.
     */
    public static final int[] attrArray163 = {
            0x7f040053, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f0403a5,
            0x7f04040a, 0x7f040413, 0x7f040473, 0x7f04047c, 0x7f04048a,
            0x7f0404ed, 0x7f040557, 0x7f040558, 0x7f040559, 0x7f04055a,
            0x7f04055b, 0x7f04062e, 0x7f04062f, 0x7f040630
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray164 = {
            0x7f0400b7, 0x7f0401ef
    };

    /**
     * Six ids, all also present in attrArray166. 0x7f0404eb is index 3 here and index 10 there.
     */
    public static final int[] attrArray165 = {
            0x7f0401da, 0x7f040290, 0x7f0404e7, 0x7f0404eb, 0x7f04053b,
            0x7f04053c
    };

    /**
     * 18 ids, indices 0 to 17. It contains every id of attrArray165 and attrArray023, at positions
     * of its own.
     */
    public static final int[] attrArray166 = {
            0x7f04005d, 0x7f0401da, 0x7f04021d, 0x7f040290, 0x7f0402e7,
            0x7f0402e8, 0x7f04033f, 0x7f0404b4, 0x7f0404e7, 0x7f0404e8,
            0x7f0404eb, 0x7f04053a, 0x7f04053b, 0x7f04053c, 0x7f04053e,
            0x7f040589, 0x7f040659, 0x7f04065a
    };

    /**
     * Three ids: two 0x0101 values, then one 0x7f value.
     */
    public static final int[] attrArray167 = {
            0x01010176, 0x010102c9, 0x7f04048d
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray168 = {
            0x7f040567
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray169 = {
            0x010100dc, 0x0101031f, 0x7f04037b, 0x7f04046e, 0x7f040666
    };

    /**
     * Only 0x7f0403f7, read at index 0.
     */
    public static final int[] attrArray170 = {
            0x7f0403f7
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray171 = {
            0x7f04043d, 0x7f04065b
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray172 = {
            0x7f04048f, 0x7f040496
    };

    /**
     * Twelve ids: three 0x0101 values, then nine 0x7f values.
     */
    public static final int[] attrArray173 = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f04028b, 0x7f04028c,
            0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040352, 0x7f0404ea,
            0x7f04054d, 0x7f04055d
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray174 = {
            0x7f0401e9, 0x7f040316, 0x7f040573, 0x7f040574, 0x7f040575
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray175 = {
            0x7f0401fe, 0x7f04058a
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray176 = {
            0x7f04030e
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray177 = {
            0x7f040088
    };

    /**
     * 13 ids, indices 0 to 12.
     */
    public static final int[] attrArray178 = {
            0x01010034, 0x0101014f, 0x01010150, 0x7f040069, 0x7f040218,
            0x7f04021b, 0x7f04024c, 0x7f0402c9, 0x7f0402e4, 0x7f040478,
            0x7f040576, 0x7f040577, 0x7f040611
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray179 = {
            0x7f0402ed
    };

    /**
     * 29 ids, indices 0 to 28.
     */
    public static final int[] attrArray180 = {
            0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150,
            0x01010220, 0x01010264, 0x7f04003e, 0x7f04003f, 0x7f040056,
            0x7f04005e, 0x7f040069, 0x7f040157, 0x7f0401b7, 0x7f04021a,
            0x7f0402d2, 0x7f0402da, 0x7f0402e4, 0x7f0402fc, 0x7f04034f,
            0x7f0404cf, 0x7f0404d0, 0x7f0404fc, 0x7f0404fd, 0x7f0404fe,
            0x7f04057e, 0x7f040588, 0x7f040656, 0x7f040667
    };

    /**
     * Four ids. Inserting 0x7f04030f at index 1 moves 0x7f04057f and 0x7f040612 one place later
     * than in attrArray101.
     */
    public static final int[] attrArray181 = {
            0x7f0402fb, 0x7f04030f, 0x7f04057f, 0x7f040612
    };

    /**
     * Ten ids, 0x7f0401ea to 0x7f0401f4 without 0x7f0401ef, so from 0x7f0401f0 on, the index is
     * one less than the offset from the first id.
     */
    public static final int[] attrArray182 = {
            0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee,
            0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray183 = {
            0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4,
            0x7f0401d5, 0x7f0401d6, 0x7f04050b, 0x7f040513, 0x7f040576,
            0x7f040577
    };

    /**
     * 20 consecutive ids, 0x7f040516 to 0x7f040529, so index i is 0x7f040516 plus i.
     */
    public static final int[] attrArray184 = {
            0x7f040516, 0x7f040517, 0x7f040518, 0x7f040519, 0x7f04051a,
            0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e, 0x7f04051f,
            0x7f040520, 0x7f040521, 0x7f040522, 0x7f040523, 0x7f040524,
            0x7f040525, 0x7f040526, 0x7f040527, 0x7f040528, 0x7f040529
    };

    /**
     * Eight ids: three 0x0101 values, then five 0x7f values.
     */
    public static final int[] attrArray185 = {
            0x0101011f, 0x01010120, 0x01010440, 0x7f040069, 0x7f040083,
            0x7f0401e8, 0x7f04050b, 0x7f040513
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray186 = {
            0x7f0400b4, 0x7f040194, 0x7f0404f3
    };

    /**
     * 25 ids, indices 0 to 24.
     */
    public static final int[] attrArray187 = {
            0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df,
            0x7f0402d5, 0x7f0402d6, 0x7f040344, 0x7f040345, 0x7f04043e,
            0x7f0405fa, 0x7f0405fb, 0x7f040600, 0x7f040601, 0x7f040602,
            0x7f040606, 0x7f040607, 0x7f040608, 0x7f04060c, 0x7f04060d,
            0x7f04060e, 0x7f040633, 0x7f040634, 0x7f040635, 0x7f04063a
    };

    /**
     * Three consecutive ids, 0x7f04054a to 0x7f04054c.
     */
    public static final int[] attrArray188 = {
            0x7f04054a, 0x7f04054b, 0x7f04054c
    };

    /**
     * Ten ids, indices 0 to 9.
     */
    public static final int[] attrArray189 = {
            0x0101011f, 0x7f040026, 0x7f040041, 0x7f040066, 0x7f040069,
            0x7f04006a, 0x7f04024c, 0x7f04040b, 0x7f04050b, 0x7f040513
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray190 = {
            0x7f04033e
    };

    /**
     * Five ids: four 0x0101 values, then one 0x7f value.
     */
    public static final int[] attrArray191 = {
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0404be
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray192 = {
            0x7f0404c6, 0x7f040500, 0x7f040501
    };

    /**
     * Seven ids. 0x7f040552 is index 3 here but index 1 in attrArray194.
     */
    public static final int[] attrArray193 = {
            0x7f040150, 0x7f040295, 0x7f040296, 0x7f040552, 0x7f040553,
            0x7f040554, 0x7f040555
    };

    /**
     * Five ids, sharing four with attrArray193 at other positions.
     */
    public static final int[] attrArray194 = {
            0x7f0404ad, 0x7f040552, 0x7f040553, 0x7f040554, 0x7f040555
    };

    /**
     * Two ids. 0x7f0401c7 is index 1 here and index 0 in attrArray227.
     */
    public static final int[] attrArray195 = {
            0x010100d0, 0x7f0401c7
    };

    /**
     * Same six ids in the same order as attrArray011, held in a separate array object.
     */
    public static final int[] attrArray196 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c,
            0x0101030d
    };

    /**
     * A single id, 0x01010199, at index 0.
     */
    public static final int[] attrArray197 = {
            0x01010199
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray198 = {
            0x7f04021c
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray199 = {
            0x7f040061, 0x7f0400c9
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] attrArray200 = {
            0x7f0401fb, 0x7f0401fc
    };

    /**
     * Only 0x7f040578, equal in content to attrArray080 but a distinct object.
     */
    public static final int[] attrArray201 = {
            0x7f040578
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray202 = {
            0x7f040225, 0x7f040315, 0x7f0403d3, 0x7f04058b
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray203 = {
            0x7f04058c
    };

    /**
     * 14 ids, indices 0 to 13.
     */
    public static final int[] attrArray204 = {
            0x01010124, 0x01010125, 0x01010142, 0x7f040538, 0x7f040556,
            0x7f04058d, 0x7f04058e, 0x7f040590, 0x7f040603, 0x7f040604,
            0x7f040605, 0x7f040632, 0x7f04063c, 0x7f04063d
    };

    /**
     * Only 0x7f040657, read at index 0.
     */
    public static final int[] attrArray205 = {
            0x7f040657
    };

    /**
     * Three ids, all in the 0x0101 range.
     */
    public static final int[] attrArray206 = {
            0x01010002, 0x010100f2, 0x0101014f
    };

    /**
     * 27 ids spanning 0x7f040591 to 0x7f0405ad but skipping 0x7f0405a7 and 0x7f0405aa, so indices
     * past each gap trail the numeric offset.
     */
    public static final int[] attrArray207 = {
            0x7f040591, 0x7f040592, 0x7f040593, 0x7f040594, 0x7f040595,
            0x7f040596, 0x7f040597, 0x7f040598, 0x7f040599, 0x7f04059a,
            0x7f04059b, 0x7f04059c, 0x7f04059d, 0x7f04059e, 0x7f04059f,
            0x7f0405a0, 0x7f0405a1, 0x7f0405a2, 0x7f0405a3, 0x7f0405a4,
            0x7f0405a5, 0x7f0405a6, 0x7f0405a8, 0x7f0405a9, 0x7f0405ab,
            0x7f0405ac, 0x7f0405ad
    };

    /**
     * 16 ids, indices 0 to 15.
     */
    public static final int[] attrArray208 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a,
            0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164,
            0x010103ac, 0x01010585, 0x7f0402bd, 0x7f0402c6, 0x7f0405b4,
            0x7f0405ec
    };

    /**
     * 14 ids, indices 0 to 13.
     */
    public static final int[] attrArray209 = {
            0x01010095, 0x01010096, 0x01010097, 0x0101014f, 0x01010161,
            0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x7f04008e,
            0x7f04008f, 0x7f0405e3, 0x7f0405ee, 0x7f0405ef
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray210 = {
            0x7f0405e7
    };

    /**
     * 74 ids, indices 0 to 73.
     */
    public static final int[] attrArray211 = {
            0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150,
            0x01010157, 0x0101015a, 0x7f04009b, 0x7f04009c, 0x7f04009d,
            0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2,
            0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0401f5, 0x7f0401f6,
            0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f040200,
            0x7f040201, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258,
            0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f040263,
            0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268,
            0x7f04026a, 0x7f04026b, 0x7f04026f, 0x7f0402dc, 0x7f0402dd,
            0x7f0402de, 0x7f0402df, 0x7f0402e9, 0x7f0402ea, 0x7f0402eb,
            0x7f0402ec, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f,
            0x7f0404a0, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404c1,
            0x7f0404c2, 0x7f0404c3, 0x7f04050b, 0x7f040513, 0x7f040560,
            0x7f040561, 0x7f040562, 0x7f040563, 0x7f040564, 0x7f040565,
            0x7f040566, 0x7f040585, 0x7f040586, 0x7f040587
    };

    /**
     * Ten ids. 0x010103ac is index 2 here but index 1 in attrArray213 and attrArray057, because
     * 0x01010036 sorts ahead of it only in this array.
     */
    public static final int[] attrArray212 = {
            0x01010031, 0x01010036, 0x010103ac, 0x7f04016b, 0x7f040172,
            0x7f04018c, 0x7f04018e, 0x7f0402bd, 0x7f040310, 0x7f04066f
    };

    /**
     * 53 ids, indices 0 to 52.
     */
    public static final int[] attrArray213 = {
            0x01010031, 0x010103ac, 0x7f040172, 0x7f040173, 0x7f040174,
            0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04017e,
            0x7f04017f, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185,
            0x7f040186, 0x7f040189, 0x7f04018a, 0x7f04018c, 0x7f04018d,
            0x7f040191, 0x7f040195, 0x7f040196, 0x7f04019a, 0x7f0401a2,
            0x7f0401a3, 0x7f0401a5, 0x7f0401a6, 0x7f04024e, 0x7f0402bd,
            0x7f040310, 0x7f040312, 0x7f0404f5, 0x7f04050c, 0x7f04050d,
            0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f0405b7, 0x7f0405b8,
            0x7f0405b9, 0x7f0405bc, 0x7f0405bd, 0x7f0405be, 0x7f0405c5,
            0x7f0405c6, 0x7f0405c7, 0x7f0405c8, 0x7f0405c9, 0x7f0405ca,
            0x7f0405d7, 0x7f0405d8, 0x7f0405d9
    };

    /**
     * Same 32 ids in the same order as attrArray057, in a separate array object.
     */
    public static final int[] attrArray214 = {
            0x01010031, 0x010103ac, 0x7f040172, 0x7f040174, 0x7f040177,
            0x7f040179, 0x7f04017e, 0x7f040182, 0x7f04018c, 0x7f040193,
            0x7f040195, 0x7f040199, 0x7f04019a, 0x7f0402bd, 0x7f040310,
            0x7f040313, 0x7f040511, 0x7f040512, 0x7f040514, 0x7f0405b5,
            0x7f0405b6, 0x7f0405ba, 0x7f0405bb, 0x7f0405bf, 0x7f0405c0,
            0x7f0405c1, 0x7f0405c2, 0x7f0405c3, 0x7f0405c4, 0x7f0405d0,
            0x7f0405d5, 0x7f0405d6
    };

    /**
     * Same six ids in the same order as attrArray058.
     */
    public static final int[] attrArray215 = {
            0x7f0401ea, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3,
            0x7f0401f4
    };

    /**
     * Same 16 ids in the same order as attrArray059.
     */
    public static final int[] attrArray216 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010161,
            0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x010104b6,
            0x010104b7, 0x01010570, 0x0101057f, 0x01010585, 0x7f0402bd,
            0x7f0403a6
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray217 = {
            0x01010034, 0x7f04025d, 0x7f04025e
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray218 = {
            0x7f0404b5
    };

    /**
     * Ten ids, with 0x7f0405df at index 8.
     */
    public static final int[] attrArray219 = {
            0x7f04000e, 0x7f040027, 0x7f0402d8, 0x7f0402d9, 0x7f0402e1,
            0x7f0402e2, 0x7f04047f, 0x7f0404cb, 0x7f0405df, 0x7f0405ed
    };

    /**
     * 30 ids, indices 0 to 29.
     */
    public static final int[] attrArray220 = {
            0x010100af, 0x01010140, 0x7f0400ae, 0x7f04015f, 0x7f040160,
            0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce,
            0x7f0401cf, 0x7f0403ba, 0x7f0403bc, 0x7f04040c, 0x7f040426,
            0x7f040476, 0x7f040477, 0x7f0404be, 0x7f04057f, 0x7f040582,
            0x7f040583, 0x7f040612, 0x7f040616, 0x7f040617, 0x7f040618,
            0x7f040619, 0x7f04061a, 0x7f04061b, 0x7f04061e, 0x7f04061f
    };

    /**
     * Eight ids: seven 0x0101 values, then 0x7f040069 at index 7.
     */
    public static final int[] attrArray221 = {
            0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f,
            0x01010140, 0x0101014f, 0x7f040069
    };

    /**
     * Eight ids, indices 0 to 7.
     */
    public static final int[] attrArray222 = {
            0x7f04003c, 0x7f040048, 0x7f040049, 0x7f04004b, 0x7f04004c,
            0x7f04004e, 0x7f0401ef, 0x7f040628
    };

    /**
     * A single id at index 0.
     */
    public static final int[] attrArray223 = {
            0x7f040502
    };

    /**
     * Twelve ids: eleven 0x0101 values, then one 0x7f value.
     */
    public static final int[] attrArray224 = {
            0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa,
            0x01010440, 0x7f04063e
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray225 = {
            0x010100d0, 0x7f04005c, 0x7f0401c3, 0x7f0401c4, 0x7f040245,
            0x7f040351, 0x7f04046b, 0x7f0404a1, 0x7f04055e, 0x7f04063f,
            0x7f040641
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray226 = {
            0x7f040042, 0x7f04033c, 0x7f04040e, 0x7f0404c7, 0x7f040577
    };

    /**
     * Five ids, with 0x7f0401c7 at index 0.
     */
    public static final int[] attrArray227 = {
            0x7f0401c7, 0x7f0404e2, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5
    };

    /**
     * Five ids, indices 0 to 4.
     */
    public static final int[] attrArray228 = {
            0x01010000, 0x010100da, 0x7f040491, 0x7f040494, 0x7f0405f8
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] attrArray229 = {
            0x010100d4, 0x7f040069, 0x7f04006a
    };

    /**
     * Only 0x010100c4. That id is index 0 in several larger arrays and index 1 in attrArray112.
     */
    public static final int[] attrArray230 = {
            0x010100c4
    };

    /**
     * Three ids, all in the 0x0101 range.
     */
    public static final int[] attrArray231 = {
            0x010100d0, 0x010100f2, 0x010100f3
    };

    /**
     * 15 ids, indices 0 to 14.
     */
    public static final int[] attrArray232 = {
            0x010100d0, 0x7f040000, 0x7f040001, 0x7f040151, 0x7f040245,
            0x7f0402fd, 0x7f0402fe, 0x7f04046b, 0x7f040470, 0x7f040489,
            0x7f0404a1, 0x7f04050a, 0x7f04063f, 0x7f040653, 0x7f040661
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray233 = {
            0x7f040044, 0x7f040261, 0x7f0402cc, 0x7f0402cd
    };

    /**
     * Eleven ids, indices 0 to 10.
     */
    public static final int[] attrArray234 = {
            0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd, 0x7f0403d4,
            0x7f0403d5, 0x7f0403d6, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9,
            0x7f0403da
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] attrArray235 = {
            0x7f040055, 0x7f040253, 0x7f0402d7, 0x7f04065e
    };

    /**
     * Six ids from the range 0x7f0401a9 to 0x7f0401b6. Together with attrArray237 and
     * attrArray238, each of the 14 values in that range falls in exactly one of the three arrays.
     */
    public static final int[] attrArray236 = {
            0x7f0401a9, 0x7f0401ab, 0x7f0401ac, 0x7f0401b2, 0x7f0401b3,
            0x7f0401b5
    };

    /**
     * Six ids, none shared with attrArray236 or attrArray238.
     */
    public static final int[] attrArray237 = {
            0x7f0401aa, 0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1,
            0x7f0401b6
    };

    /**
     * Two ids, completing the 0x7f0401a9 to 0x7f0401b6 range with attrArray236 and attrArray237.
     */
    public static final int[] attrArray238 = {
            0x7f0401ad, 0x7f0401b4
    };

    /**
     * Only 0x7f0401c2, read at index 0.
     */
    public static final int[] attrArray239 = {
            0x7f0401c2
    };

    /**
     * Four ids from 0x7f040683 to 0x7f04068b. With attrArray241 and attrArray242 they cover all
     * nine values in that range, and none repeats.
     */
    public static final int[] attrArray240 = {
            0x7f040683, 0x7f040684, 0x7f040686, 0x7f040689
    };

    /**
     * Four ids, none shared with attrArray240 or attrArray242.
     */
    public static final int[] attrArray241 = {
            0x7f040685, 0x7f040687, 0x7f04068a, 0x7f04068b
    };

    /**
     * Only 0x7f040688, the one value in its range held by neither attrArray240 nor attrArray241.
     */
    public static final int[] attrArray242 = {
            0x7f040688
    };
}
