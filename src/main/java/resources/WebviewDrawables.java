package resources;

/** The drawables of the web view screens, under the name that this package's code reads them by. */
public final class WebviewDrawables {
    private WebviewDrawables() {
    }

    public static final int arrowBack = com.jalverex.fever.R.drawable.webview_ic_arrow_back;
}
