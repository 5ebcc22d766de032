package res;

/** The app's strings (R.string) that the sorting options read, under the names they use. */
public final class StringRes {
    private StringRes() {
    }

    public static final int sort_closest_session = com.jalverex.fever.R.string.sort_closest_session;
    public static final int sort_popularity = com.jalverex.fever.R.string.sort_popularity;
    public static final int sort_price = com.jalverex.fever.R.string.sort_price;
    public static final int sort_rating = com.jalverex.fever.R.string.sort_rating;
}
