/*
 * Gives this package's code int constants for colour resources, each copied from the generated
 * R.color field whose name it repeats. The values are resource ids, not colours, so each must be
 * resolved through a Context or a Compose resource call before it can be drawn with.
 */
package resources;

/** The app's colours (R.color), under the name that this package's code reads them by. */
public final class Colors {
    /**
     * The private constructor leaves the class as a holder of static constants only.
     */
    private Colors() {
    }

    /**
     * The fields follow ASCII order, which puts the upper-case names first, and each keeps its
     * resource's spelling, so renaming a colour resource means renaming its field here too.
     */
    public static final int GIVEAWAY_COLOR = com.jalverex.fever.R.color.GIVEAWAY_COLOR;
    public static final int SOLD_OUT_COLOR = com.jalverex.fever.R.color.SOLD_OUT_COLOR;
    public static final int customTabColor = com.jalverex.fever.R.color.customTabColor;
    public static final int dayRangeBackground = com.jalverex.fever.R.color.dayRangeBackground;
    public static final int divider = com.jalverex.fever.R.color.divider;
    public static final int dividerDash = com.jalverex.fever.R.color.dividerDash;
    public static final int logoTint = com.jalverex.fever.R.color.logoTint;
    public static final int onPrimary = com.jalverex.fever.R.color.onPrimary;
    public static final int onSecondary = com.jalverex.fever.R.color.onSecondary;
    public static final int primary = com.jalverex.fever.R.color.primary;
    public static final int secondary = com.jalverex.fever.R.color.secondary;
    public static final int secondaryButtonText = com.jalverex.fever.R.color.secondaryButtonText;
    public static final int selectedDayBackground = com.jalverex.fever.R.color.selectedDayBackground;
    public static final int storyCardBackground = com.jalverex.fever.R.color.storyCardBackground;
    public static final int titleText = com.jalverex.fever.R.color.titleText;
    public static final int todayBorder = com.jalverex.fever.R.color.todayBorder;
    public static final int topAppBarBackground = com.jalverex.fever.R.color.topAppBarBackground;
    public static final int topAppBarContent = com.jalverex.fever.R.color.topAppBarContent;
}
