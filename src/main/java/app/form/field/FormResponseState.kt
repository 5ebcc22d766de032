/*
 * Holds the list of field responses. Its builder starts empty and swaps in a new list by copying.
 */
package app.form.field

data class FormResponseState(val fieldResponses: List<FieldResponse> = emptyList()) {

  class FormResponseStateBuilder() {

    private var state = FormResponseState()

    fun build(): FormResponseState = state

    fun withFieldResponses(fieldResponses: List<FieldResponse>) = apply {
      state = state.copy(fieldResponses = fieldResponses)
    }
  }
}
