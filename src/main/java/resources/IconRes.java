/*
 * Gives this package's code int constants for drawable resources, each copied from a generated
 * R.drawable field. They are ids, to be resolved into a drawable or painter before use.
 */
package resources;

/** The app's drawables (R.drawable), under the name that this package's code reads them by. */
public final class IconRes {
    /**
     * Never instantiated; only the static fields are used.
     */
    private IconRes() {
    }

    /**
     * Most fields repeat their drawable's name, but CITY_ICON, VENUE_ICON and
     * instagramStoryBackground are spelled differently, so search by the resource name when
     * tracing one.
     */
    public static final int CITY_ICON = com.jalverex.fever.R.drawable.city_icon;
    public static final int VENUE_ICON = com.jalverex.fever.R.drawable.venue_icon;
    public static final int close = com.jalverex.fever.R.drawable.close;
    public static final int ic_close = com.jalverex.fever.R.drawable.ic_close;
    public static final int ic_cross_borderless = com.jalverex.fever.R.drawable.ic_cross_borderless;
    public static final int ic_filter_category = com.jalverex.fever.R.drawable.ic_filter_category;
    public static final int ic_filter_sort_options = com.jalverex.fever.R.drawable.ic_filter_sort_options;
    public static final int ic_filters_date = com.jalverex.fever.R.drawable.ic_filters_date;
    public static final int img_notification_permission = com.jalverex.fever.R.drawable.img_notification_permission;
    public static final int instagramStoryBackground = com.jalverex.fever.R.drawable.instagram_story_background;
    public static final int location = com.jalverex.fever.R.drawable.location;
    public static final int logo = com.jalverex.fever.R.drawable.logo;
    public static final int placeholder = com.jalverex.fever.R.drawable.placeholder;
}
