package app.resources;

/** The app's colours (R.color), under the name that this package's code reads them by. */
public final class Colors {
    private Colors() {
    }

    public static final int buttonDisabled = com.jalverex.fever.R.color.buttonDisabled;
    public static final int buttonEnabled = com.jalverex.fever.R.color.buttonEnabled;
}
