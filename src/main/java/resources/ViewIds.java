/*
 * Gives this package's code int constants for view ids, each copied from the generated R.id field
 * of the same name, for use with findViewById or view binding lookups. An id names a view only
 * inside a layout that declares it, and a lookup in any other view tree finds nothing.
 */
package resources;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class ViewIds {
    /**
     * Never instantiated; only the static fields are used.
     */
    private ViewIds() {
    }

    /**
     * The fields are in alphabetical order, which is why label_five comes before label_one and
     * fourth_text before second_text.
     */
    public static final int actions_layout = com.jalverex.fever.R.id.actions_layout;
    public static final int auto_complete_input_layout = com.jalverex.fever.R.id.auto_complete_input_layout;
    public static final int auto_complete_text = com.jalverex.fever.R.id.auto_complete_text;
    public static final int btAction = com.jalverex.fever.R.id.btAction;
    public static final int btActionSecondary = com.jalverex.fever.R.id.btActionSecondary;
    public static final int button = com.jalverex.fever.R.id.button;
    public static final int compose_view = com.jalverex.fever.R.id.compose_view;
    public static final int container = com.jalverex.fever.R.id.container;
    public static final int content_frame = com.jalverex.fever.R.id.content_frame;
    public static final int content_layout = com.jalverex.fever.R.id.content_layout;
    /**
     * Numbered ids such as divider_one and divider_two, group_one and group_two, label_one to
     * label_five and first_text to fourth_text are separate ids, one per view, so a layout using
     * them declares each.
     */
    public static final int divider_one = com.jalverex.fever.R.id.divider_one;
    public static final int divider_two = com.jalverex.fever.R.id.divider_two;
    public static final int edit_text = com.jalverex.fever.R.id.edit_text;
    public static final int empty_view = com.jalverex.fever.R.id.empty_view;
    public static final int error_frame = com.jalverex.fever.R.id.error_frame;
    public static final int error_input_layout = com.jalverex.fever.R.id.error_input_layout;
    public static final int error_text = com.jalverex.fever.R.id.error_text;
    public static final int first_text = com.jalverex.fever.R.id.first_text;
    public static final int footer_frame = com.jalverex.fever.R.id.footer_frame;
    public static final int fourth_text = com.jalverex.fever.R.id.fourth_text;
    public static final int group_one = com.jalverex.fever.R.id.group_one;
    public static final int group_two = com.jalverex.fever.R.id.group_two;
    /**
     * Ids with a type prefix, like ibClose, btAction and the tv ones, sit among the snake-case
     * ones; the field always keeps the resource's exact spelling.
     */
    public static final int ibClose = com.jalverex.fever.R.id.ibClose;
    public static final int image = com.jalverex.fever.R.id.image;
    public static final int input_edit_text = com.jalverex.fever.R.id.input_edit_text;
    public static final int input_layout = com.jalverex.fever.R.id.input_layout;
    public static final int label_five = com.jalverex.fever.R.id.label_five;
    public static final int label_four = com.jalverex.fever.R.id.label_four;
    public static final int label_one = com.jalverex.fever.R.id.label_one;
    public static final int label_text = com.jalverex.fever.R.id.label_text;
    public static final int label_three = com.jalverex.fever.R.id.label_three;
    public static final int label_two = com.jalverex.fever.R.id.label_two;
    public static final int list_compose_view = com.jalverex.fever.R.id.list_compose_view;
    public static final int list_layout = com.jalverex.fever.R.id.list_layout;
    public static final int loading_frame = com.jalverex.fever.R.id.loading_frame;
    public static final int second_text = com.jalverex.fever.R.id.second_text;
    public static final int spinner = com.jalverex.fever.R.id.spinner;
    public static final int spinner_edit_text = com.jalverex.fever.R.id.spinner_edit_text;
    public static final int spinner_input_layout = com.jalverex.fever.R.id.spinner_input_layout;
    public static final int subtitle_text = com.jalverex.fever.R.id.subtitle_text;
    public static final int third_text = com.jalverex.fever.R.id.third_text;
    public static final int title = com.jalverex.fever.R.id.title;
    public static final int title_text = com.jalverex.fever.R.id.title_text;
    /**
     * toolbar here is an R.id value, distinct from the toolbar constant in LayoutIds, which is an
     * R.layout value; R keeps each resource type in its own class, so the two ints differ and must
     * not be swapped.
     */
    public static final int toolbar = com.jalverex.fever.R.id.toolbar;
    public static final int tvInfoDescription = com.jalverex.fever.R.id.tvInfoDescription;
    public static final int tvInfoTitle = com.jalverex.fever.R.id.tvInfoTitle;
    public static final int tvNoteText = com.jalverex.fever.R.id.tvNoteText;
    public static final int tvTitle = com.jalverex.fever.R.id.tvTitle;
}
