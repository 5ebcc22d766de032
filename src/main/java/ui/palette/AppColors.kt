/*
 * Maps base palette colors onto named theme slots, grouped into three general sets, two status
 * sets and an extra set. Each slot is a read-only alias set when the object is first initialized,
 * and several slots, notably those suffixed Alt, repeat the same base color as a sibling. Only
 * slots without private are reachable outside the object.
 */
package ui.palette

// Theme colors, each taken from the base palette in ColorValues.
internal object AppColors {

    /**
     * The first set covers red 300 to 600, blue 300 to 700 and greys; red and blue are listed
     * lightest, darkest, then the two middle shades.
     */
    private val firstRed300 = Red300
    private val firstRed600 = Red600
    private val firstRed400 = Red400
    private val firstRed500 = Red500
    private val firstBlue300 = Blue300
    private val firstBlue700 = Blue700
    val firstBlue400 = Blue400
    val firstBlue600 = Blue600
    private val firstGrey600 = Grey600
    val firstGrey100 = Grey100
    private val firstWhite = White
    val firstGrey900 = Grey900
    /**
     * Repeats Grey100 from firstGrey100; the two are independent names, so a retheme needs both
     * edited.
     */
    private val firstGrey100Alt = Grey100
    private val firstGrey700 = Grey700
    /**
     * The second set uses the same fourteen base colors as the first set, in a different order,
     * with more of them public.
     */
    private val secondRed300 = Red300
    private val secondRed600 = Red600
    private val secondRed400 = Red400
    private val secondRed500 = Red500
    val secondGrey600 = Grey600
    val secondGrey100 = Grey100
    private val secondBlue300 = Blue300
    private val secondBlue700 = Blue700
    val secondBlue400 = Blue400
    val secondBlue600 = Blue600
    val secondWhite = White
    private val secondGrey900 = Grey900
    val secondGrey100Alt = Grey100
    val secondGrey700 = Grey700
    /**
     * The third set darkens the red and blue ends to Red700 and Blue800, adds a purple scale, and
     * uses Grey500, Grey300 and Grey800 where the first set has Grey600, Grey100 and Grey700.
     */
    private val thirdRed300 = Red300
    private val thirdRed700 = Red700
    private val thirdRed400 = Red400
    private val thirdRed500 = Red500
    private val thirdPurple200 = Purple200
    private val thirdPurple700 = Purple700
    private val thirdPurple300 = Purple300
    private val thirdPurple500 = Purple500
    private val thirdBlue300 = Blue300
    private val thirdBlue800 = Blue800
    val thirdBlue400 = Blue400
    val thirdBlue600 = Blue600
    val thirdGrey500 = Grey500
    val thirdGrey300 = Grey300
    private val thirdWhite = White
    private val thirdGrey900 = Grey900
    /**
     * The public twin of the private thirdWhite; both resolve to White.
     */
    val thirdWhiteAlt = White
    private val thirdGrey800 = Grey800
    /**
     * Each status hue follows one pattern: 400, 700, a middle shade, that middle shade again as
     * Alt, 700 again as Alt, then 300, 900 and 100.
     */
    private val firstStatusGreen400 = Green400
    private val firstStatusGreen700 = Green700
    private val firstStatusGreen500 = Green500
    private val firstStatusGreen500Alt = Green500
    private val firstStatusGreen700Alt = Green700
    private val firstStatusGreen300 = Green300
    private val firstStatusGreen900 = Green900
    private val firstStatusGreen100 = Green100
    val firstStatusRed400 = Red400
    val firstStatusRed700 = Red700
    private val firstStatusRed500 = Red500
    val firstStatusRed500Alt = Red500
    private val firstStatusRed700Alt = Red700
    private val firstStatusRed300 = Red300
    val firstStatusRed900 = Red900
    val firstStatusRed100 = Red100
    /**
     * Orange uses 600 as its middle shade where the other hues use 500.
     */
    private val firstStatusOrange400 = Orange400
    private val firstStatusOrange700 = Orange700
    private val firstStatusOrange600 = Orange600
    private val firstStatusOrange600Alt = Orange600
    private val firstStatusOrange700Alt = Orange700
    private val firstStatusOrange300 = Orange300
    private val firstStatusOrange900 = Orange900
    private val firstStatusOrange100 = Orange100
    private val firstStatusPurple400 = Purple400
    private val firstStatusPurple700 = Purple700
    private val firstStatusPurple500 = Purple500
    private val firstStatusPurple500Alt = Purple500
    private val firstStatusPurple700Alt = Purple700
    private val firstStatusPurple300 = Purple300
    private val firstStatusPurple900 = Purple900
    private val firstStatusPurple100 = Purple100
    private val firstStatusBlue400 = Blue400
    private val firstStatusBlue700 = Blue700
    private val firstStatusBlue500 = Blue500
    val firstStatusBlue500Alt = Blue500
    val firstStatusBlue700Alt = Blue700
    private val firstStatusBlue300 = Blue300
    private val firstStatusBlue900 = Blue900
    private val firstStatusBlue100 = Blue100
    /**
     * Grey breaks the pattern here with only two slots, 600 and 200.
     */
    val firstStatusGrey600 = Grey600
    val firstStatusGrey200 = Grey200
    /**
     * The second status set repeats the first set's green, red, orange, purple and blue scales,
     * including orange's 600; only visibility differs.
     */
    private val secondStatusGreen400 = Green400
    private val secondStatusGreen700 = Green700
    private val secondStatusGreen500 = Green500
    val secondStatusGreen500Alt = Green500
    private val secondStatusGreen700Alt = Green700
    private val secondStatusGreen300 = Green300
    private val secondStatusGreen900 = Green900
    val secondStatusGreen100 = Green100
    val secondStatusRed400 = Red400
    private val secondStatusRed700 = Red700
    private val secondStatusRed500 = Red500
    val secondStatusRed500Alt = Red500
    val secondStatusRed700Alt = Red700
    private val secondStatusRed300 = Red300
    private val secondStatusRed900 = Red900
    val secondStatusRed100 = Red100
    private val secondStatusOrange400 = Orange400
    private val secondStatusOrange700 = Orange700
    private val secondStatusOrange600 = Orange600
    val secondStatusOrange600Alt = Orange600
    val secondStatusOrange700Alt = Orange700
    private val secondStatusOrange300 = Orange300
    private val secondStatusOrange900 = Orange900
    val secondStatusOrange100 = Orange100
    private val secondStatusPurple400 = Purple400
    private val secondStatusPurple700 = Purple700
    private val secondStatusPurple500 = Purple500
    val secondStatusPurple500Alt = Purple500
    val secondStatusPurple700Alt = Purple700
    private val secondStatusPurple300 = Purple300
    private val secondStatusPurple900 = Purple900
    val secondStatusPurple100 = Purple100
    /**
     * This grey group follows the pattern loosely: 300, 700, 400, 500, then 500 and 300 again,
     * then 600 and 100, eight slots with two repeats.
     */
    private val secondStatusGrey300 = Grey300
    private val secondStatusGrey700 = Grey700
    val secondStatusGrey400 = Grey400
    val secondStatusGrey500 = Grey500
    private val secondStatusGrey500Alt = Grey500
    val secondStatusGrey300Alt = Grey300
    val secondStatusGrey600 = Grey600
    val secondStatusGrey100 = Grey100
    private val secondStatusBlue400 = Blue400
    private val secondStatusBlue700 = Blue700
    private val secondStatusBlue500 = Blue500
    val secondStatusBlue500Alt = Blue500
    private val secondStatusBlue700Alt = Blue700
    private val secondStatusBlue300 = Blue300
    private val secondStatusBlue900 = Blue900
    val secondStatusBlue100 = Blue100
    /**
     * The extra set picks single shades across hues, with White appearing twice as extraWhite and
     * extraWhiteAlt.
     */
    val extraGrey700 = Grey700
    val extraWhite = White
    private val extraGreen500 = Green500
    val extraGreen700 = Green700
    private val extraRed400 = Red400
    val extraRed500 = Red500
    val extraOrange400 = Orange400
    private val extraOrange800 = Orange800
    private val extraPurple300 = Purple300
    val extraPurple500 = Purple500
    val extraGrey300 = Grey300
    val extraGrey500 = Grey500
    val extraWhiteAlt = White
    val extraGrey800 = Grey800
}
