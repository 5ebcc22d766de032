/*
 * Gives this package's code int constants for layout resources, each copied from the generated
 * R.layout field of the same name, to pass to an inflater or a setContentView call.
 */
package resources;

/** The layouts of the app's resources, under the name that this package's code reads them by (R.layout). */
public final class LayoutIds {
    /**
     * Never instantiated; only the static fields are used.
     */
    private LayoutIds() {
    }

    public static final int auto_complete_field = com.jalverex.fever.R.layout.auto_complete_field;
    public static final int compose_empty = com.jalverex.fever.R.layout.compose_empty;
    public static final int compose_list = com.jalverex.fever.R.layout.compose_list;
    public static final int constraint_spinner = com.jalverex.fever.R.layout.constraint_spinner;
    public static final int input_field = com.jalverex.fever.R.layout.input_field;
    public static final int text_input_edit = com.jalverex.fever.R.layout.text_input_edit;
    public static final int text_input_error = com.jalverex.fever.R.layout.text_input_error;
    public static final int text_pair = com.jalverex.fever.R.layout.text_pair;
    public static final int text_stats = com.jalverex.fever.R.layout.text_stats;
    public static final int toolbar = com.jalverex.fever.R.layout.toolbar;
}
