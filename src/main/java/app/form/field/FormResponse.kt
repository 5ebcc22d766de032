/*
 * Wraps a FormResponseState. Its builder transforms that state step by step, and build makes a new
 * FormResponse from it.
 */
package app.form.field

class FormResponse(builder: FormResponseBuilder) {

  val state: FormResponseState

  /**
   * With no builder, the response starts with an empty field list.
   */
  constructor() : this(FormResponseBuilder())

  init {
    state = builder.state
  }

  class FormResponseBuilder {

    var state: FormResponseState = FormResponseState()
      private set

    fun build(): FormResponse = FormResponse(this)

    fun updateState(stateUpdate: (FormResponseState) -> FormResponseState) = apply {
      state = stateUpdate(state)
    }
  }
}
