package app.resources;

/** The app's strings (R.string), under the name that this package's code reads them by. */
public final class StringRes {
    private StringRes() {
    }

    public static final int fullScreenErrorButton = com.jalverex.fever.R.string.fullScreenErrorButton;
    public static final int oops = com.jalverex.fever.R.string.oops;
    public static final int update = com.jalverex.fever.R.string.update;
    public static final int update_required = com.jalverex.fever.R.string.update_required;
}
