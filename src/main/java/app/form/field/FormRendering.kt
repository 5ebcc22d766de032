/*
 * Describes a form as an immutable value: its state, field renderings, callbacks, a map of
 * displayed forms and an id. The nested Builder holds one such value and replaces it with a
 * data-class copy on each call. Each call returns the builder so that calls can chain, and build
 * hands back the current value. Callbacks left unset keep their defaults, which do nothing.
 */
package app.form.field

data class FormRendering<T>(
  val state: FormState = FormState(),
  val fieldRenderings: List<FieldState<T>> = emptyList(),
  val onFormCompleted: (List<T>) -> Unit = {},
  val onFormChanged: (List<T>) -> Unit = {},
  val onFormFocusChanged: (Boolean) -> Unit = {},
  val onFormDisplayedFieldsChanged: (PaymentEvent, String) -> Unit = { _, _ -> },
  val mapOfDisplayedForm: Map<String, AccessLevelBuilder> = HashMap(),
  val formId: String = ""
) {

  class Builder<T>() {

    private var rendering = FormRendering<T>()

    fun build(): FormRendering<T> = rendering

    fun withFieldRenderings(fieldRenderings: List<FieldState<T>>) = apply {
      // The list passed in goes through toList first, so later changes to the caller's list do not
      // reach the rendering.
      rendering = rendering.copy(fieldRenderings = fieldRenderings.toList())
    }

    fun withFormId(formId: String) = apply {
      rendering = rendering.copy(formId = formId)
    }

    fun withMapOfDisplayedForm(mapOfDisplayedForm: Map<String, AccessLevelBuilder>) = apply {
      // The map is stored as given, not copied.
      rendering = rendering.copy(mapOfDisplayedForm = mapOfDisplayedForm)
    }

    fun withOnFormCompleted(onFormCompleted: (List<T>) -> Unit) = apply {
      rendering = rendering.copy(onFormCompleted = onFormCompleted)
    }

    fun withOnFormDisplayedFieldsChanged(onFormDisplayedFieldsChanged: (PaymentEvent, String) -> Unit) =
      apply {
        rendering = rendering.copy(onFormDisplayedFieldsChanged = onFormDisplayedFieldsChanged)
      }

    fun withOnFormFocusChanged(onFormFocusChanged: (Boolean) -> Unit) = apply {
      rendering = rendering.copy(onFormFocusChanged = onFormFocusChanged)
    }

    /**
     * This applies the function to the current state. For example, { it.copy(pending = true) }
     * keeps both colours and sets pending.
     */
    fun updateState(stateUpdate: (FormState) -> FormState) = apply {
      rendering = rendering.copy(state = stateUpdate(rendering.state))
    }
  }
}
