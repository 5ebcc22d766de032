/*
 * Gives this package's code int constants for string resources, each copied from the generated
 * R.string field of the same name. They are ids, so text comes only from resolving them through a
 * Context or stringResource, and any placeholders a string takes are set by the resource text, not
 * here.
 */
package resources;

/** The app's strings (R.string), under the name that this package's code reads them by. */
public final class StringRes {
    /**
     * Never instantiated; only the static fields are used.
     */
    private StringRes() {
    }

    /**
     * Fields follow ASCII order, so the upper-case names come before the camel-case and snake-case
     * ones; keep that order when adding an entry.
     */
    public static final int DATE_AMOUNT_FORMAT = com.jalverex.fever.R.string.DATE_AMOUNT_FORMAT;
    public static final int DATE_PREFIX_FORMAT = com.jalverex.fever.R.string.DATE_PREFIX_FORMAT;
    public static final int FREE_TEXT = com.jalverex.fever.R.string.FREE_TEXT;
    public static final int GIVEAWAY_TEXT = com.jalverex.fever.R.string.GIVEAWAY_TEXT;
    public static final int MULTIPLE_VENUES_TEXT = com.jalverex.fever.R.string.MULTIPLE_VENUES_TEXT;
    /**
     * The next-session strings come in pairs, a plain one and a _MULTIPLE one, for a given date,
     * today and tomorrow; removing one side of a pair here breaks any code that reads that
     * variant.
     */
    public static final int NEXT_SESSION_DATE = com.jalverex.fever.R.string.NEXT_SESSION_DATE;
    public static final int NEXT_SESSION_DATE_MULTIPLE = com.jalverex.fever.R.string.NEXT_SESSION_DATE_MULTIPLE;
    public static final int NEXT_SESSION_TODAY = com.jalverex.fever.R.string.NEXT_SESSION_TODAY;
    public static final int NEXT_SESSION_TODAY_MULTIPLE = com.jalverex.fever.R.string.NEXT_SESSION_TODAY_MULTIPLE;
    public static final int NEXT_SESSION_TOMORROW = com.jalverex.fever.R.string.NEXT_SESSION_TOMORROW;
    public static final int NEXT_SESSION_TOMORROW_MULTIPLE = com.jalverex.fever.R.string.NEXT_SESSION_TOMORROW_MULTIPLE;
    public static final int SOLD_OUT_TEXT = com.jalverex.fever.R.string.SOLD_OUT_TEXT;
    public static final int defaultBannerMessage = com.jalverex.fever.R.string.defaultBannerMessage;
    public static final int deniedDescription = com.jalverex.fever.R.string.deniedDescription;
    public static final int deniedPermissionButton = com.jalverex.fever.R.string.deniedPermissionButton;
    public static final int instagramStoryPrice = com.jalverex.fever.R.string.instagramStoryPrice;
    public static final int label = com.jalverex.fever.R.string.label;
    public static final int notification_permission_allow_cta = com.jalverex.fever.R.string.notification_permission_allow_cta;
    public static final int notification_permission_description = com.jalverex.fever.R.string.notification_permission_description;
    public static final int notification_permission_title = com.jalverex.fever.R.string.notification_permission_title;
    /**
     * The three pill_0_ entries sit together by their shared prefix; each field still mirrors
     * exactly one resource, so a renamed resource stops this class compiling until its field is
     * renamed as well.
     */
    public static final int pill_0_categories = com.jalverex.fever.R.string.pill_0_categories;
    public static final int pill_0_dates = com.jalverex.fever.R.string.pill_0_dates;
    public static final int pill_0_sort_by = com.jalverex.fever.R.string.pill_0_sort_by;
    public static final int preLocationDescription = com.jalverex.fever.R.string.preLocationDescription;
    public static final int preLocationTitle = com.jalverex.fever.R.string.preLocationTitle;
    public static final int prePermissionButton = com.jalverex.fever.R.string.prePermissionButton;
    public static final int pricePrefix = com.jalverex.fever.R.string.pricePrefix;
    public static final int remindMeLater = com.jalverex.fever.R.string.remindMeLater;
}
