/*
 * Holds copies of generated R.id values as static final ints. Each field reads the generated id
 * directly, so its value always equals the resource id it names.
 */
package lo0;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class PaymentViewIds {
    /**
     * The private constructor stops anyone from creating an instance; the class only holds
     * constants.
     */
    private PaymentViewIds() {
    }

    /**
     * Each field keeps the name of its R.id entry. If an id is renamed or removed in the layouts,
     * the matching line here stops compiling until it is changed too.
     */
    public static final int actionButton = com.jalverex.fever.R.id.actionButton;
    public static final int backgroundView = com.jalverex.fever.R.id.backgroundView;
    public static final int contentLayout = com.jalverex.fever.R.id.contentLayout;
    public static final int detailsLayout = com.jalverex.fever.R.id.detailsLayout;
    public static final int divider = com.jalverex.fever.R.id.divider;
    public static final int headerLayout = com.jalverex.fever.R.id.headerLayout;
    public static final int imageView = com.jalverex.fever.R.id.imageView;
    public static final int logoView = com.jalverex.fever.R.id.logoView;
    public static final int messageView = com.jalverex.fever.R.id.messageView;
    public static final int middleContainer = com.jalverex.fever.R.id.middleContainer;
    public static final int primaryButton = com.jalverex.fever.R.id.primaryButton;
    public static final int progressIndicator = com.jalverex.fever.R.id.progressIndicator;
    public static final int scrollView = com.jalverex.fever.R.id.scrollView;
    public static final int secondDivider = com.jalverex.fever.R.id.secondDivider;
    public static final int separatorView = com.jalverex.fever.R.id.separatorView;
    public static final int statusIcon = com.jalverex.fever.R.id.statusIcon;
    public static final int thirdRow = com.jalverex.fever.R.id.thirdRow;
    public static final int titleView = com.jalverex.fever.R.id.titleView;
}
