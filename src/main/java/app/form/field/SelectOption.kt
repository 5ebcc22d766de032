package app.form.field

/**
 * An option of a select field.
 *
 * @param id The identifier of the option.
 * @param label The text shown for the option.
 */
public data class SelectOption(
    val id: String,
    val label: String
)
