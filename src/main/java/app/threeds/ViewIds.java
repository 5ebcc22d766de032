/*
 * Mirrors the app's view ids as static int constants for this package's code. Every field keeps
 * the exact name of the R.id entry it copies, so an id renamed in the layouts must be renamed on
 * both sides of its line here.
 */
package app.threeds;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class ViewIds {
    /**
     * No instances; the class only carries constants.
     */
    private ViewIds() {
    }

    /**
     * The fields run in alphabetical order. A new line must point at an id that some layout
     * declares, or R.id has no such field and the build fails.
     */
    public static final int actionButton = com.jalverex.fever.R.id.actionButton;
    public static final int actionLayout = com.jalverex.fever.R.id.actionLayout;
    public static final int amountText = com.jalverex.fever.R.id.amountText;
    public static final int barrier = com.jalverex.fever.R.id.barrier;
    public static final int brandIcon = com.jalverex.fever.R.id.brandIcon;
    public static final int cardEdit = com.jalverex.fever.R.id.cardEdit;
    public static final int cardError = com.jalverex.fever.R.id.cardError;
    public static final int cardIcon = com.jalverex.fever.R.id.cardIcon;
    public static final int cardRow = com.jalverex.fever.R.id.cardRow;
    public static final int contentLayout = com.jalverex.fever.R.id.contentLayout;
    /**
     * The cvv group is the fullest set: Edit, Error, Input, Layout, Row and Text each name a
     * separate id, so code must pick the right one rather than assume one view per field.
     */
    public static final int cvvEdit = com.jalverex.fever.R.id.cvvEdit;
    public static final int cvvError = com.jalverex.fever.R.id.cvvError;
    public static final int cvvInput = com.jalverex.fever.R.id.cvvInput;
    public static final int cvvLayout = com.jalverex.fever.R.id.cvvLayout;
    public static final int cvvRow = com.jalverex.fever.R.id.cvvRow;
    public static final int cvvText = com.jalverex.fever.R.id.cvvText;
    public static final int divider = com.jalverex.fever.R.id.divider;
    public static final int emptyView = com.jalverex.fever.R.id.emptyView;
    /**
     * The expiry group has Edit, Error, Input, Row and Text but no Layout, unlike cvv and number.
     */
    public static final int expiryEdit = com.jalverex.fever.R.id.expiryEdit;
    public static final int expiryError = com.jalverex.fever.R.id.expiryError;
    public static final int expiryInput = com.jalverex.fever.R.id.expiryInput;
    public static final int expiryRow = com.jalverex.fever.R.id.expiryRow;
    public static final int expiryText = com.jalverex.fever.R.id.expiryText;
    public static final int fieldNameTag = com.jalverex.fever.R.id.fieldNameTag;
    public static final int fieldValueTag = com.jalverex.fever.R.id.fieldValueTag;
    public static final int flow = com.jalverex.fever.R.id.flow;
    public static final int group = com.jalverex.fever.R.id.group;
    public static final int header = com.jalverex.fever.R.id.header;
    /**
     * Same name as LayoutIds.hintText but a different resource: this one is an R.id, that one an
     * R.layout, so keep the class name when both are in scope.
     */
    public static final int hintText = com.jalverex.fever.R.id.hintText;
    /**
     * The holder group has only Error, Input and Layout; there is no holderEdit or holderRow.
     */
    public static final int holderError = com.jalverex.fever.R.id.holderError;
    public static final int holderInput = com.jalverex.fever.R.id.holderInput;
    public static final int holderLayout = com.jalverex.fever.R.id.holderLayout;
    public static final int iconImage = com.jalverex.fever.R.id.iconImage;
    public static final int iconView = com.jalverex.fever.R.id.iconView;
    public static final int infoRow = com.jalverex.fever.R.id.infoRow;
    public static final int inputEdit = com.jalverex.fever.R.id.inputEdit;
    public static final int inputError = com.jalverex.fever.R.id.inputError;
    public static final int listRecycler = com.jalverex.fever.R.id.listRecycler;
    public static final int logoImage = com.jalverex.fever.R.id.logoImage;
    public static final int logoView = com.jalverex.fever.R.id.logoView;
    public static final int nameRow = com.jalverex.fever.R.id.nameRow;
    public static final int nameText = com.jalverex.fever.R.id.nameText;
    /**
     * The number group has Edit, Error, Input, Layout and Row but no Text id.
     */
    public static final int numberEdit = com.jalverex.fever.R.id.numberEdit;
    public static final int numberError = com.jalverex.fever.R.id.numberError;
    public static final int numberInput = com.jalverex.fever.R.id.numberInput;
    public static final int numberLayout = com.jalverex.fever.R.id.numberLayout;
    public static final int numberRow = com.jalverex.fever.R.id.numberRow;
    public static final int pageRecycler = com.jalverex.fever.R.id.pageRecycler;
    /**
     * progress and progressBar are distinct ids, as are barrier and titleBarrier and logoImage and
     * logoView; each pair points at different R.id entries.
     */
    public static final int progress = com.jalverex.fever.R.id.progress;
    public static final int progressBar = com.jalverex.fever.R.id.progressBar;
    public static final int saveLayout = com.jalverex.fever.R.id.saveLayout;
    public static final int secondaryImage = com.jalverex.fever.R.id.secondaryImage;
    public static final int secondaryText = com.jalverex.fever.R.id.secondaryText;
    public static final int selectionBox = com.jalverex.fever.R.id.selectionBox;
    public static final int spaceEnd = com.jalverex.fever.R.id.spaceEnd;
    public static final int spaceStart = com.jalverex.fever.R.id.spaceStart;
    public static final int summaryImage = com.jalverex.fever.R.id.summaryImage;
    public static final int summaryText = com.jalverex.fever.R.id.summaryText;
    public static final int tertiaryText = com.jalverex.fever.R.id.tertiaryText;
    public static final int titleBarrier = com.jalverex.fever.R.id.titleBarrier;
    public static final int titleText = com.jalverex.fever.R.id.titleText;
}
