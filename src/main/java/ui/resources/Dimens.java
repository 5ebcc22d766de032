package ui.resources;

/** The app's dimensions (R.dimen), under the name that this package's code reads them by. */
public final class Dimens {
    private Dimens() {
    }

    public static final int borderWidth = com.jalverex.fever.R.dimen.borderWidth;
    public static final int circularProgressIndicatorSize = com.jalverex.fever.R.dimen.circularProgressIndicatorSize;
    public static final int cornerRadius = com.jalverex.fever.R.dimen.cornerRadius;
}
