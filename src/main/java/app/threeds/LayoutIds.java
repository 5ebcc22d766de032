/*
 * Maps this package's camelCase constant names onto the app's snake_case layout resources, so code
 * here never names R.layout directly.
 */
package app.threeds;

/** The layouts of the app's resources, under the name that this package's code reads them by (R.layout). */
public final class LayoutIds {
    /**
     * Private, so the holder is never instantiated and only its static fields are read.
     */
    private LayoutIds() {
    }

    public static final int card = com.jalverex.fever.R.layout.card;
    public static final int cardCompact = com.jalverex.fever.R.layout.card_compact;
    public static final int cardForm = com.jalverex.fever.R.layout.card_form;
    public static final int hintText = com.jalverex.fever.R.layout.hint_text;
    public static final int infoCard = com.jalverex.fever.R.layout.info_card;
    /**
     * Unlike its neighbours, this name drops the cko_ prefix of its resource.
     */
    public static final int inputField = com.jalverex.fever.R.layout.cko_input_field;
    public static final int listLayout = com.jalverex.fever.R.layout.list_layout;
    public static final int pageList = com.jalverex.fever.R.layout.page_list;
    public static final int paymentForm = com.jalverex.fever.R.layout.payment_form;
    public static final int savedCard = com.jalverex.fever.R.layout.saved_card;
    public static final int simpleText = com.jalverex.fever.R.layout.simple_text;
}
