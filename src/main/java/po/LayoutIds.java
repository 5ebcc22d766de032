package po;

/** The layouts of the app's resources, under the name that this package's code reads them by (R.layout). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int buttonView = com.jalverex.fever.R.layout.button_view;
    public static final int constraintLayout = com.jalverex.fever.R.layout.constraint_layout;
}
