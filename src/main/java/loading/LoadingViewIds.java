package loading;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class LoadingViewIds {
    private LoadingViewIds() {
    }

    public static final int animation = com.jalverex.fever.R.id.animation;
    public static final int messageText = com.jalverex.fever.R.id.messageText;
}
