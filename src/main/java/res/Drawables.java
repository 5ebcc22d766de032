package res;

/** The app's drawables (R.drawable), under the name that this package's code reads them by. */
public final class Drawables {
    private Drawables() {
    }

    public static final int retryIcon = com.jalverex.fever.R.drawable.ic_arrow_rotate;
}
