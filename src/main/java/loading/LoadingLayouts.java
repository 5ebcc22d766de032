package loading;

/** The layouts of the app's resources, under the name that this package's code reads them by (R.layout). */
public final class LoadingLayouts {
    private LoadingLayouts() {
    }


}
