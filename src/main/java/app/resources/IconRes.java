package app.resources;

/** The app's drawables (R.drawable), under the name that this package's code reads them by. */
public final class IconRes {
    private IconRes() {
    }

    public static final int buttonDisabledBackground = com.jalverex.fever.R.drawable.button_disabled_background;
    public static final int buttonEnabledBackground = com.jalverex.fever.R.drawable.button_enabled_background;
}
