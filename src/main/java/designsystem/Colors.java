package designsystem;

/** The app's colours (R.color), under the name that this package's code reads them by. */
public final class Colors {
    private Colors() {
    }

    public static final int loaderPlaceholder = com.jalverex.fever.R.color.loaderPlaceholder;
}
