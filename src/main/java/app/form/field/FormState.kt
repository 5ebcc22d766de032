package app.form.field

/**
 * Null colours mean that no colour is set.
 */
data class FormState(
  val colorAccent: Int? = null,
  val onActionColor: Int? = null,
  val pending: Boolean = false
)
