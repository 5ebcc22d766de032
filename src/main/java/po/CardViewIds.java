package po;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class CardViewIds {
    private CardViewIds() {
    }

    public static final int cardField = com.jalverex.fever.R.id.cardField;
    public static final int composeView = com.jalverex.fever.R.id.composeView;
}
